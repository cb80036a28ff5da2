/*
 * Implements DbAdmin by passing each call unchanged to the database-specific implementation that
 * HandlerFactory supplies during init. No caching, checks or error translation are added. init
 * must run before any other method, because until then the delegate is null and every call fails
 * with a NullPointerException.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.xmldb.DbAdmin;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Delegates to the database dependent DbAdmin implementation.
 */
public class DbAdminManager extends Handler implements DbAdmin {

    private final static Log log = LogFactory.getLog(com.ixretia.platform.rdbms.runtime.impl.DbAdminManager.class.getName());

    private DbAdmin dbAdmin = null;

    @Override
    public void init() throws RdbmsCoreException {
        super.init();
        // The delegate is chosen by the DbAdmin interface name, after the base handler
        // initialization has finished.
        dbAdmin = (DbAdmin) HandlerFactory.getDatabaseDependentInstance(DbAdmin.class.getName());
    }

    public boolean isFulltextSearchEnabled() {
        return dbAdmin.isFulltextSearchEnabled();
    }

    public void enableFulltextSearch(boolean state) {
        dbAdmin.enableFulltextSearch(state);
    }

    public boolean isIndexManipulationSupported() {
        return dbAdmin.isIndexManipulationSupported();
    }


    public void createFulltextSearchIndex() throws RepositoryException {
        dbAdmin.createFulltextSearchIndex();
    }

    public void synchronizeFulltextSearchIndex() throws RepositoryException {
        dbAdmin.synchronizeFulltextSearchIndex();
    }

    public void dropFulltextSearchIndex() throws RepositoryException {
        dbAdmin.dropFulltextSearchIndex();
    }

}
