package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.model.DatabaseFactory;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.impl.DatabaseImpl;

/**
 * Implementation class for the DatabaseFactory interface.
 */
public class DatabaseFactoryImpl implements DatabaseFactory {
    
    /**
     * Returns a new, empty database object.
     * 
     * @see com.ixretia.platform.rdbms.design.model.DatabaseFactory#newDatabase(java.lang.String)
     */
    public Database newDatabase(String databaseName) {
        // The name is set exactly as given, so a null or empty name is kept without a check here;
        // the returned database has no tables until a fetcher or caller adds them.
        DatabaseImpl databaseImpl = new DatabaseImpl();
        databaseImpl.setName(databaseName);
        return databaseImpl;
    }
}
