package com.ixretia.utils.rdbms.connection;

import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.sql.SQLException;

/**
 * Thread-bound, nesting transactions. Each begin is closed by exactly one commit, rollback or
 * (read-only) end. A begin inside a running transaction joins it: only the outermost unit
 * commits, and a rollback of any unit rolls the whole transaction back.
 */
public interface TransactionManager {

    void beginReadOnly() throws RdbmsCoreException;

    void beginReadWrite() throws RdbmsCoreException;

    void commit() throws SQLException, RdbmsCoreException;

    /**
     * Rolling back a nested unit leaves the outer units open, and each of them still needs its own
     * closing call.
     */
    void rollback() throws RdbmsCoreException;

    /**
     * Closes a read-only unit.
     */
    void end() throws RdbmsCoreException;
}
