package com.ixretia.platform.xmldb;

import com.ixretia.platform.RepositoryException;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * A resource whose content is an XML DOM document, readable as a Document or as a stream.
 */
public interface XMLResource extends Resource {

    /**
     * Returns document implementation.
     * @return Returns document.
     */
    Document getDocument() throws RepositoryException;

    /**
     * Returns XML document content as stream.
     */
    InputStream getDocumentAsStream() throws RepositoryException;

    /**
     * Sets the document of this resource.
     */
    void setDocument(Document doc) throws RepositoryException;

    /**
     * Set XMLResource of resource.
     */
    void replaceDocument(Document doc) throws RepositoryException;

    /**
     * Set XMLResource of resource.
     * @param is InputStream
     */
    void replaceDocument(InputStream is) throws RepositoryException;

}
