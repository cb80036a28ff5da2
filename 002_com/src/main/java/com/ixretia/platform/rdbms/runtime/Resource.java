/*
 * Declares the runtime contract for documents stored in collections: create, update, delete, read
 * and move a resource's head, with Rev variants addressing numbered revisions, plus existence
 * checks, listings, history and path lookups. Updates take a RevisionOperation, one of three
 * shared constants, that says how the revision number is treated. Most calls take a
 * SecurityContext, while several id and name lookups take none and declare no checked exception.
 */
package com.ixretia.platform.rdbms.runtime;

import com.hp.ixretia.lang.Triplet;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public interface Resource {

    /**
     * Interface fields are implicitly public static final, and the constructor is private, so no
     * other RevisionOperation can be made outside this interface and callers can compare these
     * three with ==.
     */
    final RevisionOperation RO_INCREASE_REVISION_NUMBER = new RevisionOperation("increaseRevisionNumber");
    final RevisionOperation RO_LEAVE_REVISION_NUMBER = new RevisionOperation("leaveRevisionNumber");
    final RevisionOperation RO_IGNORE_REVISION_NUMBER = new RevisionOperation("ignoreRevisionNumber");

    class RevisionOperation {
        /**
         * Set once by the constructor and read by toString.
         */
        String name;

        private RevisionOperation(String name) {
            this.name = name;
        }


        @Override
        public String toString() {
            // For RO_LEAVE_REVISION_NUMBER this gives "RevisionOperation(leaveRevisionNumber),"
            // followed by Object's class-name-at-hash text, so the output differs between
            // instances.
            return "RevisionOperation(" + name + ")," + super.toString();
        }
    }

    long createResource(long ownerCollectionId, String name, Meta meta, InputStream inputStream,
                        SecurityContext securityContext) throws RepositoryException;

    /**
     * Same inputs as createResource, but returns a DocumentResourceInfo instead of only the new
     * id.
     */
    DocumentResourceInfo createResourceEx(long ownerCollectionId, String name, Meta meta, InputStream inputStream,
                                 SecurityContext securityContext) throws RepositoryException;
    
    /**
     * updateResource addresses the head by resourceId, updateResourceRev a revision by
     * revResourceId and revisionNumber.
     */
    long updateResource(long resourceId, String name, Meta meta, InputStream inputStream, RevisionOperation ro, SecurityContext securityContext) throws RepositoryException;
    long updateResourceRev(long revResourceId, String name, int revisionNumber, Meta meta, InputStream inputStream, RevisionOperation ro, SecurityContext securityContext) throws RepositoryException;
    
    /**
     * The MetaOnly variants take no InputStream, so no data is passed in.
     */
    long updateMetaOnly(long resourceId, String name, Meta meta, RevisionOperation ro, SecurityContext securityContext) throws RepositoryException;
    long updateMetaOnlyRev(long revResourceId, String name, Meta meta, RevisionOperation ro, SecurityContext securityContext) throws RepositoryException;

    void deleteResource(long resourceId, String name, SecurityContext securityContext) throws RepositoryException;

    DocumentResourceInfo getResource(long resourceId, String name, boolean includeMeta, boolean includeData, SecurityContext securityContext) throws RepositoryException;

    DocumentResourceInfo getResourceMetaOnly(long resourceId, String name, SecurityContext securityContext) throws RepositoryException;

    void moveResourceData(long resourceId, int revisionNumber, SecurityContext securityContext, boolean cutData) throws RepositoryException;

    DocumentResourceInfo getResourceByPath(String resourcePath, boolean includeMeta, boolean includeData, SecurityContext securityContext) throws RepositoryException;

    DocumentResourceInfo getResourceMetaOnlyByPath(String resourcePath, SecurityContext securityContext) throws RepositoryException;

    /**
     * Among the path lookups, only the Rev ones take ignoreReadCheck.
     */
    DocumentResourceInfo getResourceRevMetaOnlyByPath(String resourcePath, int revisionNumber, SecurityContext securityContext, boolean ignoreReadCheck) throws RepositoryException;


    Triplet<Long,String,String> lookupPersonByLoginName(String loginName) throws RepositoryException;


    boolean exists(long resourceId, String name) throws RepositoryException;
    boolean exists(long resourceId, String name, SecurityContext securityContext) throws RepositoryException;
    /**
     * getResourceId, getResourceIdByPath and getResourceName declare no RepositoryException, so
     * implementations cannot throw that checked exception from them and must signal failure some
     * other way.
     */
    long getResourceId(long collectionId, String resourceName);
    public long getResourceIdByPath(String resourcePath);
    public boolean containsResourceByPath(String parenPathWithWildcard, String resourceName) throws RepositoryException;

    String getResourceName(long resourceId);
                  
    public DocumentResourceInfo createResourceRev(long resourceId, String uuid, String name, long defaultRootRootRevision, Meta meta, SecurityContext securityContext) throws RepositoryException;
    /**
     * This overload takes the owner collection id and an InputStream, where the one above takes a
     * resource id and uuid and no data.
     */
    public DocumentResourceInfo createResourceRev(long ownerCollectionId, String name, long defaultRootRootRevision, Meta meta, InputStream inputStream, SecurityContext securityContext) throws RepositoryException;
    // creates the revision without closing it in RDBMS
    public DocumentResourceInfo createResourceRevWithoutCloseRevision(long ownerCollectionId, String uuid, long defaultRootRootRevision, Meta meta, InputStream inputStream, SecurityContext securityContext) throws RepositoryException;


    public void deleteResourceRev(long resourceId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException;

    public DocumentResourceInfo getResourceRev(long resourceId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException;
    public boolean existsRev(long collectionId, String name, int revisionNumber) throws RepositoryException;

    /**
     * These listings return raw Iterator, Result or List types, so the compiler does not check
     * element types; returnDeleted is a boxed Boolean that also accepts null.
     */
    public Iterator getResourceNames(long  collectionId, Boolean returnDeleted, SecurityContext securityContext);

    public Iterator getResourceArtifactTypes(long collectionId, Boolean returnDeleted, SecurityContext securityContext);

    public Result getResourceMetas(long collectionId, Boolean returnDeleted, Paging paging, SecurityContext securityContext);

    public Iterator getResourcesAsChildren(String path, SecurityContext securityContext) throws RepositoryException;

    public void moveResource(long sourceParentId, String sourceName, String targetPath, String targetName, SecurityContext securityContext) throws RepositoryException;

    /**
     * Only this getHistory overload takes a SecurityContext; the other and getHistoryAsMeta start
     * from a head revision id.
     */
    List getHistory(long parentId, String name, SecurityContext securityContext) throws RepositoryException;
    List getHistory(long headRevisionId) throws RepositoryException;
    List getHistoryAsMeta(long headRevisionId) throws RepositoryException;

    String getResourcePath(long id) throws RepositoryException;

    List getMetaByOriginUrl(long collectionId, String originUrl, SecurityContext securityContext) throws RepositoryException;

    public InputStream getResourceDataOnly(long resId, SecurityContext securityContext)  throws RepositoryException;

    public InputStream getResourceByPathDataOnly(String path, SecurityContext securityContext)  throws RepositoryException;

    /**
     * Takes the same arguments as getResourceRevMetaOnlyByPath but returns only an InputStream of
     * data.
     */
    public InputStream getResourceRevByPathDataOnly(String path, int revisionNumber, SecurityContext securityContext, boolean ignoreReadCheck)  throws RepositoryException;
}
