package com.hp.ixretia.security.auth;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.role.Principal;

import java.util.Collection;

/**
 * The caller a repository operation runs for: its encoded user name (an owner name such as
 * "ixretia:admin"), the groups it belongs to, whether it is the administrator, and the domain it
 * works in.
 */
public abstract class SecurityContext {

    /** Group every caller belongs to, the anonymous one included. */
    public static final String GROUP_EVERYONE = "system#everyone";

    /** Group every signed-in caller belongs to. */
    public static final String GROUP_REGISTERED = "system#registered";

    /**
     * Stays null until setWorkingDomainId is called; this class sets no default.
     */
    private String workingDomainId;

    /**
     * Returns the security context of this thread: the one last pushed on the
     * {@link SecurityManagerImpl} stack, or null when nobody is signed in.
     */
    public static SecurityContext current() {
        // Nothing is cached here; every call asks the SecurityManagerImpl instance again.
        return SecurityManagerImpl.instance().getCurrentSecurityContext();
    }

    /**
     * Returns the user name encoded as an owner name.
     */
    public abstract String getName();

    /**
     * Returns the names of the groups of the caller.
     */
    public abstract Collection<String> getGroups();

    /**
     * The anonymous context always answers false, and SecurityContextImpl answers true only for
     * the login name admin.
     */
    public abstract boolean isAdmin();

    public String getWorkingDomainId() {
        return workingDomainId;
    }

    /**
     * No check is made, so any id is accepted as given and null clears the domain.
     */
    public void setWorkingDomainId(String workingDomainId) {
        this.workingDomainId = workingDomainId;
    }

    /**
     * Returns the principal that owns what the caller creates in the given domain, or null when the
     * caller owns it itself. No primary owners are kept, so this is always null.
     */
    public Principal getPrimaryOwnerAsPrincipal(String domainId) {
        return null;
    }
}
