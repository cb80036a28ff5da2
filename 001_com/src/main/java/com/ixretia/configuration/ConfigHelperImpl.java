/*
 * Reads and updates configuration properties by passing each call to the DAO set through
 * setConfigurationDAO, which must be set before any other call. Each typed getter fetches the text
 * value and parses it, and each variant with a default calls the one without it. The class-level
 * Spring annotation runs every public method in a read-write transaction, joining one already
 * open.
 */
package com.ixretia.configuration;

import com.ixretia.configuration.dao.ConfigurationDAO;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Provides helper methods for retrieve repository configuration
 *
 */
@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
public class ConfigHelperImpl implements ConfigHelper {

    /**
     * DAO
     */
    private ConfigurationDAO configurationDAO;

    public byte[] getBinaryProperty(String propertyName) {
        return configurationDAO.getBinaryProperty(propertyName);
    }

    public String getTextProperty(String propertyName) {
        return configurationDAO.getTextProperty(propertyName);
    }

    /**
     * The default is used only when the property is absent; a stored value is returned as is.
     */
    public String getTextProperty(String propertyName, String defaultValue){
        String propertyValue = getTextProperty(propertyName);
        return propertyValue != null ? propertyValue : defaultValue;
    }

    /**
     * Throws NumberFormatException for text that is not a decimal integer, e.g. "12a". The default
     * variant does not catch this, so a malformed value never falls back to the default.
     */
    public Integer getTextPropertyAsInteger(String propertyName) {
        String propertyValue = getTextProperty(propertyName);
        return propertyValue != null ? Integer.valueOf(propertyValue) : null;
    }

    public Integer getTextPropertyAsInteger(String propertyName, Integer defaultInt) {
        Integer propertyValue = getTextPropertyAsInteger(propertyName);
        return propertyValue != null ? propertyValue : defaultInt;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any case; any other stored text, such as "yes"
     * or "1", gives false rather than null, so the default is not used.
     */
    public Boolean getTextPropertyAsBoolean(String propertyName) {
        String propertyValue = getTextProperty(propertyName);
        return propertyValue != null ? Boolean.valueOf(propertyValue) : null;
    }

    public Boolean getTextPropertyAsBoolean(String propertyName, boolean defaultBoolean) {
        Boolean propertyValue = getTextPropertyAsBoolean(propertyName);
        // The primitive default is boxed so that callers always get a non-null Boolean.
        return propertyValue != null ? propertyValue : Boolean.valueOf(defaultBoolean);
    }

    /**
     * Like the integer getter, a value outside the long range or non-numeric text throws
     * NumberFormatException.
     */
    public Long getTextPropertyAsLong(String propertyName) {
        String propertyValue = getTextProperty(propertyName);
        return propertyValue != null ? Long.valueOf(propertyValue) : null;
    }

    public Long getTextPropertyAsLong(String propertyName, Long defaultLong) {
        Long propertyValue = getTextPropertyAsLong(propertyName);
        return propertyValue != null ? propertyValue : defaultLong;
    }


    public void updateTextProperty(String name, String value) {
        configurationDAO.updateTextProperty(name, value);
    }


    /**
     * Set configurationDAO
     * @param configurationDAO DAO
     */
    public void setConfigurationDAO(ConfigurationDAO configurationDAO) {
        this.configurationDAO = configurationDAO;
    }

}
