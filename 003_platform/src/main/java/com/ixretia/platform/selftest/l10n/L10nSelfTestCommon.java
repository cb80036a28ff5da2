package com.ixretia.platform.selftest.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.ixretia.localization.L10n;

// L10N class for common package strings.
public class L10nSelfTestCommon extends L10n {

    private static final long serialVersionUID = 5895144566888622127L;
    /**
     * Bundle base name is this package plus "selftestcommon", so the properties files must sit
     * beside this class.
     */
    private static final String BUNDLE_NAME = L10nSelfTestCommon.class.getPackage().getName() + ".selftestcommon";

    /**
     * Builds the L10n string for key.
     * 
     * @param key key in the resource bundle
     */
    public L10nSelfTestCommon(String key) {
        super(key);
    }

    /**
     * Builds the L10n string for key.
     * 
     * @param key key in the Resourcebundle
     * @param args list of arguments to param
     */

    public L10nSelfTestCommon(String key, Object... args) {
        super(key, args);
    }

    /**
     * implements {@link L10n#getBundle(Locale)}.
     */

    @Override
    protected ResourceBundle getBundle(Locale locale) {
        // Standard locale fallback applies; a missing base bundle throws MissingResourceException.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }


}
