package com.ixretia.utils.rdbms.connection.mssql;

import com.ixretia.utils.rdbms.connection.QuoterDefault;

/**
 * MS SQL Server quoting: unicode values become N'...' literals, and [ opens a LIKE character
 * class, so it is escaped as well.
 */
public class Quoter extends QuoterDefault {

    protected String getLiteralPrefix(boolean forceUnicode) {
        return forceUnicode ? "N" : "";
    }

    /**
     * Example: a[b in clause becomes a\[b, so it matches itself rather than opening a character
     * class.
     */
    protected boolean isLikeSpecial(char c) {
        return c == '[';
    }
}
