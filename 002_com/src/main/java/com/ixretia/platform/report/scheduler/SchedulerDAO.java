package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;

import java.util.List;

/**
 * DAO object for reading the scheduled future tasks from the database before their execution.
 */
public interface SchedulerDAO {
    
    /**
     * Pairs the last checked time as it was before this poll with the ids of the tasks due up to
     * the new time.
     */
    static class ResultsHolder {
        long lastCheckedTime; 
        /**
         * Holds Long task ids.
         */
        List tasks;
    }
    
    /**
     * Retrieves the ids of the tasks to process together with the last checked time
     * stored before this call, and updates the last checked time to toTime.
     * @param toTime current time to use when selecting all scheduled tasks for which the runTime < currentTime 
     * @return last checked time and tasks to process.
     * @throws RepositoryException
     */ 
    ResultsHolder getTasksToProcess(long toTime) throws RepositoryException;

    
    /**
     * Initializes the last checked time. If no last checked time is stored,
     * the current time is stored. If the stored time is older than the current
     * time by more than maxTimeFault, it is reset to the current time.
     */
    void initLastCheckedTime(long maxTimeFault) throws RepositoryException;
        
}
