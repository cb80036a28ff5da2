package com.hp.ixretia.configuration.pe;

import java.util.Properties;

/**
 * Hands out the configuration properties (bean "configuration.propertiesDecrypter"), as they are
 * stored: no value here is enciphered.
 */
public class PropertiesDecrypter {

    private Properties properties = new Properties();

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * @return a copy of the properties
     */
    public Properties getDecryptedProperties() {
        // Callers get their own copy; putAll takes only the entries, not the defaults of the held
        // set.
        Properties copy = new Properties();
        copy.putAll(properties);
        return copy;
    }
}
