/*
 * Binds a storage path to the file operations of an image, handing reads and writes to the shared
 * storage.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageEntryFile;
import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.Path;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file of an image.
 */
class FileEntry implements ImageEntryFile {

    private final StorageBase storage;
    private final Path path;

    FileEntry(StorageBase storage, Path path) {
        this.storage = storage;
        this.path = path;
    }

    public String getName() {
        return path.getName();
    }

    public InputStream getInputStream() {
        try {
            // getInputStream declares no IOException, so a failed read, such as of a missing file,
            // is rethrown as the unchecked ImageException naming the path.
            return storage.read(path);
        } catch (IOException e) {
            throw new ImageException("Cannot read " + storage.describe(path), e);
        }
    }

    public OutputStream put() throws IOException {
        // A read-only storage refuses here with ImageException.
        return storage.write(path);
    }

    public String toString() {
        return storage.describe(path);
    }
}
