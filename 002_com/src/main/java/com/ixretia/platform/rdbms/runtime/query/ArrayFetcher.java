/*
 * Reads a row through ListFetcher, one value per class in the format starting at column 1, and
 * returns the values as an Object array in the same order.
 */
package com.ixretia.platform.rdbms.runtime.query;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class ArrayFetcher extends ListFetcher {
   public ArrayFetcher(Class[] resultFormat) {
      super(resultFormat);
   }
   
   public Object fetchRow(ResultSet rs) throws SQLException, IOException {
      List result = (List) super.fetchRow(rs);
      return result.toArray(new Object[result.size()]);
   }
}
