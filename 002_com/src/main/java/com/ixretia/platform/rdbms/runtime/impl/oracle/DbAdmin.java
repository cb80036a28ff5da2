package com.ixretia.platform.rdbms.runtime.impl.oracle;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.DbAdminDefault;
import com.ixretia.platform.rdbms.runtime.impl.DbSpecificBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Oracle specific administration of the fulltext search indexes.
 */
public class DbAdmin extends DbAdminDefault implements
		com.ixretia.platform.xmldb.DbAdmin {

    private static final Log log = LogFactory
            .getLog(DbAdmin.class.getName());

    /**
     * {@inheritDoc}
     */
    public boolean isIndexManipulationSupported() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
	public void createFulltextSearchIndex() throws RepositoryException {
		// trace current time
		long t1 = System.currentTimeMillis();
		// Stays false until commit() has returned, so the finally block rolls back after any
		// failure, including a failed commit.
		boolean commit = false;

		try {
		    // The index statements go through a connection from getNonTxConnection(), not the
		    // transaction begun here, so this transaction only frames the operation.
		    beginReadWrite();

			createFulltextSearchIndexInternal();

			// trace summary time
			long t2 = System.currentTimeMillis();
			log.debug("createFulltextSearchIndex ... TIME=" + (t2 - t1));

            // Commit happens after the debug log, so the logged time leaves out the commit itself.
            commit();
			commit = true;
		} catch (SQLException e) {
			log.error("SQLException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} catch (RdbmsCoreException e) {
			log.error("RdbmsCoreException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} finally {
			// A rollback failure is only logged, so it never hides the exception already being
			// thrown.
			if (!commit) {
				try {
					rollback();
				} catch (RdbmsCoreException e) {
					log.warn(e.getMessage());
				}
			}
		}
	}

	/**
	 * Creates the index for the META_DATA table first, then the one for the DATA table, both with
	 * queries held in DbSpecificBundle. If the first fails, the second is never run.
	 */
	private void createFulltextSearchIndexInternal() throws SQLException {

		Connection connection = getNonTxConnection();
		Statement statement = connection.createStatement();
		try {
			// used to create Oracle Text index for searching in META_DATA table
			statement.execute(DbSpecificBundle.getString("QUERY_createFulltextSearchIndex_Meta"));

			// used to create Oracle Text index for searching in DATA table
			statement.execute(DbSpecificBundle.getString("QUERY_createFulltextSearchIndex_Data"));
		} finally {
			// If closing the statement throws, the connection is not closed.
			statement.close();
			connection.close();
		}
	}

    /**
     * {@inheritDoc}
     */
	public void synchronizeFulltextSearchIndex() throws RepositoryException {
		// trace current time
		long t1 = System.currentTimeMillis();
		// Same commit and rollback pattern as createFulltextSearchIndex.
		boolean commit = false;

		try {
		    beginReadWrite();

			synchronizeFulltextSearchIndexInternal();

			// trace summary time
			long t2 = System.currentTimeMillis();
			log.debug("synchronizeFulltextSearchIndex ... TIME=" + (t2 - t1));

            commit();
            commit = true;
		} catch (SQLException e) {
			log.error("SQLException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} catch (RdbmsCoreException e) {
			log.error("RdbmsCoreException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} finally {
			if (!commit) {
				try {
					rollback();
				} catch (RdbmsCoreException e) {
					log.warn(e.getMessage());
				}
			}
		}
	}

	/**
	 * Runs both synchronize queries on one statement, the META_DATA index before the DATA index.
	 */
	private void synchronizeFulltextSearchIndexInternal() throws SQLException {
		// Synchronize both indexes in database

		Connection connection = getNonTxConnection();
		Statement statement = connection.createStatement();
		try {
			// used to synchronize Oracle Text index for searching in META_DATA table
			statement.execute(DbSpecificBundle.getString("QUERY_synchronizeFulltextSearchIndex_Meta"));

			// used to synchronize Oracle Text index for searching in DATA table
			statement.execute(DbSpecificBundle.getString("QUERY_synchronizeFulltextSearchIndex_Data"));
		} finally {
			statement.close();
			connection.close();
		}
	}

    /**
     * {@inheritDoc}
     */
	public void dropFulltextSearchIndex() throws RepositoryException {
		// trace current time
		long t1 = System.currentTimeMillis();
		// Same commit and rollback pattern as createFulltextSearchIndex.
		boolean commit = false;

		try {
		    beginReadWrite();

			dropFulltextSearchIndexInternal();

			// trace summary time
			long t2 = System.currentTimeMillis();
			log.debug("dropFulltextSearchIndex ... TIME=" + (t2 - t1));

            commit();
            commit = true;
		} catch (SQLException e) {
			log.error("SQLException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} catch (RdbmsCoreException e) {
			log.error("RdbmsCoreException", e);
			throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
		} finally {
			if (!commit) {
				try {
					rollback();
				} catch (RdbmsCoreException e) {
					log.warn(e.getMessage());
				}
			}
		}
	}

	/**
	 * If dropping the META_DATA index fails, the DATA index is left in place.
	 */
	private void dropFulltextSearchIndexInternal() throws SQLException {
		// Drop both indexes from database

		Connection connection = getNonTxConnection();
		Statement statement = connection.createStatement();
		try {
			// used to drop Oracle Text index for searching in META_DATA table
			statement.execute(DbSpecificBundle.getString("QUERY_dropFulltextSearchIndex_Meta"));

			// used to drop Oracle Text index for searching in DATA table
			statement.execute(DbSpecificBundle.getString("QUERY_dropFulltextSearchIndex_Data"));
		} finally {
			statement.close();
			connection.close();
		}
	}

}
