package org.ixretia.platform.sdm.xsd.property;

/**
 * The property serviceNamespace of the SDM model.
 */
public class ServiceNamespace extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public ServiceNamespace() {
    }

    /**
     * Sets the inherited value directly; any string, including null, is kept.
     */
    public ServiceNamespace(java.lang.String value) {
        this.value = value;
    }

}
