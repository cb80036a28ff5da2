/*
 * Wires a Spring PlatformTransactionManager and DataSource into the shared rdbms Database base
 * class. The constructor builds the pool and transaction adapters, registers this instance and
 * then runs init. init probes a connection for the database type and uses it to pick and set up
 * the database-specific quoter and connection initializer. It then hands the DataSource to the
 * pool and notifies listeners only once all of that has succeeded.
 */
package com.ixretia.platform.rdbms.runtime.core;

import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.config.DatabaseStaticConfig;
import com.ixretia.utils.rdbms.config.XMLDatabaseStaticConfig;
import com.ixretia.utils.rdbms.connection.ConnectionInitializer;
import com.ixretia.utils.rdbms.connection.ConnectionPoolSpringAdapter;
import com.ixretia.utils.rdbms.connection.Quoter;
import com.ixretia.utils.rdbms.connection.TransactionManagerSpringAdapter;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.PlatformTransactionManager;

public class Database extends com.ixretia.utils.rdbms.Database {
    private static final Log log =
            LogFactory.getLog(Database.class.getName());

    private DataSource dataSource;

    protected Database(
            PlatformTransactionManager platformTransactionManager,
            DataSource dataSource,
            int timeout)
            throws RdbmsCoreException {
        super();
        // Always use the XML static config.
        XMLDatabaseStaticConfig.setUpInstance();
        connectionPool = new ConnectionPoolSpringAdapter();
        this.transactionManager = new TransactionManagerSpringAdapter(
                platformTransactionManager, connectionPool, timeout);
        this.dataSource = dataSource;
        // The instance is registered before init runs, so it is already set even if init then
        // throws.
        setInstance(this);
        init();
    }

    protected synchronized void init()
            throws RdbmsCoreException {
        // initialized stays false until the last step, so a failure anywhere below leaves the
        // instance marked as not ready.
        initialized = false;
        try {
            Connection con = dataSource.getConnection();
            databaseType = detectDatabaseType(con);
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RdbmsCoreException(e.getMessage(), e);
        }
        DatabaseStaticConfig staticConfig = DatabaseStaticConfig.getInstance();
        // The backend names are chosen by the detected database type, so each type can map to its
        // own Quoter and ConnectionInitializer.
        String quoterName = staticConfig.getDatabaseDependentBackendName(databaseType,
                Quoter.class.getName());
        quoter.init(quoterName);

        String connectionInitializerName = staticConfig.getDatabaseDependentBackendName(databaseType,
                ConnectionInitializer.class.getName());
        // The connection initializer is set up before the pool init below, which receives it.
        connectionInitializer.init(connectionInitializerName);

        ((ConnectionPoolSpringAdapter) connectionPool).init(dataSource, connectionInitializer);

        initialized = true;
        notifyListeners();
    }
}
