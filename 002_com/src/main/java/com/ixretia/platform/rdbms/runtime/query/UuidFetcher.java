/*
 * Maps each result row to its first column, read as a string, through one shared INSTANCE.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Uuid fetcher.
 */
public class UuidFetcher implements Fetcher {

    public static UuidFetcher INSTANCE = new UuidFetcher();

    public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
        return rs.getString(1);
    }
}
