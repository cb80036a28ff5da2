/*
 * Declares the operations on one table of a relational schema design: its columns, primary key and
 * key constraint name, unique constraints, named indices, single and multi-valued properties,
 * comments and a deprecated flag. Collections are exposed as raw List and Map types, so element
 * types are fixed only by implementations such as TableImpl.
 */
package com.ixretia.platform.rdbms.design.model.structures;

import java.util.List;
import java.util.Map;

public interface Table {

    @SuppressWarnings({ "unchecked" })public List getColumns();

    public Column addColumn(String columnName, Datatype columnType, boolean notNull);

    /**
     * In TableImpl this inserts the new column at position 0, while addColumn appends it at the
     * end; both reject a name that is already present.
     */
    public Column prependColumn(String columnName, Datatype columnType, boolean notNull);

    public String getName();

    public boolean removeColumn(String columnName);

    public boolean isDeprecated();

    public void setDeprecated(boolean deprecated);

    @SuppressWarnings({ "unchecked" })public List getPrimaryKeyColumnNames();

    @SuppressWarnings({ "unchecked" })public void setPrimaryKeys(List primaryKeyColumnNames);

    public void addPrimaryKeyColumn(String columnName);

    public boolean hasPrimaryKey();

    public void removePrimaryKeyColumns();

    public Column getColumn(String columnName);

    public boolean isEmpty();

    public String toString();

    /**
     * Copies this table under newName; in TableImpl the copy is filled by merging this table into
     * a fresh one, with full-text indices left out.
     */
    public Table clone(String newName);

    public String getPkConstraintName();

    public void setPkConstraintName(String pkConstraintName);

    public void addProperty(String key, Object value);

    public Object getProperty(String key);

    @SuppressWarnings({ "unchecked" })public void addMultiProperty(String key, Object value);

    @SuppressWarnings({ "unchecked" })public List getMultiProperty(String key);

    @SuppressWarnings({ "unchecked" })public Map getMultiProperties();

    @SuppressWarnings({ "unchecked" })public Map getProperties();

    @SuppressWarnings({ "unchecked" })public String[] getComments();

    public void addComment(String comment);

    public void addUniqueConstraint(List uniqueColumnNames);

    @SuppressWarnings({ "unchecked" })public List /*<List<String>>*/ getUniqueConstraints();

    @SuppressWarnings({ "unchecked" })public Map getNamedIndices();

    public Index getIndex(String indexName);

    /**
     * In TableImpl a second call with the same indexName replaces the earlier index.
     */
    @SuppressWarnings({ "unchecked" })public void setNamedIndex(String indexName, List indexColumns, int indexType);

}
