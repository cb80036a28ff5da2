package com.ixretia.configuration;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localization wrapper.
 *
 */
public class L10n extends org.hp.ixretia.localization.L10n {
    private static final long serialVersionUID = 1L;

    private static final String BUNDLE_NAME = L10n.class.getPackage().getName() + ".messages";

    /**
     * Loaded once when the class is initialised; a missing bundle makes class loading fail, not a
     * later lookup.
     */
    private static ResourceBundle defaultBundle = ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * Localizes a message.
     *
     * @see org.hp.ixretia.localization.L10n#L10n(String) for description of
     *        the parameter.
     */
    public L10n(String key) {
        super(key);
    }

    /**
     * Localizes a message.
     *
     * @see org.hp.ixretia.localization.L10n#L10n(String,Object[]) for
     *        description of the parameters.
     */
    public L10n(String key, Object[] arguments) {
        super(key, arguments);
    }

    /**
     * Returns a resource bundle containing localized messages.
     *
     * @see org.hp.ixretia.localization.L10n#getBundle(Locale) for description
     *        of the parameter.
     */
    protected ResourceBundle getBundle(Locale locale) {
        // Resolved on every call through ResourceBundle, which falls back to the base bundle when
        // the locale has no own file.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }

    protected ResourceBundle getDefaultBundle() {
        return defaultBundle;
    }
}
