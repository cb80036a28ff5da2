package org.ixretia.platform.sdm.xsd.property;

/**
 * The property importedWsdlDocument of the SDM model.
 */
public class ImportedWsdlDocument extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public ImportedWsdlDocument() {
    }

    /**
     * Sets only href; the other relationship fields remain null until set.
     */
    public ImportedWsdlDocument(java.lang.String href) {
        this.href = href;
    }

}
