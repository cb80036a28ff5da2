package com.ixretia.platform.tool;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Base of the selectors: keeps the selector properties. The XML form of a selector is read by the
 * subclass ({@code fromXml}); this base only takes the element.
 */
public abstract class SelectorBase implements Selector {

    /**
     * Keys and values may be null, as HashMap allows, so a missing key and a key holding null both
     * read as null.
     */
    private final Map<String, String> properties = new HashMap<String, String>();

    protected SelectorBase() {
    }

    /**
     * @param element the selector element, cannot be <code>null</code>
     * @throws RepositoryException declared for subclasses reading the element
     */
    protected SelectorBase(Element element) throws RepositoryException {
        // The element is checked here so subclasses can read it without checking it again.
        Validator.notNull(element, "element");
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Returns the value the key held, or null if it held none.
     */
    public String removeProperty(String key) {
        return properties.remove(key);
    }
}
