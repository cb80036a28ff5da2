package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.tool.ToolInfo;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.Serializable;

/**
 * Holds task path sent to scheduler by JMS
 */
public class TaskMessage implements Serializable {
  /**
   * Fixed so a TaskMessage written by the sender still deserializes on the runner side; changing
   * it makes messages already in the queue unreadable.
   */
  static final long serialVersionUID = 6198797896954333179L;
  /**
   * User name
   */
  private String userName;
  /**
   * Path of task artifact in the repository
   */
  private String taskPath;
  /**
   * Shows whether the task is run from the portal by user or from the scheduler automatically
   */
  private boolean automaticRun;
  /**
   * Path of the index report artifact to be displayed to the user in the page
   */
  private String indexReportArtifactPath;
  /**
   * Storage of the tool info needed to run the task
   */
  private ToolInfo toolInfo;


  public TaskMessage(String userName, String taskPath, boolean automaticRun, String indexReportArtifactPath, ToolInfo toolInfo) {
    this.userName = userName;
    this.taskPath = taskPath;
    this.automaticRun = automaticRun;
    this.indexReportArtifactPath = indexReportArtifactPath;
    this.toolInfo = toolInfo;
  }


  /**
   * Used for stop messages only: user name, index path and tool info stay null and automaticRun
   * stays false.
   */
  public TaskMessage(String taskPath) {
    this.taskPath = taskPath;
  }


  public String getUserName() {
    return userName;
  }


  public String getTaskPath() {
    return taskPath;
  }


  public boolean isAutomaticRun() {
    return automaticRun;
  }


  public String getIndexReportArtifactPath() {
    return indexReportArtifactPath;
  }


  public ToolInfo getToolInfo() {
    return toolInfo;
  }


  public String toString() {
    // Tool info is optional here, so "<null>" goes into the bundle text instead of a bean name.
    Object[] params = {taskPath, userName, new Boolean(automaticRun), indexReportArtifactPath, toolInfo != null ? toolInfo.getToolBeanName() : "<null>"};
    return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskMessage.ToString", params);
  }
}
