package com.ixretia.platform.impl;

import com.hp.ixretia.audit.Event;
import com.hp.ixretia.audit.EventDispatcher;
import com.hp.ixretia.audit.EventFactory;
import com.hp.ixretia.audit.EventResult;
import com.ixretia.platform.Collection;
import com.ixretia.platform.InvalidRevisionException;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.Revision;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.handlers.HandlerRegistry;
import com.ixretia.platform.rdbms.runtime.ResourceInfo;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Abstract resource implementation.
 *
 */
abstract class ResourceImpl implements Resource {
    /**
     * cached meta information, contains Meta Objects
     * only with partial information
     */
    protected static final int META_PARTIAL_CACHE = 1;
    /**
     * cached meta information, contains Meta Objects
     * with all information, including relations
     */
    protected static final int META_FULL_CACHE = 2;

    /**
     * Resource bundle keys for audit detail text; the path and revision or security properties are
     * passed as arguments.
     */
    private static final String AUDIT_UPDATE_DOCUMENT_REVISIONED =
            "com.ixretia.platform.impl.ResourceImpl.updateDocumentRevisioned";
    private static final String AUDIT_UPDATE_COLLECTION_REVISIONED =
            "com.ixretia.platform.impl.ResourceImpl.updateCollectionRevisioned";
    private static final String AUDIT_SET_COLLECTION_SECURITY_PROPERTIES =
            "com.ixretia.platform.impl.ResourceImpl.setCollectionSecurityProperties";
    private static final String AUDIT_SET_DOCUMENT_SECURITY_PROPERTIES =
            "com.ixretia.platform.impl.ResourceImpl.setDocumentSecurityProperties";
    /**
     * Appended to the audit detail only when the audited operation threw, with the exception
     * message as argument.
     */
    private static final String AUDIT_ERROR =
            "com.ixretia.platform.impl.DocumentResourceImpl.auditError";
    /**
     * Resource name
     */
    private String name;

    /**
     * Session for this resource
     */
    protected SessionImpl session;

    /**
     * Parent collection for this resource.
     */
    private Collection parentCollection;

    /**
     * Parent collection path for this resource.
     */
    private String parentCollectionPath;

    /**
     * Resource type
     */
    private Type type;

    /**
     * Resource path.
     */
    private String path;

    /**
     * cached meta objects, keyed by revision number
     */
    private Map cachedMetaMap;

    /**
     * Helper class for caching Meta objects
     */
    protected class CachedMeta {
        private Meta meta;
        private int cacheStatus;

        /**
         * Create cachedMeta
         *
         * @param meta               Meta Object
         */
        public CachedMeta(Meta meta) {
            super();

            this.meta = meta;
            this.cacheStatus = META_PARTIAL_CACHE;

        }

        public void setCacheStatus(int cacheStatus) {
            this.cacheStatus = cacheStatus;
        }

        public int getCacheStatus() {
            return cacheStatus;
        }


        /**
         * Get meta information.
         * @return meta object
         */
        public Meta getMeta() {
            return meta;
        }

        /**
         * Set meta information
         * @param meta meta information
         */
        public void setMeta(Meta meta) {
            this.meta = meta;
        }
    }

    /**
     * Create ResourceImpl.
     *
     * @param name             Resource name.
     * @param type             Resource type.
     * @param parentCollection Parent collection for this resource.
     * @param session          Session for this resource.
     * @param meta             this resource meta information
     * @param cacheMeta        if true, meta object is cached in this resource
     */
    protected ResourceImpl(String name, Type type,
                           Collection parentCollection, SessionImpl session, Meta meta, boolean cacheMeta) {
        this(name, type, parentCollection, session, meta);

        if (cacheMeta) {

            cachedMetaMap = new HashMap();

            // The same meta is stored under key "0", which stands for the last revision, and a
            // copy under its own revision number, so both lookups hit without sharing one mutable
            // instance.
            updateCachedMeta(meta, "0", META_PARTIAL_CACHE);
            /**
             * meta from backed has always cacheLevel META_PARTIAL_CACHE
             */
            updateCachedMeta(new Meta(meta), "" + meta.getRevision().getNumber(), META_PARTIAL_CACHE);
        }
    }

    /**
     * Create ResourceImpl.
     *
     * @param name             Resource name.
     * @param type             Resource type.
     * @param parentCollection Parent collection for this resource.
     * @param session          Session for this resource.
     * @param meta             this resource meta information
     */
    protected ResourceImpl(String name, Type type,
                           Collection parentCollection, SessionImpl session, Meta meta) {
        Validator.notEmpty(name, "name");
        Validator.notNull(type, "type");
        Validator.notNull(session, "session");
        Validator.notNull(meta, "meta");

        this.name = Path.removeSeparator(name);
        this.type = type;
        this.parentCollection = parentCollection;
        this.session = session;
        this.path = meta.getPath();
    }

    /**
     * Create ResourceImpl.
     *
     * @param name                 Resource name.
     * @param type                 Resource type.
     * @param parentCollectionPath Parent collection path for this resource.
     * @param session              Session for this resource.
     * @param meta                 this resource meta information
     */
    protected ResourceImpl(String name, Type type,
                           String parentCollectionPath, SessionImpl session, Meta meta) {
        Validator.notEmpty(name, "name");
        Validator.notNull(type, "type");
        Validator.notNull(session, "session");
        Validator.notNull(meta, "meta");

        this.name = Path.removeSeparator(name);
        this.type = type;
        this.parentCollectionPath = parentCollectionPath;
        this.session = session;
        this.path = meta.getPath();
    }

    /**
     * Create ResourceImpl.
     *
     * @param name                 Resource name.
     * @param type                 Resource type.
     * @param parentCollectionPath Parent collection path for this resource.
     * @param session              Session for this resource.
     * @param meta                 this resource meta information
     * @param cacheMeta            if true, meta object is cached in this resource
     */
    protected ResourceImpl(String name, Type type,
                           String parentCollectionPath, SessionImpl session, Meta meta, boolean cacheMeta) {
        this(name, type, parentCollectionPath, session, meta);

        if (cacheMeta) {

            cachedMetaMap = new HashMap();

            // Same double caching as the other caching constructor: "0" for last revision, plus a
            // copy under the concrete revision number.
            updateCachedMeta(meta, "0", META_PARTIAL_CACHE);
            /**
             * meta from backed has always cacheLevel META_PARTIAL_CACHE
             */
            updateCachedMeta(new Meta(meta), "" + meta.getRevision().getNumber(), META_PARTIAL_CACHE);
        }
    }

    /**
     * @see com.ixretia.platform.Resource#update(com.ixretia.platform.Meta, int)
     */
    public Resource update(Meta meta, int revision)
            throws RepositoryException, InvalidRevisionException {
        return update(meta, new RevisionHolder(revision));
    }

    /**
     * @see com.ixretia.platform.Resource#update(com.ixretia.platform.Meta, com.ixretia.platform.RevisionHolder)
     */
    public Resource update(Meta meta, RevisionHolder revisionHolder)
            throws RepositoryException, InvalidRevisionException {
        // The audit event is fired in finally, so it is recorded for both success and failure;
        // only RepositoryException turns the result into ERROR, and other exceptions are still
        // audited as INFO.
        EventResult result = EventResult.INFO;
        String error = null;
        try {
            return updateWoutAudit(meta, revisionHolder);
        } catch (RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
            RepositoryArtifactEvent artCategory = null;
            RepositoryCollectionEvent colCategory = null;
            String auditBundleKey;
            // Collections are audited under the collection category and all other types under the
            // artifact category.
            if (Resource.Type.COLLECTION.equals(type)) {
                auditBundleKey = AUDIT_UPDATE_COLLECTION_REVISIONED;
                colCategory = RepositoryCollectionEvent.UPDATE;
            } else {
                auditBundleKey = AUDIT_UPDATE_DOCUMENT_REVISIONED;
                artCategory = RepositoryArtifactEvent.UPDATE;
            }

            String detail = RepositoryBundle.getString(auditBundleKey,
                    new String[]{getPath(), revisionHolder.toString()});
            if (error != null) {
                detail += RepositoryBundle.getString(AUDIT_ERROR, error);
            }

            if (Resource.Type.COLLECTION.equals(type)) {
                Event event = EventFactory.getInstance().createEvent(
                        RepositoryCollectionEvent.getBaseDescriptor(), colCategory,
                        result, getPath(), detail);
                EventDispatcher.fire(event);
            } else {
                Event event = EventFactory.getInstance().createEvent(
                        RepositoryArtifactEvent.getBaseDescriptor(), artCategory,
                        result, getPath(), detail);
                EventDispatcher.fire(event);
            }
        }
    }

    /**
     * Helper method the same as @see com.ixretia.platform.Resource#update(Meta, RevisionHolder) but
     * without audit.
     *
     * @param meta           Updated meta. Can be of model artifact type.
     * @param revisionHolder Resource data revision information
     * @return Resource with new revision
     * @throws RepositoryException General repository error occured.
     *                     InvalidRevision Invalid revision, same as update.
     */
    private Resource updateWoutAudit(Meta meta, RevisionHolder revisionHolder) throws RepositoryException, InvalidRevisionException {
        Validator.notNull(meta, "meta");

        // Meta.IGNORE is compared by identity and means no update at all: no handler events, no
        // transaction.
        if (meta == Meta.IGNORE) {
            return this;
        }

        // Handler events are sent from the collection itself, or from the parent collection for
        // documents, so handlers registered on the containing collection see them.
        ResourceImpl sender = (type == Resource.Type.COLLECTION) ? this : (ResourceImpl) getParent();
        com.ixretia.platform.handlers.Event event =
                new com.ixretia.platform.handlers.Event
                        (com.ixretia.platform.handlers.Event.Type.BEFORE_UPDATE_META, sender,
                                session, getPath(), meta, null, revisionHolder);
        HandlerRegistry.forwardEvent(event, sender.getPath());
        // A BEFORE handler may replace the meta; the replaced value is the one written.
        meta = event.getMeta();
        try {
            session.beginTransaction();

            UpdateInfo info = session.getRevisionMgr().updateMetaAndData
                    (this.getPath(), meta, revisionHolder,
                            UpdateType.IGNORE_DATA, null);

            // The cache entry is dropped only after commit, so a failed update leaves the cached
            // meta in place.
            session.commit();

            //  revision has been changed, we must clear cached meta

            invalidateCachedMeta(revisionHolder);

            // Security is reapplied to every resource the update touched, using this resource's
            // current properties.
            RevisionManager.setSecurity(info.updatedResources, getSecurityProperties());

            event = new com.ixretia.platform.handlers.Event
                    (com.ixretia.platform.handlers.Event.Type.AFTER_UPDATE_META, sender,
                            session, getPath(), meta, null, revisionHolder);

            HandlerRegistry.forwardEvent(event, sender.getPath());


            return this;
        } finally {
            // Runs even after commit, so every beginTransaction is paired with finishTransaction.
            session.finishTransaction();
        }
    }

    public void updateMetaInPlace(Meta meta) throws RepositoryException {
        try {
            // Unlike update, the revision number is kept, so no audit event is fired and the cache
            // is refreshed instead of invalidated.
            ResourceImpl sender = (type == Resource.Type.COLLECTION) ? this : (ResourceImpl) getParent();
            com.ixretia.platform.handlers.Event event =
                    new com.ixretia.platform.handlers.Event
                            (com.ixretia.platform.handlers.Event.Type.BEFORE_UPDATE_META, sender,
                                    session, getPath(), meta, null,
                                    new RevisionHolder(meta.getRevision().getNumber()));
            HandlerRegistry.forwardEvent(event, sender.getPath());
            meta = event.getMeta();

            session.beginTransaction();

            session.getRevisionMgr().updateMetaInPlace(meta);

            //  meta has been changed, we must update cached meta

            updateCachedMeta(meta, "0", META_PARTIAL_CACHE);
            // Both cache keys are refreshed, "0" and the concrete revision number, to stay
            // consistent with the constructors.
            updateCachedMeta(new Meta(meta), "" + meta.getRevision().getNumber(), META_PARTIAL_CACHE);

            // Marked in place before commit, so AFTER handlers see the flag.
            meta.setInplace(true);
            session.commit();

            event = new com.ixretia.platform.handlers.Event
                    (com.ixretia.platform.handlers.Event.Type.AFTER_UPDATE_META, sender,
                            session, getPath(), meta, null,
                            new RevisionHolder(meta.getRevision().getNumber()));

            HandlerRegistry.forwardEvent(event, sender.getPath());
        } finally {
            session.finishTransaction();
        }
    }

    /**
     * @see com.ixretia.platform.Resource#update(Meta)
     */
    public Resource update(Meta meta) throws RepositoryException {
        return update(meta, RevisionHolder.LAST_REVISION_HOLDER);
    }


    /**
     * Information about updated Resource
     */
    static class UpdateInfo {
        /**
         * Old Meta
         */
        public Meta oldMeta;

        /**
         * New Meta
         */
        public Meta newMeta;

        /**
         * Updated resources after update of this resource
         */
        public List updatedResources;

        /**
         * Creates update info. This information is used for setting security
         * properties after update.
         *
         * @param oldMeta          Old meta of resource before update.
         * @param newMeta          New meta of resource after update.
         * @param updatedResources List of all updated resources after update
         *                         of this resource, including this resource.
         */
        UpdateInfo(Meta oldMeta, Meta newMeta, List updatedResources) {
            this.oldMeta = oldMeta;
            this.newMeta = newMeta;
            this.updatedResources = updatedResources;
        }
    }

    /**
     * @see Resource#getName()
     */
    public final String getName() {
        return this.name;
    }

    /**
     * @see Resource#getPath()
     */
    public final String getPath() {
        return this.path;
    }

    /**
     * @see Resource#getMeta()
     */
    public Meta getMeta() throws RepositoryException {
        return getMeta(RevisionHolder.LAST_REVISION_HOLDER);
    }

    /**
     * @see Resource#getMeta(int)
     */
    public Meta getMeta(int revision) throws RepositoryException {
        return getMeta(new RevisionHolder(revision));
    }

    /**
     * @see Resource#getMetaOnly()
     */
    public Meta getMetaOnly() throws RepositoryException {
        return getMetaOnly(RevisionHolder.LAST_REVISION_HOLDER);
    }

    /**
     * @see Resource#getMetaOnly(int)
     */
    public Meta getMetaOnly(int revision) throws RepositoryException {
        return getMetaOnly(new RevisionHolder(revision));
    }

    /**
     * @see Resource#getMetaOnly(RevisionHolder)
     */
    public Meta getMetaOnly(RevisionHolder revisionHolder)
            throws RepositoryException {
        return getMetaInternal(revisionHolder, false);
    }

    /**
     * @see Resource#getMeta(RevisionHolder)
     */
    public Meta getMeta(RevisionHolder revisionHolder)
            throws RepositoryException {
        return getMetaInternal(revisionHolder, true);
    }

    /**
     * Returns Meta information for the given revision. Before and after
     * get-meta handler events are forwarded.
     *
     * @param revisionHolder     id of version which we want the Meta information.
     * @param relationsRequired  if set to true relations are added to the meta
     * @return Meta object for this ResourceImpl and version ID given.
     * @throws RepositoryException General repository error occured.
     */
    protected Meta getMetaInternal(RevisionHolder revisionHolder, boolean relationsRequired)
            throws RepositoryException {
        Meta result = null;
        
        /** check if the Meta of this revision have been cached */
        CachedMeta cachedMeta = getCachedMeta(revisionHolder);

        // A partial entry is enough when relations are not needed; a full one is needed otherwise.
        // A copy is returned so callers cannot change the cached instance.
        if ((cachedMeta != null) && ((relationsRequired && (cachedMeta.getCacheStatus() == META_FULL_CACHE))
             || (!relationsRequired)))
            return new Meta(cachedMeta.getMeta());


        boolean isLastRevision = revisionHolder.isLastRevision();

        /**
         * Before and after events have sender == null.
         */
        com.ixretia.platform.handlers.Event e =
                new com.ixretia.platform.handlers.Event
                        (com.ixretia.platform.handlers.Event.Type.BEFORE_GET_META, null,
                                session, getPath(), null, null,
                                isLastRevision ? null : revisionHolder);
        try {
            HandlerRegistry.forwardEvent(e, Path.getParent(getPath()));

            RevisionManager rm = session.getRevisionMgr();

            if (cachedMeta != null) { //  we have only partial Meta (without relations)

                result = cachedMeta.getMeta();

                String datetime;

                if (isLastRevision) {
                    // For the last revision, relations are resolved as of now; otherwise the
                    // holder's date is used, or else the revision's own timestamp.
                    datetime = XMLUtils.dateToStringXML(new Date());
                } else
                if (revisionHolder.datetime != null) {
                    datetime = revisionHolder.datetime;
                } else {
                    datetime = result.getRevision().getTimestamp();
                }

                RevisionHolder currRevHolder = new RevisionHolder(
                            result.getRevision().getNumber(), datetime);

                // Relations are filled only for non-collections, so collection meta never receives
                // relations here.
                if (type != Resource.Type.COLLECTION) {
                    long resourceId = getResourceId();
                    rm.fillMetaRelations(resourceId, result,
                            currRevHolder);
                }

            } else { //  we haven't cached Meta at all

                // When the requested revision is not cached but the last one is, its meta is
                // reused to build the ResourceInfo and avoid a path lookup.
                CachedMeta cachedMetaLastRevision = getCachedMeta(RevisionHolder.LAST_REVISION_HOLDER);

                if (cachedMetaLastRevision != null) { //  and we have last revision Meta object

                	Meta meta = cachedMetaLastRevision.getMeta();

                	/** must have the resourceId */
                	long resourceId = getResourceId();


                	result = rm.getMetaRevision(
                			new ResourceInfo(resourceId, null, 0, meta),
                            revisionHolder, relationsRequired);
                } else {

                	result = rm.getMetaRevision(getPath(), revisionHolder);
                }
            }

            String revNumStr = "" + result.getRevision().getNumber();

            // The entry is stored as full cache only when relations were required. The meta is
            // then copied before return.
            int cacheStatus = relationsRequired ? META_FULL_CACHE : META_PARTIAL_CACHE;
            if (isLastRevision) {

                //  in the case of parameter LAST_REVISION_HOLDER the meta is cached
                //  under revision 0
                updateCachedMeta(result, "0", cacheStatus);
            } else {

                updateCachedMeta(result, revNumStr, cacheStatus);
            }

            //  return the copy of the Meta object to prevent some possible changes of the Meta
            //  instance previously returned in another query to RevisionManager
            result = new Meta(result);

            return result;

        } finally {
            // A null result means the lookup threw, so handlers get AFTER_OPERATION_ERROR instead
            // of AFTER_GET_META.
            if (result != null)
                e = new com.ixretia.platform.handlers.Event
                        (com.ixretia.platform.handlers.Event.Type.AFTER_GET_META, null,
                                session, getPath(), result, null,
                                isLastRevision ? null : revisionHolder);
            else
                e = new com.ixretia.platform.handlers.Event
                        (com.ixretia.platform.handlers.Event.Type.AFTER_OPERATION_ERROR,
                                null, session, getPath(), null, null,
                                isLastRevision ? null : revisionHolder);

            HandlerRegistry.forwardAfterEvent(e, Path.getParent(getPath()));
        }
    }

    /**
     * Converting given revision value to the revision number. The number is the unique ID
     * in the context of the resource.
     *
     * @param revisionHolder Revision value to convert.
     * @throws IllegalArgumentException Some of the param is null.
     * @throws InvalidRevisionException Invalid revision number.
     * @throws RepositoryException
     */
    public int convertRevision2Number(RevisionHolder revisionHolder) throws RepositoryException {

        // A null holder is rejected before any repository call.
        Validator.notNull(revisionHolder,
                RepositoryBundle.getString("com.ixretia.platform.impl.ResourceImpl.RevisionHolderMustNotNull"));

        RevisionManager rm = session.getRevisionMgr();

        return rm.convertRevision2Number(getPath(), revisionHolder);
    }

   /**
     * @see Resource#getParent()
     */
    public final Collection getParent() throws RepositoryException {
        return getParent(false);
    }

    /**
     * Get parent collection. Method creates a parent collection object.
     *
     * @param caching if true parent collection resource is cached
     * @return parent collection
     * @throws RepositoryException general repository errror
     */
    public final Collection getParent(boolean caching) throws RepositoryException {
        // The parent is resolved once and then kept; it stays null when neither a parent nor a
        // parent path was given.
        if (parentCollection == null && parentCollectionPath != null) {
            parentCollection = session.getCollectionModAcl(parentCollectionPath, caching, true);
        }
        return parentCollection;
    }

    /**
     * @see Resource#getSession()
     */
    public final Session getSession() {
        return this.session;
    }

    /**
     * @see Resource#getType()
     */
    public Type getType() {
        return this.type;
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        return name;
    }

    /**
     * @see Resource#getAllRevisions()
     */
    public Revision[] getAllRevisions() throws RepositoryException {
        RevisionManager rm = session.getRevisionMgr();

        // Both revision listings use the meta without relations plus the database id.
        List l = rm.getAllRevisions(getMetaOnly(), getResourceId());
        return (Revision[]) l.toArray(new Revision[l.size()]);
    }

    /**
     * @see Resource#getAllRevisionsAsMeta()
     */
    public Meta[] getAllRevisionsAsMeta() throws RepositoryException {
        RevisionManager rm = session.getRevisionMgr();

        List l = rm.getAllRevisionsAsMeta(getMetaOnly(), getResourceId());
        return (Meta[]) l.toArray(new Meta[l.size()]);
    }

    /**
     * @see Resource#getRelationsFrom
     */
    public Relation[] getRelationsFrom() throws RepositoryException {
        RelationManager rm = session.getRelationMgr();
        return rm.getRelationsFrom(getPath(),
                RevisionHolder.LAST_REVISION_HOLDER);
    }

    /**
     * @see Resource#getRelationsTo
     */
    public Relation[] getRelationsTo() throws RepositoryException {
        RelationManager rm = session.getRelationMgr();
        return rm.getRelationsTo(getPath(),
                RevisionHolder.LAST_REVISION_HOLDER);
    }

    /**
     * @see Resource#getAllRelations
     */
    public Relation[] getAllRelations() throws RepositoryException {
        RelationManager rm = session.getRelationMgr();
        long resourceId = getResourceId();

        return rm.getAllRelations(getPath(), resourceId, null,
                RevisionHolder.LAST_REVISION_HOLDER);
    }

    /**
     * @see Resource#getRelationsFrom(int)
     */
    public Relation[] getRelationsFrom(int revision) throws RepositoryException {
        return getRelationsFrom(new RevisionHolder(revision));
    }

    /**
     * @see Resource#getRelationsFrom(RevisionHolder)
     */
    public Relation[] getRelationsFrom(RevisionHolder revisionHolder)
            throws RepositoryException {
        RelationManager rm = session.getRelationMgr();
        return rm.getRelationsFrom(getPath(), revisionHolder);
    }

    /**
     * @see Resource#getRelationsTo(int)
     */
    public Relation[] getRelationsTo(int revision) throws RepositoryException {
        return getRelationsTo(new RevisionHolder(revision));
    }

    /**
     * @see Resource#getRelationsTo(RevisionHolder)
     */
    public Relation[] getRelationsTo(RevisionHolder revisionHolder)
            throws RepositoryException {
        RelationManager rm = session.getRelationMgr();
        return rm.getRelationsTo(getPath(), revisionHolder);
    }

    /**
     * @see Resource#getAllRelations(int)
     */
    public Relation[] getAllRelations(int revision) throws RepositoryException {
        return getAllRelations(new RevisionHolder(revision));
    }

    /**
     * @see Resource#getAllRelations(RevisionHolder)
     */
    public Relation[] getAllRelations(RevisionHolder revisionHolder)
            throws RepositoryException {
        RelationManager rm = session.getRelationMgr();
        long resourceId = getResourceId();

        return rm.getAllRelations(getPath(), resourceId, null, revisionHolder);
    }

    /**
     * Return database ID for this resource.
     * @return database ID for this resource
     * @throws RepositoryException general repository error
     */
    public abstract long getResourceId() throws RepositoryException;

    /**
     * @see Resource#getSecurityProperties()
     */
    public SecurityProperties getSecurityProperties()
            throws RepositoryException {
        return session.getRevisionMgr().getSecurityProperties(getPath());
    }

    /**
     * @see Resource#setSecurityProperties(com.ixretia.platform.security.SecurityProperties)
     */
    public void setSecurityProperties(SecurityProperties sp)
            throws RepositoryException {
        EventResult result = EventResult.INFO;
        String error = null;
        try {
            session.getRevisionMgr().setSecurityProperties(getPath(), sp);
        } catch (RepositoryException exc) {
            result = EventResult.ERROR;
            error = exc.getMessage();
            throw exc;
        } finally {
            // As in update, the audit is fired in finally on success and failure; only
            // RepositoryException marks it ERROR.
            boolean coll = false;
            String auditBundleKey;
            Enum eventCategory;
            if (Resource.Type.COLLECTION.equals(type)) {
                auditBundleKey = AUDIT_SET_COLLECTION_SECURITY_PROPERTIES;
                eventCategory = RepositoryCollectionEvent.SECURITY_PROPERTIES;
                coll = true;
            } else {
                auditBundleKey = AUDIT_SET_DOCUMENT_SECURITY_PROPERTIES;
                eventCategory = RepositoryArtifactEvent.SECURITY_PROPERTIES;
            }

            // sp.toString() is called here, so a null sp fails inside finally, after any failure
            // from the set call.
            String detail = RepositoryBundle.getString(auditBundleKey,
                    new String[]{getPath(), sp.toString()});
            if (error != null) {
                detail += RepositoryBundle.getString(AUDIT_ERROR, error);
            }

            Event event = EventFactory.getInstance().createEvent(
                    (coll) ? RepositoryCollectionEvent.getBaseDescriptor() : RepositoryArtifactEvent.getBaseDescriptor(),
                    eventCategory, result, getPath(), detail);
            EventDispatcher.fire(event);
        }
    }

    /**
     * @see Resource#setSecurityProperties(com.ixretia.platform.security.SecurityProperties)
     */
    public void setSecurityPropertiesFromXml(Element doc) throws RepositoryException {
        setSecurityProperties(new SecurityPropertiesImpl(doc));
    }

    
    /**
     * Gets Meta stored in cache, if any
     *
     * @param revisionHolder revision of requested meta
     * @return requested Meta object or null
     * @throws RepositoryException
     */
    protected CachedMeta getCachedMeta(RevisionHolder revisionHolder) throws RepositoryException {
        CachedMeta cachedMeta = null;
        
        // Holders with additional parameters bypass the cache, since the key is only the revision
        // number; without a map nothing is ever cached.
        if ((cachedMetaMap != null) && (revisionHolder.additionalParams.isEmpty())) {
            cachedMeta = (CachedMeta) cachedMetaMap.get(revisionHolder.number);
        }

        return cachedMeta;
    }

    /**
     * Invalidates Meta stored in cache
     *
     * @param revisionHolder revision of requested meta
     */
    protected void invalidateCachedMeta(RevisionHolder revisionHolder) {
        if (cachedMetaMap != null) {
            // The entry for the holder's number and the last-revision entry are removed; when the
            // holder is the last-revision key, the entry for the concrete revision number stays cached.
            cachedMetaMap.remove(revisionHolder.number);
            cachedMetaMap.remove("0");
        }
    }

    /**
     * Sets Meta for given revision number in Meta cache with highest cache level
     *
     * @param newMeta        new Meta for particular revision
     * @param revisionNumber string representation of number from revision
     */
    protected void updateCachedMeta(Meta newMeta, String revisionNumber) {
        updateCachedMeta(newMeta, revisionNumber, META_FULL_CACHE);
    }

    /**
     * Updates Meta for given revision number in Meta cache and its meta cache level
     *
     * @param newMeta               new Meta for particular revision
     * @param revisionNumber        string representation of number from revision
     * @param newCachedMetaStatus   the meta cache level
     */
    protected void updateCachedMeta(Meta newMeta, String revisionNumber, int newCachedMetaStatus) {
        if (cachedMetaMap != null) {

            CachedMeta cachedMeta = (CachedMeta) cachedMetaMap.get(revisionNumber);

            // An existing entry is updated in place, so references already held to this CachedMeta
            // see the new meta.
            if (cachedMeta == null) {

                cachedMeta = new CachedMeta(newMeta);

                cachedMetaMap.put(revisionNumber, cachedMeta);

            } else {
                cachedMeta.setMeta(newMeta);
            }

            // The status is always overwritten, so a later partial update can lower a full entry
            // back to partial.
            cachedMeta.setCacheStatus(newCachedMetaStatus);
        }
    }

}
