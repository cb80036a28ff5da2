/*
 * Base for name checkers that judge a name in the form it will take after scrambling. The scramble
 * kind given to the constructor picks both the scrambler method that getScrambledName calls and
 * the length limit that applies. Subclasses supply only the uniqueness test. checkName returns a
 * bit mask: 0 for an acceptable name, 2 if it is too long, 1 if it is taken, and 3 if both.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

public abstract class ScramblerAwareNameChecker implements NameChecker
{
    /**
     * Scramble kinds; any other value makes getScrambledName and checkScrambledNameLength throw a
     * RuntimeException.
     */
    public static final int SCRAMBLE_TABLE_NAME = 1;
    public static final int SCRAMBLE_COLUMN_NAME = 2;
    public static final int SCRAMBLE_DISCRIMINATOR = 3;
    public static final int SCRAMBLE_DBNAME = 4;
    /**
     * Table names get the identifier limit minus four, the length of "_Rev", so that suffix still
     * fits; e.g. an identifier limit of 30 would give 26.
     */
    private static final int TABLE_NAME_LENGTH_LIMIT = DecompositionConstants.IDENTIFIER_LENGTH_LIMIT - "_Rev".length();
    private NameScrambler nameScrambler;
    private int scrambleType;

    public ScramblerAwareNameChecker(final NameScrambler nameScrambler, final int scrambleType)
    {
        this.nameScrambler = nameScrambler;
        this.scrambleType = scrambleType;
    }

    public int checkName(final String name, final boolean scramble)
    {
        // Both checks run on the same working name, which is scrambled only when the caller asks
        // for it.
        final String wrkName = scramble ? this.getScrambledName(name) : name;
        // The bits are independent, so a name that is both too long and taken yields 3.
        int retVal = 0;

        // bit 2: name too long
        if (!this.checkScrambledNameLength(wrkName)) {
            retVal |= 2;
        }

        // bit 1: name not unique
        if (!this.checkScrambledUnique(wrkName)) {
            retVal |= 1;
        }

        return retVal;
    }


    public String getScrambledName(final String name)
    {
        // The kind is fixed per instance, so each checker always scrambles with one scrambler
        // method.
        switch (this.scrambleType) {
            case ScramblerAwareNameChecker.SCRAMBLE_TABLE_NAME:
                return this.nameScrambler.scrambleTableName(name);
            case ScramblerAwareNameChecker.SCRAMBLE_COLUMN_NAME:
                return this.nameScrambler.scrambleColumnName(name);
            case ScramblerAwareNameChecker.SCRAMBLE_DISCRIMINATOR:
                return this.nameScrambler.scrambleDiscriminatorValue(name);
            case ScramblerAwareNameChecker.SCRAMBLE_DBNAME:
                return this.nameScrambler.scrambleDbName(name);
            default:
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ScramblerAwareNameChecker.invalidKindScrambling", String.valueOf(this.scrambleType)));
        }
    }

    protected boolean checkScrambledNameLength(final String scrambledName)
    {
        switch (this.scrambleType) {
            case ScramblerAwareNameChecker.SCRAMBLE_TABLE_NAME:
                // Table names use the reduced limit, column and database names use the full
                // identifier limit, and discriminators use the enum limit.
                return scrambledName.length() <= TABLE_NAME_LENGTH_LIMIT;
            case ScramblerAwareNameChecker.SCRAMBLE_COLUMN_NAME:
            case ScramblerAwareNameChecker.SCRAMBLE_DBNAME:
                return scrambledName.length() <= DecompositionConstants.IDENTIFIER_LENGTH_LIMIT;
            case ScramblerAwareNameChecker.SCRAMBLE_DISCRIMINATOR:
                return scrambledName.length() <= DecompositionConstants.ENUM_LENGTH_LIMIT;
            default:
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ScramblerAwareNameChecker.invalidKindScrambling", String.valueOf(this.scrambleType)));
        }
    }

    /**
     * Returns true when nothing already uses the scrambled name; checkName calls it after the
     * length check.
     */
    protected abstract boolean checkScrambledUnique(String scrambledName);
}
