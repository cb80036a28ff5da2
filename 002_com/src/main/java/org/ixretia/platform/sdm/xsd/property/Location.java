package org.ixretia.platform.sdm.xsd.property;

/**
 * The property location of the SDM model.
 */
public class Location extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public Location() {
    }

    /**
     * Sets the inherited value directly; the string is not checked or parsed.
     */
    public Location(java.lang.String value) {
        this.value = value;
    }

}
