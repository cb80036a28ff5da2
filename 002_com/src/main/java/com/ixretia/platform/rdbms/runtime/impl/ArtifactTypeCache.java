/*
 * Looks up a collection's builtin table name in the ry_collection table once per collection id and
 * keeps the answer in memory for later calls. getBuiltinTableName checks the cache first. On a
 * miss it calls getBuiltinTableNameReally, which wraps getBuiltinTableNameInternal in a read-only
 * transaction, and then stores the result. A null column value is stored as a marker string, so
 * collections without a table are cached too. Nothing in this class removes or refreshes entries.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Caches the builtin table name of each collection, keyed by collection id.
 */
public class ArtifactTypeCache extends Handler implements DbConstants {

    private static final Log log = LogFactory.getLog(ArtifactTypeCache.class.getName());

    /**
     * Maps a Long collection id to its table name or to EMPTY_TABLE_NAME. Two callers that miss on
     * the same id can both query the database, and the later put wins.
     */
    private Hashtable tableNames =  new Hashtable();

    /**
     * A Hashtable cannot hold null values, so this marker records "known to have no table" and
     * keeps it apart from "not looked up yet".
     */
    private static final String EMPTY_TABLE_NAME = "<empty_table_name>";

    /**
     * Returns the builtin table name of the collection, or null if it has none.
     */
    public String getBuiltinTableName(long collectionId) throws RepositoryException {

        String result = (String)tableNames.get(new Long(collectionId));

        if (result == null) {
            // If the collection does not exist, the COLLECTION_NOT_FOUND exception passes through
            // and nothing is cached, so the next call queries again.
            result = getBuiltinTableNameReally(collectionId);

            if (result == null) {
                result = EMPTY_TABLE_NAME;
            }

            // The marker is cached too, so a collection with a null column is queried only once.
            tableNames.put(new Long(collectionId), result);
        }

        // Maps the marker back to null. For example, collection 7 with a null builtinTableName
        // gives null on its first call and on every later one.
        if (EMPTY_TABLE_NAME.equals(result)) {
            result = null;
        }

        return result;
    }

    private String getBuiltinTableNameReally(long collectionId) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        String result = null;

        try {
            beginReadOnly();
            
            result = getBuiltinTableNameInternal(collectionId);

            long t2 = System.currentTimeMillis();
            log.debug("getResourceRev ... TIME=" + (t2 - t1));

        } catch(SQLException e) {
            log.error("SQLException", e);
            // SQL and core failures both become a generic INTERNAL_SERVER_ERROR. A
            // RepositoryException from the query, such as COLLECTION_NOT_FOUND, is not caught here
            // and reaches the caller unchanged.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } finally {
            try {
                // end() always pairs with beginReadOnly. A failure in end is only logged, so it
                // cannot hide the result or an earlier exception.
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }

        return result;
    }

    private String getBuiltinTableNameInternal(long collectionId) throws SQLException, RepositoryException, RdbmsCoreException {
        // The long id is appended as digits, so id 42 gives "SELECT builtinTableName FROM
        // ry_collection WHERE id=42".
        String sql = ""
                + "SELECT "
                +       "builtinTableName"
                + " FROM "
                +       "ry_collection"
                + " WHERE "
                +       "id"
                + "="
                +       collectionId;

        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();

            ResultSet rs = connection.executeQuery(stmt, sql);

            // No matching row means the id is unknown, which is reported through a localized
            // message that includes the id.
            if (!rs.next()) {
                throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND,
                        RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.ArtifactTypeCache.collectionNotFound", String.valueOf(collectionId)));
            }

            // Only the first column of the first row is read.
            return TypeHelper.getString(rs, 1);
        } finally {
            // The statement is closed whether the query returns or throws.
            close(stmt);
        }
    }

}
