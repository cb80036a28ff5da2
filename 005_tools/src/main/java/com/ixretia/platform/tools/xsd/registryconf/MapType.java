/*
 * Bean holding an array of KeyedReference; the setter keeps the caller's array itself, not a copy.
 */
package com.ixretia.platform.tools.xsd.registryconf;

public class MapType {

    protected KeyedReference[] keyedReference;

    public KeyedReference[] getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReference[] value) {
        this.keyedReference = value;
    }
}
