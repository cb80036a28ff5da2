/*
 * Holds a named index: its column names, name and integer type. The column list is kept as given,
 * not copied, so later changes to the caller's list show up here.
 */
package com.ixretia.platform.rdbms.design.model.structures.impl;

import com.ixretia.platform.rdbms.design.model.structures.Index;

import java.util.List;

public class IndexImpl implements Index {

    private List columnNames;
    private String name;
    private int type;

    public IndexImpl(String name, List columnNames, int type) {
        this.name = name;
        this.columnNames = columnNames;
        this.type = type;
    }

    public List getColumnNames() {
        return this.columnNames;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Column lists compare with List.equals, so order matters: [a, b] differs from [b, a].
     */
    public boolean equals(Object ob2) {
        if (ob2 instanceof Index) {
            Index idx2 = (Index) ob2;
            return this.getColumnNames().equals(idx2.getColumnNames()) &&
                   this.getName().equals(idx2.getName()) &&
                   this.getType() == idx2.getType();
        } else {
            return false;
        }
    }
}
