/*
 * The shared instance reads the first column of the row as a Long. JDBC getLong returns 0 for SQL
 * NULL, so NULL and zero come back the same.
 */
package com.ixretia.platform.rdbms.runtime.query;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LongFetcher implements Fetcher {
   public final static LongFetcher INSTANCE = new LongFetcher();
   
   protected LongFetcher() {
   }
   
   public Object fetchRow(ResultSet rs) throws SQLException, IOException {
      return new Long(rs.getLong(1));
   }

}
