/*
 * Wraps an array of ImportedXslDocument values for the XSLT artifact's imports. The constructor
 * and setter store the array reference without copying or checking it, and the getter returns that
 * same reference. Null, empty and shared arrays all pass through unchanged.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group importedXslDocumentGroup of the SDM model.
 */
public class ImportedXslDocumentGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.ImportedXslDocument[] importedXslDocument;

    public ImportedXslDocumentGroup() {
    }

    public ImportedXslDocumentGroup(org.ixretia.platform.sdm.xsd.property.ImportedXslDocument[] importedXslDocument) {
        this.importedXslDocument = importedXslDocument;
    }


    public org.ixretia.platform.sdm.xsd.property.ImportedXslDocument[] getImportedXslDocument() {
        return importedXslDocument;
    }
    public void setImportedXslDocument(org.ixretia.platform.sdm.xsd.property.ImportedXslDocument[] importedXslDocument) {
         this.importedXslDocument = importedXslDocument;
    }

}
