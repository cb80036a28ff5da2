package com.ixretia.platform.tool;

/**
 * Callbacks around a tool run; afterExecute receives null when no error was raised.
 */
public interface ToolManagerTaskListener {

    /**
     * Invoked just before a tool with a specified artifact path is about to be executed
     *
     * @param tool An instance of about to be executed tool
     * @param toolArtifactPath the path to the tool artifact
     */
    void beforeExecute(Tool tool, String toolArtifactPath);

    /**
     * Invoked after a tool has been executed.
     *
     * @param tool An instance of executed tool
     * @param toolArtifactPath the path to the tool artifact
     * @param t the error raised during execution, if any
     */
    void afterExecute(Tool tool, String toolArtifactPath, Throwable t);
}
