package com.ixretia.configuration;

/**
 * Helps to retrieve properties from repository.
 *
 */
@Deprecated
public interface ConfigHelper {
    /**
     * Name for lookup in the Spring context.
     */
    String BEAN_NAME = "configHelper";

    /**
     * Returns a value of a configuration property.
     * @param propertyName a name of the configuration property
     * @return a value of configuration property or <code>null</code> if the property was not found
     */
    String getTextProperty(String propertyName);

    /**
     * Returns a value of a configuration property or a default value if the property was not found.
     * @param propertyName a name of the configuration property
     * @param defaultValue a default value to be used if the property was not found
     * @return a value of the configuration property or <code>defaultValue</code> if the property was not found
     */
    String getTextProperty(String propertyName, String defaultValue);

    /**
     * Returns an integer value of a configuration property.
     * @param propertyName a name of the configuration property
     * @return the integer value of the configuration property or <code>null</code> if the property was not found
     */
    Integer getTextPropertyAsInteger(String propertyName);

    /**
     * Another variant of getTextProperty to help retrieve an integer value rather than a string value. If the
     * property is not available, then a default value is returned.
     *
     * @param propertyName The property name.
     * @param defaultInt The default value to return if there is no database entry.
     * @return The value corresponding to the String property parsed to an int.
     * @throws NumberFormatException If the value in database cannot be parsed to an int.
     */
    Integer getTextPropertyAsInteger(String propertyName, Integer defaultInt);

    /**
     * Returns a long value of a configuration property.
     * @param propertyName a name of the configuration property
     * @return the long value of the configuration property or <code>null</code> if the property was not found
     */
    Long getTextPropertyAsLong(String propertyName);

    /**
     * Another variant of getTextProperty to help retrieve an long value rather than a string value. If the
     * property is not available, then a default value is returned.
     *
     * @param propertyName The property name.
     * @param defaultLong The default value to return if there is no database entry.
     * @return The value corresponding to the String property parsed to a long.
     * @throws NumberFormatException If the value in database cannot be parsed to a long.
     */
    Long getTextPropertyAsLong(String propertyName, Long defaultLong);

    /**
     * Returns a boolean value of a configuration property.
     * @param propertyName a name of the configuration property
     * @return the boolean value of the configuration property or <code>null</code> if the property was not found
     */
    Boolean getTextPropertyAsBoolean(String propertyName);

    /**
     * Another variant of getTextProperty to help retrieve an boolean value rather than a string value. If the
     * property is not available, then a default value is returned.
     *
     * @param propertyName The property name.
     * @param defaultBoolean The default value to return if there is no database entry.
     * @return The value corresponding to the String property parsed to a boolean.
     */
    Boolean getTextPropertyAsBoolean(String propertyName, boolean defaultBoolean);

    /**
     * Returns a binary value of a configuration property.
     * @param propertyName a name of the configuration property
     * @return the byte array that contains the value of the configuration property 
     */
    byte[] getBinaryProperty(String propertyName);

    /**
     * Update text property.
     * @param propertyName a name of the configuration property
     * @param value a value of a property.
     */
    void updateTextProperty(String propertyName, String value);

}
