package org.ixretia.platform.sdm.xsd.property;

/**
 * The property originUrl of the SDM model.
 */
public class OriginUrl extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public OriginUrl() {
    }

    /**
     * Sets the inherited href directly; useType, deleted and outgoing stay null.
     */
    public OriginUrl(java.lang.String href) {
        this.href = href;
    }

}
