/*
 * Handles selects for DB2 by putting the paging into the SQL instead of scrolling a cursor. The
 * query is wrapped with FETCH FIRST and, for later pages, a ROWNUMBER() window, then read
 * forward-only. Transactions, the security check and the COUNT(*) totals come from
 * QueryExecutorDefault.
 */
package com.ixretia.platform.rdbms.runtime.query.db2;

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
    @Override
    protected Result executeQueryInternal(SingleQuery query) throws SQLException, RdbmsCoreException, IOException, RepositoryException {
        String sql = query.getSqlQuery();
        ParameterSetter parameterSetter = query.getParameterSetter();
        Fetcher feeder = query.getFetcher();

        ArrayList result = new ArrayList();

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int count = 0;
        try {
            Paging paging = query.getPaging();
            // Paging with first at most 1 and count -1 asks for everything, so it takes the plain
            // branch below.
            if (paging != null && (paging.getFirst() > 1 || paging.getCount() > -1)) {
                int first = paging.getFirst();
                if (first < 1) {
                    first = 1;
                }
                int totalCount = paging.getCount();

                // paging is done in SQL: FETCH FIRST for the first page, ROWNUMBER() window otherwise
                String wrappedSql = null;
                // On the first page totalCount is never -1 here, because when first is not above 1
                // the condition above requires count to be above -1.
                if (first == 1) {
                    wrappedSql = sql + " FETCH FIRST " + totalCount + " ROWS ONLY";
                } else {
                    // Example: first 21 and count 10 make the inner query fetch 30 rows and keep
                    // rnum 21 to 30. rnum comes after A.*, so the original column indexes that the
                    // Fetcher reads stay the same.
                    if (totalCount != -1) {
                        wrappedSql = "SELECT * FROM ( SELECT A.*, ROWNUMBER() OVER() AS rnum FROM ( "
                                + sql + " FETCH FIRST " + (first + totalCount - 1) + " ROWS ONLY" + " ) A ) B WHERE rnum >= " + first;
                    } else {
                        wrappedSql = "SELECT * FROM ( SELECT A.*, ROWNUMBER() OVER() AS rnum FROM ( " + sql + " ) A ) B WHERE rnum >= " + first;
                    }
                }
                if (parameterSetter == null) {
                    stmt = conn.createStatement();
                    resultSet = conn.executeQuery(stmt, wrappedSql);
                } else {
                    pstmt = conn.prepareStatement(wrappedSql);
                    parameterSetter.setParameters(pstmt);
                    resultSet = conn.executeQuery(pstmt);
                }

                while (resultSet.next()) {
                    Object item = feeder.fetchRow(resultSet);
                    result.add(item);
                    count++;
                }

                int actualCount;
                // The total is known when there is no page limit, or when a short page was read
                // and it is either non-empty or the first page. For example, first 21, count 10
                // and 4 rows give 24. An empty later page or a full page leaves the total unknown.
                if ((totalCount == -1) || (count < totalCount && (count != 0 || first == 1))) {
                    actualCount = first + count - 1;
                } else {
                    // Callers that set isActualCountOptional get -1 instead of running the extra
                    // COUNT(*) query.
                    if (paging.isActualCountOptional()) {
                        actualCount = -1;
                    } else {
                        actualCount = getActualCount(sql, parameterSetter);
                    }
                }
                return new com.ixretia.platform.rdbms.runtime.query.Result(result, new ListDescription(count, actualCount, first));
            } else {
                // With no paging, or unbounded paging from the first row, every row is read and
                // the total is the number of rows read.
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
            close(stmt);
            close(pstmt);
        }
    }
}
