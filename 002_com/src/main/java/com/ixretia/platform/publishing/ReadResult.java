/*
 * Holds the outcome of reading one document in one of three forms, each filled by its own
 * constructor: a parsed DOM, raw bytes with a type hint, or the failure. Fields a constructor does
 * not fill stay null, so the form shows in which of dom, data and throwable is non-null.
 */
package com.ixretia.platform.publishing;

import org.w3c.dom.Document;

public class ReadResult {

    public final Document dom;
    public final byte[] data;
    public final long checkSum;
    public final String typeHint;
    public final Throwable throwable;
    public final String contentType;

    public ReadResult(final Document dom, final long checkSum, final String contentType) {
        this.dom = dom;
        this.data = null;
        this.checkSum = checkSum;
        this.typeHint = null;
        this.throwable = null;
        this.contentType = contentType;
    }

    public ReadResult(final byte[] data, final long checkSum, final String typeHint, final String contentType) {
        this.data = data;
        this.dom = null;
        this.checkSum = checkSum;
        this.typeHint = typeHint;
        this.throwable = null;
        this.contentType = contentType;
    }

    /**
     * A failed read carries no content, so checkSum is 0 and contentType is null.
     */
    public ReadResult(final Throwable throwable) {
        this.data = null;
        this.dom = null;
        this.checkSum = 0;
        this.typeHint = null;
        this.throwable = throwable;
        this.contentType = null;
    }
}
