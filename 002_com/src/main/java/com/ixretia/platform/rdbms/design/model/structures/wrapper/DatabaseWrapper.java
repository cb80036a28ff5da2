/*
 * Forwards each Database call, covering tables, properties and name, to one wrapped Database and
 * adds no behaviour of its own. This gives DatabaseReadOnly a base where it can override just the
 * calls it restricts. Lists and tables are returned exactly as the delegate gives them.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.utils.Validator;

import java.util.List;

/**
 * Represents database wrapper wrapping delegate.
 */
public class DatabaseWrapper implements Database {

    /**
     * The wrapped database; final and checked with Validator.notNull in the constructor before
     * every forwarded call uses it.
     */
    private final Database database;

    public DatabaseWrapper(Database delegate) {
        Validator.notNull(delegate, "delegate");
        this.database = delegate;
    }

    public void addProperty(String key, Object value) {
        database.addProperty(key, value);
    }

    public Table addTable(String tableName) {
        return database.addTable(tableName);
    }

    public void addTable(Table table) {
        database.addTable(table);
    }

    public String getName() {
        return database.getName();
    }

    public Table newTable(String tableName) {
        return database.newTable(tableName);
    }

    public Object getProperty(String key) {
        return database.getProperty(key);
    }

    public Table getTable(String tableName) {
        return database.getTable(tableName);
    }

    public List getTables() {
        return database.getTables();
    }

    public boolean removeTable(String tableName) {
        return database.removeTable(tableName);
    }

    public void setName(String name) {
        database.setName(name);
    }
}
