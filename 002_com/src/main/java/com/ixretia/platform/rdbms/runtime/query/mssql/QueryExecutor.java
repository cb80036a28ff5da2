package com.ixretia.platform.rdbms.runtime.query.mssql;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.ParameterSetter;
import com.ixretia.platform.rdbms.runtime.query.QueryExecutorDefault;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Microsoft SQL Server query executor.
 * Non-paged queries are simply executed and paged queries are
 * wrapped in a T-SQL query before execution.
 */
public class QueryExecutor extends QueryExecutorDefault {

    protected Result executeQueryInternal(SingleQuery query) throws SQLException, RdbmsCoreException, IOException, RepositoryException {
        String sql = query.getSqlQuery();
        ParameterSetter parameterSetter = query.getParameterSetter();
        Fetcher feeder = query.getFetcher();
        ArrayList result = new ArrayList();
        // get connection
        ConnectionMonitor conn = getConnection();

        // execution statements
        Statement stmt = null;
        PreparedStatement pstmt = null;
        // number of fetched rows
        int count = 0;

        try {
            Paging paging = query.getPaging();
            // Paging is skipped when no window is requested: a start of 1 or less and a count of
            // -1 or less means "all rows", so the query runs unchanged.
            if (paging == null || (paging.getFirst() <= 1 && paging.getCount() <= -1)) {
                // simple version without rowcount
                ResultSet rs;
                if (parameterSetter == null) {
                    stmt = conn.createStatement();
                    rs = conn.executeQuery(stmt, sql);
                }
                else {
                    pstmt = conn.prepareStatement(sql);
                    parameterSetter.setParameters(pstmt);
                    rs = conn.executeQuery(pstmt);
                }
                while (rs.next()) {
                    Object item = feeder.fetchRow(rs);
                    result.add(item);
                    count++;
                }
                // Without paging every fetched row is returned, so the page size and the total are
                // both the row count and the page starts at row 1.
                return new Result(result, new ListDescription(count, count, 1));
            }
            else {
                // query with rowcount
                int first = paging.getFirst();
                // A start below 1 is clamped to 1, so row numbering stays 1-based.
                if (first < 1) {
                    first = 1;
                }
                int totalCount = paging.getCount();

                // detects ORDER BY clause an put it out of query
                String lowercaseSql = sql.toLowerCase();
                int orderByIndex = lowercaseSql.indexOf("order by");
                if (orderByIndex != -1) {
                    // skip "order by" clauses marked as internal
                    while (lowercaseSql.indexOf("order by/*internal_order_by*/", orderByIndex) == orderByIndex) {
                        orderByIndex = lowercaseSql.indexOf("order by", orderByIndex + 1);
                    }
                }
                String orderByClause = null;
                if (orderByIndex != -1) {
                    // The clause is taken to end at the next unmatched closing bracket, so an ORDER BY
                    // inside a parenthesised part is lifted out up to that bracket and the bracket
                    // stays in the query.
                    int tailIndex = -1;
                    int depth = 0;
                    for (int i = orderByIndex; i < sql.length() && tailIndex == -1; i++) {
                        char c = sql.charAt(i);
                        if (c == '(') {
                            depth++;
                        }
                        else if (c == ')') {
                            if (depth == 0) {
                                tailIndex = i;
                            }
                            else {
                                depth--;
                            }
                        }
                    }
                    if (tailIndex != -1) {
                        orderByClause = sql.substring(orderByIndex, tailIndex);
                        sql = sql.substring(0, orderByIndex) + sql.substring(tailIndex);
                    }
                    else {
                        orderByClause = sql.substring(orderByIndex);
                        sql = sql.substring(0, orderByIndex);
                    }
                }
                // we may need change table alias name in order by clause since it contains "a.table.column" parts
                orderByClause = replaceTableAliases(orderByClause, "A");

                // detects SQL query
                String wrappedSql;
                // simple case first rows
                if (first == 1) {
                    // With a count of 5 this gives "SELECT TOP 5 A.* FROM (...) A" with the lifted
                    // ORDER BY appended.
                    wrappedSql = "SELECT TOP " + totalCount + " A.* FROM (" + sql + ") A " + (orderByClause == null ? "" : orderByClause);
                }
                else {
                    String overClause = orderByClause == null ? "ORDER BY (SELECT NULL)" : orderByClause;
                    if (totalCount != -1) {
                        // With first=11 and count=10, the first 20 rows in the lifted order are
                        // numbered and rows 11 to 20 are kept. When no ORDER BY was found, the rows
                        // are numbered in no particular order.
                        wrappedSql = "SELECT * FROM ( SELECT TOP " + (first + totalCount - 1) + " A.*, ROW_NUMBER() OVER(" + overClause + ") AS ROWNUM" +
                                     " FROM ( " + sql + " ) A " + (orderByClause == null ? "" : orderByClause) +
                                     " ) B" +
                                     " WHERE B.ROWNUM >= " + first;
                    }
                    else {
                        // get all from 'first' constraint
                        wrappedSql = "SELECT * FROM ( SELECT A.*, ROW_NUMBER() OVER(" + overClause + ") AS ROWNUM" +
                                     " FROM ( " + sql + " ) A" +
                                     " ) B" +
                                     " WHERE B.ROWNUM >= " + first;
                    }
                }
                ResultSet rs;
                if (parameterSetter == null) {
                    stmt = conn.createStatement();
                    rs = conn.executeQuery(stmt, wrappedSql);
                }
                else {
                    pstmt = conn.prepareStatement(wrappedSql);
                    parameterSetter.setParameters(pstmt);
                    rs = conn.executeQuery(pstmt);
                }
                while (rs.next()) {
                    Object item = feeder.fetchRow(rs);
                    result.add(item);
                    count++;
                }
                int actualCount;
                // The total is known without a second query when all rows were asked for, or when
                // a short page shows the end. An empty page past row 1 proves nothing, because the
                // start may lie beyond the end.
                if (totalCount == -1 || (count < totalCount && (count != 0 || first == 1))) {
                    // For example, first=11 with 4 rows fetched gives a total of 14.
                    actualCount = first + count - 1;
                }
                else {
                    if (paging.isActualCountOptional()) {
                        actualCount = -1;
                    }
                    else {
                        // The count query uses the SQL with its ORDER BY already removed.
                        actualCount = getActualCount(sql, parameterSetter);
                    }
                }
                return new Result(result, new ListDescription(count, actualCount, first));
            }
        }
        finally {
            // release statement
            close(stmt);
            // Only the statements are closed; the caller still owns the connection.
            close(pstmt);
            // no connection releasing here
        }
    }

    /**
     * Tries to replace table alias name in "order by" clause.
     *
     * @param orderByClause string contains order by clause
     * @param newTableAlias new table alias name
     * @return string the same as input but with replaced table alias names. null if null was set as input.
     */
    private String replaceTableAliases(String orderByClause, String newTableAlias) {
        if (orderByClause == null) {
            // nothing to do
            return null;
        }

        // we suppose delimiters in order by clause as space, tabulator, new line, coma
        StringTokenizer tokenizer = new StringTokenizer(orderByClause, " \t\n,", true);
        StringBuffer result = new StringBuffer();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // we suppose delimiter in from of column name is dot
            int dotIndex = token.indexOf(".");

            // A quoted identifier is copied as it is, even when it contains a dot.
            if (token.length() > 2 && token.startsWith("\"") && token.endsWith("\"")) {
                // delimeter can't be into quoted column name
                dotIndex = -1;
            }

            if (dotIndex != -1) {
                result.append(newTableAlias);
                result.append(".");

                result.append(token.substring(dotIndex + 1));
            }
            else {
                result.append(token);
            }
        }
        return result.toString();
    }

}
