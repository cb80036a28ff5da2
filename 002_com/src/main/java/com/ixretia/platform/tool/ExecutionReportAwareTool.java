package com.ixretia.platform.tool;

import com.hp.ixretia.report.ExecutionReport;
import com.hp.ixretia.report.ExecutionReportAware;

/**
 * A tool that also produces a typed execution report of type E.
 */
public interface ExecutionReportAwareTool<E extends ExecutionReport> extends Tool, ExecutionReportAware<E> {

    /**
     * Creates execution report instance
     * @return instance of execution report
     */
    E createExecutionReport();
}
