/*
 * Presents a Table as read-only by overriding TableWrapper. Reads pass through, the mutators it
 * overrides throw UnsupportedOperationException with a bundle message, and returned lists and maps
 * are wrapped in unmodifiable views. Columns and indexes are handed out wrapped in ColumnReadOnly
 * and IndexReadOnly, so the restriction reaches them too. getColumns builds its wrapped list once
 * and caches it, while getColumn and getIndex wrap afresh on every call.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents readonly view of table.
 */
public class TableReadOnly extends TableWrapper {

    /**
     * Built by getColumns on its first call and reused afterwards; null means not built yet.
     * Columns added to or removed from the delegate after that first call do not change this list.
     */
    private List cachedReadOnlyColumns;

    public TableReadOnly(Table delegate) {
        super(delegate);
    }

    public Column addColumn(String columnName, Datatype columnType, boolean notNull) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public void addPrimaryKeyColumn(String columnName) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public void addProperty(String key, Object value) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    /**
     * Returns whatever the delegate's clone returns, without wrapping it in a read-only view.
     */
    public Table clone(String newName) {
        return super.clone(newName);
    }

    public Column getColumn(String columnName) {
        // The delegate's result goes straight into ColumnReadOnly, whose inherited constructor
        // passes it to Validator.notNull. Unlike getIndex, this method has no null branch.
        return new ColumnReadOnly(super.getColumn(columnName));
    }

    /**
     * Synchronized so that concurrent first calls cannot each build and store a separate list.
     */
    public synchronized List getColumns() {
        if (cachedReadOnlyColumns == null) {
            List list = super.getColumns();
            // Filled in the delegate's order. For example, columns id, name and created come back
            // as three ColumnReadOnly wrappers in that same order.
            cachedReadOnlyColumns = new ArrayList(list.size());
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                cachedReadOnlyColumns.add(new ColumnReadOnly((Column) iter.next()));
            }
            // The finished list is made unmodifiable, so add or remove on the returned list throws
            // UnsupportedOperationException.
            cachedReadOnlyColumns = Collections.unmodifiableList(cachedReadOnlyColumns);
        }
        return cachedReadOnlyColumns;
    }

    public String getName() {
        return super.getName();
    }

    public List getPrimaryKeyColumnNames() {
        List primaryKeyColumnNames = super.getPrimaryKeyColumnNames();
        // The null check keeps a table without a primary key list returning null, as the delegate
        // does. Without it, Collections.unmodifiableList would throw NullPointerException.
        if (primaryKeyColumnNames != null) {
            return Collections.unmodifiableList(primaryKeyColumnNames);
        }
        return null;
    }

    public Object getProperty(String key) {
        return super.getProperty(key);
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public Column prependColumn(String columnName, Datatype columnType, boolean notNull) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public void setPrimaryKeys(List primaryKeyColumnNames) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    /**
     * Forwarded so the read-only view prints the same as the wrapped table.
     */
    public String toString() {
        return super.toString();
    }

    public void addComment(String comment) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public String[] getComments() {
        return super.getComments();
    }

    public void addUniqueConstraint(List uniqueColumnNames) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public List getUniqueConstraints() {
        // Only the outer list is made unmodifiable; its elements are returned as the delegate
        // holds them.
        return Collections.unmodifiableList(super.getUniqueConstraints());
    }

    public boolean hasPrimaryKey() {
        return super.hasPrimaryKey();
    }

    public void removePrimaryKeyColumns() {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public Map getProperties() {
        // The unmodifiable views returned here and below read through to the delegate's
        // collections instead of copying them.
        return Collections.unmodifiableMap(super.getProperties());
    }

    public boolean removeColumn(String columnName) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public void addMultiProperty(String key, Object value) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    public List getMultiProperty(String key) {
        return Collections.unmodifiableList(super.getMultiProperty(key));
    }

    public Map getMultiProperties() {
        return Collections.unmodifiableMap(super.getMultiProperties());
    }

    public void setNamedIndex(String indexName, List columnNames) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.TableReadOnly.modificationsTable"));
    }

    /**
     * A null index from the delegate is passed through rather than wrapped.
     */
    public Index getIndex(String indexName) {
        Index index = super.getIndex(indexName);
        if (index == null) {
            return null;
        }
        // Each call builds a new IndexReadOnly, whose column name list is in turn unmodifiable.
        return new IndexReadOnly(index);
    }

    public Map getNamedIndices() {
        // Only the map is made unmodifiable; its values are the delegate's own Index objects, not
        // IndexReadOnly wrappers.
        return Collections.unmodifiableMap(super.getNamedIndices());
    }
}
