/*
 * Serves a read-only image out of an open zip archive, either the whole archive or one directory
 * in it. The constructor scans the entries once and builds a map from each directory path ("" for
 * the root) to the sorted names of its children, adding parent directories that have no entry of
 * their own. Listings and directory tests answer from that map; file tests and reads look the
 * entry up by prefix plus path. Writes always fail.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageException;
import com.hp.ixretia.soa.image.Path;
import com.hp.ixretia.soa.image.PathFilter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A read-only image kept in a zip or jar archive, either at its top or in a directory of it.
 */
class ArchiveStorage extends StorageBase {

    /**
     * Owned by this storage: closed by close, and by the constructor when nothing lies under the
     * prefix.
     */
    private final ZipFile zip;
    /** Entry name prefix of the image directory inside the archive: "" or "dir/" */
    private final String prefix;
    /** Text put before an entry path in descriptions */
    private final String description;
    /** Paths of the image directories, each with the names of its children */
    private final Map<String, TreeSet<String>> directories = new HashMap<String, TreeSet<String>>();

    ArchiveStorage(ZipFile zip, String dir, String description) throws IOException {
        this.zip = zip;
        // The trailing slash keeps a prefix "img" from matching entries such as "imgx/a".
        this.prefix = dir.length() == 0 ? "" : dir + "/";
        this.description = description;
        directories.put("", new TreeSet<String>());
        // An archive-wide image counts as found even when empty; a directory image needs at least
        // one entry under its prefix.
        boolean found = prefix.length() == 0;
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
            String name = e.nextElement().getName();
            if (!name.startsWith(prefix)) {
                continue;
            }
            found = true;
            if (name.length() == prefix.length()) {
                continue;
            }
            boolean dirEntry = name.endsWith("/");
            // Example: prefix "img/" gives rel "a/b" as a directory for the entry "img/a/b/", and
            // "a/c.xml" as a file for "img/a/c.xml".
            String rel = name.substring(prefix.length(), dirEntry ? name.length() - 1 : name.length());
            if (rel.length() > 0) {
                add(rel, dirEntry);
            }
        }
        if (!found) {
            zip.close();
            throw new FileNotFoundException(description);
        }
    }

    /**
     * Ancestors without entries are added recursively, ending at the root the constructor put in
     * first. Example: a lone file "a/b/c" yields "" with {a}, "a" with {b} and "a/b" with {c}.
     */
    private void add(String rel, boolean dir) {
        if (dir && !directories.containsKey(rel)) {
            directories.put(rel, new TreeSet<String>());
        }
        int slash = rel.lastIndexOf('/');
        String parent = slash < 0 ? "" : rel.substring(0, slash);
        if (!directories.containsKey(parent)) {
            add(parent, true);
        }
        directories.get(parent).add(rel.substring(slash + 1));
    }

    public List<Path> listPaths(Path parent, PathFilter filter) {
        List<Path> paths = new ArrayList<Path>();
        // Files and unknown paths map to no set, so they list as empty.
        TreeSet<String> names = directories.get(parent.toString());
        if (names != null) {
            for (String name : names) {
                Path p = new Path(parent, name);
                if (filter.accept(p, isDirectory(p))) {
                    paths.add(p);
                }
            }
        }
        return paths;
    }

    boolean isDirectory(Path path) {
        return directories.containsKey(path.toString());
    }

    boolean isFile(Path path) {
        // A path recorded as a directory is never a file, even if the archive also holds a plain
        // entry of that name.
        return !isDirectory(path) && zip.getEntry(prefix + path) != null;
    }

    InputStream read(Path path) throws IOException {
        ZipEntry entry = zip.getEntry(prefix + path);
        if (entry == null || entry.isDirectory()) {
            throw new FileNotFoundException(describe(path));
        }
        return zip.getInputStream(entry);
    }

    OutputStream write(Path path) {
        throw new ImageException("The image is read-only: " + describe(path));
    }

    void mkdir(Path path) {
        throw new ImageException("The image is read-only: " + describe(path));
    }

    String describe(Path path) {
        return description + "/" + path;
    }

    void close() throws IOException {
        zip.close();
    }
}
