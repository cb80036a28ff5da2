package com.ixretia.platform.tool.job;

import com.hp.ixretia.report.ExecutionReport;
import com.hp.ixretia.report.ExecutionReportAware;

/**
 * A job that produces an execution report. The category, application id and renderer id describe
 * how that report is filed and displayed.
 */
public interface ExecutionReportAwareJob<E extends ExecutionReport> extends Job, ExecutionReportAware<E> {

    /**
     * Create and initialize execution report.
     */
    E createExecutionReport();

    /**
     * Return report category.
     */
    int getReportCategory();

    /**
     * Return id of associated application for the report.
     */
    int getAssociatedApplication();

    /**
     * Returns ID of a renderer for this report. Used by client side to present the execution report.
     *
     * @return renderer's id
     */
    String getReportRendererId();
}
