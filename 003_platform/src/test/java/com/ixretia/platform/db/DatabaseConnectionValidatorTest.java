/*
 * Seeds an in-memory H2 database in MS SQL Server mode with a systemConfiguration table and runs
 * DatabaseConnectionValidator against it. openDatabase creates and seeds the database. check runs
 * the general check, returning its messages and writing the status into a one-element array.
 * xaCheck casts the validator to the MSSQL one and runs its XA check with a supplied XA data
 * source. Each test and each round of main use a distinct database name, because the databases
 * outlive their connections and a second CREATE TABLE on the same name would fail.
 */
package com.ixretia.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixretia.platform.selftest.l10n.L10nSelfTestCommon;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;
import javax.sql.XADataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

/**
 * The database connection check on H2 in MS SQL Server mode (H2 stands in for the database):
 * a met and an unmet minimum database version, and the MSSQL XA check on H2's XA data source.
 * main prints what the checks find.
 */
public class DatabaseConnectionValidatorTest {

    /**
     * Opens an in-memory H2 database and seeds systemConfiguration with the database type and the
     * minimum driver and database versions.
     */
    static JdbcDataSource openDatabase(String name, String minDatabaseVersion) throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the named database alive after this seeding connection closes,
        // so later connections from the same data source see the table and rows.
        ds.setURL("jdbc:h2:mem:" + name + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
        Connection conn = ds.getConnection();
        try {
            Statement st = conn.createStatement();
            st.executeUpdate("CREATE TABLE systemConfiguration (name varchar(255) primary key, sValue varchar(4000))");
            st.close();
            PreparedStatement ps = conn.prepareStatement("INSERT INTO systemConfiguration (name, sValue) VALUES (?, ?)");
            // The version keys carry the same suffix as the type value, mssql here; the Oracle
            // test changes the type and adds rows with the oracle suffix.
            String[][] rows = {{"shared.db.type", "mssql"},
                               {"shared.db.driver.min.version.mssql", "2.0"},
                               {"shared.db.min.version.mssql", minDatabaseVersion}};
            for (String[] row : rows) {
                ps.setString(1, row[0]);
                ps.setString(2, row[1]);
                ps.executeUpdate();
            }
            ps.close();
        } finally {
            conn.close();
        }
        return ds;
    }

    /**
     * Runs check on the seeded database; the status lands in status[0].
     */
    static List<L10nSelfTestCommon> check(JdbcDataSource ds, DatabaseConnectionValidator.CHECK_STATUS[] status) throws Exception {
        // The same connection goes to getValidator and to check, together with the data source,
        // and is closed whether the check returns or throws.
        Connection conn = ds.getConnection();
        try {
            return DatabaseConnectionValidator.getValidator(conn).check(conn, status, ds);
        } finally {
            conn.close();
        }
    }

    /**
     * Runs the MSSQL XA check against an XA data source (H2's).
     */
    static Set<MssqlDatabaseConnectionValidator.MssqlStatus> xaCheck(JdbcDataSource ds, XADataSource xaDatasource) throws Exception {
        Connection conn = ds.getConnection();
        try {
            // The cast succeeds only when getValidator returns the MSSQL validator for this
            // connection, which these callers rely on.
            MssqlDatabaseConnectionValidator validator = (MssqlDatabaseConnectionValidator) DatabaseConnectionValidator.getValidator(conn);
            // The XA data source is set before specificCheck, whose returned set main reads as
            // passed when empty.
            validator.setXaDatasource(xaDatasource);
            return validator.specificCheck();
        } finally {
            conn.close();
        }
    }

    public static void main(String[] args) throws Exception {
        // 2.0 is a minimum the database meets and 99.0 one it does not, so main prints both
        // outcomes.
        for (String minVersion : new String[] {"2.0", "99.0"}) {
            JdbcDataSource ds = openDatabase("example" + minVersion, minVersion);
            DatabaseConnectionValidator.CHECK_STATUS[] status = new DatabaseConnectionValidator.CHECK_STATUS[1];
            List<L10nSelfTestCommon> messages = check(ds, status);
            System.out.println("minimum database version " + minVersion + ": " + status[0] + " " + messages);
            // H2's JdbcDataSource implements XADataSource, so the same object serves as the XA
            // data source.
            System.out.println("MSSQL XA check: " + (xaCheck(ds, ds).isEmpty() ? "passed" : "failed"));
        }
    }

    @Test
    public void metMinimumVersionIsOk() throws Exception {
        DatabaseConnectionValidator.CHECK_STATUS[] status = new DatabaseConnectionValidator.CHECK_STATUS[1];
        List<L10nSelfTestCommon> messages = check(openDatabase("met", "2.0"), status);
        assertEquals(DatabaseConnectionValidator.CHECK_STATUS.OK, status[0]);
        // Success yields exactly one message, DCV_SUCCESS, compared through the list's text form.
        assertEquals("[" + new L10nSelfTestCommon("DCV_SUCCESS") + "]", messages.toString());
    }

    @Test
    public void unmetMinimumVersionFails() throws Exception {
        DatabaseConnectionValidator.CHECK_STATUS[] status = new DatabaseConnectionValidator.CHECK_STATUS[1];
        List<L10nSelfTestCommon> messages = check(openDatabase("unmet", "99.0"), status);
        assertEquals(DatabaseConnectionValidator.CHECK_STATUS.FAILED, status[0]);
        // The mismatch message carries the found version 2.2 and the required 99.0. Only
        // containment is checked, so other messages may appear too.
        assertTrue(messages.toString(), messages.toString().contains(new L10nSelfTestCommon("DCV_DB_MISMATCH", "2.2", "99.0").toString()));
    }

    /** An Oracle configuration without the allowed-encoding row still runs its encoding check. */
    @Test
    public void oracleCheckRunsWithoutAllowedEncodingRow() throws Exception {
        JdbcDataSource ds = openDatabase("oracle", "2.0");
        Connection conn = ds.getConnection();
        try {
            // With the type switched to oracle and oracle minimum rows added, but no
            // allowed-encoding row, the expected outcome is a WARNING with the encoding-test
            // message rather than a failure.
            conn.createStatement().executeUpdate("UPDATE systemConfiguration SET sValue = 'oracle' WHERE name = 'shared.db.type'");
            conn.createStatement().executeUpdate("INSERT INTO systemConfiguration (name, sValue) VALUES "
                + "('shared.db.driver.min.version.oracle', '2.0'), ('shared.db.min.version.oracle', '2.0')");
        } finally {
            conn.close();
        }
        DatabaseConnectionValidator.CHECK_STATUS[] status = new DatabaseConnectionValidator.CHECK_STATUS[1];
        List<L10nSelfTestCommon> messages = check(ds, status);
        assertEquals(DatabaseConnectionValidator.CHECK_STATUS.WARNING, status[0]);
        assertTrue(messages.toString(), messages.toString().contains(new L10nSelfTestCommon("DCV_ENCODING_TEST_FAIL").toString()));
    }

    @Test
    public void xaCheckPassesOnH2() throws Exception {
        // counts the XA connections, since the check also returns an empty set when it can't start
        final int[] xaConnections = {0};
        final JdbcDataSource ds = openDatabase("xa", "2.0");
        // The proxy implements both interfaces and forwards every call to the H2 data source with
        // the same arguments, counting only getXAConnection calls.
        XADataSource counting = (XADataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {XADataSource.class, DataSource.class}, (proxy, method, args) -> {
                if (method.getName().equals("getXAConnection")) {
                    xaConnections[0]++;
                }
                return method.invoke(ds, args);
            });
        assertTrue(xaCheck(ds, counting).isEmpty());
        // Exactly one XA connection shows the check got as far as opening one rather than
        // returning an empty set early.
        assertEquals(1, xaConnections[0]);
    }
}
