/*
 * Holds a user's login name, password and optional primary owner principal, and always reports
 * itself as a user, never a role. Equality goes by name alone: password and owner are ignored. The
 * password can change only when the caller presents the current one.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.role.Principal;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.User;

public class UserImpl implements User {

    private String userName;
    private String password;
    private Principal primaryOwner;

    public UserImpl(String userName, String password) {
        this.userName = userName;
        this.password = password;
        this.primaryOwner = null;
    }

    public UserImpl(String userName, String password, Principal primaryOwner) {
        this.userName = userName;
        this.password = password;
        this.primaryOwner = primaryOwner;
    }

    /**
     * The old value must be non-null and exactly equal to the stored password, otherwise a
     * SECURITY_VIOLATION with a localized message is thrown and the password stays unchanged.
     */
    public void setPassword(String old, String password) throws RepositoryException {
        if (!old.equals(this.password))
            throw new RepositoryException(RepositoryException.SECURITY_VIOLATION, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.UserImpl.differentOldPassword"));
        this.password = password;
    }

    public String getName() {
        return userName;
    }

    /**
     * Compares with the login name exactly, so the match is case-sensitive.
     */
    public boolean equals(String another) {
        return userName.equals(another);
    }

    public boolean equals(Object o) {
        return o instanceof User && this.equals(((User) o).getName());
    }

    /**
     * Hashes the upper-cased localized display text from toString, not the bare name.
     */
    public int hashCode() {
        return toString().toUpperCase().hashCode();
    }

    public String toString() {
        return RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.UserImpl.user", this.userName);
    }

    public boolean isUser() {
        return true;
    }

    public boolean isRole() {
        return false;
    }

    public Principal getPrimaryOwner() {
        return primaryOwner;
    }

}
