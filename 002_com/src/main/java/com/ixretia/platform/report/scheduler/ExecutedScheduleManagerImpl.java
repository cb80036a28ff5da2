/*
 * Runs the schedule manager as a task on a Spring TaskExecutor: the executor is injected through
 * the setter, afterPropertiesSet rejects a missing one, and startScheduler then hands this object
 * itself to that executor.
 */
package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.utils.RepositoryBundle;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.SchedulingAwareRunnable;

/**
 * ScheduleManagerImpl executed by an instance of TaskExecutor. The TaskExecutor
 * has to be set by setTaskExecutor() before the bean is initialized.
 */
public class ExecutedScheduleManagerImpl extends ScheduleManagerImpl
        implements
            SchedulingAwareRunnable,
            InitializingBean {
    protected TaskExecutor taskExecutor;


    protected ExecutedScheduleManagerImpl() {

    }


    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }


    public void setTaskExecutor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;

    }


    /**
     * Tells the executor this is a long-running task, which it may use to give it a dedicated
     * thread.
     */
    public boolean isLongLived() {
        return true;
    }


    public void afterPropertiesSet() throws Exception {
        // The check runs at bean initialization, so a missing executor fails startup instead of
        // the first startScheduler call.
        if (taskExecutor == null) {
            throw new IllegalArgumentException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.ExecutedScheduleManagerImpl.TaskExecutorRequired")); //$NON-NLS-1$
        }

    }


    @Override
    protected synchronized void startScheduler() {

        // Each call submits this object again.
        taskExecutor.execute(this);

    }



}
