/*
 * A RepositoryException that always carries the REPORT_ERROR code and can be built from a message,
 * a cause, or both.
 */
package com.ixretia.platform.report;

import com.ixretia.platform.RepositoryException;

public class ReportException extends RepositoryException {

    public ReportException(String message) {
        super(RepositoryException.REPORT_ERROR, message);
    }

    public ReportException(String message, Throwable cause) {
        super(RepositoryException.REPORT_ERROR, message, cause);
    }

    public ReportException(Throwable cause) {
        super(RepositoryException.REPORT_ERROR, cause);
    }
}
