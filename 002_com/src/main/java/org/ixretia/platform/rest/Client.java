package org.ixretia.platform.rest;

import com.idoox.util.Base64;
import com.idoox.xml.XmlWriter;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.rest.schema.model.TXmlTokenizer;
import com.ixretia.platform.threads.ThreadPoolThreadFactory;
import com.ixretia.platform.utils.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PushbackInputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.PartSource;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.security.Credentials;
import org.idoox.security.jaas.NamePasswordCredential;
import org.idoox.transport.InputMessage;
import org.ixretia.platform.ClientConstants;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.rest.schema.model.xsd.Acl;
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
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides methods to work with resources using REST API.
 * Responses with status codes outside 200-299 are thrown as ClientException.
 */
public final class Client implements ContentType, ClientConstants {
    /**
     * Name of system property which defines timeout for REST client (value in ms).
     */
    public static final String HTTP_CLIENT_TIMEOUT_PROPERTY = Client.class.getName() + ".timeout";

    /*** logger *************************************************************/
    private static final Log cat = LogFactory.getLog(Client.class.getName());

    /**
     * Prefix for temporary request data files.
     */
    private static synchronized String getNextTempFilePrefix() {
        // The "%3d" format pads the counter with spaces to at least three characters, which
        // File.createTempFile requires of a prefix. tmpFileCounter is never incremented here, so
        // every prefix is the same and uniqueness comes from createTempFile itself.
        return String.format("%3d", tmpFileCounter);
    }

    private static int tmpFileCounter = 1;

    /**
     * Only compute() is defined here. rawHTTPPost ignores this value and always computes the
     * length through RequestPartCache.
     */
    public enum ContentLengthCompute {
        No, InMemory, OnDisk;

        /**
         * This returns true for every value except No.
         */
        public boolean compute() {
            return this == InMemory || this == OnDisk;
        }
    }

    /**
     * Pool running the request serialization; its size is taken from the "&lt;class name&gt;.poolSize" system property.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(Integer.valueOf(System.getProperty(
            Client.class.getName() + ".poolSize", "5")), ThreadPoolThreadFactory.INSTANCE);

    /**
     * Utility class, prevents instantiation.
     */
    private Client() {
    }

    /***********************************************************************************************
     * create/update methods public API
     ***********************************************************************************************
     */

    /**
     * Creates document at specified collection URL with specified name and given <code>source</code>.
     * It is acceptable to pass simpler 'name', like 'foobar.java', instead of 'name=foobar.java' query parameter.
     * If name parameter is a deep path to document, all collections names on this path must exists or
     * ClientException is thrown.
     *
     * @param collectionUrl URL to the collection which contains the new document collection
     * @param name          the unique new full filename (with relative path) inside collection
     * @param source        contents of the new resource
     * @throws ClientException in case of error
     */
    public static Resource createDocument(String collectionUrl, String name, Source source, Credentials credentials) throws ClientException {
        return createDocument(collectionUrl, name, source, null, null, credentials);
    }

    /**
     * Creates document at specified collection URL with specified metadata and descriptor.
     *
     * @param collectionUrl URL to the collection which contains the new document
     * @param name          the unique new full filename (with relative path) inside collection
     * @param source        contents of the new resource
     * @param metadata      metadata of new resource
     * @param descriptor    descriptor of new resource
     * @throws ClientException in case of error
     */
    public static Resource createDocument(String collectionUrl, String name, Source source, Metadata metadata, Descriptor descriptor, Credentials credentials) throws ClientException {

        return createDocument(collectionUrl, name, source, metadata, descriptor, null, credentials);
    }

    /**
     * Creates document at specified collection URL with specified metadata and descriptor.
     *
     * @param collectionUrl URL to the collection which contains the new document
     * @param name          the unique new full filename (with relative path) inside collection
     * @param source        contents of the new resource
     * @param metadata      metadata of new resource
     * @param descriptor    descriptor of new resource
     * @param credentials   credentials
     * @param accessMode    access mode
     * @throws ClientException in case of error
     */
    public static Resource createDocument(String collectionUrl, String name, Source source, Metadata metadata, Descriptor descriptor, AccessMode accessMode, Credentials credentials) throws ClientException {
        if (source == null) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "Source must not be null on document create.");
        }
        return commonCreateUpdateDocument(collectionUrl, name, null, null, source, metadata, descriptor, credentials, accessMode, true);
    }

    /**
     * Creates resource in specified collection URL with specified resource as passed.
     * It is acceptable to pass simpler 'name', like 'foobar.java', instead of 'name=foobar.java' query parameter.
     * If name parameter is a deep path to document, all collections names on this path must exists or
     * ClientException is thrown.
     *
     * @param collectionUrl URL to the collection which contains the document
     * @param name          the unique new full filename (with relative path) inside collection
     * @param resource      contents of the nw resource
     * @throws ClientException in case of error
     */
    public static Resource createResource(String collectionUrl, String name, Resource resource, Credentials credentials) throws ClientException {
        return createResource(collectionUrl, name, resource, null, credentials);
    }

    /**
     * Creates resource in specified collection URL with specified resource as passed.
     *
     * @param collectionUrl URL to the collection which contains the document
     * @param name          the unique new full filename (with relative path) inside collection
     * @param resource      contents of the new resource
     * @param accessMode    access mode
     * @throws ClientException in case of error
     */
    public static Resource createResource(String collectionUrl, String name, Resource resource, AccessMode accessMode, Credentials credentials) throws ClientException {
        return commonCreateUpdateDocument(collectionUrl, name, null, null, new Source(resource), null, null, credentials, accessMode, true);
    }

    /**
     * Create a new collection with specified name, metadata and descriptor. The new collection is a "child" of <code>collectionUrl</code>'s
     * collection. If <code>collectionName</code> is a deep path to the collection, all collections on this path must
     * exists or ClientException is thrown.
     *
     * @param collectionUrl  URL to the collection which contains the new collection
     * @param collectionName the unique new full filename (with relative path) inside collection
     * @param metadata       metadata of new collection (it may be null)
     * @param descriptor     descriptor of new collection (it may be null)
     * @throws ClientException in case of error
     */
    public static Resource createCollection(String collectionUrl, String collectionName, Metadata metadata, Descriptor descriptor, Credentials credentials) throws ClientException {
        return createCollection(collectionUrl, collectionName, metadata, descriptor, null, credentials);
    }

    /**
     * Create a new collection with specified name, metadata and descriptor. The new collection is a "child" of <code>collectionUrl</code>'s
     * collection. If <code>collectionName</code> is a deep path to the collection, all collections on this path must
     * exists or ClientException is thrown.
     *
     * @param collectionUrl  URL to the collection which contains the new collection
     * @param collectionName the unique new full filename (with relative path) inside collection
     * @param metadata       metadata of new collection (it may be null)
     * @param descriptor     descriptor of new collection (it may be null)
     * @param accessMode     access mode
     * @throws ClientException in case of error
     */
    public static Resource createCollection(String collectionUrl, String collectionName, Metadata metadata, Descriptor descriptor, AccessMode accessMode, Credentials credentials) throws ClientException {
        // The trailing "/" marks the name as a collection, which lets the create path accept a
        // null source.
        if (collectionName != null && !collectionName.endsWith("/")) {
            collectionName += "/";
        }
        return commonCreateUpdateDocument(collectionUrl, collectionName, null, null, null, metadata, descriptor, credentials, accessMode, true);
    }

    /**
     * Update content of document under specified URL.
     *
     * @param resourceUrl URL to the document
     * @param source      new contents of document
     * @throws ClientException in case of error
     */
    public static Resource updateDocument(String resourceUrl, Source source, Credentials credentials) throws ClientException {
        return updateDocument(resourceUrl, source, 0, credentials);
    }

    public static Resource updateDocument(String resourceUrl, Source source, int revision, Credentials credentials) throws ClientException {
        return updateDocument(resourceUrl, source, null, null, revision, credentials);
    }

    /**
     * Update metadata and descriptor of document or collection under specified URL. Description can be null.
     * Setting subject part of metadata to null will remove subject from document or collection.
     *
     * @param resourceUrl URL to the document or collection
     * @param source      content (optional)
     * @param metadata    new metadata of document or collection
     * @param descriptor  new descriptor of document or collection
     * @throws ClientException in case of error
     */
    public static Resource updateDocument(String resourceUrl, Source source, Metadata metadata, Descriptor descriptor, Credentials credentials)
            throws ClientException {
        return updateDocument(resourceUrl, source, metadata, descriptor, 0, credentials);
    }

    /**
     * Update metadata and descriptor of document or collection under specified URL.
     * Use <code>-1</code> for lastrevision; <code>-2</code> for previous revision, etc;
     * Use <code>1</code> (the first revision) as a representative of all revisions in case of the DELETED_DATA access mode.
     *
     * @param resourceUrl URL to the document or collection
     * @param source      content (optional - may be null)
     * @param metadata    new metadata of document or collection
     * @param descriptor  new descriptor of document or collection
     * @throws ClientException in case of error
     */
    public static Resource updateDocument(String resourceUrl, Source source, Metadata metadata, Descriptor descriptor, int revision, Credentials credentials)
            throws ClientException {
        return updateDocument(resourceUrl, source, metadata, descriptor, revision, null, credentials);
    }

    /**
     * Update metadata and descriptor of document or collection under specified URL.
     * Use <code>-1</code> for lastrevision; <code>-2</code> for previous revision, etc;
     * Use <code>1</code> (the first revision) as a representative of all revisions in case of the DELETED_DATA access mode.
     *
     * @param resourceUrl URL to the document or collection
     * @param source      content (optional - may be null)
     * @param metadata    new metadata of document or collection
     * @param descriptor  new descriptor of document or collection
     * @throws ClientException in case of error
     */
    public static Resource updateDocument(String resourceUrl, Source source, Metadata metadata, Descriptor descriptor, int revision, AccessMode accessMode, Credentials credentials)
            throws ClientException {
        return updateDocument(resourceUrl, source, metadata, descriptor, revision, null, accessMode, credentials);
    }

    public static Resource updateDocument(String resourceUrl, Source source, Metadata metadata, Descriptor descriptor, int revision, Date dateTime, AccessMode accessMode, Credentials credentials)
            throws ClientException {

        return commonCreateUpdateDocument(resourceUrl, null, new Integer(revision), dateTime, source, metadata, descriptor, credentials, accessMode, false);
    }

    /**
     * Updates metadata and descriptor of collection under specified URL to the lastrevision.
     * Description can be null. Setting subject part of metadata to null will remove subject from collection.
     *
     * @param resourceUrl URL to the collection
     * @param metadata    new metadata of collection
     * @param descriptor  new descriptor of collection
     * @throws ClientException in case of error
     */
    public static Resource updateCollection(String resourceUrl, Metadata metadata, Descriptor descriptor, Credentials credentials)
            throws ClientException {
        return commonCreateUpdateDocument(resourceUrl, null, null, null, null, metadata, descriptor, credentials, null, false);
    }


    /**
     * Updates metadata and descriptor of collection under specified URL at the given revision.
     *
     * @param resourceUrl URL to the collection
     * @param metadata    new metadata of collection
     * @param descriptor  new descriptor of collection
     * @param revision    revision
     * @param credentials credentials
     * @return updated collection
     * @throws ClientException in case of error
     */
    public static Resource updateCollection(String resourceUrl, Metadata metadata, Descriptor descriptor, int revision, Credentials credentials) throws ClientException {
        return updateCollection(resourceUrl, metadata, descriptor, revision, null, credentials);
    }

    public static Resource updateCollection(String resourceUrl, Metadata metadata, Descriptor descriptor, int revision, AccessMode accessMode, Credentials credentials) throws ClientException {
        return updateCollection(resourceUrl, metadata, descriptor, revision, null, accessMode, credentials);
    }

    public static Resource updateCollection(String resourceUrl, Metadata metadata, Descriptor descriptor, int revision, Date dateTime, AccessMode accessMode, Credentials credentials) throws ClientException {
        return commonCreateUpdateDocument(resourceUrl, null, new Integer(revision), dateTime, null, metadata, descriptor, credentials, accessMode, false);
    }

    /*
    *  Updates resource with specificied URL with some *parsed* resource.
    *
    * @param resourceUrl
    * @param resource
    * @param credentials
    * @return  updated resource
    * @throws ClientException
    */
    public static Resource updateResource(String resourceUrl, Resource resource, Credentials credentials) throws ClientException {
        return commonCreateUpdateDocument(resourceUrl, null, null, null, new Source(resource), null, null, credentials, null, false);
    }

    public static Resource updateResource(String resourceUrl, Resource resource, int revision, Credentials credentials) throws ClientException {
        return updateResource(resourceUrl, resource, revision, null, credentials);
    }

    public static Resource updateResource(String resourceUrl, Resource resource, int revision, AccessMode accessMode, Credentials credentials) throws ClientException {
        return updateResource(resourceUrl, resource, revision, null, accessMode, credentials);
    }

    public static Resource updateResource(String resourceUrl, Resource resource, int revision, Date dateTime, AccessMode accessMode, Credentials credentials) throws ClientException {
        return commonCreateUpdateDocument(resourceUrl, null, new Integer(revision), dateTime, new Source(resource), null, null, credentials, accessMode, false);
    }

    /***********************************************************************************************
     * getLastRevision methods public API
     ***********************************************************************************************
     */

    /**
     * Retrieve the content or description of document or collection under specified URL.
     * Use <code>-1</code> for lastrevision; <code>-2</code> for previous revision, etc; <code>0</code> or <code>null</code> for default.
     *
     * @param resourceUrl URL to get the document or collection
     * @throws ClientException
     */
    public static InputMessage getAsStream(String resourceUrl, Credentials credentials) throws ClientException {
        return getAsStream(resourceUrl, AccessMode.RAW, credentials);

    }

    public static InputMessage getAsStream(String resourceUrl, int revision, Credentials credentials) throws ClientException {
        return getAsStream(resourceUrl, AccessMode.RAW, revision, credentials);
    }

    /**
     * Retrieve the specified part of document or collection content or description of document or collection.
     * Use <code>-1</code> for lastrevision;
     * Use <code>-2</code> for previous revision, etc;
     * Use <code>1</code> (the first revision) as a representative of all revisions in case of the DELETED_DATA access mode.
     *
     * @param resourceUrl URL to get the document or collection
     * @param accessMode  access mode
     * @throws ClientException in case of error
     */
    public static InputMessage getAsStream(String resourceUrl, AccessMode accessMode, Credentials credentials) throws ClientException {
        return commonGetAsStream(resourceUrl, accessMode, null, null, false, null, credentials);
    }

    public static InputMessage getAsStream(String resourceUrl, AccessMode accessMode, int revision, Credentials credentials) throws ClientException {
        return getAsStream(resourceUrl, accessMode, revision, null, credentials);
    }

    public static InputMessage getAsStream(String resourceUrl, AccessMode accessMode, int revision, Date dateTime, Credentials credentials) throws ClientException {
        return commonGetAsStream(resourceUrl, accessMode, new Integer(revision), dateTime, false, null, credentials);
    }

    /**
     * Retrieve the content or description of document or collection under specified URL.
     * See <code>getAsStream(String resourceUrl, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @throws ClientException in case of error
     */
    public static String getAsString(String resourceUrl, Credentials credentials) throws ClientException {
        return commonGetAsString(resourceUrl, null, false, credentials);
    }

    public static String getAsString(String resourceUrl, int revision, Credentials credentials) throws ClientException {
        return commonGetAsString(resourceUrl, new Integer(revision), false, credentials);
    }

    /**
     * Retrieve content or description of document or collection as DOM Document
     * See <code>getAsStream(String resourceUrl, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @throws ClientException in case of error
     */

    public static Element getAsDOM(String resourceUrl, Credentials credentials) throws ClientException {
        return commonGetAsDOM(resourceUrl, null, null, false, credentials);
    }

    /**
     * Retrieve content or description of document or collection as DOM Document
     * See <code>getAsStream(String resourceUrl, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @throws ClientException in case of error
     */

    public static Element getAsDOM(String resourceUrl, int revision, Credentials credentials) throws ClientException {
        return getAsDOM(resourceUrl, revision, null, credentials);
    }

    public static Element getAsDOM(String resourceUrl, int revision, Date dateTime, Credentials credentials) throws ClientException {
        return commonGetAsDOM(resourceUrl, new Integer(revision), dateTime, false, credentials);
    }

    /*
   *  Retrieve the specificied part of document or collection content or description of document or collection
   * as a parsed resource.
   *
   * @param resourceUrl URL to get the document or collection
   * @throws ClientException in case of error
   */

    public static Resource get(String resourceUrl, AccessMode accessMode, Credentials credentials) throws ClientException {
        return commonGetAsResource(resourceUrl, accessMode, null, null, false, null, credentials);
    }

    public static Resource get(String resourceUrl, AccessMode accessMode, int revision, Credentials credentials) throws ClientException {
        return get(resourceUrl, accessMode, revision, null, credentials);
    }

    public static Resource get(String resourceUrl, AccessMode accessMode, int revision, Date dateTime, Credentials credentials) throws ClientException {
        return commonGetAsResource(resourceUrl, accessMode, new Integer(revision), dateTime, false, null, credentials);
    }

    /**
     * Retrieve specificied part of document or collection content or description of document or collection.
     * See <code>get(String resourceUrl, AccessMode accessMode, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @param accessMode  access mode
     * @throws ClientException in case of error
     */
    public static Source getAsSource(String resourceUrl, AccessMode accessMode, Credentials credentials) throws ClientException {
        return commonGetAsSource(resourceUrl, accessMode, null, false, credentials);
    }

    public static Source getAsSource(String resourceUrl, AccessMode accessMode, int revision, Credentials credentials) throws ClientException {
        return commonGetAsSource(resourceUrl, accessMode, new Integer(revision), false, credentials);
    }

    /***********************************************************************************************
     * collection list methods public API
     ***********************************************************************************************
     */

    /**
     * Retrieve list of resources contained in given collection URL.
     *
     * @param resourceUrl URL to the collection
     * @throws ClientException in case of error
     */
    public static Resource[] listCollection(String resourceUrl, Credentials credentials) throws ClientException {
        return listCollection(resourceUrl, false, credentials);
    }


    /**
     * Retrieve list of resources (both deleted and nondeleted) contained in given collection URL.
     *
     * @param resourceUrl URL to the collection
     * @param deleted      whether deleted or not deleted resources should be listed
     * @throws ClientException in case of error
     */
    public static Resource[] listCollection(String resourceUrl, boolean deleted, Credentials credentials) throws ClientException {
        checkResourceUrl(resourceUrl);

        AccessMode accessMode = deleted ? AccessMode.DELETED_DATA_META : AccessMode.DATA_META;
        Resource resource = get(resourceUrl, accessMode, credentials);
        // An empty list is returned, never null, when the data is missing or not a list
        // representation.
        if (resource.getData() != null
                && Representation.list.equals(resource.getData().getRepresentation())) {
            Resource[] resources = resource.getData().getResource();
            if (resources != null) {
                return resources;
            }
        }
        return new Resource[0];
    }

    /**
     * Checks that the resourceUrl probably points to a collection.
     *
     * @param resourceUrl to check
     * @throws ClientException
     */
    private static void checkResourceUrl(String resourceUrl) throws ClientException {
        URI resourceUri;
        try {
            resourceUri = new URI(resourceUrl);
        } catch (URISyntaxException use) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "Invalid resourceUrl", use);
        }
        URI normalizedUri = resourceUri.normalize();

        String resourceParam = null;
        try {
            resourceParam = (String)RestHelper.getURIParameters(normalizedUri).get("resource");
        } catch (IllegalArgumentException iea) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "Invalid character in URL", iea);
        }
        String normalizedPath = normalizedUri.getPath();
        if (normalizedPath == null || !normalizedPath.endsWith("/")) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "The path of the given resourceUrl does not refer to a collection: " + resourceUrl);
        }
        if (resourceParam != null && !resourceParam.endsWith("/")) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "The resource parameter does not refer to a collection: " + resourceUrl);
        }
    }

    /***********************************************************************************************
     * execute methods public API
     ***********************************************************************************************
     */

    /**
     * Executes a XQuery against resourceUrl and returns the result as resource.
     *
     * @param resourceUrl   the URL of the document or collection containing the executable XQuery
     * @param parameters     parameters of the query
     * @param credentials
     * @return The resource containing the result of the query
     * @throws ClientException
     */
    public static Resource executeXQueryToResource(String resourceUrl, HashMap<?, ?> parameters, Credentials credentials) throws ClientException {
        return commonGetAsResource(resourceUrl, AccessMode.EXECUTE_DATA, null, null, false, (parameters != null) ? parameters : new HashMap(), credentials);

    }

    /**
     * Executes a XQuery against resourceUrl and returns the result as stream.
     *
     * @param resourceUrl   the URL of the document or collection containing the executable XQuery
     * @param parameters     parameters of the query
     * @param credentials
     * @return The stream containing the result of the query
     * @throws ClientException
     */
    public static InputMessage executeXQueryToStream(String resourceUrl, HashMap<?, ?> parameters, Credentials credentials) throws ClientException {
        return commonGetAsStream(resourceUrl, AccessMode.EXECUTE, null, null, false, (parameters != null) ? parameters : new HashMap(), credentials);
    }

    /**
     * Executes a full-text query against resourceUrl and returns the result as resource.
     *
     * @param resourceUrl    the URL of the document or collection containing the executable XQuery
     * @param FTSQuery       the FullTextSearch query
     * @param credentials
     * @return The resource containing the result of the query
     * @throws ClientException
     */
    public static Resource executeFullTextSearch(String resourceUrl, String FTSQuery, Credentials credentials) throws ClientException {
        return commonGetAsResource(resourceUrl, AccessMode.EXECUTE_DATA, null, null, false, FTSQuery, credentials);
    }

    /***********************************************************************************************
     * delete methods public API
     ***********************************************************************************************
     */

    /**
     * Delete content of document or collection under specified URL.
     *
     * @param resourceUrl URL to the document or collection
     * @throws ClientException in case of error
     */
    public static Resource deleteResource(String resourceUrl, Credentials credentials) throws ClientException {
        return deleteResource(resourceUrl, 0, credentials);
    }

    /**
     * Delete certain revision of document or collection under specified URL. <br>
     * <b>Important note: revision is ignored for COLLECTION;</b> it can be only run on DOCUMENT revisions.
     *
     * @param resourceUrl URL to the document or collection to delete
     * @param revision    revision to delete,
     * @throws ClientException in case of error
     */
    public static Resource deleteResource(String resourceUrl, int revision, Credentials credentials) throws ClientException {
        return deleteResource(resourceUrl, revision, null, credentials);
    }

    public static Resource deleteResource(String resourceUrl, int revision, Date dateTime, Credentials credentials) throws ClientException {
        return commonDelete(resourceUrl, revision, dateTime, credentials, "delete");
    }

    /**
     * Purge (= destroy, delete permanently and irrevocably) content of document or collection under specified URL.
     *
     * @param resourceUrl URL to the document or collection to purge
     * @throws ClientException in case of error
     */
    public static Resource purgeResource(String resourceUrl, Credentials credentials) throws ClientException {
        return purgeResource(resourceUrl, 0, credentials);
    }

    /**
     * Purge (= destroy, delete permanently and irrevocably) certain revision of document or collection under
     * specified URL.<br>
     * <b>Important note: revision is ignored for COLLECTION;</b> it can be only run on DOCUMENT revisions.
     *
     * @param resourceUrl URL to the document or collection to purge
     * @param revision    revision to purge,
     * @throws ClientException in case of error
     */
    public static Resource purgeResource(String resourceUrl, int revision, Credentials credentials) throws ClientException {
        return purgeResource(resourceUrl, revision, null, credentials);
    }

    public static Resource purgeResource(String resourceUrl, int revision, Date dateTime, Credentials credentials) throws ClientException {
        return commonDelete(resourceUrl, revision, dateTime, credentials, "purge");
    }

    /**
     * Undelete document or collection under specified URL <code>URL</code>.
     *
     * @param resourceUrl URL to the document or collection to undelete
     * @throws ClientException in case of error
     */
    public static Resource undeleteResource(String resourceUrl, Credentials credentials) throws ClientException {
        return commonDelete(resourceUrl, 0, null, credentials, "undelete");
    }

    /***********************************************************************************************
     * acl methods public API
     ***********************************************************************************************
     */
    /**
     * Retrieves ACL of document or collection under specified URL <code>URL</code>
     *
     * @param resourceUrl URL to the document or collection
     * @return returns ACL
     */
    public static Acl getAcl(String resourceUrl, Credentials credentials) throws ClientException {
        Resource resource = commonGetAsResource(resourceUrl, AccessMode.ACL, null, null, true, null, credentials);
        return resource.getAcl();
    }

    /**
     * Updates resource ACL with specificied, URL <code>URL</code>
     *
     * @param resourceUrl URL to the document or collection
     * @param acl         updated resource's acl
     * @return updated resource
     */
    public static Resource updateAcl(String resourceUrl, Acl acl, Credentials credentials) throws ClientException {
        return commonCreateUpdateDocument(resourceUrl, null, null, null, acl, null, null, credentials, null, false);
    }

    /***********************************************************************************************
     * common methods public API
     ***********************************************************************************************
     */

    /**
     * Determines, whether a resource exists.
     *
     * @param resourceUrl       URL to the document or collection
     * @param useHeadMapping Determine, whether should be used HEAD REST mapping.  GET REST mapping is used otherwise.
     * @return returns true if resource exists, false otherwise
     * @throws ClientException thrown in case of error
     */
    public static boolean exist(String resourceUrl, Credentials credentials) throws ClientException {
        return exist(resourceUrl, false, credentials);
    }

    public static boolean exist(String resourceUrl, boolean useHeadMapping, Credentials credentials) throws ClientException {
        if (useHeadMapping) {
            try {
                // The HEAD and GET variants treat only 200 as present and 404 as absent. Any other
                // code, including other 2xx codes, throws.
                InputMessage inputMessage = rawHTTPHEAD(resourceUrl, null, credentials);
                try {
                    int statusCode = inputMessage.getStatusCode();
                    if (statusCode == 200) {
                        return true;
                    } else if (statusCode == 404) {
                        return false;
                    } else {
                        throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "Received invalid status code: " + inputMessage.getStatusCode());
                    }
                } finally {
                    inputMessage.close();
                }
            } catch (IOException e) {
                throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, e);
            }
        } else {
            try {
                // The GET variant adds an empty "exist" parameter so the server answers with a
                // status check instead of the content.
                resourceUrl = RestHelper.setURLParameter(resourceUrl, "exist", "").toExternalForm();
                InputMessage inputMessage = rawHTTPGET(resourceUrl, null, credentials);
                try {
                    int statusCode = inputMessage.getStatusCode();
                    if (statusCode == 200) {
                        return true;
                    } else if (statusCode == 404) {
                        return false;
                    } else {
                        throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "Received invalid status code: " + inputMessage.getStatusCode());
                    }
                } finally {
                    inputMessage.close();
                }
            } catch (IOException e) {
                throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, e);
            }
        }
    }


    /*
   * Execute HTTP HEAD call on a specified URL.
   *
   * @param url string identifying URL on which call has to bexecuted.
   * @param headers Hashtable top override existing HTTP header names/values.
   * @returns InputMessage
   */

    public static InputMessage rawHTTPHEAD(String url, Map<?, ?> headers, Credentials credentials) throws IOException {
        cat.debug("url to HEAD: " + url);

        HttpClient httpClient = getHttpClient();
        HttpMethodBase method = new HeadMethod(url);
        setRequestHeaders(headers, method);
        setCredentials(httpClient, credentials);
        httpClient.executeMethod(method);


        return toInputMessage(method);
    }

    /*
  * Executes HTTP GET call on a specified URL.
  *
  * @param url string identifying URL on which call has to bexecuted.
  * @param headers Hashtable top override existing HTTP header names/values.
  * @returns InputMessage
  */

    public static InputMessage rawHTTPGET(String url, Map<?, ?> headers, Credentials credentials) throws IOException {
        cat.debug("url to GET: " + url);

        HttpClient httpClient = getHttpClient();
        HttpMethodBase method = new GetMethod(url);
        setRequestHeaders(headers, method);
        setCredentials(httpClient, credentials);
        httpClient.executeMethod(method);
        return toInputMessage(method);
    }

    private static void setRequestHeaders(Map headers, HttpMethodBase method) {
        if (headers != null) {
            for (Iterator it = headers.keySet().iterator(); it.hasNext();) {
                String key = (String)it.next();
                String val = (String)headers.get(key);
                method.setRequestHeader(key, val);
            }
        }

    }

    /*
  * Executes HTTP POST call on a specified URL.
  *
  * @param url string identifying URL on which call has to bexecuted.
  * @param headers Hashtable top override existing HTTP header names/values.
  * @param data InputStream of the request content {or null).
  * @returns InputMessage
  */

    public static InputMessage rawHTTPPost(String url, Map<?, ?> headers, InputStream requestDataStream, String contentType, Credentials credentials) throws IOException {
        cat.debug("url to POST: " + url);

        HttpClient httpClient = getHttpClient();
        PostMethod method = new PostMethod(url);
        setRequestHeaders(headers, method);
        setCredentials(httpClient, credentials);
        // The request stream is read fully here, before the method runs, so the entity reports an
        // exact Content-Length.
        RequestPartCache data = new RequestPartCache(requestDataStream, contentType);
        try {
            method.setRequestEntity(data);
            httpClient.executeMethod(method);
            return toInputMessage(method);
        } finally {
            // destroy runs even when execution fails, so a spilled temporary file never outlives
            // the call. The response is read from the connection, not from this entity.
            data.destroy();
        }
    }

    /**
     * computeContentLength is accepted for signature compatibility but has no effect. This
     * overload always behaves like the one without it.
     */
    public static InputMessage rawHTTPPost(String url, Map<?, ?> headers, InputStream requestDataStream, String contentType, Credentials credentials, ContentLengthCompute computeContentLength) throws IOException {
        return rawHTTPPost(url, headers, requestDataStream, contentType, credentials);
    }

    public static InputMessage rawHTTPMultipartFormdataPost(String url, Map<?, ?> httpHeaders, Credentials credentials, List<?> parameterNames, List<?> valueSources) throws IOException {
        cat.debug("url to POST: " + url);

        HttpClient httpClient = getHttpClient();
        PostMethod method = new PostMethod(url);
        setRequestHeaders(httpHeaders, method);
        setCredentials(httpClient, credentials);
        // Chunked encoding is set because the multipart body length is not given up front.
        method.setContentChunked(true);

        // The parts array is sized by parameterNames, and valueSources is walked in step with it.
        // A shorter value list throws NoSuchElementException, and extra values are ignored.
        Part[] parts = new Part[parameterNames.size()];
        List<InputStreamFilePartSource> fileSources = new ArrayList<InputStreamFilePartSource>();
        int partIndex = 0;
        for (Iterator<?> nameIter = parameterNames.iterator(), valueIter = valueSources.iterator(); nameIter.hasNext();) {
            String name = (String)nameIter.next();
            Source value = (Source)valueIter.next();
            parts[partIndex++] = createPart(value, name, fileSources);

        }
        method.setRequestEntity(new MultipartRequestEntity(parts, method.getParams()));
        try {
            httpClient.executeMethod(method);
            return toInputMessage(method);
        } finally {
            // As in rawHTTPPost, a spilled temporary file of a stream part never outlives the call.
            for (InputStreamFilePartSource fileSource : fileSources) {
                fileSource.data.destroy();
            }
        }
    }


    /**
     * Common function for create and update.
     * <p/>
     *
     * @param resourceUrl       URL to the collection or resource
     * @param name              name of a document or collection (optional). If specified, it is also part of accessmode
     * @param isCreate          if true, "create" else "update" method is invoked
     * @param source            the content of a document or collection
     * @param metadata          metadata of new document or collection (it may be null)
     * @param descriptor        descriptor of new document or collection (it may be null)
     * @param accessMode        access mode; only 'desc' and/or 'acl' modes are allowed
     * @return new document or collection after update or create
     * @throws ClientException in case of error
     */
    private static Resource commonCreateUpdateDocument(String resourceUrl, String name, Integer revision, Date dateTime, final Object source, Metadata metadata, Descriptor descriptor, Credentials credentials,
                                                       AccessMode accessMode, boolean isCreate) throws ClientException {
        try {
            // Creating a document needs a source. A name ending in "/" means a collection, which
            // has no content, and a null name skips this check.
            if (isCreate && name != null && !name.endsWith("/") && source == null) {
                throw new ClientException(ClientException.CLIENT_ERROR, "Source can be null on update only.");
            }
            // Revision 0 is still appended as revision=0 here, unlike commonDelete, which leaves
            // the revision out when it is 0.
            if (revision != null) {
                resourceUrl = RestHelper.setURLParameter(resourceUrl, "revision", revision.toString()).toExternalForm();
            }
            resourceUrl = addOptionalDateTimeParameter(dateTime, resourceUrl);
            if (accessMode != null) {
                // Create and update reject any access mode other than ACL, DESC or DESC_ACL.
                // setUrl is called with cleanUrl false, so existing URL parameters are kept.
                if (AccessMode.ACL.equals(accessMode) || AccessMode.DESC.equals(accessMode) || AccessMode.DESC_ACL.equals(accessMode)) {
                    resourceUrl = accessMode.setUrl(resourceUrl, false);
                } else {
                    throw new ClientException(ClientException.CLIENT_ERROR, "Create and Update can use only 'desc' and/or 'acl' access modes.");
                }
            }
            // Only Acl and Source are accepted as a source, and null is allowed here for
            // collections and metadata-only updates.
            if ((source != null) && !(source instanceof Acl) && !(source instanceof Source)) {
                throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, "Invalid source passed - its type is " + source.getClass());
            }
            // A Source whose content type is exactly "application/xml; charset=utf-8" is taken to
            // carry a parsed Resource. That exact string is the marker used by new
            // Source(resource), and createResourceFromSource repeats the same test.
            boolean isResource = source instanceof Source && "application/xml; charset=utf-8".equals(((Source)source).getContentType());
            // Anything that must be wrapped into a Resource document goes through the serializer.
            // Only plain content with no metadata or descriptor is posted as raw bytes.
            if (metadata != null || descriptor != null || source == null || source instanceof Acl || isResource) {
                final Resource resource = createResourceFromSource(metadata, descriptor, source);

                final SerializationHelper serializer = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
                final QName resourceElementName = new QName("http://ixretia.com/2005/05/soa/resource", "resource");
                // A pipe lets serialization write while the HTTP request reads, but
                // RequestPartCache drains the pipe into its buffer or file before sending. The
                // writer must therefore run on another thread: writing and reading the pipe on one
                // thread would block once the pipe's buffer fills.
                final PipedInputStream pipedInputStream = new PipedInputStream();
                PipedOutputStream pipedOutputStream = new PipedOutputStream(pipedInputStream);

                // The writer's charset comes from the same content-type string that is sent, so
                // the bytes and the declared utf-8 agree.
                final OutputStreamWriter osw = new OutputStreamWriter(pipedOutputStream, getContentTypeCharset("application/xml; charset=utf-8"));
                final XmlWriter xmlWriter = SerializationHelper.getWriter(osw, SerializationHelper.tornadoPrefixMap);
                // the resource is serialized in another thread and streamed to the request through the pipe
                pool.execute(new Runnable() {
                    public void run() {
                        try {
                            serializer.serialize(resource, xmlWriter, resourceElementName);
                        } catch (Exception e) {
                            cat.error("Exception occured during request serialization.", e);
                        } finally {
                            try {
                                xmlWriter.flush();
                                osw.close();
                            } catch (IOException e) {
                                cat.error("Exception occured during closing of request serialization.", e);
                            }
                        }
                    }
                });
                // The content type given here is also appended to the URL as the contentType
                // parameter by commonPost. Closing the pipe afterwards ends a writer that commonPost
                // left blocked on it by failing before draining it.
                try {
                    return commonPost(resourceUrl, name, isCreate ? "create" : "update", pipedInputStream, "application/xml; charset=utf-8", credentials);
                } finally {
                    pipedInputStream.close();
                }
            } else {
                // This may return null when the source has no data or an unsupported data type.
                // RequestPartCache then sends an empty body.
                InputStream is = createInputStreamFromSource((Source)source);
                return commonPost(resourceUrl, name, isCreate ? "create" : "update", is, ((Source)source).getContentType(), credentials);
            }
        } catch (ClientException e) {
            cat.debug(e);
            throw e;
        } catch (Exception e) {
            cat.debug(e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        }
    }


    /**
     * Adds the datetime parameter to the URL when a date is given.
     *
     * @param dateTime    date or <code>null</code>
     * @param resourceUrl URL to extend
     * @return the resulting URL
     * @throws java.net.MalformedURLException
     */
    private static String addOptionalDateTimeParameter(Date dateTime, String resourceUrl) throws MalformedURLException {
        if (dateTime != null) {
            resourceUrl = RestHelper.setURLParameter(resourceUrl, "datetime", XMLUtils.dateToStringXML(dateTime)).toExternalForm();
        }
        return resourceUrl;
    }

    /**
     * Common for delete, purge, undelete
     *
     * @param resourceUrl URL to the document or collection
     * @param revision    revision to purge,
     * @param dateTime
     * @param credentials
     * @param operation   type of operation {delete, purge, undelete}
     * @return deleted, purged or undeleted resource
     * @throws ClientException in case of error
     */
    private static Resource commonDelete(String resourceUrl, int revision, Date dateTime, Credentials credentials, String operation) throws ClientException {
        try {
            // Zero means no revision parameter, so the server applies its default.
            if (revision != 0) {
                resourceUrl = RestHelper.setURLParameter(resourceUrl, "revision", revision + "").toExternalForm();
            }
            resourceUrl = addOptionalDateTimeParameter(dateTime, resourceUrl);
        } catch (MalformedURLException e) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, e);
        }

        // Delete, purge and undelete send an empty body. The operation is carried only by the URL
        // parameter.
        return commonPost(resourceUrl, null, operation, new ByteArrayInputStream(new byte[0]), null, credentials);
    }

    /**
     * Common function for create
     *
     * @param collectionUrl         URL to the collection
     * @param name                  name of a document or collection (optional). If specified, it is also part of accessmode
     * @param operationParameter {"create", "update", "delete", "purge", "undelete"}
     * @param content               the contenta of a document or collection
     * @param contentType
     * @param credentials           user credentials
     * @return new document or collection after update or create
     * @throws ClientException in case of error
     */
    private static Resource commonPost(String collectionUrl, String name, String operationParameter, InputStream content, String contentType, Credentials credentials) throws ClientException {

        InputMessage inputMessage = null;
        try {
            // The operation name is added as a parameter with an empty value, for example
            // "?create=", and the optional name becomes the resource parameter.
            URL url = RestHelper.setURLParameter(collectionUrl, operationParameter, "");
            if (name != null) {
                url = RestHelper.setURLParameter(url, "resource", name);
            }
            // contentType may be null, for example on deletes. RestHelper.setURLParameter then
            // gets a null value, the same call commonGetAsStream uses with null to remove
            // "revision".
            url = RestHelper.setURLParameter(url, "contentType", contentType);

            String urlString = url.toExternalForm();
            cat.debug("url to post: " + urlString);

            inputMessage = rawHTTPPost(urlString, null, content, contentType, credentials);
            // checkStatusCode must run before the body is parsed as a Resource, because an error
            // body holds an exception document or plain text.
            checkStatusCode(inputMessage);
            String responseMimeType = RestHelper.getMimeType(inputMessage.getContentType());
            if (!"application/xml".equals(responseMimeType)) {
                cat.warn("Response is of incorrect mime type: " + responseMimeType);
            }

            // When the response has no charset parameter, the body is decoded as utf-8.
            String charset = getContentTypeCharset(inputMessage.getContentType());
            InputStreamReader isr = new InputStreamReader(inputMessage, charset);
            try {

                TXmlTokenizer tokenizer = SerializationHelper.getTokenizer(isr);
                try {
                    SerializationHelper serializer = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
                    return (Resource)serializer.deserialize(tokenizer, Resource.class);
                } finally {
                    tokenizer.close();
                }
            } finally {
                // The message is closed and nulled on the success path, so the outer finally
                // passes null to closeMessages and avoids a second close.
                inputMessage.close();
                inputMessage = null;
            }
        } catch (ClientException e) {
            cat.debug("Common create: ", e);
            throw e;
        } catch (Exception e) {
            cat.debug("Common create: ", e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        } finally {
            try {
                RestHelper.closeMessages(inputMessage, null);
            } catch (IOException e) {
                throw new ClientException(ClientException.CLIENT_ERROR, e);
            }
        }
    }


    /**
     * Retrieve specificied part of document or collection content or description of document or collection as a source.
     *
     * @param resourceUrl URL to get the document or collection
     * @param accessMode  access mode
     * @param revision    revision to get or null for lastrevision
     * @param cleanUrl    whether the url should be cleaned before resource access (with removing any special "operation" parameters)
     * @throws ClientException in case of error
     */
    private static Source commonGetAsSource(String resourceUrl, AccessMode accessMode, Integer revision, boolean cleanUrl, Credentials credentials) throws ClientException {
        try {
            InputMessage inputMessage = commonGetAsStream(resourceUrl, accessMode, revision, null, cleanUrl, null, credentials);
            // The returned Source holds the open message. Whoever consumes it must close it.
            return new Source(inputMessage, inputMessage.getContentType());
        } catch (IOException e) {
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        }
    }

    /**
     * Retrieve the content or description of document or collection under specified URL.
     * See <code>getAsStream(String resourceUrl, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @param revision    revision to get or null for lastrevision
     * @param cleanUrl    whether the url should be cleaned before resource access (with removing any special "operation" parameters)
     * @throws ClientException in case of error
     */
    private static String commonGetAsString(String resourceUrl, Integer revision, boolean cleanUrl, Credentials credentials) throws ClientException {
        InputMessage inputMessage = commonGetAsStream(resourceUrl, AccessMode.RAW, revision, null, cleanUrl, null, credentials);
        try {
            String contentType = inputMessage.getContentType();
            String charset = getContentTypeCharset(contentType);

            String mimeType = RestHelper.getMimeType(contentType);
            // Any mime type is accepted and only logged. Closing the message is left to the
            // caller, because this method does not close it.
            if (!"text/plain".equals(mimeType)) {
                cat.warn("Received message mime type is not text/plain: " + contentType);
            }

            InputStreamReader isr = new InputStreamReader(inputMessage, charset);
            StringWriter sw = new StringWriter();
            sw = (StringWriter)RestHelper.copyReader(isr, sw);
            return sw.toString();
        } catch (IOException e) {
            cat.debug(e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        }
    }


    /**
     * Retrieve content or description of document or collection as DOM Document
     * See <code>getAsStream(String resourceUrl, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @param revision    revision to get or null for lastrevision
     * @param cleanUrl    whether the url should be cleaned before resource access (with removing any special "operation" parameters)
     * @throws ClientException in case of error
     */
    private static Element commonGetAsDOM(String resourceUrl, Integer revision, Date dateTime, boolean cleanUrl, Credentials credentials) throws ClientException {
        InputMessage inputMessage = commonGetAsStream(resourceUrl, AccessMode.RAW, revision, dateTime, cleanUrl, null, credentials);
        InputStreamReader isr = null;
        try {
            String contentType = inputMessage.getContentType();
            String charset = getContentTypeCharset(contentType);

            String mimeType = RestHelper.getMimeType(contentType);
            // Only a warning is logged when the type is not text/xml, and parsing is still tried.
            if (!"text/xml".equals(mimeType)) {
                cat.warn("Received message mime type is not text/xml: " + contentType);
            }

            // an empty body yields null
            PushbackInputStream pbis = new PushbackInputStream(inputMessage, 1);
            // One byte is read ahead to tell an empty body apart from a document, then pushed back
            // so the parser sees the whole input.
            int b = pbis.read();
            if (b < 0) {
                return null;
            }
            pbis.unread(b);

            isr = new InputStreamReader(pbis, charset);

            Document document = RestHelper.newDocument(new InputSource(isr));
            return document.getDocumentElement();
        } catch (Exception e) {
            cat.debug(e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        } finally {
            // The reader is closed here, which also closes the underlying message. An empty body
            // returns before the reader exists, so that message is never closed here.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    cat.debug(e);
                    throw new ClientException(ClientException.CLIENT_ERROR, e);
                }
            }
        }
    }


    /*
 *  Retrieve specificied part of document or collection content or description of document or collection as a resource.
 *
 * @param resourceUrl URL to get the document or collection
 * @param accessMode  access mode
 * @param revision    revision to get or null for lastrevision
 * @param cleanUrl    whether the url should be cleaned before resource access (with removing any special "operation" parameters)
 * @param executeParameters parameters for XQuery executing mode or full-text query
 * @throws ClientException in case of error
 */

    private static Resource commonGetAsResource(String resourceUrl, AccessMode accessMode, Integer revision, Date dateTime, boolean cleanUrl, Object executeParameters, Credentials credentials) throws ClientException {

        // A null or RAW mode usually yields a body that is not Resource XML, so parsing may fail
        // unless the URL itself names a mode.
        if (accessMode == null || accessMode == AccessMode.RAW) {
            cat.debug("Access mode (null or RAW) is passed to GET " + resourceUrl + ". Operation may fail if accessMode is not a part of URL. ");
        }
        InputMessage inputMessage = commonGetAsStream(resourceUrl, accessMode, revision, dateTime, cleanUrl, executeParameters, credentials);
        try {
            String charset = getContentTypeCharset(inputMessage.getContentType());
            InputStreamReader isr = new InputStreamReader(inputMessage, charset);
            try {
                TXmlTokenizer tokenizer = SerializationHelper.getTokenizer(isr);
                try {
                    SerializationHelper serializer = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
                    return (Resource)serializer.deserialize(tokenizer, Resource.class);
                } finally {
                    tokenizer.close();
                }
            } finally {
                // The message is closed and nulled inside, so the outer finally does not close it
                // again. On early failures, before this point, the outer finally closes it.
                inputMessage.close();
                inputMessage = null;
            }
        } catch (Exception e) {
            cat.debug(e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        } finally {
            try {
                RestHelper.closeMessages(inputMessage, null);
            } catch (IOException e) {
                throw new ClientException(ClientException.CLIENT_ERROR, e);
            }
        }
    }


    /**
     * Retrieve content or description of document or collection under specified URL.
     * See <code>getAsStream(String resourceUrl, int revision, Credentials credentials)</code> method for details.
     *
     * @param resourceUrl URL to get the document or collection
     * @param accessMode  access mode
     * @param revision
     * @param cleanUrl    whether the url should be cleaned before resource access (with removing any special "operation" parameters)
     * @param executeParameters  in case of "exec" parameters for xquery/FTS
     * @throws ClientException in case of error
     */

    private static InputMessage commonGetAsStream(String resourceUrl, AccessMode accessMode, Integer revision, Date dateTime, boolean cleanUrl, Object executeParameters, Credentials credentials)
            throws ClientException {

        if (accessMode == null) {
            cat.warn("AccessMode was not specified on GET. Using RAW mode.");
            accessMode = AccessMode.RAW;
        }
        String url = null;
        try {
            url = accessMode.setUrl(resourceUrl, cleanUrl);
            // With cleanUrl set, any revision already in the URL is removed before the explicit
            // revision is added.
            if (cleanUrl) {
                url = RestHelper.setURLParameter(url, "revision", null).toExternalForm();
            }
            if (revision != null) {
                url = RestHelper.setURLParameter(url, "revision", revision.toString()).toExternalForm();
            }
            url = addOptionalDateTimeParameter(dateTime, url);

            // Mask bit 32 marks the execute modes. Only then are query parameters added. Map
            // entries get the "ex_" prefix, so {a=1} becomes ex_a=1, and a String becomes the
            // fulltext parameter. Map keys and values must be Strings, or a ClassCastException is
            // thrown. Any other parameter type is ignored.
            if (accessMode.hasMask(AccessMode.AM_MASK_EXECUTE) && executeParameters != null) {
                URL urlWithParams = new URL(url);
                if (executeParameters instanceof Map) {
                    for (Iterator it = ((Map)executeParameters).keySet().iterator(); it.hasNext();) {
                        String key = (String)it.next();
                        String value = (String)((Map)executeParameters).get(key);
                        urlWithParams = RestHelper.setURLParameter(urlWithParams, "ex_" + key, value);
                    }
                } else if (executeParameters instanceof String) {
                    urlWithParams = RestHelper.setURLParameter(urlWithParams, "fulltext", (String)executeParameters);
                }
                url = urlWithParams.toExternalForm();
            }
        } catch (MalformedURLException e) {
            cat.debug(e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        }

        InputMessage inputMessage = null;
        try {
            inputMessage = rawHTTPGET(url, null, credentials);
            checkStatusCode(inputMessage);
            // the returned message stays open for the caller
            InputMessage ret = inputMessage;
            inputMessage = null;
            return ret;
        } catch (ClientException e) {
            cat.debug("Common get: ", e);
            throw e;
        } catch (Exception e) {
            cat.debug("Common get: ", e);
            throw new ClientException(ClientException.CLIENT_ERROR, e);
        } finally {
            try {
                RestHelper.closeMessages(inputMessage, null);
            } catch (IOException e) {
                throw new ClientException(ClientException.CLIENT_ERROR, e);
            }
        }
    }


    /**
     * Parses the response status code and throws ClientExcpetion if the status code is outside 200-299
     *
     * @param inputMessage InputMessage representing the HttpResponse
     * @throws ClientException if status code is outside 200-299
     */
    public static void checkStatusCode(InputMessage inputMessage) throws ClientException {
        // Only 2xx passes. A 3xx also throws, because redirects are not treated as success.
        try {
            int statusCode = inputMessage.getStatusCode();
            if (statusCode < 200 || statusCode > 299) {
                String contentType = inputMessage.getContentType();
                cat.debug("Received error response: statusCode: " + statusCode + ", contentType: " + contentType);
                // An error response with no content type is read as UTF-8 plain text.
                if (contentType == null) {
                    contentType = "text/plain; charset=utf-8";
                }
                String mimeType = RestHelper.getMimeType(contentType);
                String charset = getContentTypeCharset(contentType);

                InputStreamReader isr = new InputStreamReader(inputMessage, charset);

                // A body that is not text/xml becomes the exception detail as plain text. A 401
                // maps to HTTP_ERROR_UNAUTHORIZED, and every other status maps to
                // HTTP_ERROR_GENERAL.
                if (!"text/xml".equals(mimeType)) {
                    StringWriter sw = new StringWriter();
                    sw = (StringWriter)RestHelper.copyReader(isr, sw);
                    sw.close();
                    if (statusCode == 401) {
                        throw new ClientException(ClientException.HTTP_ERROR_UNAUTHORIZED, "Unauthorized\nMessage contentType: " + contentType, sw.toString(), "");
                    }
                    throw new ClientException(ClientException.HTTP_ERROR_GENERAL, "HTTP error code received: " + statusCode + "\nMessage contentType: " + contentType, sw.toString(), "");
                }

                SerializationHelper serializer = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);

                TXmlTokenizer t = SerializationHelper.getTokenizer(isr);
                try {
                    // A text/xml error body is read as a server exception document, and its code,
                    // message and stack trace are carried over into the ClientException.
                    org.ixretia.platform.rest.schema.model.xsd.Exception exception = (org.ixretia.platform.rest.schema.model.xsd.Exception)serializer.deserialize(t, org.ixretia.platform.rest.schema.model.xsd.Exception.class);

                    throw new ClientException(exception.getCode(), "Server Exception", exception.getMessage(), exception.getStackTrace());
                } finally {
                    t.close();
                }
            }
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException(ClientException.CLIENT_ERROR, "During parsing of exception-in-response, exception was thrown.", e);
        }
    }


    private static void setCredentials(HttpClient client, Credentials credentials) throws IOException {
        // Only the "HttpBasic" provider is applied. The credentials are used only when exactly one
        // name/password credential is present, otherwise the request goes out without any.
        // getProviderName must not return null. AuthScope.ANY sends them to any host or realm that
        // challenges.
        if (credentials != null && credentials.getProviderName().equals("HttpBasic")) {
            Set creds = credentials.getSubject().getPrivateCredentials(NamePasswordCredential.class);
            if (creds != null && creds.size() == 1) {
                NamePasswordCredential namePasswordCredential = (NamePasswordCredential)creds.iterator().next();
                String user = namePasswordCredential.getName();
                String password = namePasswordCredential.getPassword();
                org.apache.commons.httpclient.Credentials defaultcreds = new UsernamePasswordCredentials(user, password);
                client.getState().setCredentials(AuthScope.ANY, defaultcreds);
            }
        }
    }

    /**
     * Creates Resource from metadata, descriptor and source.
     *
     * @param metadata   resource
     * @param descriptor resource. May be <code>null</code>.
     * @param source     resource. May be <code>null</code>.
     * @return Resource from supllied data.
     * @throws ClientException generated by createResourceFromSource
     * @throws IOException     generated by createResourceFromSource
     * @throws SAXException    generated by createResourceFromSource
     */
    private static Resource createResourceFromSource(Metadata metadata, Descriptor descriptor, Object source) throws ClientException, IOException, SAXException {
        // The marker content type means the Source wraps a finished Resource. That Resource is
        // used as it is and cannot be combined with metadata or a descriptor.
        boolean isResource = source instanceof Source && "application/xml; charset=utf-8".equals(((Source)source).getContentType());
        if (isResource) {
            if (metadata == null && descriptor == null) {
                Object src = ((Source)source).getData();
                if (src instanceof Resource) {
                    return (Resource)src;
                }
                throw new ClientException(ClientException.CLIENT_ERROR, "Passed Source parameter is claimed to be Resource, but it is " + src);
            }
            throw new ClientException(ClientException.CLIENT_ERROR, "Passed Source parameter is Resource, and metadata and/or descriptor parameter are not null.");
        }
        Resource resource = new Resource();
        resource.setMetadata(metadata);
        resource.setDescriptor(descriptor);
        // An ACL update must stand alone and cannot be combined with metadata or a descriptor.
        if (source instanceof Acl) {
            if (metadata == null && descriptor == null) {
                resource.setAcl((Acl)source);
            } else {
                throw new ClientException(ClientException.CLIENT_ERROR, "Passed Acl but metadata and/or descriptor parameter are not null.");
            }
        } else if (source instanceof Source) {
            Source src = (Source)source;

            String contentType = src.getContentType();
            // The source's own content type wins. The metadata content type is only a fallback,
            // and with neither one the call fails.
            if (contentType == null && metadata != null) {
                contentType = metadata.getContentType();
            }
            if (contentType == null) {
                throw new ClientException(ClientException.CLIENT_ERROR, "Source contentType is not specified.");
            }
            Object content = src.getData();
            Data resourceData = new Data();
            // The stream is read to its end here and never closed by this method.
            if (content instanceof InputStream) {
                InputStream is = (InputStream)content;
                String mimeType = RestHelper.getMimeType(contentType);
                // Plain text goes in as a string without encoding, XML is parsed into a DOM
                // element, and everything else is Base64-encoded with the base64 encoding flag
                // set.
                if ("text/plain".equals(mimeType)) {
                    String charset = getContentTypeCharset(contentType);
                    StringWriter sw = new StringWriter();
                    sw = (StringWriter)RestHelper.copyReader(new InputStreamReader(is, charset), sw);
                    BinaryData binaryData = new BinaryData();
                    resourceData.setBinaryData(binaryData);
                    binaryData.setValue(sw.toString());
                    binaryData.setContentType(contentType);
                    binaryData.setEncoding(null);
                } else if ("text/xml".equals(mimeType)) {
                    String charset = getContentTypeCharset(contentType);
                    Document doc = RestHelper.newDocument(new InputSource(new InputStreamReader(is, charset)));
                    XmlData xmlData = new XmlData();
                    resourceData.setXmlData(xmlData);
                    xmlData.setAny(doc.getDocumentElement());
                    xmlData.setContentType(contentType);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    baos = (ByteArrayOutputStream)RestHelper.copyStream(is, baos);
                    String encodedContent = Base64.encodeToString(baos.toByteArray(), true);
                    BinaryData binaryData = new BinaryData();
                    resourceData.setBinaryData(binaryData);
                    binaryData.setValue(encodedContent);
                    binaryData.setContentType(contentType);
                    binaryData.setEncoding(Encoding.base64);
                }
                resource.setData(resourceData);
            } else if (content instanceof String) {
                String mimeType = RestHelper.getMimeType(contentType);
                if (!"text/plain".equals(mimeType)) {
                    cat.warn("String content was passed, but contentType is not text/plain.");
                }
                BinaryData binaryData = new BinaryData();
                resourceData.setBinaryData(binaryData);
                binaryData.setValue((String)content);
                binaryData.setContentType(contentType);
                binaryData.setEncoding(null);
                resource.setData(resourceData);
            } else if (content instanceof Element) {
                String mimeType = RestHelper.getMimeType(contentType);
                if (!"text/xml".equals(mimeType)) {
                    cat.warn("DOM content was passed, but contentType is not text/xml.");
                }
                XmlData xmlData = new XmlData();
                xmlData.setContentType(contentType);
                xmlData.setAny((Element)content);
                resourceData.setXmlData(xmlData);
                resource.setData(resourceData);
            } else if (content == null) {
                String mimeType = RestHelper.getMimeType(contentType);
                if ("text/xml".equals(mimeType)) {
                    XmlData xmlData = new XmlData();
                    xmlData.setContentType(contentType);
                    resourceData.setXmlData(xmlData);
                } else {
                    BinaryData binaryData = new BinaryData();
                    binaryData.setContentType(contentType);
                    binaryData.setEncoding("text/plain".equals(mimeType) ? null : Encoding.base64);
                    resourceData.setBinaryData(binaryData);
                }
                resource.setData(resourceData);
            }
        }
        return resource;
    }


    /**
     * Extracts InputStream from Source.
     *
     * @param source  the source of the content
     * @return Extracts InputStream from Source
     * @throws IOException          generated by createInputStreamFromSource
     * @throws TransformerException generated by createInputStreamFromSource
     */
    private static InputStream createInputStreamFromSource(Source source) throws IOException, TransformerException {
        InputStream is;
        if (source.getData() == null) {
            is = null;
        } else {
            Object content = source.getData();
            String contentType = source.getContentType();
            if (content instanceof InputStream) {
                is = (InputStream)content;
            } else if (content instanceof String) {
                String mimeType = RestHelper.getMimeType(contentType);
                if (!"text/plain".equals(mimeType)) {
                    cat.warn("String content was passed, but contentType is not text/plain.");
                }
                String charset = getContentTypeCharset(contentType);
                is = new ByteArrayInputStream(((String)content).getBytes(charset));
            } else if (content instanceof Node) {
                String mimeType = RestHelper.getMimeType(contentType);
                if (!"text/xml".equals(mimeType)) {
                    cat.warn("DOM content was passed, but contentType is not text/xml.");
                }
                Properties oformat = new Properties();
                oformat.put(OutputKeys.MEDIA_TYPE, mimeType);
                oformat.put(OutputKeys.OMIT_XML_DECLARATION, "no");
                oformat.put(OutputKeys.METHOD, "xml");
                is = RestHelper.getDOMStream(new DOMSource((Node)content), oformat);
            } else {
                is = null;
            }
        }
        return is;
    }

    /**
     * A null content type returns "", which is not a valid charset name, so a reader built with it
     * throws. A missing charset parameter returns "utf-8". Everything after "charset=" is taken,
     * so a later parameter stays attached: "text/xml; charset=UTF-8" gives "utf-8", but
     * "charset=utf-8; x=1" gives "utf-8; x=1".
     */
    private static String getContentTypeCharset(String contentType) {
        if (contentType == null) {
            return "";
        }
        final String charsetParam = "charset=";
        int idx = contentType.indexOf(charsetParam);
        if (idx < 0) {
            return "utf-8"; // maybe throwing an exception?
        }
        idx += charsetParam.length();
        return contentType.substring(idx).trim().toLowerCase();
    }

    /**
     * Default socket timeout for httpClient connections (ms)
     */
    public static int DEFAULT_CONNECTION_TIMEOUT = 10000;

    /**
     * A new HttpClient is built for every request, so credentials set through getState() never
     * leak between calls. The timeout property is read each time, and a value that is not a number
     * falls back to 10000 ms.
     */
    private static HttpClient getHttpClient() {
        String clientTimeout = System.getProperty(HTTP_CLIENT_TIMEOUT_PROPERTY);
        Integer timeout = DEFAULT_CONNECTION_TIMEOUT;

        if (clientTimeout != null) {
            try {
                timeout = Integer.parseInt(clientTimeout);
                cat.debug("set non-default timeout for client socket " + timeout + " ms");
            } catch (NumberFormatException exc) {
                cat.warn("error setting explicit timeout, number format problem '" + clientTimeout + "', keeping the default (" + DEFAULT_CONNECTION_TIMEOUT + ")", exc);
            }
        }

        HttpClient httpClient = new HttpClient();
        // Only the socket read timeout is set. The connection timeout keeps the HttpClient
        // default.
        httpClient.getParams().setParameter("http.socket.timeout", new Integer(timeout.intValue()));
        return httpClient;
    }

    public static final int MEM_TRESHOLD = 16384;

    /**
     * Create response {@link org.idoox.transport.InputMessage}
     *
     * @param method {@link org.apache.commons.httpclient.HttpMethodBase} which communicates with server.
     * @return response message.
     * @throws IOException on I/O error
     */
    private static InputMessage toInputMessage(HttpMethodBase method) throws IOException {
        return new InputMsg(method);
    }

    /**
     * Implementation of {@link org.idoox.transport.InputMessage} which encapsulates server communication.
     */
    private static class InputMsg extends InputMessage {

        /**
         * {@link org.apache.commons.httpclient.HttpMethodBase} which communicates with server. After execution
         * response is provided. Dispose of underlying message is comitted if method is released.
         */
        private HttpMethodBase method;
        private HashSet<String> headers;

        /**
         * Constructs new message which encapsualtes {@link org.apache.commons.httpclient.HttpMethodBase}.
         *
         * @param method {@link org.apache.commons.httpclient.HttpMethodBase} which communicates with server.
         * @throws IOException on I/O error
         */
        public InputMsg(HttpMethodBase method) throws IOException {
            this.method = method;
            Header[] hs = method.getResponseHeaders();
            // The set is sized so that all header names fit without rehashing at the default 0.75
            // load factor. Header names are stored as received, so lookups through this set are
            // case-sensitive.
            headers = new HashSet<String>(hs.length * 4 / 3 + 1);
            for (Header h : hs) {
                headers.add(h.getName());
            }
        }

        /**
         * {@inheritDoc}
         */
        public int getStatusCode() throws IOException {
            return method.getStatusCode();
        }

        /**
         * {@inheritDoc}
         */
        public Set<?> getHeaderNames() throws IOException {
            return headers;
        }

        /**
         * {@inheritDoc}
         */
        public String getStringHeader(String string) throws IOException {
            Header retVal = method.getResponseHeader(string);
            return retVal != null ? retVal.getValue() : null;
        }

        InputStream stream = null;

        /**
         * The body stream is opened lazily and only once. A response with no body, such as a HEAD
         * response, reads as an empty stream instead of null.
         */
        private InputStream getStream() throws IOException {
            if (stream == null) {
                stream = method.getResponseBodyAsStream();
                if (stream == null) {
                    stream = newEmptyStream();
                }
            }
            return stream;
        }

        protected InputStream newEmptyStream() {
            return new ByteArrayInputStream(new byte[0]);
        }

        /**
         * {@inheritDoc}
         */
        public int read() throws IOException {
            return getStream().read();
        }

        /**
         * {@inheritDoc}
         */
        public int read(byte[] b) throws IOException {
            return getStream().read(b);
        }

        /**
         * {@inheritDoc}
         */
        public int read(byte[] b, int off, int len) throws IOException {
            return getStream().read(b, off, len);
        }


        /**
         * {@inheritDoc}
         */
        public long skip(long n) throws IOException {
            return getStream().skip(n);
        }

        /**
         * {@inheritDoc}
         */
        public int available() throws IOException {
            return getStream().available();
        }

        private boolean closed = false;

        /**
         * Release connection and then close input stream.
         *
         * @throws IOException on I/O error
         */
        public void close() throws IOException {
            // close can be called more than once, and only the first call releases the connection.
            // On the first call the connection is released before the stream is closed. If the
            // body was never read, getStream fetches it only to close it.
            if (!closed) {
                closed = true;
                method.releaseConnection();
                InputStream inputStream = getStream();
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }

        /**
         * Do nothing.
         *
         * @param readlimit ignored
         */
        public synchronized void mark(int readlimit) {
        }

        /**
         * Throws {@link java.io.IOException}
         *
         * @throws java.io.IOException is always throwed.
         */
        public synchronized void reset() throws IOException {
            throw new IOException("mark/reset not supported");
        }

        /**
         * @return always false
         */
        public boolean markSupported() {
            return false;
        }
    }


    /**
     * Only InputStream data becomes a file part. Any other data is sent as its toString() text in
     * UTF-8, and a null source or null data sends an empty string.
     */
    private static Part createPart(Source value, String name, List<InputStreamFilePartSource> fileSources) throws IOException {
        Object data = value == null ? null : value.getData();
        if (data instanceof InputStream) {
            InputStreamFilePartSource fileSource = new InputStreamFilePartSource((InputStream)data, name);
            fileSources.add(fileSource);
            return new FilePart(name, fileSource, "application/octet-stream", null);
        } else {
            return new StringPart(name, data == null ? "" : data.toString(), "UTF-8");
        }
    }

    /**
     * The cache built here is destroyed by rawHTTPMultipartFormdataPost once the request is sent.
     */
    private static class InputStreamFilePartSource implements PartSource {
        private RequestPartCache data;
        private String name;

        /**
         * The whole source stream is drained here, when the part is built, so its length is known
         * before the request is sent.
         */
        public InputStreamFilePartSource(InputStream src, String name) throws IOException {
            data = new RequestPartCache(src, null);
            this.name = name;
        }

        public long getLength() {
            return data.getContentLength();
        }

        public String getFileName() {
            return name;
        }

        public InputStream createInputStream() throws IOException {
            return data.createInputStream();
        }
    }

    /**
     * Request content kept in memory up to MEM_TRESHOLD bytes, in a temporary file otherwise.
     */
    private static class RequestPartCache implements RequestEntity {
        private long contentLength = -1;
        private byte[] buffer;
        private File file;
        private String contentType;

        /**
         * Reads up to MEM_TRESHOLD (16384) bytes into memory; only a stream that fills the whole
         * buffer spills to a temporary file. A stream of exactly 16384 bytes therefore also goes
         * to disk, because the loop stops as soon as the buffer is full, before it can see end of
         * stream.
         */
        private RequestPartCache(InputStream is, String contentType) throws IOException {
            this.contentType = contentType;
            boolean fileRequired = false;
            buffer = new byte[MEM_TRESHOLD];
            int length = 0;
            int count = 0;
            if (is != null) {
                // read may return fewer bytes than asked for, so the offset advances by count and
                // the remaining room shrinks until the buffer is full or the stream ends. A read
                // that returns zero does not end the loop.
                while ((count = is.read(buffer, length, buffer.length - length)) != -1) {
                    length += count;
                    if (length == buffer.length) {
                        fileRequired = true;
                        break;
                    }
                }
            }

            if (fileRequired) {
                // Prefixes are always at least three characters long because of the padding in
                // getNextTempFilePrefix.
                file = File.createTempFile(getNextTempFilePrefix(), ".data");
                OutputStream os = new FileOutputStream(file);
                // The full buffer is written first so the file holds the bytes in order: the first
                // 16384 bytes, then the rest of the stream.
                os.write(buffer);
                buffer = null;
                // The content length is the bytes copied after the buffer plus the buffered
                // length. For example, a 20000-byte stream gives 3616 + 16384 = 20000.
                contentLength = RestHelper.copyStreamCount(is, os) + length;
                os.close();
            } else {
                contentLength = length;
            }
        }

        /**
         * The content is repeatable because it is held in memory or on disk, so HttpClient can
         * send it again, for instance after an authentication challenge.
         */
        public boolean isRepeatable() {
            return true;
        }

        public void writeRequest(OutputStream out) throws IOException {
            // buffer is null only after the spill to a file, so a non-null buffer means
            // contentLength fits in an int and is at most 16384.
            if (buffer != null) {
                out.write(buffer, 0, (int)contentLength);
            } else {
                FileInputStream fis = new FileInputStream(file);
                try {
                    RestHelper.copyStreamCount(fis, out);
                } finally {
                    fis.close();
                }
            }
        }

        public long getContentLength() {
            return contentLength;
        }

        public String getContentType() {
            return contentType;
        }

        /**
         * Each call returns a new stream over the same content, as PartSource needs when a
         * multipart body is written more than once. The caller owns and closes the returned file
         * stream.
         */
        public InputStream createInputStream() throws IOException {
            if (buffer != null) {
                return new ByteArrayInputStream(buffer, 0, (int)contentLength);
            } else {
                return new FileInputStream(file);
            }
        }

        /**
         * Only the file is removed. In-memory content needs no cleanup, and after this call
         * writeRequest and createInputStream can no longer read a spilled entity.
         */
        public void destroy() {
            if (file != null) {
                file.delete();
            }
        }
    }

}
