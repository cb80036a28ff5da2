package com.hp.ixretia.repository.sdm.properties;

/**
 * One value of a typed property (a row of one of the ryt_* tables).
 */
public abstract class SinglePropertyValue implements PropertyValue {

    /**
     * @return the value as text
     */
    public abstract String getStringValue();

    /**
     * Text form; a StringProperty holding null makes this return null.
     */
    public String toString() {
        return getStringValue();
    }
}
