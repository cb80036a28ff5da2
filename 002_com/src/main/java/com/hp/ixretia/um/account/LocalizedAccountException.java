/*
 * Checked exception for account operations that keeps a numeric error code beside a message
 * resolved from the given L10nUserManagement.
 */
package com.hp.ixretia.um.account;

import com.hp.ixretia.um.l10n.L10nUserManagement;

/**
 * A failed account operation, with its error code and message.
 */
public class LocalizedAccountException extends Exception {

    private final int errorCode;

    public LocalizedAccountException(int errorCode, L10nUserManagement message) {
        // The localized text is resolved once, at construction, through getString.
        super(message.getString());
        this.errorCode = errorCode;
    }

    public LocalizedAccountException(int errorCode, L10nUserManagement message, Throwable cause) {
        super(message.getString(), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
