/*
 * Declares full-text search over one collection id, which returns matching Paths, or from an
 * FTSRequest, which returns an FTSResponse, plus getSearchString, which maps a string to another.
 */
package com.ixretia.platform.rdbms.runtime;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;

public interface FullTextSearch {

    public Path[] fulltextSearch(long collectionId, String query, SecurityContext securityContext) throws RepositoryException;

    String getSearchString(String searchString) throws RepositoryException;

    FTSResponse fulltextSearch(FTSRequest pr) throws RepositoryException;
}
