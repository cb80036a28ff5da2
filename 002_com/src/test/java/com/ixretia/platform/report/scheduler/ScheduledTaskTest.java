package com.ixretia.platform.report.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.ReportHelper;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.tool.DocumentSelector;
import com.ixretia.platform.tool.ToolManager;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.function.Predicate;

import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.BusinessServiceArtifact;
import org.ixretia.platform.sdm.xsd.artifact.ImpactToolArtifact;
import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.artifact.TaskArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.ImpactType;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.Tool;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * S12: a task artifact running the impact tool over JMS (ActiveMQ's embedded broker), on demand as
 * REST ?execute runs it (ToolManager.executeTaskManually) and when its scheduled time comes (the
 * scheduler's timer beat); each run leaves its index report artifact, completed, and the impact report.
 */
public class ScheduledTaskTest {

    private static final String IMPACT_CONFIG =
        "<impactToolConfig>"
        + "<impactType name='upstream' description='Upstream impact' direction='upstream' relationshipDirection='incoming'>"
        + "<scope><artifact type='businessServiceArtifact'/></scope>"
        + "<artifactType value='businessServiceArtifact' allRelationships='true'/>"
        + "</impactType>"
        + "</impactToolConfig>";

    private static ClassPathXmlApplicationContext context;

    private static String toolPath;

    private static String servicePath;

    @BeforeClass
    public static void startServer() throws Exception {
        // ActiveMQ reads ObjectMessage objects (TaskMessage) of trusted packages only
        System.setProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", "java.lang,java.util,org.apache.activemq,com.ixretia.platform");
        System.setProperty("platform.scheduler.pollingIntervalSeconds", "1");
        System.setProperty("platform.scheduler.firstSleepBeforeRunSeconds", "0");
        context = SdmTestRepository.start("scheduledTaskTest", "classpath*:META-INF/rdbPlatformContext.xml",
            "classpath:META-INF/servicesContext.xml", "classpath:com/ixretia/platform/report/scheduler/serverTestContext.xml",
            "classpath:META-INF/server/servicesJmsContext.xml");

        Session session = SdmTestRepository.adminSession();
        Collection root = session.getRootCollection();
        Collection sdm = session.containsCollection("/sdm/") ? root.getCollection("sdm") : root.addCollection("sdm");
        sdm.addDocument("impactToolConfig.xml", new DocumentData(XMLUtils.stringToDom(IMPACT_CONFIG)));

        ImpactToolArtifact tool = new ImpactToolArtifact(name("Upstream impact"), null);
        tool.setImpactType(new ImpactType("upstream"));
        toolPath = SdmHelper.createArtifact(session, tool);
        servicePath = SdmHelper.createArtifact(session, new BusinessServiceArtifact(name("Ordering"),
            new DescriptionGroup(new Description[] {new Description("en", "Takes orders")})));
    }

    @AfterClass
    public static void stopServer() {
        if (context != null) {
            context.close();
        }
    }

    private static NameGroup name(String value) {
        return new NameGroup(new Name[] {new Name("en", value)});
    }

    /** A task artifact running the impact tool over the business service, scheduled at the given time. */
    private static String createTask(String name, Schedule schedule) throws Exception {
        TaskArtifact task = new TaskArtifact(name(name), null);
        task.setTool(new Tool(toolPath));
        Document descriptor = SdmClient.serializeArtifactToDom(task);
        Element taskElement = descriptor.getDocumentElement();
        Element toolElement = XMLUtils.getChild(taskElement, "http://ixretia.com/2005/05/soa/model/property", "tool");
        taskElement.insertBefore(schedule.toXml(descriptor), toolElement);
        taskElement.appendChild(new DocumentSelector(new String[] {servicePath}).toXml(descriptor));

        Session session = SdmTestRepository.adminSession();
        Meta meta = new Meta();
        SdmHelper.setDescriptor(meta, taskElement);
        return session.getRootCollection().getCollection("taskArtifacts")
            .addDocument(name + ".xml", meta, DocumentData.IGNORE).getPath();
    }

    /** Waits until the report artifact is complete and returns it. */
    private static ReportArtifact completedReport(String reportPath) throws Exception {
        for (int i = 0; i < 300; i++) {
            ReportArtifact report = (ReportArtifact) SdmHelper.getArtifact(SdmTestRepository.adminSession(), reportPath);
            if (ReportHelper.getReportStatus(report) == ReportHelper.REPORT_STATUS_COMPLETE) {
                return report;
            }
            Thread.sleep(100);
        }
        fail("report " + reportPath + " not complete");
        return null;
    }

    @Test
    public void taskRunOnDemandLeavesItsReport() throws Exception {
        String taskPath = createTask("onDemand", disabled());
        // as the REST servlet runs ?execute: in the caller's security context
        SecurityManagerImpl.instance().pushSecurityContext(new AdminSecurityContext());
        String reportPath;
        try {
            reportPath = ToolManager.getInstance().executeTaskManually(SdmTestRepository.adminSession(), taskPath, null);
        } finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
        assertNotNull(reportPath);

        ReportArtifact report = completedReport(reportPath);
        assertEquals(ReportHelper.REPORT_RESULT_CODE_OK, ReportHelper.getReportResultCode(report));
        assertEquals(taskPath, "/" + report.getTask().getHref());
        // the impact report of the business service
        ReportArtifact impact = (ReportArtifact) SdmHelper.getArtifact(SdmTestRepository.adminSession(),
            findReport(r -> r.getSourceArtifact() != null && servicePath.equals("/" + r.getSourceArtifact().getHref())));
        assertEquals(ReportHelper.REPORT_RESULT_CODE_OK, ReportHelper.getReportResultCode(impact));
        assertEquals("impactToolArtifact", impact.getReportRendererId().getValue());
    }

    @Test
    public void scheduledTaskRunsWhenDue() throws Exception {
        String taskPath = createTask("scheduled", new Schedule(new Date(System.currentTimeMillis() + 1500)));
        String reportPath = null;
        for (int i = 0; i < 300 && reportPath == null; i++) {
            Thread.sleep(100);
            reportPath = findReport(r -> r.getTask() != null && taskPath.equals("/" + r.getTask().getHref()));
        }
        assertNotNull("scheduled task did not run", reportPath);
        assertEquals(ReportHelper.REPORT_RESULT_CODE_OK, ReportHelper.getReportResultCode(completedReport(reportPath)));
        // a one-time task is disabled once it has run (the runner stores that after the report)
        TaskHelper task = new TaskHelper(taskPath);
        for (int i = 0; i < 50; i++) {
            task.deserializeFromXML(SdmTestRepository.adminSession());
            if (!task.getSchedule().isEnabled()) {
                break;
            }
            Thread.sleep(100);
        }
        assertFalse(task.getSchedule().isEnabled());
    }

    /** The path of a report artifact that matches, or null. */
    private static String findReport(Predicate<ReportArtifact> matches) throws Exception {
        Session session = SdmTestRepository.adminSession();
        Collection reports = session.getRootCollection().getCollection("reportArtifacts");
        for (Iterator names = reports.documentNames(); names.hasNext();) {
            String path = reports.getPath() + names.next();
            ReportArtifact report = (ReportArtifact) SdmHelper.getArtifact(session, path);
            if (matches.test(report)) {
                return path;
            }
        }
        return null;
    }

    private static Schedule disabled() {
        Schedule schedule = new Schedule(new Date());
        schedule.setEnabled(false);
        return schedule;
    }
}
