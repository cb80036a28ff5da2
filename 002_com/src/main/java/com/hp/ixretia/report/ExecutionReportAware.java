package com.hp.ixretia.report;

import com.hp.ixretia.report.impl.ExecutionReportWriterImpl;

/**
 * Something whose runs keep an execution report of type E; the runner hands it the writer of the
 * report before the run.
 */
public interface ExecutionReportAware<E extends ExecutionReport> {

    /**
     * Called before the run; every change made through the writer is stored at once through the
     * service.
     */
    void setExecutionReportWriter(ExecutionReportWriterImpl writer);
}
