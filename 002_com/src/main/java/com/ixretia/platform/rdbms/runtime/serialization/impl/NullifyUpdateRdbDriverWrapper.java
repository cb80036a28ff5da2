package com.ixretia.platform.rdbms.runtime.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>Driver wrapper implementation that transform an update operation on the wrapped rdbms <code>driver</code> by nullifying
 * column values that are not part of the supplied update operation. This prevents an obsolete values of the existing artifact
 * to remain in the table after the update. Columns with a <code>NotNull</code> constraint are never nullified.</p>
 *
 */
public class NullifyUpdateRdbDriverWrapper extends RdbDriverWrapper {

    /**
     * Must be set through setDatabase before updateData. It is dereferenced there without a null
     * check.
     */
    private Database database;

    public NullifyUpdateRdbDriverWrapper(RdbDriver delegate) {
        super(delegate);
    }

    public void setDatabase(Database database) {
        this.database = database;
    }

    public Database getDatabase() {
        return database;
    }

    /**
     * Columns to nullify are all table columns, minus NOT NULL ones, minus those supplied.
     * Example: table T has ID (not null), NAME, NOTE, URL and the update supplies ID and NAME.
     * NOTE and URL are then appended with a null value and a null type, giving four columns.
     */
    public void updateData(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException {
        // maps the table - columns structures
        Table table = getDatabase().getTable(tableName);

        // get the set of column names from table
        Set nullifyColumnNames = getColumnNames(table);

        // keep not-null columns out of the nullification
        Iterator iter = nullifyColumnNames.iterator();
        while (iter.hasNext()) {
            String columnName = (String) iter.next();
            // Every name returned by getColumns is expected to resolve through getColumn here.
            if (table.getColumn(columnName).isNotNull()) {
                iter.remove();
            }
        }

        // extract table columns that are not part of original update
        for (int j = 0; j < columnNames.length; j++) {
            String columnName = columnNames[j];

            // remove from nullified set, only column name
            nullifyColumnNames.remove(columnName);
        }

        // if there are column left for nullification
        String[] _columnNames;
        Object[] _columnValues;
        Datatype[] _columnTypes;
        if (nullifyColumnNames.size() > 0) {

            // The original columns keep their positions at the front, so keyIndex still points at
            // the key column in the enlarged arrays.
            int explicitColumnCount = columnNames.length + nullifyColumnNames.size();
            _columnNames = new String[explicitColumnCount];
            _columnValues = new Object[explicitColumnCount];
            _columnTypes = new Datatype[explicitColumnCount];

            // copy the original values from columnNames array to the new arrays
            int i;
            for (i = 0; i < columnNames.length; i++) {
                _columnNames[i] = columnNames[i];
                _columnValues[i] = columnValues[i];
                _columnTypes[i] = columnTypes[i];
            }

            // add nullification info to the elements of _columnValues array and _columnTypes array
            // and name to _columnNames array
            Iterator iter1 = nullifyColumnNames.iterator();
            while (iter1.hasNext()) {
                String nullifyColumnName = (String) iter1.next();

                _columnNames[i] = nullifyColumnName;
                _columnValues[i] = null;
                // RdbDriverImpl renders a null value or a null type as the SQL literal null.
                _columnTypes[i] = null;
                i++;
            }
        } else {
            // With nothing to nullify, the caller's arrays are passed on unchanged.
            _columnNames = columnNames;
            _columnValues = columnValues;
            _columnTypes = columnTypes;
        }

        // call the wrapped driver
        super.updateData(tableName, keyIndex, _columnValues, _columnNames, _columnTypes);
    }

    /**
     * A HashSet collapses duplicate names, but its iteration order is unspecified, so the order of
     * appended columns may vary between calls.
     */
    private Set getColumnNames(Table table) {
        List columns = table.getColumns();

        Set retVal = new HashSet();

        Iterator iter = columns.iterator();
        while (iter.hasNext()) {
            Column column = (Column) iter.next();

            retVal.add(column.getName());
        }

        return retVal;
    }

}
