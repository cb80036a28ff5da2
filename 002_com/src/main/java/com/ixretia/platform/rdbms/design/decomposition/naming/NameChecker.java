package com.ixretia.platform.rdbms.design.decomposition.naming;

/**
 * Interface that checks (structural) names
 *
 */
public interface NameChecker {

    // check return values

    int NAME_OK = 0;
    /**
     * The status codes are bit flags (NAME_OK is zero), so one result can carry both
     * NAME_NOT_UNIQUE and NAME_TOO_LONG, and callers test them with a bitwise AND.
     */
    int NAME_NOT_UNIQUE = 1;
    int NAME_TOO_LONG = 2;

    /**
     * Checks if passed identifier is of proper length and is unique so we may use it as a column/table etc. name.
     *
     * @param identifier the identifier
     * @param scramble   if resulting identifier should be run through name scrambler and be checked on this name
     * @return identifier verification status
     * @see #NAME_OK
     * @see #NAME_NOT_UNIQUE
     * @see #NAME_TOO_LONG
     */
    int checkName(String identifier, boolean scramble);
}
