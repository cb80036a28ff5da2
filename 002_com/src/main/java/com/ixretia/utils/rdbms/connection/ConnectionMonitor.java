/*
 * Wraps one JDBC connection, creating and running statements on it and writing the SQL text to the
 * debug log. SQL is logged where its text is known: when a statement is prepared or when a plain
 * statement is given SQL to run. For that reason the PreparedStatement overloads of executeQuery
 * and executeUpdate log nothing more.
 */
package com.ixretia.utils.rdbms.connection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wraps the connection of one transaction; every statement it runs is logged on debug level.
 */
public class ConnectionMonitor {

    private static final Log log = LogFactory.getLog(ConnectionMonitor.class.getName());

    private final Connection connection;

    public ConnectionMonitor(Connection connection) {
        this.connection = connection;
    }

    public Connection getUnderliedConnection() {
        return connection;
    }

    public Statement createStatement() throws SQLException {
        return connection.createStatement();
    }

    /**
     * The result set can move back and forth, does not show changes others make after it opens,
     * and cannot update rows.
     */
    public Statement createScrollableStatement() throws SQLException {
        return connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        log.debug(sql);
        return connection.prepareStatement(sql);
    }

    public PreparedStatement prepareScrollableStatement(String sql) throws SQLException {
        log.debug(sql);
        return connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    }

    public ResultSet executeQuery(Statement statement, String sql) throws SQLException {
        log.debug(sql);
        return statement.executeQuery(sql);
    }

    public ResultSet executeQuery(PreparedStatement statement) throws SQLException {
        return statement.executeQuery();
    }

    /**
     * Runs the statement on a statement of its own, closed before returning.
     */
    public int executeUpdate(String sql) throws SQLException {
        log.debug(sql);
        // The temporary statement is closed in the finally block even when the update throws, so
        // it never reaches the caller.
        Statement statement = connection.createStatement();
        try {
            return statement.executeUpdate(sql);
        } finally {
            statement.close();
        }
    }

    public int executeUpdate(PreparedStatement statement) throws SQLException {
        return statement.executeUpdate();
    }

    /**
     * Null-safe; a failure to close is only logged.
     */
    public void close(Statement statement) {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                // A failed close is logged as a warning with an empty message and not rethrown,
                // whereas Handler.close wraps the same failure in an RdbmsCoreException.
                log.warn("", e);
            }
        }
    }
}
