package com.ixretia.platform.search;

import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Iterator;

/**
 * Base for iterators over paged database results. Subclasses supply hasNext and next, and either
 * fill listDescription or override getListDescription.
 */
public abstract class RdbmsResultIterator implements Iterator {

    /**
     * Actual result page description
     */
    protected ListDescription listDescription;

    public RdbmsResultIterator() {

    }

    /**
     * Method getListDescription.
     * 
     * @return the description of actual response
     */
    public ListDescription getListDescription() {
        // Null until a subclass sets it.
        return listDescription;
    }

    /**
     * Not supported; always throws UnsupportedOperationException.
     */
    public void remove() {
        throw new UnsupportedOperationException(RepositoryBundle.getString(
            "com.ixretia.platform.search.RdbmsResultIterator.notSupportedRemoveOperator"));
    }

}
