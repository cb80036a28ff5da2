/*
 * Builds a SQL EXISTS subquery that checks a taxonomy value stored in a child table linked to its
 * parent by a foreign key. The subquery joins the parent's primary key to the child's foreign key
 * and fixes the child's discriminator column. When a tModel key was given, it also fixes the
 * taxUri column. The value test is either the inherited ConditionImpl SQL or, when an idPath
 * lookup returns data, a nested subquery that matches that category and everything beneath it.
 * getTablesUsedInCondition reports only the parent table, because the child table appears only
 * inside the subquery.
 */
package com.ixretia.platform.search.query.condition;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

/**
 * Condition with multiple taxonomy.
 */
public class MultiTaxConditionImpl extends ConditionImpl {

    private XmlToRdbModelResolver.ResolveResult resolvedResult;
    private String tModelKey;
    
    public MultiTaxConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult, String value[], 
                                  OperationImpl operation, String tModelKey) {
        
        // The id joins the discriminator value, leaf table, column, operation id and first value.
        // So value needs at least one element and resolvedResult must be non-null, or this throws
        // before the object exists.
        super(
            /* id */ resolvedResult.leafTableNode.getDiscriminatorColumnValue() + resolvedResult.leafTableNode.getTableName() + resolvedResult.columnName + operation.getId() + value[0],
            /* tableAndCollumn */new String[]{resolvedResult.leafTableNode.getTableName(), resolvedResult.columnName}, 
            value, 
            operation);
        
        this.resolvedResult = resolvedResult;
        
        // A null key leaves the field null, and toSqlQuery then skips the taxUri clause.
        if(tModelKey != null) {
            this.tModelKey = tModelKey;
        }
    }

    public MultiTaxConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult, String value[], 
                                  OperationImpl operation, String tModelKey, XPathComparisonExpression compExpression) throws InvalidParameterException {        
                                      
        // The base constructor runs before the null check, so a missing expression is rejected
        // only after the id and table/column have been computed; a valid expression is stored in
        // the inherited field.
        this(resolvedResult, value, operation, tModelKey);
        if ( compExpression == null ) {
            throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "ComparisonExpression" ) );
        }
        this.compExpression = compExpression;
    }
    
    public String toSqlQuery() {

        StringBuffer sqlCondition = new StringBuffer();
        sqlCondition.append(" EXISTS ( ");
        sqlCondition.append(
            " SELECT "+         
            getIdentQuoter().getQualifiedName(resolvedResult.leafTableNode.getParentNode().getTableName(), resolvedResult.leafTableNode.getParentNode().getPkColumnName())
        );
        sqlCondition.append(
            " FROM "+         
            getIdentQuoter().getTableName(resolvedResult.leafTableNode.getTableName() )
        );
        sqlCondition.append(
            " WHERE "
        );
        sqlCondition.append(
            getIdentQuoter().getQualifiedName(resolvedResult.leafTableNode.getParentNode().getTableName(), resolvedResult.leafTableNode.getParentNode().getPkColumnName())
        );
        sqlCondition.append(
            " = "
        );
        sqlCondition.append(
            getIdentQuoter().getQualifiedName(resolvedResult.leafTableNode.getTableName(), resolvedResult.leafTableNode.getFkColumnName() )
        );
        sqlCondition.append(
            " AND "
        );
       
        //discrimination
        sqlCondition.append(
            getIdentQuoter().getQualifiedName(resolvedResult.leafTableNode.getTableName(), resolvedResult.leafTableNode.getDiscriminatorColumnName() )
        );
        sqlCondition.append(" = ");
       
        // TypeHelper.quote throws a checked exception that toSqlQuery does not declare, so it is
        // rethrown unchecked.
        try {
		sqlCondition.append(
		    TypeHelper.quote(resolvedResult.leafTableNode.getDiscriminatorColumnValue(), false)
		);
		    
        } catch (RdbmsCoreException ex) {
		throw new RuntimeException(ex);
        }
            
        if(tModelKey != null) {
            sqlCondition.append(
                " AND "
            );
            
            sqlCondition.append(
                getIdentQuoter().getQualifiedName(resolvedResult.leafTableNode.getTableName(), "taxUri")
            );
            sqlCondition.append(" = ");
            
		try {
		    sqlCondition.append(
			TypeHelper.quote(tModelKey, false)
		    );
		    
		} catch (RdbmsCoreException ex) {
		    throw new RuntimeException(ex);
		}
        }
        
        sqlCondition.append(
            " AND "
        );
        
        try {
			// ID Path optimization.
			List data = getIdPathAndIsHierarchical( this.getXpath(), this.getValue() );

			// An empty list means no idPath was found, so the plain comparison from ConditionImpl
			// is applied to the leaf table and column.
			if ( data.isEmpty() ) {
				sqlCondition.append( super.toSqlQuery() );
			} else {
				String idPath = (String) data.get( 0 );

				sqlCondition
						.append( "exists (select " + "ry_taxCategory" +".id from " + "ry_taxCategory" );
				// Matches the category and its descendants: for idPath "a/b", rows with idPath
				// "a/b" or any idPath starting with "a/b/" qualify, but "a/bc" does not.
				sqlCondition.append( " where (" + "ry_taxCategory" +".idPath = " + TypeHelper.quote( idPath, false ) + " " );
				sqlCondition.append( " or " + "ry_taxCategory" +".idPath like " + TypeHelper.quote( idPath + "/%", false ) + ")" );
				// Ties the nested category row to the current row through keyValue equal to this
				// condition's table and column.
				sqlCondition.append( " and " + "ry_taxCategory" +".keyValue=" + tableAndCollumnToSql( this.getTableAndCollumn() )
						+ ")" );
			}

		} catch ( RepositoryException e ) {
			throw new RuntimeException( e );
		} catch ( RdbmsCoreException e ) {
			throw new RuntimeException( e );
		}
        
        // Closes the EXISTS opened at the start, so every branch above must leave its own
        // parentheses balanced.
        sqlCondition.append(" )");

        return sqlCondition.toString();
    }
    
    public Set getTablesUsedInCondition() {

        Set usedTables = new HashSet();  
        
        // A logical condition only groups children, so its tables are the union of theirs.
        if ( this.getIsLogical() ) {
            Iterator it = getChildConditions().iterator();
            while ( it.hasNext() ) {
                ConditionImpl nextChildCondition = (ConditionImpl) it.next();
                usedTables.addAll( nextChildCondition.getTablesUsedInCondition() );
            }
        } else {
            // The outer query needs only the parent table, since the leaf table is referenced
            // solely inside the EXISTS subquery.
            usedTables.add( resolvedResult.leafTableNode.getParentNode().getTableName() );
        }
        
        return usedTables;
    }
}
