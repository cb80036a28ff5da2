/*
 * Wraps an array of TaskReports values for the task artifact's report group. The array is stored
 * and returned by reference with no copy, so edits to its elements are shared, and null is
 * allowed.
 */
package org.ixretia.platform.sdm.xsd.group;

/**
 * The property group taskReportsGroup of the SDM model.
 */
public class TaskReportsGroup extends org.ixretia.platform.sdm.xsd.group.PropertyGroup {
    protected org.ixretia.platform.sdm.xsd.property.TaskReports[] taskReports;

    public TaskReportsGroup() {
    }

    public TaskReportsGroup(org.ixretia.platform.sdm.xsd.property.TaskReports[] taskReports) {
        this.taskReports = taskReports;
    }


    public org.ixretia.platform.sdm.xsd.property.TaskReports[] getTaskReports() {
        return taskReports;
    }
    public void setTaskReports(org.ixretia.platform.sdm.xsd.property.TaskReports[] taskReports) {
         this.taskReports = taskReports;
    }

}
