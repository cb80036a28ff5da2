/*
 * Forwards name, column names and type to one wrapped Index, returning the delegate's values
 * unchanged.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Index;

import java.util.List;

public class IndexWrapper implements Index {

    /**
     * Package-private rather than private, so classes in this package can reach the wrapped index
     * directly.
     */
    final Index delegate;

    public IndexWrapper(Index delegate) {
        this.delegate = delegate;
    }

    public List getColumnNames() {
        return delegate.getColumnNames();
    }

    public String getName() {
        return delegate.getName();
    }

    public int getType() {
        return delegate.getType();
    }
}
