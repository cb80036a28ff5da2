/* Stand-in for the web-services runtime's com.idoox.debug.Category (outside code): a named logger; hands on to commons-logging. */
package com.idoox.debug;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Category {
    private final Log log;

    private Category(String name) {
        log = LogFactory.getLog(name);
    }

    public static Category getCategory(String name) {
        return new Category(name);
    }

    public void debug(String message) {
        log.debug(message);
    }

    public void warn(String message) {
        log.warn(message);
    }

    public void warn(String message, Throwable t) {
        log.warn(message, t);
    }
}
