/*
 * Holds a logical connective such as AND or OR, and toSqlQuery returns the constructor's text
 * unchanged.
 */
package com.ixretia.platform.search.query.condition;

/**
 * Used to create logical operator ('AND' and 'OR').
 */
public class OperatorImpl extends Operator {

    public final static String OPERATOR_AND = "AND";
    public final static String OPERATOR_OR = "OR";

    protected String value;
    
    public String getValue() {
        return value;
    }
    
    public OperatorImpl(String operator) {
        this.value = operator;
    }

    public String toSqlQuery() {
        return this.value;
    }
}
