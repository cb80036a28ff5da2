package com.ixretia.platform.security;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;

/**
 * Implementation of {@link User}
 */
public final class UserImpl implements User {

    private final String name;
    private final com.hp.ixretia.security.role.Principal primaryOwner;

    /**
     * Construct a new user with the specified login name.
     *
     * @param name login name of the user
     */
    public UserImpl(String name) {

        Validator.notEmpty(name, "name");

        this.name = name;
        this.primaryOwner = null;
    }

    /**
     * Construct a new user with the specified login name and primary owner.
     *
     * @param name login name of the user
     * @param primaryOwner primary owner of the user
     */
    public UserImpl(String name, com.hp.ixretia.security.role.Principal primaryOwner) {

        Validator.notEmpty(name, "name");

        this.name = name;

        this.primaryOwner = primaryOwner;
    }

    /**
     * Construct a copy of the passed instance.
     * 
     * @param user the user to copy
     */
    public UserImpl(User user) {

        Validator.notNull(user, "user");

        this.name = user.getName();
        this.primaryOwner = null;
    }

    public void setPassword(String oldPassword, String newPassword) throws RepositoryException {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        return name;
    }

    /**
     * Whether case is ignored follows a global setting, so the result can change if that setting
     * changes.
     */
    public boolean equals(String str) {
        return SecurityManager.isCaseInsensitiveAccounts() ? name.equalsIgnoreCase(str) : name.equals(str);
    }

    public boolean equals(Object o) {
        return (o instanceof User) ? equals(((User)o).getName()) : false;
    }

    /**
     * The hash is based on the name with case folded, so equal users such as "Admin" and "admin"
     * get the same hash whether or not case is ignored.
     */
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < name.length(); ) {
            int cp = name.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    public boolean isUser() {
        // Whether this is a user depends on how OwnerNameCodec reads the name, not on the class.
        return OwnerNameCodec.isUserOwnerName(name);
    }

    public boolean isRole() {
        return false;
    }

    public String toString() {
        return "User: " + name;
    }

    public com.hp.ixretia.security.role.Principal getPrimaryOwner() {
        return primaryOwner;
    }
}
