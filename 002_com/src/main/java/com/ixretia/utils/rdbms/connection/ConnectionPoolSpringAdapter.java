package com.ixretia.utils.rdbms.connection;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Hands out the connection that Spring binds to the current transaction (DataSourceUtils), so
 * handlers and Spring JDBC code work on one connection. The connection is initialized once per
 * transaction and released by Spring when the transaction completes.
 */
public class ConnectionPoolSpringAdapter implements ConnectionPool {

    private DataSource dataSource;

    private ConnectionInitializer connectionInitializer;

    public void init(DataSource dataSource, ConnectionInitializer connectionInitializer) {
        this.dataSource = dataSource;
        this.connectionInitializer = connectionInitializer;
    }

    /**
     * @throws IllegalStateException when no transaction is active on this thread
     * @throws CannotGetJdbcConnectionException when no connection can be had
     */
    public ConnectionMonitor getConnection() {
        // Without active synchronization the resource bound below would never be unbound, so a
        // transaction is required.
        if (!TransactionSynchronizationManager.isSynchronizationActive()) {
            throw new IllegalStateException("No transaction is active on this thread");
        }
        // Keyed by this pool, so each pool keeps one monitor per transaction.
        ConnectionMonitor monitor = (ConnectionMonitor) TransactionSynchronizationManager.getResource(this);
        if (monitor == null) {
            // Gives the connection Spring has already bound to the transaction for this
            // DataSource, if there is one.
            Connection connection = DataSourceUtils.getConnection(dataSource);
            try {
                if (connectionInitializer != null) {
                    connectionInitializer.initConnection(connection);
                }
                monitor = new ConnectionMonitor(connection);
            } catch (SQLException e) {
                // The connection is given back before failing, so a failed initialization does not
                // keep it.
                DataSourceUtils.releaseConnection(connection, dataSource);
                throw new CannotGetJdbcConnectionException("Cannot initialize the connection", e);
            }
            final ConnectionMonitor bound = monitor;
            TransactionSynchronizationManager.bindResource(this, bound);
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                // While the transaction is suspended an inner transaction gets its own monitor;
                // resume binds this one again.
                public void suspend() {
                    TransactionSynchronizationManager.unbindResource(ConnectionPoolSpringAdapter.this);
                }

                public void resume() {
                    TransactionSynchronizationManager.bindResource(ConnectionPoolSpringAdapter.this, bound);
                }

                public void afterCompletion(int status) {
                    // IfPossible avoids an exception when the monitor is already unbound.
                    TransactionSynchronizationManager.unbindResourceIfPossible(ConnectionPoolSpringAdapter.this);
                }
            });
        }
        return monitor;
    }

    /**
     * The connections belong to the DataSource, whose owner closes them.
     */
    public void shutdown() {
        // getConnection calls after this pass a null DataSource to DataSourceUtils.
        dataSource = null;
    }
}
