package com.hp.ixretia.um.group;

import com.hp.ixretia.um.l10n.L10nUserManagement;

/**
 * A failed group operation, with its error code and message.
 */
public class LocalizedGroupException extends Exception {

    private final int errorCode;

    public LocalizedGroupException(int errorCode, L10nUserManagement message, Throwable cause) {
        // The message text is fixed here from the localized message.
        super(message.getString(), cause);
        this.errorCode = errorCode;
    }
}
