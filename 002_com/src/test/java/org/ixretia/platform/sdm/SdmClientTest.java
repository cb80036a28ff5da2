/*
 * Round-trips a task artifact through SdmClient's DOM serializer and deserializer. It checks the
 * element's namespace and local name, and the descriptor urn for the class. A second test makes
 * createArtifact fail repeatedly, first on a malformed endpoint and then on an unreachable one, to
 * show that earlier failures do not block a later call.
 */
package org.ixretia.platform.sdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.ixretia.platform.rest.ClientException;
import org.ixretia.platform.sdm.xsd.artifact.TaskArtifact;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.group.TaskReportsGroup;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.Scheduled;
import org.ixretia.platform.sdm.xsd.property.TaskReports;
import org.ixretia.platform.sdm.xsd.property.Tool;
import org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Turns an artifact to XML and back through SdmClient and the SDM schema /sdm/xsd/index.xsd.
 */
public class SdmClientTest {

    @Test
    public void taskArtifactRoundTrip() throws Exception {
        TaskArtifact task = new TaskArtifact();
        task.setNameGroup(new NameGroup(new Name[] {new Name("en", "Nightly impact")}));
        task.setTool(new Tool("impactToolArtifacts/impact"));
        task.setTaskReportsGroup(new TaskReportsGroup(new TaskReports[] {new TaskReports("reportArtifacts/r1")}));
        SchedulingDetails details = new SchedulingDetails();
        // 3600000 ms is one hour after the epoch; the round trip must give back exactly this
        // millisecond value.
        details.setTime(new java.util.Date(3600000L));
        Scheduled scheduled = new Scheduled();
        scheduled.setRunning(true);
        scheduled.setSchedulingDetails(details);
        task.setScheduled(scheduled);

        // The root element is both what is checked here and what deserializeArtifact takes below.
        Element xml = SdmClient.serializeArtifactToDom(task).getDocumentElement();
        assertEquals("http://ixretia.com/2005/05/soa/model/artifact", xml.getNamespaceURI());
        assertEquals("taskArtifact", xml.getLocalName());
        assertEquals("urn:com:ixretia:soa:model:artifacts:content:task",
                SdmClient.getArtifactDescriptor(TaskArtifact.class).urn);

        TaskArtifact back = (TaskArtifact) SdmClient.deserializeArtifact(xml);
        assertEquals("Nightly impact", back.getNameGroup().getName()[0].getValue());
        assertEquals("en", back.getNameGroup().getName()[0].getLang());
        assertEquals("impactToolArtifacts/impact", back.getTool().getHref());
        assertEquals("reportArtifacts/r1", back.getTaskReportsGroup().getTaskReports()[0].getHref());
        assertTrue(back.getScheduled().isRunning());
        assertEquals(3600000L, back.getScheduled().getSchedulingDetails().getTime().getTime());
    }

    /**
     * The timeout turns a call that blocks forever into a test failure instead of a hang.
     */
    @Test(timeout = 60000)
    public void failedCreatesLeaveThePoolFreeForTheNext() throws Exception {
        TaskArtifact task = new TaskArtifact();
        // new char[4096] is filled with '\0', so the replace yields a name of 4096 n characters.
        task.setNameGroup(new NameGroup(new Name[] {new Name("en", new String(new char[4096]).replace('\0', 'n'))}));
        // a malformed endpoint fails before the serialized artifact is read, once for each thread of the pool
        for (int i = 0; i < 5; i++) {
            try {
                // Each call must throw ClientException; fail's AssertionError is not one, so it
                // escapes the empty catch.
                SdmClient.createArtifact("nowhere", "task.xml", task, null, null, null);
                fail();
            } catch (ClientException expected) {
            }
        }
        // the next create gets its artifact serialized and fails only on connecting
        try {
            // Port 1 on the loopback address normally has no listener, so the connection is
            // refused and the cause must be a ConnectException.
            SdmClient.createArtifact("http://127.0.0.1:1/", "task.xml", task, null, null, null);
            fail();
        } catch (ClientException expected) {
            assertTrue(String.valueOf(expected.getCause()), expected.getCause() instanceof java.net.ConnectException);
        }
    }
}
