/*
 * Detects once, when the class loads, whether the JMS API offers the unified 1.1
 * ConnectionFactory.createConnection, and keeps the answer in a static flag. Each overridden
 * listener-container hook hands off to the Spring superclass when the flag is set. Otherwise it
 * casts to the JMS 1.0.2 topic or queue interfaces, chosen by isPubSubDomain. Connection, session
 * and consumer creation therefore all follow the same domain choice. Connection refresh keeps
 * retrying while the container is active.
 */
package com.ixretia.platform.jms;

import com.ixretia.platform.utils.RepositoryBundle;

import java.lang.reflect.UndeclaredThrowableException;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jms.connection.JmsResourceHolder;
import org.springframework.jms.listener.DefaultMessageListenerContainer;
import org.springframework.jms.support.JmsUtils;

/**
 * Extends DefaultMessageListenerContainer to be compatible with jms 1.0.2 and 1.1
 * Usage is the same as DefaultMesageListenerContainer class
 * It detects jms spec by presence of ConnectionFactory.createConnection method
 *
 * @noinstantiate
 * @nooverride
 */
public class DetectedDefaultMessageListenerContainer extends DefaultMessageListenerContainer {

    /**
     * The flag is public and not final, and every override reads it on each call, so one value
     * governs all instances.
     */
    public static boolean IS_JMS_1_1;
    private static final Log cat = LogFactory.getLog("com.ixretia.platform.security.SecurityManager");

    static {
        Class c = ConnectionFactory.class;
        try {
            // getMethod throws when the method is absent, and every exception here counts as JMS
            // 1.0.2.
            c.getMethod("createConnection");
            IS_JMS_1_1 = true;
        } catch (Exception e) {
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.jms.DetectedDefaultMessageListenerContainer.Jms11NotAvail"));
            IS_JMS_1_1 = false;
        }
    }

    protected Connection getConnection(JmsResourceHolder holder) {
        if (IS_JMS_1_1) {
            return super.getConnection(holder);
        }
        // The holder is asked for the domain-specific connection type, because a 1.0.2 provider
        // hands out Topic or Queue connections.
        return holder.getConnection(isPubSubDomain() ? TopicConnection.class : QueueConnection.class);
    }

    protected Session getSession(JmsResourceHolder holder) {
        if (IS_JMS_1_1) {
            return super.getSession(holder);
        } else {
            return holder.getSession(isPubSubDomain() ? TopicSession.class : QueueSession.class);
        }
    }

    protected Connection createConnection() throws JMSException {
        if (IS_JMS_1_1) {
            return super.createConnection();
        }
        if (isPubSubDomain()) {
            // The cast needs a factory that implements the interface for the configured domain; a
            // queue-only factory with pubSubDomain true fails here with ClassCastException.
            return ((TopicConnectionFactory) getConnectionFactory()).createTopicConnection();
        } else {
            return ((QueueConnectionFactory) getConnectionFactory()).createQueueConnection();
        }
    }

    protected Session createSession(Connection con) throws JMSException {
        if (IS_JMS_1_1) {
            return super.createSession(con);
        }
        if (isPubSubDomain()) {
            return ((TopicConnection) con).createTopicSession(isSessionTransacted(), getSessionAcknowledgeMode());
        } else {
            return ((QueueConnection) con).createQueueSession(isSessionTransacted(), getSessionAcknowledgeMode());
        }
    }

    protected MessageConsumer createConsumer(Session session, Destination destination) throws JMSException {
        if (IS_JMS_1_1) {
            return super.createConsumer(session, destination);
        }
        if (isPubSubDomain()) {
            // A durable subscriber needs the configured durable subscription name in addition to
            // the selector and the noLocal flag.
            if (isSubscriptionDurable()) {
                return ((TopicSession) session).createDurableSubscriber(
                        (Topic) destination, getDurableSubscriptionName(),
                        getMessageSelector(), isPubSubNoLocal());
            } else {
                return ((TopicSession) session).createSubscriber(
                        (Topic) destination, getMessageSelector(), isPubSubNoLocal());
            }
        } else {
            // Queue receivers take only the destination and selector, because noLocal applies only
            // to topics.
            return ((QueueSession) session).createReceiver((Queue) destination, getMessageSelector());
        }
    }

    protected boolean isClientAcknowledge(Session session) throws JMSException {
        if (IS_JMS_1_1) {
            return super.isClientAcknowledge(session);
        }
        // The configured mode is compared instead of asking the session, since 1.0.2 sessions have
        // no getAcknowledgeMode.
        return getSessionAcknowledgeMode() == Session.CLIENT_ACKNOWLEDGE;
    }

    /**
     * Returns after the first successful refresh or test connection. JMSExceptions, and
     * UndeclaredThrowableExceptions that wrap a NamingException, are logged, followed by a sleep
     * and another try. Any other exception ends the loop by propagating.
     */
    protected void refreshConnectionUntilSuccessful() {
        while (isActive()) {
            try {
                if (sharedConnectionEnabled()) {
                    refreshSharedConnection();
                    // Restarting only while running keeps a stopped container from starting its
                    // shared connection during recovery.
                    if (isRunning()) {
                        // restart connection
                        // just in case it is not started
                        startSharedConnection();
                    }
                } else {
                    // Test server-based connection directly.
                    Connection con = createConnection();
                    // The connection exists only to prove the server is reachable, so it is closed
                    // at once.
                    JmsUtils.closeConnection(con);
                }
                logger.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.jms.DetectedDefaultMessageListenerContainer.RefreshJmsSuccessfully"));
                return;
            } catch (JMSException ex) {
                if (logger.isInfoEnabled()) {
                    logger.info(RepositoryBundle.getString("com.ixretia.platform.jms.DetectedDefaultMessageListenerContainer.CouldntRefreshJms_Retry"), ex);
                }
            } catch (UndeclaredThrowableException ex) {
                // Only a wrapped NamingException counts as a recoverable lookup failure; any other
                // wrapped cause is rethrown.
                if (!(ex.getUndeclaredThrowable() instanceof NamingException)) {
                    throw ex;
                }
                if (logger.isInfoEnabled()) {
                    logger.info(RepositoryBundle.getString("com.ixretia.platform.jms.DetectedDefaultMessageListenerContainer.CouldntRefreshJms_Retry"), ex);
                }
            }
            // After the pause the loop rechecks isActive, so shutting the container down during
            // the sleep ends the retries.
            sleepInbetweenRecoveryAttempts();
        }
    }

}
