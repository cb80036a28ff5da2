package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;

public interface QueryExecutor {

    /**
     * When actualCountOptional is true, the total count of matching items may be left uncounted.
     */
    Result executeQuery(SingleQuery queryWrapper, boolean actualCountOptional) throws RepositoryException;

    int executeUpdate(String updateSql) throws RepositoryException;
}
