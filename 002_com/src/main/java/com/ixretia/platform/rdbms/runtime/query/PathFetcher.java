/*
 * The shared instance returns the ninth column of the current row as a String and reads no other
 * column.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PathFetcher implements Fetcher {

   
   public static PathFetcher INSTANCE = new PathFetcher(); 
      
   public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
       return rs.getString(9);   
   }
   
}
