package com.ixretia.platform.impl;

/**
 * This class provides a public-driver mapping for user & group names.
 * Default implementation is identity - no encoding.
 */
public final class UserGroupNameEncoder {

    private static final int ESCAPE = '_';

    private UserGroupNameEncoder() {
    }

    public static String publicToDriver(String publicName) {
        return publicName;
    }

    public static boolean isDriverReady(String publicName) {
        return true;
    }

    public static String driverToPublic(String driverName) {
        return driverName;
    }

}
