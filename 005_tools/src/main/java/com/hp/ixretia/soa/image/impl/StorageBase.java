package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.Path;
import com.hp.ixretia.soa.image.Storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What the entries of an image need from its storage.
 */
abstract class StorageBase implements Storage {

    /**
     * Next number tried for a temporary name; shared by the whole image, so a temporary name is unique in the
     * image and not only in its directory.
     */
    int nextTemp = 1;

    abstract boolean isDirectory(Path path);

    abstract boolean isFile(Path path);

    abstract InputStream read(Path path) throws IOException;

    /**
     * Creates or replaces the file, with any missing parent directories.
     */
    abstract OutputStream write(Path path) throws IOException;

    /**
     * Creates the directory, with any missing parent directories.
     */
    abstract void mkdir(Path path) throws IOException;

    /**
     * @return where the entry is, for messages
     */
    abstract String describe(Path path);

    /**
     * Entries of the storage must not be read after this.
     */
    abstract void close() throws IOException;

    /**
     * True for either kind, so a new name never reuses a file or a directory.
     */
    boolean exists(Path path) {
        return isDirectory(path) || isFile(path);
    }
}
