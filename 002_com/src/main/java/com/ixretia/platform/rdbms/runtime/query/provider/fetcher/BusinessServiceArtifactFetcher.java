/*
 * Turns one query result row into a BusinessServiceArtifact. It reads a repository path from the
 * first column and loads the artifact through SdmHelper, using the session given at construction.
 * A null path and a RepositoryException both yield null, so callers must accept null rows.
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
import org.ixretia.platform.sdm.xsd.artifact.BusinessServiceArtifact;

/**
 * Fetcher implementation that will return an instance of <code>BusinessServiceArtifact</code>.
 *
 */
public class BusinessServiceArtifactFetcher implements Fetcher {

    private static final Log log = LogFactory.getLog(BusinessServiceArtifactFetcher.class.getName());

    protected Session session;

    public BusinessServiceArtifactFetcher(Session session) {
        this.session = session;
    }

    public Object fetchRow(ResultSet rs) throws SQLException, IOException {
        // The path must be in column 1 of the current row. An SQL null skips the lookup entirely.
        String path = rs.getString(1 /* service sdm path column index */);
        BusinessServiceArtifact bsa = null;
        if (path != null) {
            try {
                bsa = (BusinessServiceArtifact) SdmHelper.getArtifact(session, path);
                log.info(RdbmsBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.rdbms.runtime.query.provider.fetcher.BusinessServiceArtifactFetcher.artifactFound",
                    path));
            } catch (RepositoryException e) {
                // The failure is only logged at info level and is not rethrown, so bsa stays null
                // and the method returns normally.
                log.info(e);
            }
        }

        return bsa;
    }

}
