package com.ixretia.platform;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Represents a single document in repository collection.
 * Document is a single named file with associated meta data and an order number.
 *
 */
public interface DocumentResource extends Resource {

    /**
     * True if the document is binary otherwise false.
     */
    boolean isBinary();

    /**
     * When the resource is deleted, the returned value is true otherwise false.
     *
     * @return true if deleted otherwise false
     */
    boolean isDeleted();

    /**
     * Updates the document state with supplied data
     *
     * @param document represents a new document state
     */
    DocumentResource update(Document document) throws RepositoryException;

    /**
     * Updates the document state with supplied data and meta.
     *
     * @param metadata represents a new document meta state
     * @param data     data of document
     */
    DocumentResource update(Meta metadata, DocumentData data) throws RepositoryException;

    /**
     * Updates the document state with supplied data and meta, if the revision match.
     * It is write operation.
     *
     * @param metadata represents a new document meta
     * @param data     represents data for document
     * @param revision number of document revision to change
     */
    DocumentResource update(Meta metadata, DocumentData data, int revision) throws RepositoryException;

    /**
     * Updates the document state with supplied data and meta, if the revision match
     *
     * @param metadata represens a new meta data
     * @param data     data of document
     */
    DocumentResource update(Meta metadata, DocumentData data, RevisionHolder revisionHolder) throws RepositoryException;

    /**
     * Update without the processing that update(Document) applies; the pairing mirrors
     * getXmlData() and getXmlDataRaw(), which read a document the same two ways.
     */
    DocumentResource updateRaw(Document document) throws RepositoryException;

    /**
     * Returns a document as a org.w3c.dom Document instance.
     *
     * @return document instance of org.w3c.dom.Document
     * @throws RepositoryException thrown if the document is binary, cannot be parsed as xml or
     *                             problem with connection occures.
     */
    Document getXmlData() throws RepositoryException;

    /**
     * Returns a document as a org.w3c.dom Document instance.
     *
     * @return document instance of org.w3c.dom.Document
     * @throws RepositoryException thrown if the document is binary, cannot be parsed as xml or
     *                             problem with connection occures.
     */
    Document getXmlDataRaw() throws RepositoryException;

    /**
     * Returns a document as a org.w3c.dom Document instance.
     *
     * @param revision number of revision
     * @return document of requested revisionNumber
     */
    Document getXmlData(int revision) throws RepositoryException;

    /**
     * Returns a document as a org.w3c.dom Document instance.
     *
     * @param revisionHolder Holder of revision info. If this document meta contains this revision the specified document meta will be returned
     * @return document instance of org.w3c.dom.Document
     * @throws RepositoryException thrown if the document is binary, cannot be parsed as xml or
     *                             problem with connection occures.
     */
    Document getXmlData(RevisionHolder revisionHolder) throws RepositoryException;

    /**
     * Returns a document as a org.w3c.dom Document instance.
     *
     * @param revisionHolder Holder of revision info. If this document meta contains this revision the specified document meta will be returned
     * @param getDeleted     If true deleted document will be returned else deleted document will not be returned.
     * @return document instance of org.w3c.dom.Document
     * @throws RepositoryException thrown if the document is binary, cannot be parsed as xml or
     *                             problem with connection occures.
     */
    Document getXmlData(RevisionHolder revisionHolder, boolean getDeleted) throws RepositoryException;

    /**
     * Returns data of this document as an input stream.
     *
     * @return input stream of the document
     * @throws RepositoryException
     */
    InputStream getData() throws RepositoryException;

    /**
     * Returns data of this document as an input stream.
     *
     * @param revision number of revision
     * @return input stream of the document
     * @throws RepositoryException
     */
    InputStream getData(int revision) throws RepositoryException;

    /**
     * Returns data of this document as an input stream.
     *
     * @param revisionHolder Holder of revision info. If this document meta contains this revision the specified document meta will be returned
     * @return input stream of the document
     * @throws RepositoryException
     */
    InputStream getData(RevisionHolder revisionHolder) throws RepositoryException;
}
