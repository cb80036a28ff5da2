package com.ixretia.platform.rdbms.design.serialization;

import org.apache.xmlbeans.SchemaType;

/**
 * Converts Java values into their XML text form for a given XMLBeans schema type.
 */
public interface XmlValueSerializer {


    /**
     * converts java value into xml value
     * @param value java value
     * @param xmlClass xml class
     * @return  xml value
     */

    public String serializeJavaValue(Object value, SchemaType xmlClass);


}
