package com.hp.ixretia.security.adapter.uddi;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.role.Principal;

/**
 * Reads attributes of the user of a security context.
 */
public class UserAttributesAdapter {

    /**
     * Returns the primary owner of the user in its working domain as an owner name, or null when
     * the user has none (or there is no user).
     */
    public String getPrimaryOwnerAsString(SecurityContext securityContext) {
        if (securityContext == null) {
            return null;
        }
        // The owner is looked up for the working domain only.
        Principal owner = securityContext.getPrimaryOwnerAsPrincipal(securityContext.getWorkingDomainId());
        // A role owner throws IllegalArgumentException from encodePrincipalAsOwnerName.
        return owner == null ? null : OwnerNameCodec.encodePrincipalAsOwnerName(owner);
    }
}
