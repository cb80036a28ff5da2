package org.ixretia.platform.sdm.xsd.property;

/**
 * The property portName of the SDM model.
 */
public class PortName extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public PortName() {
    }

    /**
     * Sets the inherited value directly; any string, including null, is kept.
     */
    public PortName(java.lang.String value) {
        this.value = value;
    }

}
