/*
 * Keeps a stop request in a volatile flag, so isStopped sees a stop made from another thread; each
 * getJobDescriptor call returns a new, empty descriptor.
 */
package com.ixretia.platform.tool.job;

public abstract class AbstractJob implements Job {
    private volatile boolean stopped;


    public void stop() {
        stopped = true;        
    }

    public JobDescriptor getJobDescriptor() {
        return new JobDescriptorImpl();
    }

    public boolean isStopped() {
        return stopped;
    }
}
