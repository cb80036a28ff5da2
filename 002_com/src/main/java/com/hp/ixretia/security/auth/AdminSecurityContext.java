package com.hp.ixretia.security.auth;

/**
 * Security context of the administrator, used for system work.
 */
public class AdminSecurityContext extends SecurityContextImpl {

    public AdminSecurityContext() {
        super(ADMIN_LOGIN_NAME);
    }

    public boolean isAdmin() {
        // Authorizer then skips every owner and entry check.
        return true;
    }
}
