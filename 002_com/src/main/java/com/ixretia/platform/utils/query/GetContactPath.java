/*
 * Builds a SQL query that selects m_path from contact rows joined to their non-deleted ry_resource
 * rows. The query is narrowed by the caller's READ access filter and, optionally, by login name.
 * The finished text and StringFetcher.INSTANCE are handed to SingleQuery.
 */
package com.ixretia.platform.utils.query;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.security.Permission;
import com.ixretia.utils.rdbms.RdbmsCoreException;

class GetContactPath extends SingleQuery {

	private String query = "SELECT m_path FROM ryga_contact, ry_resource WHERE ryga_contact.id = ry_resource.id \n"
		+ " AND ry_resource.m_deleted = "+TypeHelper.bool2Char(false)+" \n";

	public GetContactPath(String userName, SecurityContext ctx, boolean caseSensitive) throws RepositoryException, RdbmsCoreException {
		query += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter ("ry_resource", ctx, Permission.READ));
		// A null name or "*" adds no login-name condition, so every readable contact matches.
		if (userName != null && !"*".equals(userName)) {
			if (caseSensitive) {
				query += "  AND loginName_val = " + TypeHelper.quote(userName, true);
			} else {
				// Case-insensitive matching applies UPPER to both sides, so "Jdoe" and "JDOE"
				// match.
				query += "  AND UPPER(loginName_val) = UPPER(" + TypeHelper.quote(userName, true) + ")";
			}
		}
		query += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter ("ry_resource", ctx, Permission.READ));
		setSqlQuery(query);
		setFetcher(StringFetcher.INSTANCE);
	}

}
