/*
 * Localized user-management message: key and arguments go to L10n, and the text is looked up in
 * the UserManagementMessages bundle.
 */
package com.hp.ixretia.um.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.ixretia.localization.L10n;

/**
 * A message of the user management, from the bundle com.hp.ixretia.um.l10n.UserManagementMessages.
 */
public class L10nUserManagement extends L10n {

    public static final String BUNDLE_NAME = "com.hp.ixretia.um.l10n.UserManagementMessages";

    public L10nUserManagement(String key) {
        super(key);
    }

    public L10nUserManagement(String key, Object... arguments) {
        super(key, arguments);
    }

    /**
     * ResourceBundle falls back from the given locale to less specific ones and finally to the
     * base bundle.
     */
    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}
