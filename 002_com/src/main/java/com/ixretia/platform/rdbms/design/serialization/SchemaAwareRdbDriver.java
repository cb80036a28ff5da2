package com.ixretia.platform.rdbms.design.serialization;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

/**
 * Writes rows to database tables using column names and datatypes that are given with each call.
 */
public interface SchemaAwareRdbDriver {

    /**
     * Insert new row into table
     *
     * @param tableName   name of table
     * @param values      values to insert
     * @param columnNames column names
     * @return primary key of inserted row
     */
    public long insertData(String tableName, Object[] values, String[] columnNames, Datatype[] datatypes)
        throws RepositoryException;

    /**
     * Update row in table
     *
     * @param tableName   name of table
     * @param pk          primary key of row to update
     * @param values      values to insert
     * @param columnNames column names
     */
    public long updateData(String tableName, int pk, Object[] values, String[] columnNames, Datatype[] datatypes)
        throws RepositoryException;

    /**
     * Delete row from table
     *
     * @param node node to delete
     * @param pk   primary key of row to delete
     */
    public void deleteData(TableNode node, long pk) throws RepositoryException;

}
