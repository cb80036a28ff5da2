/*
 * Measures how long a REST request takes and logs the timing when REST tracing is on. The factory
 * returns either a new timing instance or one shared do-nothing instance, so callers use the same
 * calls in both cases. A timing instance starts counting the whole request when it is created.
 * Callers should bracket session lookup with startGetSession/endGetSession and the operation with
 * startOperation/endOperation, then call logResult once at the end.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.utils.RepositoryBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.Connection;

abstract class RestServiceStopwatch {
    private static final Log catTrace = LogFactory.getLog("com.ixretia.platform.rest.service.RestTrace"); 

    /**
     * Returns a fresh instance per call when tracing is enabled, because Stopwatch holds mutable
     * per-request state; otherwise every caller shares the one stateless no-op instance.
     */
    static RestServiceStopwatch getRequestStopwatch() {
        if (RestModule.isRestTracingEnable()) {
            return new Stopwatch(); 
        } else {
            return NOOP_STOPWATCH;
        }
    }

    abstract void startGetSession();
    abstract void endGetSession();
    abstract void startOperation();
    abstract void endOperation();
    abstract void logResult(Connection connection);


    private static final NoOperationStopwatch NOOP_STOPWATCH = new NoOperationStopwatch();

    private static class NoOperationStopwatch extends RestServiceStopwatch {
        NoOperationStopwatch() {} 
        void startGetSession() {}
        void endGetSession() {}
        void startOperation() {}
        void endOperation() {}
        void logResult(Connection connection) {}
    }    

    private static class Stopwatch extends RestServiceStopwatch {
        Stopwatch() {}
        /**
         * Set at construction, so the total request time counts from the getRequestStopwatch call.
         */
        long timeRequest = System.currentTimeMillis();
        long timeSession = 0;
        long timeOperation = 0;

        void startGetSession() { this.timeSession = System.currentTimeMillis(); }
        /**
         * The same field holds the start time and then the duration, so start and end must be
         * paired; an end without its start leaves the current epoch millis here.
         */
        void endGetSession() { this.timeSession = System.currentTimeMillis() - this.timeSession; }
        void startOperation() { this.timeOperation = System.currentTimeMillis(); }
        void endOperation() { this.timeOperation = System.currentTimeMillis() - this.timeOperation; }

        void logResult(Connection connection) {
            this.timeRequest = System.currentTimeMillis() - this.timeRequest;
            long limit = RestModule.getRestTracingLimit();
            // Logs only slow requests; with a limit of 500, a 620 ms request is logged and a 300
            // ms one is not, while a limit of zero or less logs every request.
            if (limit <= this.timeRequest) {
                catTrace.debug(RepositoryBundle.getStringOfDefaultBundle(
                        "com.ixretia.platform.rest.service.RestServiceStopwatch.RestReqInfo", 
                        new Object[] {
                                new Long(this.timeRequest),
                                new Long(this.timeSession),
                                new Long(this.timeOperation),
                                connection.getMethod(),
                                connection.getURI().toExternalForm()
                        }
                ));
            }
        }
    }
}
