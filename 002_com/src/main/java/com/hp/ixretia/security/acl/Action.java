package com.hp.ixretia.security.acl;

/**
 * What an access control entry allows.
 */
public enum Action {
    /**
     * Stored by name in shared_ace.action and read back with valueOf; renaming a constant breaks
     * existing rows.
     */
    READ,
    WRITE
}
