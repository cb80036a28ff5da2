package org.ixretia.platform.sdm.xsd.property;

/**
 * The property phone of the SDM model.
 */
public class Phone extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public Phone() {
    }

    /**
     * Sets the inherited value directly; the string is not checked or parsed.
     */
    public Phone(java.lang.String value) {
        this.value = value;
    }

}
