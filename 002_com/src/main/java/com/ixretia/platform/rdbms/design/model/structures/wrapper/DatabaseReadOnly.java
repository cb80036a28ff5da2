/*
 * Presents a Database as read-only. Name and property reads pass through DatabaseWrapper. Each
 * call that would add, create, remove or rename throws UnsupportedOperationException with a bundle
 * message. Tables handed out are wrapped in TableReadOnly, so the same restriction applies to each
 * table. getTables builds its wrapped list once and caches it, while getTable builds a fresh
 * TableReadOnly on every call.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a readonly view of <code>com.ixretia.platform.rdbms.design.model.structures.Database</code>.
 */
public class DatabaseReadOnly extends DatabaseWrapper {

    /**
     * Filled lazily by getTables and reused afterwards; null means the list has not been built
     * yet. Once built, its membership is fixed as of that first call, though each element still
     * forwards to its live table.
     */
    private List cachedReadOnlyTables;

    public DatabaseReadOnly(Database database) {
        super(database);
    }

    public void addProperty(String key, Object value) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.modificationsDatabase"));
    }

    public Table addTable(String tableName) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.modificationsDatabase"));
    }

    public void addTable(Table table) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.modificationsDatabase"));
    }

    public String getName() {
        return super.getName();
    }

    public Table newTable(String tableName) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.modificationsDatabase"));
    }

    public Object getProperty(String key) {
        return super.getProperty(key);
    }

    /**
     * A missing table is an error here rather than a null result. A null from the delegate becomes
     * an IllegalArgumentException whose bundle message is formatted with the requested name.
     */
    public Table getTable(String tableName) {
        Table delegate = super.getTable(tableName);
        if (delegate == null) {
            throw new IllegalArgumentException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.tableNotFound", tableName));
        }
        // A new wrapper is made on every call, so two lookups of the same name return distinct
        // objects, and neither is one of those cached by getTables.
        return new TableReadOnly(delegate);
    }

    /**
     * Synchronized so that two threads calling this at the same time cannot both see a null cache
     * and each build its own list.
     */
    public synchronized List getTables() {
        if (cachedReadOnlyTables == null) {
            List list = super.getTables();
            // Sized to the delegate's list and filled in the same order. For example, a delegate
            // with three tables gives a three-element list of TableReadOnly in that order.
            cachedReadOnlyTables = new ArrayList(list.size());
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                cachedReadOnlyTables.add(new TableReadOnly((Table) iter.next()));
            }
            // The finished list is made unmodifiable, so add or remove on the returned list throws
            // UnsupportedOperationException.
            cachedReadOnlyTables = Collections.unmodifiableList(cachedReadOnlyTables);
        }
        return cachedReadOnlyTables;
    }

    public boolean removeTable(String tableName) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.modificationsDatabase"));
    }

    public void setName(String name) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly.modificationsDatabase"));
    }

}
