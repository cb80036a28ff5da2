/*
 * Maps an HTTP transport method to one of five audit constants and builds an INFO-level audit
 * event for a resource path through EventFactory, using one shared base descriptor that carries
 * the category and base id.
 */
package com.ixretia.platform.rest.audit;

import com.hp.ixretia.audit.Event;
import com.hp.ixretia.audit.EventBaseDescriptor;
import com.hp.ixretia.audit.EventFactory;
import com.hp.ixretia.audit.EventResult;

import org.idoox.transport.TransportMethod;

/**
 *  REST audit events.
 */
public enum RestAuditEvent {
    GET, POST, PUT, DELETE, HEAD;

    private static final String EVENT_CATEGORY = "platform.rest.legacy";
    private static final long BASE_ID = 12500;
    /**
     * Built once when the class loads, so every event created here shares this category and base
     * id.
     */
    private static final EventBaseDescriptor BASE =
            new EventBaseDescriptor(BASE_ID, EVENT_CATEGORY);

    public static Event createEvent(String resourcePath, TransportMethod transportMethod) {

        RestAuditEvent event = null;

        if (transportMethod == TransportMethod.DELETE) {
            event = DELETE;
        } else if (transportMethod == TransportMethod.GET) {
            event = GET;
        } else if (transportMethod == TransportMethod.HEAD) {
            event = HEAD;
        } else if (transportMethod == TransportMethod.POST) {
            event = POST;
        } else if (transportMethod == TransportMethod.PUT) {
            event = PUT;
        } else {
            // Any method outside the five listed, including null, ends here instead of producing
            // an event.
            throw new IllegalStateException("unsupported method passed: '" + transportMethod + "'"); 
        }

        final Event result =
                EventFactory.getInstance().createEvent(BASE, event, EventResult.INFO,
                    resourcePath, null);
        return result;
    }
}
