/* Stand-in for the web-services runtime's com.idoox.util.Pool (outside code): a pool of reusable objects. */
package com.idoox.util;

public interface Pool {
    /** Makes the objects of a pool. */
    interface Factory {
        Object getNewInstance();
    }

    Object get();

    void release(Object object);
}
