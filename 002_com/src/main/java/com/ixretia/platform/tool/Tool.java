package com.ixretia.platform.tool;

import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;

/**
 * Base tool interface for all tools in Repository.
 */
public interface Tool {

    /**
     * Prepares the Tool instance before {@link #execute} and {@link #processResource} methods can be called.
     * Implement this method if you will need to setup some resources for later run. E.g. pool of worker
     * threads.
     *
     * @param userName      Name of user who executes the tool
     * @param selector      A tool selector instance
     * @param toolArtifactPath       Path to tool artifact
     * @param reportArtifact instance of report Artifact
     * @throws ToolException Thrown if an error occurred during processing
     */
    public void prepare(String userName, Selector selector, String toolArtifactPath,
                        ReportArtifact reportArtifact) throws ToolException;


    /**
     * Executes the tool.
     *
     * @param userName                Name of user who executes the tool
     * @param selector                A tool selector instance
     * @param taskArtifactPath       Path to task artifact
     * @param toolArtifactPath        Path to tool artifact
     * @param indexReportArtifactPath Path to index execution report
     * @throws ToolException Thrown if an error occurred during processing
     */
    public void execute(String userName, Selector selector, String taskArtifactPath, String toolArtifactPath,
                        String indexReportArtifactPath) throws ToolException;

    /**
     * Stop the tool execution, does not throw exception if tool is not
     * running. The stop request is gently observed ie. implementation of the tool must
     * regularly check whether {@link #execute} has been requested to stop. To see how other tools
     * implement this see {@link com.ixretia.platform.tool.AbstractTool}.
     *
     * @throws InterruptedException if the current thread is interrupted while waiting
     *                              for the stop request to take effect
     */
    public void stop() throws InterruptedException;

    /**
     * Processes a single specific item.
     *
     * @param userName          Name of user who executes the tool
     * @param resourcePath      Path to resource
     * @param toolArtifactPath  Path to tool artifact
     * @return A summary of processing
     * @throws ToolException Thrown if an error occurred during processing
     */
    public String processResource(String userName, String resourcePath, String toolArtifactPath) throws ToolException;

    /**
     * Returns the reportRenderID that should be used for viewing tool results
     * @return the report render ID
     */
    public String getReportRenderID();

    /**
     * Sets instance of ToolInfo
     * @param toolInfo a bean instance
     */
    public void setToolInfo(ToolInfo toolInfo);
}
