package org.ixretia.platform.sdm.xsd.property;

/**
 * The property impactType of the SDM model.
 */
public class ImpactType extends org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType {

    public ImpactType() {
    }

    /**
     * Sets the inherited value directly; any string, including null, is kept.
     */
    public ImpactType(java.lang.String value) {
        this.value = value;
    }

}
