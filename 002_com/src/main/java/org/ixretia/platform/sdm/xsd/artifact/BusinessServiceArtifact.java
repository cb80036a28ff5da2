/*
 * A bean for a business service artifact: it adds a name group, a description group, a category
 * bag and an identifier bag to the location fields inherited from Artifact, each with a plain
 * getter and setter.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact businessServiceArtifact of the SDM model.
 */
public class BusinessServiceArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * Each setter stores the reference it is given, so later changes to the passed bag show
     * through this artifact.
     */
    protected org.ixretia.platform.sdm.xsd.property.CategoryBag categoryBag;
    protected org.ixretia.platform.sdm.xsd.property.IdentifierBag identifierBag;

    /**
     * Leaves every field null, so a bean built this way is filled through the setters.
     */
    public BusinessServiceArtifact() {
    }

    /**
     * Sets only the name and description groups; the bags and the inherited href and base stay
     * null until set.
     */
    public BusinessServiceArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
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


    public org.ixretia.platform.sdm.xsd.property.CategoryBag getCategoryBag() {
        return categoryBag;
    }
    public void setCategoryBag(org.ixretia.platform.sdm.xsd.property.CategoryBag categoryBag) {
         this.categoryBag = categoryBag;
    }


    public org.ixretia.platform.sdm.xsd.property.IdentifierBag getIdentifierBag() {
        return identifierBag;
    }
    public void setIdentifierBag(org.ixretia.platform.sdm.xsd.property.IdentifierBag identifierBag) {
         this.identifierBag = identifierBag;
    }

}
