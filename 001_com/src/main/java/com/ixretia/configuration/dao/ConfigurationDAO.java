package com.ixretia.configuration.dao;

/**
 * Data Access Object for configuration module.
 * 
 *
 */
public interface ConfigurationDAO {
    /**
     * Retrieves a value of a configuration property.
     * 
     * @param configPropertyName
     *            The name of a configuration property.
     * 
     * @return The value of a configuration property or <tt>null</tt> if no
     *         property is found.
     */
    String getTextProperty(String configPropertyName);

    /**
     * Retrieves an array of bytes of a binary configuration property.
     * 
     * @param configPropertyName
     *            The name of a configuration property.
     * 
     * @return The array of bytes of a configuration property.
     */
    byte[] getBinaryProperty(String configPropertyName);

    /**
     * Updates a text configuration property, i.e. performs UPDATE on column sValue in table
     * systemConfiguration.
     * 
     * @param configurationPropertyName
     *            The name of configuration property to be updated.
     * @param configurationPropertyValue
     *            The updated text value of the configuration property.
     */
    void updateTextProperty(String configurationPropertyName, String configurationPropertyValue);
}
