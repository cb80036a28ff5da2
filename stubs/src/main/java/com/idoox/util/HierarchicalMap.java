/* Stand-in for the web-services runtime's com.idoox.util.HierarchicalMap (outside code): a map whose lookups fall back
 * to a parent map; writes stay in this map. */
package com.idoox.util;

import java.util.HashMap;
import java.util.Map;

public class HierarchicalMap extends HashMap {
    private final Map parent;

    public HierarchicalMap(Map parent) {
        this.parent = parent;
    }

    public Object get(Object key) {
        if (super.containsKey(key) || parent == null) {
            return super.get(key);
        }
        return parent.get(key);
    }

    public boolean containsKey(Object key) {
        return super.containsKey(key) || parent != null && parent.containsKey(key);
    }
}
