package com.ixretia.platform.rdbms.design.model.impl.syntax;

import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;

/**
 * Helper Quoter returning script file usable quotation.
 */
public class FileQuoter implements Quoter {

    /**
     * The quoter that does the real quoting; FileQuoter only post-processes its result.
     */
    private Quoter quoter;

    /**
     * Construct FileQuoter object delegating 'real' quotation methods to the quoter
     * param.
     */
    public FileQuoter(Quoter quoter) {
        this.quoter = quoter;
    }

    /**
     * Quote value using underlying quoter and then modify it for script file usage.
     */
    public String quote(String value, boolean forceUnicode) throws RdbmsCoreException {
        // Only plain quoting is adjusted for script files; quoteLike passes through unchanged.
        String quoted = quoter.quote(value, forceUnicode);
        return quote2file(quoted);
    }

    /**
     * Delegates to underlying quoter
     */
    public String quoteLike(String prefix, String clause, String postfix, boolean forceUnicode)
            throws RdbmsCoreException {
        return quoter.quoteLike(prefix, clause, postfix, forceUnicode);
    }

    /**
     * Escape apostrophes between the first and the last apostrophe of the string
     * returned by the underlying Quoter.
     */
    private String quote2file(String quoted) {
        // With one apostrophe, first and last coincide and the substring is empty, so the value is
        // returned unchanged.
        int firstApos = quoted.indexOf('\'');
        int lastApos = quoted.lastIndexOf('\'');
        if (firstApos != -1 && lastApos != -1) {
            String unquoted = quoted.substring(firstApos + 1, lastApos);
            String requoted = quoteApostrophes(unquoted);
            // The outer apostrophes stay; for 'it''s' the inside becomes it\'\'s.
            return quoted.substring(0, firstApos + 1) + requoted + quoted.substring(lastApos);
        }
        return quoted;

    }

    /**
     * Quote all apostrophes in the passed String value.
     * 
     * @return quoted String value.
     */
    private String quoteApostrophes(String value) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char next = value.charAt(i);
            if (next == '\'') {
                // Each apostrophe is preceded by a backslash, doubled ones included.
                b.append('\\');
            }
            b.append(next);
        }
        return b.toString();
    }

}
