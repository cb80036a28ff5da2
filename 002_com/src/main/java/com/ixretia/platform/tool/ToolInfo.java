package com.ixretia.platform.tool;

import java.io.Serializable;

/**
 * ToolInfo provides basic info for tool.
 */
public interface ToolInfo extends Serializable {

    /**
     * Get name of bean, that provides instance for this toolInfo.
     * @return name of bean
     */
    public String getToolBeanName();

}
