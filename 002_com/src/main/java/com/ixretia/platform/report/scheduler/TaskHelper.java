/*
 * Wraps one task document at a repository path. deserializeFromXML loads the document, its meta
 * and revision, finds the first taskArtifact element in the descriptor extension and, if there is
 * one, builds a Schedule from its first scheduled child. updateScheduleInDatabase and
 * removeScheduleFromDatabase edit that cached DOM and save the meta back under the revision number
 * read at load. One of the loading methods must therefore run before them.
 */
package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.ReportException;
import com.ixretia.platform.sdm.SdmHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TaskHelper {
    
    static Log log = LogFactory.getLog(TaskHelper.class.getName());
    
    private String repositoryPath;
    private Schedule schedule;
    private DocumentResource document;
    private Element descriptor;
    private Element taskElement;
    private Element oldScheduledElement;
    private Meta meta;
    private Revision revision;
    
    public TaskHelper(String taskPath) {
        schedule = null;
        repositoryPath = taskPath;
    }
    
    /**
     * Clears the schedule state first because deserializeFromXML sets it only when a scheduled
     * element exists; without the reset, a task whose schedule was removed would keep the previous
     * one.
     */
    public void reloadFromDatabase(Session session) throws RepositoryException {
        oldScheduledElement = null;
        schedule = null;
        deserializeFromXML(session);
    }
    
    public void deserializeFromXML(Session systemSession) throws ReportException, RepositoryException {
        document = systemSession.getDocument(repositoryPath);
        meta = document.getMeta();
        revision = meta.getRevision();
        descriptor = meta.getExtension(SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI(),
                SdmHelper.DESCRITOR_META_QNAME.getLocalPart());
        NodeList taskNodes =
            descriptor.getElementsByTagNameNS("http://ixretia.com/2005/05/soa/model/artifact", "taskArtifact");
        // Expects a taskArtifact element to exist; item(0) returns null when the list is empty.
        taskElement = (Element)taskNodes.item(0);        
        NodeList scheduledNodes = taskElement.getElementsByTagNameNS("http://ixretia.com/2005/05/soa/model/property", "scheduled"); 
        if (scheduledNodes.getLength() > 0) {
            oldScheduledElement = (Element)scheduledNodes.item(0);
            schedule = new Schedule(oldScheduledElement);
        }
    }
            
    protected void updateScheduleInDatabase() throws ReportException {
        // Needs a non-null schedule. The loaded element is replaced in place when there was one,
        // otherwise the new one is appended. It becomes the tracked element only after the save
        // succeeds, so a later call replaces the node that is now in the document.
        Element newScheduledElement = schedule.toXml(descriptor.getOwnerDocument());
        if (oldScheduledElement != null) {
            taskElement.replaceChild(newScheduledElement, oldScheduledElement);
        } else {
            taskElement.appendChild(newScheduledElement);
        }
        try {
            document.update(meta, revision.getNumber());
        	oldScheduledElement = newScheduledElement;
        } catch (RepositoryException e) {
            throw new ReportException(e);
        }
    }
    
    protected void removeScheduleFromDatabase() throws RepositoryException {
        // Needs a scheduled element to have been loaded, since the tracked element is the one
        // removed.
        taskElement.removeChild(oldScheduledElement);
        document.update(meta, revision.getNumber());
    }
        
    public String getRepositoryPath() {
        return repositoryPath;
    }
    
    public Schedule getSchedule() {
        return schedule;
    }
    
    protected void setSchedule(Schedule schedule) {
    	this.schedule = schedule;
    }
}
