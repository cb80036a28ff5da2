package com.ixretia.platform.tool;

import com.ixretia.platform.Session;

import java.util.Iterator;

/**
 * Selectors can filter resources from a collection or generator. Resources
 * matching a selector should be somehow commmon, e.g. have some property
 * values in common.
 */
public interface Selector {

    /**
     * Tag name of xml root element
     */
    public static final String ROOT_ELEMENT_TAGNAME = "selector";

    /**
     * Attribute name of xml root element
     */
    public static final String TYPE_ATTRIBUTE_NAME = "selectorType";

    /**
     * Evaluates this selector and returns the result.
     *
     * @param session The session
     * @return resources iterator
     * @throws com.ixretia.platform.tool.ToolException Thrown if an error occurred during processing
     */
    Iterator evaluate(Session session) throws com.ixretia.platform.tool.ToolException;

    /**
     * Gets selector property value.
     *
     * @param key Property key
     * @return Matching property value
     */
    public String getProperty(String key);

    /**
     * Sets selector property value.
     *
     * @param key   Property key
     * @param value Property value
     */
    public void setProperty(String key, String value);

    /**
     * Removes selector property value.
     *
     * @param key Property key
     * @return Matching property value
     */
    public String removeProperty(String key);

}
