package com.ixretia.platform.utils;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for external Contract Guidance presence detection.
 *
 */
public class CGChecker {

    /**
     * Category for logging.
     */
    private static final Log cat = LogFactory.getLog(CGChecker.class.getName());

    private static Method CGHelperMethod;

    static {
        CGHelperMethod = null;
        try {
            // Looked up reflectively once at class load so this class works when the contract
            // management library is absent.
            Class CGHelperClazz = Class.forName("com.ixretia.contractmgr.CGHelper");
            CGHelperMethod = CGHelperClazz.getMethod("isCMEnabled", null);
        } catch (Throwable t) {
            cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.utils.CGChecker.problem"), t);
        }
    }

    /**
     * Checks whether contract management is enabled, using CGHelper.isCMEnabled().
     * @return the result of CGHelper.isCMEnabled(), false if it cannot be called.
     */
    public static boolean isCMEnabled() {
        try {
            // With the method unresolved this throws, is logged and ends in false, on every call.
            Boolean retVal = (Boolean) CGHelperMethod.invoke(null, null);
            return retVal;
        } catch (Throwable t) {
            cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.utils.CGChecker.problem"), t);
        }
        return false;
    }
}
