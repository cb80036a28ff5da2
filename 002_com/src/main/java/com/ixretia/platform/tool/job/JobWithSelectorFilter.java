package com.ixretia.platform.tool.job;

import com.hp.ixretia.annotation.NotNull;

import java.util.Set;

public interface JobWithSelectorFilter extends Job {

    /**
     * Returns set of types of SDM objects supported as a input for this JOB.
     * 
     * @return set of supported SDM object types.
     */
    @NotNull
    Set<String> getSupportedArtifactTypes();

}
