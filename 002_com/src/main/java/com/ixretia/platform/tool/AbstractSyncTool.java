package com.ixretia.platform.tool;

import org.ixretia.platform.sdm.xsd.artifact.ReportArtifact;

/**
 * A base class for implementing synchronous tools
 */
public abstract class AbstractSyncTool implements Tool {

    /**
     * Set by stop() and cleared by prepare(); once set, a later execute() returns without running.
     */
    private boolean stopped = false;
    /**
     * True only while executeImpl runs; stop() waits on this object until it drops back to false.
     */
    private boolean executing = false;

    /**
     * Stops the tool, calls template method {@link #stopImpl()}.
     *
     * @throws InterruptedException if the current thread is interrupted while waiting
     */
    public final void stop() throws InterruptedException {
        // stopImpl runs before the lock is taken, so a derived class can signal its work to end
        // while execute still holds no monitor.
        stopImpl();
        synchronized (this) {
            // Set before the check, so an execute() that has not yet entered its synchronized
            // block sees the flag and returns early.
            stopped = true;
            if (executing) {
                // Released by notifyAll in execute's finally block; wait() gives up the monitor so
                // that block can run.
                wait();
            }
        }
    }

    /**
     * Executes preparation of the tool, calls template method {@link #prepareImpl}.
     *
     * @see com.ixretia.platform.tool.Tool#prepare(String, Selector, String, ReportArtifact)
     */
    public final void prepare(String userName, Selector selector, String toolArtifactPath, ReportArtifact reportArtifact)
        throws ToolException {
            // Resets both flags so a stopped instance can be reused for a new run.
            synchronized (this) {
                stopped = false;
                executing = false;
            }
        prepareImpl(userName, selector, toolArtifactPath, reportArtifact);
    }

    /**
     * Executes the tool, calls template method {@link #executeImpl}.
     *
     * @see com.ixretia.platform.tool.Tool#execute(String, Selector, String, String, String)
     */
    public final void execute(String userName, Selector selector, String taskArtifactPath, String toolArtifactPath,
                            String indexReportArtifactPath) throws ToolException {
        try {
            synchronized (this) {
                // An early return still passes through finally, which notifies any waiter in
                // stop().
                if (stopped) return;
                executing = true;
            }
            executeImpl(userName, selector, taskArtifactPath, toolArtifactPath, indexReportArtifactPath);
        } finally {
            // Runs on success, exception and early return alike, so stop() never waits forever on
            // a finished run.
            synchronized (this) {
                executing = false;
                notifyAll();
            }
        }
    }

    private String reportRenderID;

    /**
     * Returns the reportRenderID that should be used for viewing tool results
     * @return the report render ID
     */
    public String getReportRenderID() {
        return reportRenderID;
    }

    /**
     * Sets the reportRenderID that should be used for viewing tool results
     * @param reportRenderID report renderID
     */
    public void setReportRenderID(String reportRenderID) {
        this.reportRenderID = reportRenderID;
    }

    /**
     * Returns true if user has stopped tool last execution
     */
    public boolean isStopped() {
        // Read without the monitor, so a caller on another thread may see a stale value.
        return stopped;
    }

    protected ToolInfo toolInfo;

    public void setToolInfo(ToolInfo toolInfo){
        this.toolInfo = toolInfo;
    }


    /**
     * Template method for tool preparation
     *
     * @param userName      Name of user who executes the tool
     * @param selector      A tool selector instance
     * @param toolArtifactPath       Path to tool artifact
     * @param reportArtifact instance of report Artifact
     * @throws ToolException Thrown if an error occurred during processing
     */
    public abstract void prepareImpl(String userName, Selector selector, String toolArtifactPath,
                                     ReportArtifact reportArtifact) throws ToolException;

    /**
     * Template method for tool execution
     *
     * @param userName      Name of user who executes the tool
     * @param selector      A tool selector instance
     * @param taskArtifactPath       Path to task artifact
     * @param toolArtifactPath       Path to tool artifact
     * @param indexReportArtifactPath Path to index execution report
     * @throws ToolException Thrown if an error occurred during processing
     */
    public abstract void executeImpl(String userName, Selector selector, String taskArtifactPath, String toolArtifactPath,
                                     String indexReportArtifactPath) throws ToolException;


    /** Template method to stop execution in derived class
     * @throws InterruptedException
     */
    public abstract void stopImpl() throws InterruptedException;

}
