/*
 * Starts and stops scheduler tasks by sending JMS messages. processTask takes an exclusive table
 * lock, refuses a task that already has an executes row, and ensures the task has a schedule. It
 * then creates the index report artifact, marks the task executing, saves the running schedule,
 * and sends a TaskMessage that TaskRunner consumes. stopTask sends a path-only message for
 * TaskStopper. The two senders and the DAO are injected through setters and must be set before
 * either call.
 */
package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.jms.JmsSender;
import com.ixretia.platform.tool.ToolInfo;
import com.ixretia.platform.tool.ToolManager;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.TransactionManager;
import com.ixretia.utils.rdbms.core.ExplicitLock;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Interface to the scheduler - JMS client implementation.
 */
public class TaskSender {
  private static final Log log = LogFactory.getLog(TaskSender.class.getName());
  private static final String TABLE_TASK_EXECUTES = "ry_taskExecutes";

  private JmsSender taskRunSender;
  private JmsSender taskStopSender;
  private TaskRunnerDAO taskRunnerDAO;


  public void setTaskRunSender(JmsSender taskRunSender) {
    this.taskRunSender = taskRunSender;
  }


  public void setTaskStopSender(JmsSender taskStopSender) {
    this.taskStopSender = taskStopSender;
  }


  public void setTaskRunnerDAO(TaskRunnerDAO taskRunnerDAO) {
    this.taskRunnerDAO = taskRunnerDAO;
  }


  /**
   * Sends task to be run to scheduler.
   */
  protected String processTask(String userName, TaskHelper task, boolean automaticRun, ToolInfo toolInfo) throws RepositoryException {
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.TaskToBeExe", task.getRepositoryPath()));

    // The lock is taken before the count check, so the check reads the table after the exclusive
    // lock has been granted.
    lockTaskExecutesTable();

    // A nonzero count means the task is already marked as executing; the call throws before any
    // schedule, artifact or message is touched.
    if (taskRunnerDAO.getExecutesIdCount(task.getRepositoryPath()) != 0) {
      throw new RepositoryException(RepositoryException.REPORT_SCHEDULER, RepositoryBundle.getString("com.ixretia.platform.report.scheduler.TaskSender.CantRunTask_AlreadyRun"));
    }

    Schedule schedule = task.getSchedule();
    if (schedule==null) {
      // A task without a schedule gets a disabled one starting now, so the reschedule and running
      // calls below always have an object to act on.
      schedule = new Schedule(new Date());
      schedule.setEnabled(false);
      task.setSchedule(schedule);
    }

    String indexReportArtifactPath = null;
    try {
      indexReportArtifactPath = ToolManager.getInstance().createIndexReportArtifact(userName, task.getRepositoryPath(), toolInfo);
    } catch (Exception e) {
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.CantCreateIdxReport"), e);
      schedule.reschedule(true);
      if (schedule.getScheduledRunTime() == null) {
        log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.DisableSc", task.getRepositoryPath()));
        schedule.setEnabled(false);
      }
      log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.UpdatingTaskAfterReschedule", task.getRepositoryPath()));
      task.updateScheduleInDatabase();
      return indexReportArtifactPath;
    }

    // The cluster node id is passed as an empty string.
    taskRunnerDAO.markTaskExecuting(task.getRepositoryPath(), "");
    task.getSchedule().setRunning(true);
    task.getSchedule().runningNow();
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.UpdatingTaskBeforeRun", task.getRepositoryPath()));
    // The running state is saved before the message goes out, so TaskRunner loads a schedule
    // already marked running when it clears the flag.
    task.updateScheduleInDatabase();

    // Carries the artifact path returned to the caller, so the runner and the caller refer to the
    // same index report.
    TaskMessage taskMessage = new TaskMessage(userName, task.getRepositoryPath(), automaticRun, indexReportArtifactPath, toolInfo);
    taskRunSender.sendMessage(taskMessage);
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.MessSent_RunTask"));
    return indexReportArtifactPath;
  }


  /**
   * Sends task to be stopped to scheduler.
   */
  protected void stopTask(String taskPath) {
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.TaskSendingStopped", taskPath));
    // Only the path is set; the user, the tool info and the artifact path stay null, and the
    // automatic-run flag stays false.
    TaskMessage taskMessage = new TaskMessage(taskPath);
    taskStopSender.sendMessage(taskMessage);
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.MessSent_StopTask"));
  }


  /**
   * Opens a read-write transaction, locks the executes table exclusively and commits. On any
   * failure it tries to roll back, logging a failed rollback, and then throws a
   * RepositoryException that wraps the original cause.
   */
  private void lockTaskExecutesTable() throws RepositoryException {
    TransactionManager tm = HandlerFactory.getDatabase().getTransactionManager();
    try {
      ExplicitLock explicitLock = (ExplicitLock)(HandlerFactory.getInstance(ExplicitLock.class.getName()));
      tm.beginReadWrite();
      explicitLock.lockTableExclusive(TABLE_TASK_EXECUTES);
      tm.commit();
    } catch (Exception e) {
      try {
        tm.rollback();
      } catch (RdbmsCoreException e1) {
        log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskSender.CantRollbackTransaction"));
      }
      throw new RepositoryException(RepositoryException.REPORT_SCHEDULER, RepositoryBundle.getString("com.ixretia.platform.report.scheduler.TaskSender.CantLockTaskExe"), e);
    }
  }
}
