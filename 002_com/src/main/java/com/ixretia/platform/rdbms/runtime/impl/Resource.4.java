package com.ixretia.platform.rdbms.runtime.impl;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Permission;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    /**
     * Every failure is logged and swallowed, so 0 is returned both when nothing was found and when
     * the lookup failed.
     */
    public long getResourceIdByPath(String path) {
        long t1 = System.currentTimeMillis();
        long resourceId = 0;
        try {
            beginReadOnly();
            resourceId = getResourceIdByPathInternal(path);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceName ... TIME=" + (t2 - t1));
        } catch (Exception e) {
            log.error("Exception", e);
        } finally {
            try {
                // end() runs on every path so the read-only transaction opened by beginReadOnly()
                // is always closed; a failure to close is only logged as a warning.
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return resourceId;
    }

    /**
     * Only RdbmsCoreException is wrapped as INTERNAL_SERVER_ERROR; a RepositoryException thrown by
     * the internal check reaches the caller unchanged.
     */
    public boolean containsResourceByPath(String path, String sqlCond) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ret = false;
        try {
            beginReadOnly();
            ret = containsResourceByPathInternal(path, sqlCond);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceName ... TIME=" + (t2 - t1));
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return ret;
    }

    /**
     * Returns null when the name is missing or any lookup error occurred, since errors are logged
     * and not rethrown.
     */
    public String getResourceName(long resourceId) {
        long t1 = System.currentTimeMillis();
        String name = null;
        try {
            beginReadOnly();
            name = getResourceNameInternal(resourceId);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceName ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return name;
    }

    /**
     * Returns false on error as well as when the revision does not exist, because all checked
     * exceptions are logged and swallowed.
     */
    public boolean existsRev(long collectionId, String name, int revisionNumber) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ret = false;
        try {
            beginReadOnly();
            ret = existsRevInternal(collectionId, name, revisionNumber);
            long t2 = System.currentTimeMillis();
            log.debug("existsRev ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return ret;
    }

    /**
     * Resolves the document from the parent collection and name, which requires READ permission
     * for the given security context.
     */
    public List getHistory(long parentCollectionId, String name, SecurityContext securityContext) throws RepositoryException {
        return getHistoryFlexible(-1, parentCollectionId, name, securityContext, false);
    }

    /**
     * Passing -1 as the parent collection with a real document id bypasses the name lookup and so
     * performs no permission check.
     */
    public List getHistory(long documentId) throws RepositoryException {
        return getHistoryFlexible(documentId, -1, null, null, false);
    }

    public List getHistoryAsMeta(long documentId) throws RepositoryException {
        return getHistoryFlexible(documentId, -1, null, null, true);
    }

    protected List getHistoryFlexible(long documentId, long parentCollectionId, String name, SecurityContext securityContext, boolean meta) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        List history = null;
        try {
            beginReadOnly();

            // A documentId of -1 means "look it up by parent collection and name"; the lookup also
            // enforces READ permission, so the by-id overloads skip the permission check entirely.
            if (documentId == -1) {
                documentId = checkDocumentPermission(parentCollectionId,
                        name, securityContext, com.ixretia.platform.security.Permission.READ);
            }
            if (meta) {
                history = getMetaHistoryInternal(documentId);
            } else {
                history = getHistoryInternal(documentId);
            }
            long t2 = System.currentTimeMillis();
            log.debug("getHistory ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (IOException e) {
            log.error("IOException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        // Every failure above is logged and swallowed, so callers always get a list, never null;
        // an empty list can mean either no history or an error.
        if (history == null) {
            history = new ArrayList();
        }
        return history;
    }

    /**
     * Despite the declared RepositoryException, every failure is logged and null is returned.
     */
    public String getResourcePath(long resourceId) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String resourcePath = null;
        try {
            beginReadOnly();
            resourcePath = getResourcePathInternal(resourceId);
            long t2 = System.currentTimeMillis();
            log.debug("getResourcePath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return resourcePath;
    }

    public String getResourcePath(long parentColId, String name) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String resourcePath = null;
        try {
            beginReadOnly();
            resourcePath = getResourcePathInternal(parentColId, name);
            long t2 = System.currentTimeMillis();
            log.debug("getResourcePath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return resourcePath;
    }

    public void moveResourceData(long resourceId, int toRevision, SecurityContext securityContext, boolean checkPermission) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            // RepositoryException from the internal call is not caught below and propagates
            // unchanged after the rollback in finally.
            moveResourceDataInternal(resourceId, toRevision, securityContext, checkPermission);
            long t2 = System.currentTimeMillis();
            log.debug("moveResourceData ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            // Commit sets ok only after it returns, so any exception, including unchecked ones and
            // RepositoryException from the internal call, rolls the transaction back here.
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
     * Unlike the lookup methods above, errors here are wrapped and rethrown as
     * INTERNAL_SERVER_ERROR instead of being swallowed.
     */
    public List getMetaByOriginUrl(long parentCollectionId, String originUrl, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        List metaDatas = null;
        try {
            beginReadOnly();
            metaDatas = getMetaByOriginUrlInternal(parentCollectionId, originUrl, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getCollectionPath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return metaDatas;
    }

    /**
     * Converts any permission failure into ACCESS_DENIED with a message naming the user, the
     * permission and the collection path.
     */
    private void checkCollectionPermission(long collectionId,
                                           SecurityContext securityContext,
                                           Permission permission) throws RepositoryException {

        try {
            AclManager.checkPermission(
                    ResourceType.COLLECTION,
                    collectionId, securityContext, permission);
            return;
        } catch (RepositoryException exc) {
            String colName;
            try {
                // If the path itself cannot be resolved, the lookup error text goes into the
                // message so the denial is still reported.
                colName = dbCollection.getCollectionPath(collectionId);
            } catch (RepositoryException e) {
                colName = e.getMessage();
            }

            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.userNoPermission",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), colName}), exc);
        }
    }

    /**
     * Same shape as the collection check but for a document identified by id; the original failure
     * is kept as the cause.
     */
    private void checkDocumentPermission(long docId,
                                         SecurityContext securityContext,
                                         Permission permission) throws RepositoryException {

        try {
            AclManager.checkPermission(
                    ResourceType.BINARY_RESOURCE,
                    docId, securityContext, permission);
            return;
        } catch (RepositoryException exc) {
            String resPath;
            try {
                // This call opens and ends its own read-only transaction and returns null on
                // failure, so the message may show null as the path.
                resPath = getResourcePath(docId);
            } catch (RepositoryException e) {
                resPath = e.getMessage();
            }

            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoPermissionResource",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), resPath}), exc);
        }
    }

    /**
     * Returns the document id that the ACL lookup resolves from the parent collection and name, so
     * the caller can use it without a second lookup.
     */
    private long checkDocumentPermission(long parentColId, String name,
                                         SecurityContext securityContext,
                                         Permission permission) throws RepositoryException {

        try {
            return AclManager.checkResourcePermission(
                    ResourceType.BINARY_RESOURCE,
                    parentColId, name, securityContext, permission);
        } catch (RepositoryException exc) {
            String resPath;
            try {
                resPath = getResourcePath(parentColId, name);
            } catch (RepositoryException e) {
                resPath = e.getMessage();
            }

            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoPermissionResource",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), resPath}), exc);
        }
    }

    /**
     * The caller's path is used in the message as given, because it is already known and needs no
     * lookup.
     */
    private long checkDocumentPermission(String path,
                                         SecurityContext securityContext,
                                         Permission permission) throws RepositoryException {

        try {
            return AclManager.checkResourcePermission(
                    ResourceType.BINARY_RESOURCE,
                    path, securityContext, permission);
        } catch (RepositoryException exc) {
            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoPermissionResource",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), path}), exc);
        }
    }

    private static final Log log = LogFactory.getLog(Resource.class.getName());
    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;
}
