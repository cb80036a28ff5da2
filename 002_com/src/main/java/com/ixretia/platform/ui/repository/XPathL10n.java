/*
 * Supplies XPathHelper's localized error messages from the xpathhelper bundle in this package,
 * loaded for the requested locale. Keys and arguments are handed to the L10n constructors.
 */
package com.ixretia.platform.ui.repository;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.ixretia.localization.L10n;

/**
 * Localized messages specific for {@link XPathHelper}
 *
 */
public class XPathL10n extends L10n {

    private static final String BUNDLE_NAME = XPathL10n.class.getPackage().getName() + ".xpathhelper";

    public XPathL10n(String key) {
        super(key);
    }

    public XPathL10n(String key, Object[] arguments) {
        super(key, arguments);
    }


    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}
