/*
 * Reads a row into a HashMap keyed by name, following an ordered array of name and class pairs
 * from a given start column. The same names build the matching select list. Subclasses may replace
 * the protected format array.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.runtime.impl.ResourceFetchHelper;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class MapFetcher implements Fetcher {
   protected Pair[] resultNamedFormar;

   protected int columnToStartWith;
   
   public MapFetcher(Pair[] resultNamedFormat, int columnToStartWith) {
      this.resultNamedFormar = resultNamedFormat;
      this.columnToStartWith = columnToStartWith;
      
   }

   public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
      HashMap fetchedMap = new HashMap();
            
      for (int i = 0; i < resultNamedFormar.length; i++) {
         Pair nextPair = resultNamedFormar[i];
         // Pair i is read from column columnToStartWith + i using its class. If two pairs share a
         // name, the later value overwrites the earlier one in the map.
         Object fetchedObject = ResourceFetchHelper.fetchColumn(rs, columnToStartWith + i, (Class) nextPair.getSecond());
         
         fetchedMap.put((String) nextPair.getFirst(), fetchedObject);
         
         
      }
      return fetchedMap;
   }

   public String getSelectionList() {
      String[] cols = new String[resultNamedFormar.length];
      for (int i = 0; i < cols.length; i++) {
         cols[i] = (String) (resultNamedFormar[i].getFirst());
      }
      return ResourceFetchHelper.getColumns(cols, null).toString();
   }
   
   
}
