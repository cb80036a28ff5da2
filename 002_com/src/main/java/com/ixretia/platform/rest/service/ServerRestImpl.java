/*
 * Serves REST read requests for repository documents and collections, building a Resource whose
 * metadata, descriptor, ACL and data parts are chosen by AccessMode bits. getResource treats a
 * path ending in "/" as a collection and anything else as a document. It checks the arguments,
 * normalizes the URI and path, then fills the Resource through getDocument or getCollection, each
 * inside its own read-only transaction. Collection listings share one defaultPaging instance,
 * built from the server listing limit, across the plain listing and the sub-collection step of
 * searches. The stream, Reader and DOM variants build the whole Resource first and then serialize
 * it on a thread from the static pool through a pipe.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.impl.LocationXmlBaseBuilder;
import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.search.RdbmsResultIterator;
import com.ixretia.platform.security.SecurityManager;
import com.ixretia.platform.threads.ThreadPoolThreadFactory;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.TransactionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.util.Base64;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.rest.AccessMode;
import org.ixretia.platform.rest.schema.model.xsd.BinaryData;
import org.ixretia.platform.rest.schema.model.xsd.Data;
import org.ixretia.platform.rest.schema.model.xsd.Descriptor;
import org.ixretia.platform.rest.schema.model.xsd.Encoding;
import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Representation;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.ixretia.platform.rest.schema.model.xsd.XmlData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class ServerRestImpl extends ServerRest {

    private static final Log cat = LogFactory.getLog(ServerRestImpl.class);
    /**
     * Shared listing limit for every collection listing this instance serves; null when the server
     * limit is 0, meaning no limit.
     */
    private final Paging defaultPaging;

    /**
     * Default listing limit defined for server. If 0 - no limit.
     */
    private final int restCollectionListingLimit = RestModule.getRestCollectionListingLimit();

    /**
     * Builds defaultPaging once from the server listing limit, so every request served by this
     * instance uses the same paging object.
     */
    public ServerRestImpl() {
        super();
        if (restCollectionListingLimit != 0) {
            // setCount and setFirst throw IllegalStateException, so code receiving this shared
            // instance cannot change it and alter the limit seen by later listings.
            defaultPaging = new Paging(1, restCollectionListingLimit) {
                public void setCount(int count) {
                    throw new IllegalStateException(
                        RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.ReadOnlyPagingInstance")); //$NON-NLS-1$
                }

                public void setFirst(int first) {
                    throw new IllegalStateException(
                        RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.ReadOnlyPagingInstance")); //$NON-NLS-1$
                }
            };
        } else {
            defaultPaging = null;
        }
    }

    /**
     * Passes null URI parameters, so a collection request takes the plain children listing (with
     * defaultPaging), never the search/order/paging query path.
     */
    public Resource getResource(Session session, String resourcePath, AccessMode accessMode, RestRevision revision, String baseURI) throws RepositoryException {
        return getResource(session, resourcePath, accessMode, revision, baseURI, null);
    }

    public Resource getResource(Session session, String resourcePath, AccessMode accessMode, RestRevision revision, String baseURI, RestUriParameters uriParameters)
            throws RepositoryException {
        try {
            // Decided on the raw path before the trim below, e.g. "db/docs/" is a collection and
            // "db/a.xml" a document. A null path throws here, before validateParameters runs, and
            // the generic catch returns it as a RestException.
            boolean document = !resourcePath.endsWith("/"); //$NON-NLS-1$
            
            validateParameters(session, resourcePath, accessMode, revision, baseURI, document);

            // adjust URI and path
            baseURI = baseURI.trim();
            if (!baseURI.endsWith("/")) { //$NON-NLS-1$
                baseURI += "/"; //$NON-NLS-1$
            }
            
            resourcePath = resourcePath.trim();
            // Makes the path absolute, e.g. "db/a.xml" becomes "/db/a.xml", which the repository
            // lookups and the fallback base URI both rely on.
            if (!resourcePath.startsWith("/")) { //$NON-NLS-1$
                resourcePath = '/' + resourcePath;
            }
            
            Resource resource = new Resource();

            if (document) {
                getDocument(session, resourcePath, accessMode, revision, baseURI, resource);
            } else {
                getCollection(session, resourcePath, accessMode, revision, baseURI, resource, uriParameters);
                // Collection ACLs are read here, after getCollection has ended its transaction;
                // for documents the ACL is read inside getDocument instead.
                if (accessMode.hasMask(AccessMode.AM_MASK_ACL))
                    resource.setAcl(SecurityManager.getAcl(session, resourcePath));
            }    

            return resource;
        } catch (RepositoryException e) {
            // Repository errors, including those thrown by validation, pass through with their own
            // codes; any other failure, such as an IOException while reading data, is wrapped as
            // REST_INVALID_OPERATION.
            throw e;
        } catch (Exception e) {
            throw new RestException(RestException.REST_INVALID_OPERATION, e);
        }
    }

    /**
     * Rejects requests the read path cannot serve, before any transaction is opened: nulls, RAW or
     * DELETED on a document, and any EXECUTE or HISTORY bit.
     */
    private void validateParameters(
        Session session,
        String resourcePath,
        AccessMode accessMode,
        RestRevision revision,
        String baseURI, 
        boolean document) throws RestException {
        
        Validator.notNull(session, "session"); //$NON-NLS-1$
        Validator.notNull(resourcePath, "resourcePath"); //$NON-NLS-1$
        Validator.notNull(accessMode, "accessMode"); //$NON-NLS-1$
        Validator.notNull(baseURI, "baseURI"); //$NON-NLS-1$
        Validator.notNull(revision, "revision"); //$NON-NLS-1$

        if (document && AccessMode.RAW.equals(accessMode))
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.CantUseRaw4Doc")); //$NON-NLS-1$

        if (accessMode.hasMask(AccessMode.AM_MASK_EXECUTE))
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.CantUseExeAccessMode")); //$NON-NLS-1$
        
        if (accessMode.hasMask(AccessMode.AM_MASK_HISTORY))
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.HistAccessModeNotSupported")); //$NON-NLS-1$
        
        // The two number tests together reject only negative numbers, and only when no dateTime is
        // given: number -1 without a dateTime fails, 0 or 5 pass, and any number passes when
        // dateTime is set.
        if (revision.dateTime == null && revision.number < 1 && revision.number != 0)
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.InvalidRev", revision)); //$NON-NLS-1$

        if (document && accessMode.hasMask(AccessMode.AM_MASK_DELETED))  
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.ServerRestImpl.UseDeleted4ColOnly")); //$NON-NLS-1$
    }

    /**
     * Fills the document's attributes, ACL, metadata, descriptor and data in one read-only
     * transaction; end() runs in finally on every exit path.
     */
    private void getDocument(Session session, String resourcePath, AccessMode accessMode, RestRevision revision, String baseURI, Resource resource)
            throws RepositoryException, IOException {
        // get revision
        Meta meta = null;
        DocumentResource documentResource = null;
        TransactionManager tm = HandlerFactory.getDatabase().getTransactionManager();
        try {
            tm.beginReadOnly();
            RevisionHolder revHolder = revision.toRevisionHolder();
            // Each part is fetched only if its mask bit is set, so a request without the DATA bit
            // never reads the content.
            boolean retrieveData = accessMode.hasMask(AccessMode.AM_MASK_DATA);
            boolean retrieveMeta = accessMode.hasMask(AccessMode.AM_MASK_META);
            boolean retrieveDescriptor = accessMode.hasMask(AccessMode.AM_MASK_DESCRIPTOR);
    
            // Both branches load the document the same way; they differ only in getMetaOnly versus
            // getMeta. A Meta is always needed because the revision number goes into the resource
            // attributes.
            if (!retrieveMeta && !retrieveDescriptor) {
                // we want only resource
                documentResource = session.getDocument(resourcePath, true, retrieveData);
                meta = documentResource.getMetaOnly(revHolder);
            } else {
                // we want metadata
                documentResource = session.getDocument(resourcePath, true, retrieveData);
                meta = documentResource.getMeta(revHolder);
            }
    
            if (accessMode.hasMask(AccessMode.AM_MASK_ACL)) {
                resource.setAcl(SecurityManager.getAcl(session, documentResource));
            }
            
    
            // attributes
            RestHelper.setResourceAttributes(resource, baseURI, resourcePath, meta.getRevision().getNumber());
    
            // metadata
            if (retrieveMeta) {
                Metadata metadata = RestHelper.convertMeta2RestMeta(meta, revision);
                resource.setMetadata(metadata);
            }
            // descriptor
            if (retrieveDescriptor) {
                Descriptor descriptor = new Descriptor();
                descriptor.setAny(SdmHelper.getDescriptorAsElement(meta));
                resource.setDescriptor(descriptor);
            }
            // data
            if (retrieveData) {
                Data data = new Data();
    
                // The base recorded on the data comes from the location builder; when it returns
                // null a base is formed as baseURI + repository path + resource path.
                String base = LocationXmlBaseBuilder.getInstance().getResourceLocationUriEncoded(session, baseURI, documentResource, meta, revHolder);
                if (base == null) {
                    base = baseURI + RestHelper.getRepositoryPath() + resourcePath;
                }
                // The loop body runs at most twice: first as XML, and if that parse fails it is
                // repeated once through the binary branch; the break at the end stops it after one
                // successful pass.
                boolean invalidXMLSubresource = false;
                while (true) {
                    if (!documentResource.isBinary() && !invalidXMLSubresource) {
                        // xml resource
                        data.setRepresentation(Representation.xmldata);
                        Document doc;
                        try {
                            doc = documentResource.getXmlData(revHolder, false);
                        } catch (RepositoryException exc) {
                            Throwable cause = exc.getCause();
                            // Only a SAX parse failure switches to the binary path; any other
                            // repository error, or one with a different cause, is rethrown
                            // unchanged.
                            if (cause != null && cause instanceof SAXParseException) {
                                // it might be an invalid XML, retry as binary
                                invalidXMLSubresource = true;
                                continue;
                            }
                            throw exc;
                        }
                        // pass the document to the resolver to process XPointers
                        if (!accessMode.hasMask(AccessMode.AM_MASK_ORIGINAL))
                            RestHelper.resolveResourceDOMXPointer(
                                RestHelper.getResourceReferences(meta), 
                                doc, 
                                baseURI + RestHelper.getRepositoryPathWithSlash(), 
                                revision);
                        XmlData xmlData = new XmlData();
                        // A null DOM still yields an XmlData carrying content type and base, just
                        // with no element.
                        if (doc != null) {
                            xmlData.setAny(doc.getDocumentElement());
                        }
                        xmlData.setContentType(meta.getContentType());
                        xmlData.setBase(base);
                        data.setXmlData(xmlData);
                    } else {
                        // binary resource
                        data.setRepresentation(Representation.data);
                        InputStream is = null;
                        try {
                            is = documentResource.getData(revHolder);
                            BinaryData binaryData = new BinaryData();
        
                            String contentType = meta.getContentType();
                            binaryData.setContentType(contentType);
                            String mimeType = RestHelper.getMimeType(contentType);
                            // Only these two MIME types are returned as decoded text, using the
                            // charset named in the content type. An XML document that failed to
                            // parse usually lands here as text/xml; every other type is
                            // base64-encoded.
                            if (mimeType.equals("text/plain") || mimeType.equals("text/xml")) {
                                String charset = RestHelper.getContentTypeCharset(contentType);
                                // A null stream leaves the value unset but still records the
                                // content type and base.
                                if (is != null) {
                                    Reader isr = new InputStreamReader(is, charset);
                                    StringWriter writer = (StringWriter)RestHelper.copyReader(isr, new StringWriter());
                                    writer.close();
                                    binaryData.setValue(writer.toString());
                                }
                            } else {
                                binaryData.setEncoding(Encoding.base64);
                                if (is != null) {
                                    ByteArrayOutputStream bos = (ByteArrayOutputStream)RestHelper.copyStream(is, new ByteArrayOutputStream());
                                    bos.close();
                                    byte[] bytes = bos.toByteArray();
                                    String base64 = Base64.encodeToString(bytes);
                                    binaryData.setValue(base64);
                                }
                            }
                            binaryData.setBase(base);
                            data.setBinaryData(binaryData);
                        } finally {
                            if (is != null)
                                is.close();
                        }
                    }
                    resource.setData(data);
                    break;
                }
            } // data
        } catch (RdbmsCoreException e) {
            // Database layer errors are logged and reported to the client as
            // INTERNAL_SERVER_ERROR.
            cat.error("RdbmsCoreException", e); //$NON-NLS-1$
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                // A failure to end the transaction is only logged, so it neither hides an
                // exception already in flight nor fails a request that already succeeded.
                tm.end();
            } catch (RdbmsCoreException e) {
                cat.warn(e.getMessage());
            }
        }
    }

    /**
     * This follows the same transaction pattern as getDocument: read-only begin, end in finally,
     * RdbmsCoreException logged and rethrown as a RepositoryException.
     */
    private void getCollection(final Session session, final String collectionPath, final AccessMode accessMode, final RestRevision revision, final String baseURI, final Resource resource, RestUriParameters uriParameters) throws RepositoryException {
        final TransactionManager tm = HandlerFactory.getDatabase().getTransactionManager();
        try {
            tm.beginReadOnly();
            // The collection is loaded once; the same object serves its own metadata and the child
            // listing in getCollectionData.
            final Collection collection = session.getCollection(collectionPath, true);

            // Metadata is taken at the requested revision and supplies the revision number used in
            // the attributes.
            Meta meta = collection.getMeta(revision.toRevisionHolder()); 

            // attributes
            RestHelper.setResourceAttributes(resource, baseURI, collectionPath, meta.getRevision().getNumber());

            // metadata
            if (accessMode.hasMask(AccessMode.AM_MASK_META)) {
                Metadata metadata = RestHelper.convertMeta2RestMeta(meta, revision);
                resource.setMetadata(metadata);
            }
            // descriptor
            if (accessMode.hasMask(AccessMode.AM_MASK_DESCRIPTOR)) {
                setDescriptorFromMeta(meta, resource);
            }
            if (accessMode.hasMask(AccessMode.AM_MASK_DATA)) {
                // data
                Data data = getCollectionData(collection, session, accessMode, baseURI, revision, uriParameters);
                resource.setData(data);
            }
        } catch (RdbmsCoreException e) {
            cat.error("RdbmsCoreException", e); //$NON-NLS-1$
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                tm.end();
            } catch (RdbmsCoreException e) {
                cat.warn(e.getMessage());
            }
        }
    }

    private void setDescriptorFromMeta(Meta meta, Resource resource) {
        Descriptor descriptor = new Descriptor();
        descriptor.setAny(SdmHelper.getDescriptorAsElement(meta));
        resource.setDescriptor(descriptor);
    }

    /**
     * Builds the list representation of a collection's children. Any search, order or paging
     * parameter selects a query; otherwise the direct children are listed, either as bare
     * resources or with metadata and descriptor.
     */
    private Data getCollectionData(Collection collection, Session session, AccessMode accessMode, String baseURI,
        RestRevision revision, RestUriParameters uriParameters) throws RepositoryException {
        boolean withACL = accessMode.hasMask(AccessMode.AM_MASK_ACL);
        boolean withMetadata = accessMode.hasMask(AccessMode.AM_MASK_META);
        boolean withDescriptor = accessMode.hasMask(AccessMode.AM_MASK_DESCRIPTOR);
        boolean withDeleted = accessMode.hasMask(AccessMode.AM_MASK_DELETED);
        
        Data data = new Data();
        data.setRepresentation(Representation.list);
        Resource subres;
        List resources = new ArrayList();
       
        long start = System.currentTimeMillis();

        // Null parameters, as passed by the short getResource overload, always take one of the
        // plain listing branches.
        if ( uriParameters != null && (
                !uriParameters.getSearchParametes().isEmpty() || 
                !uriParameters.getOrderParameters().isEmpty() ||
                uriParameters.isPagingEnabled())
        ) {
        
            //Include all subcollections into search result in case of REST GET with query parameter                
            includeAllSubCollectionsToSearchResult(session, collection, baseURI, revision, resources, withMetadata,
                                                   withDescriptor, withACL, withDeleted);
            // build query statement
            CollectionQuery query = new CollectionQuery();
            // The query is scoped by the collection name and built from the client's search, order
            // and paging parameters.
            query.prepare(uriParameters, collection.getName());
            // Default paging applies only when a server limit exists and the client gave none. The
            // limit is reduced by the sub-collections already added, e.g. limit 100 with 30
            // sub-collections caps the query at 70, so the list stays within 100.
            boolean useDefaultPaging = restCollectionListingLimit > 0 && !uriParameters.isPagingEnabled();
            if (useDefaultPaging) {
                query.setDefaultPaging(restCollectionListingLimit - resources.size());                        
            }                    
            
            RdbmsResultIterator it = query.execute(withDeleted, session);
           
            while (it.hasNext()) {
                Meta submeta = (Meta) it.next();
                subres = createNewSubresource(session, baseURI, revision, submeta,  withMetadata, withDescriptor, withACL);
                resources.add(subres);
            }
            // Totals and page details are reported only when the client asked for paging, never
            // under default paging.
            if (uriParameters.isPagingEnabled() && !useDefaultPaging) {
                ListDescription listDescription = it.getListDescription();
                // Total count comes from the iterator's list description, not from the number of
                // resources added, so it counts matches beyond the current page.
                data.setTotalItemCount(new Long(listDescription.getActualCount())); 
                data.setPage(new Long(uriParameters.getPage()));
                data.setPageSize(new Long(query.getPageSize()));
            }
        } else if (!withMetadata && !withDescriptor) {
            // Fast path when neither metadata nor descriptor is wanted: each child gets only path
            // and revision attributes, plus an ACL lookup per child when requested.
            Iterator childrenMetas = collection.childrenMetas(withDeleted ? Boolean.TRUE : Boolean.FALSE, defaultPaging);
            while (childrenMetas.hasNext()) {
                Meta childMeta = (Meta) childrenMetas.next();
                String childPath = childMeta.getPath();
                subres = new Resource();
                RestHelper.setResourceAttributes(subres, baseURI, childPath, childMeta.getRevision().getNumber());
                if (withACL) {
                    subres.setAcl(SecurityManager.getAcl(session, childPath));
                }
                resources.add(subres);
            }
        } else {
            // Same listing as above, but each child goes through createNewSubresource to add the
            // metadata and descriptor.
            Iterator childrenMetas = collection.childrenMetas(withDeleted ? Boolean.TRUE : Boolean.FALSE, defaultPaging);
            while (childrenMetas.hasNext()) {
                Meta submeta = (Meta) childrenMetas.next();
                subres = createNewSubresource(session, baseURI, revision, submeta, withMetadata, withDescriptor, withACL);
                resources.add(subres);
            }
        }
        // Logs the collection path, user name and milliseconds spent listing at debug level.
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.ServerRestImpl.DbGetChildrentMetas", new Object[] {collection.getPath(), session.getUser().getName(), new Long(System.currentTimeMillis() - start) })); //$NON-NLS-1$
        // Converts the raw List into the array the Data model expects; an empty collection gives
        // an empty array.
        data.setResource((Resource[])resources.toArray(new Resource[resources.size()]));
        return data;
    }

    /**
     * Turns one child Meta into a Resource with attributes and, as flagged, metadata, descriptor
     * and ACL; both the query and the listing branches use it so children look alike.
     */
    private Resource createNewSubresource(Session session, String baseURI,
        RestRevision revision, Meta subResourceMeta, boolean withMetadata,
        boolean withDescriptor, boolean withACL) throws RepositoryException {
        Resource subres;
        subres = new Resource();
        String childPath = subResourceMeta.getPath();
        RestHelper.setResourceAttributes(subres, baseURI, childPath, subResourceMeta.getRevision().getNumber());
        if (withMetadata) {
            Metadata metadata = RestHelper.convertMeta2RestMeta(subResourceMeta, revision);
            subres.setMetadata(metadata);
        }
        if (withDescriptor) {
            setDescriptorFromMeta(subResourceMeta, subres);
        }
        if (withACL) {
            subres.setAcl(SecurityManager.getAcl(session, childPath));
        }
        return subres;
    }

    /**
     * Adds every sub-collection ahead of the query results, because a search over documents would
     * otherwise leave them out. The name listing uses defaultPaging and each collection's current
     * meta, not the requested revision.
     */
    private void includeAllSubCollectionsToSearchResult(Session session, Collection collection, String baseURI,
            RestRevision revision, List resources, boolean includeMeta, boolean includeDescriptor, boolean includeAcl,
            boolean deletedFlag) throws RepositoryException {

        Iterator collectionNames = collection.collectionNames(
            (deletedFlag ? Boolean.TRUE: Boolean.FALSE),
            defaultPaging);

        Resource subres;

        while (collectionNames.hasNext()) {
            String curSubCollectionName = (String) collectionNames.next();
            Collection curSubCollection = collection
                .getCollection(curSubCollectionName);
            Meta submeta = curSubCollection.getMeta();
            subres = createNewSubresource(session, baseURI, revision, submeta, includeMeta, includeDescriptor, includeAcl);
            resources.add(subres);
        }
    }
    
    /**
     * Builds the Resource synchronously, so lookup and validation errors reach the caller before
     * any stream exists. Only serialization is done on a pool thread, because a piped writer
     * blocks once the pipe buffer fills until the reader drains it, and writing on the calling
     * thread could stall it.
     */
    public InputStream getResourceAsStream(Session session, String resourcePath, AccessMode accessMode, RestRevision revision, String baseURI) throws RepositoryException {
        final PipedInputStream pis = new PipedInputStream();
        final PipedOutputStream pos = new PipedOutputStream();
        
        try {
            // get resource
            final Resource resource = getResource(session, resourcePath, accessMode, revision, baseURI);
            // Connecting before the task is submitted guarantees the pool thread never writes to
            // an unconnected pipe.
            pos.connect(pis);
            pool.execute(new Runnable() {
                public void run() {
                    try {
                        RestHelper.resource2Stream(resource, pos);
                    } catch (Exception e) {
                        // A serialization failure is only logged; closing the output in finally
                        // ends the stream, so the reader sees an early end instead of an
                        // exception.
                        cat.error(e);
                    } finally {
                        // close stream
                        try {
                            pos.close();
                        } catch (IOException e) {
                            cat.warn(e);
                        }
                    }
                }
            });
            // The caller owns the returned stream and must read it to the end or close it; the
            // pool thread keeps writing until one of these happens.
            return pis;
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Wraps the piped stream and decodes it as UTF-8; the encoding exception cannot occur for
     * UTF-8 but is mapped to INTERNAL_SERVER_ERROR.
     */
    public Reader getResourceAsReader(Session session, String resourcePath, AccessMode accessMode, RestRevision revision, String baseURI) throws RepositoryException {
        InputStream is = getResourceAsStream(session, resourcePath, accessMode, revision, baseURI);
        try {
            return new InputStreamReader(is, "utf-8");//UTF-8
        } catch (UnsupportedEncodingException e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * Parses the whole serialized resource back into a DOM and returns its root element, so the
     * pipe is read to its end.
     */
    public Element getResourceAsDOM(Session session, String resourcePath, AccessMode accessMode, RestRevision revision, String baseURI) throws RepositoryException {
        Reader isr = null;
        try {
            isr = getResourceAsReader(session, resourcePath, accessMode, revision, baseURI);
            return RestHelper.newDocument(new InputSource(isr)).getDocumentElement();
        } catch (RepositoryException e) {
            throw e;
        } catch (Exception e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        } finally {
            // Closing the reader also closes the piped input, which frees the pipe even if parsing
            // failed partway.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    cat.warn(e);
                }
            }
        }
    }

    /**
     * Fixed thread pool shared by all instances and sized by the system property named after this
     * class plus ".poolSize", default 5. At most that many streams are serialized at once; further
     * tasks wait in the queue, and a non-numeric value fails class initialization.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(Integer.valueOf(System.getProperty(ServerRestImpl.class.getName() + ".poolSize", "5")).intValue(), ThreadPoolThreadFactory.INSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
}
