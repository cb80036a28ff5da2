package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface providng methods for fetching data from resultset
 */
public interface Fetcher {
   /**
    * Reads the current row of the result set; the cursor has to be on a row already and is not
    * moved.
    */
   Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException;
}
