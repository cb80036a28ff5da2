/*
 * Builds the SQL that lists resources classified under one taxonomy, selecting name, description,
 * artifact type, path, uuid and revision timestamp. A resource matches when a rygt_ctgryPty row
 * links it to the taxonomy URI and, optionally, to a key value or a category id path prefix.
 * Artifact-type names, user filter conditions, decorator tables and conditions, and the ACL filter
 * narrow the result further. String values placed into the SQL are quote-escaped, and the result
 * is sorted by the chosen column or newest revision first.
 */
package com.ixretia.platform.search.query;

import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.idoox.util.RuntimeWrappedException;

public class TaxonomyBrowsingSqlQuery extends FilteredGeneratedSqlQuery {

    String tModelKey = null;
    String keyValue = null;
    String categoryIdPath = null;
    Collection<String> localnames = null;

    
    public TaxonomyBrowsingSqlQuery(String tModelKey, String keyValue, String categoryIdPath, SecurityContext securityContext) {
        super(securityContext);
        // The taxonomy URI is the only required part; the key value and category path may be null
        // or empty.
        if (tModelKey == null)
            throw new RuntimeWrappedException(RepositoryBundle.getString("com.ixretia.platform.search.TaxonomyBrowsingSqlQuery.missingParameters"));
        this.categoryIdPath = categoryIdPath;        
        this.tModelKey = tModelKey;
        this.keyValue = keyValue;
    }
    

    public TaxonomyBrowsingSqlQuery(String tModelKey, String keyValue, String categoryIdPath, Collection<String> localnames, SecurityContext securityContext) {
        this(tModelKey, keyValue, categoryIdPath, securityContext);
        this.localnames = localnames;
    }

    public TaxonomyBrowsingSqlQuery(String tModelKey, String keyValue, SecurityContext securityContext) {
        this(tModelKey, keyValue, null, securityContext);
    }

    public TaxonomyBrowsingSqlQuery(String tModelKey, String keyValue) {
        this(tModelKey, keyValue, new AnonymousSecurityContext());
    }


    /**
     * This form leaves categoryIdPath null, so only the key value can narrow the category match.
     */
    public TaxonomyBrowsingSqlQuery(String tModelKey, String keyValue, Collection<String> localnames) {
        this(tModelKey, keyValue, new AnonymousSecurityContext());
        this.localnames = localnames;
    }


   
    public String toSqlQuery() {
        
        String keyValuePart = (keyValue!=null && keyValue.length()>0)?
                "rygt_ctgryPty.val='" + escapeSqlLiteral(keyValue) + "'" : "";
        String categoryIdPathPart = (categoryIdPath!=null && categoryIdPath.length()>0)?
                "rygt_ctgryPty.val IN ( SELECT ry_taxCategory.keyValue FROM ry_taxCategory WHERE ry_taxCategory.idPath LIKE '"+ escapeSqlLiteral(categoryIdPath) +"%' )" : "";
        // Example: keyValue a and categoryIdPath 1/2 give AND ( rygt_ctgryPty.val='a' OR
        // rygt_ctgryPty.val IN (... LIKE '1/2%') ). With only keyValue the clause is AND
        // rygt_ctgryPty.val='a'; otherwise nothing is added.
        String catKeyValuePart = 
            (keyValuePart.length()>0 &&  categoryIdPathPart.length()>0) ? "AND ( "+ keyValuePart + " OR " + categoryIdPathPart +" ) " :
            (keyValuePart.length()>0) ? "AND " + keyValuePart + " " : "";
          
            
        // A set keeps ry_resource from being listed twice if a decorator also returns it bare;
        // HashSet iteration fixes no order for the FROM list.
        Set allTablesUsed = new HashSet();
        allTablesUsed.add("ry_resource");
        allTablesUsed.addAll(getDecoratedTables());
        StringBuffer tableNames = new StringBuffer();
        for (Iterator it = allTablesUsed.iterator(); it.hasNext();) {
            tableNames.append(it.next());
            if (it.hasNext()) {
                tableNames.append(", ");
            }
        }


        String sql = " SELECT d_name \"d_name\", d_description \"d_description\", fk_artifactType \"fk_artifactType\", m_path \"m_path\", uuid \"uuid\", m_revision_timestamp \"m_revision_timestamp\"  FROM " + tableNames + " " +
                     "WHERE EXISTS (SELECT 0 FROM rygt_ctgryPty " + 
                     "WHERE ry_resource.id=rygt_ctgryPty.fk_resource_id " +
                     "AND rygt_ctgryPty.taxUri='" + escapeSqlLiteral(tModelKey) + "' " +
                     catKeyValuePart + " ) " +
                     buildFilterByLocalnames("ry_resource", localnames);

            //append filtering condition if exists
            String userFilterPart = getRootCondition().toSqlQuery();
            // The root condition yields the user filters; they are added only when non-empty, so
            // no dangling AND appears.
            if (userFilterPart!=null && userFilterPart.length()>0) {
                sql += " AND " + userFilterPart;
            }

            // Passing true prefixes every non-null decorator condition with AND, since the WHERE
            // clause already has content.
            String additionalCondition = getAdditionalCondition(true);
            sql += additionalCondition;

            // Uses the resource table alias, ry_resource by default, and asks each decorator for
            // an ACL check before falling back to AclManager.
            sql += buildAcl();
            sql +=   buildOrderBy(true, true);
            
            // Decorators rewrite the finished SQL last, so they also see the ordering and ACL
            // parts.
            sql = postProcessSQL(sql);
            
            return sql;
    }
    
    public static String buildFilterByLocalnames(String tablename, Collection<String> localnames) {
        // Null or empty names add nothing. Example: ry_resource with names x and y gives AND (
        // ry_resource.fk_artifactType='x' OR ry_resource.fk_artifactType='y' ).
        if (localnames == null || localnames.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(" AND (");
            boolean fst = true;
            for (Iterator<String> iterator = localnames.iterator(); iterator.hasNext();) {
                String name = iterator.next();
                if (fst) {
                    fst = false;
                } else {
                    sb.append(" OR ");
                } 
                sb.append(" " + tablename + ".fk_artifactType='" + escapeSqlLiteral(name) + "' ");                        
            }
            sb.append(")");
            return sb.toString();
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeSqlLiteral(String value) {
        // Example: O'Brien becomes O''Brien.
        return value == null ? null : value.replace("'", "''");
    }


    protected String buildOrderBy(boolean first, boolean defaultIfEmpty) {
        String orderBy = "";
        // With orderBy d_name and descending order this yields ORDER BY d_name DESC; with no
        // column set it sorts newest revision first.
        if (getOrderBy() != null && getOrderBy().length() > 0) {
            orderBy += super.buildOrderBy(true, false);
        } else {
            orderBy += " ORDER BY m_revision_timestamp DESC ";
        }
        return orderBy;
    }
}
