/*
 * Gives static access to one named message bundle by two routes. getString and getLocale go
 * through BundleHelper with the bundle name. The getStringOfDefaultBundle methods read a
 * ResourceBundle loaded once at class initialization and format parameters with MessageFormat. The
 * single-parameter overloads wrap the argument in a one-element array.
 */
package com.ixretia.platform.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource handler for ApplicationCoreMessage.properties
 */
public class ApplicationCoreBundle {

    public static final String BUNDLE_NAME = "com.ixretia.platform.utils.ApplicationCoreMessage";

    /**
     * Loaded with the JVM default locale when the class initializes. If the bundle is missing,
     * class initialization fails.
     */
    private static final ResourceBundle DEFAULT_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private ApplicationCoreBundle() {
    }

    public static String getString(String key) {
        return BundleHelper.getString(key, BUNDLE_NAME);
    }

    public static String getString(String key, Object param) {
        return getString(key, new Object[] { param });
    }

    public static String getString(String key, Object[] params) {
        return BundleHelper.getString(key, BUNDLE_NAME, params);
    }

    private static ResourceBundle getBundle() {
        return BundleHelper.getBundle(BUNDLE_NAME);
    }

    public static Locale getLocale() {
        return getBundle().getLocale();
    }

    /**
     * Unlike getString, a missing key here throws MissingResourceException from
     * ResourceBundle.getString.
     */
    public static String getStringOfDefaultBundle(String key) {
        return DEFAULT_BUNDLE.getString(key);
    }

    public static String getStringOfDefaultBundle(String key, Object param) {
        return getStringOfDefaultBundle(key, new Object[] { param });
    }

    public static String getStringOfDefaultBundle(String key, Object[] params) {
        // Formats the text of DEFAULT_BUNDLE with the given parameters, like the one-argument version.
        return MessageFormat.format(DEFAULT_BUNDLE.getString(key), params);
    }
}
