package com.ixretia.platform.rdbms.runtime.query.provider;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.utils.Validator;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

/**
 * Checks that SQL queries selecting from protected tables contain enough ACL checks.
 *
 * The class behaviour is managed by setters:
 *<ul>
 *    <li> setEnabled() - if 'false' then checkIsSecured() does nothing, default: true.
 *    <li> setExceptionOnErrorEnabled() - if 'true' then checkIsSecured() throws
 *         an exception when a query isn't secured, default: false.
 *    <li> setStackTracePrintEnabled() - if 'true' then stack trace is appended to
 *         the result report, default: true.
 *    <li> setRepeatedReportsEnabled() - if 'false' then a problem of the same query is reported only once, default: true.
 *</ul>
 */
public class QueryChecker implements DbConstants {

    private static final Log log = LogFactory.getLog(QueryChecker.class.getName());

    // This constant is exclusively used to mark a query which has been already checked for ACL and found secured.
    private static final String ACL_CHECK_PERFORMED_MARK = "(((42" + "=" + "42)))";

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setExceptionOnErrorEnabled(boolean isExceptionOnErrorEnabled) {
        exceptionOnErrorEnabled = isExceptionOnErrorEnabled;
    }

    public boolean getExceptionOnErrorEnabled() {
        return exceptionOnErrorEnabled;
    }

    public void setStackTracePrintEnabled(boolean isStackTracePrintEnabled) {
        stackTracePrintEnabled = isStackTracePrintEnabled;
    }

    public boolean getStackTracePrintEnabled() {
        return stackTracePrintEnabled;
    }

    public void setRepeatedReportsEnabled(boolean isRepeatedReportsEnabled) {
        repeatedReportsEnabled = isRepeatedReportsEnabled;
    }

    public boolean getRepeatedReportsEnabled() {
        return repeatedReportsEnabled;
    }

    protected static class LineSeparatorHolder {
        public static String lineSeparator = System.getProperty("line.separator");
    }

    protected static String getLineSeparator() {
        return LineSeparatorHolder.lineSeparator;
    }

    public static String getAclCheckPerformedMark() {
        return ACL_CHECK_PERFORMED_MARK;
    }

    /**
     * Matches a SELECT whose FROM list, after any simple tables or unnested subqueries, reaches a
     * protected table. Possessive quantifiers keep backtracking bounded on long queries.
     */
    private static final String selectFromProtectedTable = "SELECT\\s++" +
        "(((DISTINCT)|(ALL))\\s++)?" +
        // the list of columns with optional table prefixes and aliases
        "((\\w++\\s*+\\.\\s*+)?+((\\*)|(\\w++((\\s++AS)?+\\s++[\"\\w]++)?+))\\s*+(,\\s*+)?+)+?" +
        "FROM\\s++" +
        // the (,)-separated list of subqueries without nested brackets and tables
        "(((\\([^()]++\\))|(\\w++((\\s++AS)?+\\s++[\"\\w]++)?))\\s*+,\\s*+)*?" +
        // the protected tables
        "((ry_collection)|(ry_resource)|(ry_resource_Rev))";

    /**
     * Counts the protected table names that are not followed by a dot, so "ry_resource.col" is not
     * counted as a table use.
     */
    private static final String numberOfProtectedSelects = "\\b((ry_collection)|(ry_resource)|(ry_resource_Rev))($|\\s*+[^.])";
    private static final String numberOfAclSelects       = "SELECT 0 FROM shared_ace";
    private static final String numberOfAclCheckPerformedMarks = getAclCheckPerformedMark();

    private static final Pattern selectFromProtectedTablePattern           = Pattern.compile(selectFromProtectedTable,          Pattern.CASE_INSENSITIVE);
    private static final Pattern numberOfProtectedSelectsPattern           = Pattern.compile(numberOfProtectedSelects,          Pattern.CASE_INSENSITIVE);
    private static final Pattern numberOfAclSelectsPattern                 = Pattern.compile(numberOfAclSelects      ,          Pattern.CASE_INSENSITIVE);
    /**
     * The mark holds regex metacharacters such as the brackets, so this pattern does not match the
     * literal mark text.
     */
    private static final Pattern numberOfAclCheckPerformedMarksPattern     = Pattern.compile(numberOfAclCheckPerformedMarks,    Pattern.CASE_INSENSITIVE);

    /**
     * Stores the normalized texts of queries already reported; it only grows and is guarded by
     * isRepeatedProblem's lock.
     */
    private Set reportedQueries = new HashSet();

    protected String getStackTrace() {
        try { throw new Exception(); }
        catch (Exception exc) {
            StringBuffer sb = new StringBuffer(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.query.provider.QueryChecker.stackTrace"));
            StackTraceElement[] st = exc.getStackTrace();
            // Skips this method's frame and its caller's frame so the trace starts where the check
            // was requested.
            for (int i = 2; i < st.length; i++) {
                sb.append(getLineSeparator());
                sb.append(st[i]);
            }
            return sb.toString();
        }
    }

    /**
     * Returns true when the query was seen before; otherwise it records the query and returns
     * false.
     */
    protected synchronized boolean isRepeatedProblem(String query) {
        // Erase parameters for comparison.
        query = query.replaceAll("'[^']*'", "");
        if (reportedQueries.contains(query)) {
            return true;
        }
        reportedQueries.add(query);
        return false;
    }

    /**
     * Checks the query for correct security.
     *
     * @param query     SQL query string.
     * @param errorLog  Buffer where the error message is to be put.
     * @return  'true' if the query is featured enough to assure security of accessed tables.
     */
    public boolean isSecured(String query, StringBuffer errorLog) {
        Validator.notEmpty(query, "query");
        log.debug("isSecured(query='" + query + "')");
        Matcher matcher = selectFromProtectedTablePattern.matcher(query);
        if (matcher.find()) {
            matcher = numberOfProtectedSelectsPattern.matcher(query);
            int numberOfProtectedSelects = 0;
            while (matcher.find()) { numberOfProtectedSelects++; }
            log.debug(numberOfProtectedSelects + " protected SELECT(s)");
            matcher = numberOfAclSelectsPattern.matcher(query);
            int numberOfAclSelects = 0;
            while (matcher.find()) { numberOfAclSelects++; }
            log.debug(numberOfAclSelects + " ACL SELECT(s)");
            matcher = numberOfAclCheckPerformedMarksPattern.matcher(query);
            int numberOfAclCheckPerformedMarks = 0;
            while (matcher.find()) { numberOfAclCheckPerformedMarks++; }
            log.debug(numberOfAclCheckPerformedMarks + " special 'ACL check performed' mark(s)");

            // Each protected table use needs one ACL subselect or one check-performed mark; fewer
            // of them means the query is not secured.
            if (numberOfProtectedSelects > numberOfAclSelects + numberOfAclCheckPerformedMarks) {
                // The buffer is cleared even when the report is then suppressed, so the caller
                // gets an empty message.
                if (errorLog != null) errorLog.setLength(0);
                // isRepeatedProblem is only called when repeats are suppressed, and then it also
                // records the query.
                if (repeatedReportsEnabled || !isRepeatedProblem(query)) {
                    if (errorLog != null) {
                        errorLog.append(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.query.provider.QueryChecker.QueryNotContainEnoughAcl", new String[] { query, String.valueOf(numberOfProtectedSelects), String.valueOf(numberOfAclSelects+numberOfAclCheckPerformedMarks) }));
                        if (stackTracePrintEnabled) errorLog.append(getStackTrace());
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the query for correct security.
     *
     * @param query     SQL query string.
     * @return  'true' if the query is featured enough to assure security of accessed tables.
     */
    public boolean isSecured(String query) {
        return isSecured(query, null);
    }

    /**
     * Checks the query for correct security.
     *
     * @param query     SQL query string.
     * @throws RepositoryException if the query isn't secured and exceptionOnErrorEnabled is 'true'.
     */
    public void checkIsSecured(String query) throws RepositoryException {
        if (enabled) {
            StringBuffer errorLog = new StringBuffer();
            if (!isSecured(query, errorLog)) {
                log.error(errorLog);
                // When exceptions are off, an unsecured query is only logged and then runs.
                if (exceptionOnErrorEnabled) throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, errorLog.toString());
            }
        }
    }

    private boolean enabled = true;
    private boolean exceptionOnErrorEnabled = false;
    private boolean stackTracePrintEnabled = true;
    private boolean repeatedReportsEnabled = true;

}
