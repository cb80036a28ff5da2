package com.ixretia.platform.tool;

import com.hp.ixretia.lang.Pair;
import com.hp.ixretia.lang.thread.ClassLoaderSettingRunnable;
import com.hp.ixretia.report.ExecutionInterrupted;
import com.hp.ixretia.report.ExecutionReport;
import com.hp.ixretia.report.ExecutionReportService;
import com.hp.ixretia.report.ExecutionStatus;
import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.ReportHelper;
import com.ixretia.platform.report.ReportManagerHelper;
import com.ixretia.platform.report.scheduler.ScheduleManager;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.SecurityManager;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.SchedulingAwareRunnable;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.artifact.TaskArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.group.TaskReportsGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Location;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.ReportRendererId;
import org.ixretia.platform.sdm.xsd.property.ReportResultCode;
import org.ixretia.platform.sdm.xsd.property.Scheduled;
import org.ixretia.platform.sdm.xsd.property.Task;
import org.ixretia.platform.sdm.xsd.property.TaskReports;
import org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ToolManager is the main access point for tool execution. It manages the
 * running tools and enables to stop a running tool.
 */
public class ToolManager {

    private static final String BUNDLE_PREFIX = "com.ixretia.platform.tool.ToolManager.";

    private static final String BUNDLE_INDEX_REPORT_NAME = BUNDLE_PREFIX + "indexReport.name";

    private static final String BUNDLE_INDEX_REPORT_DESCRIPTION = BUNDLE_PREFIX + "indexReport.description";

    /**
     * Thrown for errors during report phase switch operation.
     */
    public static class ReportPhaseSwitchException extends ToolException {

        public ReportPhaseSwitchException(String msg) {
            super(msg);
        }

        public ReportPhaseSwitchException(String s, Throwable throwable) {
            super(s, throwable);
        }

        public ReportPhaseSwitchException(Throwable throwable) {
            super(throwable);
        }
    }

    private static final Log log = LogFactory.getLog(ToolManager.class.getName());

    /**
     * Maps selector element type to a corresponding class instance.
     */
    private Map<String, Class> selectorType2Class = new HashMap<String, Class>();

    /**
     * Running tools keyed by index report artifact path.
     */
    protected final Map<String, AsyncConversation> runningTools = new HashMap<String, AsyncConversation>();

    /**
     * Holds information whether the destroy was called.
     */
    private boolean destroying = false;

    private Map<String, String> selectors;

    /**
     * Singleton instance.
     */
    private static ToolManager singleton;

    /**
     * The execution report service is used for communication with execution report
     * tool. When marking a running tool stopped the execution reports are updated
     * through the service.
     */
    private ExecutionReportService executionReportService;

    /**
     * TaskExecutor for refresher of execution report expiry times.
     */
    private TaskExecutor taskExecutor;

    private final Object taskExecutorLock = new Object();

    /**
     * Validity of a created timestamp.
     */
    private long timestampValidity;

    /**
     * Time skew permitted for any clock.
     */
    private long timestampSkew;

    /**
     * List of listeners for tool manager task events.
     */
    @Autowired(required = false)
    private List<ToolManagerTaskListener> toolManagerListeners;

    private ToolManager() {
        singleton = this;
    }

    @Required
    public void setExecutionReportService(ExecutionReportService executionReportService) {
        this.executionReportService = executionReportService;
    }

    @Required
    public void setTaskExecutor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    @Required
    public void setTimestampValidity(long timestampValidity) {
        this.timestampValidity = timestampValidity;
    }

    @Required
    public void setTimestampSkew(long timestampSkew) {
        this.timestampSkew = timestampSkew;
    }

    long getTimestampValidity() {
        return timestampValidity;
    }

    long getTimestampSkew() {
        return timestampSkew;
    }

    /**
     * ExecutionHolder stores parameters needed to asynchronously execute a tool.
     */
    static class ExecutionHolder {
        String userName;

        Selector selector;

        Tool tool; // may be null, if toolArtifactPath is not null

        String toolArtifactPath;

        String taskArtifactPath;

        String reportArtifactPath;

        ToolInfo toolInfo; // may be null, if toolArtifactPath is not null

        AsyncConversation asyncConv;

        String taskName;

        String taskDesc;

        public ExecutionHolder(String userName, Selector selector, Tool tool,
            String toolArtifactPath, String taskArtifactPath, String reportArtifactPath,
            ToolInfo toolInfo, AsyncConversation asyncConv, String taskName, String taskDesc) {
            this.userName = userName;
            this.selector = selector;
            this.tool = tool;
            this.toolArtifactPath = toolArtifactPath;
            this.taskArtifactPath = taskArtifactPath;
            this.reportArtifactPath = reportArtifactPath;
            this.toolInfo = toolInfo;
            this.asyncConv = asyncConv;
            this.taskName = taskName;
            this.taskDesc = taskDesc;
        }
    }

    public synchronized void init() throws RepositoryException {
        log.debug("ToolManager.init");

        // Collect selectors
        Set<Map.Entry<String, String>> entries = selectors.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            Class selectorClass;
            try {
                // A selector class that cannot be loaded or does not implement Selector is logged
                // and skipped, so one bad entry does not stop the others registering.
                selectorClass = Class.forName(entry.getValue(), true, getClass().getClassLoader());
                if (selectorClass == null || (!Selector.class.isAssignableFrom(selectorClass))) {
                    log.error(RepositoryBundle.getStringOfDefaultBundle(BUNDLE_PREFIX + "CantRegSelector",
                        new Object[] {entry.getKey(), Selector.class.getName()}));
                    continue;
                }
                log.debug("Registering selector: " + entry.getKey());
                selectorType2Class.put(entry.getKey(), selectorClass);
            } catch (ClassNotFoundException e) {
                log.error(RepositoryBundle.getStringOfDefaultBundle(BUNDLE_PREFIX + "RegSelectorError",
                    entry.getKey()), e);
            }
        }

        // Reset so the manager can run again after destroy; the refresher is started only after
        // selectors are registered.
        destroying = false;

        startRefreshingTask();
    }

    public synchronized void destroy() throws RepositoryException {
        log.debug("ToolManager.destroy");

        // The flag is set first so new executions are refused while running tools are being
        // stopped.
        destroying = true;

        stopRunningTools();
        
        stopRefreshingTask();

        // Registry entries are cleared after stopping, so tools stopped here lose their entries
        // even before endExecute unregisters them.
        runningTools.clear();

        selectorType2Class.clear();
    }

    private void stopRefreshingTask() {
        synchronized (taskExecutorLock) {
            taskExecutorLock.notifyAll();
        }
    }

    private void startRefreshingTask() {
        taskExecutor.execute(new SchedulingAwareRunnable() {
            public boolean isLongLived() {
                return true;
            }

            public void run() {
                // Refresh runs first and the sleep follows, so expiry times are renewed
                // immediately at startup; an interrupt is ignored and simply starts the next round
                // unless destroying is set.
                while (true) {
                    refreshRunningTools();
                    try {
                        synchronized (taskExecutorLock) {
                            // The wait is bounded by timestampValidity seconds, so running tools
                            // get their expiry pushed forward at least once per validity window;
                            // stopRefreshingTask wakes it early so destroy does not wait out a
                            // full period.
                            taskExecutorLock.wait(timestampValidity * 1000);
                        }
                    } catch (InterruptedException ignore) {
                    }
                    // The destroying flag is read under the manager's monitor, the same lock
                    // destroy holds while setting it, so the loop sees the change and exits after
                    // the wake-up from stopRefreshingTask.
                    synchronized (ToolManager.this) {
                        if (destroying) {
                            break;
                        }
                    }
                }
            }
        });
    }

    public static ToolManager getInstance() {
        return singleton;
    }

    /**
     * Returns a tool. The tool bean name is taken from the descriptor element of
     * the given tool artifact, or from the given tool information if no tool
     * artifact path is given. If no tool bean name can be determined, then an
     * exception is thrown.
     *
     * @param session session for getting a tool artifact, may not be
     *            <code>null</code>
     * @param toolArtifactPath path of a tool artifact, may be <code>null</code>
     *            if <code>toolInfo</code> is given.
     * @param toolInfo information about the tool, used when no tool artifact
     *            path is given
     * @return a tool
     * @throws ToolException
     */
    public Tool getTool(Session session, String toolArtifactPath, ToolInfo toolInfo) throws ToolException {
        log.debug("ToolManager.getTool");

        Validator.notNull(session, "session");
        Validate.isTrue(toolArtifactPath != null || toolInfo != null,
            "either toolArtifactPath of toolInfo MUST be passed, FIXME");

        try {
            String toolBeanName = null;
            if (toolArtifactPath != null) {
                final DocumentResource resource = session.getDocument(toolArtifactPath);
                Element toolElement = SdmHelper.getDescriptorAsElement(resource);
                if (toolElement == null) {
                    throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX
                        + "ResNotContainArtiDesc", toolArtifactPath));
                }
                // The bean name is the descriptor element's local name, falling back to the tag
                // name when the element was not parsed with namespaces.
                toolBeanName = toolElement.getLocalName() != null ? toolElement.getLocalName() : toolElement
                    .getTagName();
            } else {
                if (toolInfo != null) {
                    toolBeanName = toolInfo.getToolBeanName();
                }
            }

            if (toolBeanName == null) {
                throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "NullToolBeanName",
                    toolArtifactPath != null ? toolArtifactPath : toolInfo));
            }

            final Tool tool = (Tool) ApplicationContextHelper.getBean(toolBeanName);
            // Beans are fetched by name from the application context, and toolInfo is set on each
            // one, possibly to null.
            tool.setToolInfo(toolInfo);
            if (toolArtifactPath != null && tool instanceof ArtifactAwareTool) {
                ((ArtifactAwareTool) tool).setToolArtifactPath(toolArtifactPath);
            }
            return tool;
        } catch (ToolException e) {
            throw e;
        } catch (Exception e) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "CantGetTool"), e);
        }
    }

    /**
     * Creates a new instance of <code>Selector</code> object for a specified
     * <code>schedule</code> artifact.
     *
     * @param element An element contained a <code>selector</code> element of
     *            the artifact.
     * @return An instance of <code>Selector</code>, never <code>null</code>.
     * @throws ToolException
     */
    public Selector getSelector(Element element) throws ToolException {
        String type = element.getAttribute("selectorType");

        Class selectorClass = selectorType2Class.get(type);
        if (selectorClass == null) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "UnknownSelHandler", type));
        }

        try {
            // Selectors must declare a constructor taking the selector Element; it may be
            // non-public since access checks are disabled.
            Constructor constructor = selectorClass.getDeclaredConstructor(new Class[] {Element.class});
            constructor.setAccessible(true);
            return (Selector) constructor.newInstance(new Object[] {element});
        } catch (NoSuchMethodException e) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "CantFindConstructor",
                selectorClass.getName()), e);
        } catch (Exception e) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "CantCreateInstance",
                selectorClass.getName()), e);
        }
    }

    /**
     * Create a schedulable task.
     *
     * @param userName The task owner's user name
     * @param taskName The task's name, may not be null
     * @param taskDescription The task's description
     * @param toolPath The path to the tool, may be null
     * @param selector The task's selector (not used)
     * @return The temporary, scheduled task path
     * @throws ToolException
     */
    public String createTask(final String userName, final String toolPath, final String taskName,
        final String taskDescription, final Selector selector) throws ToolException {
        log.debug("ToolManager.createTempTask");

        Validator.notNull(userName, "userName");
        Validator.notNull(taskName, "taskName");

        SecurityContext securityContext = null;
        try {
            // The security context is popped only if it was pushed, so a failed impersonation does
            // not pop the caller's context.
            securityContext = SecurityManager.impersonate(userName);
            SecurityManagerImpl.instance().pushSecurityContext(securityContext);

            final Session session = SecurityManager.getSessionForCurrentUser();

            final TaskArtifact taskArtifact = new TaskArtifact();

            taskArtifact.setNameGroup(new NameGroup(new Name[] {new Name("en", taskName)}));
            taskArtifact.setDescriptionGroup(new DescriptionGroup(new Description[] {new Description("en",
                taskDescription)}));
            if (toolPath != null) {
                taskArtifact
                    .setTool(new org.ixretia.platform.sdm.xsd.property.Tool(ReportManagerHelper.removeRoot(toolPath)));
            }

            final SchedulingDetails schedulingDetails = new SchedulingDetails();
            schedulingDetails.setTime(new Date());
            schedulingDetails.setRunImmediatelyAfterRestart(false);

            final Scheduled scheduled = new Scheduled();
            // The task is temporary and disabled, so it only carries one direct run and is not
            // fired again by the scheduler.
            scheduled.setTemporary(Boolean.TRUE);
            scheduled.setEnabled(false);
            scheduled.setSchedulingDetails(schedulingDetails);

            taskArtifact.setScheduled(scheduled);

            String taPath;

            // Primary ownership is disabled only for this create call and is always removed, even
            // if creation fails.
            session.setProperty("session.property.disablePrimaryOwner", Boolean.TRUE);
            try {
                taPath = SdmHelper.createArtifact(session, taskArtifact);
            } finally {
                session.removeProperty("session.property.disablePrimaryOwner");
            }
            return taPath;
        } catch (RepositoryException e) {
            throw new ToolException(e);
        } finally {
            if (securityContext != null) {
                SecurityManagerImpl.instance().popSecurityContext();
            }
        }
    }

    /**
     * Executes the first report phase of a task not using any task artifact.
     *
     * @param syncMode Decides whether the first phase is run in syncronous or
     *            asyncronous mode.
     * @param phaseCount Total number of report phases to be used, must be > 0.
     * @param taskName Name of the task for which report phase is set.
     * @param taskDescription Description of the task for which report phase is
     *            set.
     * @param toolInfo Information of the tool to be used this task.
     * @return Asynchronous conversation object.
     * @throws ToolException
     */
    public AsyncConversation executeFirstReportPhase(final SyncMode syncMode, final int phaseCount,
        String taskName, String taskDescription, ToolInfo toolInfo) throws ToolException {
        Validate.notNull(syncMode);

        try {
            final Session session = SecurityManager.getSessionForCurrentUser();
            final Tool tool = getTool(session, null, toolInfo);

            final String userName = session.getUser().getName();
            final String taskArtifactPath = createTask(userName, null, taskName, taskDescription, null);
            final String reportArtifactPath = createReportArtifact(userName, taskArtifactPath, toolInfo,
                phaseCount);

            final AsyncConversation asyncConv = new AsyncConversation(userName, null, tool, null,
                reportArtifactPath, taskArtifactPath);

            final String workingId = SecurityManagerImpl.instance().getCurrentSecurityContext()
                .getWorkingDomainId();

            switch (syncMode) {
                case ASYNC:
                    taskExecutor.execute(new ClassLoaderSettingRunnable(new Runnable() {
                        public void run() {
                            executeReportPhaseImpl(userName, taskArtifactPath, reportArtifactPath, toolInfo,
                                tool, asyncConv, workingId);
                        }
                    }));
                    break;
                case SYNC:
                    executeReportPhaseImpl(userName, taskArtifactPath, reportArtifactPath, toolInfo, tool,
                        asyncConv, workingId);
                    break;
                default:
                    assert false;
                    break;
            }
            return asyncConv;
        } catch (ToolException e) {
            throw e;
        } catch (Exception e) {
            throw new ToolException(e);
        }
    }

    private void executeReportPhaseImpl(String userName, String taskArtifactPath,
        String reportArtifactPath, ToolInfo toolInfo, Tool tool, AsyncConversation asyncConv, String workingId) {
        // try to assign proper security context for user's specified Domain

        Pair<AsyncConversation, ReportState> result = null;
        try {
            // The working domain captured on the calling thread is restored here, because an ASYNC
            // run executes on an executor thread without the caller's security context.
            SecurityContext sc = SecurityManager.impersonate(userName);
            sc.setWorkingDomainId(workingId);
            SecurityManagerImpl.instance().pushSecurityContext(sc);
            try {
                result = executeTaskInternal(userName, taskArtifactPath,
                    reportArtifactPath, toolInfo, tool, asyncConv, true);
            } finally {
                SecurityManagerImpl.instance().popSecurityContext();
            }
        } catch (Exception e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.report.scheduler.TaskRunner.ExceptionRunTask", taskArtifactPath), e);
        } finally {
            // if report phase is complete, delete the task (log a
            // failure message, if it cannot be removed)
            try {
                // The temporary task is removed when execution produced no result (an error, or
                // the manager was destroying) or when the final phase finished; an incomplete
                // multi-phase report keeps its task for the next executeReportPhase call.
                if ((result == null) || (result.getSecond() == ReportState.COMPLETE)) {
                    // A failure here is only logged, so cleanup errors never hide the outcome of
                    // the execution itself.
                    ToolManager.getInstance().removeTask(taskArtifactPath, reportArtifactPath);
                }
            } catch (Exception e) {
                log.error(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.report.scheduler.TaskRunner.CantPurgeTempTask", taskArtifactPath));
            }
        }
    }

    /**
     * Executes a task not using any task artifact.
     *
     * @param taskName Name of the task for which report phase is set.
     * @param taskDescription Description of the task for which report phase is
     *            set.
     * @param toolInfo Information of the tool to be used this task.
     *
     * @return Asynchronous conversation object.
     * @throws ToolException
     */
    public AsyncConversation executeTaskAsyncLocally(String taskName, String taskDescription, ToolInfo toolInfo)
        throws ToolException {
        return executeFirstReportPhase(SyncMode.ASYNC, 1, taskName, taskDescription, toolInfo);
    }

    /**
     * Executes report phase of a task using an existing report artifact which
     * references the task to be performed. The report phase to be executed must
     * be higher than the value returned from
     * {@link ReportHelper#getReportPhase(ReportArtifact)} by exactly one unit.
     *
     * @param syncMode Decides whether the first phase is run in syncronous or
     *            asyncronous mode.
     * @param phase Target report phase (must be > curent report phase by
     *            exactly one unit).
     * @param reportArtifactPath Relative path of the report artifact to be run.
     *            Provided report artifact must already exist in the current
     *            collection.
     * @param toolInfo Information of the tool to be used for this task.
     * @return Asynchronous conversation object.
     * @throws ToolException
     */
    public AsyncConversation executeReportPhase(final SyncMode syncMode, int phase,
        String reportArtifactPath, ToolInfo toolInfo) throws ToolException {
        try {
            final Session session = SecurityManager.getSessionForCurrentUser();
            final Tool tool = getTool(session, null, toolInfo);

            final String userName = session.getUser().getName();
            final ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
                reportArtifactPath);
            final String taskArtifactPath = getTaskForReport(reportArtifact);

            // The phase is switched and persisted before anything runs, so a refused switch throws
            // without starting the tool.
            switchReportPhase(session, reportArtifact, phase);

            final AsyncConversation asyncConv = new AsyncConversation(userName, null, tool, null,
                reportArtifactPath, taskArtifactPath);

            final String workingId = SecurityManagerImpl.instance().getCurrentSecurityContext()
                .getWorkingDomainId();

            switch (syncMode) {
                case ASYNC:
                    taskExecutor.execute(new ClassLoaderSettingRunnable(new Runnable() {
                        public void run() {
                            executeReportPhaseImpl(userName, taskArtifactPath, reportArtifactPath, toolInfo,
                                tool, asyncConv, workingId);
                        }
                    }));
                    break;
                case SYNC:
                    executeReportPhaseImpl(userName, taskArtifactPath, reportArtifactPath, toolInfo, tool,
                        asyncConv, workingId);
                    break;
                default:
                    assert false;
                    break;
            }
            return asyncConv;
        } catch (ToolException e) {
            throw e;
        } catch (Exception e) {
            throw new ToolException(e);
        }
    }

    void switchReportPhase(Session session, ReportArtifact reportArtifact, int phase)
        throws ReportPhaseSwitchException {
        final Integer currentPhase = ReportHelper.getReportPhase(reportArtifact);
        final Integer phaseCount = ReportHelper.getReportPhaseCount(reportArtifact);
        final boolean closed = reportArtifact.isClosed();
        final boolean phaseComplete = reportArtifact.isReportPhaseComplete();

        // The switch is refused when phase data is missing or the report is already in its last
        // phase; with phaseCount 3, phases may only move 1 to 2 and 2 to 3.
        if ((currentPhase == null) || (phaseCount == null) || (currentPhase >= phaseCount)) {
            throw new ReportPhaseSwitchException(RepositoryBundle.getString(
                BUNDLE_PREFIX + "CantSetReportPhase", new Object[] {reportArtifact.getHref(), currentPhase,
                    phaseCount}));
        }

        // The target must be exactly one past the current phase, so phases cannot be skipped or
        // repeated.
        if (phase != currentPhase + 1) {
            throw new ReportPhaseSwitchException(RepositoryBundle.getString(BUNDLE_PREFIX
                + "CantSetReportPhaseBadTarget",
                new Object[] {reportArtifact.getHref(), currentPhase, phase}));
        }

        // The previous phase must have finished; this prevents starting a phase while a tool is
        // still writing to the same report.
        if (!phaseComplete) {
            throw new ReportPhaseSwitchException(RepositoryBundle.getString(BUNDLE_PREFIX
                + "CantSetReportPhaseRunning", reportArtifact.getHref()));
        }

        if (closed) {
            throw new ReportPhaseSwitchException(RepositoryBundle.getString(BUNDLE_PREFIX
                + "CantSetReportPhaseClosed", reportArtifact.getHref()));
        }

        ReportHelper.setReportPhase(reportArtifact, phase);
        // The new phase is marked incomplete before saving, so a second switch attempt fails the
        // phaseComplete check until endExecute completes this phase.
        reportArtifact.setReportPhaseComplete(false);
        try {
            SdmHelper.updateArtifact(session, reportArtifact);
        } catch (RepositoryException e) {
            throw new ReportPhaseSwitchException(e);
        }
    }

    String getTaskForReport(ReportArtifact reportArtifact) throws ToolException {
        final Task task = reportArtifact.getTask();
        if (task == null) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "NoTaskForReport",
                reportArtifact.getHref()));
        }
        return ReportManagerHelper.getPathForReference(task.getHref());
    }

    private String getReportForTask(TaskArtifact taskArtifact) throws ToolException {
        final TaskReportsGroup reportGroup = taskArtifact.getTaskReportsGroup();
        if (reportGroup == null || reportGroup.getTaskReports() == null
            || reportGroup.getTaskReports().length == 0) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "NoTaskForReport",
                taskArtifact.getHref()));
        }
        final TaskReports report = reportGroup.getTaskReports()[0];
        return ReportManagerHelper.getPathForReference(report.getHref());
    }

    /**
     * Executes a given task within the specified user context. This method also
     * creates a correspondent record in the repository that serves as a
     * placeholder for the report, if no index report artifact path is given.
     * This method does the same as the combination of <code>beginExecute</code>
     * and <code>endExecute</code> methods.
     *
     * @param userName Name of the user in whose context a given tool has to be
     *            executed.
     * @param taskArtifactPath The schedule artifact. May be <code>null</code>.
     * @param indexReportArtifactPath Path of the first (index) report artifact
     *            for this task.
     * @param toolInfo Information about the tool to be executed. May be
     *            <code>null</code>, if a task artifact was specified.
     * @return Async conversation holder.
     * @throws ToolException Thrown in case the report could not be created.
     */
    public AsyncConversation executeTaskSync(String userName, String taskArtifactPath,
        String indexReportArtifactPath, ToolInfo toolInfo) throws ToolException {
        log.debug("ToolManager.executeTaskSync");

        if (userName == null) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "UserNameCantBeNull"));
        }

        boolean secCtxAssigned = false;
        try {

            final SecurityContext securityContext = SecurityManager.impersonate(userName);
            SecurityManagerImpl.instance().pushSecurityContext(securityContext);
            secCtxAssigned = true;
            Pair<AsyncConversation, ReportState> result = executeTaskInternal(userName, taskArtifactPath,
                indexReportArtifactPath, toolInfo, null, null, false);
            return result != null ? result.getFirst() : null;
        } catch (RepositoryException e) {
            handleError(userName, indexReportArtifactPath, false, e);
            throw new ToolException(e);
        } finally {
            if (secCtxAssigned) {
                SecurityManagerImpl.instance().popSecurityContext();
            }
        }
    }

    private Pair<AsyncConversation, ReportState> executeTaskInternal(String userName, String taskArtifactPath,
        String indexReportArtifactPath, ToolInfo toolInfo, Tool toolInstance, AsyncConversation asyncConv,
        boolean markRunning) throws ToolException {
        // During destroy nothing runs and null is returned, which executeReportPhaseImpl treats as
        // finished and removes the task.
        if (destroying) {
            // Do NOT allow executing any tool during destroy process
            return null;
        }
        try {
            Session session = SecurityManager.getSessionForCurrentUser();
            Element taskElement = SdmHelper.getDescriptorAsElement(session, taskArtifactPath);
            TaskArtifact taskArtifact = (TaskArtifact) SdmClient.deserializeArtifact(taskElement);

            // Only report-phase runs mark the task running; the update is skipped if it is already
            // marked, avoiding a needless write.
            if (markRunning) {
                if (!taskArtifact.getScheduled().isRunning()) {
                    taskArtifact.getScheduled().setRunning(true);
                    SdmHelper.updateArtifact(session, taskArtifact);
                }
            }

            org.ixretia.platform.sdm.xsd.property.Tool tool = taskArtifact
                .getTool();
            Element selectorElement = XMLUtils.getChild(taskElement,
                "http://ixretia.com/2005/05/soa/model/property", "selector");
            Selector selector = null;
            if (selectorElement != null) {
                selector = getSelector(selectorElement);
            }

            String taskName = getName(taskArtifact.getNameGroup());
            String taskDesc = getDescritpion(taskArtifact.getDescriptionGroup());

            final ExecutionHolder executionHolder = new ExecutionHolder(userName, selector, toolInstance,
                tool != null ? ReportManagerHelper.getPathForReference(tool.getHref()) : null,
                taskArtifactPath, indexReportArtifactPath, toolInfo, asyncConv, taskName, taskDesc);

            return executeToolSyncInternal(executionHolder);
        } catch (ToolException e) {
            throw e;
        } catch (Exception e) {
            throw new ToolException(e);
        }
    }

    /**
     * Executes the given task immediately through the schedule manager.
     *
     * @param session The session, may not be <code>null</code>.
     * @param taskArtifactPath Path of the task artifact to be run immediately.
     * @param info Optional task information. May be <code>null</code>.
     * @return Report artifact path for the created report.
     * @throws ToolException
     */
    public synchronized String executeTaskManually(Session session, String taskArtifactPath, ToolInfo info)
        throws ToolException {
        try {

            ScheduleManager scheduleManager = (ScheduleManager) ApplicationContextHelper
                .getBean("scheduleManager");
            return scheduleManager.executeTask(session, taskArtifactPath, info);
        } catch (ToolException e) {
            throw e;
        } catch (Exception e) {
            throw new ToolException(e);
        }
    }

    /**
     * Removes a specified temporary task and removes the task reference from
     * the report artifact.
     *
     * @param taskArtifactPath The task artifact path. This path must not be
     *            <code>null</code>.
     * @param reportArtifactPath The report artifact path. It must not be
     *            <code>null</code>.
     * @throws RepositoryException
     */
    public void removeTask(String taskArtifactPath, String reportArtifactPath) throws RepositoryException {
        Validator.notNull(taskArtifactPath, "taskArtifactPath");
        Validator.notNull(reportArtifactPath, "reportArtifactPath");

        final Session session = SecurityManager.getAdminSession();
        final Collection collection = session.getRootCollection().getCollection("taskArtifacts");
        collection.purgeDocument(new Path(taskArtifactPath).getLastElement());

        final ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
            reportArtifactPath);
        final Task taskRef = reportArtifact.getTask();

        if (taskRef != null) {
            log.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.report.scheduler.TaskRunner.RemoveRefOfIdxReport"));
            reportArtifact.setTask(null);
            SdmHelper.updateArtifact(session, reportArtifact);
        }
    }

    private static enum ReportState {
        NOT_COMPLETE, COMPLETE;
    }

    /**
     * Executes a given tool within the specified user context. This method does
     * the same as the combination of <code>beginExecute</code> and
     * <code>endExecute</code> methods.
     *
     * @param executionHolder executionData
     * @see Tool#execute
     * @see #beginExecute
     * @see #endExecute
     * @see AsyncConversation
     * @return Async conversation holder and report state, or <code>null</code>
     *         if the manager is being destroyed.
     * @throws ToolException Thrown in case the report could not be created.
     */
    private Pair<AsyncConversation, ReportState> executeToolSyncInternal(ExecutionHolder executionHolder)
        throws ToolException {
        log.debug("ToolManager.executeToolSyncInternal");

        if (!destroying) {
            AsyncConversation asyncConversation = beginExecute(executionHolder);
            // A null tool can only remain after a failed lookup, and is reported as NullTool ahead
            // of the stored retrieval error.
            if (asyncConversation.tool == null) {
                throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "NullTool"));
            }

            if (asyncConversation.throwable != null) {
                throw new ToolException(asyncConversation.throwable);
            }

            return endExecute(asyncConversation);
        }
        return null;
    }

    /**
     * Prepare a tool for execution within the specified user context. This
     * method also creates a correspondent record in the repository that serves
     * as a placeholder for the report, if none is given. The returned
     * asynchronous conversation object is used later for <code>endExecute</code>
     * method.
     *
     * @param holder executionData
     * @return conversation An async conversation holder. In case the holder
     *         already contains an asynchronous conversation object, it is filled
     *         in. If this holder does not contain the asynchronous conversation
     *         object, a new is instantiated.
     * @throws ToolException
     * @see Tool#prepare
     * @see AsyncConversation
     * @see #endExecute
     */
    private AsyncConversation beginExecute(ExecutionHolder holder) throws ToolException {
        log.debug("ToolManager.beginExecute");
        try {
            Session session = SecurityManager.getSessionForCurrentUser();

            Throwable toolRetrievalError = null;
            try {
                if (holder.tool == null) {
                    holder.tool = getTool(session, holder.toolArtifactPath, holder.toolInfo);
                }
            } catch (ToolException e) {
                toolRetrievalError = e;
            }

            if (holder.reportArtifactPath == null) {
                holder.reportArtifactPath = createIndexReportArtifact(holder.userName, holder.taskArtifactPath,
                    holder.toolInfo);
            }

            // Initialize the report artifact
            ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
                holder.reportArtifactPath);

            ExecutionReport report = null;
            if (holder.tool instanceof ExecutionReportAwareTool) {
                ExecutionReport execReport = ((ExecutionReportAwareTool) holder.tool).createExecutionReport();
                if (execReport != null) {

                    final Integer phase = ReportHelper.getReportPhase(reportArtifact);
                    final Date expiryTime = generateExecutionReportExpiryTime();
                    // Only the first phase creates a fresh execution report, deleting any earlier
                    // ones; later phases reuse the single existing one and only extend its expiry.
                    // Missing phase data counts as phase 1, as in isInLastPhase.
                    if (phase == null || phase == 1) {
                        report = createExecutionReport(execReport, holder, holder.tool.getReportRenderID(),
                            expiryTime, executionReportService);
                    } else {
                        // get existing one and adjust the time
                        report = getExecutionReport(holder.reportArtifactPath, executionReportService);
                        // getExecutionReport throws unless exactly one execution report exists for
                        // this report artifact, so a later phase cannot attach to zero or several
                        // reports.
                        executionReportService.setReportExpiryTime(report.getId(), expiryTime, false);
                    }

                    ((ExecutionReportAwareTool) holder.tool)
                        .setExecutionReportWriter(new ToolReportWriter(executionReportService, report, session,
                            reportArtifact));
                }
            }

            // A tool lookup failure does not throw here; the report is closed with an error and
            // the failure is passed on through the conversation's throwable, which
            // executeToolSyncInternal rethrows.
            if (toolRetrievalError == null) {
                holder.tool.prepare(holder.userName, holder.selector, holder.toolArtifactPath, reportArtifact);
                // prepare may run long enough for the session to expire, so it is renewed before
                // the report update.
                session = renewSession(session); // refresh the session if it is no longer valid
                SdmHelper.updateArtifact(session, reportArtifact);
            } else {
                // The report is reloaded rather than reusing the earlier instance before it is
                // closed with the error data.
                reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session, holder.reportArtifactPath);
                reportArtifact.setClosed(Boolean.TRUE);

                ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_COMPLETE);
                ReportHelper.setReportResultCode(reportArtifact, ReportHelper.REPORT_RESULT_CODE_ERROR);
                reportArtifact.setReportPhaseComplete(true);

                SdmHelper.updateArtifact(session, reportArtifact, new DocumentData(
                    getErrorData(toolRetrievalError)));
            }

            AsyncConversation asyncConversation;
            if (holder.asyncConv == null) {
                asyncConversation = new AsyncConversation(holder.userName, holder.selector, holder.tool,
                    holder.toolArtifactPath, holder.reportArtifactPath, holder.taskArtifactPath);
                asyncConversation.throwable = toolRetrievalError;
                if (report != null) {
                    asyncConversation.executionReportId = report.getId();
                }
            } else {
                asyncConversation = holder.asyncConv;
                // An existing conversation may already have been returned to a caller and be seen
                // by the refresher thread, so its fields are set under its monitor.
                synchronized (asyncConversation) {
                    asyncConversation.throwable = toolRetrievalError;
                    if (report != null) {
                        asyncConversation.executionReportId = report.getId();
                    }
                }
            }

            // Only successfully prepared tools are registered; a failed lookup leaves nothing for
            // stopTask or the refresher to find.
            if (toolRetrievalError == null) {
                registerRunningTool(asyncConversation);
            }

            return asyncConversation;
        } catch (RepositoryException e) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "ExecuteQueryStaticError",
                e.getMessage()), e);
        }
    }

    private ExecutionReport getExecutionReport(String reportArtifactPath, ExecutionReportService service)
        throws ToolException {
        final List<ExecutionReport> execReports = service.findReport(reportArtifactPath,
            ExecutionReport.class);
        // Exactly one execution report must exist; zero or several both fail with the count in the
        // message.
        if (execReports.size() != 1) {
            throw new ToolException(RepositoryBundle.getString(
                BUNDLE_PREFIX + "BadExecutionReportCount",
                new Object[] {reportArtifactPath, Integer.valueOf(execReports.size())}));
        }
        return execReports.get(0);
    }

    private ExecutionReport createExecutionReport(ExecutionReport report, ExecutionHolder executionHolder,
        String executionReportType, Date expiryTime, ExecutionReportService service) throws ToolException {
        // create new one and remove the previous one(s)
        final List<ExecutionReport> existingReports = service.findReport(executionHolder.reportArtifactPath,
            ExecutionReport.class);
        // Earlier execution reports for this report artifact are deleted so only the new one is
        // found by later phases and stop requests.
        for (ExecutionReport rep : existingReports) {
            service.deleteReport(rep.getId());
        }
        assert executionHolder.tool instanceof ExecutionReportAwareTool;
        final ExecutionReportAwareTool tool = (ExecutionReportAwareTool) executionHolder.tool;
        report = tool.createExecutionReport();
        report.setName(executionHolder.taskName);
        report.setDescription(executionHolder.taskDesc);
        report.setType(executionReportType);
        report.setOwningEntityStringFK(executionHolder.reportArtifactPath);
        report.setOwner(executionHolder.userName);
        report.setExpiryTime(expiryTime);
        report.setStatus(ExecutionStatus.RUNNING);
        report.setStartDate(new Date());
        service.createReport(report);
        return report;
    }

    /**
     * Creates an <code>index</code> report for the given task artifact with a
     * single report phase.
     *
     * @param userName name of the user performing the task
     * @param taskArtifactPath path of the task artifact which we build report for
     * @param toolInfo info about a tool. May be <code>null</code>, if task
     *            artifact provides a reference to the tool.
     * @return full path of the report artifact
     * @throws ToolException thrown, in case something goes wrong during creation
     *             of the report artifact
     */
    public String createIndexReportArtifact(final String userName, String taskArtifactPath, ToolInfo toolInfo)
        throws ToolException {
        return createReportArtifact(userName, taskArtifactPath, toolInfo, 1);
    }

    /**
     * Create a new report artifact for a given task. The <code>userName</code>
     * parameter is necessary to check if the specifing user is allowed to create
     * a new report.
     *
     * @param userName The user, name used to verify whether a new report may be
     *            created
     * @param taskArtifactPath The task full path. A new report has a reference to
     *            the given task
     * @param toolInfo info about a tool. May be <code>null</code>, if task
     *            artifact provides a reference to the tool.
     * @param phaseCount Total number of report phases, must be > 0.
     * @return The full path name of a new report
     * @throws ToolException Thrown in case a new report could not be created. For
     *             instance, if the user has no permissions.
     */
    String createReportArtifact(String userName, String taskArtifactPath, ToolInfo toolInfo, int phaseCount)
        throws ToolException {
        SecurityContext securityContext = null;
        try {
            securityContext = SecurityManager.impersonate(userName);
            SecurityManagerImpl.instance().pushSecurityContext(securityContext);

            Session session = SecurityManager.getSessionForCurrentUser();

            Element artifactXml = SdmHelper.getDescriptorAsElement(session, taskArtifactPath);
            TaskArtifact taskArtifact;
            try {
                taskArtifact = (TaskArtifact) SdmClient.deserializeArtifact(artifactXml);
            } catch (Exception e) {
                throw new RuntimeException("cannot deserialize from XML to artifact", e);
            }

            org.ixretia.platform.sdm.xsd.property.Tool toolProperty = taskArtifact
                .getTool();
            String toolArtifactPath = null;
            if (toolProperty != null) {
                toolArtifactPath = ReportManagerHelper.getPathForReference(toolProperty.getHref());
            } else {
                // A task with neither a tool reference nor toolInfo cannot resolve a tool bean, so
                // it fails before any report is created.
                if (toolInfo == null) {
                    String xmlStr = XMLUtils.domToString(artifactXml, true);
                    log.error("either toolInfo must be given or task must have associated tool, but "
                        + taskArtifactPath + " does not have associated tool; taskArtifact XML: " + xmlStr);
                    throw new IllegalStateException(
                        "either toolInfo must be given or task must have associated tool, but "
                            + taskArtifactPath + " does not have associated tool, FIXME");
                }
            }

            Artifact artifact = SdmHelper.getArtifact(session, taskArtifactPath);
            NameGroup nameGroup = (NameGroup) ArtifactHelper.getProperty(artifact, "NameGroup");
            DescriptionGroup descriptionGroup = (DescriptionGroup) ArtifactHelper.getProperty(artifact,
                "DescriptionGroup");
            ReportArtifact reportArtifact = new ReportArtifact();

            ReportHelper.setReportPhase(reportArtifact, 1);
            // The count check follows setting the phase to 1 but comes before anything is stored,
            // so a phase count below 1 creates no artifact.
            if (phaseCount < 1) {
                throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX
                    + "BadReportPhaseCount"));
            }
            ReportHelper.setReportPhaseCount(reportArtifact, phaseCount);
            reportArtifact.setNameGroup(nameGroup);
            reportArtifact.setDescriptionGroup(descriptionGroup);
            if (taskArtifactPath != null) {
                reportArtifact.setTask(new Task(ReportManagerHelper.removeRoot(taskArtifactPath)));
            }

            Tool tool = getTool(session, toolArtifactPath, toolInfo);

            // set report renderer ID
            String reportRenderID = tool.getReportRenderID();
            if (reportRenderID != null) {
                reportArtifact.setReportRendererId(new ReportRendererId(reportRenderID));
            }

            if (tool instanceof LocationAwareTool) {
                String location = ((LocationAwareTool) tool).getLocation();
                reportArtifact.setLocation(new Location(location));
            }

            // We have to check permissions to create a new object in a report
            // collection
            if (!session.checkPermission("/reportArtifacts/", session.getSecurityContext(),
                Permission.WRITE)) {
                reportArtifact.setClosed(Boolean.TRUE);
                ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_COMPLETE);
                ReportHelper.setReportResultCode(reportArtifact, ReportHelper.REPORT_RESULT_CODE_ERROR);
                reportArtifact.setReportPhaseComplete(true);

                final Session adminSession = SecurityManager.getAdminSession();
                final RepositoryException error = new RepositoryException(ClientExceptionCodes.SECURITY_VIOLATION,
                    RepositoryBundle.getString(BUNDLE_PREFIX + "NoPermissCreateReport", userName));
                SdmHelper.createArtifact(adminSession, reportArtifact, new DocumentData(getErrorData(error)));

                throw error;
            }

            // A new report starts open, incomplete and with result code 333, which endExecute
            // replaces with the real outcome in the last phase.
            reportArtifact.setClosed(Boolean.FALSE);
            ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_NOT_COMPLETE);
            ReportHelper.setReportResultCode(reportArtifact, ReportHelper.REPORT_RESULT_CODE_UNDEFINED);
            reportArtifact.setReportPhaseComplete(false);

            return SdmHelper.createArtifact(session, reportArtifact);
        } catch (RepositoryException e) {
            throw new ToolException(e);
        } finally {
            if (securityContext != null) {
                SecurityManagerImpl.instance().popSecurityContext();
            }
        }
    }

    private void fireBefore(Tool tool, String indexReportArtifactPath) {
        if (toolManagerListeners != null) {
            for (ToolManagerTaskListener listener : toolManagerListeners) {
                listener.beforeExecute(tool, indexReportArtifactPath);
            }
        }
    }

    private void fireAfter(Tool tool, String indexReportArtifactPath, Throwable t) {
        if (toolManagerListeners != null) {
            for (ToolManagerTaskListener listener : toolManagerListeners) {
                listener.afterExecute(tool, indexReportArtifactPath, t);
            }
        }
    }

    /**
     * Executes a prepared tool within the specified user context and updates
     * the index report afterwards.
     *
     * @param conversation The async conversation holder.
     * @throws ToolException
     * @see #beginExecute
     */
    private Pair<AsyncConversation, ReportState> endExecute(AsyncConversation conversation)
        throws ToolException {
        log.debug("ToolManager.endExecute");

        final Tool tool = conversation.tool;
        try {

            int resultCode;
            fireBefore(tool, conversation.indexReportArtifactPath);
            try {
                tool.execute(conversation.userName, conversation.selector, conversation.taskArtifactPath, conversation.toolArtifactPath,
                        conversation.indexReportArtifactPath);
                // 111 marks a normal finish; an interrupted run gets 333 and is routed to the stop
                // branch through the stopping flag.
                resultCode = ReportHelper.REPORT_RESULT_CODE_OK;
            } catch (ExecutionInterrupted t) {
                fireAfter(tool, conversation.indexReportArtifactPath, t);
                resultCode = ReportHelper.REPORT_RESULT_CODE_UNDEFINED;
                synchronized (conversation) {
                    conversation.stopping = true;
                }
            } catch (TaskErrorException t) {
                fireAfter(tool, conversation.indexReportArtifactPath, t);
                resultCode = t.getResultCode();
            } catch (Throwable t) {
                fireAfter(tool, conversation.indexReportArtifactPath, t);
                // Other throwables get the after-event with the error and are rethrown to the
                // outer handler, which closes the report as an error.
                throw t;
            }
            // fireAfter has already run for both catch paths, so it runs here only for a clean
            // finish; listeners get exactly one afterExecute per run.
            if (resultCode == ReportHelper.REPORT_RESULT_CODE_OK) {
                fireAfter(tool, conversation.indexReportArtifactPath, null);
            }

            synchronized (conversation) {
                // A stop requested through the execution report service counts like a local stop
                // even if stopTaskLocally never found this conversation.
                final boolean isExecReportStopped = conversation.executionReportId != null
                    && executionReportService.isMarkedStopped(conversation.executionReportId);

                if (conversation.stopping || conversation.stopped || isExecReportStopped) {
                    log.debug("ToolManager.endExecute: stop branch");

                    final Exception error = conversation.throwable != null ? new Exception(
                        conversation.throwable) : null;
                    final Session session = SecurityManager.getSessionForCurrentUser();
                    setStopStatusOfIndexReport(session, conversation.indexReportArtifactPath, error);
                    conversation.stopped = true;
                    conversation.stopping = false;
                    markExecutionReportFinished(conversation);
                    return new Pair(conversation, ReportState.COMPLETE);
                }

                log.debug("ToolManager.endExecute: normal branch");

                /** Load the index report */
                final Session session = SecurityManager.getSessionForCurrentUser();
                ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
                    conversation.indexReportArtifactPath);

                // determine the report phase
                final boolean isInLastPhase = isInLastPhase(reportArtifact);

                // Every phase marks itself complete, even the last, so switchReportPhase accepts
                // the next phase and isBetweenPhases can detect a waiting report.
                reportArtifact.setReportPhaseComplete(true);
                // finish the report in the last phase
                if (isInLastPhase) {
                    ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_COMPLETE);
                    // The result code is overwritten only while it still holds 333, the value
                    // createReportArtifact starts with, so a code set by the tool during execution
                    // is kept.
                    if (ReportHelper.getReportResultCode(reportArtifact) == ReportHelper.REPORT_RESULT_CODE_UNDEFINED) {
                        ReportHelper.setReportResultCode(reportArtifact, resultCode);
                    }
                }
                if (isInLastPhase) {
                    reportArtifact.setClosed(Boolean.TRUE);
                }

                SdmHelper.updateArtifact(session, reportArtifact);
                conversation.stopping = false;

                // The last phase finishes the execution report; earlier phases leave it open with
                // no expiry, ready for the next phase.
                if (isInLastPhase) {
                    markExecutionReportFinished(conversation);
                } else {
                    disableExecutionReportExpiry(conversation);
                }

                final ReportState reportState = isInLastPhase ? ReportState.COMPLETE : ReportState.NOT_COMPLETE;
                return new Pair(conversation, reportState);
            }
        } catch (Throwable e) {
            boolean setReportStopped;
            synchronized (conversation) {
                // The stop flags are read under the conversation lock because stopTaskLocally and
                // stopRunningTools set them from other threads.
                setReportStopped = conversation.stopped || conversation.stopping;
            }
            handleError(conversation.userName, conversation.indexReportArtifactPath, setReportStopped, e);
            markExecutionReportFinished(conversation);
            if (e instanceof ToolException) {
                throw (ToolException) e;
            } else {
                throw new ToolException(e);
            }
        } finally {
            // Unregistering in finally guarantees a finished, failed or stopped run never stays in
            // runningTools or keeps its execution report refreshed.
            unregisterRunningTool(conversation);
        }
    }

    private void markExecutionReportFinished(AsyncConversation asyncConversation) {
        if (asyncConversation.executionReportId != null) {
            try {
                executionReportService.markFinished(asyncConversation.executionReportId);
            } catch (Exception e) {
                log.error(RepositoryBundle.getString(BUNDLE_PREFIX + "ErrorOnError"), e);
            }
        }
    }

    private void disableExecutionReportExpiry(AsyncConversation asyncConversation) {
        if (asyncConversation.executionReportId != null) {
            try {
                // A far-future expiry keeps the execution report alive while the task waits
                // between phases, when no tool is registered and the refresher no longer renews
                // it.
                executionReportService.setReportExpiryTime(asyncConversation.executionReportId, new Date(
                    Long.MAX_VALUE), true);
            } catch (Exception e) {
                log.error(RepositoryBundle.getString(BUNDLE_PREFIX + "ErrorOnError"), e);
            }
        }
    }

    private static boolean isInLastPhase(final ReportArtifact reportArtifact) {
        Integer phase = ReportHelper.getReportPhase(reportArtifact);
        Integer phaseCount = ReportHelper.getReportPhaseCount(reportArtifact);
        if (phase == null) {
            phase = 1;
        }
        if (phaseCount == null) {
            phaseCount = 1;
        }
        // Missing phase data counts as phase 1 of 1, so reports without phases are always treated
        // as in their last phase.
        return phase.equals(phaseCount);
    }

    private static boolean isBetweenPhases(final ReportArtifact reportArtifact) {
        Integer phase = ReportHelper.getReportPhase(reportArtifact);
        Integer phaseCount = ReportHelper.getReportPhaseCount(reportArtifact);
        // A report is between phases only with explicit phase data, not at the final phase, and
        // with the current phase completed.
        return phase != null && phaseCount != null && !phase.equals(phaseCount)
            && reportArtifact.isReportPhaseComplete();
    }

    /**
     * Handle the <code>index</code> report for the given throwable which is an
     * error occured during execution of the <code>schedule</code>
     * artifact/article.
     *
     * @param userName name of the user who is responsible for running the given
     *            task
     * @param indexReportArtifactPath path of the index report associated with
     *            the task
     * @param setReportStopped if task was stopped.
     * @param throwable the exception occured
     */
    public void handleError(final String userName, final String indexReportArtifactPath,
        final boolean setReportStopped, final Throwable throwable) {
        log.debug("ToolManager.handleError");
        SecurityContext securityContext = null;
        try {
            securityContext = SecurityManager.impersonate(userName);
            SecurityManagerImpl.instance().pushSecurityContext(securityContext);
            final Session session = SecurityManager.getSessionForCurrentUser();
            final ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
                indexReportArtifactPath);
            reportArtifact.setReportResultCode(new ReportResultCode("Error",
                "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes",
                "uddi:ixretia.com:soa:model:taxonomies:reportResultCodes:error"));
            if (setReportStopped) {
                ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_STOPPED);
            } else {
                ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_COMPLETE);
            }
            reportArtifact.setClosed(Boolean.TRUE);
            reportArtifact.setReportPhaseComplete(true);
            SdmHelper.updateArtifact(session, reportArtifact, new DocumentData(getErrorData(throwable)));
        } catch (Exception e1) {
            log.error(RepositoryBundle.getString(BUNDLE_PREFIX + "ErrorOnError"), e1);
        } finally {
            if (securityContext != null) {
                SecurityManagerImpl.instance().popSecurityContext();
            }
        }
    }

    /**
     * Serializes a given exception to a document, including its stack trace.
     *
     * @param throwable The throwable, may not be <code>null</code>.
     * @return Serialized exception as {@link Document}.
     * @throws ToolException
     */
    public static Document getErrorData(Throwable throwable) throws ToolException {
        log.debug("ToolManager.getErrorData");
        // Every serialized error is also logged here, so callers need not log it again.
        log.error(throwable.getMessage(), throwable);
        ByteArrayOutputStream out;
        try {

            final RepositoryException exception2Serialize;
            if (throwable instanceof RepositoryException) {
                exception2Serialize = (RepositoryException) throwable;
            } else {
                // Non-repository throwables are wrapped to obtain an error code; the stack trace
                // is still taken from the original throwable.
                exception2Serialize = new ToolException(throwable);
            }

            org.ixretia.platform.rest.schema.model.xsd.Exception exception = new org.ixretia.platform.rest.schema.model.xsd.Exception();
            exception.setCode(exception2Serialize.getCode());
            exception.setMessage(exception2Serialize.getMessage());

            out = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(out);
            throwable.printStackTrace(printStream);
            exception.setStackTrace(new String(out.toByteArray()));
            try {
                out.close();
            } catch (IOException e1) {
            }

            final SerializationHelper serializer = SerializationHelper
                .getSerializer(SerializationHelper.schemaResourceXsdUrl);
            final QName resourceElementName = new QName("http://ixretia.com/2005/05/soa/resource",
                "exception");

            return serializer.serializeToDom(exception, resourceElementName);
        } catch (Exception e) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "SerializeExceptionError"), e);
        }
    }

    /**
     * Register a conversation object according to its index report artifact path
     *
     * @param asyncConversation
     */
    private void registerRunningTool(AsyncConversation asyncConversation) {
        log.debug("ToolManager.registerRunningTool");
        synchronized (runningTools) {
            runningTools.put(asyncConversation.indexReportArtifactPath, asyncConversation);
        }
    }

    /**
     * Unregister a conversation object according to its index report artifact
     * path
     *
     * @param asyncConversation
     */
    private void unregisterRunningTool(AsyncConversation asyncConversation) {
        log.debug("ToolManager.unregisterRunningTool");
        synchronized (runningTools) {
            runningTools.remove(asyncConversation.indexReportArtifactPath);
        }
    }

    /**
     * Refresh expiry time of execution reports for running tools. This method is
     * called periodically for supervising running tools.
     */
    private void refreshRunningTools() {
        log.debug("ToolManager.refreshRunningTools");
        final List<Long> ids = new ArrayList<Long>();
        // Each conversation is locked while reading executionReportId because beginExecute writes
        // that field under the conversation's monitor.
        synchronized (runningTools) {
            for (AsyncConversation conv : runningTools.values()) {
                synchronized (conv) {
                    if (conv.executionReportId != null) {
                        ids.add(conv.executionReportId);
                    }
                }
            }
        }
        final Date expiryDate = generateExecutionReportExpiryTime();
        for (long id : ids) {
            // Expiry updates run outside the runningTools lock, on a snapshot of ids, so slow
            // service calls do not block registering or unregistering tools.
            try {
                executionReportService.setReportExpiryTime(id, expiryDate, true);
            } catch (Exception e) {
                log.error(RepositoryBundle.getString(BUNDLE_PREFIX + "ErrorOnError"), e);
            }
        }
    }

    private Date generateExecutionReportExpiryTime() {
        // Expiry is now plus validity plus skew, in seconds converted to milliseconds; with
        // validity 60 and skew 5 the report expires 65000 ms from now, giving the refresher a 5 s
        // margin beyond its 60 s wait.
        return new Date(System.currentTimeMillis() + (timestampValidity + timestampSkew) * 1000);
    }

    /**
     * Sets the <code>stopping</code> status to the index report for the given
     * task.
     *
     * @param session session used to update the report
     * @param indexReportArtifactPath full path of the index report to be updated
     * @param throwable the exception occurred stop executing the tool
     */
    protected void setStoppingStatusOfIndexReport(final Session session, final String indexReportArtifactPath,
        final Exception throwable) throws RepositoryException {
        log.debug("ToolManager.setStoppingStatusOfIndexReport");
        final ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
            indexReportArtifactPath);
        ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_STOPPING);
        if (throwable == null) {
            SdmHelper.updateArtifact(session, reportArtifact);
        } else {
            SdmHelper.updateArtifact(session, reportArtifact, new DocumentData(getErrorData(throwable)));
        }
    }

    /**
     * Sets the <code>stopped</code> status to the index report for the given
     * task and closes the report.
     *
     * @param session session used to update the report
     * @param indexReportArtifactPath full path of the index report to be updated
     * @param throwable the exception occurred stop executing the tool
     */
    protected void setStopStatusOfIndexReport(final Session session, final String indexReportArtifactPath,
        final Exception throwable) throws RepositoryException {
        log.debug("ToolManager.setStopStatusOfIndexReport");
        final ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(session,
            indexReportArtifactPath);
        ReportHelper.setReportStatus(reportArtifact, ReportHelper.REPORT_STATUS_STOPPED);
        reportArtifact.setClosed(Boolean.TRUE);
        reportArtifact.setReportPhaseComplete(true);
        if (throwable == null) {
            SdmHelper.updateArtifact(session, reportArtifact);
        } else {
            SdmHelper.updateArtifact(session, reportArtifact, new DocumentData(getErrorData(throwable)));
        }
    }

    /**
     * Stops a running tool using the schedule artifact.
     *
     * @param taskArtifactPath The schedule artifact.
     * @throws ToolException
     */
    public void stopTask(String taskArtifactPath) throws ToolException {
        log.debug("ToolManager.stopTask");
        try {
            stopExecutionAwareTask(taskArtifactPath);
            stopTaskLocally(taskArtifactPath);
        } catch (ToolException e) {
            throw e;
        } catch (Exception e) {
            throw new ToolException(RepositoryBundle.getString(BUNDLE_PREFIX + "StopTaskError"), e);
        }
    }

    void stopExecutionAwareTask(String taskArtifactPath) throws RepositoryException {
        log.debug("ToolManager.stopExecutionAwareTask");

        // get report artifact for this task
        final Session adminSession = SecurityManager.getAdminSession();
        final TaskArtifact taskArtifact = (TaskArtifact) SdmHelper.getArtifact(adminSession, taskArtifactPath);
        final String taskOwner = getArtifactOwner(adminSession, taskArtifactPath);

        final String reportArtifactPath = getReportForTask(taskArtifact);
        List<ExecutionReport> execReports = executionReportService.findReport(reportArtifactPath,
            ExecutionReport.class);

        // nothing to stop without execution reports
        if (execReports.isEmpty()) {
            // Without execution reports nothing is marked; stopTask still goes on to stop any
            // locally running instance.
            return;
        }

        // mark all execution reports stopped
        for (ExecutionReport execReport : execReports) {
            executionReportService.markStopped(execReport.getId());
            log.debug("ToolManager.stopExecutionAwareTask: marked execution report stoppped [id="
                + execReport.getId() + "].");
        }

        SecurityContext securityContext = null;
        try {
            securityContext = SecurityManager.impersonate(taskOwner);
            SecurityManagerImpl.instance().pushSecurityContext(securityContext);
            final Session session = SecurityManager.getSessionForCurrentUser();

            // get report artifact and finish it if the task waits between phases
            final ReportArtifact reportArtifact = (ReportArtifact) SdmHelper.getArtifact(adminSession,
                reportArtifactPath);
            // A task waiting between phases has no running tool to notice the stop, so the report
            // is closed, its execution reports finished and the temporary task removed here.
            if (isBetweenPhases(reportArtifact)) {
                setStopStatusOfIndexReport(session, reportArtifactPath, null);
                for (ExecutionReport execReport : execReports) {
                    executionReportService.markFinished(execReport.getId());
                }
                ToolManager.getInstance().removeTask(taskArtifactPath, reportArtifactPath);
            }
        } finally {
            if (securityContext != null) {
                SecurityManagerImpl.instance().popSecurityContext();
            }
        }
    }

    private String getArtifactOwner(Session session, String artifactPath) throws RepositoryException {
        final DocumentResource resource = session.getDocument(artifactPath);
        final Meta metadata = resource.getMeta();
        return metadata.getOwner();
    }

    private boolean stopTaskLocally(String taskArtifactPath) {
        AsyncConversation conversation = null;

        List<AsyncConversation> runningToolsCopy;
        synchronized (runningTools) {
            // The running map is copied so the search and the stop calls happen without holding
            // the runningTools lock.
            runningToolsCopy = new ArrayList<AsyncConversation>(runningTools.values());
        }

        // try to find currently running instance of the given tool
        for (AsyncConversation runningTool : runningToolsCopy) {
            if (taskArtifactPath.equals(runningTool.taskArtifactPath)) {
                conversation = runningTool;
                break;
            }
        }
        if (conversation == null) {
            return false;
        }
        try {
            log.debug("Stopping task: " + taskArtifactPath);
            synchronized (conversation) {
                // A second stop request, or one after shutdown, returns false without calling stop
                // again on the tool.
                if (conversation.stopping || conversation.stopped) {
                    return false;
                }
                conversation.stopping = true;
            }
            // stop is called outside the conversation lock, so the running tool can take that lock
            // in endExecute without deadlocking.
            conversation.tool.stop();
        } catch (InterruptedException e) {
            log.warn(null, e);
        }
        return true;
    }

    private void stopRunningTools() {
        List<AsyncConversation> internalRunningTools = new ArrayList<AsyncConversation>();

        synchronized (runningTools) {
            for (AsyncConversation asyncConversation : runningTools.values()) {
                internalRunningTools.add(asyncConversation);
            }
        }

        for (AsyncConversation asyncConversation : internalRunningTools) {
            log.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.ToolManager.StopTool",
                asyncConversation.tool));

            if (asyncConversation.tool != null) {
                try {
                    synchronized (asyncConversation) {
                        // stopped, not stopping, is set on shutdown so endExecute records the
                        // report as stopped when the tool returns.
                        asyncConversation.stopped = true;
                    }
                    asyncConversation.tool.stop();
                    log.warn(RepositoryBundle.getString(BUNDLE_PREFIX + "StoppedTool",
                        asyncConversation.tool));
                } catch (InterruptedException e) {
                    log.debug(e.getMessage());
                }
            }
        }
    }

    /**
     * Clone the session
     *
     * @param session if session is null then do nothing
     * @return an instance clone of the session
     * @throws RepositoryException
     */
    private static Session cloneSession(Session session) throws RepositoryException {
        if (session != null) {
            final String userName = session.getUser().getName();
            // The admin user gets a fresh admin session; every other user gets a session for the
            // current security context, which is assumed to still belong to that user.
            if ("ixretia:admin".equals(userName)) {
                return SecurityManager.getAdminSession();
            } else {
                return SecurityManager.getSessionForCurrentUser();
            }
        }
        return null;
    }

    /**
     * Reneweing a session if possible.
     *
     * @param session The session. It may not be <code>null</code>.
     * @return a !valid! session is substitute by other valid session otherwise
     *         parameter session
     * @throws RepositoryException
     */
    public static Session renewSession(Session session) throws RepositoryException {
        // A still valid session is returned unchanged, so callers may always reassign the result.
        if (!session.isValid()) {
            final Session newSession = cloneSession(session);
            log.debug("Session succesfully renewed.");
            return newSession;
        }
        return session;
    }

    /**
     * Returns an async conversation instance registered for a given index
     * report.
     *
     * @param indexReportArtifactPath
     * @return The async conversation instance if one is registered for the
     *         index report. <code>null</code> otherwise.
     */
    public AsyncConversation getAsyncConversationForIndexReport(String indexReportArtifactPath) {
        // This read does not lock runningTools, unlike register and unregister, which do.
        return runningTools.get(indexReportArtifactPath);
    }

    /**
     * Sets the map of selector types to selector class names.
     *
     * @param selectors selectors map
     */
    public void setSelectors(Map<String, String> selectors) {
        this.selectors = selectors;
    }

    private String getName(NameGroup ng) {
        // Only the first name is used; a group with no names gives null.
        if (ng != null && ng.getName().length > 0) {
            return ng.getName()[0].getValue();
        } else {
            return null;
        }
    }

    private String getDescritpion(DescriptionGroup dg) {
        if (dg != null && dg.getDescription() != null && dg.getDescription().length > 0) {
            return dg.getDescription()[0].getValue();
        } else {
            return null;
        }
    }
}
