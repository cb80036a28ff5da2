package com.ixretia.platform.search.query;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.search.SqlQueryException;
import com.ixretia.platform.search.query.condition.Condition;
import com.ixretia.platform.search.query.condition.ConditionImpl;
import com.ixretia.platform.search.query.condition.OperationImpl;
import com.ixretia.platform.search.query.condition.OperatorImpl;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.idoox.util.RuntimeWrappedException;

/**
 * FilteredGeneratedSqlQuery
 *
 * SQL query object which holds "user provided" conditions - e.g. filter by, search inside, etc.
 * and applies the registered query decorators (tables, conditions, ACL checks, post processing).
 */
public class FilteredGeneratedSqlQuery extends BasicGeneratedSqlQuery {

	//Filter by meta data in the filter by string 
	private static final String FILTERING_CONDITION_ID = "filteringConditions";
	
	//Filtered meta data can be Strings, numbers(integer, float) and dates.
	public static final int FILTER_VALUETYPE_STRING = 1;
	/**
	 * Only these three values select a specific operation; any other value falls back to the
	 * string operation.
	 */
	public static final int FILTER_VALUETYPE_NUMBER = 2;
	public static final int FILTER_VALUETYPE_DATE = 3;
	
	private String orderBy = null;
	private boolean ascendingOrder = true;

	/**
	 * Defaults to the last revision of each resource.
	 */
	private RevisionHolder revisions = RevisionHolder.LAST_REVISION_HOLDER;

	protected FilteredGeneratedSqlQuery(SecurityContext securityContext) {
		super(securityContext);
	}
	
	public void setRevisions(RevisionHolder revisions) {
        // Checked only when assertions are enabled; otherwise null is stored.
        assert revisions != null;
        this.revisions = revisions;
    }
	
	public RevisionHolder getRevisions() {
        return revisions;
    }
	
	public static Condition createEmptyFilteringCondition() {
		return new ConditionImpl(FILTERING_CONDITION_ID, new OperatorImpl("OR"));
	}
	
	public static Condition createEmptyAndFilteringCondition() {
		return new ConditionImpl(FILTERING_CONDITION_ID, new OperatorImpl("AND"));
	}
	
	/**
	 * When nothing is attached, this returns a new, detached OR condition. It takes effect only
	 * after it is passed to setFilteringCondition.
	 */
	public Condition gerOrCreateEmptyFilteringCondition() {
		Condition filteringCondition = getFilteringCondition();
		return filteringCondition!=null ? filteringCondition : createEmptyFilteringCondition();
	}
	

	/**
	 * Gets filtering condition from root Condition structure.
	 * @return
	 */
	public Condition getFilteringCondition() {
		// Found by equality with an empty OR condition carrying the filtering id, so ConditionImpl
		// equality decides what counts as the filtering condition.
		int indexOfFilteringConditions = ((ConditionImpl)getRootCondition()).getChildConditions().indexOf(createEmptyFilteringCondition());
		
		if (indexOfFilteringConditions>-1) {
			return ((ConditionImpl)getRootCondition()).getChildConditions().get(indexOfFilteringConditions);
		} else {
			return null;
		}
	}
		
	/**
	 * Adds filtering condition into root Condition. The condition must carry the filtering condition id.
	 * @param filteringCondition
	 * @throws SqlQueryException
	 */
	public void setFilteringCondition(Condition filteringCondition) throws SqlQueryException {
		// Accepted only if it equals a condition carrying the filtering id; null or any other id
		// raises SqlQueryException.
		if (filteringCondition!=null && filteringCondition.equals(new ConditionImpl(FILTERING_CONDITION_ID, null))) {
			((ConditionImpl)getRootCondition()).addChildCondition(filteringCondition);
		}else {
			throw new SqlQueryException (
					RepositoryBundle.getString("com.ixretia.platform.search.query.FilteredGeneratedSqlQuery.incorrectId"));
		}
	}
	
	/**
	 * Remove filtering condition from root Condition structure.
	 */
	public void removeFilteringCondition() {
		// Only the first matching child is removed.
		int indexOfFilteringConditions = ((ConditionImpl)getRootCondition()).getChildConditions().indexOf(createEmptyFilteringCondition());
		if (indexOfFilteringConditions>-1) {
			((ConditionImpl)getRootCondition()).getChildConditions().remove(indexOfFilteringConditions);
		}
	}

	/**
	 * Sets filter strings into query. If filter string table or column is missing then condition is not added into query.
	 * @param tableAndColumn array of table and columns in which we search (strings, integers,..)
	 * @param value - search string
	 * @param valueType - meta values data type. 1-string, 2-number, 3-date  
	 */
	public void setFilterBy(String[] tableAndColumn, String[] value, int valueType) {
		// Only the first entry of tableAndColumn is checked. A null array or a null or empty first
		// entry skips the filter without any error.
		if (isFilled(tableAndColumn)) {
			((ConditionImpl)getRootCondition()).addChildCondition(new ConditionImpl(tableAndColumn, value, getOperationForvalueType(valueType)));
		}
	}

	/**
	 * Adds filter condition into query.
	 * @param filterByCondition - filterByString struct from condition builder 
	 */
	public void setFilterBy(Condition filterByCondition) {
		((ConditionImpl)getRootCondition()).addChildCondition(filterByCondition);
	}

	/**
	 * Removes exact filter string from query. If filter string table or column is missing then the condition is not removed from query.
	 * @param tableAndColumn array of table and columns in which we search (strings, integers,..)
	 * @param value - search string
	 * @param valueType - meta values data type. 1-string, 2-number, 3-date  
	 */
	public void removeFilterBy(String[] tableAndColumn, String[] value, int valueType) {
		// Removal builds an equal condition from the arguments, so they must match the ones used
		// when the filter was added.
		if (isFilled(tableAndColumn)) {
			((ConditionImpl)getRootCondition()).removeChildCondition(new ConditionImpl(tableAndColumn, value, getOperationForvalueType(valueType)));
		}
	}

	/**
	 * Checks if tableAndColumn string array is filled.
	 * @param tableAndColumn - array contains table and column names for filtering condition
	 * @return true if tableAndColumn is correctly filled
	 */
	private boolean isFilled(String[] tableAndColumn) {
		return tableAndColumn!=null && tableAndColumn.length>0 && tableAndColumn[0]!=null && tableAndColumn[0].length()>0;
	}	
	
	/**
	 * Removes filter condition from query.
	 * @param filterByCondition - filterByCondition struct from condition builder 
	 */
	public void removeFilterBy(Condition filterByCondition) {
		((ConditionImpl)getRootCondition()).removeChildCondition(filterByCondition);
	}
	
	/**
	 * Prepares metadata string operation based on data type.
	 * @param valueType - type of data store in meta data. Supported values types: string, number or date.
	 * @return - operation for valueType.
	 */
	public static OperationImpl getOperationForvalueType (int valueType) {
		if (valueType == FILTER_VALUETYPE_STRING)
			return OperationImpl.OPERATION_STRING_CONTAINS_INSENSITIVE;
		else if (valueType == FILTER_VALUETYPE_NUMBER) 
			return OperationImpl.OPERATION_NUMBER_EQUALS;
		else if (valueType == FILTER_VALUETYPE_DATE) 
			return OperationImpl.OPERATION_GREATER_THEN;
		else 
			//return default operation - valueTypeString
			return OperationImpl.OPERATION_STRING_CONTAINS_INSENSITIVE;
	}
	
	
	/**
	 * With orderBy "d_name" and descending order, first=true gives " ORDER BY d_name DESC" and
	 * first=false gives " , d_name DESC". A null orderBy gives "".
	 */
	protected String buildOrderBy(boolean first, boolean defaultIfEmpty) {
	    String orderBy = "";
	    if (getOrderBy() != null) {
	         orderBy+=(first?" ORDER BY ":" , ") ;
	         orderBy+=this.orderBy;
	         orderBy+=(ascendingOrder?" ASC":" DESC") ;
	    }
	    return orderBy;
	  }


	
	public boolean getAscendingOrder() {
		return ascendingOrder;
	}

	public boolean isAscendingOrder() {
		return ascendingOrder;
	}


	public void setAscendingOrder(boolean ascendingOrder) {
		this.ascendingOrder = ascendingOrder;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		// Strips the resource table prefix, so "ry_resource.d_name" is stored as "d_name". The
		// match is case-sensitive and applies to that exact prefix only.
		this.orderBy = orderBy != null && orderBy.startsWith("ry_resource.") 
		? orderBy.substring("ry_resource.".length())
		: orderBy;
	}


    
    private Collection<QueryDecorator> getRevisionDecorators() {
        // Looked up again on every call, so each part of the SQL asks the application context
        // afresh. Decorator order follows the iteration order of the returned map.
        return ApplicationContextHelper.getApplicationContext().getBeansOfType(QueryDecorator.class).values();
    }

    protected String buildAcl(String tableName) {

        try {
            // The first decorator that returns a non-null check replaces the default resource
            // filter, and later decorators are not consulted.
            for (Iterator iterator = getRevisionDecorators().iterator(); iterator.hasNext();) {
                QueryDecorator decorator = (QueryDecorator)iterator.next();
                final String answer = decorator.createAclCheck(tableName, getSecurityContext(), this);
                if (answer != null) {
                    return AclManager.prependAndOperatorToCondition(answer);
                }
            }
    
            // No decorator claimed the check, so the standard filter is used with the configured
            // permission.
            return AclManager.prependAndOperatorToCondition(
                    AclManager.createResourceAccessFilter(tableName, getSecurityContext(), getAclCheckPermission()));
        } catch (RepositoryException e) {
            throw new RuntimeWrappedException(e);
        } catch (RdbmsCoreException e) {
            throw new RuntimeWrappedException(e);
        }
    }


    protected List<String> getDecoratedTables() {
        Map<String, String> tables = new HashMap<String, String>();
        // Decorators share one map, so a table named twice keeps the alias set by the later
        // decorator.
        for (QueryDecorator decorator : getRevisionDecorators()) {
            decorator.addTables(tables, this);
        }
        List<String> result = new ArrayList<String>(tables.size());
        // HashMap order is unspecified, so the tables can appear in any order. A null alias gives
        // "t", and a non-null alias gives "t a".
        for (String tn : tables.keySet()) {
            String alias = tables.get(tn);
            if (alias == null) {
                result.add(tn);
            } else {
                result.add(tn + " " + alias);
            }
        }
        return result;
    }

    /**
     * Null conditions are skipped. Every kept condition after the first gets " AND " in front, and
     * the first gets it only if andClause is true. Example: "a=1" and "b=2" with andClause false
     * give "a=1 AND b=2".
     */
    protected String getAdditionalCondition(boolean andClause) {
        StringBuffer sb = new StringBuffer();
        for (QueryDecorator decorator : getRevisionDecorators()) {
            String condition = decorator.getCondition(this);
            if (condition == null) {
                continue;
            }
            if (andClause) {
                sb.append(" AND "); 
            }
            andClause = true;
            sb.append(condition);
        }
        return sb.toString();
    }

    protected String postProcessSQL(String sql) {
        // Each decorator receives the SQL as rewritten by the previous one.
        for (QueryDecorator decorator : getRevisionDecorators()) {
            sql = decorator.postProcessQuery(sql, this);
        }
        return sql;
    }

    

    
}
