/*
 * Static accessors that fetch the design-time and run-time repositories from the application
 * context by bean name and cast them to their interfaces.
 */
package com.ixretia.platform.rdbms;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.rdbms.design.RdbDesigntimeRepository;
import com.ixretia.platform.rdbms.runtime.RdbRuntimeRepository;

/**
 * Factory specialized on access to repositories.
 */
public class RdbFactory {

    /**
     * Must match the bean names configured in the context; a bean of another type makes the cast
     * throw ClassCastException.
     */
    private static final String RDB_DESIGNTIME_REPOSITORY_BEANNAME = "rdb-designtimeRepository";

    private static final String RDB_RUNTIME_REPOSITORY_BEANNAME = "rdb-runtimeRepository";

    public static RdbDesigntimeRepository getRdbDesigntimeRepository() {
        return (RdbDesigntimeRepository)ApplicationContextHelper.getBean(RDB_DESIGNTIME_REPOSITORY_BEANNAME);
    }

    public static RdbRuntimeRepository getRdbRuntimeRepository() {
        return (RdbRuntimeRepository)ApplicationContextHelper.getBean(RDB_RUNTIME_REPOSITORY_BEANNAME);
    }
}
