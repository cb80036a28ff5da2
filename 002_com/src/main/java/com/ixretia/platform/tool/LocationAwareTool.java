package com.ixretia.platform.tool;

/**
 * Interface for location aware tools.
 */
public interface LocationAwareTool {

    /**
     * Returns destination directory where results of tool's run should be saved to
     * @return  the tool's destination dir
     */
    String getLocation();
}
