/*
 * Holds the id, name, Meta and parent collection id of a stored resource, set once by the
 * constructor and exposed only through getters; CollectionInfo and DocumentResourceInfo extend it.
 */
package com.ixretia.platform.rdbms.runtime;

import com.ixretia.platform.Meta;

public class ResourceInfo {
    
    private long id;
    private String name;
    private Meta meta;
    private long parentCollectionId;


    /**
     * Subclasses must pass parentColId before meta, matching this order.
     */
    public ResourceInfo(long id, String name, long parentColId, Meta meta) {
        this.id = id;
        this.name = name;
        this.meta = meta;
        this.parentCollectionId = parentColId;
    }

    public String getName() {
        return name;
    }

    public Meta getMeta() {
        return meta;
    }

    public long getId() {
        return id;
    }

    public long getParentCollectionId() {
        return parentCollectionId;
    }
    
}
