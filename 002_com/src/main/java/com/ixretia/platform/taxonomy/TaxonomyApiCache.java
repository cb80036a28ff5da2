package com.ixretia.platform.taxonomy;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.handlers.Event;
import com.ixretia.platform.handlers.EventHandler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory, synchronized cache with configurable expiration time.
 *
 */
class TaxonomyApiCache implements EventHandler {

    /**
     * Access-ordered LinkedHashMap (third argument true); the synchronized wrapper serialises get
     * and put across threads.
     */
    private final Map map = Collections.synchronizedMap(new LinkedHashMap(100, .75F, true));
    private final long timeToClear;
    private long nextClear;

    /**
     * Creates the cache.
     *
     * @param timeToClearMillis Expiration period in millis.
     */
    public TaxonomyApiCache(long timeToClearMillis) {
        this.timeToClear = timeToClearMillis;
        // Expiry is for the whole cache at once, not per entry: e.g. created at t=0 with 300000
        // ms, everything is dropped on the first get after t=300000.
        nextClear = System.currentTimeMillis() + timeToClearMillis;
    }

    /**
     * Key is the method name followed by the parameters with no separator, so ("a", ["bc"]) and
     * ("ab", ["c"]) share a key; null parameters add nothing.
     */
    private static Object getKey(String method, String[] parameters) {
        StringBuffer sb = new StringBuffer();
        sb.append(method);
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                sb.append(parameters[i]);
            }
        }
        // TODO hashcode to save the memory.
        return sb.toString();
    }

    /**
     * Gets the object from the cache.
     * @param method
     * @param parameters
     * @return
     */
    public Object get(String method, String[] parameters) {
        // An expired read clears and returns null, so the caller reloads and puts a fresh value.
        if (System.currentTimeMillis() > nextClear) {
            clear();
            return null;
        } else {
            Object key = getKey(method, parameters);
            return map.get(key);
        }
    }

    /**
     * Puts the object to the cache.
     *
     * @param method
     * @param parameters
     * @param value
     */
    public void put(String method, String[] parameters, Object value) {
        // Puts do not check expiry; an entry added after the deadline still survives only until
        // the next get clears it.
        Object key = getKey(method, parameters);
        map.put(key, value);
    }

    /**
     * Clears the cache.
     */
    public void clear() {
        // Deadline is reset before emptying the map, so a clear also restarts the expiration
        // period.
        nextClear = System.currentTimeMillis() + timeToClear;
        map.clear();
    }

    public void onEvent(Event ev) throws RepositoryException {
        Event.Type type = ev.getEventType();
        // Any add, update, remove, metadata update or undelete of a document empties the whole
        // cache.
        if (type.equals(Event.Type.AFTER_ADD_DOCUMENT) ||
                type.equals(Event.Type.AFTER_UPDATE_DOCUMENT) ||
                type.equals(Event.Type.AFTER_REMOVE_DOCUMENT) ||
                type.equals(Event.Type.AFTER_UPDATE_META) ||
                type.equals(Event.Type.AFTER_UNDELETE_DOCUMENT)) {
            clear();
        }
    }
}
