package com.ixretia.platform.report;

/**
 * Helper class for Report Manager.
 *
 */
public class ReportManagerHelper {

    /**
     * Removes repository root path
     *
     * @param path path to be transformed
     * @return path without the leading slash
     */
    public static String removeRoot(String path) {
        if (path != null && path.startsWith("/")) {
            // The leading slash is at index 0, so only that one character is removed. For example,
            // "/a/b" becomes "a/b", and "//a" becomes "/a".
            return path.substring(path.indexOf("/") + 1);
        }

        return path;
    }

    /**
     * Adds repository root path.
     *
     * @param href path to be transformed
     * @return path with a leading slash
     */
    public static String getPathForReference(String href) {
        // Null is returned unchanged, and an already rooted path is not given a second slash.
        if (href != null && !href.startsWith("/")) {
            return "/" + href;
        }

        return href;
    }

}
