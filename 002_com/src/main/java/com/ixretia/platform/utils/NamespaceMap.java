package com.ixretia.platform.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Namespace declarations in scope of an element: prefix to namespace URI. The default namespace
 * is kept under the key "xmlns".
 *
 * @see XMLUtils#extractNamespaces(org.w3c.dom.Element, Map)
 */
public class NamespaceMap extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty map.
     */
    public NamespaceMap() {
    }

    /**
     * Creates a map holding the declarations of the parent map; later puts override them without
     * changing the parent.
     *
     * @param parentNamespaces declarations in scope of the parent, may be <code>null</code>
     */
    public NamespaceMap(Map<String, String> parentNamespaces) {
        // A null parent gives an empty map, the same as the no-arg constructor.
        if (parentNamespaces != null) {
            // The entries are copied in, so a later put here leaves the parent map as it was.
            putAll(parentNamespaces);
        }
    }
}
