/*
 * Fetches the rows that belong to an index report by running a provider query named by an SQL
 * resource, bound to the report path. Each row has four string columns, and the list of rows from
 * the query result is returned as is.
 */
package com.ixretia.platform.report;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.ListFetcher;
import com.ixretia.platform.rdbms.runtime.query.ProviderQuery;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportEventHandlerDAO {
    private static final Log log = LogFactory.getLog(ReportEventHandlerDAO.class);

    public static final String REPORT_EVENT_HANDLER_GET_INDEX_REPORT_INFO_SQL = "ReportEventHandlerGetIndexReportInfo.sql";

    public List getSubReports(String indexReportPath) throws RepositoryException {
        log.debug("ReportEventHandlerDAO.getSubReports");

        ProviderQuery query = new ProviderQuery();
        // Names the SQL resource to run rather than holding the SQL text itself.
        query.setSqlQuery(REPORT_EVENT_HANDLER_GET_INDEX_REPORT_INFO_SQL);

        query.setParameter("indexReportPath", indexReportPath);

        // Each row is read as four String columns, in query order.
        query.setFetcher(new ListFetcher(new Class[]{String.class, String.class, String.class, String.class}));
        Result result = QueryHandler.executeQueryStatic(query, true);

        return result.getData();
    }

}
