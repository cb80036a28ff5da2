/*
 * Reads one row into an ArrayList holding one value per class in the format, each converted by
 * ResourceFetchHelper.fetchColumn, starting at a given column.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.rdbms.runtime.impl.ResourceFetchHelper;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ListFetcher implements Fetcher {
   private Class[] resultFormat;
   private int startIndex;

   public ListFetcher(Class[] resultFormat) {
      this.resultFormat = resultFormat;
      // JDBC columns are 1-based, so by default reading starts at the first column.
      startIndex = 1;
   }

   public ListFetcher(Class[] resultFormat, int startIndex) {
      this.resultFormat = resultFormat;
      this.startIndex = startIndex;
   }

   public Object fetchRow(ResultSet rs) throws SQLException, IOException {
      ArrayList result = new ArrayList();
      int startIndex = this.startIndex;
      
      for (int i = 0; i < resultFormat.length; i++) {
         // Value i comes from column startIndex + i. With start 3 and two classes, columns 3 and 4
         // are read.
         result.add(ResourceFetchHelper.fetchColumn(rs, i + startIndex, resultFormat[i]));
      }
      return result;
   }
}
