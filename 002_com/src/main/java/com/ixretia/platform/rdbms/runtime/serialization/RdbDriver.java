package com.ixretia.platform.rdbms.runtime.serialization;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;

/**
 * Represents operation over relations database.
 *
 */
public interface RdbDriver {

    /**
     * Inserts data represented by supplied parameters into specified table.
     *
     * @param tableName specifies the name of the table to insert data to
     * @param columnValues array containing values to be inserted
     * @param columnNames array containing names of the columns that corresponds to array
     *        of values passed in parameter <code>columnValues</code>
     * @param columnTypes array containing types of values given in parameter 
     *        <code>columnValues</code>
     * @throws RepositoryException when some exception occur
     */
    void insertData(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException;

    /**
     * Updates data in table represented by the parameter <code>tableName</code>.
     * 
     * @param tableName specifies the name of the table the data to update into 
     * @param columnKeyIndex index of the column that is key
     * @param columnValues contains all the values of the table row
     * @param columnNames contains all the column names of the table row
     * @param columnTypes contains all the column types of the table row  
     * @throws RepositoryException
     */
    void updateData(String tableName, int columnKeyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException;

    /**
     * Deletes entries from tables associated with child node and all its parents.
     * 
     * @param childNode instance of node to start delete table entries from
     * @param keyValue identification of the entry in the child node table in one complex entity  
     * @throws RepositoryException
     */
    void deleteData(TableNode childNode, long keyValue) throws RepositoryException;
}
