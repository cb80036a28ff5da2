/*
 * Static helpers over Table models: copying one table's columns, primary keys, unique constraints
 * and named indices onto another, reading single-key and foreign-key column names, building an
 * enum value comment, and ordering tables so that each follows the tables its foreign keys
 * reference. For ordering, reorderTables feeds each table to orderTable. A table whose references
 * are not yet placed is parked in a map under the first missing master. Placing a master releases
 * its waiting tables in a cascade through onTableOrdered. Entries still parked at the end cause an
 * error report and an exception.
 */
package com.ixretia.platform.rdbms.design.model.util;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// ---------------------------------------------------------------- TableUtil

public class TableUtil {

    // ------------------------------------------------------ Public

    public static void mergeAppendTable(Table targetTable, Table sourceTable) {
        // Source columns are added after the target's existing columns, keeping source order.
        mergeTableInternal(targetTable, sourceTable, false);
    }

    public static void mergePrependTable(Table targetTable, Table sourceTable) {
        mergeTableInternal(targetTable, sourceTable, true);
    }

    /**
     * Returns null when there is no primary key and the name when there is exactly one. A
     * composite key throws a RuntimeException with a bundled message.
     */
    public static String getSinglePrimaryKeyColumnName(Table table) {
        List primaryKeyColumnNames = table.getPrimaryKeyColumnNames();
        if (primaryKeyColumnNames == null || primaryKeyColumnNames.size() <= 0) {
            return null;
        }
        if (primaryKeyColumnNames.size() != 1) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.util.TableUtil.singlePrimaryKeyExpected"));
        }
        return (String) primaryKeyColumnNames.get(0);
    }


    /**
     * Returns the first column of fkTable, in column order, whose foreign key targets pkTable's
     * exact name, or null if there is none. A second foreign key to the same table is never
     * reached.
     */
    public static String getFkColumnNameTableToTable(Table pkTable, Table fkTable) {
        String pkTableName = pkTable.getName();
        // find the foreign key for fkTable
        for (Iterator iter = fkTable.getColumns().iterator(); iter.hasNext();) {
            Column column = (Column) iter.next();
            ColumnSelector fk = column.getForeignKey();
            if (fk != null) {
                if (fk.getTargetTableName().equals(pkTableName)) {
                    return column.getName();
                }
            }
        }
        return null;
    }



    private static void mergeTableInternal(Table targetTable, Table sourceTable, boolean prepend) {
        List sourceColumns = new ArrayList(sourceTable.getColumns());
        // Prepending each column in reversed order leaves the block in source order. For source
        // (a, b) and target (x), b is prepended and then a, giving (a, b, x).
        if (prepend) {
            Collections.reverse(sourceColumns);
        }
        for (Iterator iter = sourceColumns.iterator(); iter.hasNext();) {
            Column column = (Column) iter.next();
            Datatype type = column.getType();
            // Enum types are cloned so the new column gets its own enum instance. Other datatypes
            // are passed on as the same object.
            if (type instanceof Datatype.Enum) {
                // clone enum
                type = (Datatype) type.clone();
            }

            Column newColumn;
            if (prepend) {
                newColumn = targetTable.prependColumn(column.getName(), type,
                        column.isNotNull());
            } else {
                newColumn = targetTable.addColumn(column.getName(), type,
                        column.isNotNull());
            }

            if (column.getForeignKey() != null) {
                newColumn.setForeignKey(column.getForeignKey());
            }

            if (column.getComments() != null) {
                for (int i = 0; i < column.getComments().length; i++) {
                    String comment = column.getComments()[i];
                    newColumn.addComment(comment);
                }
            }
        }

        // Source key names are appended to the target's list in source order with no duplicate
        // check, so a name already in the target appears twice.
        List primaryKeyColumnNames = sourceTable.getPrimaryKeyColumnNames();
        if (primaryKeyColumnNames != null && primaryKeyColumnNames.size() > 0) {
            List dstPkColumnNames = targetTable.getPrimaryKeyColumnNames();
            // If the target has no key list yet, an empty list sized to the source is set first so
            // that the addAll below has a list to work on.
            if (dstPkColumnNames == null) {
                targetTable.setPrimaryKeys(new ArrayList(primaryKeyColumnNames.size()));
            }
            //no merging!!!!
            targetTable.getPrimaryKeyColumnNames().addAll(primaryKeyColumnNames);
        }

        List uniqueConstraints = sourceTable.getUniqueConstraints();
        for (Iterator iter = uniqueConstraints.iterator(); iter.hasNext();) {
            // Each constraint's column list is copied into a new ArrayList before it is added.
            List uniqueConstraint = new ArrayList((List) iter.next());
            targetTable.addUniqueConstraint(uniqueConstraint);
        }

        Map namedIndices = sourceTable.getNamedIndices();
        // A null index map is skipped. Each index is registered on the target under its original
        // name with its column names and type.
        if (namedIndices != null) {
            for (Iterator iter = namedIndices.entrySet().iterator(); iter.hasNext();) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                Index index = (Index) mapEntry.getValue();
                targetTable.setNamedIndex(
                        (String) mapEntry.getKey(),
                        index.getColumnNames(),
                        index.getType()
                );
            }
        }
    }


    /**
     * Sorts the values by natural order, so they must be mutually comparable Strings, then joins
     * them with ", " after a fixed prefix. For {"b", "a"} the result is "available values: a, b".
     * An empty set yields the prefix alone.
     */
    public static String createEnumComment(Set enumValues) {
        StringBuffer sb = new StringBuffer("available values: ");
        List list = new LinkedList(enumValues);
        Collections.sort(list);
        Iterator iter = list.iterator();
        if (iter.hasNext()) {
            sb.append((String) iter.next());
            while (iter.hasNext()) {
                String enumValue = (String) iter.next();
                sb.append(", " + enumValue);
            }
        }
        return sb.toString();
    }


    //reorders tables according to their dependencies
    public static List reorderTables(List tables) {
        // existingTableNames holds the names already placed in retVal. postponedTables maps a
        // missing master table name to the tables waiting on it.
        Set existingTableNames = new HashSet();
        List retVal = new ArrayList(tables.size());
        Map postponedTables = new HashMap();

        for (Iterator iter = tables.iterator(); iter.hasNext();) {
            Table table = (Table) iter.next();
            // Example: for input [B referencing A, A], B is parked under A. Placing A then
            // releases B, giving [A, B].
            orderTable(table, existingTableNames, postponedTables, retVal);
        }

        // Leftover entries mean some referenced table was never placed, either because it is
        // absent from the input or because of a reference cycle. The waiting tables are printed to
        // stderr before the exception is thrown.
        if (!postponedTables.isEmpty()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.util.TableUtil.tableDependencies"));
            for (Iterator iter = postponedTables.entrySet().iterator(); iter.hasNext();) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.util.TableUtil.masterTable",
                                     mapEntry.getKey()));
                List depTables = (List) mapEntry.getValue();
                for (Iterator iterator = depTables.iterator(); iterator.hasNext();) {
                    Table depTable = (Table) iterator.next();
                    System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.util.TableUtil.dependingTable",
                                     depTable.getName()));
                }

            }

            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.util.TableUtil.tableDependencies"));
        }
        return retVal;
    }

    // -------------------------------------------------- Private Methods

    private static void orderTable(Table table,
        Set existingTableNames,
        Map tableDependMap,
        List tableList) {
        String tableName = table.getName();
        if (checkTableDependencies(table, existingTableNames, tableDependMap)) {
            tableList.add(table);
            existingTableNames.add(tableName);

            // The returned names act as a queue. For the head, its own waiters are released and
            // appended, its map entry is dropped, and then it is removed. This continues until no
            // newly placed table has waiters left.
            List orderedTableNames = onTableOrdered(tableName, existingTableNames, tableDependMap, tableList);
            while (orderedTableNames != null && !orderedTableNames.isEmpty()) {
                String aTableName = (String) orderedTableNames.get(0);
                List newDumpedTables = onTableOrdered(aTableName, existingTableNames, tableDependMap, tableList);
                if (newDumpedTables != null) {
                    orderedTableNames.addAll(newDumpedTables);
                }
                tableDependMap.remove(aTableName);
                orderedTableNames.remove(0);
            }
            // This table's waiters have all been handled. Any waiter still missing another master
            // was re-filed under that master by checkTableDependencies, so removing this entry
            // loses nothing.
            tableDependMap.remove(tableName);
        }
    }

    private static List onTableOrdered(String orderedTableName, Set existingTableNames, Map tableDependMap, List tableList) {
        List dependentTables = (List) tableDependMap.get(orderedTableName);
        List orderedTableNames = new LinkedList();
        if (dependentTables != null) {
            for (Iterator iter = dependentTables.iterator(); iter.hasNext();) {
                Table dependentTable = (Table) iter.next();
                // The table just placed is already in existingTableNames, so a dependent that
                // still fails is filed under a different master. The list being iterated is
                // therefore not modified.
                if (checkTableDependencies(dependentTable, existingTableNames, tableDependMap)) {
                    String depTableName = dependentTable.getName();
                    tableList.add(dependentTable);
                    existingTableNames.add(depTableName);
                    orderedTableNames.add(depTableName);
                }
            }
        }

        // Returns null rather than an empty list. Both callers check for null before using the
        // result.
        return orderedTableNames.size() > 0 ? orderedTableNames : null;
    }


    /**
     * Returns true only when every referenced table is already placed or is the table itself.
     * Otherwise the table is filed under the first unplaced master in column order. Example: C
     * references A and B, only A is placed, so C is filed under B.
     */
    private static boolean checkTableDependencies(Table table, Set existingTableNames, Map tableDependMap) {
        List referencedTables = getReferencedTableNames(table);
        String tableName = table.getName();
        boolean depsOk = true;
        if (referencedTables != null) {
            for (Iterator iterator = referencedTables.iterator(); iterator.hasNext();) {
                String refTableName = (String) iterator.next();
                //if referenced table is not ordered yet (self-reference is ignored)
                if (!existingTableNames.contains(refTableName) && !refTableName.equals(tableName)) {
                    depsOk = false;
                    List postponedTableList = (List) tableDependMap.get(refTableName);
                    if (postponedTableList == null) {
                        postponedTableList = new LinkedList();
                        tableDependMap.put(refTableName, postponedTableList);
                    }
                    //add the dependend table to the list by the master table, if not yet added
                    if (!postponedTableList.contains(table)) {
                        postponedTableList.add(table);
                    }
                    // only the first missing master table is recorded
                    break;
                }
            }
        }
        return depsOk;
    }


    /**
     * Returns one entry per foreign-key column in column order, keeping duplicates, or null when
     * there are none.
     */
    private static List getReferencedTableNames(Table table) {
        List retVal = new LinkedList();
        for (Iterator iter = table.getColumns().iterator(); iter.hasNext();) {
            Column column = (Column) iter.next();
            ColumnSelector foreignKey = column.getForeignKey();
            if (foreignKey != null) {
                retVal.add(foreignKey.getTargetTableName());
            }
        }
        return retVal.size() > 0 ? retVal : null;
    }

}
