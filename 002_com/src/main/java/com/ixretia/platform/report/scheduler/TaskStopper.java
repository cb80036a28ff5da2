/*
 * Consumes the stop messages sent by TaskSender.stopTask. It passes only the task path of a
 * TaskMessage payload to ToolManager.stopTask and changes no schedule or database state. The
 * self-test text message is logged at info level, and any other payload is logged as an error.
 * Only JMSException and ToolException are caught and logged; any other exception leaves onMessage.
 */
package com.ixretia.platform.report.scheduler;

import com.hp.ixretia.j2ee.springframework.AbstractJmsMessageDrivenBean;
import com.ixretia.platform.tool.ToolException;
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
 * Message driven bean that stops the report.
 */
public class TaskStopper extends AbstractJmsMessageDrivenBean implements MessageListener {
  private static final Log log = LogFactory.getLog(TaskStopper.class.getName());

  public void onMessage(Message message) {
    super.onMessage(message);
    TaskMessage task = null;
    try {
      if (message instanceof ObjectMessage) {
        Serializable stask = ((ObjectMessage)message).getObject();
        if (stask instanceof TaskMessage) {
          task = (TaskMessage)stask;
          ToolManager toolManager = ToolManager.getInstance();
          // Only the path is read, since stop messages are built with just that field.
          toolManager.stopTask(task.getTaskPath());
        } else {
          log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskStopper.CantStopTask"));
        }
      } else if (message instanceof TextMessage && "Self-test checking message".equals(((TextMessage)message).getText())) {
        log.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskStopper.GotSelfTest"));
      } else {
        log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskStopper.CantRunTask_NotOfObjectMessage"));
      }
    } catch (JMSException e) {
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskStopper.CantStopTask_CantGetObj"), e);
    } catch (ToolException e) {
      // The task path is logged as empty when the failure happened before the payload was
      // unpacked.
      log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TaskStopper.ExceptionStopTask", task != null ? task.getTaskPath() : ""), e);
    }
  }
}
