/*
 * Text value stored in ryt_text. PropertiesService writes getStringValue into every value column
 * instead of calling getters.
 */
package com.hp.ixretia.repository.sdm.propertytypes;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;

/**
 * Typed property value: a text.
 */
public class StringProperty extends SinglePropertyValue {

    private final String value;

    public StringProperty(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }
}
