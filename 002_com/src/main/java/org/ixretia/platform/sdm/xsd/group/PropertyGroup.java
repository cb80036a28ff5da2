package org.ixretia.platform.sdm.xsd.group;

/**
 * Base of the property groups: a group holds the values of one multiple property.
 */
public class PropertyGroup {

    /**
     * Holds no state; each subclass adds its own array field.
     */
    public PropertyGroup() {
    }

}
