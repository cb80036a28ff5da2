package com.hp.ixretia.platform.userevent.task;

/**
 * Type of the user event that a task run raises, named by the tools and jobs that raise events
 * ({@code EventAwareTool}, {@code EventAwareJob}). No tool of this code base raises one, so no
 * type is declared yet.
 */
public enum TaskEventType {
}
