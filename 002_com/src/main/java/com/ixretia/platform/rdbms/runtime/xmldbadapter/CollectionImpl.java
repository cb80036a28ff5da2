/*
 * Maps the repository's Collection API onto the relational runtime. Each instance wraps a
 * CollectionInfo and turns the abstract do-methods into calls on two shared runtime handlers, one
 * for collections and one for resources, passing its SecurityContext to most of them. A new
 * resource is created in memory with id 0 and no data; it reaches the database only through
 * doStoreResource, which writes the stream and then sets the generated id. Sub-collections are
 * returned as chains of CollectionImpl objects along a path, and ACLs are handled by a
 * ResourceSecurityImpl bound to this collection's id.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.impl.InternalMeta;
import com.ixretia.platform.rdbms.runtime.CollectionInfo;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.xmldb.BinaryResource;
import com.ixretia.platform.xmldb.Collection;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.platform.xmldb.XMLResource;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class CollectionImpl extends Collection {

    private SecurityContext securityContext;
    private ResourceSecurityImpl resourceSecurity;
    private CollectionInfo collectionInfo;

    /**
     * Both handlers are static: they are looked up once when the class loads and shared by every
     * instance. If HandlerFactory fails, the error is only logged and the fields stay null.
     */
    private static com.ixretia.platform.rdbms.runtime.Collection dbCollection = null;
    private static Resource dbResource = null;
    private static final Log log = LogFactory.getLog(CollectionImpl.class.getName());

    static {
        try {
            dbCollection = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
            dbResource = (Resource) HandlerFactory.getInstance(Resource.class.getName());
        } catch (RdbmsCoreException e) {
            log.error("", e);
        }
    }

    /**
     * Constructor used for root collection
     *
     * @param session
     * @param rootCollectionInfo
     * @param securityContext
     */
    public CollectionImpl(DbSession session, CollectionInfo rootCollectionInfo, SecurityContext securityContext) {
        // doGetCollection also uses this constructor for the first link of a path chain, which
        // then has no parent object.
        super(session, rootCollectionInfo.getMeta(), rootCollectionInfo.getId());
        init(rootCollectionInfo, securityContext);
    }

    /**
     * Constructor used for sub collection
     *
     * @param parent
     * @param collectionInfo
     * @param securityContext
     */
    public CollectionImpl(Collection parent, CollectionInfo collectionInfo, SecurityContext securityContext) {
        super(parent, collectionInfo.getMeta(), collectionInfo.getId());
        init(collectionInfo, securityContext);
    }

    /**
     * Common functionality of both constructors
     *
     * @param collectionInfo
     * @param securityContext
     */
    private void init(CollectionInfo collectionInfo, SecurityContext securityContext) {
        // collectionInfo must be assigned before ResourceSecurityImpl is built, because getId is
        // overridden to read collectionInfo, and the security object is bound to that id.
        this.collectionInfo = collectionInfo;
        this.securityContext = securityContext;
        this.resourceSecurity = new ResourceSecurityImpl(ResourceType.COLLECTION, getId(), getDbSession(), securityContext);
    }

    @Override
    protected Collection doCreateCollection(String name) throws RepositoryException {
        InternalMeta meta = new InternalMeta();
        meta.setPath(name);

        // The creator is always the session user's name. The owner is the user's encoded primary
        // owner when one exists and otherwise that same name; doStoreResource picks the owner the
        // same way.
        String creator = getDbSession().whoami().getName();
        String owner;
        if(getDbSession().whoami().getPrimaryOwner()!=null){
            owner = OwnerNameCodec.encodePrincipalAsOwnerName(getDbSession().whoami().getPrimaryOwner());
        }
        else{
            owner = getDbSession().whoami().getName();
        }
        meta.setOwner(owner);
        // A new collection starts at revision 1, stamped with Date.toString() of the current time.
        Revision rev = new Revision(1, new Date().toString(), creator, 0);
        meta.setRevision(rev);
        String newPath = Path.concatPath(getPath(), name);
        // createCollection receives the full path, built from this collection's path and the name,
        // and the returned CollectionInfo becomes a child object whose parent is this instance.
        CollectionInfo colInfo = dbCollection.createCollection(newPath, meta, null, securityContext);
        return new CollectionImpl(this, colInfo, securityContext);
    }


    @Override
    protected XMLResource doCreateXMLResource(String name, Meta meta) throws RepositoryException {
        // Id 0 and null data mark a resource that exists only in memory; doStoreResource later
        // writes it and sets the real id.
        return new XMLResourceImpl(0L, name, getId(), null, getDbSession(), false, securityContext, meta);
    }

    @Override
    protected BinaryResource doCreateBinaryResource(String name, Meta meta) throws RepositoryException {
        return new BinaryResourceImpl(0L, name, getId(), null, getDbSession(), securityContext, meta);
    }

    @Override
    protected boolean doContainsResource(String name) throws RepositoryException {
        return dbResource.exists(getId(), name);
    }

    @Override
    protected boolean doContainsAccessibleResource(String name) throws RepositoryException {
        return dbResource.exists(getId(), name, securityContext);
    }

    @Override
    protected boolean doContainsCollection(String name) throws RepositoryException {
        return dbCollection.containsCollection(getId(), name);
    }

    @Override
    protected com.ixretia.platform.xmldb.Resource doGetResource(String name) throws RepositoryException {
        DocumentResourceInfo info = dbResource.getResource(getId(), name, true, false, securityContext);
        return doGetResource(info);
    }

    @Override
    protected com.ixretia.platform.xmldb.Resource doGetResource(DocumentResourceInfo info) throws RepositoryException {
        // The binary flag of the info decides the wrapper class; both wrappers get the stored data
        // and meta, with this collection's id as parent.
        if (info.isBinary()) {
            return new BinaryResourceImpl(info.getId(), info.getName(), getId(), info.getData(), getDbSession(), securityContext, info.getMeta());
        } else {
            return new XMLResourceImpl(info.getId(), info.getName(), getId(), info.getData(), getDbSession(), true, securityContext, info.getMeta());
        }
    }

    @Override
    protected Collection doGetCollection(String name, boolean ignoreAcl) throws RepositoryException {
        Iterator collectionByPath = dbCollection.getCollectionsByPath(Path.concatPath(getPath(), name), securityContext, ignoreAcl);

        // create chain of Collections along the path as far as possible
        CollectionImpl previousCollection = null;
        CollectionImpl currentCollection = null;
        // Each CollectionInfo from the iterator becomes one link: the first is built with the
        // session constructor, and each later one takes the previous link as its parent.
        while (collectionByPath.hasNext()) {
            CollectionInfo collectionInfo = (CollectionInfo) collectionByPath.next();
            if (previousCollection != null) {
                currentCollection = new CollectionImpl(previousCollection, collectionInfo, securityContext);
            } else {
                currentCollection = new CollectionImpl(getDbSession(), collectionInfo, securityContext);
            }
            previousCollection = currentCollection;
        }

        // Null when the iterator was empty. Otherwise this is the last link, which can be an
        // ancestor of the requested collection if the chain stopped early; doRemoveCollection
        // checks for that case.
        return currentCollection;
    }

    @Override
    protected Iterator doResources() {
        return dbResource.getResourceNames(getId(), Boolean.FALSE, securityContext);
    }

    @Override
    protected Result doCollections(Boolean removed, Paging paging) throws RepositoryException {
        return dbCollection.getCollectionNames(getId(), removed, paging, securityContext);        
    }

    @Override
    protected void doStoreResource(com.ixretia.platform.xmldb.Resource resource) throws RepositoryException {
        // Only ResourceImpl carries the data stream and the settable id this method needs; any
        // other Resource implementation is logged and refused.
        if (resource instanceof ResourceImpl) {
            ResourceImpl aResource = (ResourceImpl) resource;

            String owner;
            if(getDbSession().whoami().getPrimaryOwner()!=null){
                owner = OwnerNameCodec.encodePrincipalAsOwnerName(getDbSession().whoami().getPrimaryOwner());
            }
            else{
                owner = getDbSession().whoami().getName();
            }

            // The stored metadata is built here from the full path, the chosen owner and the
            // binary flag; meta carried by the resource object is not passed on.
            Meta meta = createMeta(Path.concatPath(getPath(), resource.getName()), owner, resource instanceof BinaryResource);

            InputStream is = aResource.getDataStream();
            // createResource receives the open stream and returns the new id, which is copied into
            // the object before its stream is closed, so the caller's object now refers to the
            // stored row.
            long resId = dbResource.createResource(getId(), resource.getName(), meta, is, securityContext);
            aResource.setId(resId);
            aResource.closeDataStream();
        }
        else {
            log.error(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl.unknownType", resource.getClass().getName()));
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl.notImplemented"));
        }
    }


    private InternalMeta createMeta(String path, String username, boolean binary) {
        InternalMeta meta = new InternalMeta();
        meta.setPath(path);
        meta.setOwner(username);
        // The given name serves as both owner and revision creator, so for a stored resource the
        // creator is the encoded primary owner when one exists, unlike in doCreateCollection. Only
        // non-binary resources get application/xml as their content type.
        Revision rev = new Revision(1, new Date().toString(), username, 0);
        meta.setRevision(rev);
        meta.setBinary(binary);
        if (!binary) {
            meta.setContentType("application/xml");
        }
        return meta;
    }


    @Override
    protected void doMoveResource(String srcDocName, String destCollectionPath, String destDocName) throws RepositoryException {
        this.dbResource.moveResource(getId(), srcDocName, destCollectionPath, destDocName, securityContext);
    }

    /**
     * The collection is looked up before removal, because its id is needed to remove its ACL
     * afterwards. If the lookup does not reach the collection itself, no ACL is removed.
     */
    @Override
    protected void doRemoveCollection(String name) throws RepositoryException {
        CollectionImpl c = (CollectionImpl) doGetCollection(name, false);
        this.dbCollection.removeCollection(Path.concatPath(getPath(), name), securityContext);
        // remove ACL of the removed collection
        if (c != null && Path.removeSeparator(Path.concatPath(getPath(), name)).equals(Path.removeSeparator(c.getPath()))) {
            c.resourceSecurity.removeAcl();
        }
    }

    @Override
    protected void doRemoveResource(String name) throws RepositoryException {
        this.dbResource.deleteResource(getId(), name, securityContext);
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    @Override
    public String getName() {
        return collectionInfo.getName();
    }

    /**
     * ACL reads and writes go to the ResourceSecurityImpl that init created for type COLLECTION
     * and this collection's id.
     */
    public SecurityProperties getSecurityProperties() throws RepositoryException {
        return this.resourceSecurity.getSecurityProperties();
    }

    public void setSecurityProperties(SecurityProperties sp) throws RepositoryException {
        this.resourceSecurity.setSecurityProperties(sp);
    }

    public void setSecurityProperties(SecurityProperties sp, boolean create) throws RepositoryException {
        this.resourceSecurity.setSecurityProperties(sp, create);
    }

    public void setSecurityPropertiesFromXml(Element doc) throws RepositoryException {
        this.setSecurityProperties(new SecurityPropertiesImpl(doc));
    }

    @Override
    public long getId() {
        return collectionInfo.getId();
    }

    /**
     * Return fulltext search results.
     *
     * @param queryString
     * @return paths of the matching documents
     */
    @Override
    public Path[] doFulltextSearch(String queryString) throws RepositoryException {
        return dbCollection.fulltextSearch(getId(), queryString, securityContext);

    }

    /**
     * @return Returns the securityContext.
     */
    public SecurityContext getSecurityContext() {
        return securityContext;
    }
}
