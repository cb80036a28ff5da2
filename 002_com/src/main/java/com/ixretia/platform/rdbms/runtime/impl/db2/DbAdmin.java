/*
 * Reports that full-text index manipulation is unsupported for DB2. Each of the three index
 * operations fails at once with a RepositoryException carrying FULLTEXT_ERROR and a localized
 * message from RdbmsBundle.
 */
package com.ixretia.platform.rdbms.runtime.impl.db2;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.DbAdminDefault;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

/**
 * DbAdmininstrator for DB2.
 * The fulltext search index cannot be created, synchronized or dropped from here; it has to be done manually.
 */
public class DbAdmin extends DbAdminDefault implements com.ixretia.platform.xmldb.DbAdmin {

    /**
     * Returning false lets callers check in advance, since each index operation below always
     * throws.
     */
    public boolean isIndexManipulationSupported() {
        return false;
    }

    public void createFulltextSearchIndex() throws RepositoryException {
        // No database work or transaction is started before the exception is raised.
        throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
                RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.db2.DbAdmin.indexMustCreatedManually"));
    }

    public void synchronizeFulltextSearchIndex() throws RepositoryException {
        throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
                RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.db2.DbAdmin.indexSynchronizationMustDoneManually"));
    }

    public void dropFulltextSearchIndex() throws RepositoryException {
        throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
                RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.db2.DbAdmin.indexMustDroppedManually"));
    }
}
