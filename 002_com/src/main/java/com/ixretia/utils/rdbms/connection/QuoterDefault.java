package com.ixretia.utils.rdbms.connection;

import com.ixretia.utils.rdbms.RdbmsCoreException;

/**
 * ANSI SQL quoting: apostrophes are doubled; there is no national character literal.
 */
public class QuoterDefault implements Quoter {

    /** Escape character of LIKE patterns built by quoteLike. */
    protected static final char LIKE_ESCAPE = '\\';

    /**
     * A null value gives the bare keyword NULL, never a quoted string. Apostrophes are doubled, so
     * it's becomes 'it''s'.
     */
    public String quote(String value, boolean forceUnicode) throws RdbmsCoreException {
        if (value == null) {
            return "NULL";
        }
        return getLiteralPrefix(forceUnicode) + "'" + value.replace("'", "''") + "'";
    }

    public String quoteLike(String prefix, String clause, String postfix, boolean forceUnicode)
            throws RdbmsCoreException {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < clause.length(); i++) {
            char c = clause.charAt(i);
            // The escape character is escaped too; otherwise a backslash in clause would escape
            // the character after it. Example: 50%_a becomes 50\%\_a.
            if (c == '%' || c == '_' || c == LIKE_ESCAPE || isLikeSpecial(c)) {
                escaped.append(LIKE_ESCAPE);
            }
            escaped.append(c);
        }
        // Only clause is escaped. The ESCAPE clause names the same character that was used above.
        return quote((prefix != null ? prefix : "") + escaped + (postfix != null ? postfix : ""), forceUnicode) + " ESCAPE '" + LIKE_ESCAPE + "'";
    }

    /**
     * @return the text written before the opening apostrophe
     */
    protected String getLiteralPrefix(boolean forceUnicode) {
        return "";
    }

    /**
     * @return true for a character that the database's LIKE treats as a wildcard besides % and _
     */
    protected boolean isLikeSpecial(char c) {
        return false;
    }
}
