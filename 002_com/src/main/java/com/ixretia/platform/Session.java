package com.ixretia.platform;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.RepositorySecurity;
import com.ixretia.platform.security.User;
import com.ixretia.platform.xmldb.DbSession;

import org.w3c.dom.Document;

/**
 * Interface representing session to the specific Ixretia Platform repository.
 * All access to a particular system can be obtained from this interface.
 * It also secures access to resources based on security session.
 */
public interface Session {

    /**
     * Returns the underlying session for the database.
     *
     * @return the underlying session.
     */
    public DbSession getDbSession();


    /**
     * Retrieves the repository session property identified by its name. Returns a <b>transient</b>
     * property of the session (persistence is not guaranteed), if a property with that name exists, its value
     * is returned; otherwise, <code>null</code> is returned.
     *
     * @param name the name of the property to retrieve.
     * @return the requested property, or <code>null</code> if no such property exists.
     * @throws IllegalArgumentException if the specified name parameter is <code>null</code> or empty String.
     */
    public Object getProperty(String name);


    /**
     * Sets value of the repository session property. If a property with such a name and type exists,
     * its value is adjusted; otherwise, a new property is added to the session.
     *
     * @param name     the name of the property to be added or updated.
     * @param property the value of the property.
     * @throws IllegalArgumentException if the specified name parameter is <code>null</code> or empty String.
     * @throws IllegalArgumentException if the specified property parameter is <code>null</code>.
     */
    public void setProperty(String name, Object property);


    /**
     * Removes a repository property. Returns the property associated with the
     * property name, if such a property exists; otherwise, <code>null</code> is returned.
     *
     * @param name the name of the property to remove.
     * @return the removed property, or <code>null</code> if no such property exists.
     * @throws IllegalArgumentException if the specified name parameter is <code>null</code> or empty String.
     */
    public Object removeProperty(String name);


    /**
     * Returns the root of the repository hierarchy.
     *
     * @return instance of <code>Collection</code> representing the root of the hierarchy.
     * @throws RepositoryException in case of repository failure (e.g. <code>RepositoryIOException</code>).
     */
    public Collection getRootCollection() throws RepositoryException;


    /**
     * Returns resource for <code>path</code>.
     * This can be either an instance ({@link Collection}) or a ({@link DocumentResource}).
     * However, if <code>path</code> represents (sub)collection, different than the root collection
     * and parameter <code>create</code> is set to <code>true</code>, then a new collection is created
     * recursively. It is created
     * if it  is not created yet. This is again done recursively for each of its parents.
     * If security is turned off, then no exception will occur during creating the collections.
     * Creating a collection always automatically modifies the resource of the response.
     * After creating of the collection the behavior is the same as when <code>create = false</code>.
     *
     * @param path   the path of the resource.
     * @param create if set to true, then collection (if <code>path</code> represents its path)
     *               is created (collection means resource associated with the path).
     * @return an instance of {@link Resource}.
     * @throws RepositoryException
     */
    public Resource getResource(String path, boolean create) throws RepositoryException;


    /**
     * Using this method the user can retrieve the name which is the
     * root of the path hierarchy in the current repository. The name is in fact the name to be treated in the
     * requests as <code>path</code> parameter.
     *
     * @return a String specifying the root of the hierarchy.
     */
    public String getRootName();


    /**
     * Returns an instance of a {@link DocumentResource} for <code>path</code>, otherwise returns
     * <code>null</code> if no resource at <code>path</code> exists. When
     * necessary, requests resource to be created if it does not exist there yet.
     * If method should check if docuent exists, and it should be automatically
     * created when it does not exist, then method {@link #getDocument(String, boolean)} should be used.

     *
     * @param path the path of the created resource.
     * @return an instance of {@link DocumentResource}
     * @throws RepositoryException in case of an unrecoverable troubles
     *                             with the storage backend.
     */

    public DocumentResource getDocument(String path) throws RepositoryException;

    /**
     * Returns an instance of a {@link DocumentResource} for <code>path</code> in if it is created.
     * If such an entry already exists at <code>path</code> (either {@link DocumentResource},
     * or {@link Collection}), either the behaviour can depend on <code>overwrite</code> parameter. If set to <code>true</code>,
     * {@link DocumentResource} does not exist yet at <code>path</code>, or if <code>overwrite</code> is
     * set to <code>true</code>, then a new document with metadata from <code>meta</code> (empty content) is created.
     * If a collection already exists at path, or <code>overwrite</code> is set to
     * <code>false</code>, an appropriate exception will be thrown.
     * <p/>
     * If <code>path</code> represents a deeper hierarchy, not existing collections
     * are automatically created.
     * <p/>
     * If security is turned off, then no exception will occur during creating the collections.
     * Creating a collection always automatically modifies the resource of the response.
     *
     * @param path the path of the created resource.
     * @param overwrite overwrites resource (creating revisions), if set to <code>true</code>
     *                  and resource under path exists.
     *                  If parameter is set to <code>false</code>, and resource already exists,
     *                  then an appropriate exception is thrown
     * @return an instance of {@link DocumentResource}
     * @throws RepositoryException in case of an unrecoverable troubles
     *                             with the storage backend.
     */
    public DocumentResource getDocument(String path, boolean overwrite) throws RepositoryException;

    /**
     * Returns an instance of a {@link DocumentResource} for <code>path</code> in if it is created.
     * If such an entry already exists at <code>path</code> (either {@link DocumentResource},
     * or {@link Collection}), either the behaviour can depend on <code>overwrite</code> parameter. If set to <code>true</code>,
     * {@link DocumentResource} does not exist yet at <code>path</code>, or if <code>overwrite</code> is
     * set to <code>true</code>, then a new document with metadata from <code>meta</code> (empty content) is created.
     * If a collection already exists at path, or <code>overwrite</code> is set to
     * <code>false</code>, an appropriate exception will be thrown.
     * <p/>
     * If <code>path</code> represents a deeper hierarchy, not existing collections
     * are automatically created.
     * <p/>
     * If security is turned off, then no exception will occur during creating the collections.
     * Creating a collection always automatically modifies the resource of the response.
     *
     * @param path the path of the created resource.
     * @param overwrite overwrites resource (creating revisions), if set to <code>true</code>
     *                  and resource under path exists.
     *                  If parameter is set to <code>false</code>, and resource already exists,
     *                  then an appropriate exception is thrown
     * @param checkPermissions check user permissions (for security)
     * @return an instance of {@link DocumentResource}
     * @throws RepositoryException in case of an unrecoverable troubles
     *                             with the storage backend.
     */
    public DocumentResource getDocument(String path, boolean overwrite, boolean checkPermissions) throws RepositoryException;


    /**
     * If <code>path</code> points to an existing {@link DocumentResource}, then that document
     * is returned.
     *
     *     For cases, when <code>meta</code> points to <code>path</code> that leads to a {@link Collection} which
     * does not exist under <code>path</code> document is created. However, if <code>path</code> represents a deeper
     * hierarchy, not existing collections are not automatically created - the operation fails.
     * If document should be created even for longer hierarchy, use method {@link #getDocument(String)}
     * <p/>
     * @param meta An instance of {@link Meta} storing document meta data, including path to the document.
     * @return an instance of {@link DocumentResource}
     * @throws RepositoryException in case of an unrecoverable troubles
     *                             with the storage backend.
     */
    public DocumentResource getDocument(Meta meta) throws RepositoryException;

    /**
     * Returns an instance of {@link Collection} for <code>path</code>, if a {@link Collection} exists
     * at <code>path</code>, otherwise returns <code>null</code>. This method
     * never creates the collection.
     *
     * @param path path of the required collection.
     * @return instance of {@link Collection} if such collection exists; <code>null</code> otherwise.
     * @throws RepositoryException in case of an unrecoverable troubles
     *                             with the storage backend. Note that {@link RepositoryException}'s sibling
     *                             {@link SecurityException} may also be thrown in the case when security
     *                             restrictions do not allow the user to access the collection.
     */
    public Collection getCollection(String path) throws RepositoryException;


    /**
     * Returns an instance of {@link Collection} for <code>path</code>.
     * If parameter <code>create</code> is set to <code>true</code>, then
     * the {@link Collection} is created automatically.
     * Also, any non existent parent collections in <code>path</code> are
     * automatically created.
     * To create only one collection, execute first {@link #containsCollection}
     * to check, if collection exists in the path, and <code>null</code> is returned.
     * Then, use the Meta object of the parent collection,
     * rename it to the new one, and use
     * {@link com.ixretia.platform.Meta.Builder#computeDependencies} to  modify the
     * "notEmpty" property. Then, execute {@link Collection#update(com.ixretia.platform.Meta)}.
     * <p/>
     * This rather complicated procedure should be used to prevent errors,
     * that could result in unwanted collection creation, e.g. resulting from living
     * link that point to non-existing collenctions (e.g. "/TDAS/Reports/Sales/Jan").
     *
     * @param path   path of the required collection.
     * @param create if set to <code>true</code> and a collection does not exist under <code>path</code>,
     *               then it is created automatically.
     * @return instance of {@link Collection}.
     * @throws RepositoryException in case of an unrecoverable troubles with the storage backend.
     *                             Note that {@link RepositoryException}'s sibling {@link SecurityException} may also be thrown
     *                             in the case when user has no permission to write on a resource.
     */
    public Collection getCollection(String path, boolean create) throws RepositoryException;


    /**
     * Checks if a {@link Collection} exists for <code>path</code>.
     * To check if any resource (either document or collection) exists for <code>path</code>,
     * call the method {@link #getResource(String, boolean)}
     *
     * @param path the path for which we need to know if a {@link Collection} exists for it.
     * @return <code>true</code> if the {@link Collection} exists for <code>path</code>, otherwise <code>false</code>.
     */
    public boolean containsCollection(String path) throws RepositoryException;

    /**
     * Checks if a {@link DocumentResource} exists for <code>path</code>.
     * To check if any resource (either document or collection) exists for <code>path</code>,
     * call the method {@link #getResource(String, boolean)}
     *
     * @param path the path for which we need to know if a {@link DocumentResource} exists for it.
     * @return <code>true</code> if the {@link DocumentResource} exists for <code>path</code>, otherwise <code>false</code>.
     */
    public boolean containsDocument(String path) throws RepositoryException;


    /**
     * Returns an instance of {@link com.ixretia.platform.security.User}
     * whose credentials were used while creating this session instance.
     *
     * @return an instance of {@link com.ixretia.platform.security.User}.
     * @throws RepositoryException
     */
    public User getUser() throws RepositoryException;

    /**
     * Returns an instance of {@link com.hp.ixretia.security.auth.SecurityContext}
     * whose credentials were used while creating the current session instance.
     *
     * @return instance of {@link com.hp.ixretia.security.auth.SecurityContext}.
     * @throws RepositoryException
     */
    public SecurityContext getSecurityContext() throws RepositoryException;

    /**
     * Returns an object of class {@link com.ixretia.platform.security.RepositorySecurity}
     * which holds information specifying security restrictions for the present session.
     *
     * @return an instance of <code>com.ixretia.platform.security.RepositorySecurity</code>.
     * @throws RepositoryException
     */
    public RepositorySecurity getSecurity() throws RepositoryException;


    /**
     * Creates a relation of the specified type from the source resource to
     * the target resource.
     *
     * @param sourcePath source resource.
     * @param targetPath target resource.
     * @param type       string specifying the relationship type.
     * @param setAcl     when <code>true</code>,
     *                   this method automatically copies ACL of the source object, e.g.
     * <pre>
     * &lt;ace>
     *    &lt;who>
     *       &lt;texp:psrn>psrn:person:...&lt;/texp:psrn>
     *    &lt;/who>
     *    &lt;what>TDAS:OWNER&lt;/what>
     * &lt;/ace>
     * </pre>
     *                   to the target resource. Note that for workspaces this is a must. If the ACL of the target
     *                   resources cannot be modified, the specified relation will not be added.
     * @return instance of {@link Relation}.
     * @throws RepositoryException in case when user does not have permission to create relation on a resource.
     */
    public Relation createRelation(String sourcePath, String targetPath, String type,
                                   boolean setAcl)
            throws RepositoryException;

    /**
     * Removes a relation of the given type from the source resource to a target resource.
     *
     * @param sourcePath source resource.
     * @param targetPath target resource.
     * @param type       string specifying the relationship type.
     * @param removeAcl  notifies the repository whether to remove all ACL entries for the specified type
     *                   or just for the specified user
     * @throws RepositoryException
     */
    public void removeRelation(String sourcePath, String targetPath, String type,
                               boolean removeAcl)
            throws RepositoryException;


    /**
     * Performs full-text search on resources in the current repository.
     *
     * @param query String representing the query to be executed. Please refer to JNDI MBean
     *              <code>jndi.service:name=active.repository.service,service=SearchService</code>,
     *              attribute <code>Syntax</code>.
     * @return Array of {@link Path} instances representing the result set.
     * @throws RepositoryException general error during search execution.
     */
    public Path[] fullTextSearch(String query) throws RepositoryException;

    /**
     * Closes the current session by closing underlying DB session.
     */
    public void close();


    /**
     * Checks if user, represented by the parameter <code>user</code>, has a particular permission on
     * the resource associated with the specified path.
     * Several parameters are checked, including whether a user is logged in, path points to a valid resource
     * and ACL has sufficient information to decide whether permission can be granted.
     * The inherited permission resolving and inheritance control are checked as well.
     *
     * @param path               String representing path to resource.
     * @param user               User object whose permissions are to be checked.
     * @param requestedPermission    String specifying requested permission.
     * @return <code>true</code> if user has requested permission on resource, otherwise <code>false</code>.
     * @throws RepositoryException
     */
    public boolean checkPermission(String path, User user, Permission requestedPermission)
            throws RepositoryException;


     /**
     * Checks if user, represented by the parameter <code>securityContext</code>,
     * has a particular permission on
     * the resource associated with the specified path.
     * Several parameters are checked, including whether a user is logged in, path points to a valid resource
     * and ACL has sufficient information to decide whether permission can be granted.
     * The inherited permission resolving and inheritance control are checked as well.
     *
     *
     * @param path               String representing path to resource.
     * @param securityContext User identification, based on the required user permissions should be checked
     * @param requestedPermission    String specifying requested permission.
     * @return <code>true</code> if user has requested permission on resource, otherwise <code>false</code>.
     * @throws RepositoryException
     */
    public boolean checkPermission(String path,
                                          SecurityContext securityContext,
                                          Permission requestedPermission)
            throws RepositoryException;


    /**
     * The document returned here can contain Revision elements; see getLastDataRevision in
     * Revision.
     */
    public Document getMetaAsDom(String path) throws RepositoryException;

    /**
     * revision uses the numbering that Revision defines: LAST_REVISION (0) for the latest
     * revision, otherwise 1 and upward.
     */
    public Document getMetaAsDom(String path, int revision) throws RepositoryException;





    /**
     * Returns an object of class {@link Meta} containing the attached
     * application or platform meta data of the resource, for a certain
     * revision of the resource.
     *
     * @param path to the resource
     * @param revision an integer specifying the revision of the resource.
     *                 Set this parameter to <code>{@link Revision#LAST_REVISION}</code>
     *                 to retrieve meta data from the last revision, or
     *                 to <code>n</code> where <code>1 <= n <= {@link Resource#getAllRevisions} </code>
     *                 to retrieve meta data from revision <code>n</code>.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMeta(String path, int revision) throws RepositoryException;


    /**
     * Returns an object of class {@link Meta} containing the attached
     * application or platform meta data of the resource, for a certain
     * revision of the resource.
     *
     * @param path to the resource
     * @param revision revisionHolder specifying the revision of the resource.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMeta(String path, RevisionHolder revision) throws RepositoryException;


    /**
     * Returns an object of class {@link Meta} containing the attached
     * persistent (not VEX) application or platform meta data of the resource, for a certain
     *
     * @param path to the resource
     * @param revision an integer specifying the revision of the resource.
     *                 Set this parameter to <code>{@link Revision#LAST_REVISION}</code>
     *                 to retrieve meta data from the last revision, or
     *                 to <code>n</code> where <code>1 <= n <= {@link Resource#getAllRevisions} </code>
     *                 to retrieve meta data from revision <code>n</code>.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMetaOnly(String path, int revision) throws RepositoryException;



    /**
     * Returns an object of class {@link Meta} containing the attached
     * persistent (not VEX) application or platform meta data of the resource, for a certain
     *
     * @param path to the resource
     * @param revisionHolder revisionHolder specifying revision.
     * @return Instance of {@link Meta}
     * @throws RepositoryException
     */
    public Meta getMetaOnly(String path, RevisionHolder revisionHolder) throws RepositoryException;


    /**
     * Checks if this session is valid, i.e. it can access the underling repository.
     *
     * @throws RepositoryException
     */
    public boolean isValid() throws RepositoryException;
}
