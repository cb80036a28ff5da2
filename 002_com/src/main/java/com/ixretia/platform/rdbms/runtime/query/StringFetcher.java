package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Returns string value on the specified index from the current row of the specified result set.
 */
public class StringFetcher implements Fetcher {

    /**
     * Shared instance that reads column 1.
     */
    public final static StringFetcher INSTANCE = new StringFetcher(1);
    int stringIndex;

    /**
     * The column index is 1-based, as in JDBC.
     */
    protected StringFetcher(int stringIndex) {
        this.stringIndex = stringIndex;
    }

    public Object fetchRow(ResultSet rs) throws SQLException, IOException {
        return TypeHelper.getString(rs, stringIndex);
    }
}
