/*
 * Forwards each full text search operation unchanged to a FullTextSearch implementation picked for
 * the current database, adding no logic of its own. The delegate is resolved once in init, so init
 * must run before any search call.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.FTSRequest;
import com.ixretia.platform.rdbms.runtime.FTSResponse;
import com.ixretia.platform.rdbms.runtime.FullTextSearch;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager for full text search. Delegates all calls to the database dependent implementation.
 *
 */
public class FullTextSearchManager extends Handler implements FullTextSearch {

    private static final Log log = LogFactory.getLog(DbAdminManager.class.getName());

    /**
     * Stays null until init runs, so any search call made before init throws NullPointerException.
     */
    private FullTextSearch fullTextSearch = null;

    /**
     * {@inheritDoc}
     */
    public void init() throws RdbmsCoreException {
        super.init();

        // The lookup key is the FullTextSearch interface name, so the factory alone decides which
        // database-specific class serves all three operations.
        fullTextSearch = (FullTextSearch) HandlerFactory.getDatabaseDependentInstance(FullTextSearch.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    public Path[] fulltextSearch(long parentCollectionId, String queryString, SecurityContext securityContext) throws RepositoryException {
        // Results and exceptions from the delegate pass through as they are; this class adds no
        // transaction handling or logging of its own.
        return fullTextSearch.fulltextSearch(parentCollectionId, queryString, securityContext);
    }

    /**
     * {@inheritDoc}
     */
    public String getSearchString(String expression) throws RepositoryException {
        return fullTextSearch.getSearchString(expression);
    }

    /**
     * {@inheritDoc}
     */
    public FTSResponse fulltextSearch(FTSRequest ftsRequest) throws RepositoryException {
        return fullTextSearch.fulltextSearch(ftsRequest);
    }
}
