/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.xsdbuiltin.DateTime (outside code): an
 * xsd:dateTime value; hands on to javax.xml.datatype. */
package org.idoox.wasp.serialization.xsdbuiltin;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class DateTime {
    private final XMLGregorianCalendar value;

    /** Parses the lexical xsd:dateTime form; IllegalArgumentException when it is not one. */
    public DateTime(String xsdDateTime) {
        try {
            value = DatatypeFactory.newInstance().newXMLGregorianCalendar(xsdDateTime.trim());
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Date toJavaUtilDate() {
        return value.toGregorianCalendar().getTime();
    }
}
