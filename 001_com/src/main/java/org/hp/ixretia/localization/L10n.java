package org.hp.ixretia.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A localizable message: a bundle key and its arguments. Subclasses name the bundle; the text is
 * looked up in the context locale when the message is turned into a string. A missing bundle or
 * key throws MissingResourceException.
 */
public abstract class L10n implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Separates the bundle base name from the key in a generalized key, e.g.
     * "com.ixretia.platform.search.SearchMessages$conditionImpl_unknownOperationError".
     */
    private static final char BUNDLE_SEPARATOR = '$';

    private final String key;
    /**
     * Kept with the message, so its arguments must be serializable for the message to be
     * serialized.
     */
    private final Object[] arguments;

    /**
     * @param key key of the message in the bundle
     */
    public L10n(String key) {
        // The cast passes a null array, not an array holding one null.
        this(key, (Object[]) null);
    }

    /**
     * @param key key of the message in the bundle
     * @param arguments arguments of the message; with any given, the text is a MessageFormat pattern
     */
    public L10n(String key, Object... arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    /**
     * Returns the bundle holding the message in the given locale.
     *
     * @param locale the locale asked for
     */
    protected abstract ResourceBundle getBundle(Locale locale);

    /**
     * Returns the message text in the context locale.
     */
    public String getString() {
        String text = getBundle(getContextLocale()).getString(key);
        // Without arguments the text is returned as is, so quotes and braces in it need no
        // MessageFormat escaping.
        if (arguments == null || arguments.length == 0) {
            return text;
        }
        return MessageFormat.format(text, arguments);
    }

    public String toString() {
        return getString();
    }

    /**
     * Returns the locale messages are given in: the default locale of this JVM.
     */
    public static Locale getContextLocale() {
        return Locale.getDefault();
    }

    /**
     * Builds a message from a generalized key "bundleBaseName$key". A key without '$' (or with
     * nothing before it) is looked up in defaultBundle.
     *
     * @param generalizedKey "bundleBaseName$key" or a plain key
     * @param defaultBundle bundle base name used for a plain key
     * @param args arguments of the message, may be null
     */
    public static L10n getL10n(String generalizedKey, String defaultBundle, Object[] args) {
        String bundleName = defaultBundle;
        String key = generalizedKey;
        // Only the first '$' splits: "a.B$x$y" gives bundle "a.B" and key "x$y"; a null key stays
        // null.
        int idx = generalizedKey == null ? -1 : generalizedKey.indexOf(BUNDLE_SEPARATOR);
        // A leading '$' (idx 0) keeps defaultBundle but still drops the '$' from the key.
        if (idx > 0) {
            bundleName = generalizedKey.substring(0, idx);
        }
        if (idx >= 0) {
            key = generalizedKey.substring(idx + 1);
        }
        return new BundleL10n(bundleName, key, args);
    }

    /**
     * A message of a bundle given by name.
     */
    private static class BundleL10n extends L10n {

        private static final long serialVersionUID = 1L;

        private final String bundleName;

        BundleL10n(String bundleName, String key, Object[] args) {
            super(key, args);
            this.bundleName = bundleName;
        }

        protected ResourceBundle getBundle(Locale locale) {
            // The bundle is looked up by name on every call, so only its name is serialized.
            return ResourceBundle.getBundle(bundleName, locale);
        }
    }
}
