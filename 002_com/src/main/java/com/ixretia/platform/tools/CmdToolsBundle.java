/*
 * Formats command-line tool messages from the CmdToolsMessages bundle, which is loaded once for
 * the default locale. Arguments are filled in with MessageFormat, and a missing key yields the key
 * wrapped in "???" instead of an exception.
 */
package com.ixretia.platform.tools;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CmdToolsBundle {
    private static final String BUNDLE_NAME = "com.ixretia.platform.tools.CmdToolsMessages";
    private static ResourceBundle bundle;

    static {
        // If the bundle cannot be found, getBundle throws MissingResourceException here and the
        // class fails to initialise.
        bundle = ResourceBundle.getBundle(BUNDLE_NAME);
    }

    public static String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException ex) {
            // For key "a.b" this returns "???a.b???", so a missing message shows up in the output.
            return "???" + key + "???";
        }
    }

    public static String getString(String key, Object param) {
        try {
            String keyValue = bundle.getString(key);
            return MessageFormat.format(keyValue, param);
        } catch (MissingResourceException ex) {
            return "???" + key + "???";
        }
    }

    /**
     * The primitive overloads box the value and delegate to the Object form, where it fills
     * placeholder {0}.
     */
    public static String getString(String key, int param) {
        return getString(key, new Integer(param));
    }

    public static String getString(String key, char param) {
        return getString(key, new Character(param));
    }

    public static String getString(String key, long param) {
        return getString(key, new Long(param));
    }

    public static String getString(String key, Object[] params) {
        try {
            String keyValue = bundle.getString(key);
            return MessageFormat.format(keyValue, params);
        } catch (MissingResourceException ex) {
            return "???" + key + "???";
        }
    }

}
