package com.hp.ixretia.soa.image;

/**
 * Selects storage paths.
 */
public interface PathFilter {

    /**
     * isDir tells whether the storage holds the path as a directory.
     */
    boolean accept(Path path, boolean isDir);
}
