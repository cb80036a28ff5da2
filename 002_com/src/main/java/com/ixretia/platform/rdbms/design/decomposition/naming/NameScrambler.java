package com.ixretia.platform.rdbms.design.decomposition.naming;

/**
 * Interface with methods which translate identifiers (according to DBMS vendor rules)
 *
 */
public interface NameScrambler {

    /**
     * Tries to produce just sensible DBMS identifier given heuristically produced column name.
     * Prohibited words are appropriately substituted with other identifiers (e.g. ref to REF)
     * or, if no suitable replacement is found, are enclosed with spaces.
     *
     * @param name raw identifier
     * @return column name which should be acceptable on all DBMS's
     */
    String scrambleColumnName(String name);

    /**
     * Tries to produce just sensible DBMS identifier given raw identifier.
     * Trailing special characters are substituted with letters.
     *
     * @param name raw identifier
     * @return valid identifier
     */
    String scrambleTableName(String name);

    /**
     * Returns string name as is.
     *
     * Databases do not support larger database objects identifiers
     * as Oracle does. In vast majority of cases it is better not
     * to modify DB object names.
     *
     * @param name name has to raw identifier; length should be already checked
     * @return the same name
     */
    String scrambleDbName(String name);

    /**
     * Enriches string name with character only prefix (e.g. 'x')
     * so it can be used as a discriminator value.
     * <p/>
     * <b>Note:</b> Necessary replacements are not made (so the
     * same warning as for {@link #scrambleDbName} applies here too).
     *
     * @param name name has to raw identifier; length should be already checked
     * @return discriminator value (without quotes)
     */
    String scrambleDiscriminatorValue(String name);


}
