/*
 * Base for generated SQL queries that carry a security context, an ACL permission and an
 * AND-joined root condition tree to which callers add child conditions. Subclasses write the SQL
 * in toSqlQuery and append buildAcl(), which turns the resource table alias, security context and
 * permission into an ACL filter through AclManager. A null alias switches that filter off.
 */
package com.ixretia.platform.search.query;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.search.query.condition.Condition;
import com.ixretia.platform.search.query.condition.ConditionImpl;
import com.ixretia.platform.search.query.condition.OperatorImpl;
import com.ixretia.platform.security.Permission;

import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.util.RuntimeWrappedException;

public class BasicGeneratedSqlQuery extends SqlQuery {

    private static final Log log = LogFactory.getLog(BasicGeneratedSqlQuery.class);


    /**
     * The ACL filter is built against this alias; setting it to null makes buildAcl return an
     * empty string.
     */
    private String resourceTableAlias = "ry_resource";
    public String getResourceTableAlias() {
        return resourceTableAlias;
    }
    public void setResourceTableAlias(String resourceTableAlias) {
        this.resourceTableAlias = resourceTableAlias;
    }


    private static final String ROOT_CONDITION_ONECOLLECTIONSQLQUERY_ID = "root_sql_query_condition";
    private Condition rootCondition;
    

    protected BasicGeneratedSqlQuery(SecurityContext securityContext) {
        Validate.notNull(securityContext);
        this.securityContext = securityContext;
        // Child conditions added later are joined with AND, so each one further narrows the
        // result.
        rootCondition = new ConditionImpl(ROOT_CONDITION_ONECOLLECTIONSQLQUERY_ID, new OperatorImpl("AND"));
    }

    
    /**
     * Not supported here; subclasses build the SQL of the query.
     */
    public String toSqlQuery() {
        // Guards against direct use: this class has no SQL of its own to return.
        throw new RuntimeWrappedException("Should never be called!");
    }

    private SecurityContext securityContext = null;
    /**
     * Defaults to READ, and the setter rejects null, so buildAcl always has a permission to pass
     * on.
     */
    private Permission aclCheckPermission = Permission.READ;



    /**
     * Returns a condition object which represents where clause in a sql query.
     * It's equivalent for conditional part of a where clause.
     * @return
     */
    public Condition getRootCondition() {
        return rootCondition;
    }


    public void setAclFromSecurityContext (SecurityContext securityContext) {
        Validate.notNull(securityContext);// not allow null - use AnonymousSecurityContext
        this.securityContext = securityContext;
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }


    public Permission getAclCheckPermission() {
        return aclCheckPermission;
    }

    public void setAclCheckPermission(Permission aclCheckPermission) {
        Validate.notNull(aclCheckPermission);
        this.aclCheckPermission = aclCheckPermission;
    }


    protected String buildAcl() {
        return buildAcl(getResourceTableAlias());
    }
    
    protected String buildAcl(String tableName) {

        // no table needs for acl filtering. Probably for select singleQueries
        if (getResourceTableAlias() == null) {
            return "";
        }

        try {            
            return AclManager.prependAndOperatorToCondition(
                    AclManager.createResourceAccessFilter(getResourceTableAlias(), securityContext, getAclCheckPermission()));
        } catch (Exception e) {
            // Any failure is logged and rethrown wrapped in RuntimeWrappedException, so toSqlQuery
            // needs no throws clause.
            log.error("buildAcl: " + e);
            throw new RuntimeWrappedException(e);
        }
    }




}
