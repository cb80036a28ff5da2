/*
 * Keeps the scheduler's last checked time in a single database row and reads the ids of due tasks,
 * using SQL resources whose lock placeholders are filled with database-specific row-lock
 * fragments. initLastCheckedTime runs at start-up to create or reset that row. After that, each
 * getTasksToProcess call reads the stored time, selects the task ids up to the given time and
 * moves the stored time forward, so consecutive calls see back-to-back windows. Each store writes
 * both the numeric time and an XML date string of it.
 */
package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.LongFetcher;
import com.ixretia.platform.rdbms.runtime.query.ProviderQuery;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.core.ExplicitLock;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the SchedulerDAO - DAO object for reading the scheduled 
 * future tasks from the database before their execution.
 */
public class SchedulerDAOImpl implements SchedulerDAO {

    private static final Log log = LogFactory.getLog(SchedulerDAOImpl.class.getName());
    
    private static final String SQL_SCHEDULER_GET_LAST_CHECKED_TIME 
                                    = "SchedulerGetLastCheckedTime.sql"; 
    private static final String SQL_SCHEDULER_UPDATE_LAST_CHECKED_TIME 
                                    = "SchedulerUpdateLastCheckedTime.sql";
    private static final String SQL_SCHEDULER_GET_TASKS_TO_PROCESS 
                                    = "SchedulerGetTasksToProcess.sql";
    private static final String SQL_SCHEDULER_INSERT_LAST_CHECKED_TIME 
                                    = "SchedulerInsertLastCheckedTime.sql";
    
    
    /**
     * Filled once by the static block below; if the lock handler cannot be obtained, the error is
     * logged and both stay null.
     */
    private static String LOCK_ROW_EXCLUSIVE_APPENDIX;
    private static String LOCK_ROW_EXCLUSIVE_FROM_APPENDIX;
    
    static {
        try {
            ExplicitLock explicitLock = (ExplicitLock)
                            HandlerFactory.getInstance(ExplicitLock.class.getName());                                                              
            LOCK_ROW_EXCLUSIVE_APPENDIX = explicitLock.getLockRowExclusiveAppendix();
            LOCK_ROW_EXCLUSIVE_FROM_APPENDIX = explicitLock.getLockRowExclusiveFromAppendix();
        } catch (RdbmsCoreException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle(
				"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.CantGetExplicitLock"), e);
        }
    }
    
    /**
     * Retrieves the ids of the tasks to process together with the last checked time
     * stored before this call, and updates the last checked time to toTime.
     * @param toTime current time to use when selecting all scheduled tasks for which the runTime < currentTime 
     * @return last checked time and tasks to process.
     * @throws RepositoryException
     */ 
    public ResultsHolder getTasksToProcess(long toTime) throws RepositoryException {
        // The order matters: the stored time is read first so the caller gets the start of the
        // window, and only then overwritten. For example, with 1000 stored and toTime 31000, the
        // holder carries 1000 and the row afterwards holds 31000, so the caller can tell tasks
        // whose run time fell after 1000 from ones missed earlier.
        ResultsHolder resultsHolder = new ResultsHolder();
        //We need to know last checked time BEFORE updating it.
        resultsHolder.lastCheckedTime = getLastCheckedTime(); //lock
        resultsHolder.tasks = getTasksToProcessInternal(toTime);
        updateLastCheckedTime(toTime);
        return resultsHolder;
    }
    
    /* (non-Javadoc)
     * @see com.ixretia.platform.report.scheduler
     * 				.SchedulerDAO#initLastCheckedTime()
     */
    public void initLastCheckedTime(long maxTimeFault) throws RepositoryException {
        log.debug(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.InitLastChkTime"));        
        ProviderQuery query = new ProviderQuery();
        query.setSqlQuery(SQL_SCHEDULER_GET_LAST_CHECKED_TIME);
        // Each placeholder token in the SQL text is swapped for the matching lock fragment; the
        // same pair of replacements is repeated in every query here that reads with a lock.
        query.replace("LOCK_ROW_EXCLUSIVE_FROM_APENDIX", LOCK_ROW_EXCLUSIVE_FROM_APPENDIX);
        query.replace("LOCK_ROW_EXCLUSIVE_APENDIX", LOCK_ROW_EXCLUSIVE_APPENDIX);
        query.setFetcher(LongFetcher.INSTANCE);
        List timeList = QueryHandler.executeQueryStatic(query, true).getData();
        long now = System.currentTimeMillis();
        // An empty result means no row exists yet, so one is inserted holding the current time;
        // the same query object is reused with the insert SQL.
        if (timeList.size() == 0) {
            query.setSqlQuery(SQL_SCHEDULER_INSERT_LAST_CHECKED_TIME);
            query.setParameter("lnow", now);
            query.setParameter("snow", XMLUtils.dateToStringXML(new Date(now)));
            // A count other than 1 is only logged, and start-up continues without an exception.
            int success = QueryHandler.executeUpdateStatic(query.getSqlQuery());
            if (success != 1) {
                log.error(RepositoryBundle.getStringOfDefaultBundle(
						"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.CantSetLastChkTime"));
            } else {
				log.info(RepositoryBundle.getStringOfDefaultBundle(
						"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.SetLastChkTime", 
						new Date(now)));
            }        	
        } else {
        	long lastCheckedTime = ((Long)timeList.get(0)).longValue();
        	// Moves a stale time up to now so that after a long outage the first window starts at
        	// the present. For example, with maxTimeFault 300000 and a stored time 400000 ms
        	// before now, the difference exceeds the limit and the time becomes now; at 200000 ms
        	// behind, the stored value is kept.
        	if (now - lastCheckedTime > maxTimeFault) {
        		updateLastCheckedTime(now);
				log.info(RepositoryBundle.getStringOfDefaultBundle(
  					"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.ReinitLastChkTime",
  					new Object[]{new Date(lastCheckedTime), new Date(now)}));        		
        	} else {
				log.debug(RepositoryBundle.getStringOfDefaultBundle(
  					"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.UpdateLastChkTime", 
  					new Date(lastCheckedTime)));            		
        	}
        }
        
    }
    
    private List getTasksToProcessInternal(long toTime) throws RepositoryException {
            ProviderQuery query = new ProviderQuery();
            query.setSqlQuery(SQL_SCHEDULER_GET_TASKS_TO_PROCESS);
            query.replace("LOCK_ROW_EXCLUSIVE_FROM_APENDIX", LOCK_ROW_EXCLUSIVE_FROM_APPENDIX);
            query.replace("LOCK_ROW_EXCLUSIVE_APENDIX", LOCK_ROW_EXCLUSIVE_APPENDIX);
            // The upper bound is passed as a named parameter, and the ids come back as Long values
            // through LongFetcher.
            query.setParameter("currentTime", toTime);
            query.setFetcher(LongFetcher.INSTANCE);
            Result result = QueryHandler.executeQueryStatic(query, true);
            return result.getData();
    }
    
    private long getLastCheckedTime() throws RepositoryException {
        ProviderQuery query = new ProviderQuery();
        query.setSqlQuery(SQL_SCHEDULER_GET_LAST_CHECKED_TIME);
        query.replace("LOCK_ROW_EXCLUSIVE_FROM_APENDIX", LOCK_ROW_EXCLUSIVE_FROM_APPENDIX);
        query.replace("LOCK_ROW_EXCLUSIVE_APENDIX", LOCK_ROW_EXCLUSIVE_APPENDIX);
        query.setFetcher(LongFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        List data = result.getData();
        // Zero rows and more than one row both count as failure, which also aborts
        // getTasksToProcess before the tasks are read or the time is updated.
        if (data.size() != 1) {
            throw new RepositoryException(RepositoryException.REPORT_SCHEDULER,
                	RepositoryBundle.getString(
                "com.ixretia.platform.report.scheduler.SchedulerDAOImpl.CantFindLastChkTime"));
        }
        Long time = (Long)data.get(0);
        return time.longValue(); 
    }

    private int updateLastCheckedTime(long time) throws RepositoryException {
        ProviderQuery query = new ProviderQuery();
        query.setSqlQuery(SQL_SCHEDULER_UPDATE_LAST_CHECKED_TIME);
        query.setParameter("ltime", time);
        query.setParameter("stime", XMLUtils.dateToStringXML(new Date(time)));
        int rowCount = QueryHandler.executeUpdateStatic(query.getSqlQuery());
        log.debug(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.LastChkTimeSetTo",
					new Object[]{new Date(time), new Integer(rowCount)}));
        // A row count other than 1 is logged but not thrown, so getTasksToProcess still returns
        // its results when the update changed no row.
        if (rowCount != 1) {
            log.error(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.report.scheduler.SchedulerDAOImpl.CantUpdateLastChkTime"));
        }
        return rowCount;
    }
}
