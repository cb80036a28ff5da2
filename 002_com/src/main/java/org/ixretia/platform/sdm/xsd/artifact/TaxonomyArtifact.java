/*
 * Holds one taxonomy artifact as a mutable bean extending Artifact: name and description groups
 * plus two flags, checked and hierarchical. Values pass straight from constructors and setters to
 * getters without checks.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact taxonomyArtifact of the SDM model.
 */
public class TaxonomyArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * Boxed Boolean rather than boolean, so each flag has three states: true, false and null for
     * unset. Unboxing a null into a boolean throws NullPointerException.
     */
    protected java.lang.Boolean checked;
    protected java.lang.Boolean hierarchical;

    public TaxonomyArtifact() {
    }

    /**
     * Sets only the two groups; both flags start null.
     */
    public TaxonomyArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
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


    public java.lang.Boolean getChecked() {
        return checked;
    }
    public void setChecked(java.lang.Boolean checked) {
         this.checked = checked;
    }


    public java.lang.Boolean getHierarchical() {
        return hierarchical;
    }
    public void setHierarchical(java.lang.Boolean hierarchical) {
         this.hierarchical = hierarchical;
    }

}
