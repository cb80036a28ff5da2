/*
 * Converts a string read from XML into a Java value for a database column of a given Datatype.
 * parseXmlValue looks up the XML schema type by name, has XmlBeans parse the string as that type,
 * and then dispatches on the resulting XmlObject subtype to a private converter. Each converter
 * first checks that the target Datatype is compatible with the XML type and throws a
 * RuntimeException with a bundle message if it is not. String results pass through parseString,
 * which cuts them to the column's length limit. The type system and the type loader are filled
 * lazily with the XmlBeans defaults.
 */
package com.ixretia.platform.rdbms.runtime.serialization.impl;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlTime;

/**
 * Default implementation of XML value parser
 */
public class XmlValueParserImpl implements XmlValueParser {
    private static final Log log = LogFactory.getLog(XmlValueParserImpl.class);
    private SchemaTypeLoader schemaTypeLoader;
    private SchemaTypeSystem schemaTypeSystem;
    /**
     * Defaults to true, so decimal values are range-checked unless setCheckValuesForDb(false) was
     * called; only parseXmlDecimal reads this flag.
     */
    private boolean checkValuesForDb = true;

    /**
     * Get SchemaTypeSystem that should be used for parsing. Defaults to the XmlBeans
     * built-in type system.
     *
     * @return SchemaTypeSystem for parsing
     */
    public SchemaTypeSystem getSchemaTypeSystem() {
        if (schemaTypeSystem == null) {
            schemaTypeSystem = XmlBeans.getBuiltinTypeSystem();
        }
        return schemaTypeSystem;
    }

    /**
     * Get schemaTypeLoader that should be used for parsing. Defaults to the XmlBeans
     * context type loader.
     *
     * @return SchemaTypeLoader for parsing
     */
    public SchemaTypeLoader getSchemaTypeLoader() {
        if (schemaTypeLoader == null) {
            schemaTypeLoader = XmlBeans.getContextTypeLoader();
        }
        return schemaTypeLoader;
    }

    /**
     * Enables or disables the check of decimal values before they are passed on.
     *
     * @param check whether decimal values are checked
     */
    public void setCheckValuesForDb(boolean check) {
        checkValuesForDb = check;
    }

    /**
     * The lookup goes through getSchemaTypeSystem, so with the default only built-in XSD type
     * names such as xs:int resolve; any other name ends in the RuntimeException below.
     */
    public Object parseXmlValue(String xmlValue, QName xmlTypeName, Datatype targetDbDatatype) throws XmlException {
        SchemaType xmlType = getSchemaTypeSystem().findType(xmlTypeName);
        if (xmlType == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.cannotFindSchemaType", xmlTypeName));
        }

        // The raw value is wrapped in an XmlString and serialized with xmlText so that characters
        // such as < and & arrive escaped; the loader then reparses that text as xmlType, which
        // yields an instance of the matching XmlBeans subtype.
        XmlString newInstance = XmlString.Factory.newInstance();
        newInstance.setStringValue(xmlValue);
        XmlObject xmlObject = getSchemaTypeLoader().parse(newInstance.xmlText(), xmlType, null);

        // Branch order matters where XmlBeans types inherit: XmlInteger extends XmlDecimal, so the
        // integer test has to come before the decimal test. As a result, integer values reach
        // parseXmlInteger and not the long range check in parseXmlDecimal.
        if (xmlObject instanceof XmlString) {
            return parseXmlString((XmlString) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlBoolean) {
            return parseXmlBoolean((XmlBoolean) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlDate) {
            return parseXmlDate((XmlDate) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlDateTime) {
            return parseXmlDateTime((XmlDateTime) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlInteger) {
            return parseXmlInteger((XmlInteger) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlDecimal) {
            return parseXmlDecimal((XmlDecimal) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlFloat) {
            return parseXmlFloat((XmlFloat) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlDouble) {
            return parseXmlDouble((XmlDouble) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlTime) {
            return parseXmlTime((XmlTime) xmlObject, targetDbDatatype);
        } else if (xmlObject instanceof XmlAnyURI) {
            return parseXmlAnyURI((XmlAnyURI) xmlObject, targetDbDatatype);
        }

        // Reached for any parsed type outside the ten branches above; the message carries the raw
        // value and the class that was parsed.
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingNotSupported", new String[]{xmlValue, String.valueOf(xmlObject.getClass())}));
    }

    private String parseXmlAnyURI(XmlAnyURI xmlAnyURI, Datatype targetDbDatatype) {
        // A URI is accepted for a uri-compatible or an ascii-compatible column; both branches
        // return the same text, cut by parseString to the column limit.
        if (targetDbDatatype.isCompatible("uri")) {
            String stringValue = xmlAnyURI.getStringValue();
            return parseString(stringValue, targetDbDatatype);
        } else if (targetDbDatatype.isCompatible("ascii")) {
            String stringValue = xmlAnyURI.getStringValue();
            return parseString(stringValue, targetDbDatatype);
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlAnyUriNotSupported", targetDbDatatype));
    }

    private BigDecimal parseXmlDecimal(XmlDecimal xmlDecimal, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("number")) {
            BigDecimal bigDecimalValue = xmlDecimal.getBigDecimalValue();
            // A value whose integer part does not survive a round trip through a long, the range
            // of a BIGINT column, is rejected as too big; turning the check off passes the value
            // through unchecked.
            if (checkValuesForDb) {
                // the value must survive a round trip through a long and its fraction
                BigDecimal bigDecimal = new BigDecimal(bigDecimalValue.longValue()).add(bigDecimalValue.remainder(BigDecimal.ONE));
                // Worked example: 12.5 gives longValue 12 plus remainder 0.5, which equals the
                // input, so it passes. For 9223372036854775808, which is 2^63, longValue wraps to
                // -9223372036854775808 and the remainder is 0, so the sum differs and the value is
                // rejected.
                if (bigDecimalValue.compareTo(bigDecimal) != 0) {
                    throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.numberTooBig", bigDecimalValue));
                }
            }
            return bigDecimalValue;
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlDecimalNotSupported", targetDbDatatype));
    }

    private Float parseXmlFloat(XmlFloat xmlFloat, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("double")) {
            // A float is accepted for a double-compatible column but comes back as a Float with
            // single precision, so callers can receive either Float or Double for such a column.
            return new Float(xmlFloat.getFloatValue());
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlFloatNotSupported", targetDbDatatype));
    }

    private Double parseXmlDouble(XmlDouble xmlDouble, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("double")) {
            return new Double(xmlDouble.getDoubleValue());
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlFloatNotSupported", targetDbDatatype));
    }


    private BigDecimal parseXmlInteger(XmlInteger xmlInteger, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("number")) {
            // Returned as a BigDecimal with no range check, whatever its size.
            return xmlInteger.getBigDecimalValue();
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlIntegerNotSupported", targetDbDatatype));
    }

    private Date parseXmlDate(XmlDate xmlValue, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("date")) {
            return xmlValue.getDateValue();
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlDateNotSupported", targetDbDatatype));
    }

    private Date parseXmlTime(XmlTime xmlTime, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("time")) {
            // An xs:time holds only time fields, so it is read through its GDate and turned into a
            // java.util.Date with getDate.
            return xmlTime.getGDateValue().getDate();
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlDateNotSupported", targetDbDatatype));
    }

    private Date parseXmlDateTime(XmlDateTime xmlValue, Datatype targetDbDatatype) {
        if (targetDbDatatype.isCompatible("timestamp")) {
            return xmlValue.getDateValue();
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlDateNotSupported", targetDbDatatype));
    }

    private Boolean parseXmlBoolean(XmlBoolean xmlValue, Datatype targetDbDatatype) {
        // A boolean is also accepted for a timestamp-compatible column; in both cases the result
        // is Boolean.TRUE or Boolean.FALSE.
        if (targetDbDatatype.isCompatible("boolean") || targetDbDatatype.isCompatible("timestamp")) {
            return xmlValue.getBooleanValue() ? Boolean.TRUE : Boolean.FALSE;
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlBooleanNotSupported", targetDbDatatype));
    }

    private String parseXmlString(XmlString xmlValue, Datatype targetDbDatatype) {
        // Strings go to ascii, char or string columns and to any enum Datatype; the instanceof
        // test admits enums whatever isCompatible returns for them.
        if (targetDbDatatype.isCompatible("ascii") || targetDbDatatype.isCompatible("char")
                || (targetDbDatatype instanceof Datatype.Enum) || targetDbDatatype.isCompatible("string")) {

            String stringValue = xmlValue.getStringValue();
            return parseString(stringValue, targetDbDatatype);
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.parsingXmlStringNotSupported", targetDbDatatype));
    }

    private String parseString(String stringValue, Datatype targetDbDatatype) {
        // A limit of -1 means unlimited. Otherwise a longer value is cut rather than rejected:
        // with a limit of 10, a 15-character value keeps its first 10 characters and the warning
        // logs 15 and 10.
        int lengthLimit = targetDbDatatype.getLengthLimit();
        if (lengthLimit != -1 && stringValue.length() > lengthLimit) {
            log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.serialization.impl.XmlValueParserImpl.trimmingStringValue", new String[]{String.valueOf(stringValue.length()), String.valueOf(lengthLimit)}));
            return stringValue.substring(0, lengthLimit);
        }
        return stringValue;

    }
}
