package com.ixretia.platform.rdbms.runtime.impl;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.runtime.serialization.impl.RdbDriverImpl;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Element;

/**
 * Handler for repository resources, persisting them through a ConnectionMonitor into the ry_*
 * tables. Each public operation runs in its own read-write transaction; the private helpers assume
 * the caller has already begun it.
 */
public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    private static final Log log = LogFactory.getLog(Resource.class.getName());

    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;
    private RdbDriver dbArtifacts;
    private RdbSerializer rdbSerializer;
    private ArtifactTypeCache artifactTypeCache;
    private Database structureDatabase;

    /**
     * Maximum length of the ry_resource.d_name column, read from the schema model once in the
     * constructor.
     */
    private int descriptorNameLengthLimit;

    /**
     * Maximum length of the ry_resource.d_description column, read from the schema model once in
     * the constructor.
     */
    private int descriptorDescriptionLengthLimit;

// RY_DATA_ATTACHMENT TABLE
// ===============================================================================================================

    private void deleteDataAttachment(ConnectionMonitor conn, long id) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        // Removes the head attachment row whose id equals the resource id, so head rows share
        // their id with the resource.
        String delete = "delete from " + "ry_dataAttachment" + " where id=" + id;
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

    /**
     * Removes every revision row that points back to the head attachment through
     * fk_ry_dataAttachment, whatever its revision number.
     */
    private void deleteAllDataAttachmentRev(ConnectionMonitor conn, long headId) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "DELETE FROM " + "ry_dataAttachment_Rev" +
                " WHERE " + "fk_ry_dataAttachment" + "=" + headId;
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }


    }

    /**
     * Removes the attachment revision rows of a single revision. Attachment revision rows share
     * their id with ry_resource_Rev rows, so the subquery selects the ry_resource_Rev ids for this
     * resource and revision number. For example, id 42 with revision 3 deletes only the rows whose
     * ids belong to revision 3 of resource 42.
     */
    private void deleteDataAttachmentRev(ConnectionMonitor conn, long id, int revisionNumber) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "DELETE FROM " + "ry_dataAttachment_Rev" +
                " WHERE " + "id" + " IN ( SELECT " + "id" + " FROM " +
                "ry_resource_Rev" + " WHERE " + "fk_ry_resource" + "=" + id + " AND " +
                "m_revision_number" + "=" + revisionNumber + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }


    }

    /**
     * Updates the head attachment rows selected by selectForIds.
     */
    private void updateDataAttachment(ConnectionMonitor conn, String selectForIds, DataAttachmentPropertiesGroup dataAttachment) throws RdbmsCoreException, SQLException {
        updateDataAttachmentInternal(conn, selectForIds, dataAttachment, "ry_dataAttachment");
    }

    /**
     * Updates the attachment revision rows selected by selectForIds.
     */
    private void updateDataAttachmentHistory(ConnectionMonitor conn, String selectForIds, DataAttachmentPropertiesGroup dataAttachment) throws RdbmsCoreException, SQLException {
        updateDataAttachmentInternal(conn, selectForIds, dataAttachment, "ry_dataAttachment_Rev");
    }

    /**
     * selectForIds must be a SQL query that returns ids; it is inserted as-is into the IN (...)
     * clause, so it must not end with a semicolon. The same columns are set in the head table and
     * the revision table, which must therefore share these column names.
     */
    private void updateDataAttachmentInternal(ConnectionMonitor conn, String selectForIds, DataAttachmentPropertiesGroup dataAttachment, String tableName) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        // The date is stored as epoch milliseconds; a Date of 1000 ms is written as 1000.
        Date syncLastChecked = dataAttachment.getSyncLastChecked();

        // A null syncLastChecked is concatenated as the text null, so the column becomes SQL NULL.
        // Checksum and data length are written as plain numbers without quoting. quote(...,
        // true/false) decides per column how text values are rendered.
        String update = "UPDATE " + tableName + " SET " + "location_val"
                + "=" + quote(dataAttachment.getLocation(), true) + ", "
                + "originUrl_useType" + "=" + quote(dataAttachment.getOriginUrlUseType(), false) + ", "
                + "originUrl_href" + "=" + quote(dataAttachment.getOriginUrlHref(), false) + ", "
                + "isCached_val" + "="
                + TypeHelper.bool2Char(dataAttachment.isCached()) + ", "
                + "checksum_val" + "=" + dataAttachment.getChecksum() + ", "
                + "filename_val" + "=" + quote(dataAttachment.getR_filename(), true) + ", "
                + "contentType_val" + "=" + quote(dataAttachment.getContentType(), false) + ", "
                + "syncLastChecked" + "=" + ((syncLastChecked != null) ? syncLastChecked.getTime() : null) + ", "
                + "syncStatus" + "=" + quote(dataAttachment.getSyncStatus()) + ", "
                + "dataLength_val" + "=" + dataAttachment.getDatalength()
                + " WHERE " + "id" + " IN (" + selectForIds + ")";
        log.debug(update);

        try {
            stmt = conn.prepareStatement(update);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

// ===============================================================================================================


// RY_PROVIDERPROPERTIES TABLE
// ===============================================================================================================

    private class ProviderPropertiesGroup {

        private boolean readyForConsumption;

        public ProviderPropertiesGroup(boolean readyForConsumption) {
            this.readyForConsumption = readyForConsumption;
        }

        public boolean isReadForConsumption() {
            return readyForConsumption;
        }

    }


    /**
     * readyForConsumption defaults to false when there is no artifact element or the property
     * cannot be parsed as a boolean, so a row is always written with a definite value.
     */
    private ProviderPropertiesGroup createProviderPropertiesGroup(Element artifactElement) {
        boolean readyForConsumption = false;

        if (artifactElement != null) {
            String readyForConsumptionStr = getArtifactTextProperty(artifactElement, "readyForConsumption", true);
            // A null result means the text was missing or not a boolean, and the default is kept.
            Boolean val = parseBooleanProperty(readyForConsumptionStr);
            if (val != null) {
                readyForConsumption = val.booleanValue();
            }
        }
        return
                new ProviderPropertiesGroup(readyForConsumption);
    }

    /**
     * Column order here must match the order of the values in both insert statements.
     */
    private String getProviderPropertiesColumns() {
        return
                "id" + "," + "readyForConsumption_val";
    }

    /**
     * Inserts the head row, using the resource id as its primary key.
     */
    private void insertProviderProperties(ConnectionMonitor conn, long id, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        // Values follow getProviderPropertiesColumns: id first, then the flag stored as a
        // character.
        String insert = "INSERT INTO " + "ry_providerProperties" + " (" + getProviderPropertiesColumns() +
                " ) VALUES (" + id + ", " +
                TypeHelper.bool2Char(providerProperties.isReadForConsumption()) + ")";

        log.debug(insert);

        try {
            stmt = conn.prepareStatement(insert);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }

    }

    /**
     * Inserts a revision row. id is the revision row id, and headId links it to the head row
     * through fk_ry_provdrProperties.
     */
    private void insertProviderPropertiesRev(ConnectionMonitor conn, long id, long headId, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        // The fk column is appended after the shared columns, so headId must come last in the
        // VALUES list.
        String insert = "INSERT INTO " + "ry_providerProperties_Rev" + " (" + getProviderPropertiesColumns() +
                ", " + "fk_ry_provdrProperties" + " )" + " VALUES (" + id +
                ", " + TypeHelper.bool2Char(providerProperties.isReadForConsumption()) + ", " + headId + ")";


        log.debug(insert);

        try {
            stmt = conn.prepareStatement(insert);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }

    }

    /**
     * Removes the head row keyed by the resource id.
     */
    private void deleteProviderProperties(ConnectionMonitor conn, long id) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "delete from " + "ry_providerProperties" + " where id=" + id;
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

    /**
     * Removes every revision row of the head, whatever its revision number.
     */
    private void deleteAllProviderPropertiesRev(ConnectionMonitor conn, long headId) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "delete from " + "ry_providerProperties_Rev" + " where " + "fk_ry_provdrProperties" + "=" + headId;
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }

    }

    /**
     * Removes one revision's row, located through the matching ry_resource_Rev ids, just as
     * deleteDataAttachmentRev does.
     */
    private void deleteProviderPropertiesRev(ConnectionMonitor conn, long id, int revisionNumber) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "DELETE FROM " + "ry_providerProperties_Rev" +
                " WHERE " + "id" + " IN ( SELECT " + "id" + " FROM " +
                "ry_resource_Rev" + " WHERE " + "fk_ry_resource" + "=" + id + " AND " +
                "m_revision_number" + "=" + revisionNumber + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }


    }

    private void updateProviderProperties(ConnectionMonitor conn, String selectForIds, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {
        updateProviderPropertiesInternal(conn, selectForIds, providerProperties, "ry_providerProperties");
    }

    private void updateProviderPropertiesHistory(ConnectionMonitor conn, String selectForIds, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {
        updateProviderPropertiesInternal(conn, selectForIds, providerProperties, "ry_providerProperties_Rev");
    }

    /**
     * Shared by the head and revision updates; only the table name differs between them.
     */
    private void updateProviderPropertiesInternal(ConnectionMonitor conn, String selectForIds, ProviderPropertiesGroup providerProperties, String tableName) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String update = "UPDATE " + tableName + " SET " + "readyForConsumption_val"
                + "=" + TypeHelper.bool2Char(providerProperties.isReadForConsumption()) +
                " WHERE " + "id" + " IN (" + selectForIds + ")";

        log.debug(update);

        try {
            stmt = conn.prepareStatement(update);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

// ===============================================================================================================

    public Resource() throws RepositoryException {
        try {
            // Collaborators are fetched from HandlerFactory, the same way this handler is itself
            // created.
            dbCollection = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
            dbArtifacts = (RdbDriver) HandlerFactory.getInstance(RdbDriverImpl.class.getName());
            artifactTypeCache = (ArtifactTypeCache) HandlerFactory.getInstance(ArtifactTypeCache.class.getName());
            rdbSerializer = RdbFactory.getRdbRuntimeRepository().getRdbSerializer();
            structureDatabase = RdbFactory.getRdbRuntimeRepository().getDatabase();
            // Both limits come from the structure model, so a change to the column width in the
            // schema is picked up without changing this code.
            descriptorNameLengthLimit = structureDatabase.getTable("ry_resource").getColumn("d_name").getType().getLengthLimit();
            descriptorDescriptionLengthLimit = structureDatabase.getTable("ry_resource").getColumn("d_description").getType().getLengthLimit();
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }


    /**
     * Create resource.
     *
     * @param collectionId    parent collection ID.
     * @param name            resource name.
     * @param meta            meta data.
     * @param data            resource data.
     * @param securityContext security.
     * @return resource ID, or 0 if nothing was created
     * @throws RepositoryException on Error
     */

    public long createResource(long collectionId,
                               String name,
                               Meta meta,
                               InputStream data,
                               SecurityContext securityContext
    ) throws RepositoryException {

        // When createResourceEx returns null, 0 is returned instead, so 0 means nothing was
        // created.
        DocumentResourceInfo info = createResourceEx(collectionId, name, meta, data, securityContext);
        return info == null ? 0 : info.getId();
    }

    /**
     * Same as createResource but returns the full info. Every checked failure is logged and
     * rethrown as INTERNAL_SERVER_ERROR after a rollback.
     */
    public DocumentResourceInfo createResourceEx(long collectionId, String name, Meta meta, InputStream data, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        // Set only after commit, so the finally block rolls back whenever commit was not reached
        // or itself threw.
        boolean ok = false;
        try {
            beginReadWrite();

            result = createResourceInternal(collectionId, name, meta, data, securityContext);

            long t2 = System.currentTimeMillis();
            // The logged time covers the work before commit, not the commit itself.
            log.debug("createResource ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                // A failed rollback is only logged as a warning, so the original exception is the
                // one that reaches the caller.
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
     * Meta-only revision: there is no data stream, and the previous revision is closed.
     */
    public DocumentResourceInfo createResourceRev(long collectionId, String collectionPath, String name, long originalId, Meta meta, SecurityContext securityContext) throws RepositoryException {
        return createResourceRev(collectionId, collectionPath, name, originalId, meta, null, securityContext, true);
    }

    /**
     * Revision with data and no collection path; the previous revision is closed.
     */
    public DocumentResourceInfo createResourceRev(long collectionId, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext) throws RepositoryException {
        return createResourceRev(collectionId, null, name, originalId, meta, data, securityContext, true);
    }

    /**
     * Like createResourceRev, but the previous revision is left open.
     */
    public DocumentResourceInfo createResourceRevWithoutCloseRevision(long collectionId, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext) throws RepositoryException {
        return createResourceRev(collectionId, null, name, originalId, meta, data, securityContext, false);
    }

    /**
     * closePreviousRevision is passed to the internal method unchanged. The transaction handling
     * matches createResourceEx, and result is assigned only on success because any failure throws.
     */
    public DocumentResourceInfo createResourceRev(long collectionId, String collectionPath, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext, boolean closePreviousRevision) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        boolean ok = false;
        DocumentResourceInfo result;
        try {
            beginReadWrite();

            result = createResourceRevInternal(collectionId, collectionPath, name, originalId, meta, data, securityContext, closePreviousRevision);

            long t2 = System.currentTimeMillis();
            log.debug("createResourceRev ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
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

    public long updateResource(long collectionId,
                               String name,
                               Meta meta,
                               InputStream data,
                               RevisionOperation revisionOperation,
                               SecurityContext securityContext
    ) throws RepositoryException {
        // A head-table update, so there is no revision number.
        return updateResourceGeneral(collectionId, name, meta, data, revisionOperation, securityContext, false, null);
    }

    public long updateResourceRev(long collectionId,
                                  String name,
                                  int revisionNumber,
                                  Meta meta,
                                  InputStream data,
                                  RevisionOperation revisionOperation,
                                  SecurityContext securityContext
    ) throws RepositoryException {
        // Works on the revision table for the given revision number.
        return updateResourceGeneral(collectionId, name, meta, data, revisionOperation, securityContext, true, revisionNumber);
    }

    /**
     * revTable selects the revision table. revisionNumber is null for head updates and is boxed so
     * that null can be passed. The method returns the internal method's result, or throws after a
     * rollback.
     */
    private long updateResourceGeneral(long collectionId,
                                       String name,
                                       Meta meta,
                                       InputStream data,
                                       RevisionOperation revisionOperation,
                                       SecurityContext securityContext,
                                       boolean revTable,
                                       Integer revisionNumber) throws RepositoryException {
        long t1 = System.currentTimeMillis();

        // Stays 0 only if the internal call is never reached, because every failure throws.
        long result = 0;
        boolean ok = false;
        try {
            beginReadWrite();

            result = updateResourceInternal(collectionId, name, meta, data, revisionOperation, securityContext, revTable, revisionNumber);

            long t2 = System.currentTimeMillis();
            log.debug("updateResource ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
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
     * Update only meta data of artifact
     *
     * @param collectionId       - parent collection
     * @param revisionOperation  - revision operation
     * @param securityContext    - security context
     *
     * @return ID of updated artifact/document
     * @throws RepositoryException on error
     */
    public long updateMetaOnly(long collectionId,
                               String name,
                               Meta meta,
                               RevisionOperation revisionOperation,
                               SecurityContext securityContext
    ) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        boolean ok = false;

        long result = 0;

        try {
            beginReadWrite();

            result = updateMetaOnlyInternal(collectionId, name, meta, revisionOperation, securityContext);


            long t2 = System.currentTimeMillis();
            log.debug("updateMetaOnly ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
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
     * Revision-table variant of updateMetaOnly, with the same transaction and error handling.
     */
    public long updateMetaOnlyRev(long collectionId,
                                  String name,
                                  Meta meta,
                                  RevisionOperation revisionOperation,
                                  SecurityContext securityContext
    ) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        boolean ok = false;

        long result = 0;

        try {
            beginReadWrite();

            result = updateMetaOnlyRevInternal(collectionId, name, meta, revisionOperation, securityContext);


            long t2 = System.currentTimeMillis();
            log.debug("updateMetaOnly ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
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
     * Deletes inside one transaction; any failure rolls back the whole delete, so no partial
     * delete is committed.
     */
    public void deleteResource(long collectionId, String name, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();

        boolean ok = false;
        try {
            beginReadWrite();

            deleteResourceInternal(collectionId, name, securityContext);

            long t2 = System.currentTimeMillis();
            log.debug("deleteResource ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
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

}
