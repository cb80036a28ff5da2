package com.hp.ixretia.soa.image;

/**
 * An entry (file or directory) of a repository image.
 */
public interface ImageEntry {

    /**
     * @return the bare name of the entry as it is stored in the image
     */
    String getName();
}
