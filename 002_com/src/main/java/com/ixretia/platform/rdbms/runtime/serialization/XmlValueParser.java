package com.ixretia.platform.rdbms.runtime.serialization;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlException;

/**
 * Represents parser of xml string value to cast object to use it as a specific <code>databaseType</code>.
 *
 */
public interface XmlValueParser {

    /**
     * Parses string value in XML format to object that is extracted from parameter
     * <code>xmlValue</code>.
     *
     * @param xmlValue the value in the XML that will be transformed to object
     * @param valueName is the name of value given in parameter <code>xmlValue</code>
     * @param dataType is the datatype that gives parser information what for parse the object
     * @return value extracted from parameter <code>xmlValue</code>
     * @throws XmlException when some problem in the parser occur
     */
    Object parseXmlValue(String xmlValue, QName valueName, Datatype dataType) throws XmlException;

}
