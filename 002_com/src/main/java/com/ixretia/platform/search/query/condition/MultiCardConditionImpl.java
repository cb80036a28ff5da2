/*
 * Wraps a base column comparison in a correlated EXISTS subquery, so a parent row matches when any
 * row of its repeated-property child table satisfies the comparison. The resolved location
 * supplies the leaf table, its foreign-key column, and the parent table with its primary key.
 * toSqlQuery joins these and appends the inherited comparison SQL. getTablesUsedInCondition
 * reports the parent table, which the subquery expects the outer query to provide.
 */
package com.ixretia.platform.search.query.condition;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

/**
 * Condition which is used for search process for properties which are represented
 * by UML class with multiplicity greter then 1, in XML representation this
 * relates to repeated elements such as several SupportedUri values.
 * <p/>
 * Possible nesting
 * <p/>
 * <description><localsizedstring1 language="en" /> <localsizedstring2
 * language="ce" /></description> nesting of such conditions is not supported.
 */
public class MultiCardConditionImpl extends ConditionImpl {

    private XmlToRdbModelResolver.ResolveResult resolvedResult;


    public MultiCardConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult,
                                  String[] value,
                                  OperationImpl operation) {
        // The id concatenates leaf table, column, operation id and the first value. value must
        // therefore hold at least one element, and two conditions that differ only in later values
        // share an id and compare equal.
        super((resolvedResult.leafTableNode.getTableName() +
                resolvedResult.columnName +
                operation.getId() + value[0]),
                new String[]{
                        resolvedResult.leafTableNode.getTableName(),
                        resolvedResult.columnName},
                value,
                operation);
        this.resolvedResult = resolvedResult;
    }

    /**
     * @param resolvedResult
     * @param value
     * @param operation
     * @param compExpression - null throws expcetion
     * @throws InvalidParameterException
     */
    public MultiCardConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult, String[] value,
          OperationImpl operation, XPathComparisonExpression compExpression) throws InvalidParameterException {
        this(resolvedResult, value, operation);
        // The check runs after this(...) has completed, so a null expression still passes through
        // the full base construction before the exception is thrown.
        if (compExpression == null) {
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                    ResourceBundle.getString("EXC_IsNull_P1",
                            "ComparisonExpression"));
        }
        this.compExpression = compExpression;
    }

    public String toSqlQuery() {
        StringBuffer sqlCondition = new StringBuffer();
        // For leaf ryga_x (foreign key fk_p) under parent ryga_p (key id), the output is EXISTS (
        // SELECT ryga_p.id FROM ryga_x WHERE ryga_p.id = ryga_x.fk_p AND <base condition> ). The
        // parent table is absent from the FROM, so it must come from the enclosing query, and
        // getParentNode() must not be null here.
        sqlCondition.append(" EXISTS ( ");
        sqlCondition.append(" SELECT " +
                resolvedResult.leafTableNode.getParentNode().getTableName() +
                "." +
                resolvedResult.leafTableNode.getParentNode().getPkColumnName());
        sqlCondition.append(" FROM " + resolvedResult.leafTableNode.getTableName());

        sqlCondition.append(" WHERE ");
        sqlCondition.append(resolvedResult.leafTableNode.getParentNode().getTableName() +
                "." +
                resolvedResult.leafTableNode.getParentNode().getPkColumnName());
        sqlCondition.append(" = ");
        sqlCondition.append(resolvedResult.leafTableNode.getTableName() +
                "." +
                resolvedResult.leafTableNode.getFkColumnName());
        sqlCondition.append(" AND ");
        sqlCondition.append(super.toSqlQuery());
        sqlCondition.append(" ) ");

        return sqlCondition.toString();
    }

    public Set getTablesUsedInCondition() {
        Set usedTables = new HashSet();

        if (this.getIsLogical()) {
            Iterator it = this.getChildConditions().iterator();
            while (it.hasNext()) {
                ConditionImpl nextChildCondition = (ConditionImpl) it.next();
                usedTables.addAll(nextChildCondition.getTablesUsedInCondition());
            }
        } else {
            // A plain condition reports only the parent table, because the leaf table is named
            // only inside the EXISTS. A logical condition unions its children's tables.
            usedTables.add(resolvedResult.leafTableNode.getParentNode().getTableName());
        }

        return usedTables;
    }
}
