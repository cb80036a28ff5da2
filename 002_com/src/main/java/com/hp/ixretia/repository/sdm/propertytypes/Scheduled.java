package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: the node a scheduled task runs on.
 */
public class Scheduled extends SinglePropertyValue {

    private String nodeId;

    /**
     * Read by reflection as column nodeId of the scheduled table.
     */
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * @return the parts joined by ", "
     */
    public String getStringValue() {
        // With one part there is never a separator: this is the node id or an empty string.
        StringBuilder sb = new StringBuilder();
        if (nodeId != null) {
            sb.append(sb.length() > 0 ? ", " : "").append(nodeId);
        }
        return sb.toString();
    }
}
