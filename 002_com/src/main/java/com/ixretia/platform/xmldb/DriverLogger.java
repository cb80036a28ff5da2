/*
 * Writes debug-level traces of driver method calls, with their arguments, result and elapsed time.
 * A caller gets an instance from entering(...) at the start of a method, then calls exiting or
 * throwing once it is done, and the message is built by toString. When debug logging was off at
 * class load, entering hands back a shared no-op instance, so no per-call object is created.
 */
package com.ixretia.platform.xmldb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class DriverLogger {

    /** Logger. */
    private static final Log log = LogFactory.getLog("com.ixretia.platform.xmldb");

    /**
     * Read once when the class loads, so later changes to the log level are not seen by entering.
     */
    private static boolean isDebugEnabled = log.isDebugEnabled();

    /**
     * Every output method has an empty body, so calls on the shared instance log nothing.
     */
    private static final class DummyLogger extends DriverLogger {

        public void exiting() {
        }

        public void exiting(Object result) {
        }

        public void throwing(Throwable thrown) {
        }
    }

    private static final DriverLogger DUMMY = new DummyLogger();

    private final String sourceClass;
    private final String sourceMethod;
    private final Object[] params;

    private final long started;

    private DriverLogger() {
        this.sourceClass = null;
        this.sourceMethod = null;
        this.started = 0;
        this.params = null;
    }

    private DriverLogger(String sourceClass, String sourceMethod, Object[] params) {
        this.sourceClass = sourceClass;
        this.sourceMethod = sourceMethod;
        this.params = params;
        // Start time, used by toString to compute the elapsed milliseconds.
        this.started = System.currentTimeMillis();
    }

    public static DriverLogger entering(String sourceClass, String sourceMethod) {
        return isDebugEnabled ? new DriverLogger(sourceClass, sourceMethod, null) : DUMMY;
    }

    public static DriverLogger entering(String sourceClass, String sourceMethod, Object param1) {
        return isDebugEnabled ? new DriverLogger(sourceClass, sourceMethod, new Object[] {param1}) : DUMMY;
    }

    public static DriverLogger entering(String sourceClass, String sourceMethod, Object[] params) {
        return isDebugEnabled ? new DriverLogger(sourceClass, sourceMethod, params) : DUMMY;
    }


    public void exiting() {
        log.debug(toString());
    }

    public void exiting(Object result) {
        log.debug(toString() + " returns " + result);
    }

    public void throwing(Throwable thrown) {
        log.debug(toString(), thrown);
    }

    /**
     * For example, class "DbSession", method "getResource" and params {"/a.xml", TRUE} after 5 ms
     * give "DbSession.getResource(/a.xml,true) [5ms]".
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append(sourceClass);
        sb.append('.');
        sb.append(sourceMethod);
        sb.append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(params[i]);
            }
        }
        sb.append(") [");
        sb.append(System.currentTimeMillis() - started);
        sb.append("ms]");
        return sb.toString();
    }
}
