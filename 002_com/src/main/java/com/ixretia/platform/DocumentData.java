package com.ixretia.platform;

import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Payload of a repository document: either a DOM document (XML data) or a stream (XML or binary
 * data). A null payload means "no data". {@link #IGNORE} tells an update to leave the data unchanged,
 * as {@link Meta#IGNORE} does for the meta.
 */
public class DocumentData {

    final private static Log log = LogFactory.getLog(DocumentData.class.getName());

    /**
     * Marks data that must be left as it is.
     */
    public final static DocumentData IGNORE = new DocumentData((InputStream) null, false);

    /**
     * Holds a Document, an InputStream or null; getInputStream and close rely on these three cases
     * only.
     */
    private final Object data;

    /**
     * IGNORE has null data and false here, the same as "no data". It can only be told apart by
     * identity (== IGNORE).
     */
    private final boolean binary;

    /**
     * XML data given as a DOM document.
     */
    public DocumentData(Document document) {
        this.data = document;
        this.binary = false;
    }

    /**
     * Data given as a stream; null means no data.
     *
     * @param binary true for binary data, false for an XML document
     */
    public DocumentData(InputStream stream, boolean binary) {
        this.data = stream;
        this.binary = binary;
    }

    /**
     * @return the DOM document, the stream, or null
     */
    public Object getData() {
        return data;
    }

    /**
     * @return the data as a stream (a DOM document is serialized), or null when there are no data
     */
    public InputStream getInputStream() throws RepositoryException {
        // A DOM document is serialized again on each call. A stream payload is returned as the
        // same object each time, so it can be consumed only once.
        if (data instanceof Document)
            return XMLUtils.domToStream((Document) data);
        return (InputStream) data;
    }

    public boolean isBinary() {
        return binary;
    }

    /**
     * Checks that the data can be stored as a new document. {@link #IGNORE} and null data are
     * allowed: the document is created without data (SdmHelper.createArtifact, the functional
     * resource aliases), at data revision 0.
     */
    public void validate() throws RepositoryException {
    }

    /**
     * Closes the stream, if the data are a stream.
     */
    public void close() {
        // A Document needs no closing, and null data, including IGNORE, is skipped.
        if (data instanceof InputStream) {
            try {
                ((InputStream) data).close();
            } catch (IOException e) {
                // A failed close is only logged at debug level and not rethrown, so close() can
                // run in cleanup code without its own try.
                log.debug(e.getMessage(), e);
            }
        }
    }

    public String toString() {
        // Shows the payload's class name, never its content.
        return "DocumentData[" + (binary ? "binary" : "xml") + ", " + (data == null ? "no data" : data.getClass().getName()) + "]";
    }
}
