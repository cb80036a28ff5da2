package com.ixretia.utils.rdbms;

import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base of the rdbms handlers, the singletons that {@link HandlerFactory} creates. A handler runs
 * its SQL in units opened with beginReadOnly/beginReadWrite and closed with end/commit/rollback;
 * the units go to the database's TransactionManager, so a unit opened inside another joins it.
 */
public abstract class Handler {

    /**
     * Called by HandlerFactory once, after the instance is registered.
     */
    public void init() throws RdbmsCoreException {
    }

    /**
     * @return the connection of the current transaction
     */
    protected ConnectionMonitor getConnection() {
        // Fails with IllegalStateException when no transaction is active on this thread, so it
        // belongs inside a unit opened by a begin method.
        return getDatabase().getConnectionPool().getConnection();
    }

    protected void beginReadOnly() throws RdbmsCoreException {
        getDatabase().getTransactionManager().beginReadOnly();
    }

    protected void beginReadWrite() throws RdbmsCoreException {
        getDatabase().getTransactionManager().beginReadWrite();
    }

    protected void commit() throws SQLException, RdbmsCoreException {
        getDatabase().getTransactionManager().commit();
    }

    protected void rollback() throws RdbmsCoreException {
        getDatabase().getTransactionManager().rollback();
    }

    protected void end() throws RdbmsCoreException {
        getDatabase().getTransactionManager().end();
    }

    /**
     * Runs the handler in a read-write unit: committed when it returns, rolled back when it throws.
     */
    protected void runInReadWriteTx(TxLessHandler handler) throws Exception {
        // ok is set only after commit returns, so rollback also runs when beginReadWrite, the work
        // or commit itself throws.
        boolean ok = false;
        try {
            beginReadWrite();
            handler.run();
            commit();
            ok = true;
        } finally {
            if (!ok) {
                // An exception thrown by rollback replaces the one that caused it.
                rollback();
            }
        }
    }

    /**
     * Runs the handler in a read-only unit, ended in any case.
     */
    protected void runInReadOnlyTx(TxLessHandler handler) throws Exception {
        try {
            beginReadOnly();
            handler.run();
        } finally {
            // end runs even when beginReadOnly threw.
            end();
        }
    }

    /**
     * Null-safe.
     */
    protected void close(Statement statement) throws RdbmsCoreException {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                // The driver's message becomes the message of the new exception.
                throw new RdbmsCoreException(e.getMessage(), e);
            }
        }
    }

    /**
     * Quotes without forcing Unicode.
     */
    protected String quote(String value) throws RdbmsCoreException {
        return quote(value, false);
    }

    protected String quote(String value, boolean unicode) throws RdbmsCoreException {
        return getDatabase().getQuoter().quote(value, unicode);
    }

    protected String getString(ResultSet resultSet, int columnIndex) throws SQLException {
        return resultSet.getString(columnIndex);
    }

    /**
     * Looked up on each call, so a handler follows a database replaced through setInstance.
     */
    private static Database getDatabase() {
        return Database.getInstance();
    }

    /**
     * Work that a handler runs inside a unit (runInReadWriteTx, runInReadOnlyTx).
     */
    public abstract static class TxLessHandler {
        public abstract void run() throws Exception;
    }
}
