package com.ixretia.platform.tool;

import com.hp.ixretia.platform.userevent.task.TaskEventType;

/**
 * Optional interface for tools that map to a task event type.
 */
public interface EventAwareTool {

    /**
     * Get type of task event, that corresponds to this tool.
     */
    TaskEventType getTaskEventType();

}
