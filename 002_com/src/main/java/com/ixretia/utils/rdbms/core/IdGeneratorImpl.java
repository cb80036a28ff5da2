/*
 * Keeps named id sequences in the ry_sequences table. Each method runs in its own unit of the
 * thread's transaction, so it joins any transaction the caller has open. nextValue advances a row
 * and reads back the value the row held before. createSequence asks sequenceExists, then inserts
 * or resets the row, and both write methods roll their unit back on failure before the commit.
 */
package com.ixretia.utils.rdbms.core;

import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The handler behind {@link IdGenerator}, on table ry_sequences(name, val, step).
 */
public class IdGeneratorImpl extends Handler {

    /**
     * Returns val and moves it on by step. The UPDATE comes first, so the row stays locked until
     * the transaction ends and no other transaction gets the same value.
     *
     * @throws RdbmsCoreException if the sequence does not exist
     */
    public long nextValue(String name) throws RdbmsCoreException {
        // ok becomes true only after commit returns, so the finally block rolls the unit back for
        // every exception thrown before that point, including the missing-sequence error.
        boolean ok = false;
        try {
            beginReadWrite();
            ConnectionMonitor conn = getConnection();
            PreparedStatement update = conn.prepareStatement("UPDATE ry_sequences SET val = val + step WHERE name = ?");
            int rows;
            try {
                update.setString(1, name);
                rows = conn.executeUpdate(update);
            } finally {
                close(update);
            }
            // No row was updated, so no sequence has this name. The error is not an SQLException,
            // so it passes the catch below unchanged and the finally block rolls back.
            if (rows == 0) {
                throw new RdbmsCoreException("Sequence does not exist: " + name);
            }
            long value;
            // For val 100 and step 10, the UPDATE has already left val at 110, and val - step
            // gives 100, the value this call returns; the next call gets 110.
            PreparedStatement select = conn.prepareStatement("SELECT val - step FROM ry_sequences WHERE name = ?");
            try {
                select.setString(1, name);
                ResultSet rs = conn.executeQuery(select);
                rs.next();
                value = rs.getLong(1);
            } finally {
                close(select);
            }
            commit();
            ok = true;
            return value;
        } catch (SQLException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        } finally {
            if (!ok) {
                rollback();
            }
        }
    }

    /**
     * Creates the sequence with next value and step; an existing one is reset if overwrite is
     * set, else it is an error.
     */
    public void createSequence(String name, long value, long step, boolean overwrite) throws RdbmsCoreException {
        boolean ok = false;
        try {
            beginReadWrite();
            ConnectionMonitor conn = getConnection();
            // sequenceExists opens a read-only unit, which joins the read-write unit begun above,
            // and its end does not close that unit.
            if (sequenceExists(name)) {
                if (!overwrite) {
                    throw new RdbmsCoreException("Sequence exists: " + name);
                }
                execute(conn, "UPDATE ry_sequences SET val = ?, step = ? WHERE name = ?", name, value, step);
            } else {
                execute(conn, "INSERT INTO ry_sequences (val, step, name) VALUES (?, ?, ?)", name, value, step);
            }
            commit();
            ok = true;
        } catch (SQLException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        } finally {
            if (!ok) {
                rollback();
            }
        }
    }

    public boolean sequenceExists(String name) throws RdbmsCoreException {
        try {
            beginReadOnly();
            ConnectionMonitor conn = getConnection();
            PreparedStatement select = conn.prepareStatement("SELECT COUNT(*) FROM ry_sequences WHERE name = ?");
            try {
                select.setString(1, name);
                ResultSet rs = conn.executeQuery(select);
                rs.next();
                return rs.getLong(1) > 0;
            } finally {
                close(select);
            }
        } catch (SQLException e) {
            throw new RdbmsCoreException(e.getMessage(), e);
        } finally {
            end();
        }
    }

    /**
     * Parameters are always bound as value, step, name, so every SQL string passed in must list
     * its placeholders in that order. This is why the INSERT names its columns as val, step, name.
     */
    private void execute(ConnectionMonitor conn, String sql, String name, long value, long step)
            throws SQLException, RdbmsCoreException {
        PreparedStatement statement = conn.prepareStatement(sql);
        try {
            statement.setLong(1, value);
            statement.setLong(2, step);
            statement.setString(3, name);
            conn.executeUpdate(statement);
        } finally {
            close(statement);
        }
    }
}
