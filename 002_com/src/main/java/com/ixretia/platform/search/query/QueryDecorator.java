/*
 * Lets FilteredGeneratedSqlQuery apply each registered decorator in turn. A decorator adds
 * table-to-alias entries, where a null alias means the bare name. It may add an extra condition,
 * skipped when null, and rewrites the SQL. It may also supply an ACL check, and the first non-null
 * check wins.
 */
package com.ixretia.platform.search.query;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.Map;

public interface QueryDecorator {

    void addTables(Map<String, String> tableAliasMap, FilteredGeneratedSqlQuery filteredGeneratedSqlQuery);

    String getCondition(FilteredGeneratedSqlQuery filteredGeneratedSqlQuery);

    String postProcessQuery(String sql, FilteredGeneratedSqlQuery filteredGeneratedSqlQuery);

    String createAclCheck(String aliasForResourceTable,
            SecurityContext securityContext,
                          FilteredGeneratedSqlQuery filteredGeneratedSqlQuery) throws RdbmsCoreException, RepositoryException;
}
