package com.ixretia.platform.executor;

import com.hp.ixretia.spring.BeanFactoryHelper;

import org.springframework.core.task.TaskExecutor;

/**
 * Platform task executor is supposed to help execute different tasks (runnable) without
 * addition configuration needs, reusing the executors provided by the platform.
 * 
 * @deprecated and included for backward compatibility
 * @see org.springframework.core.task.TaskExecutor
 */
@Deprecated
public class PlatformTaskExecutor {
	/**
	 * Bean name of the executor used by executeJ2EE.
	 */
	public final static String TASK_EXECUTOR_BEAN_J2EE = "platformTaskExecutor";
	/**
	 * Bean name of the executor used by execute.
	 */
	public final static String TASK_EXECUTOR_BEAN = "defaultTaskExecutor";
	
	/**
	 * Runs the Runnable with the default task executor.
	 * 
	 * @param task the task to run
	 * @deprecated and included for backward compatibility
	 */
	@Deprecated
	public static void execute(Runnable task) {
		// The executor is looked up on every call, so a bean with this name must exist whenever a
		// task is submitted.
		TaskExecutor executor = (TaskExecutor)BeanFactoryHelper.getBean(TASK_EXECUTOR_BEAN);
		executor.execute(task);
	}
	
	/**
	 * Run the Runnable from J2EE thread pool.
	 * 
	 * @param task the task to run
	 * @deprecated and included for backward compatibility
	 */
	@Deprecated
	public static void executeJ2EE(Runnable task) {
		// Same lookup as execute, but against the J2EE pool bean.
		TaskExecutor executor = (TaskExecutor)BeanFactoryHelper.getBean(TASK_EXECUTOR_BEAN_J2EE);
		executor.execute(task);
	}
}
