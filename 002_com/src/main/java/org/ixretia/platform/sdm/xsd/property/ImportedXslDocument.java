package org.ixretia.platform.sdm.xsd.property;

/**
 * The property importedXslDocument of the SDM model.
 */
public class ImportedXslDocument extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public ImportedXslDocument() {
    }

    /**
     * Sets only href; the other relationship fields remain null until set.
     */
    public ImportedXslDocument(java.lang.String href) {
        this.href = href;
    }

}
