/*
 * Compares a table column against a string value using a ComparisonOperation and writes it as an
 * XML expression tagged with a uicomponent attribute. The public constructor builds the id from
 * the table, column and value, and getCopy repeats that constructor with the current fields. No
 * namespaces are needed, so getNamespaces yields null.
 */
package com.ixretia.platform.search.query.storedSearch.comparisonexpression;

import com.ixretia.platform.search.query.storedSearch.ComparisonExpression;
import com.ixretia.platform.search.query.storedSearch.ComparisonOperation;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Map;

public class TableCollumnComparisionExpression extends ComparisonExpression {

    private static final String OPERATION_ELEMENT_NAME = "comparisonOperation";
    private static final String ORIGIN_CONDITION_TYPE_ATTR_NAME = "uicomponent";
    
    private String value; 
    private String tableName;
    private String collumnName;
    ComparisonOperation operation;
    String uiComponent;
    
    /**
     * Leaves every field null, so setters must fill them before toXML can run.
     */
    protected TableCollumnComparisionExpression(String id) {
        super(id);        
    }
    
    public TableCollumnComparisionExpression(String tableName, String collumnName, String value,
            ComparisonOperation operation, String uiComponent) {
        // Plain concatenation with no separator: "T", "C", "5" gives "TC5", and so does "T", "C5",
        // "". A null part becomes the text "null". The setters do not change the id.
        super(tableName+collumnName+value);
        this.value = value;
        this.tableName = tableName;
        this.collumnName = collumnName;
        this.operation = operation;
        this.uiComponent = uiComponent;
    }
 
    public ComparisonExpression getCopy() {
        // The copy shares the operation object, and its id is rebuilt from the current fields, so
        // after a setter call it can differ from the original's id.
        return new TableCollumnComparisionExpression(tableName, collumnName, value, operation, uiComponent);        
    }
    public Map getNamespaces() {
        //no namespaces needed
        return null;
    }

    /**
     * Requires uiComponent to be set and throws a RuntimeException otherwise; names are appended
     * without XML escaping, while the value is XML escaped.
     */
    public String toXML()  {
        if (uiComponent == null) {
            throw new RuntimeException(RepositoryBundle.getString(
                "com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression.nullUiComponent"));
        }
        StringBuffer result = new StringBuffer("<expression uicomponent=\"" + uiComponent + "\">");

        // Written as table.column: table ORDERS and column ID give "ORDERS.ID".
        result.append("<tableColumn>").append(tableName + "." + collumnName)
            .append("</tableColumn>\n");
        // A null value writes no value element at all.
        if (value != null) {
            if (value instanceof String) {
                result.append("<value>").append(XMLUtils.escapeXmlString(value, false)).append("</value>\n");
            }
        }
        // The operation writes its own XML under the element name comparisonOperation, after the
        // column and value.
        result.append(operation.toXML(OPERATION_ELEMENT_NAME));

        result.append("</expression>");
        return result.toString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getCollumnName() {
        return collumnName;
    }

    public void setCollumnName(String collumnName) {
        this.collumnName = collumnName;
    }

    public ComparisonOperation getOperation() {
        return operation;
    }

    public void setOperation(ComparisonOperation operation) {
        this.operation = operation;
    }

    public String getUiComponent() {
        return uiComponent;
    }

    public void setUiComponent(String uiComponent) {
        this.uiComponent = uiComponent;
    }
}
