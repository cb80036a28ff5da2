package com.ixretia.platform.search.convert;

/**
 * A query result converter is used by repository iterators
 * for transforming objects from the rdbms-specific object layer that is returned
 * by a single query executor, into the object layer used by the repository itself.
 *
 */
public interface QueryResultConverter {

    /**
     * Transforms the returned object from a database level to another object that will be passed
     * for further use.
     *
     * @param rdbmsResult the original result object, as it was returned by the single query
     * @return the transformed object, to be returned by the result iterator
     */
    public Object transformResult(Object rdbmsResult);


}
