/*
 * Wraps an array of DesignTimePolicy values as one property group, used by the WSDL, schema and
 * XSLT artifacts. The array reference is stored as given and returned as is, so callers share it.
 * A null array and an empty one are not told apart here.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group designTimePolicyGroup of the SDM model.
 */
public class DesignTimePolicyGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.DesignTimePolicy[] designTimePolicy;

    public DesignTimePolicyGroup() {
    }

    public DesignTimePolicyGroup(org.ixretia.platform.sdm.xsd.property.DesignTimePolicy[] designTimePolicy) {
        this.designTimePolicy = designTimePolicy;
    }


    public org.ixretia.platform.sdm.xsd.property.DesignTimePolicy[] getDesignTimePolicy() {
        return designTimePolicy;
    }
    public void setDesignTimePolicy(org.ixretia.platform.sdm.xsd.property.DesignTimePolicy[] designTimePolicy) {
         this.designTimePolicy = designTimePolicy;
    }

}
