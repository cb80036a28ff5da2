/*
 * Gives callers the user manager, the group manager and per-path security properties by delegating
 * each request to the SessionImpl that created this object. The managers come from the session's
 * current DbSession. Security properties are read from the resource the session resolves for a
 * path.
 */
package com.ixretia.platform.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.security.GroupManager;
import com.ixretia.platform.security.RepositorySecurity;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.UserManager;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.xmldb.DbSession;

/**
 * RepositorySecurity implementation class.
 *
 */
class RepositorySecurityImpl implements RepositorySecurity {
    /**
     * SessionImpl where is this class created.
     */
    private SessionImpl session;

    /**
     * Constructor.
     * @param session Session, where is this class created
     */
    public RepositorySecurityImpl(SessionImpl session) {
        // The session is checked once here because every method below dereferences it.
        Validator.notNull(session, "session");
        this.session = session;
    }
    /**
     * @see com.ixretia.platform.security.RepositorySecurity#getUserManager()
     */
    public UserManager getUserManager() throws RepositoryException {
        // The DbSession is fetched on every call rather than kept in a field, so the manager comes
        // from whatever database session the SessionImpl holds at that moment.
        DbSession db = session.getDbSession();
        return db.getUserManager();
    }

    /**
     * @see com.ixretia.platform.security.RepositorySecurity#getGroupManager()
     */
    public GroupManager getGroupManager() throws RepositoryException {
        DbSession db = session.getDbSession();
        return db.getGroupManager();
    }

    /**
     * @see com.ixretia.platform.security.RepositorySecurity#getSecurityProperties(java.lang.String)
     */
    public SecurityProperties getSecurityProperties(String path)
            throws RepositoryException {
        Validator.notEmpty(path, "path");
        // Resolving the path goes through the session, so a lookup failure surfaces as the
        // RepositoryException thrown by getResource.
        Resource r = session.getResource(path, true);
        return r.getSecurityProperties();
    }

}
