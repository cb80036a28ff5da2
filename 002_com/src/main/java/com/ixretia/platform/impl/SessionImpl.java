/*
 * Implements a repository session over one DbSession and one security context. Lookups of
 * collections, documents, metadata and relations go either to shared static database handlers or
 * to relation and revision managers that are built on first use, and every lookup carries this
 * session's security context. Callers run transactions through beginTransaction and commit, then
 * call finishTransaction in a finally block so anything left uncommitted is rolled back. With the
 * session consistency check enabled, init records the owning thread, the time and a creation stack
 * trace, and close clears the thread. Transaction calls and checkMaxOpenTime compare against that
 * record to report sessions used from another thread, not closed, or held open too long.
 */
package com.ixretia.platform.impl;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.CollectionInfo;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.RepositorySecurity;
import com.ixretia.platform.security.User;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

public class SessionImpl implements Session {

    private static final Log cat = LogFactory.getLog("com.ixretia.platform.impl.SessionImpl");
    private DbSession db;
    private User user;
    private SecurityContext securityContext;
    private String rootName;
    /**
     * Set by beginTransaction and cleared by commit or finishTransaction; finishTransaction rolls
     * back only while this is true.
     */
    private boolean transactionRunning;
    /**
     * True only after a successful commit, until the next beginTransaction or a rollback in
     * finishTransaction; read through isCommited.
     */
    private boolean transactionCommited;
    // lazy initialized
    private volatile RelationManager relationMgr;
    // lazy initialized
    private volatile RevisionManager revisionMgr;
    public final Collections collections;
    /**
     * Per-session attribute map with no synchronization; setProperty rejects null values, so a
     * null from getProperty means the name is absent.
     */
    private Map properties = new HashMap();
    private boolean active;

    /**
     * The user is read once from the DbSession and never reassigned. The security context goes
     * through the security manager's synchronization step before the collections helper is built
     * from the same DbSession.
     */
    public SessionImpl(DbSession db, SecurityContext securityContext) throws RepositoryException {
        Validator.notNull(db, "db");
        this.db = db;
        this.user = db.whoami();
        this.securityContext = securityContext;
        SecurityManagerImpl.instance().synchronizeSecurityContextWithDb(securityContext);
        this.collections = new Collections(db);
        rootName = "/";
        // lazy initialized
        relationMgr = null;
        // lazy initialized
        revisionMgr = null;
        cat.debug("Created session :" + db);
    }

    /**
     * Hash code of the thread that ran init, or 0 before init and after close; a nonzero value
     * when init runs means the previous use was never closed.
     */
    private int threadId = 0;
    /**
     * Captured in init together with changedAtTime; checkFailed logs it to show where the session
     * was created, and checkMaxOpenTime measures elapsed time from changedAtTime.
     */
    private Throwable changedAt = null;
    private long changedAtTime = 0;
    /**
     * Cached root collection shared by getRootCollection and getCollectionModAcl; whichever runs
     * first creates it, so that first call fixes its caching flag.
     */
    private com.ixretia.platform.Collection rootCollection;

    /**
     * These handlers are static and shared by every session; each call passes its own session's
     * security context instead.
     */
    private static Collection dbCollection;
    private static Resource dbResource;

    static {
        // A failure to obtain either handler is logged and rethrown unchecked, so class
        // initialization fails and no session can be created.
        try {
            dbCollection = (Collection) HandlerFactory.getInstance(Collection.class.getName());
            dbResource = (Resource) HandlerFactory.getInstance(Resource.class.getName());
        } catch (RdbmsCoreException e) {
            cat.error("", e);
            throw new RuntimeException(
                    RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.InitHandlersProb"), e);
        }
    }

    /**
     * Must run before the session is handed out. It marks the session active and, with checks
     * enabled, records the owning thread, the time and a creation stack trace.
     */
    SessionImpl init() {
        if (SessionConsistencyCheck.isEnable()) {
            // A leftover thread id means init ran again without close in between; this is reported
            // and may throw.
            if (threadId != 0)
                this.checkFailed(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionImpl.SeesionNotClosedProperly"), true, true);
            this.threadId = Thread.currentThread().hashCode();
            this.changedAtTime = System.currentTimeMillis();
            this.changedAt = new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.SeesionCreatedHere")).fillInStackTrace();
        }
        setActive(true);
        return this;
    }

    /**
     * Builds an exception carrying msg. If init recorded a creation trace, it logs both traces, as
     * errors, or as a warning plus debug output when logAsError is false; otherwise it logs only
     * the new one. It throws only when the caller asks and the consistency check is configured to
     * throw.
     */
    private void checkFailed(String msg, boolean throwIfEnabled, boolean logAsError) {
        RuntimeException e = new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.AssociatedStackTrace", msg));
        if (changedAt != null) {
            // Locking the check class keeps the two log entries of one failure together when
            // several sessions report at the same time.
            synchronized (SessionConsistencyCheck.class) {
                if (logAsError) {
                    SessionConsistencyCheck.error(msg, e);
                    SessionConsistencyCheck.error(changedAt.getMessage(), changedAt);
                } else {
                    SessionConsistencyCheck.warning(msg,
                            new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.AssociatedStackTraceAsDebug", msg)));
                    SessionConsistencyCheck.debug(changedAt.getMessage(), changedAt);
                }
            }
        } else {
            SessionConsistencyCheck.error(msg, e);
        }
        if (throwIfEnabled && SessionConsistencyCheck.isThrowRuntimeException()) throw e;
    }

    /**
     * With checks enabled, a call from a thread whose hash code differs from the one stored by
     * init is reported as an error; threads are compared by hash code, not by identity.
     */
    private void checkThreadId(boolean throwIfEnabled) {
        if (SessionConsistencyCheck.isEnable() &&
                (this.threadId != Thread.currentThread().hashCode())) {
            this.checkFailed(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionImpl.SessionThreadFailure"), throwIfEnabled, true);
        }
    }

    public String toString() {
        Object[] params = {user.getName(), new Boolean(active), new Boolean(transactionRunning)};
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionImpl.ToString", params);
    }


    /**
     * Example: with a 600-second limit and the session opened at time T, an active session is
     * reported once the clock passes T plus 600000 ms. After 905400 ms the message shows 905
     * seconds because the division is integer. This path only logs and never throws.
     */
    void checkMaxOpenTime() {
        if (SessionConsistencyCheck.isEnable()) {
            long curTime = System.currentTimeMillis();
            SessionConsistencyCheck.traceSession(this);
            if (active && (curTime > this.changedAtTime + SessionConsistencyCheck.getMaxOpenTimeSeconds() * 1000)) {
                String msg = RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionImpl.SeesionThresholdExceeded",
                        new Object[]{NumberFormat.getInstance().format((System.currentTimeMillis() - this.changedAtTime) / 1000), this.toString()});
                this.checkFailed(msg, false, false);
            }
        }
    }


    public DbSession getDbSession() {
        return db;
    }

    /**
     * The manager is created once per session under the session's monitor; the volatile field lets
     * the read after the block see the fully built manager.
     */
    RelationManager getRelationMgr() throws RepositoryException {
        synchronized (this) {
            if (relationMgr == null) {
                relationMgr = new RelationManager(this);
            }
        }
        return relationMgr;
    }

    RevisionManager getRevisionMgr() throws RepositoryException {
        synchronized (this) {
            if (revisionMgr == null) {
                revisionMgr = new RevisionManager(this);
            }
        }
        return revisionMgr;
    }

    /**
     * This only clears the thread recorded by init; destroy and SessionPool.destroy do nothing.
     * The DbSession is not released here.
     */
    public void close() {
        this.threadId = 0;
    }

    public void destroy() throws RepositoryException {
    }

    public Object getProperty(String name) {
        Validator.notEmpty(name, "name");
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        Validator.notEmpty(name, "name");
        Validator.notNull(value, "value");
        properties.put(name, value);
    }

    public Object removeProperty(String name) {
        Validator.notEmpty(name, "name");
        return properties.remove(name);
    }

    public User getUser() throws RepositoryException {
        return user;
    }

    public SecurityContext getSecurityContext() throws RepositoryException {
        return securityContext;
    }

    public String getRootName() {
        return rootName;
    }

    /**
     * Built from the handler lookup of rootName with caching off; later calls return the cached
     * object.
     */
    public com.ixretia.platform.Collection getRootCollection() throws RepositoryException {
        if (rootCollection == null) {
            CollectionInfo info = dbCollection.getCollectionByPath(rootName, securityContext, false);
            rootCollection = new CollectionImpl(info.getName(), info, null, this, false);
        }
        return rootCollection;
    }

    /**
     * Path.isCollection chooses between the collection lookup and the document lookup; the caching
     * flag becomes metadata caching for documents.
     */
    public com.ixretia.platform.Resource getResource(String path, boolean caching) throws RepositoryException {
        Validator.notEmpty(path, "path");
        Path p = new Path(path);
        if (p.isCollection()) {
            return getCollection(path, caching);
        } else {
            return getDocument(path, caching);
        }
    }

    public DocumentResource getDocument(String path) throws RepositoryException {
        return this.getDocument(path, false);
    }

    public DocumentResource getDocument(String path, boolean cacheMeta) throws RepositoryException {
        return this.getDocument(path, cacheMeta, false);
    }

    public DocumentResource getDocument(String path, boolean cacheMeta, boolean fetchData) throws RepositoryException {
        Validator.notEmpty(path, "path");
        // The lookup uses this session's security context; fetchData decides whether content is
        // loaded with the info.
        DocumentResourceInfo info = dbResource.getResourceByPath(path, fetchData, false, securityContext);
        String parentPath = Path.getParent(path);
        return new DocumentResourceImpl(info.getName(), info, parentPath, this, cacheMeta);
    }

    public DocumentResource getDocument(Meta meta) throws RepositoryException {
        Validator.notNull(meta, "meta");
        Validator.notNull(meta.getPath(), "meta.path");
        Validator.notEmpty(meta.getPath(), "meta.path");

        String path = meta.getPath();
        return getDocument(path);
    }


    /**
     * A trailing separator tells collections from documents: it is appended here and removed in
     * containsDocument before the revision manager checks existence.
     */
    public boolean containsCollection(String path) throws RepositoryException {
        Validator.notEmpty(path, "path");
        return getRevisionMgr().containsResource(Path.appendSeparator(path));
    }

    public boolean containsDocument(String path) throws RepositoryException {
        Validator.notEmpty(path, "path");
        return getRevisionMgr().containsResource(Path.removeSeparator(path));
    }


    public Document getMetaAsDom(String path) throws RepositoryException {
        Validator.notEmpty(path, "path");
        return getRevisionMgr().getMetaAsDom(path, new RevisionHolder(0));
    }

    public Document getMetaAsDom(String path, int revision) throws RepositoryException {
        Validator.notEmpty(path, "path");
        return getRevisionMgr().getMetaAsDom(path, new RevisionHolder(revision));
    }


    public Meta getMeta(String path, int revision) throws RepositoryException {
        return getMeta(path, new RevisionHolder(revision));
    }

    /**
     * Handlers registered for the parent path get a before event, then the revision manager loads
     * the meta. The finally block always sends an after event: after-get with the result, or
     * operation-error when no result exists, even while an exception is propagating. Events carry
     * the revision holder only when it is not the last revision.
     */
    public Meta getMeta(String path, RevisionHolder revisionHolder) throws RepositoryException {
        Validator.notEmpty(path, "path");
        Validator.notNull(revisionHolder, "revisionHolder");
        Event e = new Event(Event.Type.BEFORE_GET_META, null, this, path, null, null,
                revisionHolder.isLastRevision() ? null : revisionHolder);
        Meta result = null;
        try {
            HandlerRegistry.forwardEvent(e, Path.getParent(path));
            RevisionManager rm = getRevisionMgr();
            result = rm.getMetaRevision(path, revisionHolder);
            return result;
        } finally {
            if (result != null) {
                e = new Event(Event.Type.AFTER_GET_META, null, this, path, result, null,
                        revisionHolder.isLastRevision() ? null : revisionHolder);
            } else {
                e = new Event(Event.Type.AFTER_OPERATION_ERROR, null, this, path, null, null,
                        revisionHolder.isLastRevision() ? null : revisionHolder);
            }
            HandlerRegistry.forwardAfterEvent(e, Path.getParent(path));
        }
    }


    public Meta getMetaOnly(String path, int revision) throws RepositoryException {
        return getMetaOnly(path, new RevisionHolder(revision));
    }

    public Meta getMetaOnly(String path, RevisionHolder revisionHolder) throws RepositoryException {
        Validator.notEmpty(path, "path");
        Validator.notNull(revisionHolder, RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionImpl.NullRevIden"));
        return getRevisionMgr().getMetaOnly(path, revisionHolder).getMeta();
    }

    public com.ixretia.platform.Collection getCollection(String fullName) throws RepositoryException {
        return getCollection(fullName, false);
    }

    public com.ixretia.platform.Collection getCollection(String path, boolean caching) throws RepositoryException {
        return getCollectionModAcl(path, caching, false);
    }

    /**
     * The handler returns path infos from the root down to the target; these become a chain of
     * collection objects in which each wraps the previous one as its parent. ignoreAcl is passed
     * through to the lookup.
     */
    public com.ixretia.platform.Collection getCollectionModAcl(String path, boolean caching, boolean ignoreAcl) throws RepositoryException {
        Validator.notEmpty(path, "path");
        Iterator collectionInfos = dbCollection.getCollectionsByPath(path, securityContext, ignoreAcl);
        if (!collectionInfos.hasNext()) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.ExpectAtleastRootCol"));
        }
        CollectionInfo colInfo = (CollectionInfo) collectionInfos.next();
        // The first info must be the root named rootName; an empty result or any other first name
        // fails with IllegalStateException.
        if (!rootName.equals(colInfo.getName())) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.InvalidRootCol"));
        }
        if (rootCollection == null) {
            rootCollection = new CollectionImpl(colInfo.getName(), colInfo, null, this, caching);
        }
        com.ixretia.platform.Collection currentCollection = rootCollection;
        // Example: for a path two levels below the root the iterator yields three infos, so the
        // loop builds the child and then the grandchild and returns the grandchild. For the root
        // itself the loop does not run and the cached root is returned.
        while (collectionInfos.hasNext()) {
            colInfo = (CollectionInfo) collectionInfos.next();
            currentCollection = new CollectionImpl(colInfo.getName(), colInfo, currentCollection, this, caching);
        }
        return currentCollection;
    }

    public RepositorySecurity getSecurity() {
        return new RepositorySecurityImpl(this);
    }

    /**
     * Read-modify-write: the source resource's meta is loaded, the relation is added and the whole
     * meta is written back through update. removeRelation follows the same steps.
     */
    public Relation createRelation(String source, String target, String assertion, boolean isImplicit) throws RepositoryException {
        Validator.notEmpty(source, "source");
        Validator.notEmpty(target, "target");
        Validator.notEmpty(assertion, "assertion");
        com.ixretia.platform.Resource res = getResource(source, true);
        Meta m = res.getMeta();
        Relation result = new Relation(source, target, assertion);
        m.addRelation(result);
        res.update(m);
        return result;
    }

    public void removeRelation(String source, String target, String assertion, boolean implicit) throws RepositoryException {
        Validator.notEmpty(source, "source");
        Validator.notEmpty(target, "target");
        Validator.notEmpty(assertion, "assertion");
        com.ixretia.platform.Resource res = getResource(source, true);
        Meta m = res.getMeta();
        Relation result = new Relation(source, target, assertion);
        m.removeRelation(result);
        res.update(m);
    }


    public Path[] fullTextSearch(String expression) throws RepositoryException {
        Validator.notEmpty(expression, "expression");
        return dbCollection.fulltextSearch(0L, expression, securityContext);
    }


    /**
     * Every transaction method is synchronized and first checks the thread, which throws only when
     * the consistency check is set to throw. Flags change only after the database call returns, so
     * a failed begin leaves them untouched.
     */
    synchronized void beginTransaction() throws RepositoryException {
        checkThreadId(true);
        db.beginTransaction();
        transactionRunning = true;
        transactionCommited = false;
    }

    /**
     * If the database commit throws, transactionRunning stays true, so the following
     * finishTransaction rolls back.
     */
    synchronized void commit() throws RepositoryException {
        checkThreadId(true);
        db.commit();
        transactionRunning = false;
        transactionCommited = true;
    }

    /**
     * Called in a finally block after beginTransaction, as UidGeneratorImpl does; after a
     * successful commit it has nothing to roll back.
     */
    synchronized void finishTransaction() {
        checkThreadId(true);
        if (transactionRunning) {
            transactionRunning = false;
            transactionCommited = false;
            // Flags are cleared before the rollback, and a rollback failure is only logged, so it
            // does not replace an exception already propagating from the caller's try block.
            try {
                db.rollback();
            } catch (Exception e) {
                cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionImpl.DbRollbackFailed"), e);
            }
        }
    }

    synchronized boolean isCommited() {
        return transactionCommited;
    }

    public boolean checkPermission(String path, User user, Permission permission) throws RepositoryException {
        Validator.notEmpty(path, "path");
        Validator.notNull(user, "user");
        Validator.notNull(permission, "permission");
        throw new UnsupportedOperationException();
    }

    /**
     * The permission is checked on the meta entry's path: the last element is mapped by
     * RevisionManager.metaName, joined to the parent, then prefixed with rootName.
     */
    public boolean checkPermission(String path, SecurityContext secCtx, Permission permission) throws RepositoryException {
        Validator.notEmpty(path, "path");
        Validator.notNull(permission, "permission");
        String name = Path.getLastElement(path);
        name = RevisionManager.metaName(name);
        String parent = Path.getParent(path);
        String p = Path.concatPath(parent, name);
        p = Path.concatPath(rootName, p);
        return db.checkPermission(p, secCtx, permission);
    }

    public void validate() {
        if (db == null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.impl.SessionImpl.AttemtCloseAlreadyClosedSession"));
        }
    }

    /**
     * Valid only while a DbSession is held and that DbSession itself reports valid.
     */
    public boolean isValid() throws RepositoryException {
        return (db != null) && db.isValid();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
