package com.ixretia.utils.rdbms.connection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Database specific set-up of a connection, run once for each connection a transaction uses,
 * before any handler works on it.
 */
public interface ConnectionInitializer {

    /**
     * When this throws, ConnectionPoolSpringAdapter releases the connection and getConnection
     * fails.
     */
    void initConnection(Connection connection) throws SQLException;
}
