/*
 * Wraps an array of Email values as one property group. The array is kept by reference, so the
 * getter hands back the same array the constructor or setter received, null included.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group emailGroup of the SDM model.
 */
public class EmailGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.Email[] email;

    public EmailGroup() {
    }

    public EmailGroup(org.ixretia.platform.sdm.xsd.property.Email[] email) {
        this.email = email;
    }


    public org.ixretia.platform.sdm.xsd.property.Email[] getEmail() {
        return email;
    }
    public void setEmail(org.ixretia.platform.sdm.xsd.property.Email[] email) {
         this.email = email;
    }

}
