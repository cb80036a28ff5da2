/*
 * Runs an SQL query against Oracle and turns each row into an object through the query's fetcher.
 * A query with no page limits runs unchanged; a paged query is wrapped in ROWNUM subqueries. The
 * rows come back with a ListDescription holding the fetched count, the total row count and the
 * first row index. When the page is full, the total comes from getActualCount on the unwrapped
 * SQL, unless the paging marks it optional. Statements are closed in the finally block, but the
 * connection from getConnection stays open here.
 */
package com.ixretia.platform.rdbms.runtime.query.oracle;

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
            // The unpaged path is taken when there is no paging, or when the page starts at row 1
            // or earlier and has no limit (count -1 or lower). The total then simply equals the
            // number of rows fetched.
            if (paging == null || (paging.getFirst() <= 1 && paging.getCount() <= -1)) {
                // simple version without rowcount
                ResultSet rs;
                // With no parameter setter a plain Statement runs the text. Otherwise a
                // PreparedStatement is created and its parameters are bound before execution.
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
                return new Result(result, new ListDescription(count, count, 1));
            }
            else {
                // query with rowcount
                int first = paging.getFirst();
                // A start below 1 is clamped, so a page starting at 0 behaves as a page starting
                // at row 1.
                if (first < 1) {
                    first = 1;
                }
                int totalCount = paging.getCount();

                // detects SQL query
                String wrappedSql;
                // simple case first rows
                if (first == 1) {
                    // Here totalCount is at least 0, because a page at row 1 with no limit took
                    // the unpaged path. For example, count 10 keeps rows with ROWNUM 1 to 10.
                    wrappedSql = "SELECT /*+ FIRST_ROWS(" + totalCount + ") */ * FROM (" + sql + ") WHERE ROWNUM <= " + totalCount;
                }
                else {
                    if (totalCount != -1) {
                        // With first=11 and count=10, the inner query numbers rows while ROWNUM <
                        // 21, giving rows 1 to 20 as rnum. The outer filter rnum >= 11 then keeps
                        // rows 11 to 20.
                        wrappedSql = "SELECT * FROM ( SELECT /*+ FIRST_ROWS(" + (first + totalCount) + ") */ A.*, ROWNUM rnum" +
                                     " FROM ( " + sql + " ) A" +
                                     " WHERE ROWNUM < " + (first + totalCount) +
                                     " )" +
                                     " WHERE rnum  >= " + first;
                    }
                    else {
                        // A count of -1 means no upper limit, so every row from 'first' onwards is
                        // returned.
                        wrappedSql = "SELECT * FROM ( SELECT A.*, ROWNUM rnum" +
                                     " FROM ( " + sql + " ) A" +
                                     " )" +
                                     " WHERE rnum  >= " + first;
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
                // The total is known without another query when there is no limit, or when a
                // non-empty page comes back short. For example, first=11 and count=10 with 4 rows
                // fetched gives 11+4-1=14. An empty page past row 1, or a full page, leaves the
                // total unknown.
                if (totalCount == -1 || (count < totalCount && (count != 0 || first == 1))) {
                    actualCount = first + count - 1;
                }
                else {
                    // The value -1 tells callers that the total was not computed.
                    if (paging.isActualCountOptional()) {
                        actualCount = -1;
                    }
                    else {
                        // The count runs on the original unwrapped SQL, with the same parameter
                        // setter.
                        actualCount = getActualCount(sql, parameterSetter);
                    }
                }
                return new Result(result, new ListDescription(count, actualCount, first));
            }
        }
        finally {
            // release statement
            close(stmt);
            // Only one of the two statements was created; the other is still null when closed.
            close(pstmt);
            // no connection releasing here
        }
    }


}
