package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Interface providing methods for settting parameters for prepared statement
 *
 */
public interface ParameterSetter  {
    /*
     * Prepares prepared statement for classes implementing this interface.
     */
    public void setParameters(PreparedStatement pstmt) throws SQLException, IOException, RepositoryException;
}
