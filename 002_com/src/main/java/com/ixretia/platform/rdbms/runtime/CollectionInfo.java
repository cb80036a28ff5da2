/*
 * Adds a path and a built-in table name to ResourceInfo for a collection.
 */
package com.ixretia.platform.rdbms.runtime;

import com.ixretia.platform.Meta;

public class CollectionInfo extends ResourceInfo {

    private String path;
    private String builtinTableName;

    public CollectionInfo(long collectionId, String name, long parentColId, String builtinName, Meta meta) {
        super(collectionId, name, parentColId, meta);
        // The path is read from meta once, here, so meta must not be null, and getPath returns
        // this stored value rather than asking meta again.
        path = meta.getPath();
        this.builtinTableName = builtinName;
    }

    public String getPath() {
        return path;
    }
    
    public String getBuiltinTableName() {
        return builtinTableName;
    }
}
