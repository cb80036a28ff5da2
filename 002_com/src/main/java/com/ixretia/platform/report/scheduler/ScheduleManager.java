package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.tool.ToolInfo;

/**
 * ScheduleManager manages the scheduling of scheduled artifacts. The taks of a
 * ScheduleManager is to find scheduled tasks on the repository and execute them.
 * ScheduleManager also provides management of the running tasks.
 */
public interface ScheduleManager {



    /**
     * Performs initial schedule manager initialization. Before calling this
     * method one should fill the properties of this manager.
     */
    public void init();



    /**
     * Stops the ScheduleManager and prepares it for destruction.
     */
    public void destroy();



    /**
     * Starts or resumes ScheduleManager. The manager has to be initialized by
     * the <code>init</code> method first.
     */
    public void startOrResumeScheduler();



    /**
     * Pauses schedule polling, but does not cancel current task queue.
     */
    public void pauseScheduler();



    /**
     * Stops schedule polling and cancels any already started execution.
     */
    public void stopScheduler();



    /**
     * Is scheduler already running.
     */
    public boolean isRunning();



    /**
     * Returns interval in milliseconds at which is checked if next schedule task has to
     * be executed.
     */
    public long getPollingIntervalMillis();



    /**
     * Returns time offset in milliseconds (approximation) that should be
     * substracted from task execution start time to get the correct execution
     * start time on different cluster node.
     */
    public long getClusterTimeFaultMillis();



    /**
     * Sets interval in seconds at which is checked if next schedule task has to
     * be executed.
     * 
     * @param seconds polling interval in seconds
     */
    public void setPollingIntervalSeconds(int seconds);



    /**
     * Executes a task of the specified tool.
     * 
     * @param sess session to execute tool task in
     * @param toolName name of the tool to execute
     * @param args tool information for the task
     * @return task id
     * @throws RepositoryException
     */
    public String executeTask(Session sess, String toolName, ToolInfo args)
            throws RepositoryException;



    /**
     * Stops execution of specific task.
     * 
     * @param taskId
     *            id of task to stop
     */
    public void stopTask(String taskId);



    /**
     * Called to adjust current polling interval.
     */
    public void manageCurrentPollingInterval();



    /**
     * Returns true if scheduler should check for planned tasks to run.
     */
    public boolean isEnabled();



    /**
     * Sets <code>enable</code> flag.
     * 
     * @param enable if true, the scheduler will run scheduled objects
     */
    public void setEnabled(boolean enable);
}
