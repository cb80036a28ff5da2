/*
 * Stores each child directly under its parent by its own name, so storage paths mirror the image
 * tree.
 */
package com.hp.ixretia.soa.image.impl;

import com.hp.ixretia.soa.image.ImageEntry;
import com.hp.ixretia.soa.image.Layout;
import com.hp.ixretia.soa.image.Path;
import com.hp.ixretia.soa.image.PathFilter;
import com.hp.ixretia.soa.image.Storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every entry is stored directly under its parent, under its own name.
 */
class FlatLayout implements Layout {

    public Path makeChild(Path parent, String child) {
        return new Path(parent, child);
    }

    /**
     * All entries are built at once from one listing, so later storage changes don't show in the
     * returned iterator.
     */
    public <T extends ImageEntry> Iterator<T> createIterator(Storage storage, Path parent, PathFilter filter, FileGet<T> getter) {
        List<T> entries = new ArrayList<T>();
        for (Path p : storage.listPaths(parent, filter)) {
            entries.add(getter.get(p));
        }
        return entries.iterator();
    }
}
