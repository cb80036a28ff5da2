/*
 * Keeps the tables of one database design both in a list, which fixes their order, and in a
 * name-keyed map for lookup; each add and remove updates both. Tables created by name come from
 * newTable, which builds a TableImpl, and single properties live in a separate map.
 */
package com.ixretia.platform.rdbms.design.model.structures.impl;

import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of Database.
 */
public class DatabaseImpl implements Database {

    private Map tableName2Table;
    private List tables;
    private String name;

    private Map properties = new HashMap();

    public DatabaseImpl() {
        tables = new LinkedList();
        tableName2Table = new HashMap();
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getTables() {
        return tables;
    }

    /**
     * Unlike addTable(String), this does not reject a name that is already present.
     */
    public void addTable(Table table) {
        tables.add(table);
        tableName2Table.put(table.getName(), table);
    }

    /**
     * A duplicate name raises an IllegalStateException whose message is looked up in the resource
     * bundle with the table name as argument.
     */
    public Table addTable(String tableName) {
        if (tableName2Table.get(tableName) == null) {
            Table table = newTable(tableName);
            tables.add(table);
            tableName2Table.put(tableName, table);
            return table;
        } else {
            throw new IllegalStateException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.impl.DatabaseImpl.attemptingAddExistingTable",
                            tableName));
        }
    }

    public String getName() {
        return name;
    }

    public Table getTable(String tableName) {
        return (Table) tableName2Table.get(tableName);
    }

    /**
     * Drops the map entry first, then removes only the first list entry with that name; returns
     * false when the list held none.
     */
    public boolean removeTable(String tableName) {
        tableName2Table.remove(tableName);
        Iterator iter = tables.iterator();
        while (iter.hasNext()) {
            Table table = (Table) iter.next();
            if (table.getName().equals(tableName)) {
                iter.remove();
                return true;
            }
        }
        return false;
    }

    public void addProperty(String key, Object value) {
        properties.put(key, value);
    }


    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * Used by addTable(String) to build each new table.
     */
    public Table newTable(String tableName) {
        return new TableImpl(tableName);
    }


}
