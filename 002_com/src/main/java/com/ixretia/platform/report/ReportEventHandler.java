/*
 * Registers an event handler on the report artifact collection so that report descriptors get
 * defaults and a closed flag before they are stored, and linked execution reports are deleted
 * after a report document is removed. init, run under an admin session, finds the collection named
 * in the SDM descriptor for REPORT_ARTIFACT_URI, attaches the handler and creates the LockManager.
 * destroy detaches the handler and wakes waiting threads. BEFORE_ADD and BEFORE_UPDATE events take
 * the lock and leave it held when they succeed. The lock is released by the AFTER_ADD,
 * AFTER_UPDATE, AFTER_OPERATION_ERROR or AFTER_REMOVE event, so it spans one repository operation
 * per thread.
 */
package com.ixretia.platform.report;

import com.hp.ixretia.report.ExecutionReport;
import com.hp.ixretia.report.ExecutionReportService;
import com.ixretia.platform.Collection;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventHandler;
import com.ixretia.platform.handlers.HandlerChain;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Required;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Created;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.w3c.dom.Element;

public class ReportEventHandler {
    private static final Log log = LogFactory.getLog(ReportEventHandler.class.getName());

    public final static String MODULE_NAME = "ReportEventHandler";

    //Report Artifact info
    public final static String REPORT_ARTIFACT_URI = "urn:com:ixretia:soa:model:artifacts:content:report";

    /**
     * 5 * 60 * 1000 = 300000 ms. This is how long LockManager waits for another holder before it
     * takes the lock anyway.
     */
    private long lockMaxWaitTime = 5 * 60 * 1000;  // 5 minutes

    //Repository info
    private String reportArtifactCollectionPath;

    //Handlers
    private ReportArtifactEventHandler reportArtifactEventHandler;

    /**
     * Set by the private constructor, so getInstance returns null until an instance has been
     * created.
     */
    private static ReportEventHandler singlton;

    private LockManager lockManager;

    private ReportEventHandlerDAO reportEventHandlerDAO;

    private ExecutionReportService executionReportService;

    /**
     * Singleton ctor
     */
    private ReportEventHandler() {
        singlton = this;
    }

    @Required
    public void setExecutionReportService(ExecutionReportService executionReportService) {
        this.executionReportService = executionReportService;
    }

    /**
     * Get singleton instance
     *
     * @return singleton instance
     * @throws RepositoryException
     */
    public static ReportEventHandler getInstance() throws RepositoryException {
        return singlton;
    }

    /**
     * Initialize ReportEventHandler module
     *
     * @throws RepositoryException
     */
    public void init() throws RepositoryException {
        // Order matters: the handler is attached and the collection path recorded before the lock
        // manager is created. A failure partway therefore leaves lockManager null.
        log.debug("ReportEventHandler.init");

        Session session = null;
        try {
            session = com.ixretia.platform.security.SecurityManager.getAdminSession();

            Collection rootCollection = session.getRootCollection();

            // Report Artifact handler
            ArtifactDescriptor artifactDescriptor = SdmReflection.getInstance().getArtifact(REPORT_ARTIFACT_URI);
            // The descriptor's collection is resolved relative to the repository root.
            Collection c = rootCollection.getCollection(artifactDescriptor.getCollection());
            reportArtifactEventHandler = new ReportArtifactEventHandler();
            c.addHandler(reportArtifactEventHandler);
            // Kept so destroy can find the same handler chain in HandlerRegistry.
            reportArtifactCollectionPath = c.getPath();

            // lock manager initialization
            lockManager = new LockManager();

        } catch (Exception e) {
            // Any failure, checked or not, becomes a ReportException with the module init message.
            // The finally block still closes the session.
            throw new ReportException(RepositoryBundle.getString("com.ixretia.platform.report.ReportEventHandler.ModuleInitError"), e);
        } finally {
            if (session != null) {
                session.close();
            }

        }
    }

    /**
     * Release ReportEventHandler module
     *
     * @throws RepositoryException
     */
    public void destroy() throws RepositoryException {
        log.debug("ReportEventHandler.destroy");

        // Remove handlers
        HandlerRegistry registry = HandlerRegistry.instance();
        HandlerChain hc = null;

        // If no chain is registered for the path, the handler is simply not removed.
        hc = registry.getHandlerChain(reportArtifactCollectionPath);
        if (hc != null) {
            hc.removeHandler(reportArtifactEventHandler);
        }

        // Only wakes waiting threads; the current holder keeps the lock.
        lockManager.releaseAll();
    }

    /**
     * Dispatches by event type and pairs lock and unlock across the before and after events of one
     * operation. BEFORE_REMOVE takes no lock.
     */
    class ReportArtifactEventHandler implements EventHandler {
        public void onEvent(Event ev) throws RepositoryException {
            log.debug("ReportEventHandler$ReportArtifactEventHandler.onEvent - " + ev.getPath() + " " + ev.getEventType().toString());

            Event.Type type = ev.getEventType();
            /** BEFORE_ADD_DOCUMENT */
            if (type.equals(Event.Type.BEFORE_ADD_DOCUMENT)) {
                // On success the lock stays held until the matching AFTER event. On any failure it
                // is released here, because no AFTER_ADD will follow to release it.
                // RepositoryExceptions are rethrown unchanged and everything else is wrapped.
                lockManager.lock();
                try {
                    processReportArtifactBeforeAdd(ev);
                } catch (Throwable e) {
                    lockManager.unlock();
                    if (e instanceof RepositoryException) {
                        throw (RepositoryException) e;
                    } else {
                        throw new ReportException(e);
                    }
                }
                /** BEFORE_UPDATE_DOCUMENT */
            } else if (type.equals(Event.Type.BEFORE_UPDATE_DOCUMENT)) {
                lockManager.lock();
                try {
                    processReportArtifactBeforeUpdate(ev);
                } catch (Throwable e) {
                    lockManager.unlock();
                    if (e instanceof RepositoryException) {
                        throw (RepositoryException) e;
                    } else {
                        throw new ReportException(e);
                    }
                }
                /** BEFORE_REMOVE_DOCUMENT */
            } else if (type.equals(Event.Type.BEFORE_REMOVE_DOCUMENT)) {
                // nothing to do before removal
                /** AFTER_REMOVE_DOCUMENT */
            } else if (type.equals(Event.Type.AFTER_REMOVE_DOCUMENT)) {
                // Runs the cleanup, then unlocks in finally. As no lock was taken at
                // BEFORE_REMOVE, the unlock has an effect only if this thread still holds the lock
                // from an earlier operation.
                try {
                    processReportArtifactAfterRemove(ev);
                } catch (Throwable e) {
                    if (e instanceof RepositoryException) {
                        throw (RepositoryException) e;
                    } else {
                        throw new ReportException(e);
                    }
                } finally {
                    lockManager.unlock();
                }

            } else if (type.equals(Event.Type.AFTER_ADD_DOCUMENT) || type.equals(Event.Type.AFTER_UPDATE_DOCUMENT) || type.equals(Event.Type.AFTER_OPERATION_ERROR)) {
                // An error event also releases the lock, so a failed add or update does not leave
                // it held.
                lockManager.unlock();
            }
        }
    }

    /**
     * Does nothing when the event has no meta. Otherwise it builds the artifact from the stored
     * descriptor, fills any missing status, application and result code, and stamps the creation
     * time with now, overwriting any existing value. A complete report is marked closed. The
     * result is written back into the meta, where it replaces the descriptor that gets stored.
     */
    private void processReportArtifactBeforeAdd(Event ev) throws RepositoryException {
        log.debug("ReportEventHandler.processReportArtifactBeforeAdd");

        ReportArtifact reportArtifact;
        try {
            Meta meta = ev.getMeta();
            if (meta != null) {
                Element descriptor = SdmHelper.getDescriptorAsElement(meta);
                if (descriptor != null) {
                    // A descriptor that is not a ReportArtifact fails the cast, and the catch
                    // below wraps that failure in a ReportException.
                    reportArtifact = (ReportArtifact) SdmClient.deserializeArtifact(descriptor);
                } else {
                    // Without a descriptor, a full default artifact is built: English "Undefined"
                    // name and description, undefined category and result, not-complete status and
                    // the "other" application.
                    reportArtifact = new ReportArtifact();
                    reportArtifact.setNameGroup(new NameGroup(new Name[]{new Name("en", "Undefined")}));
                    reportArtifact.setDescriptionGroup(new DescriptionGroup(new Description[]{new Description("en", "Undefined")}));
                    ReportHelper.setReportCategory(reportArtifact, ReportHelper.REPORT_CATEGORY_UNDEFINED);
                    ReportHelper.setReportResultCode(reportArtifact, ReportHelper.REPORT_RESULT_CODE_UNDEFINED);
                    ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_NOT_COMPLETE);
                    ReportHelper.setAssociatedApplication(reportArtifact, ReportHelper.REPORT_ASSOCIATED_APPLICATION_OTHER);
                }

                //set create time
                reportArtifact.setCreated(new Created(new Date()));

                //set report status
                if (reportArtifact.getReportStatus() == null)
                    ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_NOT_COMPLETE);

                //set application name
                if (reportArtifact.getAssociatedApplication() == null)
                    ReportHelper.setAssociatedApplication(reportArtifact, ReportHelper.REPORT_ASSOCIATED_APPLICATION_OTHER);

                //set default report result
                if (reportArtifact.getReportResultCode() == null)
                    ReportHelper.setReportResultCode(reportArtifact, ReportHelper.REPORT_RESULT_CODE_UNDEFINED);

                // status 1 marks a closed report
                if (ReportHelper.getReportStatus(reportArtifact) == ReportHelper.REPORT_STATUS_COMPLETE) {

                    reportArtifact.setClosed(Boolean.TRUE);

                }
                SdmHelper.setDescriptor(meta, SdmClient.serializeArtifactToDom(reportArtifact));
            }
        } catch (Exception e) {
            // Repository errors keep their own code. Any other failure is wrapped as REPORT_ERROR.
            if (e instanceof RepositoryException) {
                throw (RepositoryException) e;
            } else {
                throw new ReportException(e);
            }
        }
    }

    /**
     * Unlike add, no defaults are filled in. The only change made is setting closed when the
     * status is complete, and a closed report is never reopened. Without meta or descriptor,
     * nothing is written.
     */
    private void processReportArtifactBeforeUpdate(Event ev) throws RepositoryException {
        log.debug("ReportEventHandler.processReportArtifactBeforeUpdate");

        ReportArtifact reportArtifact = null;
        try {
            Meta meta = ev.getMeta();
            if (meta != null) {
                Element descriptor = SdmHelper.getDescriptorAsElement(ev.getMeta());
                if (descriptor != null) {
                    reportArtifact = (ReportArtifact) SdmClient.deserializeArtifact(descriptor);
                }
            }

            if (reportArtifact != null) {
                if (!reportArtifact.isClosed() && ReportHelper.getReportStatus(reportArtifact) == ReportHelper.REPORT_STATUS_COMPLETE) {
                    reportArtifact.setClosed(Boolean.TRUE);

                }
                if (meta != null)
                    SdmHelper.setDescriptor(meta, SdmClient.serializeArtifactToDom(reportArtifact));
            }

        } catch (Exception e) {
            if (e instanceof RepositoryException) {
                throw (RepositoryException) e;
            } else {
                throw new ReportException(e);
            }
        }
    }

    /**
     * Deletes, one by one, every execution report whose path matches the removed resource.
     */
    private void processReportArtifactAfterRemove(Event ev) throws RepositoryException {
        log.debug("ReportEventHandler.processReportArtifactAfterRemove");

        try {
            String resourcePath = ev.getPath();

            List<ExecutionReport> reports = executionReportService.findReport(resourcePath);
            for (ExecutionReport report : reports) {
                executionReportService.deleteReport(report.getId());
            }

        } catch (Exception e) {
            // Every failure here, even a RepositoryException, is wrapped in a new ReportException.
            throw new ReportException(e);
        }
    }

    /**
     * Read on every wait loop in LockManager.lock. With 0 or less, the first check 0 < limit
     * fails, so a waiting thread takes the lock at once even while another thread holds it.
     */
    public void setLockMaxWaitTime(long lockMaxWaitTime) {
        this.lockMaxWaitTime = lockMaxWaitTime;
    }

    public long getLockMaxWaitTime() {
        return lockMaxWaitTime;
    }

    public ReportEventHandlerDAO getReportEventHandlerDAO() {
        return reportEventHandlerDAO;
    }

    public void setReportEventHandlerDAO(ReportEventHandlerDAO reportEventHandlerDAO) {
        this.reportEventHandlerDAO = reportEventHandlerDAO;
    }

    /**
     * Lock manager - controls concurent handler execution.
     */
    class LockManager {

        /**
         * The thread that owns the lock, or null when it is free.
         */
        private Thread holder = null;

        /**
         * Reentry depth of the holder. It is reset to 1 on each acquisition and raised by nested
         * lock calls.
         */
        private int counter = 1;

        /**
         * Shared by all threads. After the first acquisition it holds the time the current holder
         * took the lock, so timeouts are measured from that moment, not from when the waiter
         * arrived.
         */
        private long startTime = 0;

        public synchronized void lock() throws RepositoryException {
            // Reentrant path: the holder only raises the depth, so it must unlock once per lock
            // call.
            if (holder != null && holder == Thread.currentThread()) {
                // already locked
                counter++;
                log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.ReportEventHandler.LockManager", new Object[]{new Integer(counter), Thread.currentThread()}));
                return;
            }

            startTime = startTime == 0 ? System.currentTimeMillis() : startTime;
            long currentTime = startTime;
            // Example: the holder locks at t=0 and another thread arrives at t=290 s. The checks
            // run with currentTime 0, 290, 295 and 300 s. At t=305 s the elapsed value is 300000,
            // which is not below the limit, so the loop breaks and the waiter takes the lock from
            // the holder.
            while (holder != null) {
                if (currentTime - startTime < lockMaxWaitTime) {
                    try {
                        // currentTime is sampled before waiting, so each check uses the time from
                        // the previous pass.
                        currentTime = System.currentTimeMillis();
                        log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.ReportEventHandler.LockManager", new Object[]{new Integer(counter), Thread.currentThread()}));
                        // wait releases the monitor for up to 5 s. An unlock or releaseAll wakes
                        // the thread early, after which the loop checks holder again.
                        wait(5000);
                    } catch (InterruptedException e) {
                        // Interruption aborts the lock attempt as a ReportException, and the lock
                        // is not taken.
                        throw new ReportException(e);
                    }

                } else {
                    //Time out break and relock
                    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.ReportEventHandler.LockManager_lock"));
                    // After the break, ownership passes to this thread even though holder is set.
                    // The old holder's later unlock calls then do nothing, because it is no longer
                    // the holder.
                    break;
                }
            }

            startTime = System.currentTimeMillis();
            log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.ReportEventHandler.LockManager_refresh", Thread.currentThread()));
            holder = Thread.currentThread();
            counter = 1;
            log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.ReportEventHandler.LockManager", new Object[]{new Integer(counter), Thread.currentThread()}));
        }

        /**
         * Calls from a thread that is not the holder are ignored. The lock is released, and all
         * waiters woken, only when the depth falls to zero.
         */
        public synchronized void unlock() {
            if (holder != null && holder == Thread.currentThread()) {
                //return unlocked
                log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.ReportEventHandler.LockManager", new Object[]{new Integer(counter), Thread.currentThread()}));
                if (--counter <= 0) {
                    // release the lock
                    holder = null;
                    notifyAll();
                }
            }
        }

        public synchronized void releaseAll() {
            notifyAll();
        }
    }

}
