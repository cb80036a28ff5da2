package org.ixretia.platform.sdm.xsd.property;

/**
 * The property importedXsdDocument of the SDM model.
 */
public class ImportedXsdDocument extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public ImportedXsdDocument() {
    }

    /**
     * Sets the inherited href directly; useType, deleted and outgoing stay null.
     */
    public ImportedXsdDocument(java.lang.String href) {
        this.href = href;
    }

}
