package org.ixretia.platform.sdm.xsd.property;

/**
 * The property serviceName of the SDM model.
 */
public class ServiceName extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public ServiceName() {
    }

    /**
     * Sets the inherited value directly; the string is not checked or parsed.
     */
    public ServiceName(java.lang.String value) {
        this.value = value;
    }

}
