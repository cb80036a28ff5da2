/*
 * Wraps an array of ImportedWsdlDocument values for the WSDL artifact's WSDL imports. The
 * constructor and setter store the array reference without copying or checking it, and the getter
 * returns that same reference. Null, empty and shared arrays therefore all pass through unchanged.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group importedWsdlDocumentGroup of the SDM model.
 */
public class ImportedWsdlDocumentGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.ImportedWsdlDocument[] importedWsdlDocument;

    public ImportedWsdlDocumentGroup() {
    }

    public ImportedWsdlDocumentGroup(org.ixretia.platform.sdm.xsd.property.ImportedWsdlDocument[] importedWsdlDocument) {
        this.importedWsdlDocument = importedWsdlDocument;
    }


    public org.ixretia.platform.sdm.xsd.property.ImportedWsdlDocument[] getImportedWsdlDocument() {
        return importedWsdlDocument;
    }
    public void setImportedWsdlDocument(org.ixretia.platform.sdm.xsd.property.ImportedWsdlDocument[] importedWsdlDocument) {
         this.importedWsdlDocument = importedWsdlDocument;
    }

}
