package com.ixretia.utils.rdbms.connection;

import com.ixretia.utils.rdbms.RdbmsCoreException;

/**
 * Builds SQL string literals in the syntax of one database.
 */
public interface Quoter {

    /**
     * @return the value as a quoted SQL literal, or <code>NULL</code> for a null value;
     *         forceUnicode asks for a national character literal where the database has one
     */
    String quote(String value, boolean forceUnicode) throws RdbmsCoreException;

    /**
     * @return a LIKE pattern literal: prefix and postfix are pattern text taken as they are, the
     *         wildcards in clause are escaped so that it matches itself
     */
    String quoteLike(String prefix, String clause, String postfix, boolean forceUnicode) throws RdbmsCoreException;
}
