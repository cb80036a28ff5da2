/*
 * Sends the fixed text CHECK_TASKS_NOW through the injected JmsSender as a periodic beat;
 * setTimerBeat must be called before timerBeat.
 */
package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.jms.JmsSender;
import com.ixretia.platform.utils.RepositoryBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jms.support.destination.DestinationResolutionException;
import org.springframework.jndi.JndiLookupFailureException;

public class TimerSender {
  private static final Log log = LogFactory.getLog(TimerSender.class.getName());

  private JmsSender timerBeat;

  public static final String BEAT_MESSAGE = "CHECK_TASKS_NOW";

  public void setTimerBeat(JmsSender timerBeat) {
    this.timerBeat = timerBeat;
  }


  protected void timerBeat() {
    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.scheduler.TimerSender.SendTimerBeat"));
    try {
      // A failed JNDI lookup or destination resolution only logs a warning and skips this beat;
      // other exceptions propagate to the caller.
      timerBeat.sendMessage(BEAT_MESSAGE);
    } catch (JndiLookupFailureException e) {
      log.warn(e.getMessage());
    } catch (DestinationResolutionException e) {
      log.warn(e.getMessage());
    }
  }
}
