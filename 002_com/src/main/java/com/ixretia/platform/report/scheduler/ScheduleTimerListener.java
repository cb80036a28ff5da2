/*
 * Receives scheduler beat messages from JMS and, for a "CHECK_TASKS_NOW" text, asks the shared
 * schedule manager to process due tasks. A counter guarded by a lock lets only one such check run
 * at a time across all listener instances. Self-test texts are only logged, and any other message,
 * or a failure reading the text, is logged as an error.
 */
package com.ixretia.platform.report.scheduler;

import com.hp.ixretia.j2ee.springframework.AbstractJmsMessageDrivenBean;
import com.ixretia.platform.utils.RepositoryBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScheduleTimerListener
    extends AbstractJmsMessageDrivenBean
    implements MessageListener {
    
    private static final Log log = LogFactory.getLog(ScheduleTimerListener.class.getName());
    
    private static volatile Object mutex = new Object();
    /**
     * Counts listeners currently inside the check branch; it is static so the limit spans every
     * instance, and it is read and changed only while holding the static mutex.
     */
    private static volatile int semaphore = 0;
    
    /**
     * Static, so a value set through the setter on one instance is seen by all instances.
     */
    private static ScheduleManager scheduleManager;
    
    /**
     * Callback from JMS
     */
    @Override
    public void onMessage(Message message) {
        log.debug("Got the beat from scheduler.");
        super.onMessage(message);
        try {
            if (message instanceof TextMessage && "CHECK_TASKS_NOW".equals(((TextMessage)message).getText())) {
                try {
                    synchronized (mutex) {
                        // Incrementing before the test means a second concurrent message sees 2,
                        // returns and skips the check; the finally block still runs on that
                        // return, so the counter drops back to 1 while the first check goes on.
                        semaphore++;
                        // this way we skip parallel calls to manageCurrentPollingInterval
                        if (semaphore > 1) {
                            return;
                        }
                    }
                    scheduleManager.manageCurrentPollingInterval();
                } finally {
                    synchronized (mutex) {
                        semaphore--;                
                    }
                }
            } else if (message instanceof TextMessage && ScheduleManagerImpl.SELF_TEST__CHECKING_MESSAGE.equals(((TextMessage)message).getText())) {
                // messages received here to check functionality of scheduler
                log.info(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.report.scheduler.ScheduleTimerListener.GotSelfTest"));
            } else {
                log.error(RepositoryBundle.getStringOfDefaultBundle(
						"com.ixretia.platform.report.scheduler.ScheduleTimerListener.ReceivedIncorrectTimer"));            
            }
        } catch (JMSException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle(
				"com.ixretia.platform.report.scheduler.ScheduleTimerListener.ExceptionReceivingTimer"));
        }
    }         
    
    public void setScheduleManager(ScheduleManager aScheduleManager) {
        scheduleManager = aScheduleManager;
    }

}
