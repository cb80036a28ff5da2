/*
 * Reads a row as a Pair. Its first item is the Meta built by MetaFetcher, and its second is a map
 * of extra named columns that follow the meta columns. INSTANCE reads a String named compliance
 * and a Boolean named obsolete.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.runtime.impl.ResourceFetchHelper;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ExtendedMetaFetcher implements Fetcher {
   public static final ExtendedMetaFetcher INSTANCE =
      new ExtendedMetaFetcher(new Pair[] {new Pair("compliance", String.class), new Pair("obsolete", Boolean.class)});
   private Pair[] resultFormat;

   public ExtendedMetaFetcher(Pair[] resultFormat) {
      this.resultFormat = resultFormat;
   }

   public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
      Object meta = MetaFetcher.INSTANCE.fetchRow(rs);
      // MetaFetcher reads through column metaResourceColumnsNumber + 3 (extensions, uuid, domain
      // id), so the map starts one column later. With 20 meta columns, the map is read from column
      // 24.
      int startIndex = ResourceFetchHelper.metaResourceColumnsNumber + 4;
      MapFetcher mapFetcher = new MapFetcher(resultFormat, startIndex);
      Object map = mapFetcher.fetchRow(rs);
      Pair data = new Pair(meta, map);
      return data;
   }
}
