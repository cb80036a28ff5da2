package com.hp.ixretia.repository.sdm.properties;

/**
 * Value of an artifact property in the typed property tables: a single value or a list of them.
 */
public interface PropertyValue {
}
