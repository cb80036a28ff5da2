/*
 * Checks table names, scrambled as table names, against the reduced table length limit and against
 * the tables already present in one database.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.model.structures.Database;

public class TableNameChecker extends ScramblerAwareNameChecker
{
    private Database database;

    public TableNameChecker(final NameScrambler nameScrambler)
    {
        super(nameScrambler, ScramblerAwareNameChecker.SCRAMBLE_TABLE_NAME);
    }

    /**
     * Must be called before checkName, since the uniqueness test reads this database.
     */
    public void setDatabase(final Database database)
    {
        this.database = database;
    }

    protected boolean checkScrambledUnique(final String scrambledName)
    {
        // Unique when the database returns no table for the scrambled name.
        return this.database.getTable(scrambledName) == null;
    }


}
