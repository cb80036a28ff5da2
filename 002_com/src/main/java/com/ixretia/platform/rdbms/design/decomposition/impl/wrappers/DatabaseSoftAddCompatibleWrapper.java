/*
 * Wraps a database so tables can be added again without error as long as they match what is
 * already there. Renaming the database and removing tables are refused. Each lookup of an existing
 * table yields a TableSoftAddCompatibleWrapper, so columns and keys reached through this wrapper
 * follow the same add-if-compatible rules.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl.wrappers;

import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseWrapper;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

public class DatabaseSoftAddCompatibleWrapper extends DatabaseWrapper {
    public DatabaseSoftAddCompatibleWrapper(Database delegate) {
        super(delegate);
    }

    public void setName(final String name) {
        if (name.equals(getName()))
            return;
        else
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.DatabaseSoftAddCompatibleWrapper.unableModifyDbName"));
    }

    public void addTable(final Table table) {
        final String newTableName = table.getName();
        // This calls the overriding getTable below, so the incoming table is compared with a
        // TableSoftAddCompatibleWrapper around the stored table. An equal table is skipped and a
        // different one throws.
        final Table myTable = getTable(newTableName);
        if (myTable != null) {
            if (!table.equals(myTable))
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.DatabaseSoftAddCompatibleWrapper.unableAddDifferentTable", table.getName()));
            else
                return;
        }
        
        super.addTable(table);
    }

    public Table addTable(String tableName) {
        final Table myTable = getTable(tableName);
        if (myTable != null)
            return new TableSoftAddCompatibleWrapper(myTable);

        // A newly created table is returned as the delegate gives it, without the soft-add
        // wrapper.
        return super.addTable(tableName);
    }

    public Table getTable(String tableName) {
        final Table table = super.getTable(tableName);
        if (table != null) {
            // A new wrapper is built on every call and none is cached.
            return new TableSoftAddCompatibleWrapper(table);
        }
        return null;
    }

    public boolean removeTable(String tableName) {
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.DatabaseSoftAddCompatibleWrapper.unsupportedOperation"));
    }
}
