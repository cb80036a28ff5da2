package com.hp.ixretia.repository.properties;

import com.hp.ixretia.repository.sdm.properties.MultiplePropertyValue;
import com.hp.ixretia.repository.sdm.properties.PropertyValue;
import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;
import com.hp.ixretia.repository.sdm.propertytypes.StringProperty;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.utils.rdbms.HandlerFactory;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores the typed properties of artifacts (bean "pl-properties.propertiesService") in the typed
 * property tables of the database model: one table per value type, <code>ryt_text</code> for
 * {@link StringProperty} and <code>ryt_&lt;type&gt;</code> for the other types of
 * <code>repository.sdm.propertytypes</code> (e.g. <code>ryt_nameValuePair</code>), each with a
 * history twin <code>..._Rev</code>. A row holds the owning resource (<code>fk_resource_id</code>;
 * the revision row id in the history tables), the property name (<code>propName</code>), the position
 * of the value in a multiple property (<code>propIndex</code>) and one column per part of the value,
 * read from the value's getter of that name (a trailing '_' of the column name is dropped:
 * <code>from_</code> is <code>getFrom()</code>); <code>ryt_text.val</code> holds the text.
 * The statements run on the connection of the current repository transaction.
 */
public class PropertiesService {

    /**
     * getTables takes every model table starting with this prefix as a typed property table; one
     * that also ends with HISTORY_SUFFIX is a history table.
     */
    public static final String TABLE_PREFIX = "ryt_";
    public static final String HISTORY_SUFFIX = "_Rev";
    public static final String COL_RESOURCE = "fk_resource_id";
    public static final String COL_NAME = "propName";
    public static final String COL_INDEX = "propIndex";
    /**
     * StringProperty maps here instead of to a name built from its class.
     */
    private static final String TEXT_TABLE = "ryt_text";

    /**
     * Must be set before use; table and column lists come from this model, not from the live
     * database.
     */
    private Database database;

    /**
     * @param database the database model ("rdb-databaseModel")
     */
    public void setDatabase(Database database) {
        this.database = database;
    }

    /**
     * Stores the properties of a head resource.
     *
     * @param clear true to remove the stored properties of the resource first
     */
    public void updateHead(Map<String, PropertyValue> properties, long resourceId, boolean clear) {
        // The empty suffix selects the head tables.
        update(properties, resourceId, clear, "");
    }

    /**
     * Stores the properties of a revision row (id of ry_resource_Rev).
     */
    public void updateRev(Map<String, PropertyValue> properties, long revisionId, boolean clear) {
        update(properties, revisionId, clear, HISTORY_SUFFIX);
    }

    public void purgeHead(long resourceId) {
        delete(resourceId, "");
    }

    public void purgeRev(long revisionId) {
        delete(revisionId, HISTORY_SUFFIX);
    }

    /**
     * Removes the properties of the head resource and of all its revision rows.
     */
    public void purge(long resourceId) {
        delete(resourceId, "");
        for (String table : getTables(HISTORY_SUFFIX)) {
            // Revision rows of the resource are found through ry_resource_Rev, so that table must
            // still hold them when this runs.
            execute("DELETE FROM " + table + " WHERE " + COL_RESOURCE + " IN (SELECT id FROM ry_resource_Rev WHERE fk_ry_resource=?)",
                    Collections.<Object>singletonList(Long.valueOf(resourceId)));
        }
    }

    /**
     * With clear, every typed table of that kind is emptied for the id, not only the types present
     * in the map; without it, rows are added alongside stored ones.
     */
    private void update(Map<String, PropertyValue> properties, long id, boolean clear, String suffix) {
        if (clear) {
            delete(id, suffix);
        }
        for (Map.Entry<String, PropertyValue> entry : properties.entrySet()) {
            PropertyValue value = entry.getValue();
            if (value instanceof MultiplePropertyValue) {
                // propIndex restarts at 0 for each property and follows list order; an empty list
                // stores no row.
                int index = 0;
                for (SinglePropertyValue single : ((MultiplePropertyValue) value).getValues()) {
                    insert(single, entry.getKey(), index++, id, suffix);
                }
            } else if (value != null) {
                insert((SinglePropertyValue) value, entry.getKey(), 0, id, suffix);
            }
        }
    }

    private void insert(SinglePropertyValue value, String name, int index, long id, String suffix) {
        // Example: a NameValuePair with suffix _Rev goes to ryt_nameValuePair_Rev.
        String tableName = getTableName(value.getClass()) + suffix;
        Table table = database.getTable(tableName);
        // A value type without a matching table in the model fails here, before any statement runs
        // for it.
        if (table == null) {
            throw new IllegalStateException("No table " + tableName + " for the values of " + value.getClass().getName());
        }
        StringBuilder columns = new StringBuilder(COL_RESOURCE + ", " + COL_NAME + ", " + COL_INDEX);
        StringBuilder marks = new StringBuilder("?, ?, ?");
        List<Object> params = new ArrayList<Object>();
        params.add(Long.valueOf(id));
        params.add(name);
        params.add(Integer.valueOf(index));
        for (Iterator it = table.getColumns().iterator(); it.hasNext();) {
            String column = ((Column) it.next()).getName();
            // The three key columns are already at the front; every other column gets one part of
            // the value, in model order, keeping columns, marks and params aligned.
            if (column.equals(COL_RESOURCE) || column.equals(COL_NAME) || column.equals(COL_INDEX)) {
                continue;
            }
            columns.append(", ").append(column);
            marks.append(", ?");
            params.add(getPart(value, column));
        }
        execute("INSERT INTO " + tableName + " (" + columns + ") VALUES (" + marks + ")", params);
    }

    private void delete(long id, String suffix) {
        for (String table : getTables(suffix)) {
            execute("DELETE FROM " + table + " WHERE " + COL_RESOURCE + "=?",
                    Collections.<Object>singletonList(Long.valueOf(id)));
        }
    }

    /**
     * @return the typed property tables of the model, head tables for "" and history tables for "_Rev"
     */
    private List<String> getTables(String suffix) {
        List<String> result = new ArrayList<String>();
        for (Iterator it = database.getTables().iterator(); it.hasNext();) {
            String name = ((Table) it.next()).getName();
            // Compares whether the name ends with _Rev with whether a suffix was asked for: ""
            // gives the head tables, any nonempty suffix gives the history tables.
            if (name.startsWith(TABLE_PREFIX) && name.endsWith(HISTORY_SUFFIX) == (suffix.length() > 0)) {
                result.add(name);
            }
        }
        return result;
    }

    private static String getTableName(Class<?> valueType) {
        if (StringProperty.class.equals(valueType)) {
            return TEXT_TABLE;
        }
        String simpleName = valueType.getSimpleName();
        // Lower-cases only the first letter: NameUrlPair gives ryt_nameUrlPair.
        return TABLE_PREFIX + Character.toLowerCase(simpleName.charAt(0)) + simpleName.substring(1);
    }

    private static Object getPart(SinglePropertyValue value, String column) {
        // Every non-key column of a text row gets the whole text.
        if (value instanceof StringProperty) {
            return value.getStringValue();
        }
        // Example: column from_ reads getFrom(), column val reads getVal().
        String part = column.endsWith("_") ? column.substring(0, column.length() - 1) : column;
        try {
            Method getter = value.getClass().getMethod("get" + Character.toUpperCase(part.charAt(0)) + part.substring(1));
            return getter.invoke(value);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + part + " of " + value.getClass().getName(), e);
        }
    }

    private static void execute(String sql, List<Object> params) {
        // The connection is not closed here; only the statement is.
        Connection connection = HandlerFactory.getDatabase().getConnectionPool().getConnection().getUnderliedConnection();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            try {
                for (int i = 0; i < params.size(); i++) {
                    statement.setObject(i + 1, params.get(i));
                }
                statement.executeUpdate();
            } finally {
                // Closed even when binding or executeUpdate throws.
                statement.close();
            }
        } catch (SQLException e) {
            // The SQL text becomes the message; the parameter values are not included.
            throw new IllegalStateException(sql, e);
        }
    }
}
