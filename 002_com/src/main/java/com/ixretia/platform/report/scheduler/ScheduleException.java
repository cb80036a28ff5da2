package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.report.ReportException;

/**
 * Report exception for a schedule setting that cannot be accepted.
 */
public class ScheduleException extends ReportException {

    /**
     * Only a message is carried; no cause is attached.
     */
    public ScheduleException(String message) {
        super(message);
    }
}
