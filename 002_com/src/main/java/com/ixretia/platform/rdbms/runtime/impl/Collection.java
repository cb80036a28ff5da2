/*
 * Stores a tree of repository collections in the ry_collection table and reads it back. Each row
 * has an id, a name, an fk_inCollection link to its parent (NULL at the top level) and its full
 * path in m_path. Public methods delegate to private *Internal helpers and turn SQLException,
 * IOException and RdbmsCoreException into RepositoryException with INTERNAL_SERVER_ERROR. The
 * three write methods run between beginReadWrite and commit, and roll back whenever commit is not
 * reached. Reads build SQL text, usually append an AclManager READ filter, and map rows through
 * inner Fetcher classes; init must run before fulltextSearch, which uses the handler that init
 * looks up.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.impl.InternalMeta;
import com.ixretia.platform.rdbms.runtime.CollectionInfo;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.FullTextSearch;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.LongFetcher;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

/**
 * Collection interface implementation.
 */
public class Collection extends Handler implements com.ixretia.platform.rdbms.runtime.Collection, DbConstants {
    public static final Log log = LogFactory.getLog("com.ixretia.platform.rdbms.runtime.impl.Collection");

    /**
     * The four revision columns always come last in the meta column lists, so fetchCollectionMeta
     * finds them at offsets 7 to 10 from its start column.
     */
    private final static String revisionColumns = "m_revision_number, m_revision_timestamp, m_revision_creator, m_revision_label";

    /**
     * The column order matches the offsets read in fetchCollectionMeta: owner at +0, m_deleted at
     * +1, path at +2, and so on up to the revision label at +10. Reordering this list means
     * changing that method as well.
     */
    private final static String metaCollectionColumns = "m_owner, m_deleted, m_path, m_description, m_contentType, m_originUrl, m_title, " + revisionColumns;
    /**
     * The insert list starts with m_ownerLowerCase, so the VALUES clause in
     * createCollectionInternal must begin with the lowercased owner and then follow this exact
     * order.
     */
    private final static String metaCollectionColumnsOnInsert = "m_ownerLowerCase, m_owner, m_deleted, m_path, m_description, m_contentType, m_originUrl, m_title, " + revisionColumns;
    /**
     * Starting at column 1, the eleven meta columns fill positions 1 to 11, which puts
     * m_extensions at position 12, the position MetasWithExtensionsFetcher reads.
     */
    private final static String META_WITH_EXTENSIONS_COLUMNS = " " + metaCollectionColumns + ", m_extensions ";
    /**
     * id, name, fk_inCollection and builtinTableName take positions 1 to 4, the meta columns 5 to
     * 15 and m_extensions 16, which is the layout fetchCollection expects.
     */
    private final static String COLLECTION_INFO_COLUMNS = " id, name, fk_inCollection, builtinTableName, " + metaCollectionColumns + ",m_extensions ";
    /**
     * fetchChild reads these three columns by position 1, 2 and 3, so their order must not change.
     */
    private final static String COLLECTION_CHILDREN_COLUMNS = " m_path, m_deleted, m_revision_number ";

    /**
     * Set by init from HandlerFactory and null before that, so fulltextSearch fails until init has
     * run.
     */
    private FullTextSearch fullTextSearch;
    
    /*
     * Fetchers
     */
    private class MetasWithExtensionsFetcher implements Fetcher {
        /**
         * Builds the Meta from columns 1 to 11, then turns the extensions stream into the meta's
         * extensions. The stream is closed only after the conversion has read it, and only when a
         * stream was returned.
         */
        public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
            Meta meta = fetchCollectionMeta(rs, 1);

            // 12 = m_extensions
            InputStream is = TypeHelper.getStream(rs, 12);
            meta.setExtensions(TypeHelper.stream2Extensions(is));
            if (is != null)
                is.close();

            return meta;
        }
    }
    /**
     * Shared by getCollectionMetasInternal. Being an inner, non-static class, the fetcher calls
     * fetchCollectionMeta on this handler instance.
     */
    public final MetasWithExtensionsFetcher META_WITH_EXTENSIONS_FETCHER = new MetasWithExtensionsFetcher();

    private class CollectionInfoFetcher implements Fetcher {
        public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
            // Expects rows in the COLLECTION_INFO_COLUMNS layout; the by-path, by-parent-and-name
            // and path-hierarchy lookups all use it.
            return fetchCollection(rs);
        }
    }
    /**
     * One instance is reused by every query that returns CollectionInfo rows.
     */
    public final CollectionInfoFetcher COLLECTION_INFO_FETCHER = new CollectionInfoFetcher();

    private class CollectionChildrenFetcher implements Fetcher {
        public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
            // Produces one ChildImpl per row, in the order the query returns them.
            return fetchChild(rs);
        }
    }
    /**
     * Used by getCollectionChildrenFkCondition, whose query selects exactly the
     * COLLECTION_CHILDREN_COLUMNS.
     */
    public final CollectionChildrenFetcher COLLECTION_CHILDREN_FETCHER = new CollectionChildrenFetcher();
    
    /**
     * Reads column 7 of each row. In getCollectionsByPathInternal's column list that is m_path, so
     * the fallback query there yields the stored paths of the matched collections.
     */
    public final StringFetcher INDEXED_STRING_FETCHER_7 = new StringFetcher(7) {};
    
    
    /* (non-Javadoc)
     * @see com.ixretia.utils.rdbms.Handler#init()
     */
    @Override
    public void init() throws RdbmsCoreException {
        // Base initialization runs first. The full-text search handler is then looked up by its
        // interface name and cast to FullTextSearch.
        super.init();
        fullTextSearch = (FullTextSearch) HandlerFactory.getInstance(FullTextSearch.class.getName());
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#createCollection(java.lang.String, com.ixretia.platform.Meta, java.lang.String, com.hp.ixretia.security.auth.SecurityContext)
     */
    public CollectionInfo createCollection(String path, Meta meta, String builtInTable, SecurityContext securityContext) throws RepositoryException {
        // The logged time covers only createCollectionInternal, because t2 is taken before commit.
        long t1 = System.currentTimeMillis();
        CollectionInfo retVal = null;
        // ok becomes true only after commit returns. Every other exit, including a failing commit
        // or a RepositoryException from the internal call, leaves it false and triggers the
        // rollback in finally.
        boolean ok = false;
        try {
            beginReadWrite();
            // The row insert and the sequence creation in createCollectionInternal both happen
            // before this commit, so a failure in either one rolls back the whole creation.
            retVal = createCollectionInternal(path, meta, builtInTable, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("createCollection ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            // The cause is logged but not attached, so the caller sees only the generic
            // INTERNAL_SERVER_ERROR code.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } finally {
            // RepositoryException is not caught above, so a permission denial or a missing parent
            // still passes through this rollback before it propagates unchanged.
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    // A rollback failure is only logged, so the exception that caused the rollback
                    // is the one the caller receives.
                    log.warn("", e);
                }
            }
        }

        return retVal;
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#updateCollection(java.lang.String, com.ixretia.platform.Meta, java.lang.String, com.hp.ixretia.security.auth.SecurityContext)
     */
    public void updateCollection(String path, Meta meta, String builtInTable, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            // The id lookup, the permission check and the UPDATE all run inside this one
            // transaction.
            updateCollectionInternal(path, meta, builtInTable, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("updateCollection ... TIME=" + (t2 - t1));
            // Commit is the last step before ok is set, so a commit that fails is also rolled
            // back.
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    // Only the message is logged here, without the stack trace that
                    // createCollection records.
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#removeCollection(java.lang.String, com.hp.ixretia.security.auth.SecurityContext)
     */
    public void removeCollection(String path, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            // Every mark and delete issued by removeCollectionInternal happens in this
            // transaction. If it stops partway, for example when checkCollections2Delete rejects a
            // built-in table, rollback undoes the deletedFlag marks already written.
            removeCollectionInternal(path, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("removeCollection ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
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

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#containsCollection(long, java.lang.String)
     */
    public boolean containsCollection(long parentCollectionId, String name) throws RepositoryException {
        boolean result = false;
        try {
           // A RepositoryException, such as a validation failure on a null name, propagates. An
           // RdbmsCoreException is only logged, and the method then returns false as if the
           // collection were absent.
           result = containsCollectionInternal(parentCollectionId, name);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#containsCollectionByPath(java.lang.String, java.lang.String)
     */
    public boolean containsCollectionByPath(String path, String sqlCondition) throws RepositoryException {
        try {
            // Unlike containsCollection, a database-layer failure surfaces here as
            // INTERNAL_SERVER_ERROR rather than as false.
            return containsCollectionByPathInternal(path, sqlCondition);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionByPath(java.lang.String, com.hp.ixretia.security.auth.SecurityContext, boolean)
     */
    public CollectionInfo getCollectionByPath(String path, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException {
        try {
            // A missing or unreadable collection arrives from the helper as COLLECTION_NOT_FOUND
            // and passes through unchanged.
            return getCollectionByPathInternal(path, securityContext, ignoreAcl);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollection(long, java.lang.String, com.hp.ixretia.security.auth.SecurityContext)
     */
    public CollectionInfo getCollection(long parentCollectionId, String name, SecurityContext securityContext) throws RepositoryException {
        CollectionInfo result = null;
        try {
            // The helper itself throws ACCESS_DENIED when the collection exists but cannot be
            // read, so null here means no collection of that name exists under the parent.
            result = getCollectionInternal(parentCollectionId, name, securityContext);
            if (result == null)
                throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionNotFound", name));
            return result;
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionNames(long, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionNames(long parentCollectionId, SecurityContext securityContext) throws RepositoryException {
        // Passing null for both deleted and paging returns every readable child name, whatever its
        // m_deleted value, with no paging.
        return getCollectionNames(parentCollectionId, null, null, securityContext).getData().iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionNames(long, java.lang.Boolean, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionNames(long parentCollectionId, Boolean deleted, SecurityContext securityContext) throws RepositoryException {
        // A non-null deleted limits the names to children whose m_deleted matches it; paging stays
        // null.
        return getCollectionNames(parentCollectionId, deleted, null, securityContext).getData().iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionNames(long, java.lang.Boolean, com.ixretia.platform.rdbms.runtime.query.Paging, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Result getCollectionNames(long parentCollectionId, Boolean deleted, Paging paging, SecurityContext securityContext) throws RepositoryException {
        Result result = null;
        try {
            // On a RepositoryException or an RdbmsCoreException the error is logged and null is
            // returned instead of a Result.
            result = getCollectionNamesInternal(parentCollectionId, deleted, securityContext, paging);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        }  
        return result;
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionMetas(long, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionMetas(long parentCollectionId, SecurityContext securityContext) throws RepositoryException {
        // Null for deleted and paging returns the metas of all readable children, unpaged.
        return getCollectionMetas(parentCollectionId, null, null, securityContext).getData().iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionMetas(long, java.lang.Boolean, com.ixretia.platform.rdbms.runtime.query.Paging, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Result getCollectionMetas(long parentCollectionId, Boolean deleted, Paging paging, SecurityContext securityContext) throws RepositoryException {
        // Passes straight through. The helper wraps ACL filter failures as REPOSITORY_API_ERROR
        // and lets query errors propagate.
        return getCollectionMetasInternal(parentCollectionId, deleted, paging, securityContext);
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionChildren(java.lang.String, com.ixretia.platform.rdbms.runtime.query.Paging, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionChildren(String parentCollectionPath, Paging paging, SecurityContext securityContext) {
        // The -1 id is never used: a non-null path always selects the path branch in
        // invokeGetCollectionChildrenInternal.
        return invokeGetCollectionChildrenInternal(parentCollectionPath, -1, paging, securityContext);
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionChildren(java.lang.String, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionChildren(String parentCollectionPath, SecurityContext securityContext) {
        // Same as the paged variant, with null paging, so all readable children come back.
        return invokeGetCollectionChildrenInternal(parentCollectionPath, -1, null, securityContext);
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionChildren(long, com.ixretia.platform.rdbms.runtime.query.Paging, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionChildren(long parentCollectionId, Paging paging, SecurityContext securityContext) {
        // A null path makes invokeGetCollectionChildrenInternal query by the numeric parent id.
        return invokeGetCollectionChildrenInternal(null, parentCollectionId, paging, securityContext);
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionChildren(long, com.hp.ixretia.security.auth.SecurityContext)
     */
    public Iterator getCollectionChildren(long parentCollectionId, SecurityContext securityContext) {
        // Unpaged lookup by id. Top-level collections have a NULL parent link, so they are not
        // children of any id, including 0.
        return invokeGetCollectionChildrenInternal(null, parentCollectionId, null, securityContext);
    }
    
    /**
     * Chooses the path-based query when parentCollectionPath is non-null and the id-based query
     * otherwise. Errors are logged and swallowed, and an empty iterator replaces a null result, so
     * callers always get an iterator, even on failure.
     */
    protected Iterator invokeGetCollectionChildrenInternal(String parentCollectionPath, long parentCollectionId, Paging paging, SecurityContext securityContext) {
        Iterator result = null;
        try {
            if (parentCollectionPath != null) {
                result = getCollectionChildrenInternal(parentCollectionPath, paging, securityContext);
            } else 
                result = getCollectionChildrenInternal(parentCollectionId, paging, securityContext);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        }      
        if (result == null) {
            result = (new ArrayList<Object>()).iterator();
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionsByPath(java.lang.String, com.hp.ixretia.security.auth.SecurityContext, boolean)
     */
    public Iterator getCollectionsByPath(String path, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException {
        
        Iterator result = null;
        try {
            // Returns the collections along the path, root first. COLLECTION_NOT_FOUND and
            // ACCESS_DENIED from the helper propagate as they are.
            result = getCollectionsByPathInternal(path, securityContext, ignoreAcl);
            return result;
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionPath(long)
     */
    public String getCollectionPath(long collectionId) throws RepositoryException {
        try {
            // The helper throws COLLECTION_NOT_FOUND when no row has this id.
            return getCollectionPathInternal(collectionId);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.platform.rdbms.runtime.Collection#getCollectionIdByPath(java.lang.String)
     */
    public long getCollectionIdByPath(String path) throws RepositoryException {
        long result = 0;
        try {
            // Zero rows or more than one matching row both end in COLLECTION_NOT_FOUND, so a
            // returned id always comes from exactly one row.
            result = getCollectionIdByPathInternal(path);
            return result;
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } 
 
    }

    // ************** helper methods

    /**
     * Creates new collection.
     * 
     * @param pathString A path of the collection.
     * @param meta A Meta containig meta-data of a new collection.  
     * @param builtInTable Name of a table which content is placed in this collection. If <code>null</code>
     * the collection is ordinary, user can store resources into this collection from client.
     * @param securityContext A user's Security Context.
     * @return CollectionInfo
     * @throws SQLException
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private CollectionInfo createCollectionInternal(String pathString, Meta meta, String builtInTable, SecurityContext securityContext) throws SQLException, RepositoryException, IOException, RdbmsCoreException {
        // A null path or meta is rejected before any database work.
        Validator.notNull(pathString, "pathString");
        Validator.notNull(meta, "meta");

        // A revision is required because its number, timestamp, creator and label are written into
        // the insert.
        Revision revision = meta.getRevision();
        Validator.notNull(revision, "revision");
        // This only logs. Description and title are still stored below.
        warnDeprecated(meta);
        
        // The path is brought into the same normalized form as stored m_path values, so that later
        // path lookups match this row.
        pathString = normalizePath(pathString);
        Path path = new Path(pathString);

        String parentPath = path.getParent();
        // The last element, with separators removed, becomes the name. An empty element turns into
        // "/", the name of a root-level collection.
        String name = normalizeName(path.getLastElement());
        long parentCollectionId = 0;
        if (parentPath != null && parentPath.length() != 0) {
            // A parent path that matches no collection makes this lookup throw
            // COLLECTION_NOT_FOUND, so nothing is created under a missing parent.
            parentCollectionId = getCollectionIdByPathInternal(parentPath);
        }
        
        // parentCollectionId stays 0 when there is no parent. Creating such a top-level collection
        // requires an administrator; otherwise the caller needs WRITE on the parent.
        if (parentCollectionId == 0) {
            if (!com.ixretia.platform.security.SecurityManager.isAdmin(securityContext))  
                throw new RepositoryException(ClientExceptionCodes.SECURITY_VIOLATION, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.onlyAdministratorCreate"));
        } else {
            checkCollectionPermission(parentCollectionId, securityContext, Permission.WRITE);    
        }
        
        // The id is taken from IdGenerator before the insert, so the returned CollectionInfo can
        // carry it without reading the row back.
        long id = IdGenerator.nextValue();
        String owner = meta.getOwner();
        // An absent owner defaults to the caller's name. That default is written to the row but is
        // not set on meta, so the returned CollectionInfo still has a null owner.
        if (owner == null)
            owner = securityContext.getName();
        
        // The values follow metaCollectionColumnsOnInsert, then id, name, builtinTableName,
        // fk_inCollection, deletedFlag and m_extensions. m_deleted starts as '0', deletedFlag
        // starts at 0 (not marked for removal), a top-level parent is written as NULL, and the
        // revision timestamp is stored as epoch milliseconds parsed from its XML date string.
        String insert = 
            "INSERT INTO ry_collection" +
            " ("+ metaCollectionColumnsOnInsert + ", id, name, builtinTableName, fk_inCollection, deletedFlag, m_extensions" + 
            ")" +
            "VALUES(" + quote(owner.toLowerCase(), true) + ", " + quote(owner, true) + ", '0', " +  quote(path.toString(), true) +  ", " + quote(meta.getDescription(), true) + ", " + quote(meta.getContentType(), true) + ", " + quote(meta.getOriginUrl()) + ", " + quote(meta.getTitle(), true) + ", "
                + revision.getNumber() + ", " + XMLUtils.stringToDateErrorProne(revision.getTimestamp()).getTime() + ", " + quote(revision.getCreator(), true) + ", " + quote(revision.getLabel(), true) + ", " 
                + id + ", " + quote(name, true) + ", " + quote(builtInTable) + ", " + (parentCollectionId == 0 ? "NULL" : "" + parentCollectionId) + ", 0, " + "?)";
        
        ConnectionMonitor conn = getConnection();
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(insert);
            // The extensions are bound as a stream to the statement's only placeholder, the
            // m_extensions value.
            TypeHelper.setStream(pstmt, 1, TypeHelper.extensions2stream(meta.getExtensions()));
            conn.executeUpdate(pstmt);
        }
        finally {
            // The statement is closed even when the insert fails.
            close(pstmt);
        }  
                
        // A sequence keyed by the collection's normalized path is created only after the row
        // exists. If this throws, the caller's rollback removes the inserted row.
        IdGenerator.createSequence(path.toString(), 0, 1);
        
        // The returned info wraps the caller's meta object as given, not values read back from the
        // row.
        return new CollectionInfo(id, name, parentCollectionId, builtInTable, meta);
    }
    
    /**
     * Updates collection meta-datas.
     * 
     * @param path A collection path.
     * @param meta A collection meta-data. Should not be <code>null</code>.
     * @param builtInTable A name of table which content is placed in this collection. If <code>null</code>
     * the stored table name is left unchanged.
     * @param securityContext A user's security context.
     * @throws RepositoryException
     * @throws SQLException
     * @throws RdbmsCoreException
     */
    private void updateCollectionInternal(String path, Meta meta, String builtInTable, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        Validator.notNull(path, "path");
        Validator.notNull(meta, "meta");

        Revision revision = meta.getRevision();
        Validator.notNull(revision, "revision");
        
        path = normalizePath(path);
        // Uses the public lookup, so a missing collection ends the update with
        // COLLECTION_NOT_FOUND before anything is written.
        long collectionId = getCollectionIdByPath(path);
        // WRITE is checked on the collection itself. Creation checks WRITE on the parent instead.
        checkCollectionPermission(collectionId, securityContext, Permission.WRITE);
        
        warnDeprecated(meta);
        
        String owner = meta.getOwner();
        // An absent owner falls back to the caller's name, as in creation; both m_owner and
        // m_ownerLowerCase are rewritten.
        if (owner == null)
            owner = securityContext.getName();
        
        // builtInTable cannot be reset
        String update =
            "UPDATE ry_collection" +
            " SET " + 
                "m_owner=" + quote(owner, true) + ", " +
                "m_ownerLowerCase=" + quote(owner.toLowerCase(), true) + ", " +
                "m_deleted=" + TypeHelper.bool2Char(meta.isDeleted()) + ", " +
                (builtInTable != null ? ("builtinTableName=" + quote(builtInTable) + ", ") : "") +
                "m_description=" + quote(meta.getDescription(), true) + ", " +
                "m_contentType=" + quote(meta.getContentType(), true) + ", " +
                "m_originUrl=" + quote(meta.getOriginUrl()) + ", " +
                "m_title=" + quote(meta.getTitle(), true) + ", " +
                "m_revision_number=" + revision.getNumber() + ", " +
                "m_revision_timestamp=" + XMLUtils.stringToDateErrorProne(revision.getTimestamp()).getTime() + ", " +
                "m_revision_creator=" + quote(revision.getCreator(), true) + ", " +
                "m_revision_label=" + quote(revision.getLabel(), true) + ", " +
                "m_extensions=?" + 
            " WHERE " + 
                "id=" + collectionId;
         
        // The UPDATE above overwrites every meta column with the values in meta, nulls included.
        // builtinTableName is set only when builtInTable is non-null. m_deleted comes from
        // meta.isDeleted and is separate from the deletedFlag column that removal uses.
        ConnectionMonitor conn = getConnection();
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(update);
            TypeHelper.setStream(pstmt, 1, TypeHelper.extensions2stream(meta.getExtensions()));
            
            int rows = conn.executeUpdate(pstmt);
            // Zero rows means the row disappeared between the id lookup and this update. That case
            // is reported as COLLECTION_NOT_FOUND.
            if (rows == 0)
                throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionWasNotFound", path));

        }
        finally {
            close(pstmt);
        }
        
    }

    /**
     * Delete collection with all subcollections and resources.
     * 
     * @param path A collection absolute or relative path.
     * @param securityContext A users's security context.
     * @throws RepositoryException
     * @throws SQLException
     * @throws RdbmsCoreException
     */
    private void removeCollectionInternal(String path, SecurityContext securityContext) throws RepositoryException, SQLException, RdbmsCoreException {
        Validator.notNull(path, "path");
        
        path = normalizePath(path);
        // Resolving the id first makes a missing collection fail before any row is marked.
        long collectionId = getCollectionIdByPath(path);
        // The caller needs WRITE on the collection being removed; its subcollections are not
        // checked one by one.
        checkCollectionPermission(collectionId, securityContext, Permission.WRITE);
        
        // mark collection for delete
        String mark = 
            "UPDATE ry_collection" +
            " SET deletedFlag=1" +
            " WHERE id=" + collectionId;
            
        ConnectionMonitor conn = getConnection();
        // Flag 1 marks the collection being removed. The loop below marks each deeper level with
        // the next number.
        int count = conn.executeUpdate(mark);
        
        // mark sub-collections
        int loop = 0;
        // Pass k gives flag k+1 to every unmarked collection whose parent has flag k, so each flag
        // records depth below the removed collection. Example: removing /a with child /a/b and
        // grandchild /a/b/c. Pass 1 marks /a/b with 2, pass 2 marks /a/b/c with 3, and pass 3
        // finds no parent with flag 3, so the loop ends with loop at 3.
        do {
            ++loop;
            String markSubCollections = 
                "UPDATE ry_collection" +
                " SET deletedFlag=" + (loop+1) +
                " WHERE deletedFlag=0 AND fk_inCollection" + 
                " IN (" + 
                       "SELECT C2.id" + 
                       " FROM ry_collection C2" +
                       " WHERE C2.deletedFlag=" + loop +
                       ")";
            
            // The loop stops at the first pass that updates no rows. loop then equals the highest
            // flag assigned: 1 when the collection has no subcollections.
            count = conn.executeUpdate(markSubCollections);
        } while (count != 0);
        
        // Any marked collection with a builtinTableName aborts the removal here. The marks already
        // written are undone by the caller's rollback.
        checkCollections2Delete();

        /* 
         * delete ACL 
         */
        String deleteAcl =
            "DELETE FROM shared_ace" + 
            " WHERE resourceId IN (" +
                "SELECT id" +
                " FROM ry_collection" + 
                " WHERE deletedFlag<>0" +
                ")";

        // Removes the ACL entries of every marked collection, matched by their ids.
        conn.executeUpdate(deleteAcl);
        
        deleteAcl =
            "DELETE FROM shared_ace" + 
            " WHERE resourceId IN (" +
                   "SELECT R.id" +
                   " FROM ry_collection C, ry_resource R" +
                   " WHERE C.id=R.fk_inCollection" +
                   " AND C.deletedFlag<>0" +
                   ")";

        // Removes the ACL entries of resources inside marked collections. This must run before the
        // ry_resource rows are deleted, because the subquery finds those resources through
        // ry_resource.
        conn.executeUpdate(deleteAcl);
        
        /*
         * delete "shallow"
         */
        String deleteRev =
            "DELETE FROM ry_resource_Rev" +  
            " WHERE fk_inCollection IN (" +
                     "SELECT id" + 
                     " FROM ry_collection" + 
                     " WHERE deletedFlag<>0" +
                     ")";
        // Resource revisions are deleted first, then the resources; both are selected by the
        // marked parent collection.
        conn.executeUpdate(deleteRev);
        
        String delete =
            "DELETE FROM ry_resource" +
                " WHERE fk_inCollection IN (" +
                         "SELECT id" + 
                         " FROM ry_collection" + 
                         " WHERE deletedFlag<>0" +
                         ")";
      
        conn.executeUpdate(delete);

        /*
         * delete from bottom to top
         */
        for (int i = loop; i > 0; --i) {
            // Rows are deleted from the deepest flag down to 1, so each level's children go before
            // their parents. In the /a example the order is flag 3, then 2, then 1, and no
            // remaining row ever points at a deleted parent.
            delete = 
                "DELETE FROM ry_collection" +
                " WHERE deletedFlag=" + i;
      
            conn.executeUpdate(delete);
    
        }
        
    }

    private void checkCollections2Delete() throws RepositoryException {
        // Selects a constant per matching row; only whether any row exists matters. The check
        // covers every row with a nonzero deletedFlag, not only this removal's marks.
        SingleQuery singleQuery = new SingleQuery(
                                                 "SELECT 0 FROM ry_collection" + 
                                                 " WHERE deletedFlag<>0 AND builtinTableName IS NOT NULL",
                                                 null, LongFetcher.INSTANCE);     
        
        Result result = QueryHandler.executeQueryStatic(singleQuery, true);          
        List data = result.getData();
        if(!data.isEmpty())
            throw new RepositoryException(RepositoryException.REPOSITORY_INVALID_OPERATION, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.cannotRemoveCollection"));
    }

    /**
     * Checks whether the collection contains collection of a given name
     *
     * @param parentCollectionId A parent collection ID.
     * @param name A collection name.
     * @return true if the collection exists, false otherwise.
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private boolean containsCollectionInternal(long parentCollectionId, String name) throws RepositoryException, RdbmsCoreException {
        Validator.notNull(name, "name");

        // The name is normalized the same way createCollectionInternal stored it, so "/" matches a
        // root-level name.
        name = normalizeName(name);
        // Parent id 0 becomes IS NULL, matching the NULL written for top-level collections at
        // creation.
        String query = "SELECT 0 FROM ry_collection WHERE name=" + quote(name, true) + " AND fk_inCollection" + (parentCollectionId == 0 ? " IS NULL" : "=" + parentCollectionId);

        return evalContainsCollectionByPathInternal(query);
    }

    /**
     * Runs the given query and checks whether it returns any row.
     * @param query
     * @return true if the query returns at least one row
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private boolean evalContainsCollectionByPathInternal(String query) throws RepositoryException, RdbmsCoreException {
        SingleQuery sq = new SingleQuery(query , null, LongFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(sq, true);
        // Existence is decided by the list description's actual count, not by the size of the
        // fetched data.
        return result.getListDescription().getActualCount() > 0;
    }

    /**
     * Get specific collection
     *
     * @param path
     * @param securityContext
     * @return the found collection
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private CollectionInfo getCollectionByPathInternal(String path, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException, RdbmsCoreException {
        // Normalizing makes the comparison with stored m_path exact.
        path = normalizePath(path);
        String query =
            "SELECT " + COLLECTION_INFO_COLUMNS + 
            " FROM ry_collection" +
            " WHERE m_path=" + quote(path, true);
        // When the ACL filter applies, a collection the user cannot read looks exactly like a
        // missing one, and both end in COLLECTION_NOT_FOUND.
        if (!ignoreAcl)
            query += AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ));
        
        SingleQuery sq = new SingleQuery(query , null, COLLECTION_INFO_FETCHER);
        List data =  QueryHandler.executeQueryStatic(sq, true).getData();
        
        // Anything other than exactly one row, whether none or several, is reported as not found.
        if (data.size() == 1)
            return (CollectionInfo)data.get(0);

        throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionNotExist", path));
    }

    /**
     * Get any found collection
     *
     * @param parentCollectionId
     * @param name
     * @param securityContext
     * @return the found collection or null
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private CollectionInfo getCollectionInternal(long parentCollectionId, String name, SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {
        Validator.notNull(name, "name");
        
        name = normalizeName(name);
        // The query without the ACL filter is kept in query for the fallback check below.
        String query = "SELECT " + COLLECTION_INFO_COLUMNS + " FROM ry_collection WHERE fk_inCollection" + (parentCollectionId == 0 ? " IS NULL" : "=" +  parentCollectionId) + " AND name=" + quote(name, true);
        String queryWithSecurity = query + AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ));
        SingleQuery sq = new SingleQuery(queryWithSecurity , null, COLLECTION_INFO_FETCHER);  
        
        List data = QueryHandler.executeQueryStatic(sq, true).getData();
        
        // One row means the collection exists and is readable.
        if (data.size() == 1) {
            return (CollectionInfo)data.get(0); 
        } else {
           // maybe it exists but user does not have read permission
           sq = new SingleQuery(query , null, COLLECTION_INFO_FETCHER);
           data = QueryHandler.executeQueryStatic(sq, true).getData();
           if (data.size() == 1)
               throw new RepositoryException(ClientExceptionCodes.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.userNoReadPermission", new String[] {com.ixretia.platform.security.SecurityManager.getUserName(securityContext), getCollectionPathInternal(parentCollectionId)+"/"+name}));  
        }
        return null;
    }

    /**
     * Check whether exists collection with given path
     *
     * @param path
     * @param sqlCondition SQL condition added to the WHERE clause
     * @return true if collection exists, false othwerwise
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private boolean containsCollectionByPathInternal(String path, String sqlCondition) throws RepositoryException, RdbmsCoreException {
        Validator.notNull(path, "path");
        
        path = normalizePath(path);
        String query = "SELECT 0 FROM ry_collection WHERE m_path=" + quote(path, true);
        // sqlCondition is appended verbatim after an AND, so it must be a complete SQL condition
        // on ry_collection columns.
        if (sqlCondition != null)
            query += AclManager.prependAndOperatorToCondition(sqlCondition);

        return evalContainsCollectionByPathInternal(query);
    }


    /**
     * Get the collection ID by collection path
     *
     * @param path An absolute or relative path.
     * @return Specific collection's ID. Never returns <code>null</code> or dummy value.
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private long getCollectionIdByPathInternal(String path) throws RepositoryException, RdbmsCoreException {
        Validator.notNull(path, "path");
        
        path = normalizePath(path);
        // The exact match on the normalized m_path is the only selection criterion; no ACL filter
        // applies to id lookups.
        String query = "SELECT id FROM ry_collection WHERE m_path=" + quote(path, true);
        SingleQuery sq = new SingleQuery(query, null, LongFetcher.INSTANCE);

        Result result = QueryHandler.executeQueryStatic(sq, true);
        List data = result.getData();

        if (data.size() == 1)
            return (Long)data.get(0);

        throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionWasNotFound", path));
    }

    /**
     * Gets a list of names of contained collections.
     *
     * @param parentCollectionId A parent collection ID.
     * @param deleted A condition to WHERE clause on <code>m_deleted</code> column. Can be <code>null</code>.
     * @param securityContext A user's security context.
     * @param paging A pager.
     * @return Result names of contained collections or empty result when none is found. Never returns null.
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    public Result getCollectionNamesInternal(long parentCollectionId, Boolean deleted, SecurityContext securityContext, Paging paging) throws RepositoryException, RdbmsCoreException {
        // Parent id 0 selects top-level collections through IS NULL. A non-null deleted adds a
        // match on m_deleted, and the READ filter limits the names to collections the user may
        // read.
        String query =
            "SELECT name" +
            " FROM ry_collection" + 
            " WHERE fk_inCollection" + (parentCollectionId == 0 ? " IS NULL" : "=" + parentCollectionId) +
            (deleted != null ? " AND m_deleted = " + TypeHelper.bool2Char(deleted) : "") +
            " " + 
            AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ));

        // Paging is passed to the query, so with a pager only the requested page of names is
        // returned.
        SingleQuery sq = new SingleQuery(query, paging, StringFetcher.INSTANCE);
        Result execResult = QueryHandler.executeQueryStatic(sq, true);

        return execResult;
    }

    /**
     * Gets list of collection meta-datas.
     * 
     * @param parentCollectionId A parent collection ID.
     * @param deleted A condition to WHERE clause on <code>m_deleted</code> column. Can be <code>null</code>.
     * @param paging A pager.
     * @param securityContext A user's security context.
     * @return Result Collection meta-datas or empty result. Never returns null.
     * @throws RepositoryException
     */
    private Result getCollectionMetasInternal(long parentCollectionId, Boolean deleted, Paging paging, SecurityContext securityContext) throws RepositoryException {
        String query = null;
        try {
            // Same WHERE clause as the names query, but it selects the meta columns plus
            // extensions in the layout META_WITH_EXTENSIONS_FETCHER reads.
            query =
                "SELECT " + META_WITH_EXTENSIONS_COLUMNS +
                " FROM ry_collection" + 
                " WHERE fk_inCollection" + (parentCollectionId == 0 ? " IS NULL" : "=" + parentCollectionId) + 
                (deleted != null ? " AND m_deleted = " + TypeHelper.bool2Char(deleted) : "") +
                " " + 
                AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ));
        } catch (RdbmsCoreException e) {
            // Only a failure while building the ACL filter is wrapped here; errors from running
            // the query propagate as thrown.
            throw new RepositoryException(RepositoryException.REPOSITORY_API_ERROR, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.exceptionCreatingAccess"), e);  
        }
        SingleQuery sq = new SingleQuery(query, paging, META_WITH_EXTENSIONS_FETCHER);

        Result execResult = QueryHandler.executeQueryStatic(sq, true);

        return execResult;
    }

    /**
     * Gets list of specific collection's children.
     * 
     * @param parentCollectionPath A path which resolves to a collection.
     * @param paging A pager.
     * @param securityContext A user's security context.
     * @return Iterator Iterator of the children collections.
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private Iterator getCollectionChildrenInternal(String parentCollectionPath, Paging paging, SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {

        // The parent is given as a scalar subquery on its normalized path. When no collection has
        // that path, the subquery yields NULL, the equality matches nothing, and the result is
        // empty rather than an error.
        String fkInCollectionCondition = "(SELECT id FROM ry_collection WHERE m_path=" + quote(normalizePath(parentCollectionPath), true) + ")";

        return getCollectionChildrenFkCondition(fkInCollectionCondition, paging, securityContext);
    }

    /**
     * Gets list of specific collection's children.
     * 
     * @param parentCollectionId A parent collection ID.
     * @param paging A pager.
     * @param securityContext A user's security context.
     * @return Iterator Iterator of the children collections.
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private Iterator getCollectionChildrenInternal(long parentCollectionId, Paging paging, SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {
        // The id is used as a literal. Id 0 does not select top-level collections here, because
        // their parent link is NULL and not 0.
        return getCollectionChildrenFkCondition(String.valueOf(parentCollectionId), paging, securityContext);
    }

    /**
     * Gets list of specific collection's children.
     * 
     * @param fkInCollectionCondition A parent collection ID or a subquery selecting it.
     * @param paging A pager.
     * @param securityContext A user's security context.
     * @return Iterator Iterator of the children collections.
     * @throws RepositoryException
     * @throws RdbmsCoreException
     */
    private Iterator getCollectionChildrenFkCondition(String fkInCollectionCondition, Paging paging, SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {

        // Only children the user may READ are returned. The parent itself is not checked for READ.
        String query = "SELECT " + COLLECTION_CHILDREN_COLUMNS + " FROM ry_collection WHERE fk_inCollection=" + fkInCollectionCondition + AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ));
        SingleQuery sq = new SingleQuery(query, paging,  COLLECTION_CHILDREN_FETCHER);    

        return QueryHandler.executeQueryStatic(sq, true).getData().iterator();
    }

    /**
     * Gets collections (one from every level of path hierarchy) whose paths are contained in a given path (path format is "/path1/path2/..../pathN").
     * 
     * @param path A full path in String.
     * @param securityContext A user's security context.
     * @return Iterator List of CollectionInfo objects
     * @throws RepositoryException
     * @throws RdbmsCoreException 
     */
    private Iterator getCollectionsByPathInternal(String path, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException, RdbmsCoreException {
        // The path is normalized so that the cumulative paths built below have the stored m_path
        // form.
        path =normalizePath(path);
        //first we get whole hierarchy of ancestors
        List components = Path.getComponents(path);
        // The root "/" is put in front of the path components, so the list always holds at least
        // one entry and starts at the root.
        components.add(0, "/");
        // Each entry is the previous one plus the next component, passed through
        // Path.appendSeparator, so the list runs from the root to the requested path.
        List paths = getAllPaths(components);
        ArrayList result = new ArrayList();
        String query =
            "SELECT " +
            "id, name, fk_inCollection, builtinTableName, m_owner, m_deleted, m_path, m_description, m_contentType, m_originUrl, m_title, m_revision_number, m_revision_timestamp, m_revision_creator, m_revision_label, m_extensions" + 
            " FROM " +
            "ry_collection" +
            " WHERE " +
            "(";
        
        // For paths p0 to pn the loop builds "(m_path=p0 OR ... OR m_path=p(n-1)) OR (m_path=pn".
        // With a single path it is just "(m_path=p0", and with two it is "(m_path=p0) OR
        // (m_path=p1".
        for (int i = 0; i < paths.size(); i++) {
            
            if (i != 0) {
                if (i == paths.size() - 1)
                    query += ") OR (";
                else
                    query += " OR ";
            }
            query += "m_path=" + quote((String)paths.get(i), true);

        }
        String executedQuery = null;
        if (!ignoreAcl) {
            // The READ filter lands inside the last parenthesis, so it restricts only the final,
            // requested path; the ancestors are matched without it. With a single path the filter
            // applies to the root.
            executedQuery = query +
                AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ)) + ")";
        }

        // Closing query separately keeps an unfiltered version for the fallback, which needs to
        // see every existing collection.
        query += ")";
        if (executedQuery == null)
            executedQuery = query;

        SingleQuery sq = new SingleQuery(executedQuery, null, COLLECTION_INFO_FETCHER);

        List data = QueryHandler.executeQueryStatic(sq, true).getData();
        
        // Keys are the stored m_path values, so the lookup below works only because the paths were
        // built in normalized form.
        HashMap collections = new HashMap();
        
        for (Iterator iter = data.iterator(); iter.hasNext(); ) {
            CollectionInfo collectionInfo= (CollectionInfo) iter.next();
           collections.put(collectionInfo.getPath(),collectionInfo);
        }
        
        HashSet collectionsPaths = null;
        // Results are gathered in the order of paths, so the returned iterator runs from the root
        // down to the requested collection.
        for (int i = 0; i < paths.size(); i++) {
            Object colPath = paths.get(i);
            CollectionInfo collectionInfo = (CollectionInfo)collections.get(colPath);    
            if (collectionInfo == null) {
                // With ignoreAcl no filter was applied, so a missing entry can only mean that
                // collection does not exist.
                if(ignoreAcl)
                    throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionNotExist", colPath));
                else {
                    // The unfiltered query is rerun, fetching only column 7 (m_path), to find out
                    // which hierarchy paths really exist.
                    sq = new SingleQuery(query, null, INDEXED_STRING_FETCHER_7);
                    data = QueryHandler.executeQueryStatic(sq, true).getData();
                    collectionsPaths = new HashSet<String>();
                    for(Iterator iter = data.iterator(); iter.hasNext();) {
                        String collectionMetaPath = (String)iter.next();
                        collectionsPaths.add(collectionMetaPath);
                    }
                        
                    // The first path with no stored row, checked from the root down, is reported
                    // as COLLECTION_NOT_FOUND.
                    for (int j = 0; j < paths.size(); j++) {
                        if(!collectionsPaths.contains(paths.get(j)))
                            throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionNotExist", paths.get(j)));
                    }
                    // Every path exists, so the entry was hidden by the READ filter, and
                    // ACCESS_DENIED names the path at position i.
                    throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.userNoReadPermission", new String[] {com.ixretia.platform.security.SecurityManager.getUserName(securityContext), String.valueOf(colPath)}));      
                }
            }
            
            result.add(collectionInfo);
        }
        
        return result.iterator();
    }

    private String getCollectionPathInternal(long collectionId) throws RepositoryException, RdbmsCoreException {
        // An unfiltered lookup by id; with several rows only the first is used.
        SingleQuery sq = new SingleQuery(
                "SELECT m_path" +
                " FROM ry_collection" +
                " WHERE id=" + collectionId, null, StringFetcher.INSTANCE);

        List data = QueryHandler.executeQueryStatic(sq, true).getData();

        if (data.size() > 0)
            return (String)data.get(0);
        else
            throw new RepositoryException(RepositoryException.COLLECTION_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.collectionIdNotExist", String.valueOf(collectionId)));
    }
   
    /**
     * Separators are removed by Path.removeSeparator, and an empty result becomes "/", which gives
     * a root-level collection the name "/". Callers rely on this for both storing names and
     * comparing them.
     */
    private String normalizeName(String name) {
        // TODO: check that name is not null, empty, has slashes...
        name = Path.removeSeparator(name);
        if (name.length() == 0)
            name = "/";
        
        return name;
    }

    private void warnDeprecated(Meta meta) {
        // Only logs. Nothing is removed from meta or refused.
        if (meta != null) {
            if (meta.getDescription() != null)
                log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.impl.Collection.descriptionDeprecated"));
            if (meta.getTitle() != null)
                log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.impl.Collection.titleDeprecated"));
        }
        
    }
    
    
	/**
	 * Normalizes full path string.
	 * 
	 * @param pathString A path which to normalize.
	 * @return String Normalized path.
	 */
	public static String normalizePath(String pathString) {
		// Every stored m_path and every path compared against it goes through this: Path.normalize
		// first, then Path.appendSeparator. It is public and static so that other code can produce
		// the same form.
		pathString = Path.normalize(pathString);
		pathString = Path.appendSeparator(pathString);
		
		return pathString;
	}

    /**
     * Checks whether user has given permission to the collection ACL. If not throws exception.
     * 
     * @param collectionId A specific collection's ID.
     * @param securityContext SecurityContext which contains user name. 
     * @param permission User's requested permission.
     * @throws RepositoryException
     */
    private void checkCollectionPermission(long collectionId, SecurityContext securityContext, Permission permission) throws RepositoryException {
        try {
            // Any RepositoryException from the ACL check is rethrown below as ACCESS_DENIED, with
            // the original exception attached as the cause.
            AclManager.checkPermission(ResourceType.COLLECTION, collectionId, securityContext, permission);
        } catch (RepositoryException exc) { 
            String colName;
            // The path is looked up only to build the message. If the lookup fails, the message of
            // that failure takes the path's place.
            try {
                colName = getCollectionPath(collectionId);
            } catch (RepositoryException e) {
                colName = e.getMessage();
            }
                
            throw new RepositoryException(
                ClientExceptionCodes.ACCESS_DENIED, 
                RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.userNoPermission", new String[] {com.ixretia.platform.security.SecurityManager.getUserName(securityContext), String.valueOf(permission), colName}),
                exc
            );
        }
    }

    private List getAllPaths(List components) {
        // Builds cumulative paths by concatenation. With components "/", a and b, the entries are
        // "/" after appendSeparator, then "/" plus a, then "/" plus a plus b, each passed through
        // appendSeparator.
        List result = new ArrayList();
        
        Iterator iterator = components.iterator();
        String path = "";
        while (iterator.hasNext()) {
            String component = (String)iterator.next();
            
            path += component;
            path = Path.appendSeparator(path);
            result.add(path);
        }
        return result;
    }

    public Path[] fulltextSearch(long parentCollectionId, String queryString, SecurityContext securityContext) throws RepositoryException {
        // The raw query text is first converted by FullTextSearch.getSearchString; the search then
        // runs under the given parent collection id.
        queryString = fullTextSearch.getSearchString(queryString);
        return fullTextSearch.fulltextSearch(parentCollectionId, queryString, securityContext);
    }
    
    private ChildImpl fetchChild(ResultSet resultSet) throws SQLException {
        // Columns are read by position in the COLLECTION_CHILDREN_COLUMNS order: path, the deleted
        // flag read as a boolean, and the revision number.
        String path = resultSet.getString(1);
        boolean deleted = TypeHelper.getCharAsBoolean(resultSet, 2);
        int revisionNumber = resultSet.getInt(3);

        return new ChildImpl(path, deleted, revisionNumber);
    }

    /*
     * resultSet.getString(1)          m_owner
     * resultSet.getString(2)          m_deleted
     * resultSet.getString(3)          m_path
     * 
     * resultSet.getString(4)          m_description
     * resultSet.getString(5)          m_contentType
     * resultSet.getString(6)          m_originUrl
     * resultSet.getString(7)          m_title
     * 
     * resultSet.getInt(8)             m_revision_number
     * resultSet.getLong(9)            m_revision_timestamp
     * resultSet.getString(10)         m_revision_creator
     * resultSet.getString(11)         m_revision_label
     */
    private Meta fetchCollectionMeta(ResultSet rs, int column) throws SQLException {
        // Reads eleven consecutive columns starting at column. A start of 1 covers columns 1 to
        // 11; fetchCollection starts at 5 and covers 5 to 15.
        InternalMeta meta = new InternalMeta();
        meta.setType(com.ixretia.platform.Resource.Type.COLLECTION);
        
        String owner = rs.getString(column + 0);
        meta.setOwner(owner);
        
        meta.setDeleted(TypeHelper.getCharAsBoolean(rs, column + 1));
        
        String path = rs.getString(column + 2);
        meta.setPath(path);

        // The parent collection is not stored as a path, so it is derived from m_path and
        // normalized to the stored path form.
        meta.setCollection(normalizePath(Path.getParent(path)));
        
        meta.setDescription(getString(rs, column + 3));
        
        meta.setContentType(getString(rs, column + 4));
        meta.setOriginUrl(getString(rs, column + 5));
        meta.setTitle(getString(rs, column + 6));
        
        int number = rs.getInt(column + 7);
        // The timestamp was stored as epoch milliseconds and is converted back into an XML date
        // string, the reverse of the insert's conversion.
        long date = rs.getLong(column + 8);
        String creator = rs.getString(column + 9);
        String label = rs.getString(column + 10);
        Revision revision = new Revision(number, XMLUtils.dateToStringXML(new Date(date)), creator, 0);
        // The label is set after construction because the constructor used here does not take one.
        revision.setLabel(label);
        
        meta.setRevision(revision);
        
        return meta;
    }

    /*
     * resultSet.getLong(1)            id
     * resultSet.getString(2)          name
     * resultSet.getLong(3)            fk_inCollection
     * resultSet.getString(4)          builtinTableName
     *                                 [collection metas]
     */
    private CollectionInfo fetchCollection(ResultSet rs) throws SQLException, RepositoryException, IOException {
        long id = rs.getLong(1);
        String name = rs.getString(2);
        // JDBC getLong returns 0 for SQL NULL, so a top-level collection gets parent id 0, the
        // same "no parent" value the rest of this class uses.
        long parentId = rs.getLong(3);
        String builtinTableName = TypeHelper.getString(rs, 4);
        
        // The meta columns start at 5, after the four collection columns.
        Meta meta = fetchCollectionMeta(rs, 5);

        // col 16 = extensions
        InputStream is = TypeHelper.getStream(rs, 16);
        meta.setExtensions(TypeHelper.stream2Extensions(is));
        if (is != null)
            is.close();
        
        // The stream is closed only after its contents have been turned into the meta's
        // extensions, and only when a stream was returned.
        return new CollectionInfo(id, name, parentId, builtinTableName, meta);
    }
}
