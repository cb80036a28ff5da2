package com.hp.ixretia.security.acl;

/**
 * The kind of principal an access control entry names.
 */
public enum PrincipalCategory {
    /**
     * Stored by name in shared_ace.category and read back with valueOf; renaming a constant breaks
     * rows.
     */
    USER,
    GROUP,
    ROLE
}
