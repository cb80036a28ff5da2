/*
 * Reads a row into a Meta: the base resource columns from column 1, then extensions, uuid and
 * domain id from the three columns after them. metaResourceColumns appends those three names after
 * the base columns, so a query built from it puts each value where fetchRow reads it.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.ResourceFetchHelper;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MetaFetcher implements Fetcher {
   public final static MetaFetcher INSTANCE = new MetaFetcher();
   public final static String metaResourceColumns = ResourceFetchHelper.metaResourceColumns + ", " + "m_extensions" + ", " 
   + "uuid" + ", " + "m_domainId";
   
   protected MetaFetcher () {
      
   }
   
   public Object fetchRow (ResultSet rs) throws SQLException, IOException, RepositoryException {
   Meta meta = ResourceFetchHelper.fetchResourceMeta(rs, 1);
     
      InputStream extensions = TypeHelper.getStream(rs, ResourceFetchHelper.metaResourceColumnsNumber + 1);
      meta.setExtensions(TypeHelper.stream2Extensions(extensions));
      meta.setUuid(rs.getString(ResourceFetchHelper.metaResourceColumnsNumber + 2));
      meta.setDomainId(rs.getString(ResourceFetchHelper.metaResourceColumnsNumber + 3));
      
      // The stream is closed only after it has been turned into extensions, because the conversion
      // reads from it. A null stream is left alone.
      if (extensions != null) {
         extensions.close();
      }
      return meta;
   }
}
