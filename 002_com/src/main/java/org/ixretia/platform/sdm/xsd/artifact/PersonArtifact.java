/*
 * A bean for a person artifact: alongside the name and description groups and the inherited
 * location fields it keeps email and phone groups, a login name and a primary group. Each accessor
 * reads or writes one field, with nothing linking them.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact personArtifact of the SDM model.
 */
public class PersonArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    /**
     * The email and phone groups are separate objects; setting one leaves the other untouched.
     */
    protected org.ixretia.platform.sdm.xsd.group.EmailGroup emailGroup;
    protected org.ixretia.platform.sdm.xsd.group.PhoneGroup phoneGroup;
    /**
     * loginName is a LoginName object, not a String, so plain text must be wrapped in that type
     * before it can be set.
     */
    protected org.ixretia.platform.sdm.xsd.property.LoginName loginName;
    /**
     * primaryGroup is a property object held by reference; nothing here checks it against the
     * groups above.
     */
    protected org.ixretia.platform.sdm.xsd.property.PrimaryGroup primaryGroup;

    /**
     * All fields start null.
     */
    public PersonArtifact() {
    }

    /**
     * Fills only name and description; the four contact fields stay null.
     */
    public PersonArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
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


    public org.ixretia.platform.sdm.xsd.group.EmailGroup getEmailGroup() {
        return emailGroup;
    }
    public void setEmailGroup(org.ixretia.platform.sdm.xsd.group.EmailGroup emailGroup) {
         this.emailGroup = emailGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.PhoneGroup getPhoneGroup() {
        return phoneGroup;
    }
    public void setPhoneGroup(org.ixretia.platform.sdm.xsd.group.PhoneGroup phoneGroup) {
         this.phoneGroup = phoneGroup;
    }


    public org.ixretia.platform.sdm.xsd.property.LoginName getLoginName() {
        return loginName;
    }
    public void setLoginName(org.ixretia.platform.sdm.xsd.property.LoginName loginName) {
         this.loginName = loginName;
    }


    public org.ixretia.platform.sdm.xsd.property.PrimaryGroup getPrimaryGroup() {
        return primaryGroup;
    }
    public void setPrimaryGroup(org.ixretia.platform.sdm.xsd.property.PrimaryGroup primaryGroup) {
         this.primaryGroup = primaryGroup;
    }

}
