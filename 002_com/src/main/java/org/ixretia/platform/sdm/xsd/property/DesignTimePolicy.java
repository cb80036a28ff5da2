package org.ixretia.platform.sdm.xsd.property;

/**
 * The property designTimePolicy of the SDM model.
 */
public class DesignTimePolicy extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public DesignTimePolicy() {
    }

    /**
     * Sets only the inherited href; useType, deleted and outgoing stay null.
     */
    public DesignTimePolicy(java.lang.String href) {
        this.href = href;
    }

}
