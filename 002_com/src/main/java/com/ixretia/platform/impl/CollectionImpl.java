/*
 * Stores a repository collection in a database and manages the documents and child collections
 * under its path. It covers adding, reading, listing, soft-deleting, undeleting, purging and
 * removing them, plus their ACLs and the event handlers registered on the path. Most public
 * mutating methods are thin wrappers: they call a private worker and, in a finally block, fire an
 * audit event marked INFO or ERROR with the child path and any exception message. The workers
 * share one sequence. They forward a BEFORE handler event to the parent path, run database steps
 * between session.beginTransaction and session.commit, then in finally call finishTransaction and
 * forward either an AFTER event or AFTER_OPERATION_ERROR, depending on session.isCommited.
 * Database access goes through static handlers resolved once in the static initializer, while
 * domain, scope and configuration services come lazily from the bean factory.
 */
package com.ixretia.platform.impl;

import com.hp.ixretia.audit.Event;
import com.hp.ixretia.audit.EventDispatcher;
import com.hp.ixretia.audit.EventFactory;
import com.hp.ixretia.audit.EventResult;
import com.hp.ixretia.configuration.ConfigurationFacade;
import com.hp.ixretia.configuration.ScopeFactory;
import com.hp.ixretia.configuration.scope.Scope;
import com.hp.ixretia.repository.domain.Domain;
import com.hp.ixretia.repository.domain.service.DomainService;
import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.platform.AclInfo;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.Repository;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.extensions.UidGenerator;
import com.ixretia.platform.handlers.EventHandler;
import com.ixretia.platform.handlers.HandlerChain;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.rdbms.runtime.CollectionInfo;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.Taxonomy;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.AclEntry;
import com.ixretia.platform.security.AclImpl;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.security.User;
import com.ixretia.platform.security.UserImpl;
import com.ixretia.platform.taxonomy.TaxonomyApi;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.xmldb.XMLResource;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Implementation of {@link com.ixretia.platform.Collection} stored in a database. */
public class CollectionImpl extends ResourceImpl implements Collection {

    private static final Log log = LogFactory.getLog(CollectionImpl.class.getName());

    /**
     * The database handlers below are static, so every CollectionImpl instance shares the same
     * handler objects, resolved once when the class is initialised.
     */
    private static Resource dbResource;

    private static com.ixretia.platform.rdbms.runtime.Collection dbCollection;

    private static Taxonomy dbTaxonomy;

    private static AclManager aclManager;

    /**
     * Resource-bundle keys for audit detail text. Each is passed to RepositoryBundle.getString
     * with the child path, and for revisioned or ranged variants with extra values. AUDIT_ERROR is
     * appended with the exception message when the audited operation threw a RepositoryException.
     */
    private static String AUDIT_ADD_COLLECTION = "com.ixretia.platform.impl.CollectionImpl.addCollection";
    private static String AUDIT_ADD_DOCUMENT = "com.ixretia.platform.impl.CollectionImpl.addDocument";
    private static String AUDIT_DELETE_DOCUMENT_REVISIONED = "com.ixretia.platform.impl.CollectionImpl.deleteDocumentRevisioned";
    private static String AUDIT_REMOVE_DOCUMENT = "com.ixretia.platform.impl.CollectionImpl.removeDocument";
    private static String AUDIT_REMOVE_COLLECTION = "com.ixretia.platform.impl.CollectionImpl.removeCollection";
    private static String AUDIT_PURGE_DOCUMENT = "com.ixretia.platform.impl.CollectionImpl.purgeDocument";
    private static String AUDIT_PURGE_DOCUMENT_REVISIONED = "com.ixretia.platform.impl.CollectionImpl.purgeDocumentRevisioned";
    private static String AUDIT_PURGE_DOCUMENT_HISTORY = "com.ixretia.platform.impl.CollectionImpl.purgeDocumentHistory";
    private static String AUDIT_PURGE_DOCUMENT_HISTORY_WITH_REVISIONS = "com.ixretia.platform.impl.CollectionImpl.purgeDocumentHistoryWithRevisions";
    private static String AUDIT_PURGE_COLLECTION = "com.ixretia.platform.impl.CollectionImpl.purgeCollection";
    private static String AUDIT_UNDELETE_DOCUMENT = "com.ixretia.platform.impl.CollectionImpl.undeleteDocument";
    private static String AUDIT_SET_SECURITY_PROPERTIES = "com.ixretia.platform.impl.CollectionImpl.setSecurityProperties";
    private static String AUDIT_ERROR = "com.ixretia.platform.impl.CollectionImpl.auditError";

    static {
        // A failure to obtain any handler is logged and rethrown as a RuntimeException. Class
        // initialisation therefore fails, and the class cannot be used, rather than running with
        // null handlers.
        try {
            dbResource = (Resource) HandlerFactory.getInstance(Resource.class.getName());
            dbCollection = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory
                    .getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
            dbTaxonomy = (Taxonomy) HandlerFactory.getInstance(Taxonomy.class.getName());
            aclManager = AclManager.getInstance();
        } catch (RdbmsCoreException e) {
            log.error("", e);
            throw new RuntimeException(RepositoryBundle.getString(
                    "com.ixretia.platform.impl.CollectionImpl.InitHandlersProb"), e);
        } catch (RepositoryException e) {
            log.error("", e);
            throw new RuntimeException(RepositoryBundle.getString(
                    "com.ixretia.platform.impl.CollectionImpl.InitHandlersProb"), e);
        }
    }

    /**
     * Database id taken from the CollectionInfo at construction; getResourceId returns it
     * directly, so resource-id lookups here never hit the database.
     */
    private long collectionId;

    /**
     * Default meta-caching flag used by getDocument(String) and getCollection(String), and handed
     * on to child collections created or opened through this instance.
     */
    boolean caching = false;

    /**
     * Set by the constructor; getCollectionInfo reloads it by path only when the field is null.
     */
    private CollectionInfo collectionInfo;

    /**
     * True only when this collection's own name is exactly taxonomies. Adding, deleting,
     * undeleting and removing documents then also maintain taxonomy rows through dbTaxonomy.
     */
    private final boolean isTaxonomyCollection;

    /**
     * The next three fields are filled lazily from the bean factory by the synchronized getters.
     * getOwnerForArtifact reads the fields directly and calls a getter only when its field is
     * still null.
     */
    private ConfigurationFacade configurationFacade;

    private ScopeFactory scopeFactory;

    private DomainService domainSvc;

    /**
     * Synchronized on the instance, so concurrent first calls do not both run the null check and
     * the bean lookup; after the first call the cached bean is returned.
     */
    public synchronized DomainService getDomainService() {
        if (domainSvc == null)
            domainSvc = (DomainService) BeanFactoryHelper.getBean(DomainService.class);
        return domainSvc;
    }

    public synchronized ConfigurationFacade getConfigurationFacade() {
        if (configurationFacade == null)
            configurationFacade = (ConfigurationFacade) BeanFactoryHelper.getBean(ConfigurationFacade.class);
        return configurationFacade;
    }

    public synchronized ScopeFactory getScopeFactory() {
        if (scopeFactory == null)
            scopeFactory = (ScopeFactory) BeanFactoryHelper.getBean(ScopeFactory.class);
        return scopeFactory;
    }

    /**
     * collectionInfo supplies both the meta passed to the superclass and the id, so it must not be
     * null here, even though getCollectionInfo tolerates a null field later.
     */
    public CollectionImpl(String name, CollectionInfo collectionInfo, Collection parentCollection,
            SessionImpl session, boolean caching) throws RepositoryException {
        super(name, com.ixretia.platform.Resource.Type.COLLECTION, parentCollection, session, collectionInfo
                .getMeta(), caching);
        this.caching = caching;
        this.collectionInfo = collectionInfo;
        this.collectionId = collectionInfo.getId();
        // The taxonomy flag depends only on the last path element, so any collection named
        // taxonomies, at any depth, gets taxonomy handling.
        this.isTaxonomyCollection = name.equals("taxonomies");
    }

    /**
     * Lazily reloads the info by this collection's path under the session's security context; the
     * false argument is passed straight through to the handler.
     */
    public CollectionInfo getCollectionInfo() throws RepositoryException {
        if (collectionInfo == null)
            collectionInfo = dbCollection.getCollectionByPath(getPath(), session.getSecurityContext(), false);
        return collectionInfo;
    }

    /**
     * Meta.IGNORE tells the worker to start from a fresh, empty Meta instead of caller-supplied
     * metadata.
     */
    public DocumentResource addDocument(String name, Document data) throws RepositoryException {
        return doAddDocument(name, Meta.IGNORE, new DocumentData(data));
    }

    public DocumentResource addDocument(String name, DocumentData data) throws RepositoryException {
        return doAddDocument(name, Meta.IGNORE, data);
    }

    public DocumentResource addDocument(String name, Meta meta, DocumentData data) throws RepositoryException {
        return doAddDocument(name, meta, data);
    }

    /**
     * Audit wrapper for adding a document. The event fires in finally on both success and failure,
     * but only a RepositoryException marks it ERROR and appends its message to the detail. The
     * caught exception is rethrown unchanged.
     */
    private DocumentResource doAddDocument(String name, Meta resMeta, DocumentData data) throws RepositoryException {
        EventResult result = EventResult.INFO;
        String error = null;
        try {
            return doAddDocumentImpl(name, resMeta, data);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_ADD_DOCUMENT, getPath() + name);
            if (error != null) {
                detail += RepositoryBundle.getString(AUDIT_ERROR, error);
            }
            
    	    Event event = EventFactory.getInstance().createEvent(
    			    RepositoryArtifactEvent.getBaseDescriptor(), RepositoryArtifactEvent.CREATE, result,
    			    getPath() + name, detail);
    	    EventDispatcher.fire(event);
        }
    }
    
    /**
     * Validates the input, lets BEFORE_ADD_DOCUMENT handlers replace meta and data, then in one
     * transaction checks the path is free, fills owner, path, type and revision meta, stores meta
     * and data, and adds outgoing relations. For the taxonomy collection it also adds the taxonomy
     * row. The ACL is applied only after commit.
     */
    private DocumentResource doAddDocumentImpl(String name, Meta resMeta, DocumentData data) throws RepositoryException {
        log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.DoAddDocument", new Object[] { name, resMeta, data}));
        Validator.notEmpty(name, "name");
        Validator.notNull(resMeta, "resMeta");
        Validator.notNull(data, "data");
        // The DocumentData checks its own consistency before any name or path work is done.
        data.validate();
        
        // check encoding of the name
        if (!name.equals(XMLUtils.encodeUri(name))) {
            // A name is accepted only if URI encoding leaves it unchanged, so callers must pass
            // names that are already in encoded form.
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, RepositoryBundle.getString(
                    "com.ixretia.platform.impl.CollectionImpl.InvalidChar", name));
        }

        // Meta.IGNORE is compared by identity and replaced, so the shared IGNORE instance is never
        // the one wrapped in InternalMeta and filled in below.
        if (resMeta == Meta.IGNORE) {
            resMeta = new Meta();
        }
        InternalMeta meta = new InternalMeta(resMeta);

        // Resource type is indicated by name in API and in path.
        Path path = new Path(this.getPath());
        path = path.append(name);
        // The check runs on the full appended path before any handler is called or transaction
        // opened, so a bad name fails without side effects.
        if (path.isCollection()) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, RepositoryBundle
                    .getString("com.ixretia.platform.impl.CollectionImpl.DocNameMustNotContain"));
        }
        // Handlers registered on this collection's path receive the event and may substitute meta
        // and data, which are read back right after. The cast assumes that handlers keep an
        // InternalMeta in the event.
        com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
                com.ixretia.platform.handlers.Event.Type.BEFORE_ADD_DOCUMENT, this, session, path.toString(), meta, data);
        HandlerRegistry.forwardEvent(e, path.getParent()); // forwarded to parent collection

        meta = (InternalMeta) e.getMeta();
        data = e.getData();
        try {
            RelationManager rm = session.getRelationMgr();
            // Stale relations are dropped before beginTransaction, outside the transaction opened
            // on the next line.
            rm.dropStaleRelations(path.toString());
            session.beginTransaction();
            RevisionManager revisionMgr = session.getRevisionMgr();
            // The existence check runs inside the transaction. A duplicate name throws
            // DOCUMENT_ALREADY_EXISTS before commit, so the finally block reports the failure to
            // handlers.
            if (revisionMgr.containsResource(path.toString())) {
                throw new RepositoryException(RepositoryException.DOCUMENT_ALREADY_EXISTS, 
                        RepositoryBundle.getString("com.ixretia.platform.impl.CollectionImpl.CantCreateDoc", 
                                path.toString()));
            }
            List createdResources = new LinkedList();
            String creator = null;
            String owner = null;
            
            // Owner precedence: unless the session property disables primary owners, first a
            // default owner configured for the artifact type and domain, then the user's primary
            // owner encoded as an owner name. If both are absent, or the property is set, the
            // session user's name is used.
            if (!Boolean.TRUE.equals(session.getProperty("session.property.disablePrimaryOwner"))) {
                //lookup default owner
                owner = getOwnerForArtifact(resMeta);
                if (owner == null && session.getUser().getPrimaryOwner() != null) {
                    owner = OwnerNameCodec.encodePrincipalAsOwnerName(session.getUser().getPrimaryOwner());
                    // Set only if session user has primary owner set
                }
            }
            if (owner == null)
                owner = session.getUser().getName();
            
            // The creator recorded in the revision is the session user's name whatever owner was
            // chosen above.
            creator = session.getUser().getName();
            meta.setOwner(owner);
            meta.setPath(path.toString());
            meta.setCollection(this.getPath());
            meta.setType(com.ixretia.platform.Resource.Type.DOCUMENT);
            // The binary flag comes from the data object, not from caller meta, so caller meta
            // cannot override it.
            meta.setBinary(data.isBinary());
            
            // non-binary data defaults to XML content type
            if (!data.isBinary() && meta.getContentType() == null) {
            	meta.setContentType("application/xml");
            }
            // The data revision is 1 when getData() returns content and 0 when it is null; for
            // example, null data gives Revision(1, creator, 0).
            int lastDataRevision = data.getData() == null ? 0 : 1;
            meta.setRevision(new Revision(1, creator, lastDataRevision));
            // The created meta resource is collected into createdResources, which addRelations
            // also receives and which setSecurity later uses to apply the ACL.
            XMLResource metaRes = revisionMgr.createMetaAndData(meta, data);
            createdResources.add(metaRes);
            Relation[] rels = meta.getRelations();
            rm = session.getRelationMgr();
            // Relations are stamped with the new revision's timestamp, converted from its XML
            // string form, so they match revision 1.
            rm.addRelations(meta.getPath(), rels, createdResources, XMLUtils
                    .stringXMLToDate(meta.getRevision().getTimestamp()));
            // The taxonomy row is keyed by the new meta resource's id and built from the
            // categories that TaxonomyApi.sortCategories extracts from the meta.
            if (isTaxonomyCollection){
                long resourceId = metaRes.getId();
                dbTaxonomy.createTaxonomy(resourceId, TaxonomyApi.sortCategories(meta), session
                        .getSecurityContext());
            }
            session.commit();

            // ACL work happens after commit, outside the transaction. The default ACL for the path
            // and meta is merged with this collection's ACL when inheritance is enabled, and an
            // empty ACL with zero entries replaces a null result.
            AclInfo aclInfo = Repository.getDefaultDocumentAcl(path, meta);
            log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.DefDocACL", aclInfo));
            Acl acl = aclInfo.getAcl();
            if (aclInfo.getAclInheritance()) {
                SecurityProperties parentSp = getSecurityProperties();
                log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.MergeWithParentACL", parentSp.getAcl()));
                acl = AclImpl.mergeAcl(acl, parentSp.getAcl());
            }
            if (acl == null) {
                acl = new AclImpl(new AclEntry[0]);
            }
            log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.SettingACL", acl));
            // The owner in the security properties is the same owner string chosen above, wrapped
            // as a UserImpl.
            SecurityProperties sp = new SecurityPropertiesImpl(new UserImpl(owner), acl);

            RevisionManager.setSecurity(createdResources, sp, true);
            return new DocumentResourceImpl(name, meta, this, session);
        } finally {
            // finishTransaction runs on every exit from the try block. The AFTER event type
            // depends on isCommited, and data is closed afterwards. Exceptions raised before the
            // try, from validation or from BEFORE handlers, skip this block, so no AFTER event
            // fires and data stays open.
            session.finishTransaction();
            if (session.isCommited()) {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_ADD_DOCUMENT,
                    this, session, path.toString(), meta, data);
                HandlerRegistry.forwardAfterEvent(e, path.getParent()); // forwarded to parent collection
            } else {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR,
                    this, session, path.toString(), meta, data);
                HandlerRegistry.forwardAfterEvent(e, path.getParent()); // forwarded to parent collection
            }
            data.close();
        }
    }

    /**
     * Returns null when the meta has no descriptor element. Otherwise it looks up the
     * configuration property shared.security.defaultOwner#domain#localName, walking the artifact
     * type chain through extendsArtifact for the current domain and then moving to the parent
     * domain. The first non-null value wins. For domain D with parent P and type T extending B, it
     * tries D#T, D#B, P#T and then P#B.
     */
    private String getOwnerForArtifact(Meta meta) throws RepositoryException {
        Element elm = SdmHelper.getDescriptorAsElement(meta);
        if (elm == null) return null;

        String domainId = SdmHelper.getDomainId(meta, session.getSecurityContext());
        String prop = null;
        
        // Fields are filled through the synchronized getters only when still null; after that the
        // cached beans are used without locking.
        if (domainSvc == null)
            domainSvc = getDomainService();
        
        if (scopeFactory == null)
            scopeFactory = getScopeFactory();
        
        if (configurationFacade == null)
            configurationFacade = getConfigurationFacade();

        // walk up the domain hierarchy and the artifact type hierarchy looking for a configured default owner
        while (domainId != null && prop == null) {
            Scope domainScope = scopeFactory.getDomainScope(domainId);
            String localName = elm.getLocalName();
            while (localName != null && prop == null) {
                // The property is read in the scope of the domain being tried, with the domain id
                // also embedded in the key.
                prop = (String) configurationFacade.getProperty(domainScope, "shared.security.defaultOwner#" + domainId + "#" + localName);
                if (prop != null) break;
                ArtifactDescriptor ad = SdmReflection.getInstance().getArtifactDescriptorForLocalName(localName);
                // The extended artifact name is resolved to its element's local name because keys
                // use element local names. A missing descriptor or element sets localName to null
                // and ends the inner walk.
                localName = ad == null ? null : ad.getExtendsArtifact();
                if (localName != null) {
                    ad = SdmReflection.getInstance().getArtifact(localName);
                    com.ixretia.platform.sdm.xsd.Element el = ad == null ? null : ad.getElement();
                    localName = el == null ? null : el.getLocalName();
                }
            }
            // Stops the outer loop at once when the inner walk found a value, so parent domains
            // are not consulted.
            if (prop != null) break;            
            Domain domain = domainSvc.getDomain(domainId);
            // A domain that is not found, or that has no parent, sets domainId to null and ends
            // the search with prop still null.
            domainId = domain == null ? null : domain.getParentDomainId();
        }
        
        return prop;
    }

    /**
     * Uses the instance-wide caching flag as the meta-caching choice for the returned document.
     */
    public DocumentResource getDocument(String name) throws RepositoryException {
        return getDocument(name, caching);
    }

	public DocumentResource getDocument(String name, boolean cacheMeta) throws RepositoryException {
		Validator.notEmpty(name, "name");
		// The looked-up info supplies both the document id and its meta, which are passed directly
		// into the new DocumentResourceImpl; the two false flags are passed through to the
		// handler.
		DocumentResourceInfo info = dbResource.getResource(this.getResourceId(), name, false, false, session.getSecurityContext());
		return new DocumentResourceImpl(info.getId(), name, info.getMeta(), this, session, cacheMeta);
	}
	
	public Collection getCollection(String name) throws RepositoryException {
        return getCollection(name, caching);
    }
	
    /**
     * The child is looked up by this collection's id and the child name, and the new instance
     * shares this session.
     */
    public Collection getCollection(String name, boolean caching) throws RepositoryException {
        Validator.notEmpty(name, "name");
        CollectionInfo info = dbCollection.getCollection(getResourceId(), name, session.getSecurityContext());
        return new CollectionImpl(name, info, this, session, caching);
    }

    public Iterator documentNames() throws RepositoryException {
        return this.documentNames(Boolean.FALSE);
    }

    /**
     * deleted selects the document set: FALSE lists live documents and TRUE lists soft-deleted
     * ones; documentNames and deletedDocumentNames use exactly those two values.
     */
    private Iterator documentNames(Boolean deleted) throws RepositoryException {
        return dbResource.getResourceNames(this.getResourceId(), deleted, session.getSecurityContext());
    }
    
    public Iterator documentArtifactTypes() throws RepositoryException {
        return this.documentArtifactTypes(Boolean.FALSE);
    }

    private Iterator documentArtifactTypes(Boolean deleted) throws RepositoryException {
        return dbResource.getResourceArtifactTypes(this.getResourceId(), deleted, session
                .getSecurityContext());
    }
		
	public Iterator deletedDocumentNames() throws RepositoryException {
		return this.documentNames(Boolean.TRUE);
	}
	
	/**
	 * A null deleted filter and null paging are passed through unchanged, so every child meta the
	 * handlers return is listed in one unpaged list.
	 */
	public synchronized Iterator childrenMetas() throws RepositoryException {
		return this.childrenMetas(null, null);
	}
	
	/**
	 * Builds one list with collection metas first and document metas after. With paging, the
	 * collections fill the page first and documents fill the remaining slots. The document offset
	 * is the page start minus the collection count from the list description, clamped to 1.
	 * Example: first=15, count=5, 10 collections, 0 returned: someMore=5 and first=15-10=5, so
	 * documents 5 to 9 are appended.
	 */
	public synchronized Iterator childrenMetas(Boolean deleted, Paging paging) throws RepositoryException {
		// The local collectionId holds the same value as the field of the same name.
		long collectionId = this.getResourceId();
        Result metas = dbCollection.getCollectionMetas(this.getResourceId(), deleted, paging, session.getSecurityContext());
		Iterator it = metas.getData().iterator();
        ArrayList result = new ArrayList();
        while (it.hasNext()) {
        	result.add(it.next());
        }
        Result resourceMetas = null;
        if (paging != null) {
            // fill the rest of the page with documents
            int someMore = paging.getCount() - result.size();
            // When collections already fill the page, someMore is zero or less, no document query
            // runs, and only collection metas are returned.
            if (someMore > 0) {
            	int numOfCols = metas.getListDescription().getActualCount();
            	int first = paging.getFirst() - numOfCols;
            	if (first <= 0) {            					
            		first = 1;
            	}
            	paging = new Paging(first, someMore);
            	resourceMetas = dbResource.getResourceMetas(collectionId, deleted, paging,
            		session.getSecurityContext());
            }
        }else {
        	resourceMetas = dbResource.getResourceMetas(collectionId, deleted, null,
            		session.getSecurityContext());
        }
        if (resourceMetas != null) {
	        it = resourceMetas.getData().iterator();
	        while (it.hasNext()) {
	        	result.add(it.next());
	        }
        }
		return result.iterator();
	}
	
	/**
	 * Collections come first, then documents, both looked up by this collection's path with the
	 * separator removed; no paging or deleted filter is applied.
	 */
	public Iterator childrens() throws RepositoryException{
		String path = Path.removeSeparator(this.getPath());
        Iterator collections = dbCollection.getCollectionChildren(path, session.getSecurityContext());    
        Iterator resources = dbResource.getResourcesAsChildren(path, session.getSecurityContext()); 
        ArrayList result = new ArrayList();
        while (collections.hasNext()){
        	result.add(collections.next());
        }
        while (resources.hasNext()){
        	result.add(resources.next());
        }        	
		return result.iterator();
	}
	
    public synchronized Iterator collectionNames() throws RepositoryException {
        return this.collectionNames(null, null);
    }
    
    /**
     * The handler's Result is unwrapped to an iterator over its data, so the list description and
     * counts are not returned to the caller.
     */
    public synchronized Iterator collectionNames(Boolean deleted, Paging paging) throws RepositoryException{
        return dbCollection.getCollectionNames(this.getResourceId(), deleted, paging,
    		session.getSecurityContext()).getData().iterator();
    }

    /**
     * Revision 0 is wrapped in a RevisionHolder; convertRevision2Number later turns the holder
     * into the number checked against the current revision.
     */
    public void deleteDocument(String name) throws RepositoryException {
        this.deleteDocument(name, 0);
    }
    
    public void deleteDocument(String name, int revision) throws RepositoryException {
    	this.deleteDocument(name, new RevisionHolder(revision));
    }
    
    /**
     * Audit wrapper for soft deletion; the detail records both the child path and the holder's
     * string form, and the event uses the DELETE type.
     */
    public void deleteDocument(String name, RevisionHolder revisionHolder) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
        	deleteDocumentImpl(name, revisionHolder);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_DELETE_DOCUMENT_REVISIONED, new String[] { getPath() + name, revisionHolder.toString() } );
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryArtifactEvent.getBaseDescriptor(), 
        				RepositoryArtifactEvent.DELETE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
    }
    
    /**
     * Soft deletion. Meta is read before the transaction so BEFORE and AFTER handlers both see the
     * pre-delete state, then read again inside the transaction for the checks. An already deleted
     * document fails with DOCUMENT_ALREADY_DELETED. The number from the holder is passed with the
     * current revision number to checkConcurrentUpdates before anything is deleted.
     */
    private void deleteDocumentImpl(String name, RevisionHolder revisionHolder)
    	 	throws RepositoryException {
        Validator.notEmpty(name, "name");
        String path = Path.concatPath(getPath(), name);
        Meta metaBeforeTransaction = session.getRevisionMgr().getMetaOnly(path);
        com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
        		com.ixretia.platform.handlers.Event.Type.BEFORE_REMOVE_DOCUMENT, this, session, 
        		path, metaBeforeTransaction, null, revisionHolder);
        HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection
        
        RelationManager rm = session.getRelationMgr();
        try {
        	session.beginTransaction();
        	RevisionManager revMgr = session.getRevisionMgr();
            
            Meta meta = revMgr.getMetaOnly(path);
        	if (meta.isDeleted()) {
                throw new RepositoryException(ClientExceptionCodes.DOCUMENT_ALREADY_DELETED, RepositoryBundle
                        .getString("com.ixretia.platform.impl.CollectionImpl.CantDeleteRes", path));
              }
            	int revision = revMgr.convertRevision2Number(path, revisionHolder);
                        
        	session.getRevisionMgr().checkConcurrentUpdates(meta.getRevision().getNumber(), revision,
        			RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.AttemptDeleteRes" , path));
        	revMgr.deleteDocument(meta);
            // Outgoing relations are deleted inside the transaction together with the document;
            // incoming relations wait until after commit.
            rm.deleteOutgoingRelations(meta.getPath());         
            // The taxonomy row is removed only when the holder denotes the last revision; its id
            // is found by path.
            if (isTaxonomyCollection && revisionHolder.isLastRevision()) {
            	long resourceId = dbResource.getResourceIdByPath(path);
                dbTaxonomy.deleteTaxonomy(resourceId, session.getSecurityContext());
            }
            session.commit();

        } finally {
            session.finishTransaction();
            // Incoming relations are deleted only after a successful commit, outside the
            // transaction, so a failed delete leaves them unchanged.
            if (session.isCommited())
                rm.deleteIncomingRelations(path);
            
            if (session.isCommited()) {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_REMOVE_DOCUMENT, this, session, 
                            Path.concatPath(getPath(), name), 
                            metaBeforeTransaction, null, revisionHolder);
            } else {
                    e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
                        Path.concatPath(getPath(), name),
                        metaBeforeTransaction, null, revisionHolder);
            }
            HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
        }
    }

    /**
     * True when the relation history for the child path has at least one incoming entry; a null
     * and an empty array both give false.
     */
    public boolean hasIncomingRelationships(String name) throws RepositoryException {
        String path = Path.concatPath(getPath(), name);
        RelationManager relMgr = session.getRelationMgr();        
        Relation[] r = relMgr.getIncomingRelationsHistory(path);
        return r != null && r.length > 0;
    }

	public void purgeDocument(String name, int revision) throws RepositoryException {
		this.purgeDocument(name, new RevisionHolder(revision));
	}
	
	/**
	 * Audit wrapper for purging one document; it uses the revisioned detail key and the PURGE
	 * event type.
	 */
	public void purgeDocument(String name, RevisionHolder revisionHolder) throws RepositoryException {
		EventResult result = EventResult.INFO;
        String error = null;
        try {
            purgeDocumentImplWoutAudit(name, revisionHolder);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_PURGE_DOCUMENT_REVISIONED, new String[] { getPath() + name, revisionHolder.toString() } );
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryArtifactEvent.getBaseDescriptor(), 
        				RepositoryArtifactEvent.PURGE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
	}
	
	/**
	 * Follows the delete sequence, with the handler events flagged as purge operations. Meta, data
	 * and outgoing relations are purged in the transaction and incoming relations after commit.
	 * purgeDocumentImpl is called with doAudit false because the public purgeDocument already
	 * audits. Unlike delete, there is no check for an already deleted document.
	 */
	private void purgeDocumentImplWoutAudit(String name, RevisionHolder revisionHolder) throws RepositoryException {
    	Validator.notEmpty(name, "name");
        String path = Path.concatPath(getPath(), name);
        Meta metaBeforeTransaction = session.getRevisionMgr().getMetaOnly(path);
        com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
            com.ixretia.platform.handlers.Event.Type.BEFORE_REMOVE_DOCUMENT, this, 
            session, path, metaBeforeTransaction, null, revisionHolder);
        e.setPurgeOperation(true);
        HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection
        try {
            session.beginTransaction();
            RevisionManager revMgr = session.getRevisionMgr();
            Meta meta = revMgr.getMetaOnly(path);
            int revTest = revMgr.convertRevision2Number(path, revisionHolder);
            // The concurrent-update check runs before purging, so a revision number that
            // checkConcurrentUpdates rejects aborts the purge before any data is touched.
            session.getRevisionMgr().checkConcurrentUpdates(meta.getRevision().getNumber(), revTest,
                                RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.AttemptPurgeRes", path));
            purgeDocumentImpl(path, false);
            session.commit();
        } finally {
            session.finishTransaction();
            if (session.isCommited()) {
                RelationManager rm = session.getRelationMgr();
                rm.deleteIncomingRelations(path);
            }

            if (session.isCommited()) {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_REMOVE_DOCUMENT, this, session, 
                        Path.concatPath(getPath(), name),
                        metaBeforeTransaction, null, revisionHolder);
                e.setPurgeOperation(true);
            } else {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
                        Path.concatPath(getPath(), name),
                        metaBeforeTransaction, null, revisionHolder);
                e.setPurgeOperation(true);
            }            
            HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
        }
    }

	/**
	 * Purges with revision 0, the same default that deleteDocument(String) uses.
	 */
	public void purgeDocument(String name) throws RepositoryException {
		this.purgeDocument(name, 0);
	}

	public void purgeHistory(String name) throws RepositoryException {
		EventResult result = EventResult.INFO;
        String error = null;
        try {
            purgeHistoryWoutAudit(name);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_PURGE_DOCUMENT_HISTORY, getPath() + name);
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryArtifactEvent.getBaseDescriptor(), 
        				RepositoryArtifactEvent.PURGE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
	}
	
	/**
	 * A history purge fires no handler events; it only opens a transaction around the revision
	 * manager call, and the false flag is passed straight through.
	 */
	private void purgeHistoryWoutAudit(String name) throws RepositoryException {
		Validator.notEmpty(name, "name");
        String path = Path.concatPath(getPath(), name);
        try {
            session.beginTransaction();
            purgeHistoryImpl(path);
            session.commit();
        } finally {
            session.finishTransaction();
        }
	}
        
    /**
     * Audit wrapper for a ranged history purge; the detail carries the path and both revision
     * bounds converted to strings.
     */
    public void purgeHistory(String name, int fromRevision, int toRevision, int sleep) throws RepositoryException {
        EventResult result = EventResult.INFO;
        String error = null;
        try {
            purgeHistoryWoutAudit(name, fromRevision, toRevision, sleep);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
            String detail = RepositoryBundle.getString(AUDIT_PURGE_DOCUMENT_HISTORY_WITH_REVISIONS, new String[] { getPath() + name, "" + fromRevision, "" + toRevision } );
            if (error != null) {
                    detail += RepositoryBundle.getString(AUDIT_ERROR, error);
            }
            Event event = EventFactory
            .getInstance()
            .createEvent(
                            RepositoryArtifactEvent.getBaseDescriptor(), 
                            RepositoryArtifactEvent.PURGE, 
                            result, 
                            getPath() + name, detail);
            EventDispatcher.fire(event);
    }
    }
    
    /**
     * The revision range and sleep value are passed unchanged to purgeMetaAndDataHistory inside
     * one transaction.
     */
    private void purgeHistoryWoutAudit(String name, int fromRevision, int toRevision, int sleep) throws RepositoryException {
            Validator.notEmpty(name, "name");
        String path = Path.concatPath(getPath(), name);
        try {
            session.beginTransaction();
            purgeHistoryImpl(path, fromRevision, toRevision, sleep);
            session.commit();
        } finally {
            session.finishTransaction();            
        }
    }
    
	public void undeleteDocument(String name) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
        	undeleteDocumentImpl(name);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_UNDELETE_DOCUMENT, getPath() + name);
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryArtifactEvent.getBaseDescriptor(), 
        				RepositoryArtifactEvent.UNDELETE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
    }

	/**
	 * Restores a soft-deleted document and, in the taxonomy collection, rebuilds its taxonomy row
	 * from the document's meta. Outgoing relations are restored in the transaction and incoming
	 * ones after commit. The AFTER event is sent after the try block, so it is reached only when
	 * no exception escaped; an exception from the transaction propagates without any AFTER event.
	 */
	private void undeleteDocumentImpl(String name) throws RepositoryException {
		Validator.notEmpty(name, "name");
        String path = Path.concatPath(getPath(), name);
        Meta metaBeforeTransaction = session.getRevisionMgr().getMetaOnly(path);
        com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
        		com.ixretia.platform.handlers.Event.Type.BEFORE_UNDELETE_DOCUMENT, this, session, 
        		path, metaBeforeTransaction, null, null);
        HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection
        
        RelationManager relMgr = session.getRelationMgr();
        try {
            session.beginTransaction();
            RevisionManager rm = session.getRevisionMgr();
            rm.undeleteDocument(path);
            if (isTaxonomyCollection) {
            	// The document is read back after undeleteDocument, so its meta and resource id
            	// come from the restored resource.
            	DocumentResource document = this.getDocument(name);
            	Meta meta = document.getMeta();
            	long resourceId = document.getResourceId(); 
            	dbTaxonomy.createTaxonomy(resourceId, TaxonomyApi.sortCategories(meta), session
                        .getSecurityContext());
            }
            relMgr.undeleteOutgoingRelations(path);
            session.commit();
        } finally {
            session.finishTransaction();
            if (session.isCommited())
                relMgr.undeleteIncomingRelations(path);
        }     	
        if (session.isCommited()) {
            e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_UNDELETE_DOCUMENT, this, session, 
                path, metaBeforeTransaction, null, null);
        } else {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
                    path, metaBeforeTransaction, null, null);
        }

        HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
    }
	
    /**
     * doAudit false is for callers that audit the whole operation themselves.
     * removeCollectionImplInt passes true, so each document purged during a recursive collection
     * removal gets its own PURGE audit event.
     */
    private void purgeDocumentImpl(String path, boolean doAudit) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
        	purgeDocumentImplInt(path);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	if (doAudit) {
	        	String detail = RepositoryBundle.getString(AUDIT_PURGE_DOCUMENT, getPath() + path);
	        	if (error != null) {
	        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
	        	}
	        	Event event = EventFactory
	        		.getInstance()
	        		.createEvent(
	        				RepositoryArtifactEvent.getBaseDescriptor(), 
	        				RepositoryArtifactEvent.PURGE, 
	        				result, 
	        				getPath() + path, detail);
		        EventDispatcher.fire(event);
        	}
        }
    }

    /**
     * Outgoing relations are purged before the meta and data at the path.
     */
    private void purgeDocumentImplInt(String path) throws RepositoryException {
            RelationManager relMgr = session.getRelationMgr();
            relMgr.purgeOutgoingRelations(path);
            RevisionManager revMgr = session.getRevisionMgr();
            revMgr.purgeMetaAndData(path);
    }

    private void purgeHistoryImpl(String path) throws RepositoryException {
        RevisionManager revMgr = session.getRevisionMgr();
        revMgr.purgeMetaAndDataInternal(path, false);
    }
    
    private void purgeHistoryImpl(String path, int fromRevision, int toRevision, int sleep) throws RepositoryException {
        RevisionManager revMgr = session.getRevisionMgr();
        revMgr.purgeMetaAndDataHistory(path, fromRevision, toRevision, sleep);
    }

    /**
     * Audit wrapper for removing a document outright; it uses the REMOVE event type.
     */
    public void removeDocument(String name) throws RepositoryException {
        EventResult result = EventResult.INFO;
        String error = null;
        try {
        	removeDocumentImpl(name);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_REMOVE_DOCUMENT, getPath() + name);
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryArtifactEvent.getBaseDescriptor(), 
        				RepositoryArtifactEvent.REMOVE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
    }

    /**
     * Removes a document completely. Unlike purgeDocument, there is no revision or
     * concurrent-update check, and in the taxonomy collection the taxonomy row is deleted first.
     * Meta, data and outgoing relations are then purged, and incoming relations after commit, with
     * events flagged as purge operations.
     */
    private void removeDocumentImpl(String name) throws RepositoryException {
        Validator.notEmpty(name, "name");
        String path = Path.concatPath(getPath(), name);
        Meta metaBeforeTransaction = session.getRevisionMgr().getMetaOnly(path);
        com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
        			com.ixretia.platform.handlers.Event.Type.BEFORE_REMOVE_DOCUMENT, this, session, 
        			path, metaBeforeTransaction, null);
        e.setPurgeOperation(true);

        HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection
        try {
            session.beginTransaction();
            if (isTaxonomyCollection) {
            	long resourceId = dbResource.getResourceIdByPath(path);
                dbTaxonomy.deleteTaxonomy(resourceId, session.getSecurityContext());
            }
            purgeDocumentImpl(path, false);
            session.commit();
        } finally {
                session.finishTransaction();
                if (session.isCommited()) {
                    RelationManager rm = session.getRelationMgr();
                    rm.deleteIncomingRelations(path);
                }
    
                if (session.isCommited()) {
                    e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_REMOVE_DOCUMENT, this, session, 
                            Path.concatPath(getPath(), name),
                            metaBeforeTransaction, null);
                    e.setPurgeOperation(true);
                } else {
                    e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
                            Path.concatPath(getPath(), name),
                            metaBeforeTransaction, null);
                    e.setPurgeOperation(true);
                }
                HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
        }
    }

    /**
     * Sets path, parent collection, type and revision 1 credited to the session user;
     * addCollectionImpl uses it for new collections.
     */
    private void fillMeta(Meta meta, String path, com.ixretia.platform.Resource.Type type) throws RepositoryException {
        meta.setPath(path);
        meta.setCollection(Path.getParent(path));
        meta.setType(type);
        meta.setRevision(new Revision(1, session.getUser().getName()));
    }

    /**
     * Audit wrapper for creating a child collection; it uses the collection event descriptor
     * rather than the artifact one used for documents.
     */
    public Collection addCollection(String name, Meta resMeta) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
    		return addCollectionImpl(name, resMeta);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_ADD_COLLECTION, getPath() + name);
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryCollectionEvent.getBaseDescriptor(), 
        				RepositoryCollectionEvent.CREATE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
    }
    
    /**
     * Creates a child collection. It checks the name encoding, lets BEFORE_ADD_COLLECTION handlers
     * replace the meta, then in one transaction refuses an existing name, creates the collection
     * and its relations, and commits. The ACL is applied after commit.
     */
    private Collection addCollectionImpl(String name, Meta resMeta) throws RepositoryException {
        log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.DoAddCollection", new Object[] { name, resMeta}));
    	Validator.notEmpty(name, "name");  
		Validator.notNull(resMeta, "resMeta");
	        
		// Separators are stripped before the encoding check, so the only separator in the stored
		// path is the one appended below.
		name = Path.removeSeparator(name);
        // check encoding of the name
        if (!name.equals(XMLUtils.encodeUri(name))) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, RepositoryBundle.getString(
                    "com.ixretia.platform.impl.CollectionImpl.InvalidCharCol", name));
        }
        
        Path path = new Path(this.getPath());
        // The meta path ends with a separator, while the handler events get the path built by
        // concatPath from the stripped name.
        path = path.append(name).append("/");

		if (resMeta == Meta.IGNORE) {
		    resMeta = new Meta();
		}
		InternalMeta meta = new InternalMeta(resMeta);
		
		com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
		        com.ixretia.platform.handlers.Event.Type.BEFORE_ADD_COLLECTION, this, session, 
		        Path.concatPath(getPath(), name), meta, null);
		HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection

        meta = (InternalMeta) e.getMeta();
		try {
                    RelationManager rm = session.getRelationMgr();
                    session.beginTransaction();	
                    // The duplicate check is by this collection's id and the child name inside the
                    // transaction, and throws COLLECTION_ALREADY_EXISTS before anything is
                    // created.
                    if (dbCollection.containsCollection(getResourceId(), name)) {
                        throw new RepositoryException(ClientExceptionCodes.COLLECTION_ALREADY_EXISTS, RepositoryBundle
	                    .getString("com.ixretia.platform.impl.CollectionImpl.ChildColExisted", new Object[] {
	                            name, getPath()}));
	                }
	                List createdResources = new LinkedList();
	
	                fillMeta(meta, path.toString(), com.ixretia.platform.Resource.Type.COLLECTION);
        		// The owner of a new collection is always the session user's name; no configured
        		// default owner is looked up as it is for documents.
        		meta.setOwner(session.getUser().getName());	
        		
        		String newPath = Path.concatPath(this.getPath(), name);
        		// The path is joined onto the root separator with concatPath before it is passed
        		// to createCollection.
        		newPath = Path.concatPath("/", newPath);      
        		CollectionInfo info = dbCollection.createCollection(
        				newPath, meta, null, session.getSecurityContext());
        		Relation[] rels = meta.getRelations();
        		rm.addRelations(meta.getPath(), rels, createdResources, XMLUtils
        		        .stringXMLToDate(meta.getRevision().getTimestamp()));
        		// The new CollectionImpl itself goes into createdResources so setSecurity applies
        		// the ACL to it; the list also went to addRelations.
        		Collection c = new CollectionImpl(name, info, this, session, caching);
        		createdResources.add(c);
                    session.commit();
                     
		
                    // The ACL comes from the default collection ACL for the path, merged with this
                    // collection's ACL when inheritance is on. An empty ACL replaces a null
                    // result, and the session user object is the owner.
                    AclInfo aclInfo = Repository.getDefaultCollectionAcl(path);
                    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.DefColACL", aclInfo));
                    Acl acl = aclInfo.getAcl();
                    User owner = session.getUser();
                    if (aclInfo.getAclInheritance()) {
                        SecurityProperties parentSp = getSecurityProperties();
                        log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.MergeWithParentACL", parentSp.getAcl()));
                        acl = AclImpl.mergeAcl(acl, parentSp.getAcl());
                    }
                    if (acl == null) {
                        acl = new AclImpl(new AclEntry[0]);
                    }
                    log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.CollectionImpl.SettingACL", acl));
                    SecurityProperties sp = new SecurityPropertiesImpl(owner, acl);
                 	
                    RevisionManager.setSecurity(createdResources, sp);
	                return c;
		} finally {
		    session.finishTransaction();
	    	    if (session.isCommited())
			e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_ADD_COLLECTION, this, session, 
			        Path.concatPath(getPath(), name), meta, null);
		    else
	        	e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
	        	        Path.concatPath(getPath(), name), meta, null);

	    	HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
		}
    }
		    
    /**
     * Delegates with a new empty Meta, so the audit wrapper and worker run as for an explicit
     * meta.
     */
    public Collection addCollection(String name) throws RepositoryException {
        return this.addCollection(name, new Meta());
    }
    
    /**
     * Audit wrapper for purging a child collection, using the collection PURGE event type.
     */
    public void purgeCollection(String name) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
    		purgeCollectionImpl(name);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_PURGE_COLLECTION, getPath() + name);
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryCollectionEvent.getBaseDescriptor(), 
        				RepositoryCollectionEvent.PURGE, 
        				result, 
        				getPath() + name, detail);
	        EventDispatcher.fire(event);
        }
    }
    
    /**
     * Purges only an empty child collection. With a null deleted filter, any document name or
     * child collection name returned under it aborts with CantPurgeCol before anything is removed.
     * Meta for the BEFORE and AFTER events is read by the path with a separator appended.
     */
    private void purgeCollectionImpl(String name) throws RepositoryException {
    	Validator.notEmpty(name, "name");
    	
        String path = Path.concatPath(getPath(), name);
        path = Path.appendSeparator(path); 
        Meta metaBeforeTransaction = session.getRevisionMgr().getMetaOnly(path);        
        com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
                com.ixretia.platform.handlers.Event.Type.BEFORE_REMOVE_COLLECTION, this, session, 
                path, metaBeforeTransaction, null);
        HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection
        try {
            session.beginTransaction();	
            // The child id is resolved inside the transaction by the separator-terminated path.
            long childId = dbCollection.getCollectionIdByPath(path);
            Iterator it = dbResource.getResourceNames(childId, null, session.getSecurityContext());            
            if (it.hasNext()) {
            	throw new RepositoryException(RepositoryException.REPOSITORY_API_ERROR, RepositoryBundle
					.getString("com.ixretia.platform.impl.CollectionImpl.CantPurgeCol"));
            }

            it = dbCollection.getCollectionNames(childId, null, session.getSecurityContext());
            if (it.hasNext()) {
            	throw new RepositoryException(RepositoryException.REPOSITORY_API_ERROR, RepositoryBundle
					.getString("com.ixretia.platform.impl.CollectionImpl.CantPurgeCol"));
            }
    	    doPurgeCollection(path);
    	    session.commit();
	    } finally {
		    session.finishTransaction();
	    	if (session.isCommited()) {
	        e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_REMOVE_COLLECTION, this, session, 
    	        	        Path.concatPath(getPath(), name),
	    					metaBeforeTransaction, null);
	    	}else
	    		e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
	    	        	        Path.concatPath(getPath(), name), metaBeforeTransaction, null);
	    	HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
	    }
    }
    
    /**
     * Appends a separator to the path again before purging the collection's own meta and data.
     */
    private void doPurgeCollection(String path) throws RepositoryException {
    	RevisionManager revMgr = session.getRevisionMgr();
    	revMgr.purgeMetaAndData(Path.appendSeparator(path));    	        
    }
    
    /**
     * Recursive removal of a child collection and everything under it in one transaction opened
     * here. This method fires no audit event itself; removeCollectionImpl audits each collection
     * in the tree. Handlers receive null meta in both the BEFORE and the AFTER event.
     */
    public void removeCollection(String name) throws RepositoryException {
    	Validator.notEmpty(name, "name");
    	name = Path.removeSeparator(name);
        String path = Path.concatPath(getPath(), name);
	    com.ixretia.platform.handlers.Event e = new com.ixretia.platform.handlers.Event(
	            com.ixretia.platform.handlers.Event.Type.BEFORE_REMOVE_COLLECTION, this, session, 
	            path, null, null);
	    HandlerRegistry.forwardEvent(e, getPath()); // forwarded to parent collection
        try {
            session.beginTransaction();
            removeCollectionImpl(path);
            session.commit();
        } finally {
            session.finishTransaction();
            if (session.isCommited()) {
                e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_REMOVE_COLLECTION, this, session, 
                        Path.concatPath(getPath(), name),
                        null, null);
            } else
                    e = new com.ixretia.platform.handlers.Event(com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR, this, session, 
                            Path.concatPath(getPath(), name),
                            null, null);

            HandlerRegistry.forwardAfterEvent(e, getPath()); // forwarded to parent collection
        }
    }

    /**
     * Audit wrapper around one level of recursive removal; it is called for the top collection and
     * again for every nested one, each firing its own collection DELETE event with its full path.
     */
    private void removeCollectionImpl(String path) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
    		removeCollectionImplInt(path);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
        	String detail = RepositoryBundle.getString(AUDIT_REMOVE_COLLECTION, path );
        	if (error != null) {
        		detail += RepositoryBundle.getString(AUDIT_ERROR, error);
        	}
        	Event event = EventFactory
        		.getInstance()
        		.createEvent(
        				RepositoryCollectionEvent.getBaseDescriptor(), 
        				RepositoryCollectionEvent.DELETE, 
        				result, 
        				path, detail);
	        EventDispatcher.fire(event);
        }
    }
    
    /**
     * Depth first: it purges every document directly in the collection, each with its own audit
     * event, recurses into every child collection, and then purges the collection's own meta and
     * data. The recursion depth equals the depth of the tree.
     */
    private void removeCollectionImplInt(String path) throws RepositoryException {
    	Validator.notEmpty(path, "path");
        long collectionId = dbCollection.getCollectionIdByPath(path);
        
        // documents
        Iterator docs = dbResource.getResourceNames(collectionId, null, session.getSecurityContext());
        while (docs.hasNext()) {
            String docName = (String)docs.next();
            purgeDocumentImpl(Path.concatPath(path, docName), true);
        }
        // collections
        Iterator cols = dbCollection.getCollectionNames(collectionId, null, session.getSecurityContext());
        while (cols.hasNext()) {
        	String colName = (String)cols.next();
            removeCollectionImpl(Path.concatPath(path, colName));
        }
    	doPurgeCollection(path);
    }
    
    /**
     * Existence is checked by the full child path; the second argument is passed as null.
     */
    public boolean containsCollection(String name) throws RepositoryException {
        Validator.notEmpty(name, "name");
        return dbCollection.containsCollectionByPath(Path.concatPath(getPath(), name), null);
    } 


    
	/**
	 * Delegates to the revision manager by full child path, the same check doAddDocumentImpl uses
	 * before creating a document.
	 */
	public boolean containsDocument(String name) throws RepositoryException {
	    Validator.notEmpty(name, "name");
	    String path = Path.concatPath(getPath(), name);
        return session.getRevisionMgr().containsResource(path);
	}

	public UidGenerator getUidGenerator() throws RepositoryException {
		return UidGeneratorImpl.getInstance(this);
	}

	/**
	 * A new generator bound to this collection is installed with the given start value and step.
	 */
	public void setUidGenerator(long startValue, int step) throws RepositoryException{
		UidGeneratorImpl uidGen = new UidGeneratorImpl(this);
		uidGen.install(startValue, step);
	}
	
	/**
	 * Handlers are registered under this collection's path. The worker methods forward events to
	 * the parent path of the affected child, so handlers added here receive events for documents
	 * and collections created or changed inside this collection.
	 */
	public void addHandler(EventHandler handler) throws RepositoryException {
		Validator.notNull(handler, "handler");
	    HandlerRegistry registry = HandlerRegistry.instance();
	    registry.addHandler(handler, getPath());
	}
	
	/**
	 * Like addHandler(EventHandler), but passes a precedence value to the registry along with the
	 * handler and this path.
	 */
	public void addHandler(EventHandler handler, int precedence) throws RepositoryException {
        Validator.notNull(handler, "handler");
        HandlerRegistry.instance().addHandler(handler, getPath(), precedence);
	}
	
	public HandlerChain getRegisteredHandlers() {
	    HandlerRegistry registry = HandlerRegistry.instance();
	    return registry.getHandlerChain(getPath());
	}	

	/**
	 * When no chain exists for this path, the call returns without doing anything.
	 */
	public void removeHandler(EventHandler handler) {
		Validator.notNull(handler, "handler");
	    HandlerRegistry registry = HandlerRegistry.instance();
	    HandlerChain hc =registry.getHandlerChain(getPath());
	    if (hc == null)
	    	return;
	    hc.removeHandler(handler);
	}	
	
	/**
	 * Drops the whole handler chain registered for this path.
	 */
	public void removeAllHandlers() {
	    HandlerRegistry registry = HandlerRegistry.instance();
	    registry.removeChain(getPath());
	}

	/**
	 * Equality is by path only and accepts any Collection implementation, so two instances for the
	 * same path from different sessions are equal; hashCode uses the same path to stay consistent.
	 */
	public boolean equals(Object o) {
	    if (!(o instanceof Collection))
	        return false;
	    Collection col = (Collection)o;
	    String path = getPath();
	    String path2 = col.getPath();
	    return (path == null) ? (path2 == null) : path.equals(path2);
	}
	
	public int hashCode() {
		String path = getPath();
		return (path == null) ? 0 : path.hashCode();
	}

	/**
	 * Rejects an expression that is only a percent wildcard after trimming, such as " % ". The
	 * remaining expression is searched under this collection's id, and only the last element of
	 * each matching path is returned.
	 */
	public String[] fullTextSearch(String expression) throws RepositoryException {
	    Validator.notEmpty(expression, "expression");
	    if (expression.trim().equals("%")) {
	        throw new IllegalArgumentException(RepositoryBundle.getString(
                    "com.ixretia.platform.impl.CollectionImpl.FtsExpMustNotWildcardAlone"));
	    }
	    
        Path[] paths = dbCollection.fulltextSearch(getResourceId(), expression, session.getSecurityContext());
        ArrayList names = new ArrayList(paths.length);
    	for (int i = 0; i < paths.length; i++) {
    	    Path path = paths[i];
    	    String name = path.getLastElement();
            names.add(name);
        }
    
	    return (String[])names.toArray(new String[] {});
	}

    /**
     * The owner and ACL are read from the ACL manager for this collection's id; the ACL lookup
     * also uses the domain id from this collection's meta.
     */
    public SecurityProperties getSecurityProperties() throws RepositoryException {
        long collectionId = getResourceId();
        User owner = aclManager.getOwner(ResourceType.COLLECTION, collectionId);
        String domain = getMeta().getDomainId();
        Acl acl = aclManager.getAllAcl(collectionId, domain);
        return new SecurityPropertiesImpl(owner, acl);
    }

    public void setSecurityProperties(SecurityProperties sp) throws RepositoryException {
        setSecurityProperties(sp, false);
    }

    /**
     * The create flag goes unchanged to the ACL manager. The audit detail records this
     * collection's path and sp.toString(), so sp is dereferenced in finally even when the update
     * failed.
     */
    public void setSecurityProperties(SecurityProperties sp, boolean create) throws RepositoryException {
    	EventResult result = EventResult.INFO;
        String error = null;
        try {
            long collectionId = getResourceId();
            aclManager.setSecurityProperties(ResourceType.COLLECTION, collectionId, sp, session.getSecurityContext(), create);
        } catch(RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
            String detail = RepositoryBundle.getString(AUDIT_SET_SECURITY_PROPERTIES, new String[] { getPath(), sp.toString()} );
            if (error != null) {
                    detail += RepositoryBundle.getString(AUDIT_ERROR, error);
            }
            Event event = EventFactory
                    .getInstance()
                    .createEvent(RepositoryCollectionEvent.getBaseDescriptor(), 
                                    RepositoryCollectionEvent.SECURITY_PROPERTIES, 
                                    result, getPath(), detail);
            EventDispatcher.fire(event);
        }
    }

    /**
     * Returns the id cached at construction and never queries the database.
     */
    public long getResourceId() throws RepositoryException {
        return collectionId;
    }
    
}
