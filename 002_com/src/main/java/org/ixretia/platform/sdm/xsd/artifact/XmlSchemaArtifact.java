/*
 * Holds one XML schema artifact as a mutable bean on Artifact. It has the same shape as the WSDL
 * artifact, except that imported WSDL documents are replaced by imported DTD documents. Its fields
 * are name and description groups, a caching flag, the origin URL and the target namespace, plus
 * groups for imported XSD documents, imported DTD documents and design-time policies. Every
 * accessor directly reads or writes one field with no checks, so any mix of null and set fields
 * can be held.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact xmlSchemaArtifact of the SDM model.
 */
public class XmlSchemaArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * Boxed Boolean: null means unset, and unboxing it to boolean throws NullPointerException.
     */
    protected java.lang.Boolean isCached;
    protected org.ixretia.platform.sdm.xsd.property.OriginUrl originUrl;
    protected org.ixretia.platform.sdm.xsd.property.TargetNamespace targetNamespace;
    /**
     * XSD and DTD imports go in separate groups; a DTD import stored in the XSD group would not
     * show through getImportedDtdDocumentGroup.
     */
    protected org.ixretia.platform.sdm.xsd.group.ImportedXsdDocumentGroup importedXsdDocumentGroup;
    protected org.ixretia.platform.sdm.xsd.group.ImportedDtdDocumentGroup importedDtdDocumentGroup;
    protected org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup designTimePolicyGroup;

    public XmlSchemaArtifact() {
    }

    /**
     * Only the name and description groups are set; the six other fields declared here start null.
     */
    public XmlSchemaArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
        this.nameGroup = nameGroup;
        this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.NameGroup getNameGroup() {
        return nameGroup;
    }
    public void setNameGroup(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup) {
         this.nameGroup = nameGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.DescriptionGroup getDescriptionGroup() {
        return descriptionGroup;
    }
    public void setDescriptionGroup(org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
         this.descriptionGroup = descriptionGroup;
    }


    public java.lang.Boolean getIsCached() {
        return isCached;
    }
    /**
     * Null is accepted and clears the flag back to unset.
     */
    public void setIsCached(java.lang.Boolean isCached) {
         this.isCached = isCached;
    }


    public org.ixretia.platform.sdm.xsd.property.OriginUrl getOriginUrl() {
        return originUrl;
    }
    public void setOriginUrl(org.ixretia.platform.sdm.xsd.property.OriginUrl originUrl) {
         this.originUrl = originUrl;
    }


    public org.ixretia.platform.sdm.xsd.property.TargetNamespace getTargetNamespace() {
        return targetNamespace;
    }
    public void setTargetNamespace(org.ixretia.platform.sdm.xsd.property.TargetNamespace targetNamespace) {
         this.targetNamespace = targetNamespace;
    }


    public org.ixretia.platform.sdm.xsd.group.ImportedXsdDocumentGroup getImportedXsdDocumentGroup() {
        return importedXsdDocumentGroup;
    }
    public void setImportedXsdDocumentGroup(org.ixretia.platform.sdm.xsd.group.ImportedXsdDocumentGroup importedXsdDocumentGroup) {
         this.importedXsdDocumentGroup = importedXsdDocumentGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.ImportedDtdDocumentGroup getImportedDtdDocumentGroup() {
        return importedDtdDocumentGroup;
    }
    /**
     * Stores the group by reference, so changes to its array after this call appear through this
     * artifact.
     */
    public void setImportedDtdDocumentGroup(org.ixretia.platform.sdm.xsd.group.ImportedDtdDocumentGroup importedDtdDocumentGroup) {
         this.importedDtdDocumentGroup = importedDtdDocumentGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup getDesignTimePolicyGroup() {
        return designTimePolicyGroup;
    }
    public void setDesignTimePolicyGroup(org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup designTimePolicyGroup) {
         this.designTimePolicyGroup = designTimePolicyGroup;
    }

}
