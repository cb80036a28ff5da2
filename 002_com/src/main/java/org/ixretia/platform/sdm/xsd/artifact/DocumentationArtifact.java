/*
 * A bean for a documentation artifact, holding name and description groups, a cache flag and an
 * origin URL alongside the inherited location fields.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact documentationArtifact of the SDM model.
 */
public class DocumentationArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * isCached is boxed: null means it was never set, and unboxing it then throws
     * NullPointerException.
     */
    protected java.lang.Boolean isCached;
    /**
     * The origin URL is an OriginUrl object, not a String, and is stored by reference.
     */
    protected org.ixretia.platform.sdm.xsd.property.OriginUrl originUrl;

    public DocumentationArtifact() {
    }

    /**
     * Only the two groups are set here; isCached and originUrl start as null.
     */
    public DocumentationArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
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


    /**
     * Because the getter is getIsCached, bean introspection names this property isCached, keeping
     * the is prefix.
     */
    public java.lang.Boolean getIsCached() {
        return isCached;
    }
    public void setIsCached(java.lang.Boolean isCached) {
         this.isCached = isCached;
    }


    public org.ixretia.platform.sdm.xsd.property.OriginUrl getOriginUrl() {
        return originUrl;
    }
    public void setOriginUrl(org.ixretia.platform.sdm.xsd.property.OriginUrl originUrl) {
         this.originUrl = originUrl;
    }

}
