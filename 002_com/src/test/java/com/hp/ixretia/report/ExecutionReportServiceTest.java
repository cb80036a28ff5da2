/*
 * Tests ExecutionReportService with reports that a helper creates in the RUNNING state. One test
 * checks that setReportExpiryTime with its extend-only flag keeps a later expiry, that without the
 * flag any time is taken, and that a stop mark starts clear and is then set. The other checks that
 * after findReport by owner, a running report past its expiry reads EXPIRED, a finished one stays
 * FINISHED, and reports of other owners are left out.
 */
package com.hp.ixretia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** S12: execution reports of tool runs: stop marks, expiry renewal and reports abandoned by their run. */
public class ExecutionReportServiceTest {

    /**
     * A negative expiresInMillis gives an expiry already in the past; the expiry test passes
     * -1000.
     */
    private static ExecutionReport running(ExecutionReportService service, String owner, long expiresInMillis) {
        ExecutionReport report = new ExecutionReport();
        report.setOwningEntityStringFK(owner);
        report.setStatus(ExecutionStatus.RUNNING);
        report.setExpiryTime(new Date(System.currentTimeMillis() + expiresInMillis));
        service.createReport(report);
        return report;
    }

    @Test
    public void renewalOnlyExtendsAndStopIsMarked() {
        ExecutionReportService service = new ExecutionReportService();
        ExecutionReport report = running(service, "/reports/r1", 60000);
        // Long.MAX_VALUE makes an expiry later than any near time, so the following extend-only
        // call must leave it in place.
        Date far = new Date(Long.MAX_VALUE);
        service.setReportExpiryTime(report.getId(), far, true);
        // an earlier time is ignored when only extending, taken otherwise
        Date soon = new Date(System.currentTimeMillis() + 1000);
        service.setReportExpiryTime(report.getId(), soon, true);
        assertEquals(far, report.getExpiryTime());
        service.setReportExpiryTime(report.getId(), soon, false);
        assertEquals(soon, report.getExpiryTime());

        assertFalse(service.isMarkedStopped(report.getId()));
        service.markStopped(report.getId());
        assertTrue(service.isMarkedStopped(report.getId()));
    }

    @Test
    public void runningReportPastItsExpiryIsExpired() {
        ExecutionReportService service = new ExecutionReportService();
        ExecutionReport expired = running(service, "/reports/r2", -1000);
        ExecutionReport finished = running(service, "/reports/r2", -1000);
        service.markFinished(finished.getId());
        // Report of another owner that findReport for r2 must not return, hence the expected count
        // of 2.
        running(service, "/reports/other", 60000);

        List<ExecutionReport> reports = service.findReport("/reports/r2");
        assertEquals(2, reports.size());
        assertEquals(ExecutionStatus.EXPIRED, expired.getStatus());
        assertEquals(ExecutionStatus.FINISHED, finished.getStatus());
    }
}
