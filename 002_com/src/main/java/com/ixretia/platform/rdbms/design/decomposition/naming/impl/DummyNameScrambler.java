/*
 * Identity scrambler: every table, column, database and discriminator name is returned unchanged,
 * so checkers and strategies built on it work with the bare names.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;

public class DummyNameScrambler implements NameScrambler
{
    public String scrambleColumnName(final String columnName)
    {
        return columnName;
    }

    public String scrambleDbName(final String databaseName)
    {
        return databaseName;
    }

    public String scrambleTableName(final String tableName)
    {
        return tableName;
    }

    public String scrambleDiscriminatorValue(String discValue)
    {
        return discValue;
    }
}
