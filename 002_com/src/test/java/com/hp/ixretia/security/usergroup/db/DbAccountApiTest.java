package com.hp.ixretia.security.usergroup.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.ixretia.um.account.LocalizedAccountException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.h2.jdbcx.JdbcDataSource;
import org.ixretia.uddi.account.struct.UserAccount;
import org.junit.Test;

/**
 * Sign-in against the account table on H2 in MS SQL Server mode: the admin account made at start
 * with the configured password, a right and a wrong password (with the login or the owner name),
 * an unknown user; equal passwords stored differently (salted), and a row holding the former
 * unsalted digest.
 */
public class DbAccountApiTest {

    @Test
    public void loginChecksThePassword() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:accounts;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
        Connection keepAlive = ds.getConnection();
        try {
            keepAlive.createStatement().executeUpdate("CREATE TABLE shared_account (loginName VARCHAR(255) PRIMARY KEY,"
                + " password VARCHAR(64), email VARCHAR(255), fullName VARCHAR(255), languageCode VARCHAR(10), blocked CHAR(1))");
            DbAccountApi accountApi = new DbAccountApi();
            accountApi.setDataSource(ds);
            accountApi.setAdminPassword("s3cret");
            accountApi.init();

            accountApi.login("admin", "s3cret");
            // the owner name of the user, as the repository names its users
            accountApi.login("ixretia:admin", "s3cret");
            assertLoginRefused(accountApi, "admin", "wrong", DbAccountApi.ERROR_INVALID_CREDENTIALS);
            assertLoginRefused(accountApi, "nobody", "s3cret", DbAccountApi.ERROR_INVALID_CREDENTIALS);

            // the same password saved twice is stored salted, differently, and signs in each time
            UserAccount john = new UserAccount();
            john.setLoginName("john");
            john.setPassword("s3cret");
            accountApi.saveUserAccount(john);
            ResultSet rs = keepAlive.createStatement().executeQuery("SELECT COUNT(DISTINCT password) FROM shared_account");
            rs.next();
            assertEquals(2, rs.getInt(1));
            accountApi.login("john", "s3cret");
            // a row saved before, holding the SHA-256 digest of the password, still signs in
            PreparedStatement update = keepAlive.prepareStatement("UPDATE shared_account SET password = ? WHERE loginName = ?");
            update.setString(1, DbAccountApi.digest("old"));
            update.setString(2, "john");
            update.executeUpdate();
            accountApi.login("john", "old");
            assertLoginRefused(accountApi, "john", "s3cret", DbAccountApi.ERROR_INVALID_CREDENTIALS);
        } finally {
            keepAlive.createStatement().execute("DROP ALL OBJECTS");
            keepAlive.close();
        }
    }

    private static void assertLoginRefused(DbAccountApi accountApi, String user, String password, int code) {
        try {
            accountApi.login(user, password);
            fail(user + " signed in with " + password);
        } catch (LocalizedAccountException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
