package org.ixretia.platform.sdm.xsd.property;

/**
 * The property importedDtdDocument of the SDM model.
 */
public class ImportedDtdDocument extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public ImportedDtdDocument() {
    }

    /**
     * Sets the inherited href directly; useType, deleted and outgoing stay null.
     */
    public ImportedDtdDocument(java.lang.String href) {
        this.href = href;
    }

}
