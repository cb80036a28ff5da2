package com.ixretia.platform.search;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.search.convert.QueryResultConverter;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SqlQueryResultIterator. This iterator is used to iterate over results of
 * <code>SingleQuery</code> query execution.
 */
public class SqlQueryResultIterator extends RdbmsResultIterator {

    private static final Log log = LogFactory.getLog(SqlQueryResultIterator.class);

    private Result result;

    private Iterator resultIterator;

    /**
     * The optional converter. If it exists, then results will be transformed
     */
    private QueryResultConverter converter;

    private SingleQuery query;

    /**
     * Constructor
     * 
     * @param singleQuery
     *            the singleQuery which will be executed to obtain the results.
     * @param converter
     *            optional converter which will transform results. Null if not
     *            used.
     */
    public SqlQueryResultIterator(SingleQuery singleQuery, QueryResultConverter converter) throws RepositoryException {
        super();

        this.converter = converter;
        this.query = singleQuery;

        //This is the core part of the query service.
        //Execute the query and initiate the iterator over the results.
        // And send any errors to the log

        try {
            // The query runs as soon as the iterator is built, so construction costs a database
            // round trip. On failure the exception and the SQL are logged, and the same exception
            // is rethrown.
            result = QueryHandler.executeQuery(singleQuery, false);
            resultIterator = result.getData().iterator();
        } catch (RepositoryException e) {
            //Log the exception and the query
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.SqlQueryResultIterator.errorExecutingQuery", new String[]{e.toString(), singleQuery.getSqlQuery()}));
            throw e;

        }

    }

    /**
     * @see com.ixretia.platform.search.RdbmsResultIterator#getListDescription()
     */
    public ListDescription getListDescription() {
        // Reads from the executed result rather than the inherited field, which this class never
        // sets.
        return result.getListDescription();
    }

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // if the underlying iterator exists, ask it. 
        // Otherwise there are no more results
        return (resultIterator != null ? resultIterator.hasNext() : false);
    }

    /**
     * @see java.util.Iterator#next()
     */
    public Object next() {
        // Returns null once the results are exhausted rather than throwing, so a caller that skips
        // hasNext cannot tell a null element from the end.
        if (hasNext()) {
            Object nextElement = resultIterator.next();

            // Each element is converted only when it is read, not when the query runs.
            if (converter == null) {
                //if no converter present, return the original object
                return nextElement;
            }

            //use the converter to transform the result
            return converter.transformResult(nextElement);
        } else
            return null;
    }

}
