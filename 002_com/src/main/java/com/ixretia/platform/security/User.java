package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

/**
 * The user represents the repository client, a <em>subject</em> performing an operation over the repository.
 * 
 * @see UserManager
 */

public interface User extends Principal {

    /**
     * These reserved names match the owner and principal values shown in the ACL XML example.
     */
    public final static String ADMIN = "ixretia:admin";
    public final static String SYSTEM = "ixretia:system";
    public final static String ANONYMOUS = "ixretia:anonymous";

    /**
     * Returns user's primary owner.
     * @return primary owner or null.
     */
    public com.hp.ixretia.security.role.Principal getPrimaryOwner();

    /**
     * These are redeclared so implementations compare users by name; UserImpl can ignore case.
     */
    public boolean equals(Object o);

    public int hashCode();

    /**
     * Sets user's password.
     *
     * @param oldPassword the old password
     * @param password the new password
     * @throws RepositoryException if action cannot be performed.
     */
    public void setPassword(String oldPassword, String password) throws RepositoryException;

}
