package org.ixretia.platform.sdm.xsd.property;

/**
 * The property email of the SDM model.
 */
public class Email extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public Email() {
    }

    /**
     * Sets the inherited value field directly; the string is not checked or parsed.
     */
    public Email(java.lang.String value) {
        this.value = value;
    }

}
