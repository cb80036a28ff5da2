package com.hp.ixretia.j2ee.springframework;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * Base of the JMS listeners run by Spring listener containers, in the manner of a message driven
 * bean: {@link #onEjbCreate()} runs once when the listener starts, that is when its application
 * context has been refreshed (the listener containers start then), or at the first message for a
 * listener outside an application context; always before any message is handled. Subclasses
 * call {@code super.onMessage} first in their own onMessage. As a message driven bean without a
 * run-as identity, the listener handles its messages as the anonymous caller: a listener thread
 * that has no security context gets the anonymous one (the work for a user impersonates that user).
 */
public abstract class AbstractJmsMessageDrivenBean implements MessageListener, ApplicationListener {

    private static final Log log = LogFactory.getLog(AbstractJmsMessageDrivenBean.class.getName());

    /**
     * Guarded by the lock of create(); set before onEjbCreate runs, so an exception from it is not
     * retried.
     */
    private boolean created = false;

    public void onApplicationEvent(ApplicationEvent event) {
        if (event instanceof ContextRefreshedEvent) {
            // Refresh events may come more than once; onEjbCreate still runs only the first time.
            create();
        }
    }

    public void onMessage(Message message) {
        // Start-up work finishes before the first message is handled, even when no refresh event
        // arrived.
        create();
        // A context already on the thread, such as an impersonated user, is left in place.
        if (SecurityContext.current() == null) {
            SecurityManagerImpl.instance().pushSecurityContext(new AnonymousSecurityContext());
        }
        // The guard skips building the text, and the message's toString, when debug is off.
        if (log.isDebugEnabled()) {
            log.debug(getClass().getName() + " got a message: " + message);
        }
    }

    /**
     * Start-up work of the listener; does nothing here.
     */
    protected void onEjbCreate() {
    }

    private synchronized void create() {
        if (!created) {
            created = true;
            onEjbCreate();
        }
    }
}
