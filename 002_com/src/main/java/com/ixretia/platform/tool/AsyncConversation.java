package com.ixretia.platform.tool;

/**
 * Holds the state of an asynchronous tool execution.
 */
public class AsyncConversation {

    public String userName;
    public Selector selector;
    public Tool tool;
    public String toolArtifactPath;
    public String indexReportArtifactPath;
    public String taskArtifactPath;

    public Throwable throwable;

    /**
     * Public mutable fields with no locking; threads sharing an instance must synchronize
     * themselves.
     */
    public boolean stopped = false;
    public boolean stopping = false;

    /**
     * Starts false for each new conversation.
     */
    public boolean callbackWasInvoked = false;

    /**
     * Null until an execution report has been assigned.
     */
    public Long executionReportId;

    /**
     * @param userName               User logged in repository session
     * @param selector               A tool selector instance
     * @param tool                   Instance of tool implementation
     * @param toolArtifactPath               Path to tool artifact
     * @param indexReportArtifactPath Path to index report artifact
     * @param taskArtifactPath       Path to task artifact
     */
    public AsyncConversation(String userName, Selector selector, Tool tool, String toolArtifactPath,
                             String indexReportArtifactPath,
                             String taskArtifactPath) {
        this.userName = userName;
        this.selector = selector;
        this.tool = tool;
        this.toolArtifactPath = toolArtifactPath;
        this.indexReportArtifactPath = indexReportArtifactPath;
        this.taskArtifactPath = taskArtifactPath;
    }

}
