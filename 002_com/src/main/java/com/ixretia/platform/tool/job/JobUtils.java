/*
 * Converts stored job parameter records into Job.JobParameter name/value pairs.
 */
package com.ixretia.platform.tool.job;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.platform.sdm.xsd.group.R_jobParameterGroup;
import org.ixretia.platform.sdm.xsd.property.R_jobParameter;

public class JobUtils {

    /**
     * Converts parameters stored within {@link R_jobParameterGroup}
     * into {@link Job.JobParameter}.
     *
     * @return List of {@link Job.JobParameter}.
     */
    public static List<Job.JobParameter> getParameters(R_jobParameterGroup parameterGroup) {
        // Stays null, not an empty list, when the group or its parameter collection is missing, so
        // callers must check for null. Otherwise one JobParameter is added per record, in the
        // group's order.
        List<Job.JobParameter> jobParameters = null;
        if (parameterGroup != null && parameterGroup.getR_jobParameter() != null) {
            jobParameters = new ArrayList<Job.JobParameter>();
            for (R_jobParameter parameter : parameterGroup.getR_jobParameter()) {
                jobParameters.add(new Job.JobParameter(parameter.getName(), parameter.getValue()));
            }
        }
        return jobParameters;
    }
}
