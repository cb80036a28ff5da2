package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;

public interface QueryExecutor {

    /**
     * When systemCall is true (a call of the system repository), the query security check is
     * skipped. Whether the total count may be left uncounted is set on the query's paging.
     */
    Result executeQuery(SingleQuery queryWrapper, boolean systemCall) throws RepositoryException;

    int executeUpdate(String updateSql) throws RepositoryException;
}
