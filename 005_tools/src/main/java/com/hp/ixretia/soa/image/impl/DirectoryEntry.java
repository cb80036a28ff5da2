/*
 * Implements an image directory over a storage and a layout shared with every entry derived from
 * it. Each child lookup or creation maps the name to a storage path through the layout, then asks
 * the storage, so the directory keeps no state beyond its path. Names given to the create methods
 * are checked to be one portable file name; temporary names come from a counter on the storage.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFile;
import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.Layout;
import com.hp.ixretia.soa.image.Path;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A directory of an image; its children are placed by the image's layout.
 */
class DirectoryEntry implements ImageEntryDirectory {

    /**
     * Separators and characters reserved on common file systems; characters below space are
     * refused separately in checkName.
     */
    private static final String INVALID_CHARS = "/\\:*?\"<>|";

    final StorageBase storage;
    final Layout layout;
    private final Path path;

    DirectoryEntry(StorageBase storage, Layout layout, Path path) {
        this.storage = storage;
        this.layout = layout;
        this.path = path;
    }

    public String getName() {
        return path.getName();
    }

    public ImageEntryDirectory getEntryDirectory(String name) {
        Path p = layout.makeChild(path, name);
        // Gives a new entry object on each call, and null when the path is a file.
        return storage.isDirectory(p) ? new DirectoryEntry(storage, layout, p) : null;
    }

    public ImageEntryFile getEntryFile(String name) {
        Path p = layout.makeChild(path, name);
        return storage.isFile(p) ? new FileEntry(storage, p) : null;
    }

    public ImageEntryDirectory createEntryDirectory(String name) throws IOException {
        checkName(name);
        Path p = layout.makeChild(path, name);
        // An existing entry of either kind makes this fail.
        if (storage.exists(p)) {
            throw new ImageException("The entry exists already: " + storage.describe(p));
        }
        storage.mkdir(p);
        return new DirectoryEntry(storage, layout, p);
    }

    public OutputStream createEntryFile(String name) throws IOException {
        checkName(name);
        // An existing file of the name is replaced; nothing checks for it here.
        return storage.write(layout.makeChild(path, name));
    }

    public ImageEntryDirectory createTempDirectory(String prefix, String suffix) throws IOException {
        Path p = newTempPath(prefix, suffix);
        storage.mkdir(p);
        return new DirectoryEntry(storage, layout, p);
    }

    /**
     * The name is unique in the image: the documents of a collection are found by name in its xml and binary
     * directories alike.
     */
    public ImageEntryFile createTempFile(String prefix, String suffix) throws IOException {
        Path p = newTempPath(prefix, suffix);
        // Closing an empty stream creates the file at once, so its path is taken before the entry
        // is returned.
        storage.write(p).close();
        return new FileEntry(storage, p);
    }

    private Path newTempPath(String prefix, String suffix) {
        while (true) {
            // The counter is on the storage, so all directories of one image draw from one
            // sequence; a taken path is skipped. Example: prefix "tmp", suffix ".xml" and counter
            // 3 give "tmp3.xml", else "tmp4.xml".
            Path p = layout.makeChild(path, prefix + (storage.nextTemp++) + suffix);
            if (!storage.exists(p)) {
                return p;
            }
        }
    }

    /**
     * A name must be usable as one file name on any system.
     */
    private void checkName(String name) {
        // Empty, "." and ".." would not name a new entry of this directory.
        boolean valid = name.length() > 0 && !name.equals(".") && !name.equals("..");
        for (int i = 0; valid && i < name.length(); i++) {
            char c = name.charAt(i);
            // Stops at the first invalid char; "a/b" fails at '/', which keeps every name one
            // level deep.
            valid = c >= ' ' && INVALID_CHARS.indexOf(c) < 0;
        }
        if (!valid) {
            throw new ImageException("Invalid entry name '" + name + "' in " + storage.describe(path));
        }
    }

    public void close() throws IOException {
        // Only the root, whose path has no parent, releases the storage; closing a subdirectory
        // does nothing.
        if (path.getParent() == null) {
            storage.close();
        }
    }

    public String toString() {
        return storage.describe(path);
    }
}
