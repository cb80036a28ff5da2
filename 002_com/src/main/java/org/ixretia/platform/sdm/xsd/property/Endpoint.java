package org.ixretia.platform.sdm.xsd.property;

/**
 * The property endpoint of the SDM model.
 */
public class Endpoint extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public Endpoint() {
    }

    /**
     * Sets only href; useType, deleted and outgoing remain null.
     */
    public Endpoint(java.lang.String href) {
        this.href = href;
    }

}
