/*
 * Forwards each Table call to one wrapped Table and adds no behaviour of its own. This covers
 * columns, primary key, unique constraints, named indexes, properties, comments, deprecation and
 * the primary key constraint name. TableReadOnly extends it and overrides only the calls it
 * restricts or wraps; the rest it inherits from here. Values and collections come back exactly as
 * the delegate returns them. The delegate is fixed at construction.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.utils.Validator;

import java.util.List;
import java.util.Map;

/**
 * Represents table wrapper delegating all calls to delegate.
 */
public class TableWrapper implements Table {

    /**
     * The table every call is forwarded to; final, so a wrapper always stands for the same
     * underlying table.
     */
    private final Table delegate;

    public TableWrapper(Table delegate) {
        // The delegate is checked once here with Validator.notNull; the forwarding methods below
        // do no null checks of their own.
        Validator.notNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public Column addColumn(String columnName, Datatype columnType, boolean notNull) {
        return delegate.addColumn(columnName, columnType, notNull);
    }

    public void addPrimaryKeyColumn(String columnName) {
        delegate.addPrimaryKeyColumn(columnName);
    }

    public void addProperty(String key, Object value) {
        delegate.addProperty(key, value);
    }

    public Table clone(String newName) {
        // The cloned table is the delegate's result, returned as is rather than wrapped in a
        // TableWrapper.
        return delegate.clone(newName);
    }

    public Column getColumn(String columnName) {
        // Returns the delegate's Column unwrapped, whatever it returns for an unknown name.
        return delegate.getColumn(columnName);
    }

    public List getColumns() {
        return delegate.getColumns();
    }

    public String getName() {
        return delegate.getName();
    }

    public List getPrimaryKeyColumnNames() {
        return delegate.getPrimaryKeyColumnNames();
    }

    public Object getProperty(String key) {
        return delegate.getProperty(key);
    }

    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public Column prependColumn(String columnName, Datatype columnType, boolean notNull) {
        return delegate.prependColumn(columnName, columnType, notNull);
    }

    public void setPrimaryKeys(List primaryKeyColumnNames) {
        delegate.setPrimaryKeys(primaryKeyColumnNames);
    }

    public String toString() {
        // Forwarded so that a wrapper prints exactly as the table it wraps.
        return delegate.toString();
    }

    public void addComment(String comment) {
        delegate.addComment(comment);
    }

    public String[] getComments() {
        return delegate.getComments();
    }

    public void addUniqueConstraint(List uniqueColumnNames) {
        delegate.addUniqueConstraint(uniqueColumnNames);
    }

    public List getUniqueConstraints() {
        return delegate.getUniqueConstraints();
    }

    public boolean hasPrimaryKey() {
        return delegate.hasPrimaryKey();
    }

    public void removePrimaryKeyColumns() {
        delegate.removePrimaryKeyColumns();
    }

    public Map getProperties() {
        return delegate.getProperties();
    }

    public boolean removeColumn(String columnName) {
        return delegate.removeColumn(columnName);
    }

    public void addMultiProperty(String key, Object value) {
        delegate.addMultiProperty(key, value);
    }

    public List getMultiProperty(String key) {
        return delegate.getMultiProperty(key);
    }

    public Map getMultiProperties() {
        return delegate.getMultiProperties();
    }

    public Index getIndex(String indexName) {
        // Returns the delegate's Index unwrapped. TableReadOnly overrides this to add the
        // IndexReadOnly wrapper.
        return delegate.getIndex(indexName);
    }

    public Map getNamedIndices() {
        return delegate.getNamedIndices();
    }

    public void setNamedIndex(String indexName, List indexColumns, int indexType) {
        // Takes the index name, its columns and an int type, and forwards all three unchanged.
        delegate.setNamedIndex(indexName, indexColumns, indexType);
    }

    public boolean isDeprecated() {
        return delegate.isDeprecated();
    }

    public void setDeprecated(boolean deprecated) {
        delegate.setDeprecated(deprecated);
    }

    public String getPkConstraintName() {
        // The primary key constraint name is held by the delegate; this wrapper stores nothing
        // itself.
        return delegate.getPkConstraintName();
    }

    public void setPkConstraintName(String pkConstraintName) {
        delegate.setPkConstraintName(pkConstraintName);
    }
}
