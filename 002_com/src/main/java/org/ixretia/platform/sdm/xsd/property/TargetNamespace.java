package org.ixretia.platform.sdm.xsd.property;

/**
 * The property targetNamespace of the SDM model.
 */
public class TargetNamespace extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public TargetNamespace() {
    }

    /**
     * Sets the inherited value directly; the string is not checked or parsed.
     */
    public TargetNamespace(java.lang.String value) {
        this.value = value;
    }

}
