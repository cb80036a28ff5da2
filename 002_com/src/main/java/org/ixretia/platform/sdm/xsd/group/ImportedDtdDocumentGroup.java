/*
 * Wraps an array of ImportedDtdDocument values for the XML schema artifact's DTD imports. The
 * constructor and setter store the array reference without copying or checking it, and the getter
 * returns that same reference. Null, empty and shared arrays all pass through unchanged.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group importedDtdDocumentGroup of the SDM model.
 */
public class ImportedDtdDocumentGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.ImportedDtdDocument[] importedDtdDocument;

    public ImportedDtdDocumentGroup() {
    }

    public ImportedDtdDocumentGroup(org.ixretia.platform.sdm.xsd.property.ImportedDtdDocument[] importedDtdDocument) {
        this.importedDtdDocument = importedDtdDocument;
    }


    public org.ixretia.platform.sdm.xsd.property.ImportedDtdDocument[] getImportedDtdDocument() {
        return importedDtdDocument;
    }
    public void setImportedDtdDocument(org.ixretia.platform.sdm.xsd.property.ImportedDtdDocument[] importedDtdDocument) {
         this.importedDtdDocument = importedDtdDocument;
    }

}
