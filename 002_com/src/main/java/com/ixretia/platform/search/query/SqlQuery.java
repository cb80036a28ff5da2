package com.ixretia.platform.search.query;

import com.ixretia.platform.rdbms.runtime.query.MetaFetcher;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Basic traits of objects responsible for converting information
 * about RX data to DB query
 */
public abstract class SqlQuery implements Serializable {

    /**
     * The resulting single query.
     * The SqlQuery user should alter this, then execute and use the results
     */
    protected SingleQuery singleQuery;

    /**
     * Converts the query to SQL string
     *
     * @return the SQL string of the query
     */
    public abstract String toSqlQuery();


    /**
     * The flag is ignored here; subclasses that support ordering choices must override this.
     */
    public String toSqlQuery(boolean defaultOrderBy) {
        return toSqlQuery();
    }

    public String toXML() {
        // Always throws; XML conversion is not supported by this class.
        throw new RuntimeException("Should never be called");
    }

    public static SqlQuery fromXml(Element elem) {
        throw new RuntimeException("Should never be called");
    }


    /**
     * Converts the query  and sets it to the singlequery object
     * intended to be used by the single query
     */
    public void setSqlToSingleQuery() {
        // singleQuery must be set first, because it is dereferenced here.
        singleQuery.setSqlQuery(toSqlQuery());
    }


    /**
     * Sets the SQL to the single query and fills in a default fetcher and paging when missing.
     */
    public void prepareAllDdSingleQuery() {
        // The SQL is always replaced, but an existing fetcher or paging is kept; defaults only
        // fill in what is missing.
        singleQuery.setSqlQuery(toSqlQuery());

        if (singleQuery.getFetcher() == null)
            singleQuery.setFetcher(MetaFetcher.INSTANCE);

        if (singleQuery.getPaging() == null)
            singleQuery.setPaging(new Paging(0, -1));
    }


    /**
     * Returns the single query.
     *
     * @return SingleQuery
     */
    public SingleQuery getSingleQuery() {
        return singleQuery;
    }

    /**
     * Sets the single query.
     *
     * @param singleQuery the single query to set
     */
    public void setSingleQuery(SingleQuery singleQuery) {
        this.singleQuery = singleQuery;
    }

}
