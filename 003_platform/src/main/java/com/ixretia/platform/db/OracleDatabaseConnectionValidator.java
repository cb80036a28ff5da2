/*
 * Checks an Oracle database for an allowed character set and checks that the Oracle charset class
 * is on the classpath. checkSpecific keeps the caller's connection in a field and loads the
 * allowed list from configuration through it. It then runs specificCheck and turns the resulting
 * statuses into localised messages and a warning status. specificCheck reuses the stored
 * connection if there is one, and otherwise opens its own from the connection string, user and
 * password. extractDatabaseVersion pulls the numeric version out of the product version text.
 */
package com.ixretia.platform.db;

import com.ixretia.platform.selftest.DbConfigHelper;
import com.ixretia.platform.selftest.l10n.L10nSelfTestCommon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public class OracleDatabaseConnectionValidator
    extends DatabaseConnectionValidator {

    /**
     * Messages are stored on the shared enum constants, so setLastCheckMessage affects every
     * caller in the JVM.
     */
    public enum OracleStatus {
        ENCODING_MISMATCH(
            (new L10nSelfTestCommon("DCV_ORACLE_ENCODING_MISMATCH")).toString()),
        UNABLE_ACQUIRE_ENCODING(
            (new L10nSelfTestCommon("DCV_ENCODING_TEST_FAIL")).toString()),
        OraCharsetAL32UTF8_MISSING(
            (new L10nSelfTestCommon("DCV_ORA_CHARSET_MISSING")).toString());

        private String lastCheckMessage;

        OracleStatus(String defaultMessage) {
            this.lastCheckMessage = defaultMessage;
        }

        public String getLastCheckMessage() {
            return lastCheckMessage;
        }

        public void setLastCheckMessage(String lastCheckMessage) {
            this.lastCheckMessage = lastCheckMessage;
        }
    }

    private static final String ORACLE_CHARSET_CLASS = "oracle.i18n.text.OraCharsetAL32UTF8";
    private static final String SELECT_ENCODING = "select value from nls_database_parameters where parameter='NLS_CHARACTERSET'";
    private String connectionString;
    /**
     * Comma-separated list of names; an encoding passes when it contains any entry as a substring.
     */
    private String allowedEncoding = "";
    private String user;
    private String password;
    private String charSet = System.getProperty("charset", "UTF8");
    /**
     * Set by checkSpecific and never cleared, so later specificCheck calls on this instance keep
     * reusing the caller's connection.
     */
    private Connection connection = null;

    public OracleDatabaseConnectionValidator(String minimalDriverVersion,
                                             String minimalDatabaseVersion) {
        super(minimalDriverVersion, minimalDatabaseVersion);
    }

    public OracleDatabaseConnectionValidator() {
    }

    public String getConnectionString() {
        return connectionString;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    /**
     * A null argument, as for a missing configuration row, leaves the list empty.
     */
    public void setAllowedEncodingOracle(String ae) {
        this.allowedEncoding = ae == null ? "" : ae.trim();
    }

    private boolean isAllowed(String enc) {
        // Spaces around commas are stripped and matching is by substring. For example, with "UTF8,
        // WE8ISO8859P1" the encoding AL32UTF8 is accepted because it contains UTF8.
        String[] elems = allowedEncoding.split("\\s*,\\s*");
        for (String el : elems) {
            if (enc.indexOf(el) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set<OracleStatus> specificCheck() {
        EnumSet<OracleStatus> result = EnumSet.noneOf(OracleStatus.class);

        try {
            // Any SQLException in this block, including a failed connect, is reported as
            // UNABLE_ACQUIRE_ENCODING.
            Connection conn = getConnection();
            conn.setAutoCommit(true);
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(SELECT_ENCODING);
            // Only the first NLS_CHARACTERSET row is read; an empty result counts as not acquired
            // rather than as a mismatch.
            if (rs.next()) {
                String encoding = rs.getString(1);
                if (!isAllowed(encoding)) {
                    result.add(OracleStatus.ENCODING_MISMATCH);
                }
            } else {
                result.add(OracleStatus.UNABLE_ACQUIRE_ENCODING);
            }
            rs.close();
            stmt.close();
            // A connection stored by checkSpecific belongs to the caller and stays open.
            if (conn != this.connection) {
                conn.close();
            }
        } catch (SQLException ex) {
            result.add(OracleStatus.UNABLE_ACQUIRE_ENCODING);
            //eat it up
        }
        try {
            // Runs whatever the database step found, so a missing class is reported even when the
            // query failed.
            loadClass(ORACLE_CHARSET_CLASS);
        } catch (ClassNotFoundException ex) {
            result.add(OracleStatus.OraCharsetAL32UTF8_MISSING);
        }
        return result;
    }

    private Connection getConnection() throws SQLException {
        if (this.connection != null) {
            return this.connection;
        }
        // Properties rejects null values, so user and password must be set before this path is
        // used.
        Properties properties = new Properties();
        properties.put("user", user);
        properties.put("password", password);
        properties.put("charSet", charSet);

        Connection conn = DriverManager.getConnection(connectionString, properties);
        return conn;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    protected List checkSpecific(Connection conn, CHECK_STATUS[] status, DataSource datasource) throws SQLException {
        List<L10nSelfTestCommon> retVal = new ArrayList<L10nSelfTestCommon>();
        // Stored so that specificCheck uses this connection and leaves it open for the caller.
        this.connection = conn;
        setAllowedEncodingOracle(DbConfigHelper.getConfigValue("shared.db.allowed.encoding.oracle", conn));

        Set<OracleStatus> oraStatus = specificCheck();

        // The two encoding statuses raise status[0] to WARNING, while a missing charset class only
        // adds a message; status must have at least one element.
        if (oraStatus.contains(OracleStatus.ENCODING_MISMATCH)) {
            status[0] = CHECK_STATUS.WARNING;
            retVal.add(new L10nSelfTestCommon("DCV_ORACLE_ENCODING_MISMATCH"));
        }

        if (oraStatus.contains(OracleStatus.UNABLE_ACQUIRE_ENCODING)) {
            status[0] = CHECK_STATUS.WARNING;
            retVal.add(new L10nSelfTestCommon("DCV_ENCODING_TEST_FAIL"));
        }

        if (oraStatus.contains(OracleStatus.OraCharsetAL32UTF8_MISSING)) {
            retVal.add(new L10nSelfTestCommon("DCV_ORA_CHARSET_MISSING"));
        }
        return retVal;
    }

    @Override
    public ExtractedVersion extractDatabaseVersion(Connection conn) throws SQLException {
        //We take only major.minor.* parts, 
        //e.g.  Oracle Database 11g Enterprise Edition Release 11.1.0.6.0 - 64bit Production -> 
        //11.1.0.6.0
        DatabaseMetaData dbMeta = conn.getMetaData();
        String prodVersion = dbMeta.getDatabaseProductVersion();

        // For major 11 and minor 1 the pattern is 11\.1(\.\d+)*. find skips "11g" because a dot
        // must follow the major number, and only the first match is taken.
        String strPattern = Integer.toString(dbMeta.getDatabaseMajorVersion()) + "\\." +
            Integer.toString(dbMeta.getDatabaseMinorVersion()) + "(\\.\\d+)*";
        Pattern verPattern = Pattern.compile(strPattern);
        Matcher verMatcher = verPattern.matcher(prodVersion);

        if (verMatcher.find()) {
            return new ExtractedVersion(verMatcher.group(), true);
        } else {
            // When the product text holds no such number, the base class's extraction is used
            // instead.
            return super.extractDatabaseVersion(conn);
        }
    }
}
