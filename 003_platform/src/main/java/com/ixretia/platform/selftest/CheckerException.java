/*
 * Checked exception that carries a localized L10n message, which toString renders as its text.
 */
package com.ixretia.platform.selftest;

import org.hp.ixretia.localization.L10n;

public class CheckerException extends Exception {

    private L10n message;

    public CheckerException(L10n message) {
        this.message = message;
    }

    public String toString() {
        return message.toString();
    }
}
