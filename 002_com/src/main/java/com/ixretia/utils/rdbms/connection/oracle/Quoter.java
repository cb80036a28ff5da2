package com.ixretia.utils.rdbms.connection.oracle;

import com.ixretia.utils.rdbms.connection.QuoterDefault;

/**
 * Oracle quoting: unicode values become N'...' literals.
 */
public class Quoter extends QuoterDefault {

    /**
     * Oracle's LIKE knows only % and _, so isLikeSpecial keeps the default.
     */
    protected String getLiteralPrefix(boolean forceUnicode) {
        return forceUnicode ? "N" : "";
    }
}
