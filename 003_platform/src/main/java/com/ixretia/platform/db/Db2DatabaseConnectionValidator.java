/*
 * The DB2 variant of the connection validator parses product versions of the form SQL followed by
 * five digits into three dotted numbers. It also adds one extra check, whether a DB2 license class
 * can be loaded, and reports a failure there as a warning. Anything else is left to the base
 * class.
 */
package com.ixretia.platform.db;

import com.ixretia.platform.selftest.l10n.L10nSelfTestCommon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public class Db2DatabaseConnectionValidator extends DatabaseConnectionValidator {
    private static final String DB2_LIC_CLASS = "com.ibm.db2.jcc.licenses.DB2J";
    /**
     * Groups of two, two and one digits; for example, SQL09075 yields 9, 7 and 5, giving "9.7.5".
     */
    private static final Pattern versionPattern = Pattern.compile("^SQL(\\d{2})(\\d{2})(\\d{1})$");

    public Db2DatabaseConnectionValidator(String minimalDriverVersion, String minimalDatabaseVersion) {
        super(minimalDriverVersion, minimalDatabaseVersion);
    }

    public Db2DatabaseConnectionValidator() {}

    public static enum Db2Status {
        /**
         * The default message is built once, when the enum class initialises.
         */
        LICENSE_JAR_MISSING(new L10nSelfTestCommon("DCV_DB2_LICENSE_MISSING").toString());

        private String lastCheckMessage;

        Db2Status(String defaultMessage) {
            this.lastCheckMessage = defaultMessage;
        }

        public String getLastCheckMessage() {
            return lastCheckMessage;
        }

        public void setLastCheckMessage(String lastCheckMessage) {
            this.lastCheckMessage = lastCheckMessage;
        }
    }

    @Override
    public Set<Db2Status> specificCheck() {
        EnumSet<Db2Status> result = EnumSet.noneOf(Db2Status.class);

        //check for DB2 connector license
        try {
            loadClass(DB2_LIC_CLASS);
        }
        catch (ClassNotFoundException ex) {
            result.add(Db2Status.LICENSE_JAR_MISSING);
        }

        return result;
    }

    @Override
    protected List<L10nSelfTestCommon> checkSpecific(Connection conn, DatabaseConnectionValidator.CHECK_STATUS[] status, DataSource datasource) throws SQLException {
        List<L10nSelfTestCommon> retVal = new ArrayList<L10nSelfTestCommon>();

        Set<Db2Status> db2Status = specificCheck();
        if (db2Status.contains(Db2Status.LICENSE_JAR_MISSING)) {
            // check returns before this on any FAILED status, so this can only turn OK into
            // WARNING.
            status[0] = DatabaseConnectionValidator.CHECK_STATUS.WARNING;
            retVal.add(new L10nSelfTestCommon("DCV_DB2_LICENSE_MISSING"));
        }

        return retVal;
    }

    @Override
    public DatabaseConnectionValidator.ExtractedVersion extractDatabaseVersion(Connection conn) throws SQLException {
        DatabaseMetaData dbMeta = conn.getMetaData();
        String prodVersion = dbMeta.getDatabaseProductVersion();
        Matcher verMatcher = versionPattern.matcher(prodVersion);
        if (verMatcher.find()) {
            int major = Integer.parseInt(verMatcher.group(1));
            int sec = Integer.parseInt(verMatcher.group(2));
            int third = Integer.parseInt(verMatcher.group(3));
            String extrVer = Integer.toString(major) + "." + Integer.toString(sec) + "." + Integer.toString(third);
            return new ExtractedVersion(extrVer, true);
        }
        // Product versions without the SQL pattern fall back to the generic dotted-digit parsing.
        return super.extractDatabaseVersion(conn);
    }
}
