package com.hp.ixretia.report;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the execution reports of tool runs, by id, for the life of the server. A report that is
 * still running when its expiry time passes is taken as abandoned (its run died without
 * finishing) and turns {@link ExecutionStatus#EXPIRED}.
 */
public class ExecutionReportService {

    /**
     * Concurrent map, so lookups and writes need no service lock; changes to one report are
     * guarded by synchronizing on that report.
     */
    private final Map<Long, ExecutionReport> reports = new ConcurrentHashMap<Long, ExecutionReport>();

    /**
     * Ids start at 1 and are never handed out twice in a server's life, not even after
     * deleteReport.
     */
    private final AtomicLong lastId = new AtomicLong();

    /**
     * Stores a new report and gives it its id.
     */
    public void createReport(ExecutionReport report) {
        Long id = Long.valueOf(lastId.incrementAndGet());
        report.setId(id);
        reports.put(id, report);
    }

    /**
     * Stores the given state of a report created before.
     */
    public void updateReport(ExecutionReport report) {
        // A null id means the report never went through createReport; updating cannot add a new id
        // to the store.
        if (report.getId() == null || !reports.containsKey(report.getId())) {
            throw new IllegalArgumentException("unknown execution report " + report.getId());
        }
        reports.put(report.getId(), report);
    }

    /**
     * Reports of the given owning entity, oldest first.
     */
    public List<ExecutionReport> findReport(String owningEntityStringFK) {
        return findReport(owningEntityStringFK, ExecutionReport.class);
    }

    /**
     * Reports of the given owning entity that are of the given type, oldest first.
     */
    public <E extends ExecutionReport> List<E> findReport(String owningEntityStringFK, Class<E> type) {
        List<E> result = new ArrayList<E>();
        // Copied into a TreeMap by id: ids grow in creation order, so this yields oldest first,
        // and the copy is unaffected by concurrent puts and removes.
        for (ExecutionReport report : new TreeMap<Long, ExecutionReport>(reports).values()) {
            // A null owning entity matches nothing, so the result is empty rather than the reports
            // without an owner.
            if (type.isInstance(report) && owningEntityStringFK != null
                && owningEntityStringFK.equals(report.getOwningEntityStringFK())) {
                // Expired before returning, so the caller sees EXPIRED rather than a stale
                // RUNNING.
                expire(report);
                result.add(type.cast(report));
            }
        }
        return result;
    }

    public void deleteReport(Long id) {
        reports.remove(id);
    }

    /**
     * Asks the run of the report to stop; the run sees it through {@link #isMarkedStopped}.
     */
    public void markStopped(Long id) {
        get(id).setMarkedStopped(true);
    }

    public boolean isMarkedStopped(Long id) {
        return get(id).isMarkedStopped();
    }

    public void markFinished(Long id) {
        get(id).setStatus(ExecutionStatus.FINISHED);
    }

    /**
     * Sets the expiry time of a report; with extendOnly an earlier time than the current one is
     * ignored.
     */
    public void setReportExpiryTime(Long id, Date expiryTime, boolean extendOnly) {
        ExecutionReport report = get(id);
        synchronized (report) {
            Date current = report.getExpiryTime();
            // Without extendOnly any time is set, earlier ones too; with it, an equal time keeps
            // the current one, and a report without an expiry time always takes the given one.
            if (!extendOnly || current == null || expiryTime.after(current)) {
                report.setExpiryTime(expiryTime);
            }
        }
    }

    /**
     * Every lookup by id applies expiry first, so markFinished, markStopped and the expiry setter
     * act on the current status.
     */
    private ExecutionReport get(Long id) {
        ExecutionReport report = reports.get(id);
        if (report == null) {
            throw new IllegalArgumentException("unknown execution report " + id);
        }
        expire(report);
        return report;
    }

    /**
     * Only RUNNING turns EXPIRED; FINISHED and EXPIRED are kept. An expiry equal to the current
     * millisecond is not yet past. It locks the report, as setReportExpiryTime does, so a renewal
     * and an expiry check do not interleave.
     */
    private static void expire(ExecutionReport report) {
        synchronized (report) {
            if (report.getStatus() == ExecutionStatus.RUNNING && report.getExpiryTime() != null
                && report.getExpiryTime().getTime() < System.currentTimeMillis()) {
                report.setStatus(ExecutionStatus.EXPIRED);
            }
        }
    }
}
