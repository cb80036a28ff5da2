/*
 * Detects once, when the class loads, whether the JMS API has the 1.1
 * ConnectionFactory.createConnection method, and keeps the answer in a static flag. Each
 * overridden JmsTemplate hook calls the superclass when the flag is set, and otherwise uses the
 * 1.0.2 topic or queue interfaces chosen by isPubSubDomain. In 1.0.2 mode, afterPropertiesSet
 * checks the factory against the domain, and initDefaultStrategies installs a 1.0.2 converter.
 * Sending picks publish or send, with or without explicit QoS.
 */
package com.ixretia.platform.jms;

import com.ixretia.platform.utils.RepositoryBundle;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jms.connection.JmsResourceHolder;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.support.converter.SimpleMessageConverter102;

/**
 * Extends JmsTemplate to be compatible with jms 1.0.2 and 1.1
 * Usage is the same as JmsTemplate class
 * It detects jms spec by presence of ConnectionFactory.createConnection method
 *
 * @noinstantiate
 * @nooverride
 */
public class DetectedJmsTemplate extends JmsTemplate {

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
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.jms.DetectedJmsTemplate.Jms11NotAvail"));
            IS_JMS_1_1 = false;
        }
    }

    /**
     * The static block has already set the flag before any instance exists, so the flag is settled
     * whenever the superclass invokes this hook. In 1.0.2 mode, the 1.0.2 converter replaces the
     * superclass defaults.
     */
    protected void initDefaultStrategies() {
        if (IS_JMS_1_1) {
            super.initDefaultStrategies();
        } else {
            setMessageConverter(new SimpleMessageConverter102());
        }
    }

    public void afterPropertiesSet() {
        // The superclass checks run first. In 1.0.2 mode, a factory that does not match the domain
        // is then rejected at setup, for example a queue-only factory with pubSubDomain true.
        // Otherwise the casts in createConnection would throw ClassCastException at the first
        // send.
        super.afterPropertiesSet();
        if (!IS_JMS_1_1) {
            if (isPubSubDomain()) {
                if (!(getConnectionFactory() instanceof TopicConnectionFactory)) {
                    throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.jms.DetectedJmsTemplate.TopicConnectionFactoryInstanceNotSupplied"));
                }
            } else {
                if (!(getConnectionFactory() instanceof QueueConnectionFactory)) {
                    throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.jms.DetectedJmsTemplate.QueueConnectionFactoryInstanceNotSupplied"));
                }
            }
        }
    }

    protected Connection getConnection(JmsResourceHolder holder) {
        if (IS_JMS_1_1) {
            return super.getConnection(holder);
        }
        // The holder is asked for the domain-specific connection type, because 1.0.2 providers
        // hand out Topic or Queue connections.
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
            // This cast cannot fail once afterPropertiesSet has checked the factory type for this
            // domain.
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
            // The transacted flag and acknowledge mode go through exactly as configured on the
            // template.
            return ((TopicConnection) con).createTopicSession(isSessionTransacted(), getSessionAcknowledgeMode());
        } else {
            return ((QueueConnection) con).createQueueSession(isSessionTransacted(), getSessionAcknowledgeMode());
        }
    }

    protected MessageProducer doCreateProducer(Session session, Destination destination) throws JMSException {
        if (IS_JMS_1_1) {
            return super.doCreateProducer(session, destination);
        }
        if (isPubSubDomain()) {
            // A topic gets a TopicPublisher and a queue gets a QueueSender; doSend below casts
            // back to these types.
            return ((TopicSession) session).createPublisher((Topic) destination);
        } else {
            return ((QueueSession) session).createSender((Queue) destination);
        }
    }

    protected MessageConsumer createConsumer(Session session, Destination destination, String messageSelector) throws JMSException {
        if (IS_JMS_1_1) {
            return super.createConsumer(session, destination, messageSelector);
        }
        if (isPubSubDomain()) {
            // Receiving here never makes a durable subscriber, and noLocal applies only on the
            // topic branch.
            return ((TopicSession) session).createSubscriber((Topic) destination, messageSelector, isPubSubNoLocal());
        } else {
            return ((QueueSession) session).createReceiver((Queue) destination, messageSelector);
        }
    }

    protected void doSend(MessageProducer producer, Message message) throws JMSException {
        if (IS_JMS_1_1) {
            super.doSend(producer, message);
        } else {
            // Use the non-TTL-qualified, non-QoS-qualified send method
            // if none of the QoS settings have been explicitly enabled.
            if (isPubSubDomain()) {
                // When explicit QoS is enabled, the template's delivery mode, priority and
                // time-to-live are sent with each message. Otherwise the producer's own defaults
                // apply.
                if (isExplicitQosEnabled()) {
                    ((TopicPublisher) producer).publish(message, getDeliveryMode(), getPriority(), getTimeToLive());
                } else {
                    ((TopicPublisher) producer).publish(message);
                }
            } else {
                // The queue branch follows the same QoS rule, using send instead of publish.
                if (isExplicitQosEnabled()) {
                    ((QueueSender) producer).send(message, getDeliveryMode(), getPriority(), getTimeToLive());
                } else {
                    ((QueueSender) producer).send(message);
                }
            }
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

}
