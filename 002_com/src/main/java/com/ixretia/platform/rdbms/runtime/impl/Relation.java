/*
 * Stores relations between resources as rows of the ry_docRel table and reads them back, building
 * each SQL statement by string concatenation. Every public method opens a unit of work through
 * inherited Handler calls, delegates to a private method whose name ends in Internal, and turns
 * SQLException and RdbmsCoreException into a RepositoryException with INTERNAL_SERVER_ERROR. Every
 * read selects the same seventeen relation columns plus the source path looked up in ry_resource,
 * and fetchRelation maps that row by position into an InternalRelation. Inserts and updates
 * resolve resource ids through a Resource handler obtained in init, so init must run before either
 * is used. getAllRelations can have its query replaced by RevisionResolver beans found in the
 * application context.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RelationState;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.impl.InternalRelation;
import com.ixretia.platform.impl.RevisionResolver;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Transaction, connection, quoting and statement-closing helpers come from Handler. The SQL names
 * the ry_docRel and ry_resource tables and their columns as string literals.
 */
public class Relation extends Handler implements com.ixretia.platform.rdbms.runtime.Relation, DbConstants {

    /**
     * Holds the quoted EXACT state name. getExactStateQuoted fills it on its first call, and every
     * instance shares it after that.
     */
    private static String exactStateQuoted;

    /**
     * Lists the seventeen columns in the order fetchRelation reads them by position. With a start
     * index of 1, id is column 1, sourceId is column 2 and is skipped, and extensions is column
     * 17. The queries below write this same list inline and append the source path as column 18.
     */
    public static final String relationColumns = "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions";

    /**
     * Quotes the EXACT name on the first call and returns the cached string on later calls. A
     * quoting failure becomes an unchecked RuntimeException carrying the bundled cannotQuote
     * message, so query builders that call this need no extra checked exception.
     */
    public static String getExactStateQuoted() {
        if (exactStateQuoted == null) {
            try {
                exactStateQuoted = TypeHelper.quote(RelationState.EXACT.toString(), false);
            } catch (RdbmsCoreException e) {
                throw new RuntimeException(RdbmsBundle.getString(
                        "com.ixretia.platform.rdbms.runtime.impl.Relation.cannotQuote", RelationState.EXACT.toString()));
            }
        }
        return exactStateQuoted;
    }


    /**
     * One shared logger. The public methods use it for debug timings, for errors before wrapping,
     * and for warnings when rollback or end fails.
     */
    private static final Log log = LogFactory.getLog(Relation.class.getName());

    /**
     * The Resource handler that turns a resource path into its numeric id. It stays null until
     * init runs, and createRelationInternal and updateRelationInternal both dereference it.
     */
    private Resource dbResource;

    @Override
    public void init() throws RdbmsCoreException {

        // The base Handler is set up before HandlerFactory is asked for the Resource handler.
        super.init();
        dbResource = (Resource) HandlerFactory.getInstance(Resource.class.getName());
    }

    /**
     * Runs createRelationInternal in a read-write unit and returns the new relation id. ok becomes
     * true only after commit returns, so the finally block rolls back whenever the insert, the
     * commit or anything else throws. That includes a RepositoryException from the internal call,
     * which is not caught here and reaches the caller unchanged. A failing rollback is only logged
     * as a warning, so it cannot replace the exception already in flight.
     */
    public long createRelation(com.ixretia.platform.Relation relation, Session session) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        long result = 0;
        boolean ok = false;
        try {
            beginReadWrite();
            result = createRelationInternal(relation, session);
            // t2 is taken before commit, so the logged time covers the insert but not the commit.
            long t2 = System.currentTimeMillis();
            log.debug("createRelation ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Uses the same pattern as createRelation: a read-write unit, commit on success, and rollback
     * in finally while ok is still false. A RepositoryException from the internal call, such as an
     * extension serialization failure, passes through unwrapped.
     */
    public void updateRelation(long relationId, com.ixretia.platform.Relation relation, Session session) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            updateRelationInternal(relationId, relation, session);
            long t2 = System.currentTimeMillis();
            log.debug("updateRelation ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Deletes or mark as deleted a relation with given id.
     *
     * @param relationId   id of the relation to delete
     * @param deleteReally flag indicates whether to delete a relation really.
     * @param session      session where an action appears
     * @throws RepositoryException
     */
    public void deleteRelation(long relationId, boolean deleteReally, Session session) throws RepositoryException {

        // For an unknown id, deleteRelationInternal throws a DOCUMENT_NOT_FOUND
        // RepositoryException. This method does not catch it, so it reaches the caller as is, and
        // the finally block still rolls back because ok is false.
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            deleteRelationInternal(relationId, deleteReally, session);
            long t2 = System.currentTimeMillis();
            log.debug("deleteRelation ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Gets a relation with a given id.
     *
     * @param id      of the relation to get
     * @param session session where an action appears
     * @return found relation.
     * @throws RepositoryException if a relation with such id was not found.
     */
    public com.ixretia.platform.Relation getRelation(long id, Session session) throws RepositoryException {

        // Runs in a read-only unit, so there is no commit or rollback. end() runs in finally on
        // success and on failure alike, and an error from end() is only logged. A not-found
        // RepositoryException from getRelationInternal propagates unchanged.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation result = null;
        try {
            beginReadOnly();
            result = getRelationInternal(id, session);
            long t2 = System.currentTimeMillis();
            log.debug("getRelation ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns all the non-obsolete relations between source and target resources,
     * with specified relation type.
     *
     * @param source  source resource path
     * @param target  path of resource on other end of relation
     * @param type    relation type
     * @param session session where an action appears
     * @return list of found relations
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getRelations(String source, String target, String type, Session session) throws RepositoryException {

        // Read-only wrapper around getRelationsInternal. An empty match gives a zero-length array
        // rather than null. This finally block logs an end() failure at error level, where the
        // other readers log it as a warning.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getRelationsInternal(source, target, type, session);
            long t2 = System.currentTimeMillis();
            log.debug("getRelations ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.error("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns all the relations with specified document as source. Returns only
     * relations at specified time.
     *
     * @param source  of the relation
     * @param time    of relation creation
     * @param session session where an action appears
     * @return list of found relations
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getRelationsFrom(String source, long time, Session session) throws RepositoryException {

        // Read-only wrapper. The time window is applied by getRelationsFromInternal, and time is
        // compared with the stored createdOn and obsoletedOn values.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getRelationsFromInternal(source, time, session);
            long t2 = System.currentTimeMillis();
            log.debug("getRelationsFrom ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns stale relations with a specified document as target.
     * <b>NOTE: this version of method doesn't check if source Resource is,
     * or is not obsolete:  getStaleRelation() have to set obsolete/current state of the
     * relation.</b>
     *
     * @param target  path to Resource on the second end of the relation
     * @param session session where an action appears
     * @return list of stale relations for specified target resource
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getStaleRelationsTo(String target, Session session) throws RepositoryException {

        // Read-only wrapper around getStaleRelationsToInternal. That method filters on the target
        // path only, so the caller must decide which returned rows are still current.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getStaleRelationsToInternal(target, session);
            long t2 = System.currentTimeMillis();
            log.debug("getStaleRelationsTo ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns relations (including obsolete and deleted ones) with specified
     * document as source.
     *
     * @param source  of the relation
     * @param session session where an action appears
     * @return list of found relations
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getRelationsHistoryFrom(String source, Session session) throws RepositoryException {

        // Read-only wrapper. The query behind it applies no deleted, obsolete or time filter, so
        // the result is the full stored history for the source.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getRelationsHistoryFromInternal(source, session);
            long t2 = System.currentTimeMillis();
            log.debug("getRelationsHistoryFrom ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns non-deleted relations (including obsolete ones) with specified
     * document as target.
     *
     * @param target  of the relation
     * @param session session where an action appears
     * @return list of found relations
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getRelationsHistoryTo(String target, Session session) throws RepositoryException {

        // Read-only wrapper. The query behind it drops only rows whose deleted flag is set.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getRelationsHistoryToInternal(target, session);
            long t2 = System.currentTimeMillis();
            log.debug("getRelationsHistoryTo ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns relations with specified document as target.
     *
     * @param target  Path to Resource on the second end of the relation
     * @param time    of relation creation
     * @param session session where an action appears
     * @return list of found relations, excluding obsolete ones and those located in future.
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getRelationsTo(String target, long time, int revision, Session session) throws RepositoryException {

        // Read-only wrapper. getRelationsToInternal applies both the target revision window and
        // the time window.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getRelationsToInternal(target, time, revision, session);
            long t2 = System.currentTimeMillis();
            log.debug("getRelationsTo ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Returns all the relations with specified resource as source or target.
     * @param session session where an action appears
     * @return list of found relations
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getAllRelations(long resourceId, long time, int revision,
            Session session) throws RepositoryException {
        // Passes a null revisionHolder. getAllRelationsInternal hands that null to each
        // RevisionResolver unchanged.
        return getAllRelations(resourceId, time, revision, session, null);
    }

    /**
     * Returns all the relations with specified resource as source or target.
     * 
     * @param session
     *            session where an action appears
     * @param revisionHolder
     *            an object passed to the revision resolvers; may be null
     * @return list of found relations
     * @throws RepositoryException
     */
    public com.ixretia.platform.Relation[] getAllRelations(long resourceId, long time, int revision,
            Session session, RevisionHolder revisionHolder) throws RepositoryException {

        // Read-only wrapper for the union query in getAllRelationsInternal. The result holds each
        // relation id at most once, even when a relation is both outgoing and incoming for the
        // resource.
        long t1 = System.currentTimeMillis();
        com.ixretia.platform.Relation[] result = null;
        try {
            beginReadOnly();
            result = getAllRelationsInternal(resourceId, time, revision, session, revisionHolder);
            long t2 = System.currentTimeMillis();
            log.debug("getAllRelations ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // close all opened resources
                end();
            } catch (RdbmsCoreException e) {
                log.warn("RdbmsCoreException", e);
            }
        }
        return result;
    }

    /**
     * Inserts one new row and returns the id it generated.
     */
    private long createRelationInternal(com.ixretia.platform.Relation relation, Session session) throws SQLException, RepositoryException, RdbmsCoreException {

        // The id is drawn from IdGenerator before any database work, written explicitly into the
        // id column, and returned to the caller.
        long id = IdGenerator.nextValue();
        // Both paths are resolved through dbResource. Only targetId is checked afterwards;
        // sourceId is written exactly as returned.
        long targetId = dbResource.getResourceIdByPath(relation.getTarget());
        long sourceId = dbResource.getResourceIdByPath(relation.getSource());
        // A target whose path does not resolve is stored as deleted. For example, if
        // isTargetDeleted() is false but getResourceIdByPath returns 0, targetDeleted becomes true
        // and targetId is written as 0.
        boolean targetDeleted = relation.isTargetDeleted() || targetId == 0;
        // Dates are stored as epoch milliseconds, and a missing date becomes the SQL literal null.
        // For example, a createdOn Date at 1500 ms is written as 1500.
        String createdOn = relation.getCreatedOn() == null ? "null" : "" + relation.getCreatedOn().getTime();
        String obsoletedOn = relation.getObsoletedOn() == null ? "null" : "" + relation.getObsoletedOn().getTime();
        // Only extensions is a bind parameter, at index 1. Strings go through quote, while numbers
        // and flags are concatenated directly. The value order must match the column list, with
        // targetId last after the placeholder.
        String insert = "INSERT INTO "
                + "ry_docRel"
                + " ("
                + "id" + ", "
                + "sourceId" + ", "
                + "sourceRevision" + ", "
                + "sourceRevisionTo" + ", "
                + "targetPath" + ", "
                + "targetRevision" + ", "
                + "targetRevisionTo" + ", "
                + "rtype" + ", "
                + "useType" + ", "
                + "state" + ", "
                + "deleted" + ", "
                + "targetDeleted" + ", "
                + "obsolete" + ", "
                + "createdOn" + ", "
                + "obsoletedOn" + ","
                + "targetUuid" + ", "
                + "extensions" + ", "
                + "targetId"
                + ") VALUES (" + id + ", " + sourceId + ", "
                + relation.getSourceRevision() + ", " + relation.getSourceRevisionTo() + ", "
                + quote(relation.getTarget()) + ", "
                + relation.getTargetRevision() + ", " + relation.getTargetRevisionTo() + ", "
                + quote(relation.getType()) + ", " + quote(relation.getUseType()) + ", " + quote(relationState2String(relation.getState())) + ", "
                + TypeHelper.bool2Char(relation.isDeleted()) + ", " + TypeHelper.bool2Char(targetDeleted) + ", " + TypeHelper.bool2Char(relation.isObsolete()) + ", " + createdOn + ", " + obsoletedOn + ", "
                + quote(relation.getTargetUuid()) + ", ?, " + targetId + ")";

        ConnectionMonitor connection = getConnection();
        PreparedStatement stmt = connection.prepareStatement(insert);
        try {
            // The extensions are serialized to a stream and bound to the single placeholder. An
            // IOException becomes INTERNAL_SERVER_ERROR, and the statement is closed in finally on
            // both paths.
            TypeHelper.setStream(stmt, 1, TypeHelper.extensions2stream(relation.getExtensions()));
            connection.executeUpdate(stmt);
        } catch (IOException e) {
            log.error(e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            close(stmt);
        }

        return id;
    }

    /**
     * Rewrites every stored column except id on the row with the given id. The affected row count
     * is not read, so an id with no row changes nothing and raises no error, unlike
     * deleteRelationInternal.
     */
    private void updateRelationInternal(long relationId, com.ixretia.platform.Relation relation, Session session) throws RepositoryException, SQLException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions
        String quotedPath = quote(relation.getSource());
        String createdOn = relation.getCreatedOn() == null ? "null" : ("" + relation.getCreatedOn().getTime());
        String obsoletedOn = relation.getObsoletedOn() == null ? "null" : ("" + relation.getObsoletedOn().getTime());
        // targetId is resolved here in Java, while sourceId is resolved in SQL by the subquery
        // below. A 0 targetId is written as is.
        long targetId = dbResource.getResourceIdByPath(relation.getTarget());

        // sourceId is resolved inside the database from the source path. If no resource has that
        // path the subquery yields NULL. Unlike createRelationInternal, targetDeleted is taken
        // from the relation as given and is not forced when targetId is 0. The stored targetUuid
        // is kept when the relation carries none.
        String update = "UPDATE " + "ry_docRel" + " SET "
                + "sourceId" + " = (SELECT id FROM " + "ry_resource" + " WHERE "
                + "m_path" + " = " + quotedPath + ")" + ", "
                + "sourceRevision" + "=" + relation.getSourceRevision() + ", "
                + "sourceRevisionTo" + "=" + relation.getSourceRevisionTo() + ", "
                + "targetPath" + "=" + quote(relation.getTarget()) + ", "
                + "targetId" + "=" + targetId + ", "
                + "targetRevision" + "=" + relation.getTargetRevision() + ", "
                + "targetRevisionTo" + "=" + relation.getTargetRevisionTo() + ", "
                + "rtype" + "=" + quote(relation.getType()) + ", "
                + "useType" + "=" + quote(relation.getUseType()) + ", "
                + "state" + "=" + quote(relationState2String(relation.getState())) + ", "
                + "deleted" + "=" + TypeHelper.bool2Char(relation.isDeleted()) + ", "
                + "targetDeleted" + "=" + TypeHelper.bool2Char(relation.isTargetDeleted()) + ", "
                + "obsolete" + "=" + TypeHelper.bool2Char(relation.isObsolete()) + ", "
                + "createdOn" + "=" + createdOn + ", "
                + "obsoletedOn" + "=" + obsoletedOn + ", "
                + "targetUuid" + "=COALESCE(?, targetUuid), "

                + "extensions" + "= ? "

                + " WHERE id=" + relationId;

        ConnectionMonitor connection = getConnection();
        PreparedStatement stmt = connection.prepareStatement(update);
        try {
            // Parameter 1 is targetUuid: a null value lets COALESCE keep the stored uuid.
            // Parameter 2 is the serialized extensions, which always replace the stored value.
            stmt.setString(1, relation.getTargetUuid());
            TypeHelper.setStream(stmt, 2, TypeHelper.extensions2stream(relation.getExtensions()));
            connection.executeUpdate(stmt);
        } catch (IOException e) {
            log.error(e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            close(stmt);
        }
    }

    /**
     * A hard delete removes the row. A soft delete sets only the deleted flag and keeps every
     * other column, so getRelationsHistoryFrom and getStaleRelationsTo, which do not filter on
     * deleted, still return the row.
     */
    private void deleteRelationInternal(long id, boolean deleteReally, Session session) throws RepositoryException, SQLException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions
        String delete;
        if (deleteReally) {
            delete = "delete from " + "ry_docRel" + " where id=" + id;
        } else {
            delete = "UPDATE " + "ry_docRel" + " SET "
                    + "deleted" + "=" + TypeHelper.bool2Char(true)
                    + " WHERE " + "id" + "=" + id;
        }
        ConnectionMonitor connection = getConnection();
        int count = connection.executeUpdate(delete);
        // A count of zero means no row has that id in either mode. This is reported as
        // DOCUMENT_NOT_FOUND with the relationWasNotFound message.
        if (count == 0) {
            throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString(
                    "com.ixretia.platform.rdbms.runtime.impl.Relation.relationWasNotFound", String.valueOf(id)));
        }
    }

    /**
     * Selects the row by id, with the source path appended by the ry_resource subquery. When no
     * row exists it throws DOCUMENT_NOT_FOUND using the revisionWasNotFound message key. Only the
     * first row is mapped.
     */
    private com.ixretia.platform.Relation getRelationInternal(long id, Session session) throws SQLException, RepositoryException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE " + "id" + "=" + id;

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            // The ResultSet belongs to stmt, so it is read completely before close(stmt) in
            // finally.
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (resultSet.next()) {
                return fetchRelation(resultSet, 1);
            } else {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString(
                        "com.ixretia.platform.rdbms.runtime.impl.Relation.revisionWasNotFound", String.valueOf(id)));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Maps one row into an InternalRelation, reading columns relative to index and skipping
     * index+1, the sourceId. With index 1, id is column 1, sourceRevision column 3, targetPath
     * column 5, state column 10, extensions column 17 and the source path column 18. Any query
     * whose rows reach this method must keep that layout.
     */
    private com.ixretia.platform.Relation fetchRelation(ResultSet resultSet, int index) throws SQLException, RepositoryException {

        InternalRelation result = new InternalRelation();
        result.setId(resultSet.getLong(index));
        result.setSourceRevision(resultSet.getInt(index + 2));
        result.setSourceRevisionTo(resultSet.getInt(index + 3));
        String targetPath = resultSet.getString(index + 4);
        result.setTarget(targetPath);
        result.setTargetRevision(resultSet.getInt(index + 5));
        result.setTargetRevisionTo(resultSet.getInt(index + 6));
        result.setType(resultSet.getString(index + 7));
        result.setUseType(resultSet.getString(index + 8));
        // The stored state text must be a name that string2RelationState accepts, which is the
        // form relationState2String writes.
        result.setState(string2RelationState(resultSet.getString(index + 9)));
        result.setDeleted(TypeHelper.getCharAsBoolean(resultSet, index + 10));
        result.setTargetDeleted(TypeHelper.getCharAsBoolean(resultSet, index + 11));
        result.setObsolete(TypeHelper.getCharAsBoolean(resultSet, index + 12));
        // createdOn and obsoletedOn hold the millisecond numbers written by create and update, and
        // TypeHelper converts them back.
        result.setCreatedOn(TypeHelper.fetchDateAsLong(resultSet, index + 13));
        result.setObsoletedOn(TypeHelper.fetchDateAsLong(resultSet, index + 14));
        result.setTargetUuid(TypeHelper.getString(resultSet, index + 15));

        try {
            // The extensions stream is deserialized first and then closed if it is present. An
            // IOException becomes INTERNAL_SERVER_ERROR.
            InputStream is = TypeHelper.getStream(resultSet, index + 16);
            result.setExtensions(TypeHelper.stream2Extensions(is));
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            log.error(e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }

        // The source path comes from the appended subquery. If no ry_resource row has the stored
        // sourceId, the subquery yields NULL and the source is null.
        result.setSource(resultSet.getString(index + 17));

        return result;
    }

    /**
     * Turns stored state text back into a RelationState through RelationState.valueOf, reversing
     * relationState2String.
     */
    private RelationState string2RelationState(String state) {
        return RelationState.valueOf(state);
    }

    private String relationState2String(RelationState state) {
        // A null state stays null, and that null is then passed to quote when insert and update
        // build their SQL.
        if (state == null) {
            return null;
        }
        return state.toString();
    }

    /**
     * Returns the rows for a given source path, target path and type whose obsolete flag is '0'.
     * If no resource has the source path, the subquery is NULL and sourceId = NULL matches
     * nothing, so the result is an empty array rather than an error.
     */
    private com.ixretia.platform.Relation[] getRelationsInternal(String source, String target, String type,
            Session session) throws RepositoryException, SQLException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String quotedPath = quote(source);

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "sourceId" + "= (SELECT id FROM " + "ry_resource" + " WHERE " + "m_path" + " = " + quotedPath + ") "
                + " AND " + "targetPath" + "=" + quote(target)
                + " AND " + "rtype" + "=" + quote(type, true) + " AND "
                + "obsolete" + "='0'";

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                result.add(fetchRelation(resultSet, 1));
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }

    /**
     * Returns the source's relations that existed at time: created at or before it, and either not
     * obsolete or obsoleted after it. For example, with createdOn 100, obsoletedOn 200 and
     * obsolete set, time 150 includes the row, while time 200 and time 50 both exclude it.
     */
    private com.ixretia.platform.Relation[] getRelationsFromInternal(String source, long time, Session session) throws RepositoryException, SQLException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String quotedPath = quote(source);

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "sourceId" + "= (SELECT id FROM " + "ry_resource" + " WHERE " + "m_path" + " = " + quotedPath + ") "
                + " AND " + "createdOn" + "<=" + time
                + " AND (" + "obsolete" + "='0' OR " + "obsoletedOn" + ">" + time + ")";

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                result.add(fetchRelation(resultSet, 1));
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }

    /**
     * Returns every row whose targetPath equals the given path. No deleted, obsolete, revision or
     * time filter is applied, so deleted and obsolete rows are included.
     */
    private com.ixretia.platform.Relation[] getStaleRelationsToInternal(String target, Session session) throws SQLException, RepositoryException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "targetPath" + "=" + quote(target);

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                result.add(fetchRelation(resultSet, 1));
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }

    /**
     * Returns every row whose source resolves to the given path, including deleted and obsolete
     * ones. An unknown path gives an empty array.
     */
    private com.ixretia.platform.Relation[] getRelationsHistoryFromInternal(String source, Session session) throws RepositoryException, SQLException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String quotedPath = quote(source);

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "sourceId" + "= (SELECT id FROM " + "ry_resource" + " WHERE " + "m_path" + " = " + quotedPath + ") ";

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                result.add(fetchRelation(resultSet, 1));
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }


    /**
     * Matches on targetPath and excludes only rows whose deleted flag is not '0'. Obsolete rows
     * stay in the result.
     */
    private com.ixretia.platform.Relation[] getRelationsHistoryToInternal(String target, Session session) throws SQLException, RepositoryException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "targetPath" + "=" + quote(target)
                + " AND " + "deleted" + "='0'";

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                result.add(fetchRelation(resultSet, 1));
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }


    /**
     * Returns rows whose target revision range covers revision and that existed at time. For
     * example, with revision 5, a row with targetRevision 2 and targetRevisionTo 0 matches because
     * 0 means open-ended. The same row with targetRevisionTo 4 does not match, and a row with
     * targetRevision 6 does not match. The time window is the same as in getRelationsFromInternal.
     */
    private com.ixretia.platform.Relation[] getRelationsToInternal(String target, long time, int revision, Session session) throws RepositoryException, SQLException, RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "targetPath" + "=" + quote(target) + " AND "
            
                + "targetRevision" + "<=" + revision
                + " AND (" + "targetRevisionTo" + "=0 OR " + "targetRevisionTo" + ">=" + revision + ")"
            
                + " AND " + "createdOn" + "<=" + time
                + " AND (" + "obsolete" + "='0' OR " + "obsoletedOn" + ">" + time + ")";

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                result.add(fetchRelation(resultSet, 1));
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }

    /**
     * Combines with UNION ALL the outgoing rows (sourceId = resourceId) and the incoming rows
     * (targetId = resourceId), both limited to the time window. revision filters only the incoming
     * half, and only for EXACT rows. Incoming matching uses the stored targetId, so a relation
     * created while its target path did not resolve has targetId 0 and is not found through this
     * half.
     */
    private com.ixretia.platform.Relation[] getAllRelationsInternal(long resourceId, long time, int revision,
            Session session, RevisionHolder revisionHolder) throws SQLException, RepositoryException,
            RdbmsCoreException {

        // TODO - use argument "session" for checking permissions

        String query = "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "sourceId" + "=" + resourceId + " AND (" + "createdOn" + "<=" + time
                + " AND (" + "obsolete" + "='0' OR " + "obsoletedOn" + ">" + time + ")" + ")" 

                + " UNION ALL "

                + "SELECT "
                + "id, sourceId, sourceRevision, sourceRevisionTo, targetPath, targetRevision, targetRevisionTo, rtype, useType, state, deleted, targetDeleted, obsolete, createdOn, obsoletedOn,targetUuid, extensions, "
                + "(SELECT " + "m_path" + " FROM " + "ry_resource" + " WHERE " + "id" + " = " + "sourceId" + ")"
                + " FROM " + "ry_docRel" + " WHERE "
                + "targetId" + "=" + resourceId + " AND " + "createdOn" + "<=" + time + " AND "

                // incoming EXACT relations count only for the requested target revision
                + "(NOT " + "state" + " = "
                + getExactStateQuoted()
                + " OR " + "targetRevision" + " = " + revision + ")"

                + " AND (" + "obsolete" + "='0' OR " + "obsoletedOn" + ">" + time + ")";

        // Each RevisionResolver bean in the application context is asked for a replacement query.
        // Every non-null answer overwrites query, so when several beans answer, the last one
        // iterated wins and the built query is discarded. A replacement must return the same
        // column layout, because column 1 is read as the id and rows go through fetchRelation.
        final Map<String, RevisionResolver> resolvers = ApplicationContextHelper.getApplicationContext().getBeansOfType(
                RevisionResolver.class);
        for (RevisionResolver resolver : resolvers.values()) {
            final String anotherQuery;
            if ((anotherQuery = resolver.getAllRelationsQuery(resourceId, revision, revisionHolder)) != null) {

                query = anotherQuery;
            }
        }

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        ArrayList result = new ArrayList();
        // Rows are deduplicated by id because UNION ALL keeps duplicates. For example, relation 42
        // from resource 7 to itself, queried with resourceId 7, comes back once from each half,
        // and only the first occurrence is mapped.
        HashSet ids = new HashSet();

        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                // The id is read before fetchRelation so that a repeated row is skipped without
                // being mapped.
                long id = resultSet.getLong(1);
                if (ids.add(new Long(id))) {
                    result.add(fetchRelation(resultSet, 1));
                }
            }
        } finally {
            close(stmt);
        }

        return (com.ixretia.platform.Relation[]) result.toArray(new com.ixretia.platform.Relation[result.size()]);
    }

}
