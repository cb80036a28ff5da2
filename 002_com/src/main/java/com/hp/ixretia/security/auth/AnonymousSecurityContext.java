package com.hp.ixretia.security.auth;

import com.hp.ixretia.security.acl.OwnerNameCodec;

import java.util.Collection;
import java.util.Collections;

/**
 * Security context of a caller that has not signed in: user "ixretia:anonymous", member of the
 * group everyone only.
 */
public class AnonymousSecurityContext extends SecurityContext {

    /**
     * Encoded once when the class loads, so every anonymous context reports the same owner name.
     */
    private static final String NAME = OwnerNameCodec.encodeUserAsOwnerName("anonymous");

    public String getName() {
        return NAME;
    }

    public Collection<String> getGroups() {
        // An immutable single-element set, so no group can ever be added for the anonymous caller.
        return Collections.singleton(GROUP_EVERYONE);
    }

    public boolean isAdmin() {
        return false;
    }
}
