package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.query.LongFetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Repository-level lookups of documents (resources) in ry_resource and ry_resource_Rev. Each read
 * builds SQL by concatenation, runs it on the handler's connection, and closes the Statement in a
 * finally block. Missing rows become DOCUMENT_NOT_FOUND, and rows filtered out by the ACL become
 * ACCESS_DENIED.
 */
public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    private static final Log log = LogFactory.getLog(Resource.class.getName());

    private long getResourceIdByPathInternal(String path) throws RdbmsCoreException, RepositoryException {
        Validator.notEmpty(path, "path");
        // Paths are normalized before matching, so equivalent spellings of one path find the same
        // row.
        path = Path.normalize(path);
        String sql = "SELECT id FROM ry_resource WHERE m_path=" + quote(path);
        SingleQuery query = new SingleQuery(sql, null, LongFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        result.getData();

        // An include count above zero means a row matched. The method returns 0 when no resource
        // has the path, so 0 serves as the "not found" id.
        if (result.getListDescription().getIncludeCount() > 0) {
            return ((Long) ((Long) result.getData().get(0))).longValue();
        } else {
            return 0;
        }
    }

    private boolean containsResourceByPathInternal(String path, String sqlCond) throws RdbmsCoreException, RepositoryException {
        Validator.notEmpty(path, "path");
        path = Path.normalize(path);
        String sql = "SELECT 0 FROM ry_resource WHERE m_path=" + quote(path);
        if (sqlCond != null) {
            // The extra condition is appended with a leading AND, so it narrows the path match
            // rather than replacing it.
            sql += AclManager.prependAndOperatorToCondition(sqlCond);
        }
        SingleQuery query = new SingleQuery(sql, null, LongFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        result.getData();
        // Only existence matters here; the selected constant is never read.
        return result.getListDescription().getIncludeCount() > 0;
    }

    private String getResourceNameInternal(long resourceId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT name FROM ry_resource WHERE id=" + resourceId;
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            // An unknown id raises DOCUMENT_NOT_FOUND instead of returning null.
            if (!rs.next()) {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentIdNotFound", String.valueOf(resourceId)));
            }
            return rs.getString(1);
        } finally {
            close(stmt);
        }
    }

    private DocumentResourceInfo getResourceInternal(String resourcePath, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException, SQLException, IOException,
            RdbmsCoreException {
        String whereClause = " WHERE m_path=" + quote(Path.normalize(resourcePath), true);
        return invokeGetResourceInternal("ry_resource ry_resource left outer join ry_dataAttachment d on ry_resource.id=d.id ", whereClause, fetchData,
                suppressNotFoundException, securityContext, resourcePath);
    }

    private DocumentResourceInfo getResourceInternal(long collectionId, String name, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException,
            SQLException, IOException, RdbmsCoreException {
        // The lookup is by parent collection id plus name, not by path; the name doubles as the
        // identification in error messages.
        String whereClause = " WHERE " + "fk_inCollection" + "=" + collectionId + " AND " + "name" + "=" + quote(name, true);
        return invokeGetResourceInternal("ry_resource ry_resource left outer join ry_dataAttachment d on ry_resource.id=d.id ", whereClause, fetchData, suppressNotFoundException, securityContext,
                name);
    }

    private DocumentResourceInfo invokeGetResourceInternal(String fromTable, String whereClause, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext, String identification)
            throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        String query = "SELECT ry_resource." + "id" + ", " + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "name" + ", " + "m_extensions" + (fetchData ? ", data" : "") + ", "
                + "uuid" + ", " + "m_domainId" + ", " + "m_revision_timestampTo" + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + fromTable + whereClause;
        // The ACL filter is ANDed onto the WHERE clause, so rows the user may not READ are simply
        // absent from the result. The unfiltered query is kept for the retry below.
        String queryWithSecurity = query + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, queryWithSecurity);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                // Column layout: 1 is the id, 2..14 are read by fetchResourceMeta, so the trailing
                // columns start at 15. The data column exists only when fetchData is true, so
                // every later index shifts by one; the counter keeps that shift in one place.
                int idxCounter = 15;
                long parentColid = resultSet.getLong(idxCounter++); //15
                String name = resultSet.getString(idxCounter++);
                InputStream extensions = TypeHelper.getStream(resultSet, idxCounter++);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                // TypeHelper.getStream may yield null for an absent value, hence the null check
                // before close.
                if (extensions != null) {
                    extensions.close();
                }
                InputStream data = null;
                if (fetchData) {
                    data = TypeHelper.getStream(resultSet, idxCounter++);
                }
                meta.setUuid(resultSet.getString(idxCounter++));
                meta.setDomainId(resultSet.getString(idxCounter++));
                // Column m_revision_timestampTo is read only when the meta carries a revision
                // object.
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(idxCounter++))));
                }
                meta.setContentType(resultSet.getString(idxCounter++));
                meta.setCheckSum(resultSet.getLong(idxCounter++));
                meta.setLastChangeTimestamp(resultSet.getLong(idxCounter++));
                // The binary flag is taken from the fetched meta, so it reflects the stored
                // content type of the row.
                return new DocumentResourceInfo(id, name, meta, parentColid, data, meta.isBinary());
            } else {
                // run again without the ACL filter to tell a denied access from a missing document
                resultSet = conn.executeQuery(stmt, query);
                if (resultSet.next()) {
                    throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoReadPermissionDocument", new String[]{
                            com.ixretia.platform.security.SecurityManager.getUserName(securityContext), identification}));
                }
                // The access-denied check above runs first, so an unreadable but existing document
                // never reaches this branch.
                if (!suppressNotFoundException) {
                    throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", identification));
                } else {
                    // Not-found sentinel returned only when suppressNotFoundException is set: id
                    // 0, null name and meta, parent -1, no data. Callers test for it instead of
                    // catching.
                    return new DocumentResourceInfo(0, null, null, -1L, null, false);
                }
            }
        } finally {
            close(stmt);
        }
    }

    private InputStream getResourceDataOnlyInternal(String whereCondition, String tableName, SecurityContext securityContext, String resourceIdentification) throws RepositoryException, SQLException, IOException,
            RdbmsCoreException {
        String query = "SELECT data FROM " + tableName + " " + whereCondition;
        String queryWithSecurity = query;
        // With a null context no filter is applied. A miss is then always reported as
        // DOCUMENT_NOT_FOUND, never ACCESS_DENIED.
        if (securityContext != null) {
            queryWithSecurity += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        }
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, queryWithSecurity);
            if (!resultSet.next()) {
                // Re-running without the filter tells a denied access from a truly absent row; it
                // is needed only when a filter was applied.
                if (securityContext != null) {
                    resultSet = conn.executeQuery(stmt, query);
                    if (resultSet.next()) {
                        throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoReadPermissionDocument", new String[]{
                                com.ixretia.platform.security.SecurityManager.getUserName(securityContext), resourceIdentification}));
                    }
                }
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", resourceIdentification));
            } else {
                // Only the first matching row is used; any further rows are ignored.
                return TypeHelper.getStream(resultSet, 1);
            }
        } finally {
            close(stmt);
        }
    }

    public InputStream getResourceDataOnly(long resourceId, SecurityContext securityContext) throws RepositoryException {
        return invokeGetResourceDataOnly(resourceId, null, securityContext);
    }

    public InputStream getResourceRevByPathDataOnly(String resourcePath, int revisionNumber, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException {
        // Dropping the context makes the data read skip both the ACL filter and the access-denied
        // distinction.
        if (ignoreAcl) {
            securityContext = null;
        }
        // A revisionId of -1 is never used here, because a non-null path selects the
        // path-plus-revision-number condition.
        return invokeGetResourceRevDataOnly(-1, resourcePath, revisionNumber, securityContext);
    }

    public InputStream getResourceByPathDataOnly(String resourcePath, SecurityContext securityContext) throws RepositoryException {
        // An id of -1 is ignored, because a non-null path takes precedence in
        // invokeGetResourceDataOnly.
        return invokeGetResourceDataOnly(-1, resourcePath, securityContext);
    }

    protected InputStream invokeGetResourceDataOnly(long resourceId, String resourcePath, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        InputStream result = null;
        try {
            beginReadOnly();
            String whereCond;
            // The path is quoted as given, without Path.normalize, unlike the other path lookups
            // in this class.
            if (resourcePath != null) {
                whereCond = " WHERE m_path=" + quote(resourcePath);
            } else {
                whereCond = " WHERE id=" + resourceId;
            }
            // The identification passed on is what appears in error messages: the path when one
            // was given, otherwise the numeric id.
            result = getResourceDataOnlyInternal(whereCond, "ry_resource", securityContext, resourcePath != null ? resourcePath : String.valueOf(resourceId));
            long t2 = System.currentTimeMillis();
            log.debug("getResourceDataOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    protected InputStream invokeGetResourceRevDataOnly(long revisionId, String resourcePath, int revisionNumber, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        InputStream result = null;
        try {
            beginReadOnly();
            String whereCond;
            if (resourcePath != null) {
                // Revision rows are addressed by path plus revision number, or directly by their
                // own id in ry_resource_Rev.
                whereCond = " WHERE m_path=" + quote(resourcePath) + " AND " + "m_revision_number" + " = " + revisionNumber;
            } else {
                whereCond = " WHERE id=" + revisionId;
            }
            result = getResourceDataOnlyInternal(whereCond, "ry_resource_Rev", securityContext, resourcePath != null ? resourcePath : String.valueOf(revisionId));
            long t2 = System.currentTimeMillis();
            log.debug("getResourceDataOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    private DocumentResourceInfo getResourceRevInternal(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException, SQLException, IOException,
            RdbmsCoreException {
        // Revisions are authorized through READ permission on the current document; the revision
        // query itself carries no ACL filter. The returned id is the fk_ry_resource key of the
        // revision rows.
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.READ);
        String query = "SELECT ry_resource." + "id" + ", "
                + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "m_extensions" + ", " + "data" + ", " + "uuid" + ", " + "m_domainId" + ", " + "m_revision_timestampTo"
                + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + "ry_resource_Rev" + " ry_resource left outer join "
                + "ry_dataAttachment_Rev" + " d on ry_resource.id=d.id " + " WHERE " + "fk_ry_resource" + "=" + resourceId + " AND " + "m_revision_number" + "="
                + revisionNumber;
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                // Fixed indices match this SELECT, which has no name column: 15 parent, 16
                // extensions, 17 data, 18..23 the trailing attributes. The name in the result is
                // the caller's argument.
                long parentColId = resultSet.getLong(15);
                InputStream extensions = TypeHelper.getStream(resultSet, 16);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                if (extensions != null) {
                    extensions.close();
                }
                InputStream data = TypeHelper.getStream(resultSet, 17);
                meta.setUuid(resultSet.getString(18));
                meta.setDomainId(resultSet.getString(19));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(20))));
                }
                meta.setContentType(resultSet.getString(21));
                meta.setCheckSum(resultSet.getLong(22));
                meta.setLastChangeTimestamp(resultSet.getLong(23));
                return new DocumentResourceInfo(id, name, meta, parentColId, data, meta.isBinary());
            } else {
                // A missing revision is reported as a missing document under the given name; the
                // revision number is not part of the message.
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", name));
            }
        } finally {
            close(stmt);
        }
    }

    private DocumentResourceInfo getResourceMetaOnlyInternal(long collectionId, String name, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        // Meta-only lookup by parent collection and name. The data column is not selected, so the
        // returned info never carries content.
        String whereClause = "WHERE " + "fk_inCollection" + "=" + collectionId + " AND " + "name" + "=" + quote(name);
        return invokeGetResourceMetaOnlyInternal(whereClause, securityContext, name);
    }

    private DocumentResourceInfo getResourceRevMetaOnlyInternal(String path, int revisionNumber, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        // A null context skips the permission check entirely, and the revision query has no ACL
        // filter of its own.
        if (securityContext != null) {
            checkDocumentPermission(path, securityContext, Permission.READ);
        }
        String query = "SELECT ry_resource." + "id" + ", " + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "name" + ", " + "m_extensions" + ", " + "uuid" + ", "
                + "m_domainId" + ", " + "m_revision_timestampTo" + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + "ry_resource_Rev"
                + " ry_resource left outer join " + "ry_dataAttachment_Rev" + " d on ry_resource.id=d.id " +
                " WHERE " + "m_path" + "=" + quote(path) + " AND " + "m_revision_number" + "=" + revisionNumber;
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                long parentColId = resultSet.getLong(15);
                // Unlike the revision data query, this SELECT includes name, so it sits at 16 and
                // extensions at 17.
                String name = resultSet.getString(16);
                InputStream extensions = TypeHelper.getStream(resultSet, 17);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(18));
                meta.setDomainId(resultSet.getString(19));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(20))));
                }
                meta.setContentType(resultSet.getString(21));
                meta.setCheckSum(resultSet.getLong(22));
                meta.setLastChangeTimestamp(resultSet.getLong(23));
                // The extensions stream is closed only after all later columns are read. The meta
                // is already filled from it by then.
                if (extensions != null) {
                    extensions.close();
                }
                return new DocumentResourceInfo(id, name, meta, parentColId, null, meta.isBinary());
            } else {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentRevisionNotFound", new String[]{path, String.valueOf(revisionNumber)}));

            }
        } finally {
            close(stmt);
        }
    }

    private DocumentResourceInfo getResourceMetaOnlyInternal(String path, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        // The path is normalized here, as in the full getResourceInternal, before it is matched
        // against m_path.
        String whereClause = "WHERE m_path=" + quote(Path.normalize(path), true);
        return invokeGetResourceMetaOnlyInternal(whereClause, securityContext, path);
    }

    private DocumentResourceInfo invokeGetResourceMetaOnlyInternal(String whereClause, SecurityContext securityContext, String identification) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        String query = "SELECT ry_resource." + "id" + ", " + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "name" + ", " + "m_extensions" + ", " + "uuid" + ", " + "m_domainId"
                + ", " + "m_revision_timestampTo" + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + "ry_resource" + " ry_resource left outer join "
                + "ry_dataAttachment" + " d on ry_resource.id=d.id" + " " + whereClause;
        // As in invokeGetResourceInternal, the ACL-filtered query runs first, and the unfiltered
        // one runs only to classify a miss.
        String queryWithSecurity = query + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, queryWithSecurity);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                long parentColId = resultSet.getLong(15);
                String name = resultSet.getString(16);
                InputStream extensions = TypeHelper.getStream(resultSet, 17);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(18));
                meta.setDomainId(resultSet.getString(19));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(20))));
                }
                meta.setContentType(resultSet.getString(21));
                meta.setCheckSum(resultSet.getLong(22));
                meta.setLastChangeTimestamp(resultSet.getLong(23));
                if (extensions != null) {
                    extensions.close();
                }
                // Meta-only result: the data stream is always null.
                return new DocumentResourceInfo(id, name, meta, parentColId, null, meta.isBinary());
            } else {
                resultSet = conn.executeQuery(stmt, query);
                if (resultSet.next()) {
                    throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoReadPermissionDocument", new String[]{
                            com.ixretia.platform.security.SecurityManager.getUserName(securityContext), identification}));
                }
                // Reached only when the unfiltered query also finds nothing, so the row does not
                // exist at all.
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", identification));
            }
        } finally {
            close(stmt);
        }
    }
}
