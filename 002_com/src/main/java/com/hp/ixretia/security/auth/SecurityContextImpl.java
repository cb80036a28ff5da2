package com.hp.ixretia.security.auth;

import com.hp.ixretia.security.acl.OwnerNameCodec;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Security context of a signed-in user. It belongs to the groups everyone and registered; the
 * groups of the group store are added by
 * {@link com.hp.ixretia.security.SecurityManagerImpl#synchronizeSecurityContextWithDb}. The user
 * named "admin" is the administrator.
 */
public class SecurityContextImpl extends SecurityContext {

    public static final String ADMIN_LOGIN_NAME = "admin";

    private final String loginName;
    private final String name;
    /**
     * Insertion order is kept, so everyone and registered come first, and a group added twice is
     * kept once.
     */
    private final Set<String> groups = new LinkedHashSet<String>();
    private boolean synchronizedWithDb;

    /**
     * @param loginName the plain login name of the user
     */
    public SecurityContextImpl(String loginName) {
        this.loginName = loginName;
        // Both fields are final and set here, so name always stays the encoding of loginName.
        this.name = OwnerNameCodec.encodeUserAsOwnerName(loginName);
        groups.add(GROUP_EVERYONE);
        groups.add(GROUP_REGISTERED);
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public Collection<String> getGroups() {
        // This is a read-only view, not a copy, so groups added later by setGroupsFromDb show
        // through it.
        return Collections.unmodifiableSet(groups);
    }

    public boolean isAdmin() {
        // Exact, case-sensitive comparison of the plain login name, whatever the login name
        // setting of the account configuration.
        return ADMIN_LOGIN_NAME.equals(loginName);
    }

    public boolean isSynchronizedWithDb() {
        return synchronizedWithDb;
    }

    /**
     * Adds the groups read from the group store and marks the context as synchronized.
     */
    public void setGroupsFromDb(Collection<String> dbGroups) {
        // Groups are only added, never removed, so calling this again merges more groups; a null
        // collection throws NullPointerException.
        groups.addAll(dbGroups);
        synchronizedWithDb = true;
    }
}
