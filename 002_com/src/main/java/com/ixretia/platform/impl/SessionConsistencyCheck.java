package com.ixretia.platform.impl;

import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Session consistency check.
 *
 */
public class SessionConsistencyCheck {
    /** Session consistency check logging category */
    private static final Log cat = LogFactory.getLog(SessionConsistencyCheck.class.getName());

    /** flag indicating that session consistency check should be enabled or not */
    private static boolean enable = false;

    /** flag indicating that session consistency check should debug tracing session or not */
    private static boolean tracingEnable = false;

    /** flag indicating that session consistency check should throw runtime exception if check failed or not */
    private static boolean throwRuntimeException = false;

    /** if session is open more than <code>maxOpenTimeSeconds</code> then it is logged */
    private static int maxOpenTimeSeconds = 60;

    /**
     * Private constructor.
     */
    private SessionConsistencyCheck() {}

    /**
     * Initialization
     */
    public void init() {
        // Settings are logged only when the check is enabled; nothing is logged otherwise.
        if (isEnable()) {
            cat.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionConsistencyCheck.SesConsisChkEnabled", new Boolean(isEnable())));            
            cat.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionConsistencyCheck.SesConsisChkTracingEnabled", new Boolean(isTracingEnable())));
            cat.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionConsistencyCheck.SesConsisChkThrowRE", new Boolean(isThrowRuntimeException())));            
            cat.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.SessionConsistencyCheck.SesConsisChkEnabledMaxSesOpenTime", new Integer(getMaxOpenTimeSeconds())));
        }
    }

    /**
     * Reports unrecoverable runtime error to logging.
     * @param message error message
     * @param throwable throwable
     */
    public static void error(String message, Throwable throwable) {
        cat.error(message, throwable);
    }

    /**
     * Reports recoverable error to logging.
     * @param message error message
     * @param throwable throwable
     */
    public static void warning(String message, Throwable throwable) {
        cat.warn(message, throwable);
    }

    /**
     * Logs message for debugging purposes.
     * @param message error message
     * @param throwable throwable
     */
    public static void debug(String message, Throwable throwable) {
        cat.debug(message, throwable);
    }


    /**
     *  tracing session object
     */
    public static void traceSession(Session session) {

        // Logged at info level, not debug, so tracing output appears whenever tracing is enabled.
        if (SessionConsistencyCheck.isTracingEnable() ) {
            cat.info(session);
        }
    }


    /**
     * Gets flag indicating that session consistency check should be enabled or not.
     * @return flag indicating that session consistency check should be enabled or not
     */
    public static boolean isEnable() {
        return enable;
    }

    /**
     * Sets flag indicating that session consistency check should be enabled or not.
     * @param enable flag indicating that session consistency check should be enabled or not
     */
    public void setEnable(boolean enable) {
        // The instance setters write static fields, so any instance, or a later configuration,
        // changes the settings for the whole process.
        SessionConsistencyCheck.enable = enable;
    }

    /**
     * Gets flag indicating that session consistency check should debug tracing session or not
     * @return flag indicating that session consistency check should debug tracing session or not
     */
    public static boolean isTracingEnable() {
        return tracingEnable;
    }

    /**
     * Sets flag indicating that session consistency check should debug tracing session or not
     * @param tracingEnable flag indicating that session consistency check should debug tracing session or not
     */
    public void setTracingEnable(boolean tracingEnable) {
        SessionConsistencyCheck.tracingEnable = tracingEnable;
    }

    /**
     * Gets flag indicating that session consistency check should throw runtime exception if check failed or not
     * @return flag indicating that session consistency check should throw runtime exception if check failed or not
     */
    public static boolean isThrowRuntimeException() {
        return throwRuntimeException;
    }

    /**
     * Sets flag indicating that session consistency check should throw runtime exception if check failed or not.
     * @param throwRuntimeException flag indicating that session consistency check should throw runtime exception if check failed or not
     */
    public void setThrowRuntimeException(boolean throwRuntimeException) {
        SessionConsistencyCheck.throwRuntimeException = throwRuntimeException;
    }

    /**
     * Gets max open time for session. If session is open more time then it is logged
     * @return max open time for session. If session is open more time then it is logged
     */
    public static int getMaxOpenTimeSeconds() {
        return maxOpenTimeSeconds;
    }

    /**
     * Sets max open time for session. If session is open more time then it is logged
     * @param maxOpenTime max open time for session. If session is open more time then it is logged
     */
    public void setMaxOpenTimeSeconds(int maxOpenTime) {
        // Stored as given, with no range check, so zero or negative values are accepted.
        SessionConsistencyCheck.maxOpenTimeSeconds = maxOpenTime;
    }
}
