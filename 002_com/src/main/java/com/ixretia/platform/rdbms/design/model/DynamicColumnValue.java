/*
 * Holds the description of a column value that is worked out when a statement is generated: the
 * source table and column, an aggregate function name, a relative shift, condition maps and a
 * null-allowed flag. The DatabaseSyntax and DmlDumper insert, update and delete methods take maps
 * of these.
 */
package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.model.structures.Table;

import java.util.Map;

public class DynamicColumnValue
{
    private String aggregateFunction;
    private Table table;
    private String columnName;
    private Map<String, Object> conditions;
    /**
     * The constructor does not set this field; it stays null until setLiteralConditions is called.
     */
    private Map<String, String> literalConditions;
    private Integer relativeShift;
    private boolean allowNull;

    public DynamicColumnValue(Table table, String columnName, String aggregateFunction,
                              Integer relativeShift, Map<String, Object> conditions, boolean allowNull)
    {
        this.aggregateFunction = aggregateFunction;
        this.columnName = columnName;
        // The map is stored as given, not copied, so later changes by the caller show through
        // getConditions.
        this.conditions = conditions;
        this.relativeShift = relativeShift;
        this.table = table;
        this.allowNull = allowNull;
    }

    public String getAggregateFunction()
    {
        return aggregateFunction;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public Map<String, Object> getConditions()
    {
        return conditions;
    }

    public Integer getRelativeShift()
    {
        return relativeShift;
    }

    public Table getTable()
    {
        return table;
    }

    public Map<String, String> getLiteralConditions()
    {
        return literalConditions;
    }

    public void setLiteralConditions(Map<String, String> literalConditions)
    {
        this.literalConditions = literalConditions;
    }

    public boolean isAllowNull() {
      return allowNull;
    }
}
