/*
 * Base for database-specific admin handlers, which supply the index operations. It reads the
 * full-text search flag through the ConfigHelper bean and writes it with a SQL update on the
 * systemConfiguration row that has the same property name. It can also open a separate JDBC
 * connection to the same database and user as the handler's current connection.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.rdbms.runtime.DbPropertyHolder;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.xmldb.DbAdmin;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default rdbms-dependent implementation of DbAdmin interface.
 */
public abstract class DbAdminDefault extends Handler implements DbAdmin {

    /**
     * Bean name for ConfigHelper.
     */
    protected final static String CONFIG_HELPER_BEAN = "configHelper";

    /**
     * Property name for indexing support.
     */
    protected final static String FTS_ENABLED_PROPERTY = "platform.rdbm.fulltextsearch";

    private final static Log log = LogFactory.getLog(com.ixretia.platform.rdbms.runtime.impl.DbAdminDefault.class.getName());

    /**
     * ConfigHelper instance.
     */
    protected static ConfigHelper configHelper = (ConfigHelper) ApplicationContextHelper.getBean(CONFIG_HELPER_BEAN);


    /**
     * {@inheritDoc}
     */
    public boolean isFulltextSearchEnabled() {
        Boolean enabled = configHelper.getTextPropertyAsBoolean(FTS_ENABLED_PROPERTY);
        // An absent property (null) counts as disabled, and the null check also prevents an
        // unboxing NullPointerException.
        return enabled != null && enabled;
    }

    /**
     * {@inheritDoc}
     */
    public void enableFulltextSearch(final boolean state) {
        try {
            // The update runs in a read-write transaction. Any failure is wrapped in a
            // RuntimeException because this method declares no checked exceptions.
            runInReadWriteTx(new Handler.TxLessHandler() {
                public void run() throws Exception {
                    ConnectionMonitor conn = getConnection();
                    conn.executeUpdate(
                            "update systemConfiguration set sValue=" + quote("" + state)
                                    + " where name=" + quote(FTS_ENABLED_PROPERTY)
                    );
                }
            });
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Database non-transactional connection.
     */
    protected Connection getNonTxConnection() throws SQLException {
        // The URL and user name come from the current connection's metadata, so the new connection
        // targets the same database and account.
        ConnectionMonitor connMonitor = getConnection();
        String dbUrl = connMonitor.getUnderliedConnection().getMetaData().getURL();
        String username = connMonitor.getUnderliedConnection().getMetaData().getUserName();
        String password = DbPropertyHolder.getInstance().getDbPassword();
        // A missing password is only logged. The connection attempt still goes ahead with a null
        // password.
        if (password == null) {
            log.warn(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.DbAdminDefault.passwordMissing"));
        }

        // DriverManager returns a new connection outside the handler's transactions, and the
        // caller must close it.
        return DriverManager.getConnection(dbUrl, username, password);
    }

}
