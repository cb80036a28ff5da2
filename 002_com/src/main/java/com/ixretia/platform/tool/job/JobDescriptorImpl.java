/*
 * Plain mutable holder for a job's name, description, parameter list and custom-task flag. Each
 * field stays null or false until its setter is called, and getParameters returns the stored list
 * itself, so changes made through it affect this descriptor.
 */
package com.ixretia.platform.tool.job;

import java.util.List;

public class JobDescriptorImpl implements JobDescriptor {

    private String description;
    private String name;
    private List<JobParameterDescriptor> parameters;
    private boolean customTask;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public List<JobParameterDescriptor> getParameters() {
        return parameters;
    }

    public boolean isCustomTask() {
        return customTask;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameters(List<JobParameterDescriptor> parameters) {
        this.parameters = parameters;
    }

    public void setCustomTask(boolean customTask) {
        this.customTask = customTask;
    }
}
