package com.ixretia.platform.search.query;

import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.MetaFetcher;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.search.CollectionResolving;
import com.ixretia.platform.search.SqlQueryException;
import com.ixretia.platform.search.query.condition.Condition;
import com.ixretia.platform.search.query.condition.ConditionDeserializer;
import com.ixretia.platform.search.query.condition.ConditionImpl;
import com.ixretia.platform.search.query.condition.IdentifierQuoter;
import com.ixretia.platform.search.query.condition.MetaTimeCondition;
import com.ixretia.platform.search.query.condition.OperationImpl;
import com.ixretia.platform.search.query.condition.Operator;
import com.ixretia.platform.search.query.condition.OperatorImpl;
import com.ixretia.platform.security.Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is a query for one artifact type.
 */
public class OneCollectionSqlQuery extends FilteredGeneratedSqlQuery {

    /**
     * LEFT OUTER JOIN keeps artifacts that have no compliance row. Then last_time is NULL, the
     * comparison is not true, and obsolete is 0.
     */
    private static final String COMPLIANCE_COLUMNS = ", compliance, (CASE WHEN last_time < m_change_timestamp THEN 1 ELSE 0 END) as obsolete";

    private static final String COMPLIANCE_JOIN = "LEFT OUTER JOIN pm_compStatusCurrent ON (ry_resource.uuid = pm_compStatusCurrent.artifact)";

    private static final Log log = LogFactory.getLog(OneCollectionSqlQuery.class);

    public static final String INCLUDE_MODE_CONDITION_ID = "includeModeCondition";

    private static final String MAIN_SHARED_CONDITIONS = "mainSharedConditions";

    public static final int ID_INCLUDE_MODE_ALL = 0;

    public static final int ID_INCLUDE_MODE_UNDELETED = 1;

    public static final int ID_INCLUDE_MODE_DELETED = 2;

    /**
     * Injection point of the search conditions in a stored query.
     */
    public static final String PATTERN_SEARCH_PART = "#S";

    /**
     * Injection point of the order by part in a stored query.
     */
    public static final String PATTERN_ORDER_PART = "#O";

    /**
     * Collection ID.
     */
    protected String collection;

    /**
     * Set of artifact types whose are fetched.
     */
    protected Set<String> artifactTypes;
    
    /**
     * Name of artifact local name
     */
    protected String artifactLocalName;

    /**
     * True if the query is a stored SQL query, false if it is generated
     * by the method toSqlQuery().
     */
    protected boolean isFromStoredQuery = false;

    /**
     * If true, the order part of the query is quoted as a whole
     * without any further processing. False is the default value.
     */
    private boolean quoteOrderBy = false;

    /**
     * Casing of the column names returned by "pathname" interface functions
     * (getTableName, getColumnName and getQualifiedName). Casing affects
     * how the statements are built for databases with case-sensitive identifiers
     * (PostgreSQL, Oracle).
     */
    private IdentifierQuoter identQuoter = IdentifierQuoter.NEVER;

    private Boolean abstractArtifact;

    /**
     * Constructor to be used for full queries.
     * @param collection Collection id.
     */
    public OneCollectionSqlQuery(String collection) {
        this(collection, null);
    }

    /**
     * Constructor to be used for full queries.
     * @param collection Collection id.
     * @param artifactLocalName Id of artifact.
     */
    public OneCollectionSqlQuery(String collection, String artifactLocalName) {
        this(collection, artifactLocalName, new AnonymousSecurityContext());
    }

    /**
     * Constructor to be used for full queries.
     * @param collection Collection id.
     * @param artifactLocalName Id of artifact.
     * @param securityContext security context of the query
     */
    public OneCollectionSqlQuery(String collection, String artifactLocalName, SecurityContext securityContext) {
        super(securityContext);
        this.collection = collection != null ? collection : "";
        singleQuery = new SingleQuery();

        // Matches artifacts whose m_path starts with "/collection/", case-sensitive. An empty or
        // null collection adds no path condition.
        if (collection != null && collection.length() > 0) {
            String[] tableNameProperty = new String[] {"ry_resource", "m_path"};
            String[] value = new String[] {"/" + collection + "/", ""};
            ((ConditionImpl) getRootCondition()).addChildCondition(
                    new ConditionImpl(tableNameProperty, value, OperationImpl.OPERATION_STRING_STARTS_WITH_SENSITIVE));

        }
        this.artifactLocalName = artifactLocalName != null ? artifactLocalName : "";

        // A discriminator condition is added only when CollectionResolving requires it and the
        // mapped table has a discriminator column.
        if (artifactLocalName != null && CollectionResolving.isDiscriminatorNeeded(artifactLocalName)) {
            QName qnArtifact = new QName("http://ixretia.com/2005/05/soa/model/artifact", artifactLocalName, "a");
            TableNode tn = RdbFactory.getRdbRuntimeRepository().getXmlToRdbModelResolver()
                    .getTableNodeForArtifact(qnArtifact);
            // only the shared tables have a discriminator column
            if (tn.getDiscriminatorColumnName() != null) {
                String[] discriminatorNameProperty = new String[] {tn.getTableName(),
                        tn.getDiscriminatorColumnName()};
                String[] discriminatorValueProperty = new String[] {tn.getDiscriminatorColumnValue(),
                        ""};
                ((ConditionImpl) getRootCondition()).addChildCondition(
                        new ConditionImpl(discriminatorNameProperty, discriminatorValueProperty,
                                OperationImpl.OPERATION_STRING_EQUALS_SENSITIVE));
            }
        }

    }

    /**
     * Returns the main shared condition among the children of the root
     * condition.
     * @return The main condition, or null if there is none.
     */
    public Condition getMainCondition() {
        // Returns the first child of the root whose id is the main shared id, or null if there is
        // none.
        for (Condition cond : ((ConditionImpl) getRootCondition()).getChildConditions()) {
            if (MAIN_SHARED_CONDITIONS.equals(cond.getId())) {
                return cond;
            }
        }

        return null;
    }

    public static Condition createEmptyMainCondition() {
        ConditionImpl mainConditions = new ConditionImpl(MAIN_SHARED_CONDITIONS, new OperatorImpl(
                "AND"));
        return mainConditions;
    }

    /**
     * Constructor which enables setting the query into fixed fetcher.
     * Used for queries generated and stored in DB via administrator.
     * @param singleQuery Single DB query.
     * @param isFromStoredQuery True if the query is stored (from administrator),
     * false if the query is generated through internal API.
     */
    public OneCollectionSqlQuery(SingleQuery singleQuery, boolean isFromStoredQuery) {
        // Stored-query constructors add no collection or discriminator conditions and use an
        // anonymous security context. Collection and artifactLocalName stay null unless the
        // five-argument form sets them.
        super(new AnonymousSecurityContext());
        this.singleQuery = singleQuery;
        this.isFromStoredQuery = isFromStoredQuery;
    }

    /**
     * Constructor which enables setting the query into fixed fetcher.
     * Used for queries generated and stored in DB via administrator.
     * @param singleQuery Single DB query.
     * @param isFromStoredQuery True if the query is stored (from administrator),
     * false if the query is generated through internal API.
     * @param quoteOrderBy sets whether to quote sort parameter in query or not.
     */
    public OneCollectionSqlQuery(
            SingleQuery singleQuery, boolean isFromStoredQuery, boolean quoteOrderBy) {
        this(singleQuery, isFromStoredQuery);
        this.quoteOrderBy = quoteOrderBy;
    }

    /**
     * Constructor which enables setting the query into fixed fetcher.
     * Used for queries generated and stored in DB via administrator.
     * @param singleQuery Single DB query.
     * @param isFromStoredQuery True if the query is stored (from administrator),
     * false if the query is generated through internal API.
     * @param quoteOrderBy sets whether to quote sort parameter in query or not.
     * @param collection collection id.
     * @param artifactLocalName artifact type.
     */
    public OneCollectionSqlQuery(
            SingleQuery singleQuery, boolean isFromStoredQuery, boolean quoteOrderBy, String collection, String artifactLocalName) {
        this(singleQuery, isFromStoredQuery);
        this.quoteOrderBy = quoteOrderBy;
        this.collection = collection;
        this.artifactLocalName = artifactLocalName;
    }

    /**
     * Converts this query to SQL query.
     */
    @Override
    public String toSqlQuery() {
        return toSqlQuery(true);
    }

    /**
     * Converts this query to SQL query selecting the meta resource columns.
     */
    @Override
    public String toSqlQuery(boolean defaultOrderBy) {
        return toSqlQuery(MetaFetcher.metaResourceColumns, defaultOrderBy);
    }

    private String appendRevisionConstraints(String s) {
        StringBuilder sb = new StringBuilder(s);
        appendRevisionConstraints(sb);
        return sb.toString();
    }

    private void appendRevisionConstraints(StringBuilder sb) {
        sb.append(getAdditionalCondition(true));
    }

    /**
     * Converts this query to SQL query.
     */
    public String toSqlQuery(String selectList) {
        return toSqlQuery(selectList, true);
    }


    /**
     * Converts this query to SQL query.
     */
    public String toSqlQuery(String selectList, boolean defaultOrderBy) {
        StringBuilder sqlQuery = new StringBuilder();

        if (!isFromStoredQuery) {
            clearTheQuery();

            String selectListWithCompliance = selectList + COMPLIANCE_COLUMNS;

            Set<String> allTablesUsed = new HashSet<String>();
            // ry_resource enters the FROM list only together with its compliance outer join. The
            // bare "ry_resource" collected from conditions, ordering or the selection list is
            // removed below, which keeps a second, unjoined copy out of the FROM clause.
            allTablesUsed.add("ry_resource" + " " + COMPLIANCE_JOIN);

            Set<String> tablesUsedInRootCondition = getTablesUsedInRootCondition();
            allTablesUsed.addAll(tablesUsedInRootCondition);

            Set<String> tablesUsedInOrderBy = getTablesUsedInOrderBy();
            allTablesUsed.addAll(tablesUsedInOrderBy);

            Set<String> tablesUsedInSelectList = getTablesUsedInSelectionList(selectList);
            allTablesUsed.addAll(tablesUsedInSelectList);

            allTablesUsed.addAll(getDecoratedTables());
            allTablesUsed.remove("ry_resource");

            // if we have ORDER BY on non-column, add column to selection list
            String addOrdBySelection = addOrderByIfNotInSelection(selectListWithCompliance);

            sqlQuery.append("SELECT ").append(selectListWithCompliance).append(", ry_resource.id ").append(addOrdBySelection).append(" FROM ");

            // HashSet order is unspecified, so the order of the FROM items varies. The outer join
            // travels inside the ry_resource item, so its position does not matter.
            Iterator<String> it = allTablesUsed.iterator();
            while (it.hasNext()) {
                sqlQuery.append(it.next());
                if (it.hasNext()) {
                    sqlQuery.append(", ");
                }
            }

            sqlQuery.append(" WHERE ");
            // artifact type must not be null
            sqlQuery.append("ry_resource.fk_artifactType IS NOT NULL AND ");

            Iterator<String> nextTableIt = allTablesUsed.iterator();
            while (nextTableIt.hasNext()) {
                String nextTable = nextTableIt.next();
                // Every ry_, ryga_, rygt_ or rylf_ table except ry_resource gets a join predicate:
                // rylf_ tables on uuid to artifactUuid, the others on id. Tables with any other
                // prefix get none.
                if (! nextTable.startsWith("ry_resource") &&
                        (nextTable.startsWith("ry_") || nextTable.startsWith("ryga_") || nextTable.startsWith("rygt_") || nextTable.startsWith("rylf_"))) {
                    if (nextTable.startsWith("rylf_")) { // rylf_* join is artifact to artifact join
                        sqlQuery.append(" ry_resource.uuid = ").append(nextTable).append(".artifactUuid AND ");
                    } else {
                        sqlQuery.append(" ry_resource.id = ").append(nextTable).append(".id AND ");
                    }
                }
            }

            String rootCondition = getRootCondition().toSqlQuery().trim();
            if (rootCondition.length() > 0) {
            	sqlQuery.append(rootCondition);
            }

            // The join predicates above end in "AND ". When the root condition is empty, the ACL's
            // own leading "AND " (four characters) is dropped so that two operators do not follow
            // each other.
            String acl = buildAcl().trim();
            if (rootCondition.length() == 0 && acl.startsWith("AND")) {
            	acl = acl.substring(4);
            }
            sqlQuery.append(' ').append(acl);

            appendRevisionConstraints(sqlQuery);

            sqlQuery.append(buildOrderBy(true, defaultOrderBy));
        } else {
            String storedQuery = singleQuery.getSqlQuery();

            String execQuery = "";
            // Identifiers are quoted only where the stored SQL text itself shows them in double
            // quotes. This quoter is applied to the root condition and to the ORDER BY.
            identQuoter = new IdentifierQuoterImpl(storedQuery);

            boolean searchPresent = false;
            boolean orderPresent = false; 
            
            // Only the first "#S" is replaced. The text before it, then the root condition with
            // its leading operator (such as " AND ..."), then the revision constraints, then the
            // text after the two-character marker. Because the condition starts with an operator,
            // the stored SQL must already contain a WHERE clause ahead of "#S".
            if( storedQuery.indexOf("#S")>=0 ) {
                // search condition injection point present, lets construct query by injecting conditions to it
                execQuery = storedQuery.substring(0, storedQuery.indexOf("#S"));
                execQuery += appendRootCondition(true);
                execQuery = appendRevisionConstraints(execQuery);
                execQuery += storedQuery.substring(storedQuery.indexOf("#S")+2);
                searchPresent = true;
            } else {
                execQuery = storedQuery;
            }

            // added order condition handling
            storedQuery = execQuery;
            String orderPart = ""; 
            // The first "#O" is removed. If a second "#O" follows, the text between the two
            // markers is cut out as well. That text becomes the order part only when buildOrderBy
            // returns nothing. For example, "A #O ORDER BY x #O B" with no user ordering gives
            // execQuery "A  B" and orderPart " ORDER BY x ". The order part is later appended at
            // the end of the whole query, not at the marker.
            if( storedQuery.indexOf("#O")>=0 ) {
                // order by condition injection point present, lets construct query by injecting conditions 
                execQuery = storedQuery.substring(0, storedQuery.indexOf("#O"));

                String orderByPart = buildOrderBy(true, defaultOrderBy);
                
                // check if we have #O pattern after the current one - if yes, we just swap the patterns, if no - pattern order by somewhere else
                String afterOrderPattern = storedQuery.substring(storedQuery.indexOf("#O")+2);
                
                if(orderByPart != null && orderByPart.length() > 0) {
                    // inject the parsed order by part
                    orderPart += orderByPart;  
                } else {
                    // order part is empty and string after current pattern contains another one: we will select the order part for the inner select (so that it is used with limits applied to it)
                    if( afterOrderPattern.indexOf("#O")>=0 ) {
                        orderPart += afterOrderPattern.substring(0, afterOrderPattern.indexOf("#O"));
                    } 
                }
                                
                if( afterOrderPattern.indexOf("#O")>=0 ) {
                    // and modify original string to point to next order pattern
                    afterOrderPattern = afterOrderPattern.substring(afterOrderPattern.indexOf("#O")+2);
                }
                execQuery += afterOrderPattern;
                
                orderPresent = true;
            }

            orderPart.trim();
            // With no "#O" marker the built ORDER BY is always appended. With a marker, an empty
            // orderPart is left empty, so no default ordering is added.
            if(!orderPresent) {
                // inject the default order by part
                orderPart += buildOrderBy(true, defaultOrderBy);
            }

            if (isWrapQuery()) {
                sqlQuery.append("SELECT * FROM (\n").append(execQuery).append(") onecoltable");
            } else {
                sqlQuery.append(execQuery);
            }
                

            if( !searchPresent ) {
                String rootCondition = appendRootCondition(false);
                sqlQuery.append(rootCondition);


                // The outer SELECT sees the wrapped statement only through the alias
                // "onecoltable", so the additional condition is built against that alias. The
                // finally block restores the previous alias even if building throws.
                String alias = getResourceTableAlias();
                try {
                    // if we wrap query and there is alias for resource table, use 'onecoltable' as an alias in appendAdditionalCondition
                    if (isWrapQuery() && alias != null) {
                        setResourceTableAlias("onecoltable");
                    }

                    // A WHERE is opened only when there is no root condition and no top-level
                    // WHERE. Otherwise the additional condition is appended with its leading
                    // operator.
                    if (rootCondition.length() == 0 && !isThereUserCondition(sqlQuery.toString())) {
                        String additionalCond = getAdditionalCondition(false);
                        if (additionalCond.length() > 0) {
                            sqlQuery.append(" WHERE ").append(additionalCond);
                        }
                    } else {
                        sqlQuery.append(getAdditionalCondition(true));
                    }

                } finally {
                    setResourceTableAlias(alias);
                }

                // inject the parse order by part to the outer select

                if( orderPart.length()>0) {
                    sqlQuery.append(orderPart);
                    sqlQuery = appendOrderByPartToSelection(sqlQuery, isWrapQuery()); 
                }

            } else {
                
                
                if( orderPart.length()>0) {
                    sqlQuery.append(orderPart);
                    sqlQuery = appendOrderByPartToSelection(sqlQuery, isWrapQuery()); 
                }
                
                
                
            }
            
                        
            
        }

        String text = sqlQuery.toString();
        text = postProcessSQL(text);
        return text;
    }

    private void clearTheQuery() {
        // A filtering condition with no children is removed so that it adds no empty group to the
        // WHERE clause.
        ConditionImpl filteringCondition = (ConditionImpl)getFilteringCondition();
        if ((filteringCondition != null) && ((filteringCondition.getChildConditions() == null) || (filteringCondition.getChildConditions().size() == 0))) {
            removeFilteringCondition();
        }
    }

    /**
     * Each comma-separated item contributes the text before its first dot. For "ry_resource.name,
     * ry_x.val" that is {ry_resource, ry_x}. Items with no dot contribute nothing.
     */
    private Set<String> getTablesUsedInSelectionList(String selectionList) {

        Set<String> retSet = new HashSet<String>();

        StringTokenizer tokenizer = new StringTokenizer(selectionList, ",");

        String nextToken;

        while (tokenizer.hasMoreTokens()) {
            nextToken = tokenizer.nextToken();
            nextToken = nextToken.trim();
            if (nextToken.contains(".")) {
                String tableName = nextToken.substring(0, nextToken.indexOf("."));
                retSet.add(tableName);
            }
        }

        return retSet;

    }

    private Set<String> getTablesUsedInRootCondition() {
        if (getRootCondition() != null) {
            return ((ConditionImpl) getRootCondition()).getTablesUsedInCondition();
        }
        return Collections.emptySet();
    }

    private Set<String> getTablesUsedInOrderBy() {
        Set<String> retSet = new HashSet<String>();

        String tempOrderBy = getOrderBy();
        // Only the table before the first dot of the order value is collected.
        if (tempOrderBy != null && tempOrderBy.contains(".")) {
            retSet.add(tempOrderBy.substring(0, tempOrderBy.indexOf(".")));
        }

        return retSet;
    }

    /**
     * This method parses ORDER BY clause and if it has some element
     * not mentioned in the selection list, this element is added
     * to newly generated query's selection list.
     */
    private String addOrderByIfNotInSelection(String selection) {
        String retString = "";
        String orderByString = getOrderBy();
        if (orderByString != null) {
            if (orderByString.toUpperCase().endsWith(" ASC")) {
                orderByString = orderByString.substring(0, orderByString.length() - 4);
            } else if (orderByString.toUpperCase().endsWith(" DESC")) {
                orderByString = orderByString.substring(0, orderByString.length() - 5);
            }

            // strip sort directions from order by
            orderByString = orderByString.replaceAll(" [aA][sS][cC],", "");
            orderByString = orderByString.replaceAll(" [dD][eE][sS][cC],", "");

            StringTokenizer tokenizer = new StringTokenizer(orderByString, " ,");

            while (tokenizer.hasMoreTokens()) {
                String column = (String)tokenizer.nextElement();
                if (!selection.contains(column)) {
                    retString += ", " + column;
                }
            }
        }

        return retString;
    }

    /**
     * Converts root condition of this query to SQL query.
     */
    private String appendRootCondition(boolean leadingOperator) {
        StringBuffer appendString = new StringBuffer();

        if (getRootCondition() != null) {
            getRootCondition().setIdentQuoter(identQuoter);
            String rootCondStr = getRootCondition().toSqlQuery();
            if ((rootCondStr != null) && (rootCondStr.length() > 0)) {
                if( leadingOperator ) {
                    appendString.append(" " + ((ConditionImpl)getRootCondition()).getOperator().toSqlQuery());
                } else {
                    appendString.append(" WHERE ");
                }
                appendString.append(rootCondStr);
            }
        }

        return appendString.toString();
    }

    /**
     * send a true when there is any previous condition around
     */
    private boolean isThereUserCondition(String cond) {
        // Returns true when the first "where" (case-insensitive) follows the first "select" with
        // no other "select" in between. For "select * from (select a from t where x)" the text
        // between them is " * from (select a from t ", so the result is false.
        cond = cond.toLowerCase();

        if (cond.indexOf("where") < 0) {
            return false;
        }
        cond = cond.substring(0, cond.indexOf("where"));

        if (cond.indexOf("select") < 0) {
            return false;
        }
        cond = cond.substring(cond.indexOf("select") + "select".length());

        // now we know that previous condition is in subquery: let's do
        // additional check if there is any more SELECT inside the subquery

        return !cond.contains("select");
    }
    /**
     * This method builds the ORDER BY clause on ordering value set by
     * the user, obtained from the method getOrderBy().
     * @param first True if this this is the first ORDER BY clause in the query.
     * @param defaultIfEmpty Specifies whether default order by should be applied if getOrderBy() returns empty value.
     */
    @Override
    protected String buildOrderBy(boolean first, boolean defaultIfEmpty) {
        String orderByPart = "";
        // The ORDER BY value from user is set
        if (getOrderBy() != null) {
            // A false first value continues an existing ORDER BY with a comma.
            orderByPart = orderByPart + (first ? " ORDER BY " : " , ");
            if (quoteOrderBy) {
                // With quoting on, the value ends in a quote character, so a direction is always
                // appended. Otherwise a value already ending in " ASC" or " DESC" keeps its own
                // direction.
                orderByPart = orderByPart + "\"" + getOrderBy() + "\"";
            } else {
                int dotIndex = getOrderBy().indexOf('.');

                if (dotIndex == -1) {
                    orderByPart = orderByPart + identQuoter.getColumnName(getOrderBy());
                } else {
                    orderByPart = orderByPart + identQuoter.getQualifiedName(getOrderBy().substring(0, dotIndex), getOrderBy().substring(dotIndex + 1));
                }
            }

            if (!orderByPart.toUpperCase().endsWith(" ASC")
                && !orderByPart.toUpperCase().endsWith(" DESC")) {
                if (getAscendingOrder()) {
                    orderByPart += " ASC";
                } else {
                    orderByPart += " DESC";
                }
            }
            // The sort value is not set -> use default
        } else if (defaultIfEmpty) {
            if (singleQuery instanceof DefaultSortOrder) {
                orderByPart = " ORDER BY " + ((DefaultSortOrder) singleQuery).getDefaultOrderString(this) + " ";
            } else {
                // ry_resource.id DESC follows the timestamp so that rows with equal timestamps
                // still come in a fixed order.
                orderByPart = " ORDER BY ry_resource.m_revision_timestamp DESC, ry_resource.id DESC ";
            }
        }
        return orderByPart;
    }

    /**
     * This method appends the ORDER BY sorting column  to SELECT part of the
     * SQL query if it is not there yet.
     * @param sqlQuery The SQL query.
     * @return Modified SQL query.
     */
    private StringBuilder appendOrderByPartToSelection(StringBuilder sqlQuery, boolean isWrapQuery) {
        // The inner query's FROM is used. When wrapped, the first "FROM" belongs to "SELECT * FROM
        // (", so the second occurrence is taken. The search is case-sensitive. The sort column is
        // inserted before that FROM unless the select part already contains the full order value
        // or its column part.
        if( getOrderBy()!=null && getOrderBy().length()>0) {
            // we have to strip everything after first FROM
            int wherePosition = sqlQuery.indexOf("FROM");
            if (isWrapQuery) {
                wherePosition = sqlQuery.indexOf("FROM", wherePosition+1);
            }
            String where = sqlQuery.substring(0,wherePosition);
            // check that this part does not contain sorting string
            if( !where.contains(getOrderBy()) && !where.contains(getOrderByColumnPart()) ) {
                sqlQuery.insert(wherePosition, ", "+getOrderBy()+" ");
            }
        }
        return sqlQuery;
    }

    private String getOrderByColumnPart() {
        // For "ry_x.name" this returns ".name", dot included. A value with no dot, or only a
        // leading dot, is returned whole.
        if( getOrderBy().lastIndexOf('.')>0 ) {
            return getOrderBy().substring(getOrderBy().lastIndexOf('.'));

        } else {
            return getOrderBy();
        }
    }

    /**
     * Set only condition of the 0th filtering condition of the root AND
     * conditions: does artifact is or isn't deleted. When ID_INCLUDE_MODE_ALL
     * is passed, no condition for deleted/undeleted is set.
     * @param includeMode Constant ID_INCLUDE_MODE_ALL, ID_INCLUDE_MODE_UNDELETED
     * or ID_INCLUDE_MODE_DELETED.
     */
    public void setIncludeMode(int includeMode) {
        // Removal uses a probe that carries only the include-mode id. Unknown modes are only
        // logged at debug level and leave the conditions unchanged.
        if (ID_INCLUDE_MODE_ALL == includeMode) {
            ((ConditionImpl) getRootCondition()).getChildConditions().remove(
                    new ConditionImpl(INCLUDE_MODE_CONDITION_ID, null, null, null));
        } else if (ID_INCLUDE_MODE_UNDELETED == includeMode) {
            String[] tableAndColumn2 = {"ry_resource", "m_deleted"};
            String[] value2 = {TypeHelper.bool2Char(false), ""};
            ((ConditionImpl) getRootCondition()).setChildCondition(
                    new ConditionImpl(INCLUDE_MODE_CONDITION_ID, tableAndColumn2, value2,
                            OperationImpl.OPERATION_STRING_EQUALS_IN_SET_INSENSITIVE));
        } else if (ID_INCLUDE_MODE_DELETED == includeMode) {
            String[] tableAndColumn2 = {"ry_resource", "m_deleted"};
            String[] value2 = {TypeHelper.bool2Char(true), ""};
            ((ConditionImpl) getRootCondition()).setChildCondition(
                    new ConditionImpl(INCLUDE_MODE_CONDITION_ID, tableAndColumn2, value2,
                            OperationImpl.OPERATION_STRING_EQUALS_IN_SET_INSENSITIVE));
        } else {
            log.debug("Unrecognized include mode.");
        }
    }

    private Integer maxRows = null;

    /**
     * Get Maximum number of rows returned by the query
     * @return Maximum number of rows returned by the query
     */
    public Integer getMaxRows() {
        return maxRows;
    }

    /**
     * Set Maximum number of rows returned by the query
     * @param maxRows Maximum number of rows returned by the query
     */
    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Parses query XML and creates appropriate query instance.
     * @param elem DOM node instance with query data.
     * @return Constructed query representing DOM data.
     */
    public static SqlQuery fromXml(Element elem)   {
        String collection = elem.getAttribute("collection");
        if (collection == null || "".equals(collection)) {
            collection = "";
        };

        String localName = elem.getAttribute("localName");

        OneCollectionSqlQuery result =
        	new OneCollectionSqlQuery(collection, localName, SecurityContext.current());
        // This also fills in the default fetcher and paging when they are unset.
        result.prepareAllDdSingleQuery();

        String strMaxRows = elem.getAttribute("maxRows");
        if (strMaxRows != null && strMaxRows.length() > 0) {
            // A non-numeric maxRows attribute makes Integer.valueOf throw NumberFormatException.
            result.setMaxRows(Integer.valueOf(strMaxRows));
        }

        String isAbstract = elem.getAttribute("abstractArtifact");
        if (isAbstract != null && ! "".equals(isAbstract)) {
            result.setAbstractArtifact(Boolean.valueOf(isAbstract));
        };

        // A missing attribute reads as "", which Boolean.valueOf turns into false, so ordering is
        // descending.
        result.setAscendingOrder(Boolean.valueOf(elem.getAttribute("ascendingOrder")));

        NodeList nodes = elem.getElementsByTagName("sortBy");
        if (nodes.getLength() == 1) {
        };

        String revisions = elem.getAttribute("revisions");
        // Any value other than "approved" selects the last revision.
        if ("approved".equals(revisions))
            result.setRevisions(RevisionHolder.LAST_APPROVED_REVISION_HOLDER);
        else
            result.setRevisions(RevisionHolder.LAST_REVISION_HOLDER);

        String acl = elem.getAttribute("aclCheckPermission");
        // Only the exact text "WRITE" grants WRITE. Anything else, including a missing attribute,
        // means READ.
        if (acl != null && acl.equals("WRITE"))
            result.setAclCheckPermission(Permission.WRITE);
        else
            result.setAclCheckPermission(Permission.READ);

        String operator = elem.getAttribute("logicOperation");

        Operator op = new OperatorImpl("AND");
        if (operator != null && ! "".equals(operator)) {
            // "or" in any case, with surrounding spaces, selects OR. Any other value keeps AND.
            if (operator.trim().toUpperCase().equals("OR")) {
                op = new OperatorImpl("OR");
            }
        };

        nodes = elem.getElementsByTagName("expressions");
        if (nodes.getLength() > 0) {
            ConditionImpl filteringCondition = null;
            if ("AND".equals(op.toSqlQuery())) {
                filteringCondition = (ConditionImpl) createEmptyAndFilteringCondition();
            } else {
                filteringCondition = (ConditionImpl) createEmptyFilteringCondition();
            }
            ConditionImpl mainConditions = (ConditionImpl) createEmptyMainCondition();

            // Only the first "expressions" element is read. Its "expression" descendants are split
            // by type: lifecycle stage, artifact type, meta time and compliance status go to the
            // AND-joined main group, and all others go to the filtering condition, which uses the
            // chosen operator.
            Element exprEl = (Element) nodes.item(0); // should be batch expression
            nodes = exprEl.getElementsByTagName("expression");
            for (int i = 0; i < nodes.getLength(); i++) {
                Condition cond = ConditionDeserializer.deserialize((Element) nodes.item(i), elem);
                String type = cond.getType();
                if ("lifecycleStage".equals(type) ||
                    "artifactType".equals(type) ||
                    MetaTimeCondition.CONDITION_TYPE.equals(type) ||
                    "complianceStatus".equals(type)) {

                    mainConditions.addChildCondition(cond);
                } else {
                    filteringCondition.addChildCondition(cond);
                }
            }

            // A rejected filtering condition is only logged. The main conditions are still added.
            try {
                result.setFilteringCondition((Condition)filteringCondition);
            } catch (SqlQueryException e) {
                log.warn(e);
            }

            ((ConditionImpl) result.getRootCondition()).addChildCondition((Condition)mainConditions);
        }

        result.migrateArtifactPartCondition();

        return (SqlQuery) result;
    }

    /**
     * Adds an artifact type condition for the artifact local name when the
     * main condition contains none. Method is invoked by {@link #fromXml(Element)}.
     */
    private void migrateArtifactPartCondition() {
        // Adds an IN-set artifact-type condition on fk_artifactType for the local name. This
        // happens unless the main condition already has one, or the name is empty or "artifact".
        boolean containsArtifactTypeCondition = false;

        ConditionImpl mainCondition = (ConditionImpl)getMainCondition();
        if (mainCondition != null) {
            List<Condition> childConditions = mainCondition.getChildConditions();
            for (Iterator<Condition> it = childConditions.iterator(); it.hasNext();) {
                ConditionImpl condition = (ConditionImpl) it.next();

                if ("artifactType".equals(condition.getType())) {
                    containsArtifactTypeCondition = true;
                    break;
                }
            }
        }

        String localName = getArtifactLocalName();
        if (!containsArtifactTypeCondition && localName != null && localName.length() > 0 && ! "artifact".equals(localName)) {
            String[] tableNameProperty = new String[] {"ry_resource", "fk_artifactType"};
            String[] value = new String[] {localName, ""};

            ConditionImpl cond = new ConditionImpl(tableNameProperty, value, OperationImpl.OPERATION_IN_SET);
            cond.setType("artifactType");

            // Without a main group, the new condition is wrapped in a filtering condition and
            // installed as the filtering condition.
            if (mainCondition == null) {
                mainCondition = (ConditionImpl)createEmptyFilteringCondition();
                mainCondition.addChildCondition(cond);
                try {
                    setFilteringCondition((Condition)mainCondition);
                } catch (SqlQueryException e) {
                    log.warn(e);
                };
            } else {
                mainCondition.addChildCondition(cond);
            }
        }
    }

    /**
     * Serializes this query to XML.
     */
    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder(300);
        sb.append("<query");

        if (collection != null) {
            sb.append(" collection=\"").append(collection).append("\"");
        };
        sb.append(" listAhead=\"").append("0").append("\"");
        if (maxRows != null) {
            sb.append(" maxRows=\"").append(maxRows.toString()).append("\"");
        };

        if (getArtifactLocalName() != null) {
            sb.append(" localName=\"").append(getArtifactLocalName()).append("\"");
        };
        sb.append(" abstractArtifact=\"").append(abstractArtifact).append("\"");
        sb.append(" ascendingOrder=\"").append(getAscendingOrder()).append("\"");

        if (getFilteringCondition() != null) {
            sb.append(" logicOperation=\"");
            sb.append(((OperatorImpl) ((ConditionImpl)getFilteringCondition()).getOperator()).getValue());
            sb.append("\" ");
        } else {
            sb.append(" logicOperation=\"").append("AND").append("\" ");
        };
        RevisionHolder holder = getRevisions();
        boolean isApprovalQuery = holder.additionalParams.containsKey("lastApproved");
        // The revisions attribute is written only for approved queries. On reading, its absence
        // selects the last revision.
        if (isApprovalQuery)
            sb.append(" revisions=\"approved\" ");
        sb.append(" aclCheckPermission=\"");
        if (getAclCheckPermission().equals(Permission.WRITE))
            sb.append("WRITE");
        else
            sb.append("READ");
        sb.append("\"");
        sb.append(">");

        // Only the grandchildren of the root are written. fromXml rebuilds the grouping into main
        // and filtering conditions from each condition's type.
        ConditionImpl root =  (ConditionImpl)getRootCondition();
        List<Condition> logicalConditions = root.getChildConditions();
        List<Condition> childsOfLogical = new ArrayList<Condition>();

        for (Condition cond : logicalConditions) {
            childsOfLogical.addAll(((ConditionImpl)cond).getChildConditions());
        }

        if (childsOfLogical.size()>0) {
            sb.append("<expressions>");
            for (Condition child : childsOfLogical) {
                String childXml = child.toXML();
                    sb.append(childXml);
            }
            sb.append("</expressions>");
        }
        sb.append("</query>");
        return sb.toString();
    }


    /**
     * Get abstractArtifact attribute.
     * @return abstractArtifact attribute
     */
    public Boolean getAbstractArtifact() {
    	return abstractArtifact;
    }

    /**
     * Set abstractArtifact attribute.
     * @param abstractArtifact
     */
    public void setAbstractArtifact(Boolean abstractArtifact) {
    	this.abstractArtifact = abstractArtifact;
    }

    @Override
    public void prepareAllDdSingleQuery() {
        // The SQL is regenerated only for generated queries. The fetcher and paging defaults are
        // filled in only where they are unset.
        if (!isFromStoredQuery)
            singleQuery.setSqlQuery(toSqlQuery());
        if (singleQuery.getFetcher() == null)
            singleQuery.setFetcher(MetaFetcher.INSTANCE);
        if (singleQuery.getPaging() == null)
            singleQuery.setPaging(new Paging(0, -1));
    }

    public String getCollection() {
        return collection;
    }

    public boolean isFromStoredQuery() {
        return isFromStoredQuery;
    }

    public String getArtifactLocalName() {
        return artifactLocalName;
    }

    public void setArtifactLocalName(String artifactLocalName) {
        this.artifactLocalName = artifactLocalName;
    }

    /**
     * This class implements <code>IdentifierQuoter</code> by looking for column
     * names in the inbound SELECT clause.
     * Identifiers are quoted only if they appear quoted in the SQL query.
     */
    private static class IdentifierQuoterImpl implements IdentifierQuoter
    {
        private String selectClause;

        IdentifierQuoterImpl(String selClause)
        {
            selectClause = selClause;
        }

        private boolean isIdentifierQuoted(String ident)
        {
            return selectClause.indexOf('"' + ident + '"') > 0;
        }

        private String maybeQuote(String name)
        {
            if (isIdentifierQuoted(name)) {
                return '"' + name + '"';
            } else {
                return name;
            }
        }

        @Override
        public String getColumnName(String cname)
        {
            return maybeQuote(cname);
        }

        @Override
        public String getQualifiedName(String table, String column)
        {
            // Quoting the whole "table.column" is tried first. Only if that form does not appear
            // quoted are the table and the column quoted separately.
            String qual = table + '.' + column;
            String qual2 = maybeQuote(qual);
            if (! qual.equals(qual2)) {
                return qual2;
            } else {
                return maybeQuote(table) + '.' + maybeQuote(column);
            }
        }

        @Override
        public String getTableName(String tname)
        {
            return maybeQuote(tname);
        }
    }

	/**
	 * @return the wrapQuery
	 */
	public boolean isWrapQuery() {
		return wrapQuery;
	}

	/**
	 * @param wrapQuery the wrapQuery to set
	 */
	public void setWrapQuery(boolean wrapQuery) {
		this.wrapQuery = wrapQuery;
	}

    /**
	 * Provides all artifact types the query is considered for
	 * (i.e all types for that are fetched).
	 * @return All artifact types the query is considered for.
	 */
	public Set<String> getArtifactTypes() {
		return artifactTypes;
	}

	public void setArtifactTypes(Set<String> artifactTypes) {
		this.artifactTypes = artifactTypes;
	}

	public String getUserName() {
		return null;
	}

    /**
     * Whether a stored query is wrapped in an outer SELECT.
     */
    private boolean wrapQuery = true;
}
