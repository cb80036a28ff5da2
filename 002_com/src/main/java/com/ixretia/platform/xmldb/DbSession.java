package com.ixretia.platform.xmldb;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.security.GroupManager;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.User;
import com.ixretia.platform.security.UserManager;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import org.ixretia.platform.ClientExceptionCodes;

/**
 * The DbSession class represents a normal XML Database session.
 * A typical XML Database session guards interaction with the XML Database, for
 * example, as documents are queried or updated. A session either represents
 * an active user session, or a connection that is open to the Database
 * (depending on the database implementation). In the event that a User Session
 * is required and the user accessing the Database has not been authenticated yet,
 * a User Session may be opened. See the {@link Database} documentation for more information
 * about opening a User Session.
 */
public abstract class DbSession {

    /**
     * Name used as the class part of every DriverLogger entry written by this session.
     */
    private static final String CLASS_NAME = "DbSession";

    /**
     * Session state: active is true only between a successful beginTransaction check and the
     * following commit or rollback; once closed is set it is never cleared, so a session cannot be
     * reused.
     */
    private boolean active = false;
    private boolean closed = false;

    protected Database database;

    protected Collection cachedRootCollection;

    /**
     * Rejects a null database at construction, so subclasses may use the database field without
     * null checks.
     */
    protected DbSession(Database database){
        Validator.notNull(database, "database");
        this.database = database;
    }

    public final Collection getRootCollection() throws RepositoryException {
        DriverLogger logger = DriverLogger.entering(CLASS_NAME, "getRootCollection");
        // The root collection is fetched once per session and cached; it is not reset on commit,
        // rollback or close. Not synchronized, so two threads could both call doGetRootCollection.
        if(cachedRootCollection == null) {
            cachedRootCollection = doGetRootCollection();
        }
        logger.exiting(cachedRootCollection);
        return cachedRootCollection;
    }

    protected abstract Collection doGetRootCollection() throws RepositoryException;

    /** start transaction */
    public void beginTransaction() throws RepositoryException {
        if(closed) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR, "The session is closed.");
        } else if(active) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR, "A transaction is still active.");
        } else {
            // The flag is set before the hook runs, so if doBeginTransaction throws, the session
            // still reports an active transaction and must be rolled back before it can be closed.
            active = true;
            doBeginTransaction();
        }
    }

    /**
     * Reports only the flag; it does not say whether the session is still open.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Make sure the session is already inside an active transaction
     * and throw exception otherwise.
     */
    public final void validateActive() {
        // Throws an unchecked exception, unlike the checked RepositoryException used by the
        // transaction methods.
        if(!isActive()) {
            throw new IllegalStateException("transaction is not active");
        }
    }

    /**
     * Commits current transaction.
     */
    public void commit() throws RepositoryException {
        if(closed) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.xmldb.DbSession.closedSession"));
        }
        // Commit on a closed session or with no transaction fails before doCommit is reached.
        if(!active) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.xmldb.DbSession.notStartedTransaction"));
        } else {
            doCommit();
        }
        // Reached only when doCommit returns normally; if it throws, active stays true, so the
        // caller can still roll back.
        active = false;
    }

    /**
     * Rolls back current transaction.
     */
    public void rollback() throws RepositoryException {
        if(closed) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.xmldb.DbSession.closedSession"));
        }

        if(!active) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.xmldb.DbSession.notStartedTransaction"));
        } else {
                // Unlike commit, the flag is cleared before the hook, so a failing doRollback
                // still leaves no active transaction.
                active = false;
                doRollback();
        }
    }

    /**
     * Closes current session.
     */
    public void close() throws RepositoryException {
        // Closing twice is an error rather than a no-op.
        if(closed) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.xmldb.DbSession.closedSession"));
        }
        // An open transaction blocks close; callers must commit or roll back first.
        if(active) {
            throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.xmldb.DbSession.cannotCloseRunningSession"));
        }
        // Marked closed before doClose, so a failing doClose still leaves the session closed.
        closed = true;
        doClose();
    }


    /** Checks whether session is open or closed.
     *
     * @return <code>true</code> if the session is open.
     */
    public boolean isOpen() {
        return ! closed;
    }

    /**
     * Returns the associated database.
     * @return the database
     */
    public Database getDatabase() {
        return database;
    }


    /**
     * Gets resource from specified path.
     * @param path path must begin with slash, e.g., "/test/foo.xml"
     * @return <code>Resource</code> instance. If there isn't any resource
     * den <code>null</code> is returned.
     * @exception RepositoryException An error occurs
     *
     */
    public final Resource getResource(String path) throws RepositoryException {
        return getResource(path, true);
    }

    /**
     * Gets resource from specified path.
     * @param path path must begin with slash, e.g., "/test/foo.xml"
     * @return <code>Resource</code> instance. If there isn't any resource
     * den <code>null</code> is returned.
     * @exception RepositoryException An error occurs
     *
     */
    public final Resource getResource(String path, boolean returnDataStream) throws RepositoryException {
        // Null, blank or whitespace-only paths are rejected; surrounding whitespace is removed
        // first. The leading slash is passed on to doGetResource unchanged.
        Validator.notNull(path, "path");
        path = path.trim();
        Validator.notEmpty(path, "path");

        DriverLogger logger = DriverLogger.entering(CLASS_NAME, "getResource", new Object[] {path, returnDataStream ? Boolean.TRUE : Boolean.FALSE});

        // May return null when no resource exists at the path.
        Resource ret = doGetResource(path, returnDataStream);
        logger.exiting(ret);
        return ret;
    }

    /**
     * Gets collection from specified path.
     * @param path path must begin with slash, e.g., "/test/foo/"
     * @return <code>Collection</code> instance. If there isn't any collection
     * den <code>null</code> is returned.
     * @exception RepositoryException An error occurs
     *
     */
    public final Collection getCollection(String path) throws RepositoryException {
        // The one-argument form always applies ACL checks.
        return getCollection(path, false);
    }

    /**
     * Gets collection from specified path.
     * @param path path must begin with slash, e.g., "/test/foo/"
     * @return <code>Collection</code> instance. If there isn't any collection
     * den <code>null</code> is returned.
     * @exception RepositoryException An error occurs
     *
     */
    public final Collection getCollection(String path, boolean ignoreAcl) throws RepositoryException {
        Validator.notNull(path, "path");
        path = path.trim();
        Validator.notEmpty(path, "path");

        DriverLogger logger = DriverLogger.entering(CLASS_NAME, "getCollection", new Object[] {path, ignoreAcl ? Boolean.TRUE : Boolean.FALSE});

        // Collections are looked up without a leading or trailing slash, e.g. "/test/foo/" becomes
        // "test/foo". Only one slash is removed at each end, and "/" becomes the empty string.
        if(path.startsWith("/")){
            path = path.substring(1);
        }

        if(path.endsWith("/")){
            path = path.substring(0, path.length() - 1);
        }

        Collection ret = doGetCollection(path, ignoreAcl);
        logger.exiting(ret);
        return ret;
    }

    protected abstract Collection doGetCollection(String path, boolean ignoreAcl) throws RepositoryException;

    protected abstract Resource doGetResource(String path, boolean returnDataStream) throws RepositoryException;

    /**
     * Returns UserManager.
     * @return the <code>UserManager</code> of this <code>DbSession</code>.
     */
    public abstract UserManager getUserManager() throws RepositoryException;

    /**
     * Returns GroupManager.
     * @return the <code>GroupManager</code> of this <code>DbSession</code>.
     */
    public abstract GroupManager getGroupManager() throws RepositoryException;

    /**
     * Obtain current security context contained of current user.
     *
     * @return active <code>User</code>
     * @throws java.lang.UnsupportedOperationException if WhoAmI is not supported.
     */
    public abstract User whoami() throws RepositoryException, UnsupportedOperationException;

    /**
     * Checks permission.
     * @param path path the path to a collection or a resource
     * @return <code>boolean</code> result where <code>true</code> is given
     * permission is allowed otherwise <code>false</code> is returned.
     */
    public boolean checkPermission(String path, SecurityContext secCtx, Permission permission) throws RepositoryException {
        // Path is validated and trimmed the same way as in getResource.
        Validator.notNull(path, "path");
        path = path.trim();
        Validator.notEmpty(path, "path");

        // The permission is validated before logging or lookup.
        Permission.validate(permission);

        DriverLogger logger = DriverLogger.entering(CLASS_NAME, "checkPermission", new Object[] {path, secCtx, permission});

        boolean ret;

        // The leading slash is kept for the bare root "/", so that it still ends with a slash and
        // is checked as a collection, with the path reduced to "".
        if(path.startsWith("/") && path.length() > 1){
            path = path.substring(1);
        }

        // A trailing slash picks the collection check and is removed, e.g. "/a/b/" becomes "a/b";
        // any other path is checked as a document, e.g. "/a/x.xml" becomes "a/x.xml".
        if(path.endsWith("/")) {
            path = path.substring(0,path.length() - 1);
            ret = doCheckCollectionPermission(path, secCtx, permission);
        } else {
            ret = doCheckDocumentPermission(path, secCtx, permission);
        }

        logger.exiting(Boolean.valueOf(ret));
        return ret;
    }

    protected abstract boolean doCheckCollectionPermission(String path, SecurityContext secCtx, Permission permission) throws RepositoryException;

    protected abstract boolean doCheckDocumentPermission(String path, SecurityContext secCtx, Permission permission) throws RepositoryException;

    /**
     * Performs fulltext search.
     * @param scope where to search (collection path).
     * @return Path array.
     */
    public final Path[] fulltextSearch(String scope, String queryString) throws RepositoryException {
        // Only the query string is validated; scope is passed on unchecked and may be null.
        Validator.notEmpty(queryString, "queryString");
        return doFulltextSearch(scope, queryString);
    }

    protected abstract Path[] doFulltextSearch(String scope, String queryString) throws RepositoryException;

    protected abstract void doBeginTransaction() throws RepositoryException;

    protected abstract void doCommit() throws RepositoryException;

    protected abstract void doRollback() throws RepositoryException;

    protected abstract void doClose() throws RepositoryException;

    public abstract boolean isValid() throws RepositoryException;

    /**
     * Gets the administration interface for an XML Database. This interface is intended
     * for use by an application or tool responsible for the management of the Database itself.
     *
     * @throws RepositoryException if an error occurs, or the DbAdmin functionality is not available.
     * @return the DbAdmin interface
     * @see com.ixretia.platform.xmldb.DbAdmin
     */
    public final DbAdmin getDbAdmin() throws RepositoryException {
        // Not guarded by the closed flag; the implementation decides whether it is available.
        return doGetDbAdmin();
    }

    protected abstract DbAdmin doGetDbAdmin();

}
