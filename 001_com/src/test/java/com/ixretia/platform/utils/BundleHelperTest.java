package com.ixretia.platform.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * BundleHelper's keys through L10n: "bundle$key", a plain key in a default bundle, a missing key.
 */
public class BundleHelperTest {

    /**
     * The test class's own name serves as the bundle base name looked up on the classpath.
     */
    private static final String BUNDLE = "com.ixretia.platform.utils.BundleHelperTest";

    @Test
    public void generalizedKeyNamesItsBundle() {
        assertEquals("Hello x", BundleHelper.getString(BUNDLE + "$greeting", new Object[] {"x"}));
    }

    @Test
    public void plainKeyUsesDefaultBundle() {
        assertEquals("Hello x", BundleHelper.getString("greeting", BUNDLE, new Object[] {"x"}));
    }

    @Test
    public void missingKeyIsMarked() {
        // A missing key gives a marked text, not an exception.
        assertEquals("???nothing???", BundleHelper.getString("nothing", BUNDLE));
    }
}
