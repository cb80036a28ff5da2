/*
 * Directory layout for "image4" images that spreads entries whose names start with "exp" followed
 * by a digit over up to 1000 hash subdirectories, while other names stay directly under their
 * parent. makeChild decides where each name lives. The iterator lists a directory by reading the
 * parent and its immediate subdirectories, keeping only files whose path matches what makeChild
 * computes for them.
 */
package com.ixretia.platform.tools.expimp.files;

import com.hp.ixretia.soa.image.ImageEntry;
import com.hp.ixretia.soa.image.Layout;
import com.hp.ixretia.soa.image.Path;
import com.hp.ixretia.soa.image.PathFilter;
import com.hp.ixretia.soa.image.Storage;

import java.util.Iterator;
import java.util.LinkedList;

public class ImageV4Layout implements Layout {
    public static final String SIGNATURE = "image4";
    private static final int MODULO = 1000;

    public ImageV4Layout() {
    }

    public Path makeChild(Path parent, String child) {
        // For example, "exp1" hashes to 3127732, so it is stored at parent/732/exp1. Applying
        // Math.abs after the remainder keeps negative hashes in the range 0 to 999.
        if (child.matches("^exp\\d+.*")) {
            return new Path(new Path(parent, "" + Math.abs(hashCode(child) % MODULO)), child);
        } else {
            return new Path(parent, child);
        }
    }

    /**
     * Files directly in parent are returned first, then the files of each subdirectory, one
     * subdirectory at a time as the current batch runs out.
     */
    public <T extends ImageEntry> Iterator<T> createIterator(final Storage storage, final Path parent, final PathFilter filter, final FileGet<T> getter) {
        return new Iterator<T>() {
            PathFilter hashFilter = new HashFilter(filter, parent);
            LinkedList<Path> availableDirs = new LinkedList<Path>(storage.listPaths(parent, new DirectoryFilter()));
            LinkedList<Path> availableFiles = new LinkedList<Path>(storage.listPaths(parent, hashFilter));

            public boolean hasNext() {
                while (availableFiles.isEmpty() && !availableDirs.isEmpty()) {
                    availableFiles.addAll(storage.listPaths(availableDirs.removeFirst(), hashFilter));
                }
                return !availableFiles.isEmpty();
            }

            public T next() {
                // Refills the batch first; when nothing is left, removeFirst throws
                // NoSuchElementException.
                hasNext();
                return getter.get(availableFiles.removeFirst());
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Same 31-multiplier hash as String.hashCode but over the lower-cased characters, so bucket
     * placement ignores case.
     */
    private int hashCode(String str) {
        char val[] = str.toLowerCase().toCharArray();
        int len = str.length();
        int h = 0;

        for (int i = 0; i < len; i++) {
            h = 31 * h + val[i];
        }
        return h;
    }

    private static class DirectoryFilter implements PathFilter {
        public boolean accept(Path path, boolean dir) {
            return dir;
        }
    }

    private class HashFilter implements PathFilter {
        PathFilter typeFilter;
        Path parent;

        HashFilter(PathFilter typeFilter, Path parent) {
            this.typeFilter = typeFilter;
            this.parent = parent;
        }

        /**
         * Rejects files sitting in a bucket their name doesn't hash to, as well as non-hashed
         * names found inside subdirectories.
         */
        public boolean accept(Path path, boolean dir) {
            return typeFilter.accept(path, dir) && makeChild(parent, path.getName()).equals(path);
        }
    }
}
