package com.ixretia.platform.rdbms.design.util;

/**
 * The two-value {@link com.hp.ixretia.lang.Pair}, under the name the rdbms code uses.
 */
public class Pair extends com.hp.ixretia.lang.Pair<Object, Object> {

    /**
     * Both values are held as plain Object, so callers cast them when reading.
     */
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
