/*
 * Maps logical names to the names used by the "Blizzard" schema. Table names get the configured
 * prefix. Column and database names pass through unchanged. A discriminator value that starts with
 * the prefix has it removed.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;

/**
 * Name scrambler for so called "Blizzard" schema implementation.
 */
public class BlizzardNameScrambler implements NameScrambler
{
    /**
     * Prepended to table names and stripped from discriminator values; it is set only in the
     * constructor.
     */
    private String tablePrefix;

    public BlizzardNameScrambler(final String tablePrefix)
    {
        this.tablePrefix = tablePrefix;
    }

    public String scrambleTableName(final String tableName)
    {
        boolean generatedTable = false;

        // A name counts as generated when it starts with any of the provider's generated prefixes;
        // the first match ends the scan.
        for (int i = 0; i < BlizzardNameProviderImpl.GENERATED_PREFIXES.length; i++) {
            if (tableName.startsWith(BlizzardNameProviderImpl.GENERATED_PREFIXES[i])) {
                generatedTable = true;
                break;
            }
        }

        if (generatedTable) {
            // A generated name is split at its first underscore, and the separator takes that
            // underscore's place; e.g. prefix P and name ab_cd, with ab generated, give P + ab +
            // separator + cd.
            final int underscoreIdx = tableName.indexOf('_');
            if (underscoreIdx != -1) {
                return tablePrefix +
                        tableName.substring(0, underscoreIdx) +
                        DecompositionConstants.PREFIX_SUFFIX_SEPARATOR +
                        tableName.substring(underscoreIdx + 1);
            }
        }

        // Non-generated names, and generated ones with no underscore, become prefix + separator +
        // the whole name.
        return tablePrefix + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + tableName;
    }

    public String scrambleColumnName(final String columnName)
    {
        return columnName;
    }

    public String scrambleDbName(final String dbName)
    {
        return dbName;
    }

    public String scrambleDiscriminatorValue(final String discValue)
    {
        String retVal = discValue;

        // Only a leading prefix is removed; any other value is returned as given.
        if (discValue.startsWith(tablePrefix)) {
            retVal = discValue.substring(tablePrefix.length());
        }

        return retVal;
    }
}
