/*
 * A condition whose column lives in a joined table. Construction is passed to ConditionImpl with
 * the resolve result, which is also kept here so the joined leaf table can be reported. The second
 * constructor also rejects a null comparison expression, but only after the base constructor has
 * run.
 */
package com.ixretia.platform.search.query.condition;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression;

import java.util.Set;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class OtherTableConditionImpl extends ConditionImpl {

    private XmlToRdbModelResolver.ResolveResult resolvedResult;
    


    public OtherTableConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult, String value[], 
                                  OperationImpl operation) {
        
        super(
            resolvedResult,
            value, 
            operation);
        
        this.resolvedResult = resolvedResult;
    }

    public OtherTableConditionImpl(XmlToRdbModelResolver.ResolveResult resolvedResult, String value[], 
                                  OperationImpl operation, XPathComparisonExpression compExpression) throws InvalidParameterException {        
                                      
        this(resolvedResult, value, operation);
        if ( compExpression == null ) {
            throw new InvalidParameterException( InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString( "EXC_IsNull_P1", "ComparisonExpression" ) );
        }
        this.compExpression = compExpression;
    }
    
    /**
     * Gets the name of joined table. 
     * 
     * @return set of tables used in condition (cannot be empty) 
     */
    
    public Set getTablesUsedInCondition() {
        // Adds the leaf table to the set the base class returns and hands back that same set, so
        // the joined table is reported alongside the base tables.
        Set retSet = super.getTablesUsedInCondition();
        retSet.add(resolvedResult.leafTableNode.getTableName());
        return retSet;
    }
}
