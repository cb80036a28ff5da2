package com.ixretia.platform;

import com.ixretia.platform.extensions.UidGenerator;
import com.ixretia.platform.handlers.EventHandler;
import com.ixretia.platform.handlers.HandlerChain;
import com.ixretia.platform.rdbms.runtime.query.Paging;

import java.util.Iterator;

import org.w3c.dom.Document;

/**
 * Represents a single repository collection.
 * Each collection can contain a collection of documents and subcollections.
 *
 */
public interface Collection extends Resource {

    /**
     * Represents the root of hierarchy.
     */
    public static final String ROOT = "/";

    /**
     * Represents the name of sub collection for revisions
     */
    public static final String REVISIONS = "revisions";

    /**
     * Represents a standard name of meta documents sub collection.
     */
    public static final String META = "meta";

    /**
     * Represents name of sub collection for relations
     */
    public static final String RELATIONS = "relations";

    /**
     * Adds document to this collection.
     *
     * @param name     This determines the name under which the document is added to this collection.
     * @param document Document instance
     */
    DocumentResource addDocument(String name, Document document) throws RepositoryException;


    /**
     * Adds document to this collection.
     *
     * @param name Document's name
     * @param data Document data
     */
    DocumentResource addDocument(String name, DocumentData data) throws RepositoryException;

    /**
     * Adds document to this collection.
     *
     * @param name     Document's name
     * @param metadata Document's meta information
     * @param data     Document data
     */
    DocumentResource addDocument(String name, Meta metadata, DocumentData data) throws RepositoryException;


    /**
     * Returns existing document based on its name.
     *
     * @param name Name of the requested document
     */
    DocumentResource getDocument(String name) throws RepositoryException;

    /**
     * Removes document with given name.
     *
     * @param name Name of the document to remove.
     */
    void removeDocument(String name) throws RepositoryException;

    /**
     * Deletes document  with given name.
     *
     * @param name Name of the document to delete.
     */
    void deleteDocument(String name) throws RepositoryException;


    /**
     * Deletes document  with given name.
     *
     * @param name     Name of the document to delete.
     * @param revision Only this revision will be deleted.
     */
    void deleteDocument(String name, int revision) throws RepositoryException;

    /**
     * Deletes document    with given name.
     *
     * @param name           Name of the document to delete.
     * @param revisionHolder Holder of revision info. Only this revision specified in holder will be deleted
     */
    void deleteDocument(String name, RevisionHolder revisionHolder) throws RepositoryException;

    /**
     * Determines whether there are incoming relationships to the document
     *
     * @param name Name of document
     */
    boolean hasIncomingRelationships(String name) throws RepositoryException;

    /**
     * Deletes document  with given name and its revisions.
     *
     * @param name Name of the document to delete.
     */
    void purgeDocument(String name) throws RepositoryException;

    /**
     * Deletes document  with given name and its revisions.
     *
     * @param name     Name of the document to delete.
     * @param revision Only this revision will be deleted.
     */
    void purgeDocument(String name, int revision) throws RepositoryException;

    /**
     * Deletes document    with given name and its revisions.
     *
     * @param name           Name of the document to delete.
     * @param revisionHolder Holder of revision info. Only this one revision will be deleted
     */
    void purgeDocument(String name, RevisionHolder revisionHolder) throws RepositoryException;

    /**
     * Deletes all previous document's revisions (document content and meta).
     *
     * @param name Name of the document.
     */
    void purgeHistory(String name) throws RepositoryException;

    /**
     * Deletes all previous document's revisions of content (document content and meta).
     *
     * @param name           Name of the document.
     * @param fromRevision   The lowest revision number to be purged.
     * @param throughRevison The highest revision number to be purged.
     * @param keep           Number of revisions to be kept.
     */
    void purgeHistory(String name, int fromRevision, int throughRevison, int keep) throws RepositoryException;

    /**
     * Restores deleted document.
     *
     * @param name Document's name.
     */
    void undeleteDocument(String name) throws RepositoryException;

    /**
     * Adds a sub collection to this one.
     *
     * @param name Under this name will be the requested collection added.
     */
    Collection addCollection(String name) throws RepositoryException;

    /**
     * Adds a sub collection to this one.
     *
     * @param name Under this name will be the requested collection added.
     * @param meta specifies collection meta
     */
    Collection addCollection(String name, Meta meta) throws RepositoryException;

    /**
     * Returns a collection of given name.
     *
     * @param name Name of the requested collection.
     */
    Collection getCollection(String name) throws RepositoryException;


    /**
     * Removes a collection with given name.
     *
     * @param name Name of the collection to remove.
     */
    void removeCollection(String name) throws RepositoryException;

    /**
     * Removes a collection with given name and its revisions.
     *
     * @param name Name of the collection to remove.
     */
    void purgeCollection(String name) throws RepositoryException;

    /**
     * Iterates over all document names in this collection.
     */
    Iterator documentNames() throws RepositoryException;

    /**
     * Iterates over all artifact types in this collection.
     * <p/>
     * Note: not include artifact types of deleted documents.
     */
    Iterator documentArtifactTypes() throws RepositoryException;

    /**
     * Iterates over all deleted document names in this collection.
     */
    Iterator deletedDocumentNames() throws RepositoryException;


    /**
     * Iterates over metas of all children in this collection.
     */
    Iterator childrenMetas() throws RepositoryException;

    /**
     * Iterates over metas of all children in this collection.
     *
     * @param ignoreDeleted If set to true or to null, no deleted child will be returned.
     *                      If ignoreDeleted is set to false, deleted and not deleted childs will be returned.
     */
    Iterator childrenMetas(Boolean ignoreDeleted, Paging paging) throws RepositoryException;

    /**
     * Iterates over all children in this collection.
     */
    Iterator childrens() throws RepositoryException;

    /**
     * Iterates over all collection names in this collection.
     */
    Iterator collectionNames() throws RepositoryException;

    /**
     * Iterates over all collection names in this collection.
     *
     * @param ignoreDeleted If set to true or to null, no deleted child will be returned.
     *                      If ignoreDeleted is set to false, deleted and not deleted childs will be returned.
     */
    Iterator collectionNames(Boolean ignoreDeleted, Paging paging) throws RepositoryException;

    /**
     * Determines if this collection contains the sub collection.
     *
     * @param name Name of the requested collection.
     */
    boolean containsCollection(String name) throws RepositoryException;

    /**
     * Determines if this collection contains the requested document.
     *
     * @param name Name of the requested document.
     */
    boolean containsDocument(String name) throws RepositoryException;

    /**
     * Creates a new unique identifier generator for this collection.
     */
    public UidGenerator getUidGenerator() throws RepositoryException;

    /**
     * Sets the identifier generator. The initial value and the block size must be specified.
     *
     * @param first     first generator number
     * @param blockSize number of generator value blocks
     */
    public void setUidGenerator(long first, int blockSize) throws RepositoryException;

    /**
     * Adds the event handler to the registered handler of this collection. Nothing happens, if already present.
     *
     * @param eventHandler Event handler to add.
     */
    public void addHandler(EventHandler eventHandler) throws RepositoryException;

    /**
     * Adds the event handler to the registered handler of this collection, to the given position.
     * Nothing happens, if already present.
     *
     * @param eventHandler Event handler to add.
     * @param position     Position of the registered handler in hanler chain.
     */
    public void addHandler(EventHandler eventHandler, int position) throws RepositoryException;

    /**
     * Returns the handler chain with registred handlers.
     */
    public HandlerChain getRegisteredHandlers();


    /**
     * Removes the event handler from the handlers.
     *
     * @param eventHandler Event handler to remove.
     */
    public void removeHandler(EventHandler eventHandler);

    /**
     * Removes all registered event handlers.
     */
    public void removeAllHandlers();


    /**
     * Returns paths of resources containing requested fullTextSearch filter
     *
     * @param fullTextSearchFilter filter used for full text search
     * @return paths of resources containing requested fullTextSearch filter
     */
    String[] fullTextSearch(String fullTextSearchFilter) throws RepositoryException;


    /**
     * interface for obtaining key informations of child
     */
    interface Child {
        /**
         * Path of the child inside the repository; callers use it to tell children apart.
         */
        String getPath();

        /**
         * True for a child marked deleted. Deleted children are still listed by iterators that
         * take ignoreDeleted set to false, so callers must check this flag themselves.
         */
        boolean isDeleted();

        /**
         * Revision number of the child as the repository reports it. Together with the path it
         * tells which stored state of the child was returned.
         */
        int getRevisionNumber();
    }
}
