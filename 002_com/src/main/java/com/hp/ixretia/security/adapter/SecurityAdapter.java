package com.hp.ixretia.security.adapter;

import com.hp.ixretia.security.auth.SecurityContext;

/**
 * Turns a security context into another one, e.g. a bare context of a user name into the full
 * context of that user (impersonation).
 */
public interface SecurityAdapter {

    /**
     * @param securityContext the context to adapt
     * @param hint            adapter specific detail, may be null
     * @return the adapted context
     */
    Object adapt(SecurityContext securityContext, Object hint) throws SecurityAdapterException;
}
