/*
 * Checks a database connection for a self-test by picking a vendor-specific subclass from the
 * systemConfiguration table, then comparing the driver and database versions from JDBC metadata
 * against configured minimums before running the subclass's own checks. getValidator reads
 * shared.db.type and that vendor's minimum-version keys. check runs the driver comparison, then
 * the database comparison, then checkSpecific, stops after a major mismatch, and passes the
 * overall result back through status[0]. Mismatch details travel through the VersionStatus enum
 * constants, which the validate methods fill in and check reads right afterwards. loadClass can
 * fall back to temporary copies of the jars in driverDir.
 */
package com.ixretia.platform.db;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.configuration.util.ClassLoaderHelper;
import com.ixretia.platform.selftest.CheckerException;
import com.ixretia.platform.selftest.l10n.L10nSelfTestCommon;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * E is the enum type of the vendor-specific findings returned by specificCheck.
 */
public abstract class DatabaseConnectionValidator<E extends Enum<E>> {

    public static final String DB_TYPE_ORACLE = "oracle";
    public static final String DB_TYPE_DB2 = "db2";
    public static final String DB_TYPE_MSSQL = "mssql";
    private String minimalDriverVersion;
    private String minimalDatabaseVersion;
    /**
     * Read only by loadClass, which searches this directory when the class is not on the normal
     * class path.
     */
    protected String driverDir;

    private static final Log log = LogFactory.getLog(DatabaseConnectionValidator.class);

    /**
     * Version pulled from JDBC metadata: fullVersion is true when the reported string was used as
     * is, and false when it was rebuilt from the integer major and minor numbers.
     */
    static public class ExtractedVersion {

        final String version;
        final boolean fullVersion;

        public ExtractedVersion(@NotNull String version, boolean fullVersion) {
            this.version = version;
            this.fullVersion = fullVersion;
        }

        public boolean isFullVersion() {
            return fullVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * Overall result of check, written into status[0]; later assignments overwrite earlier ones.
     */
    public static enum CHECK_STATUS { OK, WARNING, FAILED };

    public DatabaseConnectionValidator(String minimalDriverVersion, String minimalDatabaseVersion) {
        this.minimalDriverVersion = minimalDriverVersion;
        this.minimalDatabaseVersion = minimalDatabaseVersion;
    }

    public DatabaseConnectionValidator() {}

    /**
     * Returns null when shared.db.type is set but is none of oracle, mssql or db2; the minimum
     * versions come from the per-vendor configuration keys and may be null if absent.
     */
    public static DatabaseConnectionValidator getValidator(Connection connection) throws SQLException, CheckerException {
        DatabaseConnectionValidator result = null;

        String dbType = getConfigValue("shared.db.type", connection);
        if (dbType == null) {
            throw new CheckerException(new L10nSelfTestCommon("common.selftest.dbtyp.unknown"));
        }

        if (DB_TYPE_ORACLE.equals(dbType)) {
            String minDriverVer = getConfigValue("shared.db.driver.min.version.oracle", connection);
            String minVer = getConfigValue("shared.db.min.version.oracle", connection);
            result = new OracleDatabaseConnectionValidator(minDriverVer, minVer);
        }
        if (DB_TYPE_MSSQL.equals(dbType)) {
            String minDriverVer = getConfigValue("shared.db.driver.min.version.mssql", connection);
            String minVer = getConfigValue("shared.db.min.version.mssql", connection);
            result = new MssqlDatabaseConnectionValidator(minDriverVer, minVer);
        }
        if (DB_TYPE_DB2.equals(dbType)) {
            String minDriverVer = getConfigValue("shared.db.driver.min.version.db2", connection);
            String minVer = getConfigValue("shared.db.min.version.db2", connection);
            result = new Db2DatabaseConnectionValidator(minDriverVer, minVer);
        }
        return result;
    }

    /**
     * status is a one-element out parameter for the overall result. The returned list holds one
     * message per problem, or only DCV_SUCCESS when nothing lowered the status.
     */
    public List<L10nSelfTestCommon> check(Connection conn, CHECK_STATUS[] status, DataSource datasource) throws SQLException {
        status[0] = CHECK_STATUS.OK;
        List<L10nSelfTestCommon> retVal = new ArrayList<L10nSelfTestCommon>();
        // Driver first: a major driver mismatch returns before the database is even queried.
        Set<VersionStatus> driverStatus = validateDriverVersion(conn);
        // A lower major version also fails the part-by-part test, so a major mismatch carries both
        // flags and adds a warning message before the failure message.
        if (driverStatus.contains(VersionStatus.MINOR_MISMATCH)) {
            status[0] = CHECK_STATUS.WARNING;
            // The versions shown are read back from the shared enum constant, which
            // validateDriverVersion has just set.
            retVal.add(new L10nSelfTestCommon("DCV_DRIVER_MISMATCH", VersionStatus.MINOR_MISMATCH.getLastTestedVersion(), VersionStatus.MINOR_MISMATCH.getLastMinVersion()));
        }
        if (driverStatus.contains(VersionStatus.MAJOR_MISMATCH)) {
            status[0] = CHECK_STATUS.FAILED;
            retVal.add(new L10nSelfTestCommon("DCV_DRIVER_MISMATCH", VersionStatus.MAJOR_MISMATCH.getLastTestedVersion(), VersionStatus.MAJOR_MISMATCH.getLastMinVersion()));
            return retVal; //no more checks done if major version wrong
        }

        // UNRECOGNIZED_VERSION is not looked at here, so an unparsable version adds no message and
        // leaves the status unchanged.
        Set<VersionStatus> dbStatus = validateDatabaseVersion(conn);
        if (dbStatus.contains(VersionStatus.MINOR_MISMATCH)) {
            status[0] = CHECK_STATUS.WARNING;
            retVal.add(new L10nSelfTestCommon("DCV_DB_MISMATCH", VersionStatus.MINOR_MISMATCH.getLastTestedVersion(), VersionStatus.MINOR_MISMATCH.getLastMinVersion()));
        }
        if (dbStatus.contains(VersionStatus.MAJOR_MISMATCH)) {
            status[0] = CHECK_STATUS.FAILED;
            retVal.add(new L10nSelfTestCommon("DCV_DB_MISMATCH", VersionStatus.MAJOR_MISMATCH.getLastTestedVersion(), VersionStatus.MAJOR_MISMATCH.getLastMinVersion()));
            return retVal; //no more checks done if major version wrong
        }

        // Runs only when neither version had a major mismatch; subclasses may lower status[0] and
        // add their own messages.
        retVal.addAll(checkSpecific(conn, status, datasource));
        if (status[0] == CHECK_STATUS.OK) {
            //all OK
            retVal.add(new L10nSelfTestCommon("DCV_SUCCESS"));
        }

        return retVal;
    }

    protected abstract List<L10nSelfTestCommon> checkSpecific(Connection conn, CHECK_STATUS[] status, DataSource datasource) throws SQLException;

    /**
     * Looks up a configuration value by name and returns the sValue of the first matching row, or
     * null when no row exists. The nested finally closes the result set and then the statement, so
     * the statement is closed even when closing the result set throws.
     */
    protected static String getConfigValue(String propName, Connection connection) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(
                "select sValue from systemConfiguration where name = ?");
        ResultSet resultSet = null;

        try {
            statement.setString(1, propName);
            resultSet = statement.executeQuery();
            if (resultSet.next()) {
                return resultSet.getString(1);
            }
            return null;
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } finally {
                statement.close();
            }
        }
    }

    public abstract Set<E> specificCheck();

    /**
     * Each constant is a single shared instance, so its last* fields hold whatever the most recent
     * validate call on any validator wrote there.
     */
    public static enum VersionStatus {

        MAJOR_MISMATCH, MINOR_MISMATCH, UNRECOGNIZED_VERSION;
        private String lastCheckMessage;
        private String lastTestedVersion;
        private String lastMinVersion;


        public String getLastCheckMessage() {
            return lastCheckMessage;
        }

        public void setLastCheckMessage(String message) {
            this.lastCheckMessage = message;
        }

        public String getLastMinVersion() {
            return lastMinVersion;
        }

        public void setLastMinVersion(String lastMinVersion) {
            this.lastMinVersion = lastMinVersion;
        }

        public String getLastTestedVersion() {
            return lastTestedVersion;
        }

        public void setLastTestedVersion(String lastTestedVersion) {
            this.lastTestedVersion = lastTestedVersion;
        }
    }

    public Set<VersionStatus> validateDriverVersion(Connection conn) throws SQLException {
        Set<VersionStatus> result = EnumSet.noneOf(VersionStatus.class);
        ExtractedVersion extrVersion = extractDriverVersion(conn);
        // Only digits separated by dots are compared; anything else is reported as
        // UNRECOGNIZED_VERSION instead.
        if (extrVersion.getVersion().matches("^\\d+(\\.\\d+)*$")){
            String minVer = extrVersion.isFullVersion() ? minimalDriverVersion : firstTwoPortions(minimalDriverVersion);
            if (getMajor(extrVersion.getVersion()) < getMajor(minVer)) {
                result.add(VersionStatus.MAJOR_MISMATCH);
                VersionStatus.MAJOR_MISMATCH.setLastCheckMessage(new L10nSelfTestCommon("DCV_DRIVER_MISMATCH", extrVersion.getVersion(), minVer).toString());
                VersionStatus.MAJOR_MISMATCH.setLastMinVersion(minVer);
                VersionStatus.MAJOR_MISMATCH.setLastTestedVersion(extrVersion.getVersion());
            }
            if (!secondEqualsOrHigher(minVer, extrVersion.getVersion())) {
                result.add(VersionStatus.MINOR_MISMATCH);
                VersionStatus.MINOR_MISMATCH.setLastCheckMessage(new L10nSelfTestCommon("DCV_DRIVER_MISMATCH", extrVersion.getVersion(), minVer).toString());
                VersionStatus.MINOR_MISMATCH.setLastMinVersion(minVer);
                VersionStatus.MINOR_MISMATCH.setLastTestedVersion(extrVersion.getVersion());
            }
        }
        else {
            //unrecognized version
            result.add(VersionStatus.UNRECOGNIZED_VERSION);
        }

        return result;
    }

    /**
     * Same steps as validateDriverVersion, applied to the database product version and
     * minimalDatabaseVersion, and using DCV_DB_MISMATCH as the message key.
     */
    public Set<VersionStatus> validateDatabaseVersion(Connection conn) throws SQLException {
        Set<VersionStatus> result = EnumSet.noneOf(VersionStatus.class);
        ExtractedVersion extrVersion = extractDatabaseVersion(conn);
        if (extrVersion.getVersion().matches("^\\d+(\\.\\d+)*$")){
            String minVer = extrVersion.isFullVersion() ? minimalDatabaseVersion : firstTwoPortions(minimalDatabaseVersion);
            if (getMajor(extrVersion.getVersion()) < getMajor(minVer)) {
                result.add(VersionStatus.MAJOR_MISMATCH);
                VersionStatus.MAJOR_MISMATCH.setLastCheckMessage(new L10nSelfTestCommon("DCV_DB_MISMATCH", extrVersion.getVersion(), minVer).toString());
                VersionStatus.MAJOR_MISMATCH.setLastMinVersion(minVer);
                VersionStatus.MAJOR_MISMATCH.setLastTestedVersion(extrVersion.getVersion());
            }
            if (!secondEqualsOrHigher(minVer, extrVersion.getVersion())) {
                result.add(VersionStatus.MINOR_MISMATCH);
                VersionStatus.MINOR_MISMATCH.setLastCheckMessage(new L10nSelfTestCommon("DCV_DB_MISMATCH", extrVersion.getVersion(), minVer).toString());
                VersionStatus.MINOR_MISMATCH.setLastMinVersion(minVer);
                VersionStatus.MINOR_MISMATCH.setLastTestedVersion(extrVersion.getVersion());
            }
        }
        else {
            //unrecognized version
            result.add(VersionStatus.UNRECOGNIZED_VERSION);
        }

        return result;
    }

    /**
     * Returns first two portions (separated by '.') of version string. E.g. '10.2.1' -> '10.2'
     */
    String firstTwoPortions(String version) {
        // find() takes the first digits run with at most one dotted part, so text before the
        // digits is skipped; returns null if the string has no digits.
        Pattern p = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher m = p.matcher(version);
        if (m.find()) return m.group();
        return null;
    }

    /**
     * Splits on dots and parses each part as an integer, e.g. "10.2.0" becomes [10, 2, 0]; a
     * non-numeric part throws NumberFormatException.
     */
    private List<Integer> getVersionList(String version) {
        String[] strElems = version.split("\\.");
        List<Integer> result = new ArrayList<Integer>(strElems.length);
        for (String el : strElems) {
            result.add(new Integer(el));
        }

        return result;
    }

    /**
     * Extracts major version from string.
     * @param version version
     * @return major version
     * @throws IllegalArgumentException if version can't be parsed
     */
    private int getMajor(String version) {
        // Takes the first run of digits, so "11.2.0" gives 11.
        Pattern digits = Pattern.compile("\\d+");
        Matcher matcher = digits.matcher(version);
        if (matcher.find()) return Integer.parseInt(matcher.group());
        throw new IllegalArgumentException();
    }



    @SuppressWarnings({"unchecked"})
    protected Class<?> loadClass(String className) throws ClassNotFoundException {
        try {
            return Class.forName(className);
        }
        catch (Throwable e) {
            // With no driverDir configured, a plain class-not-found is passed straight to the
            // caller.
            if (driverDir == null && e instanceof ClassNotFoundException) {
                throw (ClassNotFoundException) e;
            }
            File srcDir = new File(driverDir);
            Validate.isTrue(srcDir.exists());
            Validate.isTrue(srcDir.isDirectory());
            File[] srcJars = srcDir.listFiles(new FileFilter() {
                public boolean accept(File f) {
                    return f.isFile() && (f.getName().endsWith(".jar") || f.getName().endsWith(".zip"));
                }
            });

            List<File> tempJars = new ArrayList<File>(srcJars.length);
            for (File jar : srcJars) {
                try {
                    // The copies are deleted on JVM exit; a jar that fails to copy is logged and
                    // left out of the class loader.
                    tempJars.add(copyFileToTempFile(jar, "driver", ".jar", true));
                }
                catch (IOException ex) {
                    log.error(ex);
                }
            }
            URLClassLoader cl = ClassLoaderHelper.constructFromFiles(tempJars);
            Class clazz = Class.forName(className, true, cl);
            return clazz;
        }
    }


    /**
     * @return true if versionpart by versionpart second version is equal or greater
     */
    boolean secondEqualsOrHigher(String firstVersion, String secondVersion) {
        List<Integer> first = getVersionList(firstVersion);
        List<Integer> second = getVersionList(secondVersion);

        int size = Math.max(first.size(), second.size());
        for (int i = 0; i < size; i++) {
            // The first version ran out with all earlier parts equal, so any extra parts in the
            // second only make it higher.
            if (first.size() <= i) return true;
            else if (second.size() <= i){
                // The second version ran out: a positive extra part in the first makes the first
                // higher, while zeros count as equal.
                if (first.get(i) > 0) return false;
            }
            else {
                if (first.get(i) > second.get(i)) return false;
                else if (first.get(i) < second.get(i)) return true;
            }
        }
        return true;
    }

    private File copyFileToTempFile(@NotNull File sourceFile, @NotNull String prefix, @NotNull String suffix,
                                    boolean deleteonExit) throws IOException {
        File destFile = File.createTempFile(prefix, suffix);
        if (deleteonExit) {
            destFile.deleteOnExit();
        }

        FileInputStream in = new FileInputStream(sourceFile);
        FileOutputStream out = new FileOutputStream(destFile);
        byte[] buffer = new byte[8192];
        int count = 0;
        // The first pass writes zero bytes. After that each pass writes the chunk read on the
        // previous pass, and the loop ends when read returns -1.
        do {
            out.write(buffer, 0, count);
            count = in.read(buffer, 0, buffer.length);
        } while (count != -1);
        in.close();
        out.close();
        return destFile;
    }

    public String getMinimalDatabaseVersion() {
        return minimalDatabaseVersion;
    }

    public void setMinimalDatabaseVersion(@NotNull String minimalDatabaseVersion) {
        this.minimalDatabaseVersion = minimalDatabaseVersion;
    }

    public String getMinimalDriverVersion() {
        return minimalDriverVersion;
    }

    public void setMinimalDriverVersion(@NotNull String minimalDriverVersion) {
        this.minimalDriverVersion = minimalDriverVersion;
    }

    public String getDriverDir() {
        return driverDir;
    }

    public void setDriverDir(String driverDir) {
        this.driverDir = driverDir;
    }


    @NotNull
    public ExtractedVersion extractDatabaseVersion(Connection conn) throws SQLException {
        DatabaseMetaData dbMeta = conn.getMetaData();
        boolean full = true;
        String strDbVersion = dbMeta.getDatabaseProductVersion();
        if (!strDbVersion.matches("^\\d+(\\.\\d+)*$")) {
            full = false;
            strDbVersion = Integer.toString(dbMeta.getDatabaseMajorVersion()) + "." + Integer.toString(dbMeta.getDatabaseMinorVersion());
        }
        return new ExtractedVersion(strDbVersion, full);
    }

    @NotNull
    public ExtractedVersion extractDriverVersion(Connection conn) throws SQLException {
        DatabaseMetaData dbMeta = conn.getMetaData();
        boolean full = true;
        String strDriverVersion = dbMeta.getDriverVersion();
        if(!strDriverVersion.matches("^\\d+(\\.\\d+)*$")) {
            full = false;
            strDriverVersion = Integer.toString(dbMeta.getDriverMajorVersion()) + "." + Integer.toString(dbMeta.getDriverMinorVersion());
        }
        return new ExtractedVersion(strDriverVersion, full);
    }
}
