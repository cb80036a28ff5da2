/*
 * Identifies a target column by table name and column name, serving as the foreign-key reference
 * of a column, and carries a cascade-delete flag. Two selectors are equal when both names match;
 * the cascade flag plays no part in equality.
 */
package com.ixretia.platform.rdbms.design.model.structures.helper;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Table;

public class ColumnSelector {

    private final String targetTableName;
    private final String targetColumnName;
    private boolean cascadeDelete;

    public String getTargetColumnName() {
        return targetColumnName;
    }

    public String getTargetTableName() {
        return targetTableName;
    }

    public ColumnSelector(String targetTableName, String targetColumnName) {
        this.targetTableName = targetTableName;
        this.targetColumnName = targetColumnName;
    }


    /**
     * Copies the two names at construction, so a later setName on the column does not change this
     * selector.
     */
    public ColumnSelector(Table targetTable, Column targetColumn) {
        targetTableName = targetTable.getName();
        targetColumnName = targetColumn.getName();
    }

    public boolean isCascadeDelete() {
        return this.cascadeDelete;
    }
    
    public void setCascadeDelete(boolean delete) {
        this.cascadeDelete = delete;
    }

    /**
     * Names are compared case-sensitively with String.equals; a selector built with a null name
     * throws NullPointerException here.
     */
    public boolean equals(Object o2) {
        if (o2 instanceof ColumnSelector) {
            ColumnSelector op2 = (ColumnSelector) o2;
            return op2.getTargetColumnName().equals(getTargetColumnName()) && op2.getTargetTableName().equals(getTargetTableName());
        } else {
            return false;
        }
    }
}
