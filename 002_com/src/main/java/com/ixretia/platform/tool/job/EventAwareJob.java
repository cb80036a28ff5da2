package com.ixretia.platform.tool.job;

import com.hp.ixretia.platform.userevent.task.TaskEventType;

/**
 * Task Event Aware Job supports generating
 * Events in the UserEvent Manager.
 */
public interface EventAwareJob {

    /**
     * Returns task event type associated with this action. This event type is used
     * to find appropriate user related generators at the end of the execution.
     *
     * @return task event type for the job action
     */
    TaskEventType getTaskEventType();
}
