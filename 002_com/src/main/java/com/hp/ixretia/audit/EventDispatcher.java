package com.hp.ixretia.audit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes audit events to the log "audit.&lt;category&gt;": INFO events on info level, ERROR
 * events on error level.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void fire(Event event) {
        Log log = LogFactory.getLog("audit." + event.getCategory());
        // Category "platform.repository.legacy.artifact" logs to
        // "audit.platform.repository.legacy.artifact"; only ERROR goes to error level, a null
        // result to info.
        if (event.getResult() == EventResult.ERROR) {
            log.error(event);
        } else {
            log.info(event);
        }
    }
}
