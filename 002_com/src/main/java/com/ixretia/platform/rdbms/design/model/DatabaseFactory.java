package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.model.structures.Database;

/**
 * Interface for database factories.
 */
public interface DatabaseFactory
{
    /**
     * Creates new database.
     *
     * @param databaseName name of the database.
     * @return newly created database.
     */
    Database newDatabase(String databaseName);
}
