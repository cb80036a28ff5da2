/*
 * Holds SQL text fetched by name from a QueryProvider bean, which is looked up in the application
 * context whenever an instance is created. setSqlQuery loads the named query, with or without
 * bindings, and turns a RepositoryException into a RuntimeException. setParameter and replace then
 * rewrite the current text through the provider, each call working on the result of the previous
 * one, so they act on whatever query text was set last. toString returns the current SQL.
 */
package com.ixretia.platform.rdbms.runtime.query;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.provider.QueryProvider;

import java.util.Properties;

public class ProviderQuery extends SingleQuery {

    QueryProvider queryProvider = (QueryProvider) ApplicationContextHelper.getBean("queryProvider");

    public void setSqlQuery(String queryName) {
        try {
            sqlQuery = queryProvider.getQuery(queryName);
        } catch (RepositoryException e) {
          throw new RuntimeException(e);
        }
    }

    public void setSqlQuery(String queryName, Properties bindings) {
        try {
            sqlQuery = queryProvider.getQuery(queryName, bindings);
        } catch (RepositoryException e) {
          throw new RuntimeException(e);
        }
    }

    
    public void setParameter(String name, String value) {
        sqlQuery = queryProvider.replaceParameter(sqlQuery, name, value);
    }

    public void setParameter(String name, long value) {
        sqlQuery = queryProvider.replaceParameter(sqlQuery, name, value);
    }

    public void setParameter(String name, int value) {
        sqlQuery = queryProvider.replaceParameter(sqlQuery, name, value);
    }

    public void replace(String name, String value) {
        sqlQuery = queryProvider.replace(sqlQuery, name, value);
    }

    public String toString() {
        return sqlQuery;
    }


}
