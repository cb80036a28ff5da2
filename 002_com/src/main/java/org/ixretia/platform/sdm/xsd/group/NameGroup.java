/*
 * Wraps an array of Name values; every artifact here takes one through its two-argument
 * constructor. The array passes through by reference with no copy or null check.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group nameGroup of the SDM model.
 */
public class NameGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.Name[] name;

    public NameGroup() {
    }

    public NameGroup(org.ixretia.platform.sdm.xsd.property.Name[] name) {
        this.name = name;
    }


    public org.ixretia.platform.sdm.xsd.property.Name[] getName() {
        return name;
    }
    public void setName(org.ixretia.platform.sdm.xsd.property.Name[] name) {
         this.name = name;
    }

}
