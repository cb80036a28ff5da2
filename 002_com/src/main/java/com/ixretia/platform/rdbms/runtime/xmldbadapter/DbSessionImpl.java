package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.CollectionInfo;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.GroupManager;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.SecurityManager;
import com.ixretia.platform.security.User;
import com.ixretia.platform.security.UserManager;
import com.ixretia.platform.xmldb.Database;
import com.ixretia.platform.xmldb.DbAdmin;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.TransactionManager;

import java.sql.SQLException;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

/**
 * Session over the relational repository for one security context; collection and resource
 * lookups, permission checks and full-text search all run as that context.
 */
public class DbSessionImpl extends DbSession {

    private static final Log log = LogFactory.getLog(DbSessionImpl.class.getName());

    private final TransactionManager transactionManager;

    /**
     * Shared by every session; stays null if the handler factory failed during class
     * initialization, and later calls then fail with a NullPointerException.
     */
    private final static Collection dbCollection; // DB collection
    private final static Resource dbResource; // DB resource

    static {
        Collection dbCollectionTemp = null;
        Resource dbResourceTemp = null;

        // A handler failure is only logged so class loading still succeeds and the final fields
        // are assigned exactly once.
        try {
            dbCollectionTemp = (Collection) HandlerFactory.getInstance(Collection.class.getName());
            dbResourceTemp = (Resource) HandlerFactory.getInstance(Resource.class.getName());
        } catch (RdbmsCoreException e) {
            log.error("", e);
        }
        dbCollection = dbCollectionTemp;
        dbResource = dbResourceTemp;
    }

    private final User user; // DB User to be returned by whoami() call

    private final SecurityContext securityContext; // SecurityContext for this connection

    // LAZY loaded Managers for this session
    private volatile UserManager userManager;
    private volatile GroupManager groupManager;

    /**
     * Constructs a DB session for the given security context.
     *
     * @param database
     * @param securityContext
     */
    public DbSessionImpl(Database database, SecurityContext securityContext) {
        super(database);

        this.securityContext = securityContext;

        userManager = null;
        groupManager = null;

        String userName = SecurityManager.getUserName(securityContext);

        // Built once here, so whoami() keeps reporting the principal of the domain that was the
        // working domain when the session was opened.
        user = new UserImpl(userName, null, securityContext.getPrimaryOwnerAsPrincipal(securityContext.getWorkingDomainId()));

        // get transaction manager
        this.transactionManager = ((DatabaseImpl) database).getDatabaseImpl().getTransactionManager();
    }

    protected com.ixretia.platform.xmldb.Collection doGetRootCollection() throws RepositoryException {
        // Passing true as the last argument resolves the root regardless of the caller's ACL, so
        // the root is always reachable from a session.
        com.ixretia.platform.rdbms.runtime.CollectionInfo info = dbCollection.getCollectionByPath("/", securityContext, true);

        return new CollectionImpl(this, info, securityContext);
    }

    /** Get Collection */
    protected com.ixretia.platform.xmldb.Collection doGetCollection(String fullpath, boolean ignoreAcl) throws RepositoryException {
        Iterator iter = dbCollection.getCollectionsByPath(fullpath, securityContext, ignoreAcl);
        return processCollectionInfos(iter);
    }

    /**
     * Expects the infos ordered from the root downwards; each one becomes the child of the
     * previous one, so the last info is the returned collection.
     */
    protected com.ixretia.platform.xmldb.Collection processCollectionInfos(Iterator infosIter) throws RepositoryException {
        // An empty iterator means not even the root came back, which breaks the ordering contract
        // rather than meaning "not found".
        if (!infosIter.hasNext()) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.DbSessionImpl.expectingRootCollection"));
        }

        CollectionInfo info = (CollectionInfo) infosIter.next();
        // The first element must be named "/"; any other first element would chain the collection
        // under a wrong parent.
        if (!"/".equals(info.getName())) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.DbSessionImpl.rootCollectionExpected"));
        }

        // start with root collection
        CollectionImpl currentCollection = new CollectionImpl(this, info, securityContext);

        while (infosIter.hasNext()) {
            info = (CollectionInfo) infosIter.next();

            // Each wrapper is built on its parent, so for "/a/b/" the infos "/", "a", "b" give
            // root, then a under root, then b under a.
            currentCollection = new CollectionImpl(currentCollection, info, securityContext);
        }

        return currentCollection;
    }

    /** Get Resource */
    protected com.ixretia.platform.xmldb.Resource doGetResource(String fullpath, boolean fetchData) throws RepositoryException {
        // The binary flag on the stored document decides which wrapper is returned; the data may
        // be absent when fetchData is false.
        DocumentResourceInfo documentResource = dbResource.getResourceByPath(fullpath, fetchData, false, securityContext);

        if (documentResource.isBinary()) {
            return new BinaryResourceImpl(documentResource.getId(), documentResource.getName(), documentResource.getParentCollectionId(), documentResource.getData(), this, securityContext, documentResource.getMeta());
        } else {
            return new XMLResourceImpl(documentResource.getId(), documentResource.getName(), documentResource.getParentCollectionId(), documentResource.getData(), this, true, securityContext, documentResource.getMeta());
        }
    }


    /**
     * @return UserManager for this session.
     */
    public UserManager getUserManager() throws RepositoryException {
        // Lock-and-check, so concurrent callers share one manager; the field is volatile, so the
        // read after the lock sees the assigned instance.
        synchronized (this) {
            if (userManager == null) {
                userManager = new UserManagerImpl(securityContext);
            }
        }
        return userManager;
    }

    /**
     * @return GroupManager which can be used for groups management.
     */
    public GroupManager getGroupManager() throws RepositoryException {
        synchronized (this) {
            if (groupManager == null) {
                groupManager = new GroupManagerImpl(securityContext);
            }
        }
        return groupManager;
    }

    /**
     * Get user of this session.
     *
     * @return User for this session.
     * @throws RepositoryException
     * @throws UnsupportedOperationException
     */
    public User whoami() throws RepositoryException, UnsupportedOperationException {
        return user;
    }

    /**
     * Reports whether given Collection path exists and user identified by
     * <code> secCtx </code> has given <code> permission </code> for it.
     *
     * @param path       path to Collection we need to check
     * @param secCtx     user context
     * @param permission Permission to check for
     * @return <code> true </code> if Collection exists and permission is granted on it, <code> false </code> otherwise
     * @throws RepositoryException if the Collection does not exist or the access filter cannot be created
     */
    protected boolean doCheckCollectionPermission(String path, SecurityContext secCtx, Permission permission) throws RepositoryException {
        // The log message builds the user name and the string on every call, even when debug
        // logging is off.
        log.debug(
                "doCheckCollectionPermission(" +
                        "path '" + path + "', " +
                        "user '" + SecurityManager.getUserName(secCtx) + "', " +
                        "permission '" + permission + "'");

        String cond = null;
        try {
            cond = AclManager.createCollectionAccessFilter(secCtx, permission);
        } catch (RdbmsCoreException exc) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, exc);
        }
        // The first query applies the ACL filter; the second one, without a filter, only tells "no
        // permission" apart from "no such collection".
        if (dbCollection.containsCollectionByPath(path, cond)) {
            return true;
        }

        if (dbCollection.containsCollectionByPath(path, null)) {
            return false;
        }

        throw new RepositoryException(ClientExceptionCodes.COLLECTION_NOT_FOUND,
                RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.DbSessionImpl.collectionNotFound", path));
    }

    /**
     * Reports whether given resource path exists and user identified by
     * <code> secCtx </code> has given <code> permission </code> for it.
     *
     * @param path       path to Resource we need to check
     * @param secCtx     user context
     * @param permission Permission to check for
     * @return <code> true </code> if Resource exists and permission is granted on it,
     *         <code> false </code> otherwise
     * @throws RepositoryException if the Resource does not exist or the access filter cannot be created
     */
    protected boolean doCheckDocumentPermission(String path, SecurityContext secCtx, Permission permission) throws RepositoryException {
        log.debug("doCheckDocumentPermission(" +
                "path '" + path + "', " +
                "user '" + SecurityManager.getUserName(secCtx) + "', " +
                "permission '" + permission + "'");

        String cond = null;
        try {
            cond = AclManager.createResourceAccessFilter(secCtx, permission);
        } catch (RdbmsCoreException exc) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, exc);
        }

        // Same two-step lookup as for collections: filtered for access, then unfiltered to tell
        // denial from absence.
        if (dbResource.containsResourceByPath(path, cond)) {
            return true;
        }

        if (dbResource.containsResourceByPath(path, null)) {
            return false;
        }

        throw new RepositoryException(ClientExceptionCodes.DOCUMENT_NOT_FOUND,
                RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.DbSessionImpl.documentNotFound", path));
    }

    /**
     * Searches the documents in the scope for the query string.
     *
     * @param scope       Search scope, must be a collection path (a trailing
     *                    <code>*</code> is stripped); if <code> null </code> search
     *                    will be executed on whole DB
     * @param queryString unparsed query
     * @return paths of the matching documents
     */
    protected Path[] doFulltextSearch(final String scope, final String queryString) throws RepositoryException {
        // A trailing "*" is only dropped, with no separator added, so "a/b*" becomes "a/b" and
        // fails the collection check below.
        if (scope != null) {

            String collection = scope;

            // A path without a trailing separator is treated as a collection name, e.g. "/docs"
            // becomes "/docs/".
            if (collection.endsWith("*")) {
                collection = collection.substring(0, collection.length() - 1);
            } else if (!Path.isCollection(collection)) {
                collection = Path.appendSeparator(collection);
            }

            // check collection path
            if (!Path.isCollection(collection)) {
                throw new IllegalArgumentException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.DbSessionImpl.FtsScopeMustCollection", collection));
            }

            // fulltext search as session user
            com.ixretia.platform.xmldb.Collection coll = getCollection(collection);
            return coll.fulltextSearch(queryString);
        } else {
            // With no scope the search starts from collection id 0, still filtered by this
            // session's security context.
            return dbCollection.fulltextSearch(0, queryString, securityContext);
        }

    }


    /**
     * Begin read-write database transaction.
     *
     * @throws RepositoryException if the transaction cannot be started
     */
    protected void doBeginTransaction() throws RepositoryException {
        try {
            transactionManager.beginReadWrite();
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Commit current database transaction.
     *
     * @throws RepositoryException if the commit fails
     */
    protected void doCommit() throws RepositoryException {
        try {
            transactionManager.commit();
        } catch (SQLException e) {
            // Both failure kinds are logged here, because the caller may only see the wrapped
            // internal error code.
            log.error("", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Rollback current database transaction.
     *
     * @throws RepositoryException if the rollback fails
     */
    protected void doRollback() throws RepositoryException {
        try {
            transactionManager.rollback();
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * The session holds no own connection; transactions belong to the database's shared
     * transaction manager, so closing releases nothing.
     */
    protected void doClose() throws RepositoryException {

        // nothing to do
    }

    public boolean isValid() throws RepositoryException {
        return true;
    }

    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    protected DbAdmin doGetDbAdmin() {
        return ((DatabaseImpl) database).getDbAdmin();
    }

}
