package com.ixretia.platform.tool.synchronization;

/**
 * Kind of synchronization a sync tool run does ({@link SyncToolInfo}). The sync tools that
 * declare the kinds are not part of this code base, so no kind is declared here.
 */
public enum SyncType {
}
