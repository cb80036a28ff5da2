package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Query handler.
 */
public class QueryHandler extends Handler implements DbConstants {

    private static final Log log = LogFactory.getLog(QueryHandler.class.getName());
    /**
     * Chosen once per class load for the current database. If the lookup fails, only an error is
     * logged, and every later call will fail on the null executor.
     */
    private static QueryExecutor executor;

    static {
        try {
            executor = (QueryExecutor) HandlerFactory.getDatabaseDependentInstance(QueryExecutor.class.getName());
        } catch (RdbmsCoreException e) {
            log.error(e);
        }
    }

    /**
     * Executes select statement against the DB, fetches output attributes using the specified <code>Fetcher</code>.
     * <b>Note</b> that method is <i>static</i>, just making convenience from internal handler instance.
     *
     * @param query select sql query
     * @return result object with data list and list description
     * @throws RepositoryException if a database error has occurred
     */
    public static Result executeQueryStatic(SingleQuery query) throws RepositoryException {
        return executor.executeQuery(query, false);
    }

    /**
     * Executes select statement against the DB, fetches output attributes using the specified <code>Fetcher</code>.
     * <b>Note</b> that method is <i>static</i>, just making convenience from internal handler instance.
     *
     * @param query   select sql query
     * @param isSystemCall   is call from SysRepository call
     * @return result object with data list and list description
     * @throws RepositoryException if a database error has occurred
     */
    public static Result executeQueryStatic(SingleQuery query, boolean isSystemCall) throws RepositoryException {
        return executor.executeQuery(query, isSystemCall);
    }

    /**
     * Executes update statement against the DB.
     * <b>Note</b> that method is <i>static</i>, just making convenience from internal handler instance.
     *
     * @param update sql statement
     * @return number of affected rows
     * @throws RepositoryException if a database error has occurred
     */
    public static int executeUpdateStatic(String update) throws RepositoryException {
        return executor.executeUpdate(update);
    }

    /**
     * Executes update statement against the DB.
     *
     * @param update sql statement
     * @return number of affected rows
     * @throws RepositoryException if a database error has occurred
     */
    public int executeUpdate(String update) throws RepositoryException {
        return executor.executeUpdate(update);
    }

    /**
     * Executes select statement against the DB, fetches output attributes using the specified <code>Fetcher</code>.
     *
     * @param query select sql query
     * @return result object with data list and list description
     * @throws RepositoryException if a database error has occurred
     */
    public Result executeQuery(SingleQuery query) throws RepositoryException {
        // Not a system call, so the security check applies.
        return executor.executeQuery(query, false);
    }

    /**
     * Executes select statement against the DB, fetches output attributes using the specified <code>Fetcher</code>.
     *
     * @param query   select sql query
     * @param isSystemCall   is call from SysRepository call
     * @return result object with data list and list description
     * @throws RepositoryException if a database error has occurred
     */
    public Result executeQuery(SingleQuery query, boolean isSystemCall) throws RepositoryException {
        return executor.executeQuery(query, isSystemCall);
    }
}
