package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.utils.BundleHelper;
import com.ixretia.utils.rdbms.HandlerFactory;

/**
 * SQL texts that differ between the database servers (full-text search and its index
 * administration). The bundle is chosen by the type of the running database:
 * <code>com.ixretia.platform.rdbms.runtime.impl.&lt;type&gt;.DbSpecific</code>, e.g. <code>mssql</code>.
 * With arguments, a text is a MessageFormat pattern.
 */
public class DbSpecificBundle {

    private static final String BUNDLE_PREFIX = "com.ixretia.platform.rdbms.runtime.impl.";

    private static final String BUNDLE_SUFFIX = ".DbSpecific";

    private DbSpecificBundle() {
    }

    /**
     * @return name of the bundle of the running database
     */
    private static String getBundleName() {
        // Worked out again on each call, so it follows the current database type, e.g.
        // "com.ixretia.platform.rdbms.runtime.impl.mssql.DbSpecific".
        return BUNDLE_PREFIX + HandlerFactory.getDatabase().getDatabaseType() + BUNDLE_SUFFIX;
    }

    public static String getString(String key) {
        return BundleHelper.getString(key, getBundleName());
    }

    public static String getString(String key, String parameter) {
        // A single argument is wrapped in a one-element array, so the text is formatted as a
        // pattern.
        return getString(key, new Object[] {parameter});
    }

    public static String getString(String key, Object[] parameters) {
        return BundleHelper.getString(key, getBundleName(), parameters);
    }
}
