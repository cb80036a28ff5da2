package com.ixretia.platform.impl;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.InvalidRevisionException;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.ResourceInfo;
import com.ixretia.platform.rdbms.runtime.Taxonomy;
import com.ixretia.platform.rdbms.runtime.xmldbadapter.XMLResourceImpl;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.taxonomy.TaxonomyApi;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.xmldb.ResourceSecurity;
import com.ixretia.platform.xmldb.XMLResource;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class contains methods for working with revisions in the repo. Each
 * instance is always associated with an opened session (the
 * <code>SessionImpl</code> class).
 */

final class RevisionManager
{

    /** Data handling flag: new data are inserted */

    private static final int DATA_ACTION_INSERT_NEW = 1;

    /**
     * Data handling flag: the data of the old revision are moved
     */

    private static final int DATA_ACTION_OPTIMAL_MOVE = 2;

    private final SessionImpl session;

    private final Collections collections;

    private Resource dbResource;

    private Collection dbCollection;

    private Taxonomy dbTaxonomy;

    RevisionManager(SessionImpl session)
            throws RepositoryException
    {
        Validator.notNull(session, "session");

        this.session = session;
        this.collections = session.collections;

        try
        {
            dbResource = (Resource)HandlerFactory.getInstance(Resource.class.getName());
            dbCollection = (Collection)HandlerFactory.getInstance(Collection.class.getName());
            dbTaxonomy = (Taxonomy)HandlerFactory.getInstance(Taxonomy.class.getName());
        }
        catch (RdbmsCoreException e)
        {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Returns a descriptor of a given resource as a DOM <code>Document</code>.
     * 
     * @param path
     *            path of a resource to return.
     * @param revisionHolder
     *            holder of the revision specification
     * @return the passed resource's descriptor.
     * @throws RepositoryException
     *             if validation of parameters failed or any other error
     *             occurred.
     */
    public Document getMetaAsDom(String path, RevisionHolder revisionHolder)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");

        ResourceInfo resourceInfo = getMetaOnly(path, revisionHolder);

        return meta2Document(resourceInfo.getMeta());

    }

    /**
     * Returns the meta descriptor without relations
     * 
     * @param path
     *            path to the document
     * @param revision
     *            the revision number
     * @return the meta descriptor
     * @throws RepositoryException
     *             if path is <code>null</code> or empty, or the meta
     *             descriptor cannot be loaded
     */
    public Meta getMetaOnly(String path, int revision)
            throws RepositoryException
    {
        return getMetaOnly(path, new RevisionHolder(revision)).getMeta();
    }

    /**
     * Returns the meta descriptor for the requested revision without
     * relations.
     * 
     * @param path
     *            path to the resource
     * @param revisionHolder
     *            - the revision specification to retrieve
     * @return the resource info holding the meta descriptor
     * @throws RepositoryException
     */
    public ResourceInfo getMetaOnly(String path, RevisionHolder revisionHolder)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");

        ResourceInfo ri = getResourceInfoInternal(path);

        return getRevMetaOnly(ri, revisionHolder);

    }

    /**
     * Returns a meta descriptor for the specified revision without relations.
     * The function resolves the revision number first and only after it the
     * meta descriptor is loaded from DB.
     * 
     * @param resourceInfo
     *            the resource info holding the last revision meta descriptor
     * @param revisionHolder
     *            - the revision specification to retrieve
     * @return the resource info holding the meta descriptor
     * @throws RepositoryException
     */
    public ResourceInfo getRevMetaOnly(ResourceInfo resourceInfo,
            RevisionHolder revisionHolder)
            throws RepositoryException
    {
        Validator.notNull(resourceInfo, "resourceInfo");
        Meta headMeta = resourceInfo.getMeta();
        Validator.notNull(headMeta, "meta");
        Validator.notEmpty(headMeta.getPath(), "meta.path");

        String path = headMeta.getPath();

        int lastRevNum = headMeta.getRevision().getNumber();

        // not last revision was required and some filters were requested
        int revision = 0;
        if (!revisionHolder.isLastRevision() && 
            (
                revisionHolder.datetimeDate == null ||
                XMLUtils.stringXMLToDate(headMeta.getRevision().getTimestamp())
                        .compareTo(revisionHolder.datetimeDate) > 0) &&
            lastRevNum != (revision = convertRevision2Number(path, revisionHolder)))
        {
            // A resolved number above the head, such as 7 when the head is 5, means the revision
            // does not exist yet and is reported as not found.
            if (lastRevNum < revision)
            {
                throw new RepositoryException(
                        Path.isCollection(path) ? ClientExceptionCodes.COLLECTION_NOT_FOUND
                                : ClientExceptionCodes.DOCUMENT_NOT_FOUND,
                        RepositoryBundle.getString(
                                "com.ixretia.platform.impl.RevisionManager.NoSuchRev",
                                new Object[] { new Integer(revision), new Integer(lastRevNum) }));
            }

            // is collection
            if (Path.isCollection(path))
            {
                // Collections keep no older meta revisions, so asking for any revision other than
                // the head is an invalid operation.
                throw new RepositoryException(
                        ClientExceptionCodes.REPOSITORY_INVALID_OPERATION,
                        RepositoryBundle.getString(
                                "com.ixretia.platform.impl.RevisionManager.CantGetOlderRev",
                                new Object[] { path, new Integer(revision),
                                        new Integer(lastRevNum) }));
            }

            // is document
            resourceInfo = getRevResourceInfoMetaOnlyInternal(path, revision,
                    Path.isCollection(path));
            if (resourceInfo.getMeta() == null)
            {
                throw new RepositoryException(
                        ClientExceptionCodes.REPOSITORY_API_ERROR,
                        RepositoryBundle.getString(
                                "com.ixretia.platform.impl.RevisionManager.MetaDocNotFound", path));
            }
        }
        // The last revision number is always set to the head number, even when an older revision's
        // meta is returned, so callers can tell how far behind the returned meta is.
        resourceInfo.getMeta().setLastRevisionNumber(lastRevNum);

        return resourceInfo;
    }


    /**
     * Returns the meta descriptor for the requested revision with loaded
     * relations.
     * 
     * @param path
     *            path to the resource
     * @param revision
     *            - the revision number to retrieve
     * @return the meta descriptor
     * @throws RepositoryException
     */
    public Meta getMetaRevision(String path, int revision)
            throws RepositoryException
    {
        return getMetaRevision(path, new RevisionHolder(revision));
    }

    /**
     * This holds head metas only while their relations are being loaded, keyed by path, so
     * getAllRevisions can reuse them instead of reading the meta again. It is synchronized because
     * the instance may be reached from more than one thread.
     */
    private final Map metaOnlyOfLastRevisionCache = java.util.Collections
            .synchronizedMap(new HashMap());

    /**
     * Returns the meta descriptor for the requested revision with loaded
     * relations. Relations are not loaded for collections.
     * 
     * @param path
     *            path to the resource
     * @param revisionHolder
     *            - the revision specification to retrieve
     * @return the meta descriptor
     */
    public Meta getMetaRevision(String path, RevisionHolder revisionHolder)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");

        ResourceInfo resourceInfo = getMetaOnly(path, revisionHolder);

        Meta result = resourceInfo.getMeta();

        if (Path.isCollection(path))
        {
            // do not retrieve relation -- its useless for collections
            return result;
        }

        fillMetaRelations(resourceInfo, revisionHolder, result);

        return result;
    }

    /**
     * Returns a meta descriptor for the specified revision with the specified
     * relations handling.
     * 
     * @param resourceInfo
     *            the resource info holding the last revision meta descriptor
     * @param revisionHolder
     *            - the revision specification to retrieve
     * @param loadRelations
     *            - indicates whether relations should be loaded
     * @return the meta descriptor
     * @throws RepositoryException
     *             when invalid params are specified
     */
    public Meta getMetaRevision(ResourceInfo resourceInfo,
            RevisionHolder revisionHolder, boolean loadRelations)
            throws RepositoryException
    {
        Validator.notNull(resourceInfo, "resourceInfo");
        Meta headMeta = resourceInfo.getMeta();
        Validator.notNull(headMeta, "headMeta");
        Validator.notEmpty(headMeta.getPath(), "meta.path");

        Meta result = getRevMetaOnly(resourceInfo, revisionHolder).getMeta();

        // do not retrieve relations for collections
        if (loadRelations && !Path.isCollection(headMeta.getPath()))
        {
            fillMetaRelations(resourceInfo, revisionHolder, result);
        }

        return result;
    }

    private void fillMetaRelations(ResourceInfo resourceInfo,
            RevisionHolder revisionHolder, Meta result)
            throws RepositoryException
    {
        String dateTime = revisionHolder.datetime;
        // When the head is requested without a date, the current time is fixed once, so every
        // relation of this one revision is loaded against the same instant.
        if (revisionHolder.isLastRevision() && revisionHolder.datetime == null)
        {
            // to satisfy the requirement of use of single time for loading one
            // "single" revision
            dateTime = XMLUtils.dateToStringXML(new Date());
        }
        // The holder is rebuilt with the resolved number, so relation loading sees a concrete
        // revision rather than the "last revision" marker.
        RevisionHolder revisionHolder2 = new RevisionHolder(result.getRevision()
                .getNumber(), dateTime);

        // pass the additional data that could not be passed in parameters
        revisionHolder2.additionalParams.putAll(revisionHolder.additionalParams);

        fillMetaRelations(resourceInfo.getId(), result, revisionHolder2);

    }

    /**
     * Sets the relationships on the meta descriptor.
     * 
     * @param resourceId
     *            - the document id
     * @param docMeta
     *            - the document meta descriptor
     * @param revisionHolder
     *            - the revision specification to retrieve
     * @throws RepositoryException
     */
    protected void fillMetaRelations(long resourceId, Meta docMeta,
            RevisionHolder revisionHolder)
            throws RepositoryException
    {
        String path = docMeta.getPath();
        boolean lastRevision = revisionHolder.isLastRevision();
        // The cache entry is added only for the head revision and is always removed in the finally
        // block, so a failed relation load leaves no stale entry.
        if (lastRevision)
        {
            // lets getAllRevisions reuse this meta while relations are loaded
            metaOnlyOfLastRevisionCache.put(path, docMeta);
        }
        try
        {
            Relation[] rels = session.getRelationMgr().getAllRelations(path,
                    resourceId, docMeta.getRevision(), revisionHolder);

            docMeta.setRelations(rels);
        }
        finally
        {
            if (lastRevision)
            {
                metaOnlyOfLastRevisionCache.remove(path);
            }
        }
    }

    /**
     * Retrieves only meta-data/descriptor for a resource.
     * 
     * @param path
     *            path to the resource that must be retrieved.
     * @return <code>Meta</code> descriptor for the resource. Never returns
     *         <code>null</code>.
     * @throws RepositoryException
     */
    public Meta getMetaOnly(String path)
            throws RepositoryException
    {
        // Revision 0 is treated as a request for the last revision.
        return getMetaOnly(path, 0);
    }

    /**
     * Returns the list of all revisions for this resource.
     * 
     * @param path
     *            the path of the resource.
     * @return <code>List</code> of <code>Revision</code>s.
     */
    public List getAllRevisions(String path)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");

        // A cached head meta exists only while fillMetaRelations is loading relations for this
        // path.
        Meta m = (Meta)metaOnlyOfLastRevisionCache.get(path);
        if (m == null)
        {
            m = getMetaOnly(path);
        }
        return getAllRevisions(m);
    }

    /**
     * Returns the list of all revisions for this resource.
     * 
     * @param headMeta
     *            the head-revision meta of this document
     * @return <code>List</code> of <code>Revision</code>.
     * @throws RepositoryException
     *             if an internal error occurred
     */
    public List getAllRevisions(Meta headMeta)
            throws RepositoryException
    {
        return getAllRevisions(headMeta, -1);
    }

    /**
     * Returns the list of all revisions about the resource.
     * 
     * @param headMeta
     *            the head-revision meta descriptor about this document
     * @param documentId
     *            the id of the document, or -1 to look the history up by path
     * @return <code>List</code> of <code>Revision</code>.
     * @throws RepositoryException
     *             if an internal error occurred
     */
    public List getAllRevisions(Meta headMeta, long documentId)
            throws RepositoryException
    {
        List result;
        Revision revision = headMeta.getRevision();
        // A collection, or a document still at revision 1, has only its head revision, so the
        // database is not queried.
        if (headMeta.getType() == com.ixretia.platform.Resource.Type.COLLECTION
                || revision.getNumber() == 1)
        {
            result = new LinkedList();
            result.add(headMeta.getRevision());

            return result;
        }

        // An id of -1 means the history is looked up by path.
        if (documentId != -1)
        {
            result = dbResource.getHistory(documentId);
        }
        else
        {
            result = getHistory(headMeta.getPath());
        }

        return result;
    }

    /**
     * Returns the list of all revisions about the resource as meta
     * descriptors.
     * 
     * @param headMeta
     *            the head-revision meta descriptor about this document
     * @param documentId
     *            the id of the document
     * @return <code>List</code> of <code>Meta</code>.
     * @throws RepositoryException
     *             if <code>documentId</code> is negative, or other internal
     *             error
     */
    public List getAllRevisionsAsMeta(Meta headMeta, long documentId)
            throws RepositoryException
    {
        // The id is cast to int before the check, so a value beyond the int range may wrap around
        // and pass or fail on the wrapped value.
        Validator.notNegative((int)documentId, "documentId");
        // A document at revision 1 has no older revisions, so its head meta alone is returned.
        if (headMeta.getRevision().getNumber() == 1)
        {
            List result;

            result = new LinkedList();
            result.add(headMeta);

            return result;
        }

        List result = dbResource.getHistoryAsMeta(documentId);

        return result;
    }

    /**
     * Returns resource's data/stream for the requested revision.
     * 
     * @param path
     *            path of the resource.
     * @param revision
     *            the revision number to retrieve
     * @return an <code>InputStream</code> to read data from.
     * @throws RepositoryException
     *             if path validation failed or could not obtain data
     */
    public InputStream getResourceForRevision(String path, int revision)
            throws RepositoryException
    {
        return getResourceForRevision(path, new RevisionHolder(revision));
    }

    /**
     * Returns resource's data/stream for the requested revision.
     * 
     * @param path
     *            path of the resource.
     * @param revisionHolder
     *            the revision specification to retrieve
     * @return an <code>InputStream</code> to read data from.
     * @throws RepositoryException
     *             if path validation failed or could not obtain data
     */
    public InputStream getResourceForRevision(String path,
            RevisionHolder revisionHolder)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");

        Meta m = getMetaOnly(path);
        Revision revision = m.getRevision();
        int currentRevision = revision.getNumber();
        int currentDataRevision = revision.getLastDataRevision();
        // A revision number of 0 without a date means the head; its data revision comes from the
        // head meta without resolving the holder.
        int lastDataRevision = 0 == revisionHolder.numberInt && revisionHolder.datetimeDate == null ? currentDataRevision
                : getMetaOnly(path, revisionHolder).getMeta().getRevision().getLastDataRevision();

        // A last data revision of 0 means the resource has no data, and the caller gets null
        // rather than an empty stream.
        if (lastDataRevision == 0)
        {
            // no data
            return null;
        }

        com.ixretia.platform.xmldb.Collection c = collections.rootChild(Path.getParent(path), true);

        String name = Path.getLastElement(path);
        long collectionId = dbCollection.getCollectionIdByPath(c.getPath());

        // data of the current revision are read from the head resource,
        // otherwise from the stored revision
        DocumentResourceInfo resourceInfo = null;
        // If the data were last changed in the head revision they are read from the head resource;
        // otherwise they are read from the stored revision row. For example, with head 5 and last
        // data revision 3, row 3 is read.
        if (lastDataRevision == currentRevision)
        {
            resourceInfo = dbResource.getResourceByPath(path, true, false, session.getSecurityContext());
        }
        else
        {
            resourceInfo = dbResource.getResourceRev(collectionId, name, lastDataRevision, session
                    .getSecurityContext());
        }

        if (resourceInfo == null)
        {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                    RepositoryBundle.getString(
                            "com.ixretia.platform.impl.RevisionManager.CantFindRes",
                            Path.concatPath(Path.getParent(path), name)));
        }

        return resourceInfo.getData();
    }

    public InputStream getResourceForRevision(Meta resourceMeta)
            throws RepositoryException
    {
        Validator.notNull(resourceMeta, "resourceMeta");

        // Revision numbers start at 1, so a meta with a lower number cannot belong to a stored
        // revision.
        if (resourceMeta.getRevision().getNumber() < 1)
        {
            throw new IllegalStateException(
                    RepositoryBundle.getString("com.ixretia.platform.impl.RevisionManager.PassedIllegalMeta"));
        }

        int lastDataRevision = resourceMeta.getRevision().getLastDataRevision();

        if (lastDataRevision == 0)
        {
            // no data
            return null;
        }

        return dbResource.getResourceRevByPathDataOnly(resourceMeta.getPath(), lastDataRevision,
            null, true);
    }

    /**
     * Returns a list of all revisions (including meta only revisions).
     * 
     * @param path
     *            the path of the resource.
     * @return a <code>List</code> of <code>Revision</code>s, empty if the
     *         resource has no history location.
     * @throws RepositoryException
     *             if validation of parameters failed or any other error
     *             occured.
     * @see #getAllRevisions
     */
    public List getHistory(String path)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");

        com.ixretia.platform.xmldb.Collection oldMetaLocation = collections.getOldMetaLocationNoThrow(path);
        // A resource without an old-meta location has no stored history, and an empty list is
        // returned.
        if (null == oldMetaLocation)
        {
            return new LinkedList();
        }
        else
        {
            return getHistoryInternal(path);
        }
    }

    /**
     * Purges meta-data and resource data of a resource or collection from the
     * repository.
     * 
     * @param path
     *            path of a resource.
     * @throws RepositoryException
     *             if validation of parameters failed or permission is denied or
     *             any other error occured.
     */
    public void purgeMetaAndData(String path)
            throws RepositoryException
    {
        purgeMetaAndDataInternal(path, true);
    }

    /**
     * Purges meta-data and resource data from the repository between given
     * revision numbers. The data revision still used by the next revision is
     * kept.
     * 
     * @param path
     *            path of a resource.
     * @param fromRevision
     *            the first revision number to delete.
     * @param toRevision
     *            the last revision number to delete, inclusive.
     * @param sleep
     *            unused.
     * @throws RepositoryException
     *             if validation of parameters failed or permission is denied or
     *             any other error occured.
     */
    public void purgeMetaAndDataHistory(String path, int fromRevision, int toRevision, int sleep)
            throws RepositoryException
    {
        String name = Path.getLastElement(path);
        String collectionPath = Path.getParent(path);
        long collectionId = dbCollection.getCollectionIdByPath(collectionPath);
        List revs = getHistory(path);
        // This finds the data revision still used by the first revision after the purged range.
        // That revision's row is kept even if it lies inside the range. For example, when purging
        // 2 to 4 and revision 5 still uses the data of 3, row 3 survives.
        int closestUsedDataRevision = getClosestUsedDataRevision(path, toRevision + 1, revs);

        //
        // it is assumed that no dependencies exist between revisions, the main
        // thing here is that the proper revision is not deleted
        //
        for (int i = 0; i < revs.size(); i++)
        {
            Revision revision = (Revision)revs.get(i);
            int currentRevisionNumber = revision.getNumber();
            // The loop assumes the history is ordered by ascending number; the break below depends
            // on that order.
            if (currentRevisionNumber < fromRevision)
            {
                continue;
            }
            if (currentRevisionNumber > toRevision)
            {
                break;
            }
            if (closestUsedDataRevision != currentRevisionNumber)
            {
                // A revision row may already be missing, so existence is checked before deletion.
                if (dbResource.existsRev(collectionId, name, currentRevisionNumber))
                {
                    dbResource.deleteResourceRev(collectionId, name, currentRevisionNumber, session
                            .getSecurityContext());
                }
            }
        }
    }

    /**
     * This returns the last data revision of the first revision numbered at least fromRev. If the
     * list has none, it falls back to the head meta's data revision.
     */
    protected int getClosestUsedDataRevision(String path, int fromRev, List revisions)
            throws RepositoryException
    {
        // first try page of revisions without document's meta
        Iterator iter = revisions.iterator();
        while (iter.hasNext())
        {
            Revision revision = (Revision)iter.next();
            if (revision.getNumber() >= fromRev)
            {
                return revision.getLastDataRevision();
            }
        }

        // retrieve from the last revision of document
        Meta m = getMetaOnly(path);
        return m.getRevision().getLastDataRevision();
    }

    public void purgeMetaAndDataInternal(String path, boolean purgeCurrent)
            throws RepositoryException
    {
        boolean isCollection = Path.isCollection(path);
        String parentPath = Path.getParent(path);
        String name = Path.getLastElement(path);
        long collectionId = dbCollection.getCollectionIdByPath(parentPath);

        if (isCollection)
        {
            // Nothing is removed when purgeCurrent is false or the entry is absent, so the call
            // can be repeated.
            if (dbCollection.containsCollection(collectionId, name) && purgeCurrent)
            {
                dbCollection.removeCollection(path, session.getSecurityContext());
            }
        }
        else
        {
            if (dbResource.exists(collectionId, name) && purgeCurrent)
            {
                dbResource.deleteResource(collectionId, name, session.getSecurityContext());
            }
        }
    }

    /**
     * Creates data + meta for a new resource.
     * <p>
     * The new resource is added to the parent collection given by the path in
     * the meta descriptor.
     * 
     * @param meta
     *            meta descriptor for the new resource.
     * @param data
     *            data of the new resource.
     * @return the created <code>XMLResource</code>.
     * @throws RepositoryException
     *             if a parameter validation failed or any other error.
     */
    public XMLResource createMetaAndData(Meta meta, DocumentData data)
            throws RepositoryException
    {
        Validator.notNull(meta, "meta");

        String path = meta.getPath();

        String name = metaName(path);
        com.ixretia.platform.xmldb.Collection parent = collections.getMetaLocation(path);

        // The head resource is created first, because its id links the first revision row. Then
        // the data are moved into that revision.
        resource: {
            com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl col = (com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl)parent;
            long resourceId = dbResource.createResource(col.getId(), name, meta, data
                    .getInputStream(), session.getSecurityContext());

            dbResource.createResourceRev(col.getId(), col.getPath(), name, resourceId, meta, session
                    .getSecurityContext());

            dbResource.moveResourceData(resourceId, meta.getRevision().getNumber(), session
                    .getSecurityContext(), false);

            Document doc = XMLUtils.newDocument();
            doc.appendChild(meta.toXml(doc));

            XMLResource m = parent.createXMLResource(name, meta);

            ((XMLResourceImpl)m).setId(resourceId);
            m.setDocument(doc);

            return m;
        }

    }

    /**
     * Deletes the specified resource.
     * 
     * @param meta
     *            meta descriptor for the resource to delete.
     * @throws RepositoryException
     *             if a parameter validation failed or any other error occured.
     */
    public void deleteDocument(Meta meta)
            throws RepositoryException
    {
        Validator.notNull(meta, "meta");
        deleteHepler(meta.getPath(), true);
    }

    /**
     * Undeletes the specified resource.
     * 
     * @param path
     *            path of the resource to undelete.
     * @throws RepositoryException
     *             if a parameter validation failed or any other error occured.
     */
    public void undeleteDocument(String path)
            throws RepositoryException
    {
        Meta meta = getMetaOnly(path);
        deleteHepler(meta.getPath(), false);
    }

    /**
     * Updates meta-data of an existing resource without changing its revision
     * number.
     * 
     * @param meta
     *            meta descriptor for the resource to update. The path to the
     *            resource is obtained from the resource's meta.
     * @throws RepositoryException
     *             if a parameter validation failed or any other error occured.
     */
    public void updateMetaInPlace(Meta meta)
            throws RepositoryException
    {

        Validator.notNull(meta, "meta");
        com.ixretia.platform.xmldb.Collection parent = collections.getMetaLocation(meta.getPath());

        if (Path.isCollection(meta.getPath()))
        {
            dbCollection.updateCollection(meta.getPath(), meta, null, session.getSecurityContext());
        }
        else
        {
            long parentId = ((com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl)parent)
                    .getId();
            // The head row and the revision row are both rewritten with the same meta, so they
            // stay in step without a new revision number.
            dbResource.updateMetaOnly(parentId, metaName(meta.getPath()), meta,
                    Resource.RO_LEAVE_REVISION_NUMBER, session.getSecurityContext());
            dbResource.updateMetaOnlyRev(parentId, metaName(meta.getPath()), meta,
                    Resource.RO_LEAVE_REVISION_NUMBER, session.getSecurityContext());
            
        }
    }

    /**
     * Tests whether a resource or collection exist by a given path.
     * 
     * @param path
     *            the path to test.
     * @return <code>true</code> if resource/colletion exist.
     * @throws RepositoryException -
     *             if <code>path</code> was <code>null</code> or empty
     *             string or any other error occured.
     */
    public boolean containsResource(String path)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");
        // The root always exists, so it is answered without a database query.
        if (path.equals("/"))
        {
            return true;
        }

        path = Path.normalize(path);

        boolean contained;
        if (Path.isCollection(path))
        {
            contained = dbCollection.containsCollectionByPath(path, null);
        }
        else
        {
            contained = dbResource.containsResourceByPath(path, null);
        }

        return contained;
    }

    /**
     * Sets security properties of a resource or collection.
     * 
     * @param path
     *            path of the resource.
     * @param sp
     *            security properties to set.
     * @throws RepositoryException
     *             if validation of parameters failed or permission is denied or
     *             any other error occured.
     */
    public void setSecurityProperties(String path, SecurityProperties sp)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");
        Validator.notNull(sp, "sp");

        com.ixretia.platform.xmldb.Collection dataLocation = collections
                .rootChild(Path.getParent(path), true);
        String name = Path.getLastElement(path);
        if (Path.isCollection(path))
        {
            // A name that is empty after removing the separator means the root collection is being
            // changed.
            boolean isRoot = Path.removeSeparator(name).length() == 0;
            if (isRoot)
            {
                // The owner of the root collection cannot change; any other property may be set
                // only if the owner stays the same.
                if (!dataLocation.getSecurityProperties().getOwner().equals(sp.getOwner()))
                {
                    throw new RepositoryException(
                            ClientExceptionCodes.SECURITY_VIOLATION,
                            RepositoryBundle.getString("com.ixretia.platform.impl.RevisionManager.CantChangeOwnerOfRootCol"));
                }
                dataLocation.setSecurityProperties(sp);
            }
            else
            {
                String colName = Path.removeSeparator(name);
                com.ixretia.platform.xmldb.Collection d = dataLocation.getCollection(colName);
                d.setSecurityProperties(sp);
            }
        }
        else
        {
            // For a missing document this call does nothing instead of failing.
            if (dataLocation.containsResource(name))
            {
                com.ixretia.platform.xmldb.Resource r = dataLocation.getResource(name);
                r.setSecurityProperties(sp);
            }
        }
    }

    /**
     * Gets the security properties of the given resource.
     * 
     * @param path
     *            path of the resource.
     * @return the security properties.
     * @throws RepositoryException
     *             if validation of parameters failed or any other error occured
     *             while getting properties.
     */
    public SecurityProperties getSecurityProperties(String path)
            throws RepositoryException
    {
        com.ixretia.platform.xmldb.Collection metaLocation = collections.getMetaLocation(path);
        String name = metaName(path);
        XMLResource xr = (XMLResource)metaLocation.getResource(name);

        return xr.getSecurityProperties();
    }

    static String metaName(String path)
            throws RepositoryException
    {
        String name = Path.getLastElement(path);

        return name;
    }

    /**
     * Sets security on all the resources.
     * 
     * @param resources
     *            resources the security properties are applied for.
     * @param sp
     *            security properties to set.
     * @throws RepositoryException
     *             if setting the security properties failed.
     */
    public static void setSecurity(List resources, SecurityProperties sp)
            throws RepositoryException
    {
        setSecurity(resources, sp, false);
    }

    /**
     * Sets security on all the resources.
     * 
     * @param resources
     *            resources the security properties are applied for.
     * @param sp
     *            security properties to set.
     * @param create
     *            <code>true</code> if the security must be created.
     * @throws RepositoryException
     *             if setting the security properties failed.
     */
    public static void setSecurity(List resources, SecurityProperties sp, boolean create)
            throws RepositoryException
    {
        for (int i = 0; i < resources.size(); i++)
        {
            ResourceSecurity resource = (ResourceSecurity)resources.get(i);
            resource.setSecurityProperties(sp, create);
        }
    }

    /**
     * Converts revision holder to the revision number. The revision holder can
     * contain number, date or other data supported by revision resolvers
     * implementations.
     * 
     * @param path
     *            the path of the resource
     * @param revisionHolder
     *            the revision holder containing date or number or other data
     *            for resolving the revision number.
     * @return the revision number
     * @throws RepositoryException
     */
    public int convertRevision2Number(String path, RevisionHolder revisionHolder)
            throws RepositoryException
    {
        //first run all revision resolvers for the given revision holder - they can find the
        //revision number directly using some info stored in the revision holder
        Map resolvers = ApplicationContextHelper.getApplicationContext().getBeansOfType(RevisionResolver.class);

        // Each resolver returns a positive number when it resolved the revision, -1 when the
        // document certainly has no matching revision, and any other value to let the next
        // resolver try. The order of the resolvers follows the map returned by the application
        // context.
        for (Iterator it = resolvers.values().iterator(); it.hasNext();)
        {
            RevisionResolver resolver = (RevisionResolver)it.next();
            int val = 0;
            if ((val = resolver.resolveRevision(revisionHolder, path)) > 0)
            {
                return val;
            }

            if (val == -1)
            {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND,
                        RepositoryBundle.getString(
                                "com.ixretia.platform.impl.RevisionManager.DocHasNoRev",
                                new Object[] { path, revisionHolder.datetime,
                                        revisionHolder.additionalParams }));
            }
        }

        // next try to identify revision by number
        if (revisionHolder.number != null
                && (revisionHolder.numberInt != 0 || revisionHolder.datetimeDate == null))
        {
            return revisionHolder.numberInt;
        }

        // if all above fails try to convert timestamps
        Validator.notNull(revisionHolder.datetimeDate, RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.impl.RevisionManager.DateTimeNotSpecified"));
        // retrieve the greatest revision that is not newer than the requested timestamp. 
        String xmlDateTime = revisionHolder.datetime;
        Revision[] allRevisions = (Revision[])getAllRevisions(path).toArray(
                new Revision[0]);
        int revision = 0;
        // The history is scanned from the newest entry back to find the newest revision whose
        // timestamp is not later than the requested one. The comparison is done on the XML date
        // strings as text, so both must use the same format.
        for (int i = allRevisions.length - 1; i >= 0; i--)
        {
            if (xmlDateTime.compareToIgnoreCase(allRevisions[i].getTimestamp()) >= 0)
            {
                revision = allRevisions[i].getNumber();
                break;
            }
        }
        // No revision at or before the requested time means the resource did not exist then.
        if (revision < 1)
        {
             if (!Path.isCollection(path))
             {
                 throw new RepositoryException(
                         RepositoryException.DOCUMENT_NOT_FOUND,
                         RepositoryBundle.getString(
                                 "com.ixretia.platform.impl.RevisionManager.DocHasNoRev",
                                 new Object[] { path, revisionHolder.datetime, 
                                         revisionHolder.additionalParams }));
             }
             else
             {
                 throw new RepositoryException(
                         RepositoryException.COLLECTION_NOT_FOUND,
                         RepositoryBundle.getString(
                                 "com.ixretia.platform.impl.RevisionManager.ColHasNoRev",
                                 new Object[] { path, revisionHolder.datetime }));
             }
        }
        return revision;
    }

    /**
     * Resolves the resource descriptor by the given path and returns it in
     * ResourceInfo
     * 
     * @param path - 
     *            the path pointing to the resource (document or collection)
     * @return - ResourceInfo with the id of the resource and meta descriptor.
     * @throws RepositoryException
     *             thrown if path is <code>null</code> or empty string, or meta
     *             descriptor for the resource not found
     */
    private ResourceInfo getResourceInfoInternal(String path)
            throws RepositoryException
    {
        Validator.notEmpty(path, "path");
        ResourceInfo resourceInfo;
        Meta meta;

        final boolean isCollection = Path.isCollection(path);
        if (isCollection)
        {
            resourceInfo = dbCollection.getCollectionByPath(path, session.getSecurityContext(),
                    false);
            meta = resourceInfo == null ? null : resourceInfo.getMeta();
        }
        else
        {
            resourceInfo = dbResource.getResourceMetaOnlyByPath(path, session.getSecurityContext());
            meta = resourceInfo == null ? null : resourceInfo.getMeta();
        }
        // A missing resource and a resource without meta are reported the same way.
        if (meta == null)
        {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                    RepositoryBundle.getString(
                            "com.ixretia.platform.impl.RevisionManager.MetaDocNotFound", path));
        }
        return resourceInfo;
    }

    /**
     * Resolves the meta descriptor for the specified revision and returns it
     * in ResourceInfo
     * 
     * @param path
     *            - the path pointing to the resource (document or collection)
     * @param revisionNumber
     *            - the number of revision
     * @param isCollection
     *            - the flag that indicates if the specified path is collection
     * @return - ResourceInfo
     * @throws RepositoryException
     */
    private ResourceInfo getRevResourceInfoMetaOnlyInternal(String path,
            int revisionNumber, boolean isCollection)
            throws RepositoryException
    {
        ResourceInfo resourceInfo;

        if (isCollection)
        {
            // For collections the head is always returned, because no revision rows are kept for
            // them.
            resourceInfo = dbCollection.getCollectionByPath(path, session.getSecurityContext(),
                    false);
        }
        else
        {
            resourceInfo = dbResource.getResourceRevMetaOnlyByPath(path, revisionNumber, session
                    .getSecurityContext(), true);
        }

        return resourceInfo;
    }


    private Document meta2Document(Meta meta)
            throws RepositoryException
    {
        Document doc = XMLUtils.newDocument();
        Element element = meta.toXml(doc);
        doc.appendChild(element);

        return doc;
    }

    private List getHistoryInternal(String path)
            throws RepositoryException
    {
        String name = metaName(path);
        com.ixretia.platform.xmldb.Collection parent = collections.rootChild(Path.getParent(path),
                true);

        com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl rdbmsCollection = (com.ixretia.platform.rdbms.runtime.xmldbadapter.CollectionImpl)parent;
        return dbResource.getHistory(rdbmsCollection.getId(), name, session.getSecurityContext());
    }

    /**
     * Creates a new resource's revision info.
     * 
     * @param pathString
     *            resource's path.
     * @param resMeta
     *            meta information that contains all the properties of the new
     *            revision.
     * @param input
     *            data of the new revision.
     * @return a result container containing created meta, old ones and a list
     *         of all appended resources.
     * @throws RepositoryException
     *             if path or meta validation failed, permission is denied or
     *             any other error occured.
     */
    public ResourceImpl.UpdateInfo updateMetaAndData(String pathString, Meta resMeta,
            RevisionHolder revisionHolder, UpdateType updateType,
            DocumentData input)
            throws RepositoryException
    {
        // Get current head meta of the document
        ResourceInfo currentResourceInfo = session.getRevisionMgr().getMetaOnly(pathString,
            RevisionHolder.LAST_REVISION_HOLDER);
        Meta currentMeta = currentResourceInfo.getMeta();
        ResourceImpl.UpdateInfo retVal;
        if (Path.isCollection(pathString))
        {
            retVal = updateCollection(currentMeta, resMeta, revisionHolder, updateType, input);
        }
        else
        {
            Path path = new Path(pathString);
            String parentPath = path.getParent();
            com.ixretia.platform.Collection parentCollection = session
                    .getCollectionModAcl(parentPath, true, true);
            retVal = updateResourceMetaAndData(currentResourceInfo.getId(), currentMeta,
                    parentCollection, resMeta, revisionHolder, updateType, input);
        }
        return retVal;
    }

    public ResourceImpl.UpdateInfo deleteHepler(String pathString, boolean deleted)
            throws RepositoryException
    {

        ResourceInfo currentResourceInfo = session.getRevisionMgr().getMetaOnly(pathString,
            RevisionHolder.LAST_REVISION_HOLDER);

        Meta currentMeta = currentResourceInfo.getMeta();

        Path path = new Path(pathString);

        currentMeta.setDeleted(deleted);

        String parentPath = path.getParent();
        com.ixretia.platform.Collection parentCollection = session.getCollectionModAcl(parentPath, true, true);

        ResourceImpl.UpdateInfo retVal = updateResourceMetaAndData(currentResourceInfo.getId(), currentMeta,
                parentCollection, null, RevisionHolder.LAST_REVISION_HOLDER, UpdateType.IGNORE_DATA,
                null);

        return retVal;
    }

    /**
     * Creates a new Revision based on already found current version of
     * collection
     * 
     * @param currentMeta
     *            the current meta descriptor of the collection
     * 
     * @param resMeta
     *            data to use directly, if null data for resource will be used
     * 
     * @param revisionHolder
     *            revision expected to be the current one; if it resolves to
     *            zero the check is skipped
     * 
     */
    public ResourceImpl.UpdateInfo updateCollection(Meta currentMeta, Meta resMeta,
            RevisionHolder revisionHolder, UpdateType updateType, DocumentData input)
            throws RepositoryException
    {
        String path = currentMeta.getPath();

        if (currentMeta.isDeleted())
        {
            throw new RepositoryException(
                    ClientExceptionCodes.REPOSITORY_API_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.impl.RevisionManager.CantPerformUpdate"));
        }
        // The requested revision is used only to detect a stale update; a value of 0 skips the
        // check.
        int specRevision = convertRevision2Number(path, revisionHolder);

        checkConcurrentUpdates(
            currentMeta.getRevision().getNumber(),
            specRevision,
            RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.RevisionManager.AttemtToUpdateCol", path));

        int currRevision = currentMeta.getRevision().getNumber();
        // A last data revision of 0 is passed, because collections carry no data.
        Meta meta = prepareMeta4update(resMeta, currentMeta, currRevision, 0,
                session.getUser().getName(), false);

        List updatedResources = new ArrayList();

        String colPath = Path.concatPath("/", path);

        dbCollection.updateCollection(colPath, meta, null, session.getSecurityContext());

        // The collection is read again after the update, so the returned meta reflects what was
        // stored.
        Meta newMeta = getMetaRevision(path, 0);
        return new ResourceImpl.UpdateInfo(currentMeta, newMeta, updatedResources);
    }

    /**
     * An artifact is revision-less when its descriptor type has the annotation
     * sdm.artifact.RevisionLess with the value "true". Such artifacts are updated in place and
     * keep their revision number.
     */
    private boolean isArtifactRevisionLess(Meta meta) throws RepositoryException
    {
        Element descriptor = SdmHelper.getDescriptorAsElement(meta);
        if (descriptor != null) 
        {
            String localName = descriptor.getLocalName();
            if (localName != null)
            {
                ArtifactDescriptor ad = SdmReflection.getInstance().getArtifactDescriptorForLocalName(localName);
                if (ad != null)
                {
                    Annotations annotations = ad.getAnnotations();
                    if (annotations != null && annotations.getAnnotation() != null)
                    {
                        for (Iterator it = java.util.Arrays.asList(annotations.getAnnotation()).iterator(); it.hasNext();)
                        {
                            Annotation ann = (Annotation)it.next();
                            if (ann.getName().equals("sdm.artifact.RevisionLess") && ann.getValue().equals("true"))
                            {
                                return true; 
                            }
                        }
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Creates a new Revision based on already found current version
     * 
     * @param resMeta
     *            data to use directly, if null data for resource will be used
     * 
     * @param revisionHolder
     *            revision expected to be the current one; if it resolves to
     *            zero the check is skipped
     * 
     */
    public ResourceImpl.UpdateInfo updateResourceMetaAndData(long resourceId, Meta currentMetaOnly,
            com.ixretia.platform.Collection parentCollection, Meta resMeta, RevisionHolder revisionHolder,
            UpdateType updateType, DocumentData input)
            throws RepositoryException
    {
        boolean revisionLess = isArtifactRevisionLess(currentMetaOnly);
        String pathString = currentMetaOnly.getPath();
        Path path = new Path(pathString);

        int currentRevision = currentMetaOnly.getRevision().getNumber();
        String name = path.getLastElement();
        String parentPath = parentCollection.getPath();

        // Changing only the deleted flag, with resMeta null, is allowed on a deleted document; a
        // full update is not.
        if (currentMetaOnly.isDeleted() && resMeta != null)
        {
            throw new RepositoryException(
                    ClientExceptionCodes.REPOSITORY_API_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.impl.RevisionManager.CantPerformUpdateOnDeletedDoc"));
        }
        int revision = convertRevision2Number(pathString, revisionHolder);

        checkConcurrentUpdates(
            currentMetaOnly.getRevision().getNumber(),
            revision,
            RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.impl.RevisionManager.AttemtToUpdateRes", pathString));
        // the specified revision is used only for the revision check,
        // the update is based on the current revision
        revision = currentRevision;

        /**
         * Determine last revision of data
         */
        int lastDataRev = 0;
        // RESET_DATA sets the last data revision to 0, which later reads treat as no data.
        if (updateType == UpdateType.RESET_DATA)
        {
            lastDataRev = 0;
        }
        else if (updateType == UpdateType.IGNORE_DATA)
        {
            // last revision data will stay the same
            lastDataRev = currentMetaOnly.getRevision().getLastDataRevision();
        }
        else if (updateType == UpdateType.UPDATE_DATA)
        {
            if (revisionLess)
            {
                lastDataRev = revision;
            }
            else
            {
                // New data belong to the revision being created, so with head 4 the data revision
                // becomes 5. A revision-less artifact keeps both numbers at 4.
                lastDataRev = revision + 1;
            }
        }

        Meta meta = prepareMeta4update(resMeta, currentMetaOnly, revision, lastDataRev,
                session.getUser().getName(), revisionLess);

        List updatedResources = new ArrayList();

        long parentCollectionId = parentCollection.getResourceId();

        // Meta-only updates never move data. A regular artifact gets a higher head number plus a
        // new revision row; a revision-less one rewrites both rows in place.
        if (updateType == UpdateType.IGNORE_DATA)
        {
            if (revisionLess)
            {
                dbResource.updateMetaOnly(parentCollectionId, name, meta,
                        Resource.RO_LEAVE_REVISION_NUMBER, session.getSecurityContext());
                dbResource.updateMetaOnlyRev(parentCollectionId, name, meta,
                        Resource.RO_LEAVE_REVISION_NUMBER, session.getSecurityContext());
            }
            else
            {
                dbResource.updateMetaOnly(parentCollectionId, name, meta,
                        Resource.RO_INCREASE_REVISION_NUMBER, session.getSecurityContext());
                dbResource.createResourceRev(parentCollectionId, parentCollection.getPath(), name,
                        resourceId, meta, session.getSecurityContext());
            }
        }
        else
        {
            if (revisionLess)
            {
                dbResource.updateResource(parentCollectionId, name, meta,
                        input == null ? null : input.getInputStream(), Resource.RO_LEAVE_REVISION_NUMBER,
                        session.getSecurityContext());
                dbResource.updateResourceRev(parentCollectionId, name, revision, meta,
                        input == null ? null : input.getInputStream(), Resource.RO_LEAVE_REVISION_NUMBER,
                        session.getSecurityContext());
            }
            else
            {
                dbResource.updateResource(parentCollectionId, name, meta,
                        input == null ? null : input.getInputStream(), Resource.RO_INCREASE_REVISION_NUMBER,
                        session.getSecurityContext());
                dbResource.createResourceRev(parentCollectionId, parentCollection.getPath(), name,
                        resourceId, meta, session.getSecurityContext());
            }

            // The data are moved to the revision number now stored in the meta, after the head and
            // revision rows exist.
            dbResource.moveResourceData(resourceId, meta.getRevision().getNumber(), session
                    .getSecurityContext(), false);
        }

        // Categories are refreshed only for documents directly in a collection named "taxonomies",
        // and only when new data were supplied.
        if (Path.removeSeparator(Path.getLastElement(parentPath)).equals("taxonomies") && input != null)
        {
            dbTaxonomy.updateTaxonomy(resourceId, TaxonomyApi.sortCategories(meta), session
                    .getSecurityContext());
        }

        Relation[] rels = meta.getRelations();
        // Relations and the change timestamp are written back only for a full meta update; the
        // deleted-flag path skips them.
        if (resMeta != null)
        {
            RelationManager rm = session.getRelationMgr();
            rm.updateRelations(pathString, meta.getRevision().getNumber(), rels, updatedResources,
                XMLUtils.stringXMLToDate(meta.getRevision().getTimestamp()));
            resMeta.setLastChangeTimestamp(meta.getLastChangeTimestamp());
        }
        return new ResourceImpl.UpdateInfo(currentMetaOnly, meta, updatedResources);
    }

    /**
     * Handles the data of the old revision according to the data handling
     * code; returns whether new data should be inserted.
     */
    protected boolean handleOldResourceData(long resourceId, Meta oldMetaOnly, Meta newMetaOnly,
            boolean checkPermission)
            throws RepositoryException
    {
        int actionCode = getDataPartHandlingCode(oldMetaOnly, newMetaOnly);
        // The result is a bit mask: bit 2 moves the old data under the old revision number, and
        // bit 1 tells the caller to insert new data.
        if ((actionCode & DATA_ACTION_OPTIMAL_MOVE) != 0)
        {
            dbResource.moveResourceData(resourceId, oldMetaOnly.getRevision().getNumber(), session
                    .getSecurityContext(), checkPermission);
        }

        return (actionCode & DATA_ACTION_INSERT_NEW) != 0;
    }

    /**
     * Return handling code for document data
     */
    protected int getDataPartHandlingCode(Meta oldMetaOnly, Meta newMetaOnly)
    {
        Revision oldRevisionR = oldMetaOnly.getRevision();
        int oldRevision = oldRevisionR.getNumber();
        int oldLastDataRevision = oldRevisionR.getLastDataRevision();
        Revision newRevisionR = newMetaOnly.getRevision();
        int newRevision = newRevisionR.getNumber();
        int newLastDataRevision = newRevisionR.getLastDataRevision();
        int retVal = 0;

        // When the old revision holds its own data, for example old 3 with data 3, the data are
        // moved; new data are also inserted if the new data revision is higher.
        if (oldLastDataRevision == oldRevision)
        {
            retVal = DATA_ACTION_OPTIMAL_MOVE;
            if (newLastDataRevision > oldLastDataRevision)
            {
                // also add new data tuple
                retVal |= DATA_ACTION_INSERT_NEW;
            }
        }
        else if (oldLastDataRevision == 0 && newLastDataRevision == newRevision)
        {
            // old is changed, don't move, just insert
            retVal = DATA_ACTION_INSERT_NEW;
        }
        else if (oldLastDataRevision < oldRevision && oldLastDataRevision != 0
                && newLastDataRevision == newRevision)
        {
            // old is change, don't move, just insert
            retVal = DATA_ACTION_INSERT_NEW;
        }
        return retVal;
    }

    /**
     * Checks if the current user tries to update an older revision and throws
     * an exception if it does.
     * 
     * @param latestRevision
     *            the latest revision of a resource.
     * @param revision
     *            a revision in 'Revision' meta that is about to be updated.
     * @param message
     *            a message in case an exception must be thrown.
     * @throws RepositoryException
     *             if the requested revision is not the latest.
     */
    void checkConcurrentUpdates(int latestRevision, int revision, String message)
            throws RepositoryException
    {
        // if Revision number in meta is 0 or not specified in meta then do not check update time
        if (revision != 0 && latestRevision > revision)
        {
            throw new InvalidRevisionException(
                    RepositoryBundle.getString(
                            "com.ixretia.platform.impl.RevisionManager.ConcurrentModificationException",
                            new Object[] { message, new Integer(revision),
                                    new Integer(latestRevision) }));
        }
        else if (revision != 0 && latestRevision < revision)
        {
            throw new InvalidRevisionException(
                    RepositoryBundle.getString(
                            "com.ixretia.platform.impl.RevisionManager.InvalidRevSpecified",
                            new Integer(revision)));
        }
    }

    /**
     * Prepares the meta descriptor for insert. If <code>resMeta</code> is
     * <code>null</code> then the meta of the current resource is used.
     * Otherwise, the meta data from <code>resMeta</code> are used with the
     * exception of the 'system' properties (such as path, collection, type,
     * owner).
     * <p>
     * 
     * @param resMeta
     *            meta descriptor to prepare before the update. If null
     *            then the resource-to-update's meta is used.
     * @param currentMeta
     *            - the resourceToUpdate's meta descriptor. Must not be
     *            <code> null</code>.
     * @param revision
     *            the current revision number. Unless the artifact is
     *            revision-less, the increased number is assigned to the
     *            updated meta.
     * @param lastDataRev
     *            the last data revision number
     * @param userName -
     *            the name of the user who made update of document
     * @param revisionLess
     *            whether the artifact keeps its revision number
     * @return a meta descriptor that should be used for update of
     *         resourceToUpdate (in the db).
     * @throws RepositoryException
     */
    private Meta prepareMeta4update(Meta resMeta, Meta currentMeta, int revision,
            int lastDataRev, String userName, boolean revisionLess)
            throws RepositoryException
    {
        InternalMeta meta;
        if (resMeta == null)
        {
            meta = new InternalMeta(currentMeta);
        }
        else
        {
            // The caller's meta is used, but path, collection, type, binary flag, content type,
            // deleted flag, owner and domain are always taken from the current meta, so an update
            // cannot change them.
            meta = new InternalMeta(resMeta);
            // set crucial meta description attributes
            meta.setPath(currentMeta.getPath());
            meta.setCollection(currentMeta.getCollection());
            meta.setType(currentMeta.getType());
            meta.setBinary(currentMeta.isBinary());
            meta.setContentType(currentMeta.getContentType());

            meta.setDeleted(currentMeta.isDeleted());
            meta.setOwner(currentMeta.getOwner());
            meta.setDomainId(currentMeta.getDomainId());
            meta.setLastChangeTimestamp(resMeta.getLastChangeTimestamp());
            MetaExtensions me = currentMeta.getExtensions();
            if (me != null)
            {
                copyExtensions(me, meta);
            }
        }
        // A null owner, which can only come from the current meta copied above, keeps the current
        // owner.
        if (meta.getOwner() == null)
        {
            meta.setOwner(currentMeta.getOwner());
        }
        String creator = session.getUser().getName();
        // When the user name is null or empty, the creator is taken from the encoded primary
        // owner.
        if (creator == null || "".equals(creator))
        {
            creator = OwnerNameCodec.encodePrincipalAsOwnerName(session.getUser().getPrimaryOwner());
        }

        Revision r;
        // Regular artifacts get head plus 1, for example 4 becomes 5; revision-less artifacts keep
        // the number.
        if (!revisionLess)
        {
            r = new Revision(revision + 1, creator, lastDataRev);
        }
        else
        {
            r = new Revision(revision, creator, lastDataRev);
        }
        meta.setRevision(r);
        return meta;
    }

    /**
     * Copies extensions of the repository namespace
     * "http://ixretia.com/2005/05/repository" from the current
     * <code>MetaExtensions</code> into the new <code>meta</code>. Extensions
     * missing in <code>meta</code> are added; an existing "sequence"
     * extension is replaced.
     * 
     * @param me
     *            meta extensions of the current document
     * @param meta
     *            the meta descriptor being prepared for the update
     */
    private void copyExtensions(MetaExtensions me, Meta meta)
    {
        NodeList nl = me.getAll();
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node n = nl.item(i);
            // Only extensions in the repository namespace are carried over; other extensions in
            // the current meta are dropped when a new meta is supplied.
            if ("http://ixretia.com/2005/05/repository".equals(n.getNamespaceURI()))
            {
                Element el = (Element)n;

                Element newEl = meta.getExtension("http://ixretia.com/2005/05/repository", el.getLocalName());
                // Extensions supplied by the caller take precedence, except "sequence", which is
                // always taken from the current meta.
                if (newEl == null)
                {
                    meta.addExtension(el);
                }
                else if ("sequence".equals(el.getLocalName()))
                {
                    // override extension even if it's manageable
                    MetaExtensions mex = meta.getExtensions();
                    mex.replaceExtension(el);
                }
            }
        }
    }

}
