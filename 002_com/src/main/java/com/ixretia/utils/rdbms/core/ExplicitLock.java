package com.ixretia.utils.rdbms.core;

import com.ixretia.utils.rdbms.Database;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Explicit locks in the syntax of the database type, held until the current transaction ends.
 * The appendices lock the rows a SELECT reads: the "from" one goes after the table name (MS SQL
 * Server table hint), the other one at the end of the statement (FOR UPDATE elsewhere).
 */
public class ExplicitLock extends Handler {

    /**
     * Locks the whole table exclusively, in the current read-write transaction.
     */
    public void lockTableExclusive(String table) throws RdbmsCoreException, SQLException {
        String sql;
        if (isMssql()) {
            // The count is discarded. TABLOCKX takes an exclusive table lock, and HOLDLOCK keeps
            // it until the transaction ends.
            sql = "SELECT COUNT(*) FROM " + table + " WITH (TABLOCKX, HOLDLOCK)";
        } else {
            sql = "LOCK TABLE " + table + " IN EXCLUSIVE MODE";
        }
        Statement statement = getConnection().createStatement();
        try {
            statement.execute(sql);
        } finally {
            close(statement);
        }
    }

    public String getLockRowExclusiveAppendix() {
        // Both appendices are always returned, one of them empty, so a caller can append both
        // without checking the database type.
        return isMssql() ? "" : " FOR UPDATE";
    }

    public String getLockRowExclusiveFromAppendix() {
        return isMssql() ? " WITH (UPDLOCK, ROWLOCK)" : "";
    }

    private static boolean isMssql() {
        // The type is read on every call, so it follows whatever the singleton currently reports.
        return Database.TYPE_MSSQL.equals(Database.getInstance().getDatabaseType());
    }
}
