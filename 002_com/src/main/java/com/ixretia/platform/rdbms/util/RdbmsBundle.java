/*
 * Looks up localized messages from the RdbmsMessage bundle. The getString methods go through
 * BundleHelper by bundle name. The getStringOfDefaultBundle methods read one bundle loaded at
 * class initialization and format it with MessageFormat.
 */
package com.ixretia.platform.rdbms.util;

import com.ixretia.platform.utils.BundleHelper;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class RdbmsBundle {

    public final static String BUNDLE_NAME = "com.ixretia.platform.rdbms.util.RdbmsMessage";

    /**
     * Loaded once with the JVM default locale. If the bundle is missing, class initialization
     * fails and so does every call into this class.
     */
    private static final ResourceBundle DEFAULT_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private RdbmsBundle() {
    }

    public static String getString(String key) {
        return BundleHelper.getString(key, BUNDLE_NAME);
    }

    /**
     * Wraps the single value in a one-element array, so it fills placeholder {0}.
     */
    public static String getString(String key, Object parameter) {
        return getString(key, new Object[] {parameter});
    }

    public static String getString(String key, Object[] parameters) {
        return BundleHelper.getString(key, BUNDLE_NAME, parameters);
    }

    private static ResourceBundle getBundle() {
        return BundleHelper.getBundle(BUNDLE_NAME);
    }

    /**
     * Takes the locale from the bundle that BundleHelper resolves, not from DEFAULT_BUNDLE.
     */
    public static Locale getLocale() {
        return getBundle().getLocale();
    }

    public static String getStringOfDefaultBundle(String key) {
        return DEFAULT_BUNDLE.getString(key);
    }

    public static String getStringOfDefaultBundle(String key, Object parameter) {
        return getStringOfDefaultBundle(key, new Object[] {parameter});
    }

    public static String getStringOfDefaultBundle(String key, Object[] parameters) {
        // Formats the text of DEFAULT_BUNDLE with the given parameters, like the single-key variant.
        return MessageFormat.format(DEFAULT_BUNDLE.getString(key), parameters);
    }

}
