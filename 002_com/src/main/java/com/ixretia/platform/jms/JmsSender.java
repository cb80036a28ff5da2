package com.ixretia.platform.jms;

import java.io.Serializable;

import org.springframework.jms.core.JmsTemplate;

/**
 * Sends messages to one JMS destination through a JmsTemplate (usually a
 * {@link DetectedJmsTemplate}): text as a TextMessage, other objects as an ObjectMessage. The
 * destination is the one named by destinationName, resolved by the template's destination
 * resolver, or else the template's default destination. Lookup failures
 * (JndiLookupFailureException, DestinationResolutionException) reach the caller.
 */
public class JmsSender {

    /**
     * Must be set before the first send; otherwise send fails with a NullPointerException.
     */
    private JmsTemplate jmsTemplate;

    private String destinationName;

    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * Sends the text as a TextMessage.
     */
    public void sendMessage(String text) {
        send(text);
    }

    /**
     * Sends the object as an ObjectMessage.
     */
    public void sendMessage(Serializable object) {
        send(object);
    }

    private void send(Object message) {
        // With no destination name set, the template's own default destination is used. The
        // template then has to define one, or JmsTemplate throws IllegalStateException.
        if (destinationName != null) {
            jmsTemplate.convertAndSend(destinationName, message);
        } else {
            jmsTemplate.convertAndSend(message);
        }
    }
}
