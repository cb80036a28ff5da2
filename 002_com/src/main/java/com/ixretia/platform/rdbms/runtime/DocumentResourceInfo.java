/*
 * Adds a document's data stream and a binary flag to ResourceInfo.
 */
package com.ixretia.platform.rdbms.runtime;

import com.ixretia.platform.Meta;

import java.io.InputStream;

public class DocumentResourceInfo extends ResourceInfo {
    
    private InputStream inputStream;
    private boolean binary;
    
    /**
     * Takes meta before parentColId, the reverse of ResourceInfo's order; the stream is stored as
     * given, neither read nor copied, so whoever reads getData consumes it.
     */
    public DocumentResourceInfo(long resourceId, String name, Meta meta, long parentColId, InputStream data, boolean binary) {
        super(resourceId, name, parentColId, meta);
        this.inputStream = data;
        this.binary = binary;
    }

    public InputStream getData() {
        return inputStream;
    }

    public boolean isBinary() {
        return binary;
    }
    
    
}
