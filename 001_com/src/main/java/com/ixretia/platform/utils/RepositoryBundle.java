package com.ixretia.platform.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Simple wrapper class for default (non-localized) properties
 * of localized messages. 
 */

public class RepositoryBundle  {
	
	/**
	 * Base name of the message bundle; also used by BundleHelper lookups.
	 */
	public static final String BUNDLE_NAME = "com.ixretia.platform.utils.Repository";
	
	/**
	 * Loaded once at class initialization with the JVM default locale; a missing bundle fails
	 * class loading.
	 */
	private static final ResourceBundle DEFAULT_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private RepositoryBundle(){
		//don't create instances
	}
	
	
	/**
	 * Implicitly obtain bundle using current request's locale and
	 * create message from format.
	 * 
	 * @param key the key
	 */
	public static String getString(String key) {
		return BundleHelper.getString(key, BUNDLE_NAME);
	}

	/**
	 * Implicitly obtain bundle using current request's locale and
	 * create message from format with 1 argument.
	 * 
	 * @param key the key
	 * @param arg0 1st argument
	 * @see MessageFormat
	 */
	public static String getString(String key, Object arg0) {
		return getString(key, new Object[] { arg0 });
	}

	/**
	 * Implicitly obtain bundle using current request's locale and
	 * create message from format with arguments.
	 * 
	 * @param key the key
	 * @param args all the arguments
	 * @see MessageFormat
	 */
	public static String getString(String key, Object args[]) {
		return BundleHelper.getString(key, BUNDLE_NAME, args);
	}
	
	/**
	 * Delegates to BundleHelper, which picks the bundle for the current locale.
	 */
	private static ResourceBundle getBundle() {
		
		return(BundleHelper.getBundle(BUNDLE_NAME));
	
	}
	
	/**
	 * Get locale that is used to format/convert text messages.
	 *
	 * @return the locale of the current bundle
	 */
	public static Locale getLocale() {
		return getBundle().getLocale();
	}
	
	/**
	 * Get string from default (non-localized) bundle of localized messages.
	 * 
	 * @param key the key
	 */
	public static String getStringOfDefaultBundle(String key) {
		// Reads from the bundle loaded at startup, ignoring the per-request locale; throws
		// MissingResourceException for an unknown key.
		return DEFAULT_BUNDLE.getString(key);
	}
	
	/**
	 * Get string from default (non-localized) bundle of localized messages and
	 * create message from format with 1 argument.
	 * 
	 * @param key the key
	 * @param arg0 1st argument
	 * @see MessageFormat
	 */
	public static String getStringOfDefaultBundle(String key, Object arg0) {
		return getStringOfDefaultBundle(key, new Object[] { arg0 });
	}

	/**
	 * Get string from default (non-localized) bundle of localized messages and
	 * create message from format with arguments.
	 * 
	 * @param key the key
	 * @param args all the arguments
	 * @see MessageFormat
	 */
	public static String getStringOfDefaultBundle(String key, Object args[]) {
		// Formats the text of DEFAULT_BUNDLE with the given arguments, like the one-argument version.
		return MessageFormat.format(DEFAULT_BUNDLE.getString(key), args);
	}
}
