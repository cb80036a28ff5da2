package com.ixretia.platform.search.query.condition;

import java.io.Serializable;

/**
 * Base class for all operator classes.  
 */
public abstract class Operator implements Serializable {

    /**
     * Process object and return string representation of SQL statement. 
     * Operators are used for generating 'AND' or 'OR' between two SQL statement conditions.  
     * 
     * @return string representation of SQL statement.
     */
    public abstract String toSqlQuery();
    
}
