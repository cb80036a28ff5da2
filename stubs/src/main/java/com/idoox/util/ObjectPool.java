/* Stand-in for the web-services runtime's com.idoox.util.ObjectPool (outside code): keeps up to a given number of
 * released objects for reuse and makes new ones with its factory when it is empty. */
package com.idoox.util;

import java.util.ArrayDeque;

public class ObjectPool implements Pool {
    private Pool.Factory factory;
    private int size;
    private final ArrayDeque<Object> free = new ArrayDeque<Object>();

    public ObjectPool() {
    }

    public ObjectPool(Pool.Factory factory, int size) {
        init(factory, size);
    }

    protected void init(Pool.Factory factory, int size) {
        this.factory = factory;
        this.size = size;
    }

    public synchronized Object get() {
        Object object = free.poll();
        return object != null ? object : factory.getNewInstance();
    }

    public synchronized void release(Object object) {
        if (object != null && free.size() < size) {
            free.push(object);
        }
    }
}
