package com.ixretia.platform.report;

import com.ixretia.platform.Session;

/**
 * Helpers shared by the report and tool code.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Closes the session; a null session is ignored.
     */
    public static void closeSession(Session session) {
        if (session != null) {
            // This lets callers close a session in a finally block without checking for null.
            session.close();
        }
    }
}
