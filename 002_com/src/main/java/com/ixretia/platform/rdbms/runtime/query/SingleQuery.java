/*
 * Carries the inputs of one select for the query executors: the SQL text, an optional Paging, the
 * Fetcher that maps each row, and an optional ParameterSetter.
 */
package com.ixretia.platform.rdbms.runtime.query;

public class SingleQuery {
    protected String sqlQuery;
    protected Paging paging;
    protected Fetcher fetcher;
    protected ParameterSetter parameterSetter;

    public SingleQuery() {
    }

    /**
     * Without a ParameterSetter, the executors run the SQL as a plain statement rather than a
     * prepared one.
     */
    public SingleQuery(String sqlQuery, Paging paging, Fetcher fetcher) {
        this.sqlQuery = sqlQuery;
        this.paging = paging;
        this.fetcher = fetcher;
    }

    /**
     * A null Paging makes the executors read every row.
     */
    public SingleQuery(String sqlQuery, ParameterSetter parameterSetter, Paging paging, Fetcher fetcher) {
        this.sqlQuery = sqlQuery;
        this.parameterSetter = parameterSetter;
        this.paging = paging;
        this.fetcher = fetcher;
    }


    public String getSqlQuery() {
        return sqlQuery;
    }

    public void setSqlQuery(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public Fetcher getFetcher() {
        return fetcher;
    }

    public void setFetcher(Fetcher fetcher) {
        this.fetcher = fetcher;
    }

    public ParameterSetter getParameterSetter() {
        return parameterSetter;
    }

    public void setParameterSetter(ParameterSetter parameterSetter) {
        this.parameterSetter = parameterSetter;
    }
}
