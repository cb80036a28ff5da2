/*
 * Wraps an array of Description values as one property group. The array may be null or empty.
 * Constructor, getter and setter pass the reference through unchanged, so element writes through
 * any holder are visible to all.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group descriptionGroup of the SDM model.
 */
public class DescriptionGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.Description[] description;

    public DescriptionGroup() {
    }

    public DescriptionGroup(org.ixretia.platform.sdm.xsd.property.Description[] description) {
        this.description = description;
    }


    public org.ixretia.platform.sdm.xsd.property.Description[] getDescription() {
        return description;
    }
    public void setDescription(org.ixretia.platform.sdm.xsd.property.Description[] description) {
         this.description = description;
    }

}
