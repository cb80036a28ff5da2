/*
 * Holds the synchronization type and the path of the collection to synchronize, both set once in
 * the constructor and only read afterwards, and passes them on as a ToolInfo whose bean name is
 * null.
 */
package com.ixretia.platform.tool.synchronization;

import com.ixretia.platform.tool.ToolInfo;

/**
 * Represents data used for synchronization
 *
 */
public class SyncToolInfo implements ToolInfo {

    private SyncType syncType;
    private String synchronizeCollectionPath;

    public SyncToolInfo(SyncType syncType, String synchronizeCollectionPath) {
        this.syncType = syncType;
        this.synchronizeCollectionPath = synchronizeCollectionPath;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public String getSynchronizeCollectionPath() {
        return synchronizeCollectionPath;
    }

    public String getToolBeanName() {
        return null;
    }
}
