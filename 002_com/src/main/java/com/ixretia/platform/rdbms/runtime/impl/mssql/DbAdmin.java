/*
 * Creates, synchronizes and drops a SQL Server full-text catalog and index. Each public operation
 * uses the same wrapper: beginReadWrite, a private helper that does the work, a debug log of
 * elapsed time, then commit. On any failure the finally block rolls back, and checked exceptions
 * are rethrown as INTERNAL_SERVER_ERROR RepositoryExceptions. The helpers run SQL text looked up
 * in DbSpecificBundle on a connection from getNonTxConnection, and they close that connection
 * themselves.
 */
package com.ixretia.platform.rdbms.runtime.impl.mssql;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.DbAdminDefault;
import com.ixretia.platform.rdbms.runtime.impl.DbSpecificBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DbAdmininstrator for SQLServer.
 */
public class DbAdmin extends DbAdminDefault implements com.ixretia.platform.xmldb.DbAdmin {
    /**
     * Shared by all three operations for timing output and failure logging.
     */
    private static final Log log = LogFactory.getLog(DbAdmin.class.getName());

    /**
     * True because this class implements all three index operations.
     */
    public boolean isIndexManipulationSupported() {
        return true;
    }

    public void createFulltextSearchIndex() throws RepositoryException {
        long t1 = System.currentTimeMillis();
        // Set only after commit returns, so the finally block rolls back whenever any earlier step
        // throws, including commit itself and unchecked exceptions.
        boolean ok = false;
        try {
            beginReadWrite();
            createFulltextSearchIndexInternal();
            long t2 = System.currentTimeMillis();
            // Elapsed time is taken before commit, so the logged figure excludes commit time.
            log.debug("createFulltextSearchIndex ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        }
        catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            if (!ok) {
                try {
                    // A failed rollback is only logged as a warning, so it does not replace the
                    // exception already propagating.
                    rollback();
                }
                catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /*
    * The internal implementation of the FT index creation.
    * It executes two statements. One for creating the so called catalog,
    * another for creating the index within the catalog.
    */
    private void createFulltextSearchIndexInternal() throws SQLException {
        Connection connection = getNonTxConnection();
        Statement statement = connection.createStatement();
        try {
            // The catalog must exist before the index can be created in it. If catalog creation
            // throws, the index statement is never run.
            statement.execute(DbSpecificBundle.getString("QUERY_createFulltextSearchCatalog"));
            statement.execute(DbSpecificBundle.getString("QUERY_createFulltextSearchIndex"));
        }
        finally {
            statement.close();
            connection.close();
        }
    }

    /**
     * Uses the same transaction wrapper as createFulltextSearchIndex, and also wraps the
     * InterruptedException that the polling sleep can raise.
     */
    public void synchronizeFulltextSearchIndex() throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            synchronizeFulltextSearchIndexInternal();
            long t2 = System.currentTimeMillis();
            log.debug("synchronizeFulltextSearchIndex ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        }
        catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        catch (InterruptedException e) {
            log.error("InterruptedException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            if (!ok) {
                try {
                    rollback();
                }
                catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /*
    * The internal implementation of the FT index synchronization.
    * It starts the index population, then polls the population status every ten seconds
    * until it is neither in full population nor building the index, and finally executes
    * the stop statement.
    */
    private void synchronizeFulltextSearchIndexInternal() throws SQLException, InterruptedException {
        // populate status values
        final int POPULATE_STATUS_FULL_POPULATION_IN_PROGRESS = 1;
        // The loop keeps waiting while the status equals either this value or the full-population
        // value.
        final int POPULATE_STATUS_BUILDING_INDEX = 7;
        // The value is in milliseconds, as Thread.sleep expects.
        final int POPULATE_STATUS_FETCH_SLEEP_TIME = 10000;
        Connection connection = getNonTxConnection();
        Statement statement = connection.createStatement();
        try {
            statement.execute(DbSpecificBundle.getString("QUERY_synchronizeFulltextSearchIndex_start"));
            // There is no upper bound on waiting. For example, status reads of 1, 7 and then 0
            // give two sleeps, about 20 seconds, before the break.
            while (true) {
                // the executeQuery returns a resultset
                ResultSet rs = statement.executeQuery(DbSpecificBundle.getString("QUERY_synchronizeFulltextSearchIndex_status"));
                // A null or empty status result counts as still in progress, so the loop sleeps
                // and polls again.
                if (rs != null && rs.next()) {
                    int status = rs.getInt(1);
                    if ((status != POPULATE_STATUS_FULL_POPULATION_IN_PROGRESS) && (status != POPULATE_STATUS_BUILDING_INDEX)) {
                        break;
                    }
                }
                Thread.sleep(POPULATE_STATUS_FETCH_SLEEP_TIME);
            }
            // Runs only after the loop exits normally. An interrupt during the sleep skips the
            // stop statement and goes straight to the finally block.
            statement.execute(DbSpecificBundle.getString("QUERY_synchronizeFulltextSearchIndex_stop"));
        }
        finally {
            statement.close();
            connection.close();
        }
    }

    /**
     * Uses the same begin, commit and rollback-on-failure wrapper as the other two operations.
     */
    public void dropFulltextSearchIndex() throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            dropFulltextSearchIndexInternal();
            long t2 = System.currentTimeMillis();
            log.debug("dropFulltextSearchIndex ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        }
        catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        finally {
            if (!ok) {
                try {
                    rollback();
                }
                catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /*
    * The internal implementation of the FT index destruction.
    * It drops the FT index and then the FT catalog as well.
    */
    private void dropFulltextSearchIndexInternal() throws SQLException {
        Connection connection = getNonTxConnection();
        Statement statement = connection.createStatement();
        // Holds an index-drop failure so the catalog drop can still be attempted.
        SQLException exc = null;
        try {
            statement.execute(DbSpecificBundle.getString("QUERY_dropFulltextSearchIndex"));
        }
        catch (SQLException e) {
            // we will throw this exception after dropping the FT catalog
            exc = e;
        }
        // The catalog drop runs even when the index drop failed. If it also throws, its exception
        // propagates and the saved one is not thrown.
        try {
            statement.execute(DbSpecificBundle.getString("QUERY_dropFulltextSearchCatalog"));
        }
        finally {
            statement.close();
            connection.close();
        }
        // Rethrown only after the statement and connection are closed, so callers still see an
        // index-drop failure when the catalog drop succeeded.
        if (exc != null) {
            throw exc;
        }
    }
}
