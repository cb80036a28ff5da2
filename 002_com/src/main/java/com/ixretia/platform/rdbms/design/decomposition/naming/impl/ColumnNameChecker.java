/*
 * Checks column names, scrambled as column names, against the identifier length limit and against
 * the columns of one table.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.model.structures.Table;

public class ColumnNameChecker extends ScramblerAwareNameChecker
{
    private Table table;

    public ColumnNameChecker(final NameScrambler nameScrambler)
    {
        super(nameScrambler, ScramblerAwareNameChecker.SCRAMBLE_COLUMN_NAME);
    }

    /**
     * Must be called before checkName, since the uniqueness test reads this table.
     */
    public void setTable(final Table table)
    {
        this.table = table;
    }

    protected boolean checkScrambledUnique(final String scrambledName)
    {
        // Unique when the table returns no column for the scrambled name.
        return this.table.getColumn(scrambledName) == null;
    }
}
