package com.ixretia.platform.search.query.condition;

import java.io.Serializable;

/**
 * Base class for all operation classes.   
 */
public abstract class Operation implements Serializable {

    /**
     * Process object and return string representation of SQL statement. 
     * 
     * @return string representation of SQL statement.
     */
    public abstract String toSqlQuery();
}
