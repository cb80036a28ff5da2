/*
 * Presents a stored resource as an XML document by converting between DOM trees and the byte
 * stream kept by ResourceImpl. Reading parses the current data stream into a DOM, and writing
 * serializes a DOM back into a stream before storing it. setDocument stores through setDataStream
 * and replaceDocument through replaceDataStream.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.DocumentType;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.platform.xmldb.XMLResource;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

public class XMLResourceImpl extends ResourceImpl implements XMLResource {
    private static final Log log = LogFactory.getLog(XMLResourceImpl.class.getName());

    /**
     * The superclass always gets a null stream. The given stream is stored only when streamFetched
     * is true and is otherwise ignored.
     */
    public XMLResourceImpl(long id, String resourceName, long collectionId, InputStream inputStream, DbSession dbSession, boolean streamFetched, SecurityContext secCtx, Meta meta) {
        super(id, resourceName, collectionId, null, dbSession, secCtx, meta);

        if (streamFetched) {
            setDataStream(inputStream);
        }
    }

    public void setId(long id) {
        super.setId(id);
    }

    /**
     * Returns null when there is no data stream. Otherwise it parses the stream fully, then closes
     * it. A failure while closing becomes an INTERNAL_SERVER_ERROR even though parsing succeeded.
     */
    public Document getDocument() throws RepositoryException {
        final InputStream is = getDocumentAsStream();
        if (is == null)
            return null;

        final Document result = XMLUtils.streamToDom(is);
        try {
            is.close();
        } catch (IOException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        return result;
    }

    public InputStream getDocumentAsStream() throws RepositoryException {
        return getDataStream();
    }

    public void setDocument(Document document) throws RepositoryException{
        this.setDataStream(XMLUtils.domToStream(document));
    }

    /**
     * Serializes the DOM and hands it to the stream overload below, so both variants replace the
     * data the same way.
     */
    public void replaceDocument(Document document) throws RepositoryException{
        this.replaceDocument(XMLUtils.domToStream(document));
    }

    public void replaceDocument(InputStream is) throws RepositoryException {
        replaceDataStream(is);
    }

    public DocumentType getType() {
        return DocumentType.XML;
    }
}
