package org.ixretia.platform.sdm.xsd.property;

/**
 * The property primaryGroup of the SDM model.
 */
public class PrimaryGroup extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public PrimaryGroup() {
    }

    /**
     * Sets the inherited value directly; the string is not checked or parsed.
     */
    public PrimaryGroup(java.lang.String value) {
        this.value = value;
    }

}
