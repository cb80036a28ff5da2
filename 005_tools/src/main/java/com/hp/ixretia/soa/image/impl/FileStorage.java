/*
 * Maps image paths onto files under a root directory, resolving the path's '/'-joined form against
 * the root. Each query goes straight to the file system, so nothing is cached and outside changes
 * show at once. A read-only instance refuses write and mkdir; reads and listings work in both
 * modes.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.Path;
import com.hp.ixretia.soa.image.PathFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An image kept as a directory tree of the file system.
 */
class FileStorage extends StorageBase {

    private final File root;
    private final boolean readOnly;

    FileStorage(File root, boolean readOnly) {
        this.root = root;
        this.readOnly = readOnly;
    }

    private File file(Path path) {
        // The root's path string is empty and maps to the root itself.
        return path.toString().length() == 0 ? root : new File(root, path.toString());
    }

    public List<Path> listPaths(Path parent, PathFilter filter) {
        List<Path> paths = new ArrayList<Path>();
        // list gives null when the parent is no directory or can't be read; that lists as empty.
        String[] names = file(parent).list();
        if (names != null) {
            // Sorted into the same natural string order that ArchiveStorage's TreeSet gives.
            Arrays.sort(names);
            for (String name : names) {
                Path p = new Path(parent, name);
                if (filter.accept(p, file(p).isDirectory())) {
                    paths.add(p);
                }
            }
        }
        return paths;
    }

    boolean isDirectory(Path path) {
        return file(path).isDirectory();
    }

    boolean isFile(Path path) {
        return file(path).isFile();
    }

    InputStream read(Path path) throws IOException {
        return new FileInputStream(file(path));
    }

    OutputStream write(Path path) throws IOException {
        checkWritable(path);
        File f = file(path);
        File parent = f.getParentFile();
        // Missing parents are created first, so a file can be written deep in a new image without
        // a mkdir per level.
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create directory " + parent);
        }
        return new FileOutputStream(f);
    }

    void mkdir(Path path) throws IOException {
        checkWritable(path);
        File f = file(path);
        // mkdirs also returns false when the directory exists already, so that case fails as well.
        if (!f.mkdirs()) {
            throw new IOException("Cannot create directory " + f);
        }
    }

    private void checkWritable(Path path) {
        if (readOnly) {
            throw new ImageException("The image is read-only: " + describe(path));
        }
    }

    String describe(Path path) {
        return file(path).getPath();
    }

    void close() {
    }
}
