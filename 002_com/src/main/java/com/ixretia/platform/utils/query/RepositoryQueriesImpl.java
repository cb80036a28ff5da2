/*
 * Implements the contact-path lookup by building a GetContactPath query and running it through
 * QueryHandler's static executor.
 */
package com.ixretia.platform.utils.query;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.Collections;
import java.util.List;

public class RepositoryQueriesImpl extends Handler implements RepositoryQueries{
	
	public List getContactPaths(String userName, SecurityContext ctx, boolean caseSensitive) throws RdbmsCoreException, RepositoryException {
		SingleQuery qr = new GetContactPath(userName, ctx, caseSensitive);
		Result r = QueryHandler.executeQueryStatic(qr);
		List l = r.getData();
		// A null data list from the Result is replaced by Collections.EMPTY_LIST, so callers never
		// get null, though the empty list cannot be modified.
		return (l == null) ? Collections.EMPTY_LIST : l;
	}
}
