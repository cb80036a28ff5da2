/*
 * Wraps another RdbDriver and, on insert, uses the table schema to add a generated numeric primary
 * key when the caller supplied none. setDatabase must be called before insertData, which looks up
 * the table by name. Deletes pass straight through, and updates pass through and then return the
 * key value, so both insert and update report the row key as a long.
 */
package com.ixretia.platform.rdbms.design.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.serialization.SchemaAwareRdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.math.BigDecimal;

public class SchemaAwareRdbDriverImpl implements SchemaAwareRdbDriver {

    /**
     * Resolved once when the class loads, then compared with equals against the id column's type.
     */
    private static final Datatype NUMBER_TYPE = DatatypeRepository.getTypeForName("number");

    private final RdbDriver delegate;
    private Database database;

    public SchemaAwareRdbDriverImpl(RdbDriver delegate) {
        this.delegate = delegate;
    }

    public void setDatabase(Database database) {
        this.database = database;
    }

    public void deleteData(TableNode childNode, long keyValue) throws RepositoryException {
        delegate.deleteData(childNode, keyValue);
    }

    public long insertData(String tableName, Object[] columnValues,
            String[] columnNames, Datatype[] columnTypes) throws RepositoryException {

        // Needs setDatabase to have been called; the table's single primary key column name
        // decides which column carries the id.
        Table table = this.database.getTable(tableName);
        String idColumnName = TableUtil.getSinglePrimaryKeyColumnName(table);
        //find id
        long id = -1;
        int arraySize = columnValues.length;
        // Scans every column; a supplied id value must be a BigDecimal, otherwise the cast throws
        // ClassCastException.
        for (int i = 0; i < arraySize; i++) {
            Object columnValue = columnValues[i];
            String columnName = columnNames[i];

            if (columnName.equals(idColumnName)) {
                id = ((BigDecimal)columnValue).longValue();
            }
        }

        // An id is generated only when none was supplied and the table has a primary key column;
        // with no key column the row is passed on unchanged and -1 is returned.
        if (id == -1 && idColumnName != null) {
            Datatype idColumnType = table.getColumn(idColumnName).getType();

            //only NUMBER is supported
            if (idColumnType.equals(NUMBER_TYPE)) {

                try {
                    id = IdGenerator.nextValue();
                } catch (RdbmsCoreException e) {
                    // The generator's exception is replaced by a RepositoryException carrying only
                    // an internal-error code.
                    throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
                }

                // Copies go one slot longer so the generated key sits last: with names [name],
                // values [x] and a generated 42, the delegate receives [name, id] and [x, 42].
                Object[] _columnValues = new Object[arraySize + 1];
                String[] _columnNames = new String[arraySize + 1];
                Datatype[] _columnTypes = new Datatype[arraySize + 1];

                for (int i=0; i<columnValues.length; i++) {
                    _columnValues[i] = columnValues[i];
                    _columnNames[i] = columnNames[i];
                    _columnTypes[i] = columnTypes[i];
                }

                _columnValues[arraySize] = BigDecimal.valueOf(id);
                _columnNames[arraySize] = idColumnName;
                _columnTypes[arraySize] = idColumnType;

                columnValues = _columnValues;
                columnNames = _columnNames;
                columnTypes = _columnTypes;
            } else throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.SchemaAwareRdbDriverImpl.unexpectedType", idColumnType.getName()));
        }

        delegate.insertData(tableName, columnValues, columnNames, columnTypes);
        return id;
    }

    public long updateData(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException {
        delegate.updateData(tableName,keyIndex,columnValues, columnNames, columnTypes);

        // The key value must be a BigDecimal; longValue drops any fractional digits.
        Object keyValue = columnValues[keyIndex];
        return ((BigDecimal)keyValue).longValue();
    }

}
