package com.hp.ixretia.security.adapter;

/**
 * A security context could not be adapted.
 */
public class SecurityAdapterException extends Exception {

    /**
     * Checked, so callers of adapt must handle it.
     */
    public SecurityAdapterException(String message) {
        super(message);
    }

    public SecurityAdapterException(String message, Throwable cause) {
        super(message, cause);
    }
}
