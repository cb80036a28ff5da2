/*
 * Keeps one table of a design model in memory: an ordered column list, primary-key column names,
 * unique constraints as lists of column names, named indices in insertion order, properties,
 * multi-properties and comments. Column names are unique per table, enforced by addColumn and
 * prependColumn through getColumnRepr, and a unique constraint must name existing columns when it
 * is added. Removing a column is refused while it belongs to a unique constraint or the primary
 * key. Getters hand out the internal collections themselves, so callers share state with the
 * table.
 */
package com.ixretia.platform.rdbms.design.model.structures.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.wrapper.TableWrapper;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TableImpl implements Table {

    private final String name;
    /**
     * A linked list lets prependColumn insert at the front; lookup by name is a linear scan in
     * getColumn.
     */
    private final List /*<ColumnImpl>*/ columns;
    private final List /*<List<String>>*/ uniqueColumnNames;
    /**
     * Stays null until setPrimaryKeys or addPrimaryKeyColumn runs; hasPrimaryKey treats null and
     * empty alike.
     */
    private List /*<String>*/ primaryKeyColumnNames;
    /**
     * LinkedHashMap keeps insertion order, so iterating properties, indices and multi-properties
     * follows the order in which they were first set.
     */
    private Map properties = new LinkedHashMap(); //Map<String,Object>
    private Map indices = new LinkedHashMap();//Map<String, Index>
    private Map multiproperties = new LinkedHashMap();

    private List /* <String> */ comments;
    private boolean deprecated;

    private String pkConstraintName;

    public List getColumns() {
        return columns;
    }

    public String getPkConstraintName() {
        return pkConstraintName;
    }

    public void setPkConstraintName(String pkConstraintName) {
        this.pkConstraintName = pkConstraintName;
    }

    public Column addColumn(String columnName, Datatype columnType, boolean notNull) {
        Column column = getColumnRepr(columnName, columnType, notNull);
        columns.add(column);
        return column;
    }

    public Column prependColumn(String columnName, Datatype columnType, boolean notNull) {
        Column column = getColumnRepr(columnName, columnType, notNull);
        columns.add(0, column);
        return column;

    }

    /**
     * Checks uniqueness by exact, case-sensitive name through getColumn and throws
     * IllegalStateException naming the table and column; otherwise it only builds the ColumnImpl,
     * leaving placement to the caller.
     */
    private Column getColumnRepr(String columnName, Datatype columnType, boolean notNull) {
        if (getColumn(columnName) == null) {
            return new ColumnImpl(columnName, columnType, notNull);
        } else {
            throw new IllegalStateException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.impl.TableImpl.tableContainsColumn",
                            new String[] {getName(), columnName}));
        }
    }

    public String getName() {
        return name;
    }

    public List getPrimaryKeyColumnNames() {
        return primaryKeyColumnNames;
    }

    /**
     * Stores the given list itself, so later addPrimaryKeyColumn calls append to that same list.
     */
    public void setPrimaryKeys(List primaryKeyColumnNames) {
        this.primaryKeyColumnNames = primaryKeyColumnNames;
    }

    /**
     * Does not check that the column exists or that it is not already in the key.
     */
    public void addPrimaryKeyColumn(String columnName) {
        if (primaryKeyColumnNames == null) {
            primaryKeyColumnNames = new LinkedList();
        }
        primaryKeyColumnNames.add(columnName);
    }


    public TableImpl(String name) {
        this.name = name;
        columns = new LinkedList();
        uniqueColumnNames = new LinkedList();
    }

    public Column getColumn(String columnName) {
        Iterator iter = columns.iterator();
        while (iter.hasNext()) {
            Column column = (Column) iter.next();
            if (column.getName().equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return columns.isEmpty();
    }

    /**
     * The identity hash tells apart distinct instances that share a name.
     */
    public String toString() {
        return "TableImpl@"+System.identityHashCode(this)+":"+name;
    }

    /**
     * Builds an empty TableImpl and lets TableUtil.mergeAppendTable copy this table into it
     * through a wrapper whose setNamedIndex filters by index type; the result carries newName.
     */
    public Table clone(String newName) {
        TableImpl retVal = new TableImpl(newName);
        TableWrapper wrpr = new TableWrapper(retVal) {
           public void setNamedIndex(String indexName, List indexColumns, int indexType) {
               // indices of type 2 are not copied into the clone
               if (indexType != Index.TYPE_FULLTEXT) {
                   super.setNamedIndex(indexName, indexColumns, indexType);
               }
           }
        };
        TableUtil.mergeAppendTable(wrpr, this);
        return retVal;
    }

    public void addProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }


    /**
     * Returns null, not an empty array, before the first addComment.
     */
    public String[] getComments() {
        if (comments == null) {
            return null;
        } else {
            return (String[]) comments.toArray(DecompositionConstants.EMPTY_STRING_ARRAY);
        }
    }

    public void addComment(String comment) {
        if (comments == null) {
            comments = new ArrayList /* <String> */(3);
        }
        comments.add(comment);
    }

    /**
     * Compares by content against any Table: unique constraints and columns each by containment in
     * both directions, so order is ignored and [a, b] matches [b, a]; the name exactly;
     * primary-key names by two-way containment, with null matching only null; and named indices
     * with Map.equals, which compares Index values by equals. Properties, comments, the deprecated
     * flag and the key constraint name are not compared.
     */
    public boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (o2 instanceof Table) {
            Table op2 = (Table) o2;
            List columns2 = op2.getColumns();
            String name2 = op2.getName();
            List primaryKeyColumnNames2 = op2.getPrimaryKeyColumnNames();

            List myColumns = getColumns();
            String myName = getName();
            List myPrimaryKeyColumnNames = getPrimaryKeyColumnNames();
            List myUniqueConstraints = getUniqueConstraints();

            return listContainsAllSublists(myUniqueConstraints, op2.getUniqueConstraints()) &&
                    listContainsAllSublists(op2.getUniqueConstraints(), myUniqueConstraints) &&
                    columns2.containsAll(myColumns) &&
                    myColumns.containsAll(columns2) &&
                    myName.equals(name2) &&
                    (
                            ((primaryKeyColumnNames2 == null) && (myPrimaryKeyColumnNames == null)) ||
                            ((primaryKeyColumnNames2 != null) && (myPrimaryKeyColumnNames != null) &&
                                    primaryKeyColumnNames2.containsAll(myPrimaryKeyColumnNames) &&
                                    myPrimaryKeyColumnNames.containsAll(primaryKeyColumnNames2))
                          ) &&
                    (getNamedIndices().equals(op2.getNamedIndices()));
        }
        return false;
    }

    /**
     * Returns true when every sublist of list1 has an equal sublist somewhere in list2, using
     * List.equals, so order inside each sublist matters; an empty list1 gives true. The equals
     * method calls it in both directions.
     */
    public boolean listContainsAllSublists(List list1, List list2) {
        Iterator iter = list1.iterator();
        while (iter.hasNext()) {
            List list1subList = (List) iter.next();
            boolean found = false;
            Iterator iterator = list2.iterator();
            while (iterator.hasNext()) {
                List list2subList = (List) iterator.next();
                if (list1subList.equals(list2subList)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }


    /**
     * Checks every name before storing, so a list naming a missing column throws
     * IllegalStateException and adds nothing; the list itself is stored, not a copy.
     */
    public void addUniqueConstraint(List uniqueColumnNamesToAdd) {
        Iterator iter = uniqueColumnNamesToAdd.iterator();
        while (iter.hasNext()) {
            String columnName = (String) iter.next();
            if (getColumn(columnName) == null) {
                throw new IllegalStateException(
                        RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.impl.TableImpl.nonExistingColumn",columnName
                        ));
            }
        }

        uniqueColumnNames.add(uniqueColumnNamesToAdd);        
    }

    public List getUniqueConstraints() {
        return uniqueColumnNames;
    }

    public boolean hasPrimaryKey() {
        return (primaryKeyColumnNames != null && primaryKeyColumnNames.size() > 0);
    }

    /**
     * Reads primaryKeyColumnNames without a null check, so a key list must have been set first.
     * Iterator removal keeps the column walk valid while key columns are dropped; each dropped key
     * column is then checked against the unique constraints, and one that appears there raises a
     * RuntimeException.
     */
    public void removePrimaryKeyColumns() {
        Iterator iter = columns.iterator();
        while (iter.hasNext()) {
            Column column = (Column) iter.next();
            String pkColumnName = column.getName();
            if (primaryKeyColumnNames.contains(pkColumnName)) {
                iter.remove();

                Iterator iterator = uniqueColumnNames.iterator();
                while (iterator.hasNext()) {
                    List uniqueColumns = (List) iterator.next();
                    if (uniqueColumns.contains(pkColumnName)) {
                        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.impl.TableImpl.removePrimaryKey"));
                    }
                }
            }
        }
        // Clears the list in place rather than nulling it, so hasPrimaryKey turns false and any
        // caller holding the list sees it empty.
        primaryKeyColumnNames.clear();
    }

    public Map getProperties() {
        return properties;    
    }

    public Map getMultiProperties() {
        return multiproperties;
    }

    /**
     * Both refusal checks run before any removal, so a refused column stays in place; returns
     * false when no column has that name, and removes only the first match.
     */
    public boolean removeColumn(String columnName) {
        //check if the column name is not part of the pk.. or unique index

        Iterator iterator = uniqueColumnNames.iterator();
        while (iterator.hasNext()) {
            List uniqueColumns = (List) iterator.next();
            if (uniqueColumns.contains(columnName)) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.impl.TableImpl.removeColumn"));
            }
        }
        if (primaryKeyColumnNames != null && primaryKeyColumnNames.contains(columnName)) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.impl.TableImpl.removeColumn"));
        }
        
        Iterator iter = columns.iterator();
        while (iter.hasNext()) {
            Column column = (Column) iter.next();
            if (column.getName().equals(columnName)) {
                iter.remove();
                return true;
            }
        }
        return false;
    }

    public void addMultiProperty(String key, Object value) {
        LinkedList pty = (LinkedList) multiproperties.get(key);
        if (pty == null) {
            pty = new LinkedList();
            multiproperties.put(key, pty);
        }
        if (!pty.contains(value)) {
            pty.add(value);
        }
    }

    public List getMultiProperty(String key) {
        return (List) multiproperties.get(key);    
    }

    public Index getIndex(String indexName) {
        return (Index) indices.get(indexName);
    }

    public Map getNamedIndices() {
        return indices;
    }

    /**
     * Replaces any earlier index of the same name; a replaced entry keeps its original position in
     * the map's iteration order.
     */
    public void setNamedIndex(String indexName, List columnNames, int indexType) {
        indices.put(indexName, new IndexImpl(indexName, columnNames, indexType));
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
        
    }

    public boolean isDeprecated() {
        return deprecated;
    }
}
