/*
 * Executes scheduled report tasks delivered over JMS. An ObjectMessage carrying a TaskMessage is
 * run only while the task still has a row in the task executes records, which TaskSender writes
 * before sending. After the run, the task's schedule is reset and rescheduled or disabled, its
 * executes row is deleted, and a temporary task is purged. A failed run or failed cleanup takes
 * the same cleanup path. The self-test text message is only logged. The DAO is fetched in
 * onEjbCreate, so onMessage relies on creation having run first.
 */
package com.ixretia.platform.report.scheduler;

import com.hp.ixretia.j2ee.springframework.AbstractJmsMessageDrivenBean;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.report.Utils;
import com.ixretia.platform.tool.ToolManager;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Message driven bean that executes the report.
 */
public class TaskRunner extends AbstractJmsMessageDrivenBean implements MessageListener {
  private static final Log log = LogFactory.getLog(TaskRunner.class.getName());

  /**
   * Stays null until onEjbCreate looks it up from the bean factory.
   */
  private TaskRunnerDAO taskRunnerDAO;

  public void onMessage(Message message) {
    super.onMessage(message);
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.TaskRunnerOnMessageCalled"));
    TaskMessage task = null;
    try {
      if (message instanceof ObjectMessage) {
        Serializable stask = ((ObjectMessage)message).getObject();
        if (stask instanceof TaskMessage) {
          task = (TaskMessage)stask;
          // A redelivered message is only warned about and then handled like a first delivery; the
          // executes-row check below is what stops a repeat run.
          if (message.getJMSRedelivered()) {
            log.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.JmsMessRedelivered", task.getTaskPath()));
          }
          // The row is deleted by the cleanup after a run, so a duplicate delivery that arrives
          // after a finished run finds a count of 0 and returns here without touching the
          // schedule.
          int executesCount = taskRunnerDAO.getExecutesIdCount(task.getTaskPath());
          if (executesCount < 1) {
            log.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.CantFindExe4Task", task.getTaskPath()));
            return;
          }
          ToolManager toolManager = ToolManager.getInstance();
          log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.RunTaskNow", task.getTaskPath()));
          toolManager.executeTaskSync(task.getUserName(), task.getTaskPath(), task.getIndexReportArtifactPath(), task.getToolInfo());
          // Cleanup runs only if the tool call returned without throwing; if the cleanup itself
          // throws, the generic catch below runs the same steps again through
          // manageFailedExecution.
          manageSuccessfullExecution(task);
        } else {
          log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.CantRunTask"));
        }
      } else if (message instanceof TextMessage && "Self-test checking message".equals(((TextMessage)message).getText())) {
        log.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.GotSelfTest"));
      } else {
        log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.CantRunTask_NotOfObjectMessage"));
      }
    } catch (JMSException e) {
      // Only logged: no cleanup is done here, so the schedule keeps its running flag and the
      // executes row remains.
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.CantRunTask_CantGetObj"), e);
    } catch (Exception e) {
      // Catches any other failure, such as a DAO RepositoryException or an exception from the tool
      // run; the task path is logged as empty when the message was never unpacked.
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.ExceptionRunTask", task != null ? task.getTaskPath() : "" ), e);
      try {
        manageFailedExecution(task);
      } catch (RepositoryException e1) {
        log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.ExceptionManageFailedExe", task != null ? task.getTaskPath() : ""), e1);
      }
    }
  }


  /**
   * Order matters: the schedule is updated first, and if that throws, the executes row is not
   * deleted and the temporary task is not purged.
   */
  private void manageSuccessfullExecution(TaskMessage taskMessage) throws RepositoryException {
    manageTaskArtifactAfterRun(taskMessage);
    taskRunnerDAO.removeTask(taskMessage.getTaskPath());
    removeTemporaryTask(taskMessage);
  }


  /**
   * Performs exactly the same steps as the success path, so a failed run is rescheduled or
   * disabled just like a finished one.
   */
  private void manageFailedExecution(TaskMessage taskMessage) throws RepositoryException {
    manageTaskArtifactAfterRun(taskMessage);
    taskRunnerDAO.removeTask(taskMessage.getTaskPath());
    removeTemporaryTask(taskMessage);
  }


  /**
   * Helper method - after the report execution either reschedule the task for another run or disable it permanently.
   */
  private void manageTaskArtifactAfterRun(TaskMessage taskMessage) throws RepositoryException {
    Session session = null;
    try {
      // Uses a fresh admin session that the finally block closes on every path, including when the
      // update throws.
      session = com.ixretia.platform.security.SecurityManager.getAdminSession();
      TaskHelper task = new TaskHelper(taskMessage.getTaskPath());
      task.deserializeFromXML(session);    // this will create schedule reading its actual state from the DB
      Schedule schedule = task.getSchedule();
      schedule.setRunning(false);
      // The next run time comes from the schedule itself; a null scheduled run time afterwards
      // means no further run, so the task is disabled instead of being left enabled with nothing
      // to fire.
      schedule.reschedule(taskMessage.isAutomaticRun());
      if (schedule.getScheduledRunTime() == null) {
        log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.DisableScheduledTask", taskMessage.getTaskPath()));
        schedule.setEnabled(false);
      }
      log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.UpdatingTask", taskMessage.getTaskPath()));
      // Persists the cleared running flag, the new run time and, when set, the disabled state in
      // one update.
      task.updateScheduleInDatabase();
    } catch (RepositoryException e) {
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.UnableUpdate_taskArtifact", taskMessage.getTaskPath()));
      // Rethrown after logging so that the caller skips removing the executes row.
      throw e;
    } finally {
      Utils.closeSession(session);
    }
  }


  /**
   * Reloads the task with its own admin session, after the schedule update, and deletes it
   * together with its index report artifact only when the schedule is temporary. Repository errors
   * are logged and swallowed, so a failed purge never fails the run.
   */
  private void removeTemporaryTask(TaskMessage task)  {
    log.debug("TaskRunner.removeTemporaryTask");
    Session session = null;
    try {
      if (task!=null) {
        session = com.ixretia.platform.security.SecurityManager.getAdminSession();
        TaskHelper taskHelper = new TaskHelper(task.getTaskPath());
        taskHelper.deserializeFromXML(session);
        Schedule schedule = taskHelper.getSchedule();
        if (schedule!=null && schedule.isTemporary()) {
          ToolManager.getInstance().removeTask(task.getTaskPath(), task.getIndexReportArtifactPath());
        }
      }
    } catch (RepositoryException e) {
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskRunner.CantPurgeTempTask", task.getTaskPath()));
      return;
    } finally {
      Utils.closeSession(session);
    }
  }

  protected void onEjbCreate() {
    super.onEjbCreate();
    // Called after the superclass creation step, so the DAO is ready before any message arrives.
    taskRunnerDAO=(TaskRunnerDAO)BeanFactoryHelper.getBean("taskRunnerDAO");
  }

}
