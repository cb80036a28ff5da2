/*
 * Checked repository exception for failed SQL queries; each constructor passes the SQLQUERY_ERROR
 * code to RepositoryException, together with a description, a cause, or both.
 */
package com.ixretia.platform.search;

import com.ixretia.platform.RepositoryException;

public class SqlQueryException extends RepositoryException {    

    public SqlQueryException(String description) {
        super(SQLQUERY_ERROR, description);        
    }

    public SqlQueryException(String description, Throwable cause) {
        super(SQLQUERY_ERROR, description, cause);        
    }

    public SqlQueryException(Throwable cause) {
        super(SQLQUERY_ERROR, cause);
    }
}
