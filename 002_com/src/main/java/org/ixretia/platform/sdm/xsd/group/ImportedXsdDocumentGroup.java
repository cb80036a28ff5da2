/*
 * Wraps an array of ImportedXsdDocument values, used by both the WSDL and XML schema artifacts.
 * The array is stored and returned by reference with no copy or check, so both artifacts could
 * hold the same group and see the same contents.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group importedXsdDocumentGroup of the SDM model.
 */
public class ImportedXsdDocumentGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument[] importedXsdDocument;

    public ImportedXsdDocumentGroup() {
    }

    public ImportedXsdDocumentGroup(org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument[] importedXsdDocument) {
        this.importedXsdDocument = importedXsdDocument;
    }


    public org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument[] getImportedXsdDocument() {
        return importedXsdDocument;
    }
    public void setImportedXsdDocument(org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument[] importedXsdDocument) {
         this.importedXsdDocument = importedXsdDocument;
    }

}
