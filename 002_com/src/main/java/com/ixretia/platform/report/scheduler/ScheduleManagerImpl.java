package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.report.Utils;
import com.ixretia.platform.tool.ToolInfo;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton that owns the scheduler thread. The thread does not find due tasks itself: each beat
 * goes through the timer sender, and the due tasks are processed later in
 * manageCurrentPollingInterval. The state flags are static, so a second instance would share them.
 */
public class ScheduleManagerImpl implements Runnable, ScheduleManager {
    
    private static final Log log = LogFactory.getLog(ScheduleManagerImpl.class.getName());
    
    public static final String SCHEDULER_NS = "http://ixretia.com/2005/05/repository/scheduler";
    public static final String SCHEDULER_PREFIX_NS = "scheduler";
    
    public static final String BASE_COLLECTION_TASKS = "/meta/taskArtifacts";
    
    public static final String SELF_TEST__CHECKING_MESSAGE = "Self-test checking message";

    /**
     * Instance of the object.
     */
    private static ScheduleManagerImpl instance = null;
    
    /**
     * Indicates whether scheduling of tasks is enabled using the configuration.
     */
    private static boolean enabled = false;
    
    /**
     * Indicates whether the scheduler is paused.
     */
    private static volatile boolean pauseScheduler = false; 
        
    /**
     * Set once by the first startOrResumeScheduler and never cleared, so the thread is created at
     * most once per class load.
     */
    private static volatile boolean hasBeenStarted = false;
    
    /**
     * Once set, the loop ends and nothing in this class clears it, so a stopped scheduler cannot
     * be restarted without reloading the class.
     */
    private static volatile boolean stopThread = false;
    
    /*
     * Interval in milliseconds between two timer beats.
     */
    private long pollingIntervalMillis = 30000;
    
    /**
     * Maximum tolerated difference in milliseconds between the stored last checked
     * time and the current time. If the difference is bigger, the last checked time
     * is reset to the current time on initialization.
     */
    private long clusterTimeFaultMillis = 300000;
    
    /*
     * Delay in milliseconds before the first timer beat after the scheduler thread starts.
     */
    private long firstSleepBeforeRunMillis = 300000;

    /**
     * DAO to process the tasks in the database.
     */
    private SchedulerDAO schedulerDAO;
    
    /**
     * Bean used to timing scheduler periodicaly.
     */
    private TimerSender timerSender;
    
    /**
     * Bean used to processing scheduled tasks.
     */
    private TaskSender taskSender;
    
    /**
    * Handler used to resolve the repository paths of tasks from their ids.
    */
	private Resource resourceHandler;
    
    /**
     * Creates an instance of the scheduler if it wasn't created already. 
     * Used without arguments.
     * @return instance of the task scheduler.
     */
    protected static synchronized ScheduleManagerImpl getInstance() {
        // Creation is lazy and synchronized, so concurrent first calls still share one instance.
        if (instance == null) {
            instance = new ScheduleManagerImpl();
        }
        return instance;
    }
    
    
    protected ScheduleManagerImpl() {
        log.debug("ScheduleManagerImpl.ScheduleManagerImpl");
    }
    
    /**
	*  Initialize the scheduler.
	*/
	public void init() {
		log.debug(RepositoryBundle.getStringOfDefaultBundle(
		      "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.InitScheduleManager"));

		try {
			// A failure here is only logged. Later beats then fail in getLastCheckedTime if the
			// row is missing, and each failure is logged per beat.
			schedulerDAO.initLastCheckedTime(getClusterTimeFaultMillis());
		} catch (RepositoryException e) {
		      log.error(RepositoryBundle.getStringOfDefaultBundle(
		              "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.SchedulerNotInit"), e);
		}
		
		try {
			// If this fails, resourceHandler stays null and every task in manageSchedules fails
			// with a NullPointerException. This is caught by the Throwable handler in
			// manageCurrentPollingInterval.
			resourceHandler = (Resource) HandlerFactory.getInstance(Resource.class.getName());
		} catch (RdbmsCoreException e) {
			log.error(RepositoryBundle.getStringOfDefaultBundle(
		              "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.CantGetResHandler"), e);
		}

		// Runs after the DAO and handler setup, so the thread never starts against an
		// uninitialised last checked time.
		if (enabled) {
			startOrResumeScheduler();
			log.info(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.ScheduleManagerInited"));
		}
    }
	
	/**
	 *  Destroy the scheduler.
	 */
	public void destroy() {
		log.debug("ScheduleMangerImpl.destroy");
		stopScheduler();
		log.info(RepositoryBundle.getStringOfDefaultBundle(
		  "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.ScheduleManagerDestroyed"));
	}
    
    /**
     * Starts the scheduler thread on the first call, or wakes up the paused
     * scheduler thread on later calls.
     */
    public synchronized void startOrResumeScheduler() {
        log.info(RepositoryBundle.getStringOfDefaultBundle(
		      "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.StartScheduleManager"));
	    // small check to prevent starting (and therewith running) the scheduler
	    // even when it is running already or now just paused.
        if (!isRunning()) {
        	// Must be cleared before notifyAll; otherwise the woken thread would see the flag
        	// still set and go back to waiting.
        	pauseScheduler = false;
            if (!hasBeenStarted) {
            	hasBeenStarted = true;
            	startScheduler();
            } else {
	            // Wakes the thread from wait() in run(). Because it also ends the polling wait
	            // early, the next beat comes at once.
	            notifyAll();
            }
        }
    }
    
    /**
     * Starts the scheduler thread and let it run on its own.
     */
    protected synchronized void startScheduler() {
    	Thread t = new Thread(this);
    	t.setName("ScheduleManager");
    	// A non-daemon thread keeps the JVM alive until stopScheduler has been called.
    	t.setDaemon(false);
        t.start();
    }
    
    /**
     * Approach to pause scheduling
     */
    public synchronized void pauseScheduler() {
        log.info(RepositoryBundle.getStringOfDefaultBundle(
		      "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.PauseScheduleManagerCalled"));
        // Only a flag. The thread notices it after its current polling wait, so one more beat may
        // still be sent.
        pauseScheduler = true;
    }
    
    /**
     * Approach to stop scheduling to release all the resources
     */
    public synchronized void stopScheduler() {
        log.info(RepositoryBundle.getStringOfDefaultBundle(
		      "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.StopScheduler"));
        stopThread = true;
        // Ends both the paused wait() and the polling wait(pollingIntervalMillis), so the loop
        // exits promptly. The exception is the initial sleep, which is not on this monitor.
        notifyAll();
    }
    
    public void run() {
    	log.debug(RepositoryBundle.getStringOfDefaultBundle(
		  "com.ixretia.platform.report.scheduler.ScheduleManagerImpl.ScheduleManagerManageScheduledTasks"));
        try {
        	// Runs outside the lock, so stop and pause calls made during this delay only take
        	// effect once it ends. With the default of 300000 ms, that is five minutes.
        	Thread.sleep(firstSleepBeforeRunMillis);

        	// The monitor is held for the whole loop but released inside each wait(), which lets
        	// the synchronized control methods run between beats.
        	synchronized (this) {
            	while (!stopThread) {
                   	// In case the pause is set (pauseScheduler()) we stop the timer
                	// otherwise we run it
                	try {
	                	if (pauseScheduler) {
	                		log.info(RepositoryBundle.getStringOfDefaultBundle(
		      					"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.PauseSmNow"));

	                		// Waits without a timeout. Only startOrResumeScheduler or
	                		// stopScheduler can wake it.
	                		wait();
	                	}
	                	// Needed because stopScheduler also wakes a paused thread. Without this
	                	// check, one last beat would be sent after a stop.
	                	if (stopThread)
	                		break;
	               		timerSender.timerBeat();
                	} catch (InterruptedException e) {
                		// Rethrown so the outer handler ends the thread; otherwise the catch below
                		// would swallow the interrupt and keep looping.
                		throw e;
	                } catch (Exception e) {
	                    log.error(RepositoryBundle.getStringOfDefaultBundle(
	              			"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.ChkTaskError"), e);
	                }
	                // Outside the try, so even a failed beat is followed by the full interval. A
	                // value of 0 here would mean waiting until notified.
	                wait(pollingIntervalMillis);
            	}
        	}
        } catch (InterruptedException e) {
        	// if we were interrupted from sleep we just ends the thread.
        	Thread.currentThread().interrupt();
        }
    }

    /**
     * Checks the database to find any scheduled tasks which should be run.
     * It is called when the scheduler timer is elapsed.
     * 
     * @param toTime time (in milliseconds since 1/1/1970) to which to check for scheduled tasks
     * @throws RepositoryException
     */
    private void manageSchedules(Session session, long toTime) throws RepositoryException {
        
        // SchedulerDAO updates itself the "lastCheckedTime", but we need to know
        // its original value to decide whether to execute the task or only
        // reschedule it.
        SchedulerDAO.ResultsHolder rh = schedulerDAO.getTasksToProcess(toTime);
        log.debug(RepositoryBundle.getStringOfDefaultBundle(
			      	"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.ManageTasks", 
					new Object[]{new Date(toTime), new Integer(rh.tasks.size())}));
        // Tasks are handled one at a time with the same admin session; one failed task does not
        // stop the others.
        for (int i = 0; i < rh.tasks.size(); i++) {
            try {
                // The DAO list holds Long ids from LongFetcher.
                long taskId = ((Long)rh.tasks.get(i)).longValue();
                String taskPath = resourceHandler.getResourcePath(taskId);
                log.debug(RepositoryBundle.getStringOfDefaultBundle(
			      	"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.ManagingTask", 
					taskPath));
                TaskHelper task = new TaskHelper(taskPath);
                task.deserializeFromXML(session);
                Schedule schedule = task.getSchedule();
                // A run time strictly after the previous check is new in this interval. Example:
                // last check 1000, run time 1200, now 1500 — the task runs. A run time of 900 was
                // missed before this interval.
                if (schedule.getScheduledRunTime().getTime() > rh.lastCheckedTime) {
                    executeScheduledTask(session, task);
                } else {
                    // the run time was missed - run the task only if it
                    // should run immediately after restart
                    if (schedule.isRunImmediatelyAfterRestart()) {
                        executeScheduledTask(session, task);
                    } else {
                        // Moves the missed schedule forward and saves it without running the task,
                        // so it is not picked up again on the next poll.
                        schedule.reschedule(false);
                        task.updateScheduleInDatabase();
                        log.debug(RepositoryBundle.getStringOfDefaultBundle(
			      	"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.TaskUpdated"));
                    }
                }
            } catch (RepositoryException e) {
                // the error is only logged so that the remaining tasks are still processed
                log.error(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.CantPerformsSheduledTask"), e);
            }
        }
    }
    
    public boolean isRunning() {
    	// Paused or stopped counts as not running, which is what lets startOrResumeScheduler
    	// resume a paused thread.
    	return hasBeenStarted && !pauseScheduler && !stopThread;
    }
    
    public long getPollingIntervalMillis() {
        return pollingIntervalMillis;
    }
    
    public String getTasksCollectionPath() {
        return BASE_COLLECTION_TASKS;
    }
    
		/**
		 * @return the clusterTimeFaultMillis.
		 */
		public long getClusterTimeFaultMillis() {
			return clusterTimeFaultMillis;
		}
		
    /**
     * Runs the scheduled task on behalf of the owner of the task document.
     *  
     * @param systemSession session used to read the task document
     * @param task the task to run
     * @throws RepositoryException
     */
    private String executeScheduledTask(Session systemSession, TaskHelper task) throws RepositoryException {
    	// Automatic runs use the task document's owner as the user, not the system session user.
    	String owner = systemSession.getDocument(task.getRepositoryPath()).getMeta().getOwner();
    	return runTaskInternal(owner, task, true, null);
    }
    
    /**
     * Tries to perform the task on behalf of the user of the externally provided
     * session. The task itself is read using an admin session.
     *  
     * @param userSession session of the user who runs the task
     * @param taskPath repository path of the task to be performed
     * @throws RepositoryException
     */
    public String executeTask(Session userSession, String taskPath, ToolInfo toolInfo) throws RepositoryException {
    	Validator.notNull(userSession, "userSession");

    	Session session = null;
    	try {
    		// The task document is read with admin rights, while the run itself is attributed to
    		// the caller's user name.
    		session = com.ixretia.platform.security.SecurityManager.getAdminSession();
    		TaskHelper task = new TaskHelper(taskPath);
    		task.deserializeFromXML(session);
    		return runTaskInternal(userSession.getUser().getName(), task, false, toolInfo);
    	} finally {
        	// Runs even when reading the task fails; session may still be null here if getting the
        	// admin session failed.
        	Utils.closeSession(session);
    	}
    }
    
    public void stopTask(String taskPath) {
    	taskSender.stopTask(taskPath);
    }
    
    /**
     * Hands the task over to the task sender for processing.
     */
    private String runTaskInternal(String userName, TaskHelper task, boolean automaticRun, ToolInfo toolInfo) throws RepositoryException {
    	return taskSender.processTask(userName, task, automaticRun, toolInfo);
    }
    
    /**
     * Processes the scheduled tasks whose run time has come.
     */
    public void manageCurrentPollingInterval() {
	    Session session = null;
	    try {
	    	session = com.ixretia.platform.security.SecurityManager.getAdminSession(); 
	    	manageSchedules(session, System.currentTimeMillis());
	    } catch (Throwable e) {
	        log.error(RepositoryBundle.getStringOfDefaultBundle(
				"com.ixretia.platform.report.scheduler.ScheduleManagerImpl.CantChkOrRunSheduledTasks"), e);
	    } finally {
	    	Utils.closeSession(session);
	    }
    }    
    
    /**
     * Enabled scheduling.
     * 
     * @param value
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }
    
    /**
     * Indicates whether scheduling is enabled in the configuration.
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Interval in which the scheduler checks for scheduled tasks.
     * 
     * @param pollingIntervalSeconds
     */
    public void setPollingIntervalSeconds(int pollingIntervalSeconds) {
    	// Seconds are multiplied in int arithmetic before widening. Example: 30 gives 30000 ms;
    	// values above 2147483 seconds overflow.
    	pollingIntervalMillis = pollingIntervalSeconds*1000;
    }
    
    /**
     * The time fault in the server cluster in seconds.
     * 
     * @param clusterTimeFaultSeconds
     */
    public void setClusterTimeFaultSeconds(int clusterTimeFaultSeconds) {
    	// Same int overflow limit as the polling interval. Example: 300 seconds gives 300000 ms.
    	clusterTimeFaultMillis = clusterTimeFaultSeconds*1000;
    }

    /**
     * The first sleep before the first task scheduling.
     * Usually greater than polling interval. Set to 5 minutes by default.
     * 
     * @param firstSleepBeforeRunSeconds first sleep before the first task scheduled.
     */
    public void setFirstSleepBeforeRunSeconds(int firstSleepBeforeRunSeconds) {
    	// Same int overflow limit. A negative result makes Thread.sleep throw
    	// IllegalArgumentException, which ends the scheduler thread.
    	firstSleepBeforeRunMillis = firstSleepBeforeRunSeconds*1000;
    }
    
    /**
     * Set the DAO object to work with this object with the database.
     * 
     * @param schedulerDAO DAO object
     */
    public void setSchedulerDAO(SchedulerDAO schedulerDAO) {
        this.schedulerDAO = schedulerDAO;
    }

	/**
	 * @param timerSender The timerSender to set.
	 */
	public void setTimerSender(TimerSender timerSender) {
		this.timerSender = timerSender;
	}
	
	/**
	 * Sets the taskSender.
	 * @param taskSender The taskSender to set.
	 */
	public void setTaskSender(TaskSender taskSender) {
		this.taskSender = taskSender;
	}
	
}
