/*
 * Stands in for a real database by printing each insert, update and delete to standard output
 * instead of running SQL. Inserts and updates read three parallel arrays of values, names and
 * types by a shared index, while deletes walk a chain of table nodes from a child up to its root.
 */
package com.ixretia.platform.rdbms.design.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

public class FakeRdbDriver implements RdbDriver {

    public void insertData(String tableName, Object[] columnValues,
            String[] columnNames, Datatype[] columnTypes) {
        //some inserting into table
        System.out.println("INSERT INTO " + tableName + ":");
        // columnValues sets the loop bound, so columnNames and columnTypes must be at least as
        // long, and each type must be non-null because its name is printed directly.
        for (int i = 0; i < columnValues.length; i++) {
            Object columnValue = columnValues[i];
            String columnName = columnNames[i];
            Datatype columnType = columnTypes[i];

            System.out.println("\t" + columnName +
                    ": " + columnValue +
                    " (" + columnType.getName() + ")");
        }
        System.out.println();
    }

    public void updateData(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) {
        Object keyValue = columnValues[keyIndex];
        String keyColumnName = columnNames[keyIndex];
        Datatype keyType = columnTypes[keyIndex];
        System.out.println("UPDATE " + tableName + " WHERE " + keyColumnName + " = " + keyValue + " (" + keyType.getName() + ") SET: ");
        for (int i=0; i<columnValues.length; i++) {
            // The key column is already shown in the WHERE part above, so it is skipped here; a
            // null type prints as null.
            if (i == keyIndex) {
                continue;
            }
            Object columnValue = columnValues[i];
            String columnName = columnNames[i];
            Datatype columnType = columnTypes[i];

            System.out.println("\t" + columnName +
                    ": " + columnValue +
                    " (" + (columnType != null ? columnType.getName() : null) + ")");

        }
        System.out.println();
    }

    public void deleteData(TableNode childNode, long keyValue) throws RepositoryException {
        System.out.print("DELETE FROM ");
        String pkColumnName = null;
        // The do-while prints the starting node even when it has no parent, then follows
        // getParentNode() until null; for a child under one root this prints the child with its pk
        // and fk and an arrow, then the root.
        do {
            pkColumnName = childNode.getPkColumnName();
            String fkColumnName = childNode.getFkColumnName();
            System.out.print(childNode.getTableName() +
                    (pkColumnName != null ? "[" + pkColumnName +"] " : "") +
                    (fkColumnName != null ? " (" + fkColumnName + ") -> " : "")
                            );
            //goto next
            childNode = childNode.getParentNode();
        } while (childNode != null);
        System.out.println();
        // pkColumnName now holds the value from the last node visited, the root, and prints as
        // null if that node has none.
        System.out.println("WHERE " + pkColumnName + " = " + keyValue);
        System.out.println();
    }

}
