package com.ixretia.platform.rdbms.runtime.query.provider;

import com.ixretia.platform.RepositoryException;

import java.util.Properties;

/**
 * Provider of SQL queries.
 */
public interface QueryProvider {

    /**
     * Query prarameters are prefixed by this symbol.
     * For example: "SELECT r.* FROM l_resource r WHERE r.o_id = :oID".
     */
    String PARAMATER_MARKER = ":";

    /**
     * Returns a query by its name.
     *
     * @param queryName         Query name.
     * @return                  SQL query string.
     */
    String getQuery(String queryName) throws RepositoryException;

    /**
     * Returns a query by its name and substitutes parameters.
     *
     * @param queryName         Query name.
     * @param queryParameters   List of substitutions.
     * @return                  SQL query string.
     */
    String getQuery(String queryName, Properties queryParameters) throws RepositoryException;

    /**
     * Replaces a parameter with a quoted string value.
     * Note - it performs regular-expression replacement.
     */
    String replaceParameter(String sqlQuery, String name, String value);

    /**
     * Replaces a parameter with a long value.
     * Note - it performs regular-expression replacement.
     */
    String replaceParameter(String sqlQuery, String name, long value);

    /**
     * Replaces a parameter with an int value.
     * Note - it performs regular-expression replacement.
     */
    String replaceParameter(String sqlQuery, String name, int value);

    /**
     * Replaces a parameter with a string value, but doesn't add quotes around the value.
     * Note - it performs regular-expression replacement.
     */
    String replace(String sqlQuery, String name, String value);

}
