package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.core.Database;
import com.ixretia.platform.xmldb.Driver;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Driver implementation. System wide Xml Database driver.
 */
public class DriverImpl extends Driver {

    private static final Log log = LogFactory.getLog(DriverImpl.class.getName());

    /**
     * Initializes the core database and loads the collection handler.
     * Errors are logged.
     */
    protected void init() {
        try {
            // Errors are logged and swallowed, so a failed init leaves the driver started and the
            // failure surfaces at first use.
            Database.getInstance();

            // load the collection handler early
            HandlerFactory.getInstance(Collection.class.getName());
        } catch (RdbmsCoreException e) {
            log.error("", e);
        }
    }

    /**
     * @return Database for opening database connections
     * @throws RepositoryException
     */
    protected com.ixretia.platform.xmldb.Database doOpenDatabase() throws RepositoryException {
        return new DatabaseImpl();
    }

    /**
     * start() initializes two different Database singletons: the runtime core one through init(),
     * and the utils one below.
     */
    public void start() throws RepositoryException {
        init();

        //required to initialize database
        com.ixretia.utils.rdbms.Database.getInstance();
    }


    public void stop() throws RepositoryException {
        // Shuts down the database held by the handler factory, which affects every session opened
        // through this driver.
        HandlerFactory.getDatabase().shutdown();
    }
}
