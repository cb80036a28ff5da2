/*
 * Checks that a SQL Server database accepts XA transactions through the JDBC driver. specificCheck
 * creates a scratch table XAMin over a plain connection, inserts a row under a one-phase XA
 * commit, reads the row back over a new plain connection and drops the table on every exit. Plain
 * connections come from getSimpleConnection and XA connections from getXADatasource. Both use a
 * data source given to setXaDatasource if one was set. Otherwise the plain path uses the
 * connection string and the XA path uses host, port, name, user and password, so the two settings
 * must reach the same database.
 */
package com.ixretia.platform.db;

import com.ixretia.platform.selftest.CheckerException;
import com.ixretia.platform.selftest.l10n.L10nSelfTestCommon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.sql.DataSource;
import javax.sql.XAConnection;
import javax.sql.XADataSource;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class MssqlDatabaseConnectionValidator
    extends DatabaseConnectionValidator {

    /**
     * Each message is stored on the enum constant itself, so setLastCheckMessage changes it for
     * every caller in the JVM; the starting text is built when the enum class initialises.
     */
    public enum MssqlStatus {
        UNABLE_DETECT_XA(
            (new L10nSelfTestCommon("DCV_MSSQL_XA_NOT_DETECTED")).toString()),;

        private String lastCheckMessage;

        MssqlStatus(String defaultMessage) {
            this.lastCheckMessage = defaultMessage;
        }

        public String getLastCheckMessage() {
            return lastCheckMessage;
        }

        public void setLastCheckMessage(String lastCheckMessage) {
            this.lastCheckMessage = lastCheckMessage;
        }
    }

    private String host;
    private int port;
    private String name;
    private String user;
    private String password;
    private String connectionString;
    /**
     * Taken from the system property charset, or UTF8 when it is unset, and sent only on the
     * DriverManager path.
     */
    private String charSet = System.getProperty("charset", "UTF8");
    /**
     * When set, both plain and XA connections come from this source, and host, port, name and
     * connection string are not used.
     */
    private XADataSource xaDatasource;

    public MssqlDatabaseConnectionValidator(String minimalDriverVersion,
                                            String minimalDatabaseVersion) {
        super(minimalDriverVersion, minimalDatabaseVersion);
    }

    public MssqlDatabaseConnectionValidator() {
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getConnectionString() {
        return connectionString;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    @Override
    public Set<MssqlStatus> specificCheck() {
        // An empty set means either that XA worked or that the scratch table could not be set up;
        // UNABLE_DETECT_XA is the only status ever added.
        EnumSet<MssqlStatus> result = EnumSet.noneOf(MssqlStatus.class);

        try {
            //first try - basic MSSQL setup
            Connection simpleConn = getSimpleConnection();
            try {
                simpleConn.setAutoCommit(true);

                Statement stmt = simpleConn.createStatement();
                try {
                    // Dropping first clears a table left by an earlier run; the error when no such
                    // table exists is ignored so the create still runs.
                    try { //drop in case the table exists
                        stmt.executeUpdate("DROP TABLE XAMin");
                    } catch (Exception ex) {
                        //do nothing
                    }
                    // If the create fails, the empty set is returned without a status, and the
                    // outer finally still attempts the drop.
                    stmt.executeUpdate("CREATE TABLE XAMin (f1 int, f2 varchar(max))");
                } catch (Exception ex) {
                    //cant create table
                    return result;
                } finally {
                    stmt.close();
                }
            } catch (Exception ex) { //cant connect
                // Reached when autocommit or statement creation fails on an open connection; the
                // empty set is returned after both finally blocks run.
                return result;
            } finally {
                simpleConn.close();
            }
            //second test - xa switch 
            Xid xid = XidImpl.getUniqueXid(1);
            XADataSource ds = getXADatasource();
            XAConnection xaCon = ds.getXAConnection();
            Connection connXA = xaCon.getConnection();
            try {
                XAResource xaRes = xaCon.getXAResource();
                // The branch is started with TMNOFLAGS, ended with TMSUCCESS and committed with
                // onePhase true, so no prepare is issued; any XA error goes to the outer catch.
                xaRes.start(xid, XAResource.TMNOFLAGS);
                PreparedStatement pstmt = connXA.prepareStatement("INSERT INTO XAMin (f1,f2) VALUES (?, ?)");
                try {
                    pstmt.setInt(1, 1);
                    // The Xid's own string is stored so the later read can tell whether the
                    // XA-committed row is visible outside the branch.
                    pstmt.setString(2, xid.toString());
                    pstmt.executeUpdate();
                    xaRes.end(xid, XAResource.TMSUCCESS);
                    xaRes.commit(xid, true);
                } finally {
                    pstmt.close();
                }
            } finally {
                connXA.close();
                xaCon.close();
            }

            simpleConn = getSimpleConnection();
            try {
                simpleConn.setAutoCommit(true);
                // A fresh autocommit connection sees the row only if the XA commit reached the
                // database.
                ResultSet rs = simpleConn.createStatement().executeQuery("SELECT * FROM XAMin");
                try {
                    // With no row, getString throws and the outer catch reports UNABLE_DETECT_XA;
                    // a row whose second column differs is reported here.
                    rs.next();
                    if (!xid.toString().equals(rs.getString(2))) {
                        result.add(MssqlStatus.UNABLE_DETECT_XA);
                        return result;
                    }
                } finally {
                    rs.close();
                }
            } finally {
                simpleConn.close();
            }
        } catch (Exception ex) {
            result.add(MssqlStatus.UNABLE_DETECT_XA);
        } finally {
            // Runs on every exit, including the early returns; a failed drop is ignored and does
            // not change the result.
            try { //drop temporary tables, if exists 
                Connection simpleConn = getSimpleConnection();
                try {
                    simpleConn.setAutoCommit(true);
                    Statement stmt = simpleConn.createStatement();
                    try {
                        stmt.executeUpdate("DROP TABLE XAMin");
                    } finally {
                        stmt.close();
                    }
                } finally {
                    simpleConn.close();
                }
            } catch (Exception ex) {
                //do nothing
            }
        }
        return result;

    }

    /**
     * Returns an empty list and leaves status unchanged; specificCheck is not run from here.
     */
    @Override
    protected List checkSpecific(Connection conn, CHECK_STATUS[] status, DataSource datasource) throws SQLException {
        List<L10nSelfTestCommon> retVal = new ArrayList<L10nSelfTestCommon>();
        return retVal;
    }

    /**
     * On the DriverManager path, user and password must not be null, since Properties rejects null
     * values. A data source from setXaDatasource must also implement DataSource, or the cast
     * throws ClassCastException.
     */
    protected Connection getSimpleConnection() throws SQLException, CheckerException {
        if (xaDatasource != null) {
            return ((DataSource) xaDatasource).getConnection();
        }
        Properties properties = new Properties();
        properties.put("user", user);
        properties.put("password", password);
        properties.put("charSet", charSet);
        Connection simpleConn = DriverManager.getConnection(connectionString, properties);
        return simpleConn;
    }

    //optional method to set XA datasource (rather than using 
    //setPort() etc. methods
    public void setXaDatasource(XADataSource xaDatasource) {
        this.xaDatasource = xaDatasource;
    }

    protected XADataSource getXADatasource()
        throws ClassNotFoundException, InstantiationException,
        IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        if (xaDatasource != null) {
            return xaDatasource;
        }
        // The driver class is loaded by name and configured by reflection; a missing class or
        // setter throws one of the declared exceptions, which specificCheck reports as
        // UNABLE_DETECT_XA.
        Class clazz = loadClass("com.microsoft.sqlserver.jdbc.SQLServerXADataSource");
        XADataSource ds = (XADataSource) clazz.newInstance();
        Method setUser = clazz.getMethod("setUser", new Class[]{String.class});
        Method setPassword = clazz.getMethod("setPassword", new Class[]{String.class});
        Method setServerName = clazz.getMethod("setServerName", new Class[]{String.class});
        Method setPortNumber = clazz.getMethod("setPortNumber", new Class[]{int.class});
        Method setDatabaseName = clazz.getMethod("setDatabaseName", new Class[]{String.class});

        setUser.invoke(ds, new Object[]{user});
        setPassword.invoke(ds, new Object[]{password});
        setServerName.invoke(ds, new Object[]{host});
        setPortNumber.invoke(ds, new Object[]{port});
        setDatabaseName.invoke(ds, new Object[]{name});

        // A new instance is built on each call when no data source was set.
        return ds;
    }
}
