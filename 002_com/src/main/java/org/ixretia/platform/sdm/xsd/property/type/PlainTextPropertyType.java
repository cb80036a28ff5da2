/*
 * Base for single-string properties such as Email, Phone and ServiceName; subclasses set the
 * protected value field directly in their constructors.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Text value without language.
 */
public class PlainTextPropertyType {
    protected java.lang.String value;

    public PlainTextPropertyType() {
    }

    public PlainTextPropertyType(java.lang.String value) {
        this.value = value;
    }


    public java.lang.String getValue() {
        return value;
    }
    public void setValue(java.lang.String value) {
         this.value = value;
    }

}
