package com.ixretia.platform.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.hp.ixretia.localization.L10n;

/**
 * Helper class to handle string resources from bundle (.properties file). It uses the L10n from SDK.
 *
 */

public class BundleHelper {
    /**
     * The key must contain '$'; a key without it is rejected with IllegalArgumentException before
     * any lookup.
     */
    public static String getString(String generalizedKey, Object[] args) {
        if (generalizedKey.indexOf('$') == - 1) {
           //generalizedKey does not contain '$' -> illegal usage!
           throw new IllegalArgumentException();
        } else {
           // An empty default bundle name is passed, so the bundle is taken from the key itself.
           return getString(generalizedKey, "", args);
        }
    }

    public static String getString(String generalizedKey, String defaultBundleName, Object[] args) {

        // The L10n lookup is built before the blank check, so a blank key still builds one but
        // yields "????".
        L10n l10n = L10n.getL10n(generalizedKey, defaultBundleName, args);
        try {
            if (StringUtils.isBlank(generalizedKey)) {
               return "????";
            } else {
              return l10n.toString();
            }
        } catch (MissingResourceException mre) {
            // A missing key gives "???key???" instead of an exception, so a missing text shows up
            // in the output.
            return "???" + generalizedKey + "???";
        }
    }

   public static String getString(String generalizedKey, String defaultBundleName) {
           return getString(generalizedKey, defaultBundleName, new Object[0]);
   }

   public static String getString(String generalizedKey, ResourceBundle defaultBundle) {
       // Passes the bundle's base name as the bundle name.
       return getString(generalizedKey, defaultBundle.getBaseBundleName());
   }

   /**
    * Returns the bundle for bundleName in context locale.
    *
    * @param bundleName
    * @return bundle for bundleName in context locale
    */
   public static ResourceBundle getBundle(String bundleName) {
       return ResourceBundle.getBundle(bundleName, L10n.getContextLocale());
   }
}
