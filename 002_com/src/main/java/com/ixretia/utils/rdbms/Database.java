package com.ixretia.utils.rdbms;

import com.ixretia.utils.rdbms.connection.ConnectionInitializer;
import com.ixretia.utils.rdbms.connection.ConnectionPool;
import com.ixretia.utils.rdbms.connection.Quoter;
import com.ixretia.utils.rdbms.connection.TransactionManager;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The one database of the process: its type, connection pool, transaction manager and quoter.
 * A subclass sets the fields up and registers itself with {@link #setInstance(Database)}.
 */
public abstract class Database {

    private static final Log log = LogFactory.getLog(Database.class.getName());

    public static final String TYPE_ORACLE = "oracle";
    public static final String TYPE_MSSQL = "mssql";
    public static final String TYPE_DB2 = "db2";

    /**
     * Guarded by the lock on Database.class, which getInstance, setInstance and shutdown all take.
     */
    private static Database instance;

    protected ConnectionPool connectionPool;

    protected TransactionManager transactionManager;

    /**
     * Set to false by shutdown.
     */
    protected boolean initialized;

    protected String databaseType;

    /** The quoter of the database type, chosen by class name in init(). */
    protected final QuoterHolder quoter = new QuoterHolder();

    /** The connection initializer of the database type, chosen by class name in init(). */
    protected final ConnectionInitializerHolder connectionInitializer = new ConnectionInitializerHolder();

    /**
     * Guarded by this object's lock, which addListener and notifyListeners take.
     */
    private final List<Runnable> listeners = new ArrayList<Runnable>();

    protected Database() {
    }

    public static synchronized Database getInstance() {
        return instance;
    }

    public static synchronized void setInstance(Database database) {
        instance = database;
    }

    protected abstract void init() throws RdbmsCoreException;

    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public Quoter getQuoter() {
        return quoter;
    }

    /**
     * @return "mssql", "oracle", "db2" or, for another database, its product name in lower case
     */
    public String getDatabaseType() {
        return databaseType;
    }

    /**
     * Adds a listener run each time the database has been initialized.
     */
    public synchronized void addListener(Runnable listener) {
        listeners.add(listener);
    }

    /**
     * Listeners run on the calling thread with the lock held, in the order they were added; one
     * that throws stops the ones after it.
     */
    protected synchronized void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /**
     * Maps the product name of the connection's database to a type key. H2 running in
     * MODE=MSSQLServer stands in for MS SQL Server and gets its type.
     */
    protected String detectDatabaseType(Connection connection) throws SQLException {
        DatabaseMetaData metaData = connection.getMetaData();
        String product = metaData.getDatabaseProductName();
        String type;
        // startsWith also matches product names with more text after the vendor name, e.g. a name
        // "DB2/NT" still gives "db2".
        if (product.startsWith("Oracle")) {
            type = TYPE_ORACLE;
        } else if (product.startsWith("Microsoft SQL Server")) {
            type = TYPE_MSSQL;
        } else if (product.startsWith("DB2")) {
            type = TYPE_DB2;
        } else if (product.equals("H2") && "MSSQLServer".equals(getH2Mode(connection))) {
            type = TYPE_MSSQL;
        } else {
            type = product.toLowerCase();
        }
        log.info("Database " + product + " " + metaData.getDatabaseProductVersion() + " used as type " + type);
        return type;
    }

    private static String getH2Mode(Connection connection) throws SQLException {
        Statement statement = connection.createStatement();
        try {
            ResultSet rs = statement.executeQuery(
                    "SELECT SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME = 'MODE'");
            // No MODE row gives null, and the product then falls through to its lower-cased name.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            // Closing the statement also closes its result set, as JDBC requires.
            statement.close();
        }
    }

    /**
     * Stops handing out connections and forgets the instance.
     */
    public void shutdown() {
        // The instance is cleared only while it is still this object, so shutting down a replaced
        // database leaves the newer one registered.
        synchronized (Database.class) {
            if (instance == this) {
                instance = null;
            }
        }
        initialized = false;
        // The pool is null when the subclass never set one up.
        if (connectionPool != null) {
            connectionPool.shutdown();
        }
    }

    /**
     * Creates an object of a class named at run time.
     */
    static Object newInstance(String className) throws RdbmsCoreException {
        try {
            // Needs a no-arg constructor that is accessible from here; any failure, including a
            // missing class, becomes an RdbmsCoreException.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RdbmsCoreException("Cannot create " + className, e);
        }
    }

    /**
     * Quoter that hands on to the quoter class named in init(String).
     */
    public static class QuoterHolder implements Quoter {
        private Quoter quoter;

        public void init(String className) throws RdbmsCoreException {
            // init must run before quote or quoteLike, which hand on to this quoter.
            quoter = (Quoter) newInstance(className);
        }

        public String quote(String value, boolean forceUnicode) throws RdbmsCoreException {
            return quoter.quote(value, forceUnicode);
        }

        public String quoteLike(String prefix, String clause, String postfix, boolean forceUnicode)
                throws RdbmsCoreException {
            return quoter.quoteLike(prefix, clause, postfix, forceUnicode);
        }
    }

    /**
     * ConnectionInitializer that hands on to the class named in init(String); with no class
     * named it leaves connections as they are.
     */
    public static class ConnectionInitializerHolder implements ConnectionInitializer {
        private ConnectionInitializer connectionInitializer;

        public void init(String className) throws RdbmsCoreException {
            // A null class name means no initializer, and initConnection then does nothing.
            connectionInitializer = className == null ? null : (ConnectionInitializer) newInstance(className);
        }

        public void initConnection(Connection connection) throws SQLException {
            if (connectionInitializer != null) {
                connectionInitializer.initConnection(connection);
            }
        }
    }
}
