package com.hp.ixretia.configuration;

import com.hp.ixretia.configuration.scope.Scope;
import com.ixretia.configuration.ConfigHelper;

/**
 * Reads configuration properties, stored as text in table systemConfiguration (through
 * ConfigHelper). Bean "configuration.facade".
 */
public class ConfigurationFacade {

    /**
     * Set by the bean definition; reads before setConfigHelper throw NullPointerException.
     */
    private ConfigHelper configHelper;

    public void setConfigHelper(ConfigHelper configHelper) {
        this.configHelper = configHelper;
    }

    /**
     * @return the property's text, or null if it is not set
     */
    public Object getProperty(String name) {
        return configHelper.getTextProperty(name);
    }

    /**
     * The store has one name space for all scopes; scoped names carry their scope in the name
     * (e.g. "shared.security.defaultOwner#domain#type"), so the property is read by its name.
     *
     * @return the property's text, or null if it is not set
     */
    public Object getProperty(Scope scope, String name) {
        // The scope is not consulted; a scoped property must be asked for by its full scoped name.
        return getProperty(name);
    }
}
