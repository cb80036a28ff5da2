package com.ixretia.platform.tools.expimp;

import com.hp.ixretia.lang.Triplet;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.Taxonomy;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.AclEntry;
import com.ixretia.platform.security.AclImpl;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.taxonomy.TaxonomyApi;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.ui.repository.XPathHelper;
import com.ixretia.platform.utils.FileUtils;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.platform.xmldb.ResourceSecurity;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.io.InputStream;
import java.security.acl.NotOwnerException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for import of repository's metadata.
 */
final class MetaDataImport {

    private static final Log log = LogFactory.getLog("import");

    private DbSession session;
    private CollectionImageInput dataImageRoot;
    private CollectionImageInput metaImageRoot = null;
    private Collection collectionHandler;
    private Resource resourceHandler;
    private Taxonomy taxonomyHandler;

    private SecurityContext securityContext;

    /**
     * Field mBlackList contains set of collections paths
     * that already existed in the database before import.
     */
    private Set mBlackList = new HashSet();

    /**
     * Method return set of collections paths
     *
     * @return unmodofieble set.
     */
    public Set getBlackList() {
        return Collections.unmodifiableSet(mBlackList);
    }

    /**
     * Field mWhiteList contains map where in the map
     * key - collection or resource path and
     * value - collection or resource id
     * that successfully imported to a database.
     */
    private Map<String, Long> mWhiteList = new HashMap<String, Long>();

    /**
     * Method return map (key - path, value -
     * id) of collections and resources successfully imported to a database.
     *
     * @return unmodofieble map.
     */
    public Map<String, Long> getWhiteList() {
        return Collections.unmodifiableMap(mWhiteList);
    }

    /**
     * Field revMap contains revisions of the imported resources.
     */
    private RevisionMap revMap = new RevisionMap();

    /**
     * Method return revision map.
     *
     * @return RevisionMap object.
     */
    public RevisionMap getRevisionMap() {
        return revMap;
    }

    /**
     * Constructor MetaDataImpotr.
     * <p>
     * <b>Pre:</b> session is not null and open and is active.<br>
     * in not null<br>
     * securityContext can be any.<br>
     * <b>Post:</b> valid exception is thrown if param not satisfy these condition.
     *
     * @param session         database session.
     * @param securityContext security context.
     * @param in              root stream tree image.
     * @throws RepositoryException wrapping repository exception.
     * @throws IOException         exception.
     * @throws RdbmsCoreException  exception.
     */
    public MetaDataImport(DbSession session, SecurityContext securityContext, CollectionImageInput in) throws
            RepositoryException, IOException, RdbmsCoreException {

        Validator.notNull(session, "session");
        if (!session.isOpen()) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.notOpenSession"));
        }
        if (!session.isActive()) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.notActiveTransaction"));
        }
        if (!session.isValid()) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.invalideSession"));
        }
        this.session = session;

        Validator.notNull(in, "in");
        this.dataImageRoot = in;

        Iterator i = dataImageRoot.getCollections();
        while (i.hasNext()) {
            CollectionImageInput col = (CollectionImageInput) i.next();
            if (col.getName().equals("meta")) {
                metaImageRoot = col;
                break;
            }
        }
        if (metaImageRoot == null) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.imageMissMetaCollection"));
        }

        collectionHandler = (Collection) HandlerFactory.getInstance(Collection.class.getName());
        resourceHandler = (Resource) HandlerFactory.getInstance(Resource.class.getName());
        taxonomyHandler = (Taxonomy) HandlerFactory.getInstance(Taxonomy.class.getName());

        this.securityContext = securityContext;
    }

    /**
     * Perform import of resource metadata into the repository.
     *
     * @throws RepositoryException wrapping repository exception.
     * @throws IOException         exception
     */
    public void doImport() throws RepositoryException, IOException {

        log.info(CmdToolsBundle.getString("MetaDataImport.message.startedImportMetaData"));
        // The walk starts at the repository root with the "meta" image and the data root side by
        // side, so each metadata collection is paired with the data collection of the same name.
        importCollection(session.getRootCollection().getPath(), metaImageRoot, dataImageRoot);
        log.info(CmdToolsBundle.getString("MetaDataImport.message.finishedImportMetaData"));
    }

    private void importCollection(String parentColPath, CollectionImageInput imageColMeta, CollectionImageInput imageColData) throws RepositoryException, IOException {
        // get new/currently imported collection name
        String name = imageColMeta.getName();

        // log it
        log.info(CmdToolsBundle.getString("MetaDataImport.message.collectionName", name) );

        // exclude 'meta' container from the path
        String thisPath = (name.equals("meta")) ? (parentColPath) : (new Path(parentColPath).append(name).toString());

        // get the collection being imported and its security properties
        com.ixretia.platform.xmldb.Collection collection = session.getCollection(thisPath);
        // The numeric id is looked up by path because the resource and collection handlers below
        // address children by parent id and name.
        long collectionId = collectionHandler.getCollectionIdByPath(thisPath);

        // set collection ACL entries if available for migration
        if (Import.migrateFlag) {
            // In migration mode, a collection is treated as system if any artifact descriptor for
            // its path has the annotation "sdm.artifact.system" set to "true". The break only
            // leaves the annotation loop, but one match is enough.
            boolean isSystem = false;

            // obtain collections's artifact descriptors
            ArtifactDescriptor[] ads = SdmReflection.getInstance().getArtifactDescriptorsForCollection(thisPath.substring(1));
            if (ads != null) {
                // traverse all artifact descriptors of the collection
                for (ArtifactDescriptor ad : ads) {
                    Annotations annots = ad.getAnnotations();
                    if (annots != null) {
                        // traverse all annotations of the current artifact descriptor
                        for (Annotation an: annots.getAnnotation()) {
                            // if there is an annotation "sdm.artifact.system" set to "true"
                            // the SDM configuration is containing system artifacts in this
                            // collection
                            if ("sdm.artifact.system".equals(an.getName()) &&
                                    "true".equals(an.getValue())) {
                                isSystem = true;
                                break;
                            }
                        }
                    }
                }
            }

            // do not migrate the existing collection ACL entries in case of import of
            // system artifacts
            if (!isSystem) {
                // get current security properties
                SecurityProperties currentSP = collection.getSecurityProperties();
                Acl currentAcl = currentSP.getAcl();

                // prepare for ACL entries to be added
                Set<AclEntry> aces = new HashSet<AclEntry>();
                if (currentAcl != null) {
                    // get its ACL entries
                    Iterator it = currentAcl.getAclEntries();
                    while (it.hasNext()) {
                        AclEntry ace = (AclEntry) it.next();
                        // Entries in "defaultDomain" are dropped from the current ACL. Entries
                        // from other role domains are carried into the new ACL.
                        if (!"defaultDomain".equals(ace.getRoleDomainId())) {
                            // and copy all but the ACL entries with default domain
                            aces.add(ace);
                        }
                    }
                }

                // create new ACL
                Acl newAcl = new AclImpl(aces.toArray(new AclEntry[0]));

                // create new security properties based on newly created ACL
                SecurityProperties newSP = new SecurityPropertiesImpl(currentSP.getOwner(), newAcl);

                // extract security properties
                InputStream is = imageColMeta.getSecurity();
                // Entries from the image's security document are added on top of the kept entries.
                // An entry that throws NotOwnerException is skipped and the rest are still added.
                if (is != null) {
                    try {
                        // parse xml data into DOM document
                        Document doc = XMLUtils.newDocument();
                        XMLUtils.copy(new StreamSource(is), new DOMResult(doc));

                        // get ACL entries from the new security properties
                        SecurityPropertiesImpl spi = new SecurityPropertiesImpl(doc.getDocumentElement());
                        if (spi.getAcl() != null) {
                            Iterator it = spi.getAcl().getAclEntries();
                            while (it.hasNext()) {
                                AclEntry ace = (AclEntry) it.next();
                                try {
                                    // create new ACL from the original system security
                                    // properties ACL
                                    newSP.getAcl().createAclEntry(ace.getPrincipal(), ace.getRoleDomainId(), ace.getPermissions());
                                }
                                catch (NotOwnerException e) {
                                    // skip entries that cannot be added
                                }
                            }
                        }
                    }
                    finally {
                        FileUtils.closeStream(is);
                    }
                }

                // set new security properties to the collection
                collection.setSecurityProperties(newSP);

                // and log the changes
                log.info("[SECURITY MIGRATION]: Create ACL of collection " + thisPath + " are set to: " + newSP.getAcl().toString());
            }
        } else {
            // import security properties to the collection
            setSecurityProperties(imageColMeta, collection, collection.getSecurityProperties());
        }

        // get security properties of the collection being imported
        SecurityProperties collectionSp = collection.getSecurityProperties();

        // create a map for quick lookup of documents data
        Map documentsDataMap = new HashMap();
        // Data documents are keyed by name, so a metadata document finds its data with a single
        // lookup. A missing document iterator leaves the map empty, and every document is then
        // imported without data.
        Iterator dataI = (imageColData == null) ? null : imageColData.getDocuments();
        if (dataI != null) {
            while (dataI.hasNext()) {
                DocumentImageInput data = (DocumentImageInput) dataI.next();
                documentsDataMap.put(data.getName(), data);
            }
        }

        // traverse documents metadata
        Map collectionsMetaMap = new HashMap();
        Iterator metaI = imageColMeta.getDocuments();
        if (metaI != null) {
            while (metaI.hasNext()) {
                // parse metadata XML
                DocumentImageInput metaImage = (DocumentImageInput) metaI.next();
                InputStream content = metaImage.getContent();
                // Metadata with no content cannot be parsed, so only a warning is logged and the
                // rest of the collection continues.
                if (content == null) {
                    log.warn("Missing content for " + metaImage.getName() + ", skipped");
                    continue;
                }
                Meta meta = new Meta();
                Document metaDoc = XMLUtils.streamToDom(content);
                IOUtils.closeQuietly(content);
                meta.fromXml(metaDoc.getDocumentElement());

                // import only documents
                if (meta.getType() == com.ixretia.platform.Resource.Type.DOCUMENT) {
                    // get the corresponding data image
                    DocumentImageInput dataImage = (DocumentImageInput) documentsDataMap.get(getNameFromMeta(meta));

                    // import metadata
                    importDocument(collectionId, collection, collectionSp, meta, metaImage, dataImage);

                } else  { // it is a collection create later and we should keep metadata for this new collection
                    // Metadata for anything that is not a document is kept by name until the
                    // child-collection loop, which uses it when it creates a missing collection.
                    collectionsMetaMap.put(getNameFromMeta(meta), meta);
                }
            }
        }

        // create a map for quick lookup of collections data
        Map collectionsDataMap = new HashMap();
        dataI = (imageColData == null) ? null : imageColData.getCollections();
        if (dataI != null) {
            while (dataI.hasNext()) {
                CollectionImageInput data = (CollectionImageInput) dataI.next();
                collectionsDataMap.put(data.getName(), data);
            }
        }

        // import collections metadata
        Iterator colI = imageColMeta.getCollections();
        if (colI != null) {
            while (colI.hasNext()) {
                // extract image
                CollectionImageInput colMeta = (CollectionImageInput) colI.next();
                String colName = colMeta.getName();
                // This path ends with a separator, e.g. "/a" plus "b" gives "/a/b/". That form is
                // what the system resources list is checked against.
                String colPath = new Path(thisPath).append(colName).appendSeparator().toString();

                // don't import relations
                if (colName.equals("relations")) {
                    // Relations are imported separately by RelationImport, which reads the
                    // "relations" collection on its own.
                    continue;
                }

                // Unless the overwrite mode is "force", a collection on the system resources list
                // keeps its existing security and is not put on either list. It is still created
                // if absent and is still recursed into.
                if (!Import.overwriteMode.equals("force") && Import.systemResourcesList.containsCollection(colPath)) {
                    // skip and log
                    Import.logInfo(CmdToolsBundle.getString("MetaDataImport.message.skippedCollection", colPath));

                    if (!collectionHandler.containsCollection(collectionId, colName)) {
                        // get collection-related meta
                        Meta meta = (Meta) collectionsMetaMap.get(colName);

                        // create the collection
                        collectionHandler.createCollection(Path.concatPath(thisPath, colMeta.getName()), meta, null, securityContext);
                    }

                } else {
                    // log it
                    Import.logInfo(CmdToolsBundle.getString("MetaDataImport.message.importingCollection", colPath));

                    // import metadata
                    if (!collectionHandler.containsCollection(collectionId, colName)) {
                        // get collection-related meta
                        Meta meta = (Meta) collectionsMetaMap.get(colName);

                        // create the collection
                        collectionHandler.createCollection(Path.concatPath(thisPath, colMeta.getName()), meta, null, securityContext);

                        // set security properties
                        com.ixretia.platform.xmldb.Collection c = collection.getCollection(colName);
                        // A new collection takes its security from the image, or else from the
                        // parent collection's current properties.
                        setSecurityProperties(colMeta, c, collectionSp);

                        // temporarily add the collection to the white list
                        mWhiteList.put(c.getPath(), c.getId());

                    } else {
                        // add a collection to black list
                        com.ixretia.platform.xmldb.Collection c = collection.getCollection(colName);
                        // Collections that already existed go on the black list. RelationImport
                        // uses that list to check relation targets against database revisions.
                        mBlackList.add(c.getPath());
                    }
                }

                // recursively import this collection
                importCollection(thisPath, colMeta, (CollectionImageInput)collectionsDataMap.get(colMeta.getName()));
            }
        }

        // add the collection to system resources list
        if (Import.updateBlacklistFlag) {
            // except the "/" collection
            if (!thisPath.equals("/")) {
                // The root "/" is never added to the system resources list.
                Import.systemResourcesList.addCollection(thisPath);
            }
        }
    }

    /**
     * Imports one document's metadata, data, security and revision. Resources named on the system
     * resources list are skipped unless the mode is "force".
     */
    private void importDocument(long collectionId, com.ixretia.platform.xmldb.Collection collection,
                                SecurityProperties collectionSp, Meta meta, DocumentImageInput metaImage, DocumentImageInput dataImage)
            throws RepositoryException, IOException {

        String name = getNameFromMeta(meta);
        String path = meta.getPath();

        // this resource is resource on which imported resource is dependent
        // if conflict happen then it has to be deleted
        // there can be at most one resource like this
        ConflictingResourceLocator conflictingResourceLocator = getConflictingResourceLocator(meta);

        if (!Import.overwriteMode.equals("force") && Import.systemResourcesList.containsResource(path)) {
            // skip
            Import.logInfo(CmdToolsBundle.getString("MetaDataImport.message.skippedResourceInfo", path));
        } else {
            // log it
            Import.logInfo((dataImage == null) ? CmdToolsBundle.getString("MetaDataImport.message.importingDocument", path) : CmdToolsBundle.getString("MetaDataImport.message.importingDocumentWithData", path));

            // locate in repository resource that could conflict with imported one
            Triplet<Long, String, String> conflictingResource = conflictingResourceLocator == null ? null : conflictingResourceLocator.locateConflictingResourceInRepository();

            // remove possible conflicting resource located
            // remove such resource only if this resource isn't the same one that has be imported
            boolean resourceExists = resourceHandler.exists(collectionId, name);
            if (resourceExists || conflictingResource != null) {
                // check the overwrite mode
                // write-off it, first
                if (!Import.overwriteMode.equals("force")) {
                    log.info(CmdToolsBundle.getString("MetaDataImport.message.skippedExistedResource", path));
                    // Returning here means the resource is not added to the white list and not
                    // added to the system resources list below.
                    return;
                }

                if (resourceExists) {
                    // The same-name resource is removed first, so that the create below does not
                    // clash with it.
                    removeResourceFromRepository(collectionId, name, path);
                }

                /**
                 * The conflicting resource is already removed if:
                 *
                 * 1. the existence of resource with the same name in the same path has been tested above and, thus, such resource has been removed;
                 * 2. the conflicting resource has the same path as the resource to be inserted, i.e. the resources are replacement only.
                 */
                if ((conflictingResource != null) && (!resourceExists || !conflictingResource.getThird().equals(path))) {
                    // The conflicting resource is removed by its own collection id, name and path,
                    // which can differ from the resource being imported.
                    removeResourceFromRepository(conflictingResource.getFirst().longValue(), conflictingResource.getSecond(), conflictingResource.getThird());
                }
            }

            log.info(CmdToolsBundle.getString("MetaDataImport.message.resourceInfo", path));
            // The content stream is closed after the resource is created. That is why a fresh
            // stream is fetched again for the revision record below.
            InputStream dataContent = dataImage == null ? null : dataImage.getContent();
            DocumentResourceInfo info = resourceHandler.createResourceEx(collectionId, name, meta, dataContent, securityContext);
            IOUtils.closeQuietly(dataContent);

            // if this is resource from taxonomy, then insert to the taxonomies table
            if (collection.getName().equals("taxonomies")) {
                // Documents in the "taxonomies" collection also get a taxonomy row, keyed by the
                // new resource id, with their categories sorted.
                taxonomyHandler.createTaxonomy(info.getId(), TaxonomyApi.sortCategories(meta), securityContext);
            }
            com.ixretia.platform.xmldb.Resource rs = collection.createResource(info);

            // set security properties
            setSecurityProperties(metaImage, rs, collectionSp);

            dataContent = dataImage == null ? null : dataImage.getContent();
            // The revision is written from a second read of the same data, so the resource and its
            // first revision hold the same content.
            resourceHandler.createResourceRevWithoutCloseRevision(collectionId, name, info.getId(), meta, dataContent, securityContext);
            IOUtils.closeQuietly(dataContent);

            // add into revision map
            revMap.addHead(meta);

            // add to white list
            mWhiteList.put(rs.getPath(), rs.getId());
        }

        // add resource into system resources list
        if (Import.updateBlacklistFlag) {
            // This runs for skipped resources too, so they stay on the system resources list.
            Import.systemResourcesList.addResource(path);
        }
    }

    /**
     * Removes single <code>DocumentResource</code> from the repository.
     *
     * @param collectionId collection id.
     * @param name         name of the resource to be removed.
     * @param path         path to the resource to be removed.
     */
    private void removeResourceFromRepository(long collectionId, String name, String path) throws RepositoryException {
        // Deletes the head revision first. If the resource still exists afterwards, each revision
        // left in its history is deleted one by one.
        log.info(CmdToolsBundle.getString("MetaDataImport.message.removingResource", path));

        // remove the head revision
        resourceHandler.deleteResource(collectionId, name, securityContext);

        // remove other stale revisions
        if (resourceHandler.exists(collectionId, name)) {
            List history = resourceHandler.getHistory(collectionId, name, securityContext);
            if (history != null) {
                Iterator i = history.iterator();
                while (i.hasNext()) {
                    Revision r = (Revision) i.next();
                    int revisionNumber = r.getNumber();
                    log.info(CmdToolsBundle.getString("MetaDataImport.message.removingResourceWithRevision", new String[]{path, Integer.toString(revisionNumber)}));
                    resourceHandler.deleteResourceRev(collectionId, name, revisionNumber, securityContext);
                }
            }
        }
    }

    /**
     * Sets security properties form the specified image to the specified resource.
     *
     * @param image    image to import security properties from.
     * @param rs       security properties will set to this resource.
     * @param parentSp parent security properties - used when security properties are missing in the image.
     * @throws IOException         exception.
     * @throws RepositoryException wrapping repository exeption.
     */
    static void setSecurityProperties(ResourceImageInput image, ResourceSecurity rs, SecurityProperties parentSp) throws IOException, RepositoryException {

        // extract security properties
        InputStream is = image.getSecurity();
        // Security properties from the image win. Without them, the parent's properties are
        // applied. The stream is closed in all cases.
        if (is != null) {
            try {
                // parse xml data into DOM document
                Document doc = XMLUtils.newDocument();
                XMLUtils.copy(new StreamSource(is), new DOMResult(doc));

                // convert security properties document to Java object and set it to collection
                SecurityPropertiesImpl sp = new SecurityPropertiesImpl(doc.getDocumentElement());
                rs.setSecurityProperties(sp, true);

            } finally {
                FileUtils.closeStream(is);
            }

        } else {
            // the image hasn't any security properties so just set the parent security properties to the collection being imported
            rs.setSecurityProperties(parentSp, true);
        }
    }

    static String getNameFromMeta(Meta meta) {

        // The root keeps "/". Any other path loses its trailing separator and then gives its last
        // element, e.g. "/a/b/" gives "b".
        return (meta.getPath().equals("/")) ? ("/") : (Path.getLastElement(Path.removeSeparator(meta.getPath())));
    }

    protected ConflictingResourceLocator getConflictingResourceLocator(Meta meta) {

        // Only person artifacts in "/contactArtifacts/" with a non-blank loginName can conflict.
        // Any other metadata gets no locator, so it is never checked for a conflict.
        if (meta.getCollection().equals("/contactArtifacts/")) {
            Element descriptor = meta.getExtensions().getExtension("http://ixretia.com/2005/05/repository", "descriptor");
            final String loginName = XPathHelper.getNodeValue("./*[local-name()='personArtifact']/*[local-name()='loginName']", descriptor);
            if (loginName != null && loginName.trim().length() > 0) {
                return new ConflictingResourceLocator() {
                    public Triplet<Long, String, String> locateConflictingResourceInRepository() throws RepositoryException {
                        // The login name is looked up only when the locator is called. The result
                        // is the conflicting resource's collection id, name and path, or null when
                        // there is no conflict.
                        return resourceHandler.lookupPersonByLoginName(loginName);
                    }
                };
            }
        }

        return null;
    }

    /**
     * Defers the conflict lookup until the import has decided not to skip the resource.
     */
    interface ConflictingResourceLocator {
        Triplet<Long, String, String> locateConflictingResourceInRepository() throws RepositoryException;
    }

}
