/*
 * Holds the data of one task artifact as a plain mutable bean on top of Artifact. It carries a
 * name group and a description group, an optional schedule, an optional tool and a group of task
 * reports. Callers fill it through the two-argument constructor and then setters, or through the
 * no-argument constructor and setters alone. No method checks or derives anything, so each getter
 * returns exactly the reference last stored, or null if none was.
 */
package org.ixretia.platform.sdm.xsd.artifact;

/**
 * The artifact taskArtifact of the SDM model.
 */
public class TaskArtifact extends org.ixretia.platform.sdm.xsd.artifact.Artifact {
    protected org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup;
    protected org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup;
    protected org.ixretia.platform.sdm.xsd.property.Scheduled scheduled;
    protected org.ixretia.platform.sdm.xsd.property.Tool tool;
    protected org.ixretia.platform.sdm.xsd.group.TaskReportsGroup taskReportsGroup;

    /**
     * Leaves every field declared here null, so a reader must treat each getter result as possibly
     * absent.
     */
    public TaskArtifact() {
    }

    /**
     * Sets only the name and description groups; scheduled, tool and taskReportsGroup stay null
     * until their setters run.
     */
    public TaskArtifact(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup, org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
        this.nameGroup = nameGroup;
        this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.NameGroup getNameGroup() {
        return nameGroup;
    }
    public void setNameGroup(org.ixretia.platform.sdm.xsd.group.NameGroup nameGroup) {
         this.nameGroup = nameGroup;
    }


    public org.ixretia.platform.sdm.xsd.group.DescriptionGroup getDescriptionGroup() {
        return descriptionGroup;
    }
    public void setDescriptionGroup(org.ixretia.platform.sdm.xsd.group.DescriptionGroup descriptionGroup) {
         this.descriptionGroup = descriptionGroup;
    }


    public org.ixretia.platform.sdm.xsd.property.Scheduled getScheduled() {
        return scheduled;
    }
    public void setScheduled(org.ixretia.platform.sdm.xsd.property.Scheduled scheduled) {
         this.scheduled = scheduled;
    }


    public org.ixretia.platform.sdm.xsd.property.Tool getTool() {
        return tool;
    }
    public void setTool(org.ixretia.platform.sdm.xsd.property.Tool tool) {
         this.tool = tool;
    }


    public org.ixretia.platform.sdm.xsd.group.TaskReportsGroup getTaskReportsGroup() {
        return taskReportsGroup;
    }
    public void setTaskReportsGroup(org.ixretia.platform.sdm.xsd.group.TaskReportsGroup taskReportsGroup) {
         this.taskReportsGroup = taskReportsGroup;
    }

}
