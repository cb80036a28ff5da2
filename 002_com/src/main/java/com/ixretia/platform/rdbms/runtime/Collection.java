/*
 * Declares the runtime contract for collections: creating, updating and removing them, testing
 * whether a named child exists, looking them up by id or path, and listing child names, metas or
 * children with or without paging. Most operations take a SecurityContext, and the path lookups
 * getCollectionByPath and getCollectionsByPath also take an ignoreReadCheck flag. No method here
 * has a body, so all behaviour comes from the implementing class.
 */
package com.ixretia.platform.rdbms.runtime;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;

import java.util.Iterator;

public interface Collection {


    /**
     * Creation names the parent by parentPath and the new child by name, while update and removal
     * address the collection by its own path.
     */
    public CollectionInfo createCollection(String name, Meta meta, String parentPath,
                                           SecurityContext securityContext) throws RepositoryException;
    public void updateCollection(String path, Meta meta, String collectionName,
                                 SecurityContext securityContext) throws RepositoryException;

    public void removeCollection(String path, SecurityContext securityContext) throws RepositoryException;
    /**
     * containsCollection and containsCollectionByPath take no SecurityContext parameter.
     */
    public boolean containsCollection(long collectionId, String collectionName) throws RepositoryException;
    public boolean containsCollectionByPath(String path, String collectionName) throws RepositoryException;


    public CollectionInfo getCollectionByPath(String path, SecurityContext securityContex, boolean ignoreReadCheck) throws RepositoryException;
    public CollectionInfo getCollection(long parentCollectionId, String name, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionNames(long parentColId, SecurityContext securityContext) throws RepositoryException;
    /**
     * The boxed Boolean deleted accepts null as well as true and false; what each value selects is
     * left to the implementation.
     */
    public Iterator getCollectionNames(long parentColId, Boolean deleted, SecurityContext securityContext) throws RepositoryException;
    /**
     * The Paging overloads of getCollectionNames and getCollectionMetas return a Result, whereas
     * the Paging overloads of getCollectionChildren return an Iterator.
     */
    public Result getCollectionNames(long parentColId, Boolean deleted, Paging paging, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionMetas(long parentId, SecurityContext securityContext) throws RepositoryException;
    public Result getCollectionMetas(long parentId, Boolean deleted, Paging paging, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionChildren(String path, Paging paging, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionChildren(String path, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionChildren(long collectionId, Paging paging, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionChildren(long collectionId, SecurityContext securityContext) throws RepositoryException;
    public Iterator getCollectionsByPath(String path, SecurityContext securityContext, boolean ignoreReadCheck) throws RepositoryException;

    /**
     * getCollectionPath and getCollectionIdByPath convert between id and path without a
     * SecurityContext.
     */
    public String getCollectionPath(long collectionId) throws RepositoryException;

    public long getCollectionIdByPath(String collectionPath) throws RepositoryException;

    /**
     * Same signature as the first method of FullTextSearch, though Collection does not extend that
     * interface; a class implementing both satisfies both with one method.
     */
    public Path[] fulltextSearch(long collectionId, String query, SecurityContext securityContext) throws RepositoryException;
}
