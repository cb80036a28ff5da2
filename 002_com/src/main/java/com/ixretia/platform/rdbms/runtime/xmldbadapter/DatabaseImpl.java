/*
 * Hands out DbSessionImpl sessions for a security context and holds the shared relational Database
 * instance and the DbAdmin handler obtained at construction. After close, doGetSession returns
 * null instead of a session; close only sets the flag and leaves existing sessions alone.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.xmldb.Database;
import com.ixretia.platform.xmldb.DbAdmin;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

public class DatabaseImpl extends Database {
    private com.ixretia.utils.rdbms.Database database;

    private DbAdmin dbAdmin;

    private boolean closed = false;
    public static final String ROOT_COLLECTION = "/";

    /**
     * A failure of either lookup is rethrown as a RepositoryException with INTERNAL_SERVER_ERROR,
     * so construction fails instead of returning an instance.
     */
    public DatabaseImpl() throws RepositoryException {
        try {
            database = com.ixretia.utils.rdbms.Database.getInstance();
            dbAdmin = (DbAdmin) HandlerFactory.getInstance(DbAdmin.class.getName());
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }


    @Override
    protected DbSession doGetSession(SecurityContext securityContext) throws RepositoryException {
        if (closed) {
            return null;
        } else {
            return new DbSessionImpl(this, securityContext);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    public com.ixretia.utils.rdbms.Database getDatabaseImpl() {
        return database;
    }

    /**
     * @return the dbAdmin
     */
    DbAdmin getDbAdmin() {
        return this.dbAdmin;
    }
}
