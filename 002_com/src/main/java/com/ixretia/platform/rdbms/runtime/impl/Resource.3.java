package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.lang.Triplet;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;

/**
 * Handles public resource operations on the relational store. Each public
 * method runs a matching internal helper inside a transaction and times it.
 * Some methods map failures to RepositoryException; others log them and
 * return a default value.
 */
public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    /**
     * Deletes one revision inside a read-write transaction. The four checked failure types all
     * become INTERNAL_SERVER_ERROR, and the transaction is rolled back whenever commit was not
     * reached.
     */
    public void deleteResourceRev(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            deleteResourceRevInternal(collectionId, name, revisionNumber, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("deleteResourceRev ... TIME=" + (t2 - t1));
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
            // The flag is set only after commit succeeds. Any exception, checked or not, therefore
            // rolls the write back, including a failure inside commit itself.
            if (!ok) {
                try {
                    // A failed rollback is only logged as a warning, so the original exception
                    // keeps propagating instead of being masked.
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Reads a resource inside a read-only transaction. Store failures surface as
     * INTERNAL_SERVER_ERROR, while a RepositoryException from the helper, such as not found,
     * reaches the caller unchanged.
     */
    public DocumentResourceInfo getResource(long collectionId, String name, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceInternal(collectionId, name, fetchData, suppressNotFoundException, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResource ... TIME=" + (t2 - t1));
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
                // A read-only transaction is always ended, on success and on failure alike. An
                // error while ending is only logged, so it never replaces the result or the
                // exception already in flight.
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;

    }

    /**
     * Same contract as the lookup by collection and name, but the resource is addressed by its
     * full path.
     */
    public DocumentResourceInfo getResourceByPath(String resourcePath, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceInternal(resourcePath, fetchData, suppressNotFoundException, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResource ... TIME=" + (t2 - t1));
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

    /**
     * Reads a specific revision inside a read-only transaction, with the same error mapping as
     * getResource.
     */
    public DocumentResourceInfo getResourceRev(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceRevInternal(collectionId, name, revisionNumber, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceRev ... TIME=" + (t2 - t1));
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

    /**
     * When ignoreAcl is true the security context is replaced by null. The internal lookup then
     * skips the ACL check, as the comment inside the method notes.
     */
    public DocumentResourceInfo getResourceRevMetaOnlyByPath(String path, int revisionNumber, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            // a null security context skips the ACL check
            result = getResourceRevMetaOnlyInternal(path, revisionNumber, ignoreAcl ? null : securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceMetaOnly ... TIME=" + (t2 - t1));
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

    /**
     * Reads metadata only, without the document data, for the resource at this path.
     */
    public DocumentResourceInfo getResourceMetaOnlyByPath(String path, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceMetaOnlyInternal(path, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceMetaOnly ... TIME=" + (t2 - t1));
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


    /**
     * Reads metadata only, without the document data, for the named resource in the given
     * collection.
     */
    public DocumentResourceInfo getResourceMetaOnly(long collectionId, String name, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceMetaOnlyInternal(collectionId, name, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceMetaOnly ... TIME=" + (t2 - t1));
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

    /**
     * Declared without checked exceptions, so any failure, including a RepositoryException, is
     * logged and the caller sees an empty iterator.
     */
    public Iterator getResourceNames(long parentCollectionId, Boolean deleted, SecurityContext securityContext) {
        Iterator result = null;
        long t1 = System.currentTimeMillis();
        try {
            beginReadOnly();
            result = getResourceNamesInternal(parentCollectionId, deleted, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceNames ... TIME=" + (t2 - t1));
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

        // Callers never receive null here. Failure and an absent result both yield an empty
        // iterator, so the two cases cannot be told apart.
        if (result == null) {
            return new java.util.ArrayList().iterator();
        } else {
            return result;
        }
    }

    /**
     * Same failure contract as getResourceNames: any error becomes an empty iterator rather than
     * an exception.
     */
    public Iterator getResourceArtifactTypes(long parentCollectionId, Boolean deleted, SecurityContext securityContext) {
        Iterator result = null;
        long t1 = System.currentTimeMillis();
        try {
            beginReadOnly();
            result = getResourceArtifactTypesInternal(parentCollectionId, deleted, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceNames ... TIME=" + (t2 - t1));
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

        if (result == null) {
            return new java.util.ArrayList().iterator();
        } else {
            return result;
        }
    }

    /**
     * Unlike the other readers, this method opens no transaction of its own and reads no clock, so
     * it relies on the internal helper or the caller to manage the connection. Any failure is
     * logged and the method returns null rather than an empty Result, so callers must check for
     * null.
     */
    public Result getResourceMetas(long parentCollectionId, Boolean deleted, Paging paging, SecurityContext securityContext) {
        Result result = null;
        try {
            result = getResourceMetasInternal(parentCollectionId, deleted, paging, securityContext);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        }
        return result;
    }

    /**
     * Passing a null path makes the shared helper select the lookup by collection id.
     */
    public Iterator getResourcesAsChildren(long parentCollectionId, SecurityContext securityContext) throws RepositoryException{
       return invokeGetResourcesAsChildrenInternal(null, parentCollectionId, securityContext);
    }

    /**
     * The id -1 is ignored because a non-null path takes precedence in the helper. A null path
     * here would instead trigger a lookup by id -1.
     */
    public Iterator getResourcesAsChildren(String parentCollectionPath, SecurityContext securityContext) throws RepositoryException{
        return invokeGetResourcesAsChildrenInternal(parentCollectionPath, -1, securityContext);
    }


    /**
     * Looks the children up by path when one is given, otherwise by collection id.
     */
    protected Iterator invokeGetResourcesAsChildrenInternal(String parentCollectionPath, long parentCollectionId, SecurityContext securityContext) throws RepositoryException {
        // Only SQL and core failures are swallowed here and turned into an empty iterator. A
        // RepositoryException still propagates to the caller after end runs.
        Iterator result = null;
        long t1 = System.currentTimeMillis();
        try {
            beginReadOnly();
            if(parentCollectionPath != null){
                result = getResourcesAsChildrenInternal(parentCollectionPath, securityContext);       
            }else{
                result = getResourcesAsChildrenInternal(parentCollectionId, securityContext);
            }
            long t2 = System.currentTimeMillis();
            log.debug("getResourcesAsChildren ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }

        if (result == null) {
            return new ArrayList().iterator();
        } else {
            return result;
        }
    }

    /**
     * Moves a resource inside a read-write transaction and rolls back when commit was not reached.
     * Only SQL and core failures are wrapped here. A RepositoryException from the helper
     * propagates unchanged, after the rollback in the finally block.
     */
    public void moveResource(long collectionId, String srcDocName, String destCollectionPath, String destDocName, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            moveResourceInternal(collectionId, srcDocName, destCollectionPath, destDocName, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("moveResource ... TIME=" + (t2 - t1));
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
     * Although the method declares RepositoryException, it catches that exception and every other
     * failure, then reports false. As a result, an error looks exactly like a missing resource.
     */
    public boolean exists(long collectionId, String name) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean result = false;
        try {
            beginReadOnly();
            result = existsInternal(collectionId, name);
            long t2 = System.currentTimeMillis();
            log.debug("exists ... TIME=" + (t2 - t1));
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
        return result;
    }

    /**
     * Returns null both when no person matches the login name and when the lookup fails, because
     * errors are logged rather than thrown.
     */
    public Triplet<Long, String, String> lookupPersonByLoginName(String loginName) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        Triplet<Long, String, String> result = null;
        try {
            beginReadOnly();
            result = getPersonByLoginName(loginName);
            long t2 = System.currentTimeMillis();
            log.debug("exists ... TIME=" + (t2 - t1));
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
        return result;
    }

    /**
     * This overload checks existence under the caller's security context. Like the other overload,
     * it returns false on any failure.
     */
    public boolean exists(long collectionId, String name, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean result = false;
        try {
            beginReadOnly();
            result = existsInternal(collectionId, name, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("exists ... TIME=" + (t2 - t1));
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
        return result;
    }


    /**
     * Returns 0 when the lookup fails, since errors are only logged. That 0 is the same initial
     * value a caller would see if the helper was never reached.
     */
    public long getResourceId(long collectionId, String name) {
        long t1 = System.currentTimeMillis();
        long result = 0;
        try {
            beginReadOnly();
            result = getResourceIdInternal(collectionId, name);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceId ... TIME=" + (t2 - t1));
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
        return result;
    }

   
    private static final Log log = LogFactory.getLog(Resource.class.getName());

}
