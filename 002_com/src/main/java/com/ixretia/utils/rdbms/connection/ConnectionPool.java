package com.ixretia.utils.rdbms.connection;

/**
 * Hands out the connection of the current transaction.
 */
public interface ConnectionPool {

    /**
     * @throws IllegalStateException if no transaction is active on this thread
     */
    ConnectionMonitor getConnection();

    /**
     * Database.shutdown calls this after it has forgotten the instance.
     */
    void shutdown();
}
