/*
 * Starts a repository with the platform's JMS service context and an embedded broker, then creates
 * an impact-tool artifact, an XSD and a WSDL that imports it, all shared by the tests of the
 * class. Task artifacts that run that tool over both documents must each leave a completed report,
 * once when run on demand and once when the schedule falls due. The runs finish asynchronously, so
 * reports are found by polling the reportArtifacts collection. Two more tests check the error text
 * for an unconfigured impact type and for a schedule descriptor that lacks an attribute. The
 * server is closed after the last test.
 */
package com.ixretia.platform.report.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.ReportException;
import com.ixretia.platform.report.ReportHelper;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.tool.DocumentSelector;
import com.ixretia.platform.tool.ToolException;
import com.ixretia.platform.tool.ToolManager;
import com.ixretia.platform.tool.ToolUtils;
import com.ixretia.platform.tool.impact.ImpactToolConfig;
import com.ixretia.platform.tool.impact.ImpactToolEngine;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.function.Predicate;

import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.ImpactToolArtifact;
import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;
import org.ixretia.platform.sdm.xsd.artifact.TaskArtifact;
import org.ixretia.platform.sdm.xsd.artifact.WsdlArtifact;
import org.ixretia.platform.sdm.xsd.artifact.XmlSchemaArtifact;
import org.ixretia.platform.sdm.xsd.group.ImportedXsdDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.ImpactType;
import org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument;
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

    private static ClassPathXmlApplicationContext context;

    private static String toolPath;

    private static String xsdPath;

    private static String wsdlPath;

    @BeforeClass
    public static void startServer() throws Exception {
        // ActiveMQ reads ObjectMessage objects (TaskMessage) of trusted packages only
        System.setProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", "java.lang,java.util,org.apache.activemq,com.ixretia.platform");
        // A one-second polling interval and no first sleep let the scheduler pick up a due task
        // well within the wait loops below.
        System.setProperty("platform.scheduler.pollingIntervalSeconds", "1");
        System.setProperty("platform.scheduler.firstSleepBeforeRunSeconds", "0");
        // as ApplySdmChanges2Database: SdmReflection stores the shipped /sdm/impactToolConfig.xml
        System.setProperty("sdm.reflection.create.collections", "true");
        context = SdmTestRepository.start("scheduledTaskTest", "classpath*:META-INF/rdbPlatformContext.xml",
            "classpath:META-INF/servicesContext.xml", "classpath:com/ixretia/platform/report/scheduler/serverTestContext.xml",
            "classpath:META-INF/server/servicesJmsContext.xml");
        // Only the start needs this property; it is cleared so that later code in the same JVM
        // does not see it.
        System.clearProperty("sdm.reflection.create.collections");

        Session session = SdmTestRepository.adminSession();

        ImpactToolArtifact tool = new ImpactToolArtifact(name("Upstream impact"), null);
        tool.setImpactType(new ImpactType("upstream"));
        // createArtifact returns the new artifact's path beginning with a slash, which the
        // substring(1) below and the "/" + href comparisons rely on.
        toolPath = SdmHelper.createArtifact(session, tool);
        // an XSD without a description, imported by a WSDL
        xsdPath = SdmHelper.createArtifact(session, new XmlSchemaArtifact(name("Types"), null));
        WsdlArtifact wsdl = new WsdlArtifact(name("Order WSDL"), null);
        wsdl.setImportedXsdDocumentGroup(new ImportedXsdDocumentGroup(new ImportedXsdDocument[] {
            new ImportedXsdDocument(xsdPath.substring(1))}));
        wsdlPath = SdmHelper.createArtifact(session, wsdl);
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

    /** A task artifact running the impact tool over the XSD and the WSDL, scheduled at the given time. */
    private static String createTask(String name, Schedule schedule) throws Exception {
        TaskArtifact task = new TaskArtifact(name(name), null);
        task.setTool(new Tool(toolPath));
        Document descriptor = SdmClient.serializeArtifactToDom(task);
        Element taskElement = descriptor.getDocumentElement();
        Element toolElement = XMLUtils.getChild(taskElement, "http://ixretia.com/2005/05/soa/model/property", "tool");
        // The schedule is placed just before the tool element, and the selector naming the XSD and
        // WSDL is appended after all other children.
        taskElement.insertBefore(schedule.toXml(descriptor), toolElement);
        taskElement.appendChild(new DocumentSelector(new String[] {xsdPath, wsdlPath}).toXml(descriptor));

        Session session = SdmTestRepository.adminSession();
        Meta meta = new Meta();
        SdmHelper.setDescriptor(meta, taskElement);
        // The task is stored as a document in taskArtifacts whose metadata carries the descriptor.
        return session.getRootCollection().getCollection("taskArtifacts")
            .addDocument(name + ".xml", meta, DocumentData.IGNORE).getPath();
    }

    /** Waits until the report artifact is complete and returns it. */
    private static ReportArtifact completedReport(String reportPath) throws Exception {
        // Polls up to 300 times at 100 ms, about 30 seconds, reading the artifact again each time
        // because the asynchronous run updates its status.
        for (int i = 0; i < 300; i++) {
            ReportArtifact report = (ReportArtifact) SdmHelper.getArtifact(SdmTestRepository.adminSession(), reportPath);
            if (ReportHelper.getReportStatus(report) == ReportHelper.REPORT_STATUS_COMPLETE) {
                return report;
            }
            Thread.sleep(100);
        }
        // fail throws, so the null return is never reached.
        fail("report " + reportPath + " not complete");
        return null;
    }

    @Test
    public void taskRunOnDemandLeavesItsReport() throws Exception {
        // A disabled schedule keeps the scheduler from running this task on its own, so the only
        // run is the manual one.
        String taskPath = createTask("onDemand", disabled());
        // as the REST servlet runs ?execute: in the caller's security context
        SecurityManagerImpl.instance().pushSecurityContext(new AdminSecurityContext());
        String reportPath;
        try {
            reportPath = ToolManager.getInstance().executeTaskManually(SdmTestRepository.adminSession(), taskPath, null);
        } finally {
            // The context is popped in finally, so a failing run does not leave the admin context
            // pushed for later tests.
            SecurityManagerImpl.instance().popSecurityContext();
        }
        assertNotNull(reportPath);

        ReportArtifact report = completedReport(reportPath);
        assertEquals(ReportHelper.REPORT_RESULT_CODE_OK, ReportHelper.getReportResultCode(report));
        // Report hrefs have no leading slash, so one is added before comparing with the task path.
        assertEquals(taskPath, "/" + report.getTask().getHref());
        // the upstream impact report of the XSD (no description) lists the WSDL that imports it
        String impactPath = findReport(r -> r.getSourceArtifact() != null && xsdPath.equals("/" + r.getSourceArtifact().getHref()));
        ReportArtifact impact = (ReportArtifact) SdmHelper.getArtifact(SdmTestRepository.adminSession(), impactPath);
        assertEquals(ReportHelper.REPORT_RESULT_CODE_OK, ReportHelper.getReportResultCode(impact));
        assertEquals("impactToolArtifact", impact.getReportRendererId().getValue());
        assertEquals("Upstream impact of Types", impact.getNameGroup().getName()[0].getValue());
        // item(1) is the second artifact element of the report, which must be the WSDL.
        Element wsdlElement = (Element) SdmTestRepository.adminSession().getDocument(impactPath).getXmlData()
            .getDocumentElement().getElementsByTagName("artifact").item(1);
        assertEquals(wsdlPath, wsdlElement.getAttribute("path"));
        assertEquals("{http://ixretia.com/2005/05/soa/model/property}importedXsdDocument", wsdlElement.getAttribute("relationship"));
    }

    @Test
    public void scheduledTaskRunsWhenDue() throws Exception {
        // Due 1.5 seconds from now, so the task is stored before it falls due.
        String taskPath = createTask("scheduled", new Schedule(new Date(System.currentTimeMillis() + 1500)));
        String reportPath = null;
        // Waits up to about 30 seconds for a report naming this task, stopping as soon as one is
        // found.
        for (int i = 0; i < 300 && reportPath == null; i++) {
            Thread.sleep(100);
            reportPath = findReport(r -> r.getTask() != null && taskPath.equals("/" + r.getTask().getHref()));
        }
        assertNotNull("scheduled task did not run", reportPath);
        assertEquals(ReportHelper.REPORT_RESULT_CODE_OK, ReportHelper.getReportResultCode(completedReport(reportPath)));
        // a one-time task is disabled once it has run (the runner stores that after the report)
        TaskHelper task = new TaskHelper(taskPath);
        // Waits up to about 5 more seconds, reading the task again each time, for the runner to
        // store the disabled schedule.
        for (int i = 0; i < 50; i++) {
            task.deserializeFromXML(SdmTestRepository.adminSession());
            if (!task.getSchedule().isEnabled()) {
                break;
            }
            Thread.sleep(100);
        }
        assertFalse(task.getSchedule().isEnabled());
    }

    @Test
    public void unconfiguredImpactTypeIsNamed() throws Exception {
        // The engine is built directly on the configured impactToolConfig bean instead of through
        // a task.
        ImpactToolEngine engine = new ImpactToolEngine((ImpactToolConfig) context.getBean("impactToolConfig"),
            SdmTestRepository.adminSession());
        try {
            // sideways is not a configured impact type, so buildImpactTree must throw a
            // ToolException naming it.
            engine.buildImpactTree(ToolUtils.getArtifactInfo(xsdPath), "sideways");
            fail();
        } catch (ToolException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("The impact type sideways is not configured."));
        }
    }

    @Test
    public void scheduleLackingAnAttributeSaysSoInWords() throws Exception {
        // The first child of the scheduled element is taken to be pt:schedulingDetails; removing
        // its time gives the two nested messages checked below.
        Element scheduled = disabled().toXml(XMLUtils.newDocument());
        ((Element) scheduled.getFirstChild()).removeAttribute("time");
        String messages = readErrors(scheduled);
        assertTrue(messages, messages.contains("Cannot read the scheduling details (pt:schedulingDetails) of the schedule."));
        assertTrue(messages, messages.contains("Attribute time of element pt:schedulingDetails is empty."));
        scheduled = disabled().toXml(XMLUtils.newDocument());
        // Removing enabled from the outer element instead gives the message about the missing
        // attribute.
        scheduled.removeAttribute("enabled");
        assertTrue(readErrors(scheduled).contains("Element p:scheduled has no attribute enabled."));
    }

    /** The messages of the error that reading the schedule gives, each checked for a bare key. */
    private static String readErrors(Element scheduled) {
        String messages = "";
        try {
            new Schedule(scheduled);
            fail();
        } catch (ReportException e) {
            // Collects the message of each exception down the cause chain, one per line.
            for (Throwable t = e; t != null; t = t.getCause()) {
                messages += t.getMessage() + "\n";
            }
        }
        // No message in the chain may contain ???, and the outermost one must start with the
        // report-error code and the text about reading the schedule.
        assertFalse(messages, messages.contains("???"));
        assertTrue(messages, messages.startsWith("[{http://ixretia.com/2005/05/repository}report-error] Cannot read the schedule (p:scheduled) of the task."));
        return messages;
    }

    /** The path of a report artifact that matches, or null. */
    private static String findReport(Predicate<ReportArtifact> matches) throws Exception {
        Session session = SdmTestRepository.adminSession();
        Collection reports = session.getRootCollection().getCollection("reportArtifacts");
        // The names are joined to the collection path, and each report is read in turn, so the
        // search grows with the number of reports.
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
        // A schedule at the current time, with enabled set to false.
        Schedule schedule = new Schedule(new Date());
        schedule.setEnabled(false);
        return schedule;
    }
}
