/*
 * Supplies one shared factory whose threads are all marked daemon, so threads it creates never
 * keep the JVM running once the non-daemon threads end.
 */
package com.ixretia.platform.threads;

import java.util.concurrent.ThreadFactory;

public class ThreadPoolThreadFactory implements ThreadFactory {
    public static ThreadPoolThreadFactory INSTANCE = new ThreadPoolThreadFactory();

    private ThreadPoolThreadFactory() {
    }

    public Thread newThread(Runnable runnable) {
        Thread retVal = new Thread(runnable);
        retVal.setDaemon(true);
        return retVal;
    }

}
