package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.RepositoryException;

import javax.xml.namespace.QName;

/**
 * Exception related to full text error.
 */
public class FullTextSearchException extends RepositoryException {

    /**
     * Detail code carried alongside the QName code, so callers can tell specific full text
     * failures apart.
     */
    public enum FullTextSearchErrorCode {
        TOO_MANY_TERMS
    }

    /**
     * Error code.
     */
    private FullTextSearchErrorCode ftsErrorCode;

    /**
     * Creates new instance of the <code>FullTextSearchException</code>
     * @param code
     * @param ftsErrorCode
     * @param message
     * @param cause
     */
    public FullTextSearchException(QName code, FullTextSearchErrorCode ftsErrorCode, String message, Throwable cause) {
        // The QName code goes to RepositoryException; ftsErrorCode can be null.
        super(code, message, cause);
        this.ftsErrorCode = ftsErrorCode;
    }

    /**
     * Gets the detailed error code.
     * @return the error code.
     */
    public FullTextSearchErrorCode getFtsErrorCode() {
        return ftsErrorCode;
    }
}
