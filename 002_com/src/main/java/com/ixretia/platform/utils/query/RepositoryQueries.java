/*
 * Declares a lookup of contact paths by login name, filtered by the caller's security context and
 * a case-sensitivity flag.
 */
package com.ixretia.platform.utils.query;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.List;

public interface RepositoryQueries {
	public List getContactPaths(String userName, SecurityContext ctx, boolean caseSensitive) throws RdbmsCoreException, RepositoryException;

} // interface
