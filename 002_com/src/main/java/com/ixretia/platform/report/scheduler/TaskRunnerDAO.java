/*
 * Runs three named SQL resources against the task executes records, keyed by task path: mark a
 * task as executing, count its rows, and remove them. Each method builds a fresh ProviderQuery,
 * names the SQL resource and binds "taskId", plus "clusterNodeId" when marking. The update methods
 * return the int that QueryHandler reports for the update.
 */
package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.LongFetcher;
import com.ixretia.platform.rdbms.runtime.query.ProviderQuery;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;

public class TaskRunnerDAO {

  private static final String SQL_TASK_RUNNER_MARK_TASK_EXECUTING = "TaskRunnerMarkTaskExecuting.sql";
  private static final String SQL_TASK_RUNNER_GET_EXECUTES_ID_COUNT = "TaskRunnerGetExecutesIdCount.sql";
  private static final String SQL_TASK_RUNNER_REMOVE_TASK = "TaskRunnerRemoveTask.sql";

  public int markTaskExecuting(String taskPath, String clusterNodeId) throws RepositoryException {
    ProviderQuery query = new ProviderQuery();
    query.setSqlQuery(SQL_TASK_RUNNER_MARK_TASK_EXECUTING);
    query.setParameter("taskId", taskPath);
    query.setParameter("clusterNodeId", clusterNodeId);

    return QueryHandler.executeUpdateStatic(query.getSqlQuery());
  }


  public int getExecutesIdCount(String taskPath) throws RepositoryException {
    ProviderQuery query = new ProviderQuery();
    query.setSqlQuery(SQL_TASK_RUNNER_GET_EXECUTES_ID_COUNT);
    query.setParameter("taskId", taskPath);

    // LongFetcher makes each result row a Long, which the cast below relies on.
    query.setFetcher(LongFetcher.INSTANCE);
    Result result = QueryHandler.executeQueryStatic(query, true);
    // Takes only the first row, so the query must return exactly one count row; an empty result
    // would fail here. The count is then narrowed to an int.
    Long rowCount = (Long) result.getData().get(0);
    return rowCount.intValue();
  }


  public int removeTask(String taskPath) throws RepositoryException {
    ProviderQuery query = new ProviderQuery();
    query.setSqlQuery(SQL_TASK_RUNNER_REMOVE_TASK);
    query.setParameter("taskId", taskPath);

    return QueryHandler.executeUpdateStatic(query.getSqlQuery());
  }
}
