/*
 * Passes each insert, update and delete call, with its arguments unchanged, to the RdbDriver given
 * to the constructor and adds no behavior of its own; a subclass can override single operations
 * while the rest still reach the delegate.
 */
package com.ixretia.platform.rdbms.runtime.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

/**
 * This wrapper redirects all DB calls to a delegate driver.
 */
public class RdbDriverWrapper implements RdbDriver {
    /**
     * Set only by the constructor, and every method forwards to it.
     */
    private RdbDriver delegate;

    public RdbDriverWrapper(RdbDriver delegate) {
        this.delegate = delegate;
    }

    public void insertData(String tableName, Object[] data, String[] columns, Datatype[] types) throws RepositoryException {
        delegate.insertData(tableName, data, columns, types);
    }

    public void updateData(String tableName, int matchColumn, Object[] data, String[] columns, Datatype[] types) throws RepositoryException {
        delegate.updateData(tableName, matchColumn, data, columns, types);
    }

    public void deleteData(TableNode table, long id) throws RepositoryException {
        delegate.deleteData(table, id);
    }
}
