/*
 * Wraps an array of Phone values as one property group. The array is stored and returned by
 * reference, so the caller and the group share the same elements, and null is allowed.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group phoneGroup of the SDM model.
 */
public class PhoneGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.Phone[] phone;

    public PhoneGroup() {
    }

    public PhoneGroup(org.ixretia.platform.sdm.xsd.property.Phone[] phone) {
        this.phone = phone;
    }


    public org.ixretia.platform.sdm.xsd.property.Phone[] getPhone() {
        return phone;
    }
    public void setPhone(org.ixretia.platform.sdm.xsd.property.Phone[] phone) {
         this.phone = phone;
    }

}
