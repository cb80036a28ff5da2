package com.hp.ixretia.soa.image;

import java.util.Iterator;

/**
 * Places the entries of an image in its storage.
 */
public interface Layout {

    /**
     * @return the storage path of the entry <code>child</code> of the directory at <code>parent</code>
     */
    Path makeChild(Path parent, String child);

    /**
     * @return the entries of the directory at <code>parent</code> accepted by the filter
     */
    <T extends ImageEntry> Iterator<T> createIterator(Storage storage, Path parent, PathFilter filter, FileGet<T> getter);

    /**
     * Makes an entry of a storage path.
     */
    interface FileGet<T extends ImageEntry> {
        /**
         * Called for each storage path the filter accepts; it gives the entry that the iterator
         * returns.
         */
        T get(Path path);
    }
}
