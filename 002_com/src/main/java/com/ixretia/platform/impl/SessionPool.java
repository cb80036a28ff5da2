/*
 * Hands out sessions without pooling: each getSession call opens a new DbSession for the given
 * security context, wraps it in a SessionImpl and runs init before returning it. Nothing is kept
 * between calls, so destroy only logs.
 */
package com.ixretia.platform.impl;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.xmldb.Database;
import com.ixretia.platform.xmldb.DbSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionPool {

    private static final Log cat = LogFactory.getLog("platformRepositoryLog.com.ixretia.platform.impl.SessionPool");

    private Database database;

    /**
     * @param database raw impl of database layer
     */
    public SessionPool(Database database) {
        // A null database is rejected here, so later getSession calls always have a layer to open
        // sessions from.
        Validator.notNull(database, "database");
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionPool.CreateSessionPool"));
        this.database = database;
    }

    /**
     * The user name is used only for the debug log. init must run here so the session is active
     * and, with checks enabled, records the calling thread as its owner.
     */
    public Session getSession(SecurityContext securityContext) throws RepositoryException {
        String userName = com.ixretia.platform.security.SecurityManager.getUserName(securityContext);
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionPool.GetSessionFromPool", userName));
        DbSession dbSession = createDbSession(securityContext);
        SessionImpl session = new SessionImpl(dbSession, securityContext);
        session.init();
        return session;
    }

    public void destroy() {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionPool.DestroyAllSessionPool"));
    }

    private DbSession createDbSession(SecurityContext securityContext) throws RepositoryException {
        return database.getSession(securityContext);
    }

    public String toString() {
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionPool.ToString");
    }
}
