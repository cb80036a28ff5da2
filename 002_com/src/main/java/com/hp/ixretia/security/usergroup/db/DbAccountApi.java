/*
 * Stores user accounts for the AccountApi in one SQL table reached through a Spring-managed
 * DataSource, and checks sign-ins against salted PBKDF2 password hashes. Each public operation
 * gets a connection from DataSourceUtils, runs prepared statements, either directly or through
 * find, and releases the connection in a finally block. An SQLException becomes a localized store
 * error with code ERROR_USER_STORE. Statements that address a single account build their WHERE
 * clause with loginNameCondition and bind the name after OwnerNameCodec.decodeOwnerName, so the
 * case rule and the owner-name form apply alike to reads, updates, deletes, blocking and sign-in.
 * The two operations that create or duplicate external accounts always throw
 * ERROR_NO_EXTERNAL_DIRECTORY.
 */
package com.hp.ixretia.security.usergroup.db;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.auth.SecurityContextImpl;
import com.hp.ixretia.security.usergroup.AccountApi;
import com.hp.ixretia.um.account.LocalizedAccountException;
import com.hp.ixretia.um.l10n.L10nUserManagement;
import com.ixretia.uddi.account.config.AccountConfiguration;
import com.ixretia.uddi.account.struct.UserAccountExt;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.client.base.StringArrayList;
import org.springframework.jdbc.datasource.DataSourceUtils;

/**
 * Accounts in table {@code shared_account} (loginName, password, email, fullName, languageCode,
 * blocked). The password is kept as a random salt of 32 hex characters followed by the hex of the
 * 16-byte PBKDF2WithHmacSHA256 key of the password with that salt (64 characters); a row saved
 * before, holding the hex SHA-256 digest of the password's UTF-8 bytes, still signs in until its
 * password is saved again. Blocked is '1' or '0'. Login names are compared ignoring case when the
 * account configuration says so. A login name may also be given as a user owner name
 * ("ixretia:john" for "john"). No external user directory is connected.
 * <p>
 * {@link #init()} creates the account "admin" with the configured {@link #setAdminPassword
 * admin password} when it is missing.
 */
public class DbAccountApi implements AccountApi {

    private static final Log log = LogFactory.getLog(DbAccountApi.class.getName());

    /**
     * Public error codes carried by each LocalizedAccountException thrown here; callers and the
     * test compare getErrorCode against them.
     */
    public static final int ERROR_USER_NOT_FOUND = 13001;
    public static final int ERROR_INVALID_CREDENTIALS = 13002;
    public static final int ERROR_ACCOUNT_BLOCKED = 13004;
    public static final int ERROR_USER_STORE = 13005;
    public static final int ERROR_NO_PASSWORD = 13006;
    public static final int ERROR_NO_EXTERNAL_DIRECTORY = 13020;

    /**
     * The order must match the column indexes 1 to 5 that readAccount reads.
     */
    private static final String COLUMNS = "loginName, email, fullName, languageCode, blocked";
    /**
     * PBKDF2 iteration count, used both when hashing a new password and when matches recomputes a
     * stored one, so changing it makes every stored salted hash stop matching.
     */
    private static final int ITERATIONS = 10000;
    /**
     * One generator shared by all saves, used only for fresh salts.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Must be set before init or any other call, because every method takes its connection from
     * it.
     */
    private DataSource dataSource;
    /**
     * Read only by init, and only when the admin account is missing.
     */
    private String adminPassword;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    /**
     * Creates the admin account when it is missing.
     *
     * @throws IllegalStateException when it is missing and no admin password is configured
     */
    public void init() throws LocalizedAccountException, InvalidParameterException {
        // An existing admin account is left as it is, even when its password differs from
        // adminPassword.
        if (!checkUserExistence(SecurityContextImpl.ADMIN_LOGIN_NAME)) {
            if (adminPassword == null) {
                throw new IllegalStateException("There is no account " + SecurityContextImpl.ADMIN_LOGIN_NAME
                    + " and no admin password to create it with.");
            }
            UserAccount admin = new UserAccount();
            admin.setLoginName(SecurityContextImpl.ADMIN_LOGIN_NAME);
            admin.setPassword(adminPassword);
            admin.setFullName("Administrator");
            admin.setLanguageCode("en");
            admin.setBlocked(Boolean.FALSE);
            // No row exists, so saveUserAccount takes its INSERT branch and hashes adminPassword
            // with a fresh salt.
            saveUserAccount(admin);
            log.info("Account " + SecurityContextImpl.ADMIN_LOGIN_NAME + " created.");
        }
    }

    private static String loginNameCondition() {
        // Lowering both sides makes the match case-insensitive whatever the column collation is.
        // Every caller binds the login name as the last parameter of its statement.
        return AccountConfiguration.isCaseInsensitiveLoginName() ? "LOWER(loginName) = LOWER(?)" : "loginName = ?";
    }

    static String digest(String password) {
        try {
            // Older unsalted format. It is still checked by matches, but new saves never produce
            // it.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0–255, so %02x gives two lowercase
                // digits, for example -1 gives "ff" and 10 gives "0a"; the 32 bytes give 64
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the salt (32 hex characters) followed by the hex of the password's PBKDF2WithHmacSHA256 key with it.
     */
    static String hash(String password, String salt) {
        try {
            // The salt's hex text itself, as ASCII bytes, is the PBKDF2 salt; a key length of 128
            // bits gives 16 bytes.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes("US-ASCII"), ITERATIONS, 128)).getEncoded();
            // BigInteger(1, key) reads the key as unsigned, and %032x pads with leading zeros, so
            // a key starting with a zero byte still gives 32 digits; a 32-character salt makes 64
            // in all.
            return salt + String.format("%032x", new BigInteger(1, key));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the stored value is the password's {@link #hash} with its salt, or the {@link #digest} of a row saved before.
     */
    static boolean matches(String password, String stored) {
        // Both formats are 64 characters long, so length alone cannot tell them apart. The first
        // 32 characters are taken as a salt and the password is rehashed with them; a row in the
        // old format fails that comparison and then matches its digest. A null value or any other
        // length returns false.
        return stored != null && stored.length() == 64
            && (stored.equals(hash(password, stored.substring(0, 32))) || stored.equals(digest(password)));
    }

    /**
     * The SQL message becomes the text parameter, and the SQLException is kept as the cause.
     */
    private LocalizedAccountException storeError(SQLException e) {
        return new LocalizedAccountException(ERROR_USER_STORE,
            new L10nUserManagement("ERROR_13005_UserStoreError_P1", e.getMessage()), e);
    }

    private static LocalizedAccountException notFound(String loginName) {
        return new LocalizedAccountException(ERROR_USER_NOT_FOUND,
            new L10nUserManagement("ERROR_13001_UserNotFound_P1", loginName));
    }

    /**
     * Reads the current row in COLUMNS order. Blocked is TRUE only for "1"; null or any other
     * value reads as FALSE.
     */
    private UserAccount readAccount(ResultSet rs) throws SQLException {
        UserAccount account = new UserAccount();
        try {
            account.setLoginName(rs.getString(1));
        } catch (InvalidParameterException e) {
            // Rethrown as SQLException so that callers report it as a store error like any other
            // read failure.
            throw new SQLException("Account without login name", e);
        }
        account.setEmail(rs.getString(2));
        account.setFullName(rs.getString(3));
        account.setLanguageCode(rs.getString(4));
        account.setBlocked(Boolean.valueOf("1".equals(rs.getString(5))));
        return account;
    }

    /**
     * Returns the account, or null when there is none.
     */
    private UserAccount find(Connection conn, String loginName) throws SQLException {
        PreparedStatement ps = conn.prepareStatement("SELECT " + COLUMNS + " FROM shared_account WHERE " + loginNameCondition());
        try {
            ps.setString(1, OwnerNameCodec.decodeOwnerName(loginName));
            ResultSet rs = ps.executeQuery();
            // Only the first row the query returns is read.
            return rs.next() ? readAccount(rs) : null;
        } finally {
            ps.close();
        }
    }

    public UserAccount saveUserAccount(UserAccount userAccount) throws LocalizedAccountException {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            // Whether the account exists decides between INSERT and UPDATE.
            UserAccount existing = find(conn, userAccount.getLoginName());
            // A null blocked flag is saved as "0".
            String blocked = Boolean.TRUE.equals(userAccount.getBlocked()) ? "1" : "0";
            PreparedStatement ps;
            if (existing == null) {
                // A new account needs a password, while an existing one can be updated without
                // touching its password.
                if (userAccount.getPassword() == null) {
                    throw new LocalizedAccountException(ERROR_NO_PASSWORD,
                        new L10nUserManagement("ERROR_13006_NoPassword_P1", userAccount.getLoginName()));
                }
                // All three statements list email, fullName, languageCode, blocked, then
                // optionally password, then loginName, so the single binding sequence below fits
                // each of them. The INSERT always binds a password, because a null one was
                // rejected above.
                ps = conn.prepareStatement("INSERT INTO shared_account (email, fullName, languageCode, blocked, password, loginName)"
                    + " VALUES (?, ?, ?, ?, ?, ?)");
            } else if (userAccount.getPassword() == null) {
                ps = conn.prepareStatement("UPDATE shared_account SET email = ?, fullName = ?, languageCode = ?, blocked = ?"
                    + " WHERE " + loginNameCondition());
            } else {
                ps = conn.prepareStatement("UPDATE shared_account SET email = ?, fullName = ?, languageCode = ?, blocked = ?,"
                    + " password = ? WHERE " + loginNameCondition());
            }
            try {
                int i = 0;
                ps.setString(++i, userAccount.getEmail());
                ps.setString(++i, userAccount.getFullName());
                ps.setString(++i, userAccount.getLanguageCode());
                ps.setString(++i, blocked);
                if (userAccount.getPassword() != null) {
                    // A new 128-bit random salt, padded to 32 hex digits, is drawn on every save,
                    // so saving the same password twice stores two different values.
                    ps.setString(++i, hash(userAccount.getPassword(), String.format("%032x", new BigInteger(128, RANDOM))));
                }
                // The decoded form is what gets stored and matched, for example "john" for an
                // owner name.
                ps.setString(++i, OwnerNameCodec.decodeOwnerName(userAccount.getLoginName()));
                ps.executeUpdate();
            } finally {
                ps.close();
            }
            // Re-reads the row through the same connection; the returned account carries no
            // password because COLUMNS omits it.
            return find(conn, userAccount.getLoginName());
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    public UserAccount deleteUserAccount(String loginName) throws LocalizedAccountException {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            // Reading first lets the removed account be returned, and an unknown name fails with
            // ERROR_USER_NOT_FOUND instead of deleting nothing.
            UserAccount existing = find(conn, loginName);
            if (existing == null) {
                throw notFound(loginName);
            }
            PreparedStatement ps = conn.prepareStatement("DELETE FROM shared_account WHERE " + loginNameCondition());
            try {
                ps.setString(1, OwnerNameCodec.decodeOwnerName(loginName));
                ps.executeUpdate();
            } finally {
                ps.close();
            }
            return existing;
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    public UserList findUserAccount(Find_userAccount findUserAccount) throws LocalizedAccountException {
        return findUserAccount(findUserAccount, null);
    }

    /**
     * With the qualifier approximateMatch the name is a LIKE pattern, otherwise the exact name.
     */
    public UserList findUserAccount(Find_userAccount findUserAccount, List<String> loginNames) throws LocalizedAccountException {
        boolean approximate = findUserAccount.getFindQualifiers().contains(FindQualifier.approximateMatch);
        boolean caseInsensitive = AccountConfiguration.isCaseInsensitiveLoginName();
        // When case-insensitive, both the column and the value are lowered, so a pattern "J%"
        // matches "john".
        String column = caseInsensitive ? "LOWER(loginName)" : "loginName";
        String value = caseInsensitive ? "LOWER(?)" : "?";
        UserList result = new UserList();
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            PreparedStatement ps = conn.prepareStatement("SELECT loginName FROM shared_account WHERE " + column
                + (approximate ? " LIKE " : " = ") + value + " ORDER BY loginName");
            try {
                // Bound as given, with no owner-name decoding; with approximateMatch, % and _ act
                // as LIKE wildcards.
                ps.setString(1, findUserAccount.getName());
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    String loginName = rs.getString(1);
                    // A null list means no filter. Otherwise List.contains compares the stored
                    // name exactly, whatever the case setting.
                    if (loginNames == null || loginNames.contains(loginName)) {
                        result.getUserInfoArrayList().add(new UserInfo(loginName));
                    }
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
        return result;
    }

    public void enableUserAccount(Enable_userAccount enableUserAccount) throws LocalizedAccountException {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            PreparedStatement ps = conn.prepareStatement("UPDATE shared_account SET blocked = ? WHERE " + loginNameCondition());
            try {
                // Enabling stores "0" (not blocked) and disabling stores "1".
                ps.setString(1, enableUserAccount.getEnable() ? "0" : "1");
                ps.setString(2, OwnerNameCodec.decodeOwnerName(enableUserAccount.getLoginName()));
                // Zero updated rows means no account has that name.
                if (ps.executeUpdate() == 0) {
                    throw notFound(enableUserAccount.getLoginName());
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    public UserAccount getUserAccount(String loginName) throws LocalizedAccountException {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            UserAccount account = find(conn, loginName);
            if (account == null) {
                throw notFound(loginName);
            }
            return account;
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    public List<UserAccount> getUserAccounts(List<String> loginNames) throws LocalizedAccountException {
        List<UserAccount> result = new ArrayList<UserAccount>();
        // Each name is looked up separately through getUserAccount; the first missing one aborts
        // the whole call with ERROR_USER_NOT_FOUND.
        for (String loginName : loginNames) {
            result.add(getUserAccount(loginName));
        }
        return result;
    }

    public boolean checkUserExistence(String loginName) {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            // This method declares no checked exception, so a read failure surfaces as an
            // IllegalStateException rather than a store error.
            return find(conn, loginName) != null;
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read account " + loginName, e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    public void login(String loginName, String password) throws LocalizedAccountException {
        Connection conn = DataSourceUtils.getConnection(dataSource);
        try {
            PreparedStatement ps = conn.prepareStatement("SELECT password, blocked FROM shared_account WHERE " + loginNameCondition());
            try {
                ps.setString(1, OwnerNameCodec.decodeOwnerName(loginName));
                ResultSet rs = ps.executeQuery();
                // An unknown account, a null password, a stored null and a wrong password all
                // raise the same ERROR_INVALID_CREDENTIALS. The blocked flag is checked only after
                // the password matches.
                if (!rs.next() || password == null || !matches(password, rs.getString(1))) {
                    throw new LocalizedAccountException(ERROR_INVALID_CREDENTIALS,
                        new L10nUserManagement("ERROR_13002_InvalidCredentials"));
                }
                if ("1".equals(rs.getString(2))) {
                    throw new LocalizedAccountException(ERROR_ACCOUNT_BLOCKED,
                        new L10nUserManagement("ERROR_13004_AccountBlocked_P1", loginName));
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw storeError(e);
        } finally {
            DataSourceUtils.releaseConnection(conn, dataSource);
        }
    }

    /**
     * There is no external directory, so no external user is missing from it.
     */
    public StringArrayList getNonExistentExternalUsers() throws LocalizedAccountException {
        return new StringArrayList();
    }

    public StringArrayList getNonExistingExternalUsers(StringArrayList users) throws LocalizedAccountException {
        StringArrayList result = new StringArrayList();
        // Checks each name against the local table and returns those without a row, in input
        // order.
        for (String user : users) {
            if (!checkUserExistence(user)) {
                result.add(user);
            }
        }
        return result;
    }

    public UserAccountExt createExternalUserAccount(UserAccount userAccount) throws LocalizedAccountException {
        // Always throws, since there is no external directory to create the account in.
        throw new LocalizedAccountException(ERROR_NO_EXTERNAL_DIRECTORY,
            new L10nUserManagement("ERROR_13020_NoExternalDirectory"));
    }

    public void duplicateExternalUser(String loginName) throws LocalizedAccountException {
        throw new LocalizedAccountException(ERROR_NO_EXTERNAL_DIRECTORY,
            new L10nUserManagement("ERROR_13020_NoExternalDirectory"));
    }
}
