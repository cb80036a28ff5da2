package com.hp.ixretia.lang.thread;

/**
 * Runs a Runnable, on whatever thread, with the context class loader of the thread that created
 * this wrapper; the thread's own loader is put back afterwards.
 */
public class ClassLoaderSettingRunnable implements Runnable {

    private final Runnable runnable;

    private final ClassLoader classLoader;

    public ClassLoaderSettingRunnable(Runnable runnable) {
        this.runnable = runnable;
        // Captured at construction, so build the wrapper on the thread whose loader is wanted.
        this.classLoader = Thread.currentThread().getContextClassLoader();
    }

    public void run() {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(classLoader);
        try {
            runnable.run();
        } finally {
            // Restored even if the task throws, so a pooled thread keeps its own loader.
            thread.setContextClassLoader(previous);
        }
    }
}
