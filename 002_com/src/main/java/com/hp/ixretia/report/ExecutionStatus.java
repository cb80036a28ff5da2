package com.hp.ixretia.report;

/**
 * State of an execution report: running, finished, or expired (its run stopped renewing the
 * expiry time before it finished).
 */
public enum ExecutionStatus {
    /**
     * The only state that expiry changes, and only into EXPIRED.
     */
    RUNNING,
    FINISHED,
    EXPIRED
}
