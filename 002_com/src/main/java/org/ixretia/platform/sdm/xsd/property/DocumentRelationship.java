package org.ixretia.platform.sdm.xsd.property;

/**
 * The property documentRelationship of the SDM model.
 */
public class DocumentRelationship extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public DocumentRelationship() {
    }

    /**
     * Sets the inherited href directly; the other relationship fields stay null.
     */
    public DocumentRelationship(java.lang.String href) {
        this.href = href;
    }

}
