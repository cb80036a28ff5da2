/*
 * Runs SQL updates and selects inside transactions opened by the inherited Handler helpers. Each
 * SQLException, IOException and RdbmsCoreException becomes a RepositoryException with
 * INTERNAL_SERVER_ERROR. executeUpdate opens a read-write unit, commits on success and rolls back
 * otherwise. executeQuery opens a read-only unit and ends it in finally. Selects without paging
 * read every row; paged selects use a scrollable cursor, and when rows remain past the page,
 * getActualCount runs a second COUNT(*) query over the same SQL with its ORDER BY clauses
 * stripped. Subclasses override executeQueryInternal to page in a database-specific way.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.provider.QueryChecker;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryExecutorDefault extends Handler implements QueryExecutor {
    private static final Log log = LogFactory.getLog(QueryExecutorDefault.class.getName());

    /**
     * The queryChecker bean is looked up only when this holder class is first initialised, which
     * happens on the first non-system executeQuery, not when QueryExecutorDefault loads.
     */
    protected static class QueryCheckerHolder {
        public static QueryChecker queryChecker;

        static {
            queryChecker = (QueryChecker) ApplicationContextHelper.getBean("queryChecker");
        }
    }

    /**
     * Executes update statement against the DB.
     *
     * @param update sql statement
     * @return number of affected rows
     * @throws RepositoryException if a database error occurs
     */
    public int executeUpdate(String update) throws RepositoryException {
        Validator.notNull(update, "update");

        long t1 = System.currentTimeMillis();

        // Set only after commit returns, so any failure before that point, including an unchecked
        // exception or a failed commit, leaves it false and triggers the rollback below.
        boolean ok = false;

        try {
            beginReadWrite();
            int result = executeUpdateInternal(update);
            long t2 = System.currentTimeMillis();
            log.debug("QueryHandler.executeUpdate() ... TIME=" + (t2 - t1));

            commit();
            ok = true;
            return result;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            // A failing rollback is only logged, so it never replaces the exception that is
            // already propagating.
            try {
                if (!ok) {
                    rollback();
                }
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
    }

    protected int executeUpdateInternal(String update) throws SQLException, RdbmsCoreException {
        ConnectionMonitor connection = getConnection();
        return connection.executeUpdate(update);
    }

    /**
     * Executes select statement against the DB, fetches output attributes using the specified <code>Fetcher</code>.
     *
     * @param query   sql statement
     * @param systemCall is call of SystemRepository
     * @return result object with data list and list description
     * @throws RepositoryException if a database error occurs
     */
    public Result executeQuery(SingleQuery query, boolean systemCall) throws RepositoryException {
        Validator.notNull(query, "query");
        Validator.notNull(query.getSqlQuery(), "query.sql");
        Validator.notNull(query.getFetcher(), "query.fetcher");

        long t1 = System.currentTimeMillis();

        Result result = null;

        // System calls skip the security check. For other calls the check runs before
        // beginReadOnly, so a rejected query never opens a read-only unit.
        if(!systemCall) {
            QueryCheckerHolder.queryChecker.checkIsSecured(query.getSqlQuery());
        }

        try {
            beginReadOnly();
            result = executeQueryInternal(query);
            long t2 = System.currentTimeMillis();
            log.debug("QueryHandler.executeQuery() ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // Runs on success and failure alike and closes the read-only unit opened above.
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    protected com.ixretia.platform.rdbms.runtime.query.Result executeQueryInternal(SingleQuery query) throws SQLException, RdbmsCoreException, IOException, RepositoryException {
        String sql = query.getSqlQuery();
        Fetcher feeder = query.getFetcher();
        ParameterSetter parameterSetter = query.getParameterSetter();

        ArrayList result = new ArrayList();

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int count = 0;
        try {
            Paging paging = query.getPaging();
            if (paging != null) {
                int first = paging.getFirst();
                // ResultSet.absolute counts rows from 1, so a start of 0 or below is treated as
                // the first row.
                if (first < 1) {
                    first = 1;
                }
                int totalCount = paging.getCount();

                if (parameterSetter == null) {
                    stmt = conn.createScrollableStatement();
                    resultSet = conn.executeQuery(stmt, sql);
                } else {
                    pstmt = conn.prepareScrollableStatement(sql);
                    parameterSetter.setParameters(pstmt);
                    resultSet = conn.executeQuery(pstmt);
                }

                // absolute returns false when first lies past the last row. The empty result then
                // still reports the real total from getActualCount, with 0 as its first and third
                // arguments.
                boolean hasNext = resultSet.absolute(first);

                if (!hasNext) {
                    return new com.ixretia.platform.rdbms.runtime.query.Result(result, new ListDescription(0, getActualCount(sql, parameterSetter), 0));
                }

                // A count of -1 means no page size limit. Otherwise reading stops after totalCount
                // rows, and hasNext stays true if the cursor still had a row.
                for (; hasNext && (totalCount == -1 || totalCount > count);) {
                    Object item = feeder.fetchRow(resultSet);
                    result.add(item);
                    count++;
                    hasNext = resultSet.next();
                }

                int actualCount;
                // A second query is needed only when rows remain beyond the page; otherwise the
                // total is already known. For example, with first 11, page size 10 and 15 rows,
                // rows 11 to 15 are read, count is 5, and actualCount is 11 + 5 - 1 = 15.
                if (hasNext) {
                    actualCount = getActualCount(sql, parameterSetter);
                } else {
                    actualCount = first + count - 1;
                }

                return new com.ixretia.platform.rdbms.runtime.query.Result(result, new ListDescription(count, actualCount, first));
            } else {
                // Without paging, the whole result is read with a forward-only statement, and the
                // total equals the number of rows fetched.
                if (parameterSetter == null) {
                    stmt = conn.createStatement();
                    resultSet = conn.executeQuery(stmt, sql);
                } else {
                    pstmt = conn.prepareStatement(sql);
                    parameterSetter.setParameters(pstmt);
                    resultSet = conn.executeQuery(pstmt);
                }
                while (resultSet.next()) {
                    Object item = feeder.fetchRow(resultSet);
                    result.add(item);
                    count++;
                }
                return new com.ixretia.platform.rdbms.runtime.query.Result(result, new ListDescription(count, count, 1));
            }
        } finally {
            // Both statements are passed to close whichever branch ran; the one that was not
            // created is still null.
            close(stmt);
            close(pstmt);
        }
    }

    /**
     * Counts all rows the query would return by wrapping it as SELECT COUNT(*) FROM (sql) A and
     * binding the same parameters.
     */
    protected int getActualCount(String sql, ParameterSetter parameterSetter) throws SQLException, RdbmsCoreException, IOException, RepositoryException {

        int index = 0;

        /*
        remove order by substring from sql. maybe they could be subquery in sub select - order by cannot be in subselect if
        subselect have not be limited
        */
        while ((index = sql.toLowerCase().indexOf("order by", index)) > 0) {
            if (sql.toLowerCase().indexOf("order by/*internal_order_by*/", index) == index) {
                index++;
                continue;
            }

            String sql2 = sql.substring(0, index);

            // From the ORDER BY onward, characters are dropped until a closing parenthesis with no
            // matching opening one, which marks the end of the enclosing subselect. That
            // parenthesis and everything after it are kept.
            int parens = 0;
            int len = sql.length();
            for (; index < len; index++) {
                char c = sql.charAt(index);

                if (c == '(') {
                    parens++;
                } else if (c == ')') {
                    parens--;
                }

                if (parens < 0) {
                    sql2 += sql.substring(index);
                    break;
                }
            }

            // Example: 'SELECT a FROM t ORDER BY a' has no unmatched ')', so the scan reaches the
            // end and sql becomes 'SELECT a FROM t '. The next search starts past the new length
            // and finds nothing.
            sql = sql2;

        }


        ConnectionMonitor conn = getConnection();

        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet;

        try {
            if (parameterSetter == null) {
                stmt = conn.createStatement();
                resultSet = conn.executeQuery(stmt, "SELECT COUNT(*) FROM (" + sql + ") A");
            } else {
                pstmt = conn.prepareStatement("SELECT COUNT(*) FROM (" + sql + ") A");
                parameterSetter.setParameters(pstmt);
                resultSet = conn.executeQuery(pstmt);
            }

            // A COUNT(*) query normally returns one row; if it returns none, 0 is returned.
            if (!resultSet.next()) {
                return 0;
            }

            return resultSet.getInt(1);
        } finally {
            close(stmt);
            close(pstmt);
        }
    }
}
