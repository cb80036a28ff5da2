package com.ixretia.platform.tool;

/**
 * Determines how Tool should be executed.
 */
public enum SyncMode {
    /**
     * SYNC runs the tool in the caller; ASYNC runs it apart from the caller.
     */
    SYNC, ASYNC
}
