package com.ixretia.platform.selftest;

import com.ixretia.configuration.ConfigHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelfTestCustomizerBean {

    /**
     * Log instance.
     */
    private static final Log log = LogFactory.getLog(SelfTestCustomizerBean.class.getName());

    /**
     * Config property name for selftest status
     */
    public static final String CONFIG_PROPERTY_SELF_TEST_ENABLED = "shared.selfTest.enabled";

    /**
     * Configuration helper.
     */
    private ConfigHelper configHelper;

    public void setConfigHelper(ConfigHelper configHelper) {
        this.configHelper = configHelper;
    }


    /**
     * Errors are only logged, so a configuration problem does not stop startup.
     */
    public void init() {
        // reads the settings once so that problems show up in the log at startup
        try {
            getSelfTestStatus();
        } catch (Exception e) {
            log.warn("Unable to get Self-test settings", e);
        }
    }

    /**
     * Provides self-test status.
     *
     * @return status of self test
     *
     * @throws Exception
     */
    public boolean getSelfTestStatus() throws Exception {

        if (configHelper != null) {
            Boolean enabled = configHelper.getTextPropertyAsBoolean(CONFIG_PROPERTY_SELF_TEST_ENABLED);
            // A missing property counts as enabled, so self-test is on by default.
            if(enabled == null) {
                enabled = Boolean.TRUE;
            }
            return enabled.booleanValue();
        } else {
            log.warn("Unable to get Self-test settings, configHelper is not available!");
            // Without a config helper, self-test is reported as enabled, the same as the default.
            return true;
        }
    }

    /**
     * Allows change self-test status.
     *
     * @param enabled new status of self-test feature
     *
     * @throws Exception
     */
    public void setSelfTestStatus(boolean enabled) throws Exception {
        if (configHelper != null) {
            configHelper.updateTextProperty(CONFIG_PROPERTY_SELF_TEST_ENABLED, String.valueOf(enabled));
        } else {
            // Without a config helper the change is dropped, with only a warning in the log.
            log.warn("Unable to set Self-test settings, configHelper is not available!");
        }
    }

}
