/*
 * Maps a result row to a UddiEntityArtifact. The first column holds a repository path, which
 * SdmHelper resolves against the stored session, and the result is cast to that type. Rows with a
 * null path, and lookups that throw RepositoryException, return null instead of failing.
 */
package com.ixretia.platform.rdbms.runtime.query.provider.fetcher;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.sdm.SdmHelper;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.sdm.xsd.artifact.UddiEntityArtifact;

/**
 * Fetcher implementation that will return a <code>UddiEntityArtifact</code>.
 *
 */
public class UddiEntityArtifactFetcher implements Fetcher {
    private static final Log log = LogFactory.getLog(UddiEntityArtifactFetcher.class.getName());

    protected Session session;

    public UddiEntityArtifactFetcher(Session session) {
        this.session = session;
    }

    public Object fetchRow(ResultSet rs) throws SQLException, IOException {
        // Column 1 of the current row must carry the artifact path, and the ResultSet must already
        // be positioned on a row.
        String path = rs.getString(1);
        UddiEntityArtifact uea = null;
        if (path != null) {
            try {
                uea = (UddiEntityArtifact) SdmHelper.getArtifact(session, path);
                log.debug(RdbmsBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.rdbms.runtime.query.provider.fetcher.UddiEntityArtifactFetcher.uddiArtifactFound",
                    path));
            } catch (RepositoryException e) {
                // Lookup failures are logged at debug level only and swallowed, which leaves uea
                // null.
                log.debug(e);
            }
        }
        return uea;
    }

}
