/*
 * A bean for an impact tool artifact, adding an impact type to the name and description groups and
 * the inherited location fields.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact impactToolArtifact of the SDM model.
 */
public class ImpactToolArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * The impact type is an ImpactType object stored by reference, and stays null when only the
     * two-argument constructor is used.
     */
    protected org.ixretia.platform.sdm.xsd.property.ImpactType impactType;

    public ImpactToolArtifact() {
    }

    /**
     * Sets the two groups and nothing else.
     */
    public ImpactToolArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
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


    public org.ixretia.platform.sdm.xsd.property.ImpactType getImpactType() {
        return impactType;
    }
    /**
     * Replaces the impact type without checking it; passing null clears it.
     */
    public void setImpactType(org.ixretia.platform.sdm.xsd.property.ImpactType impactType) {
         this.impactType = impactType;
    }

}
