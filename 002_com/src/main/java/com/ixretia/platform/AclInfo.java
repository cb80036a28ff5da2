package com.ixretia.platform;

import com.ixretia.platform.security.Acl;
import com.ixretia.platform.utils.RepositoryBundle;

/**
 * Access control list information.
 *
 */
public class AclInfo {
    /**
     * Empty access control list information.
     */
    public static AclInfo EMPTY_ACL_INFO = new AclInfo();

    /**
     * Stays null for EMPTY_ACL_INFO, so getAcl() on that instance returns null.
     */
    private Acl acl;
    private boolean aclInheritance;

    /**
     * Only EMPTY_ACL_INFO uses this constructor; it leaves acl null and inheritance false.
     */
    private AclInfo() {
    }

    /**
     * AclInfo constructor
     *
     * @param acl
     * @param aclInheritance
     */
    public AclInfo(Acl acl, boolean aclInheritance) {
        // The Acl is kept by reference, so later changes to it show through this object.
        this.acl = acl;
        this.aclInheritance = aclInheritance;
    }

    /**
     * Returns access control list
     *
     * @return acl access control list
     */
    public Acl getAcl() {
        return acl;
    }

    /**
     * Returns true if acl inheritance is used
     *
     * @return true if acl inheritance is used
     */
    public boolean getAclInheritance() {
        return aclInheritance;
    }

    /**
     * Produces string representation of this acl info
     *
     * @return the string representation of this acl info
     */
    public String toString() {
        // The flag is boxed because the bundle formatter takes an Object array; acl may be null
        // for EMPTY_ACL_INFO.
        Object params[] = {
                acl,
                new Boolean(aclInheritance)
        };

        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.AclInfo.ToString", params);
    }
}
