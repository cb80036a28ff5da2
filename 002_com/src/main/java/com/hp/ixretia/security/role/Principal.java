package com.hp.ixretia.security.role;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.acl.PrincipalCategory;

/**
 * A user or a group, named without its owner-name prefix.
 */
public class Principal {

    private final String name;
    private final PrincipalCategory category;

    public Principal(String name, PrincipalCategory category) {
        this.name = name;
        this.category = category;
    }

    /**
     * Builds the principal an owner name stands for: a group for a group owner name, a user
     * otherwise.
     */
    public static Principal getPrincipalFromEncodedId(String encodedId) {
        // Anything not recognized as a group owner name, a plain name included, becomes a USER.
        PrincipalCategory category = OwnerNameCodec.isGroupOwnerName(encodedId)
            ? PrincipalCategory.GROUP : PrincipalCategory.USER;
        // The name is kept decoded, and toString joins the category and this name with a colon.
        return new Principal(OwnerNameCodec.decodeOwnerName(encodedId), category);
    }

    public String getName() {
        return name;
    }

    public PrincipalCategory getCategory() {
        return category;
    }

    public String toString() {
        return category + ":" + name;
    }
}
