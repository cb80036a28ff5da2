package com.ixretia.platform.tool.job;

import java.util.List;

public interface JobDescriptor {
    /**
     * Name and description shown for the job. JobDescriptorImpl leaves them null unless they are
     * set.
     */
    String getName();
    String getDescription();

    /**
     * Returns true if this Job is task. These Jobs are provided as custom tasks/actions
     * in the User Event Manager.
     *
     * @return true if this Job is a custom task
     */
    boolean isCustomTask();

    /**
     * List of possible parameters
     *
     * @return list of possible parameters
     */
    List<JobParameterDescriptor> getParameters();
 }
