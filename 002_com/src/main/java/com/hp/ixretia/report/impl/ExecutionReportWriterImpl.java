package com.hp.ixretia.report.impl;

import com.hp.ixretia.report.ExecutionReport;
import com.hp.ixretia.report.ExecutionReportService;

/**
 * Changes an execution report and stores each change through the service.
 */
public class ExecutionReportWriterImpl {

    private final ExecutionReportService executionReportService;

    /**
     * Not final: updateReport swaps in a new state object, which later calls to setName and
     * setDescription then change.
     */
    private ExecutionReport report;

    public ExecutionReportWriterImpl(ExecutionReportService executionReportService, ExecutionReport report) {
        this.executionReportService = executionReportService;
        this.report = report;
    }

    public void setName(String name) {
        report.setName(name);
        // Each setter stores at once; the service rejects a report whose id it does not know.
        executionReportService.updateReport(report);
    }

    public void setDescription(String description) {
        report.setDescription(description);
        executionReportService.updateReport(report);
    }

    /**
     * Stores the given state of the report as the report of this writer.
     */
    public void updateReport(ExecutionReport report) {
        this.report = report;
        executionReportService.updateReport(report);
    }
}
