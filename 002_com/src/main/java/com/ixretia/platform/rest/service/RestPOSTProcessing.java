/*
 * Handles REST POST requests against the repository. It reads the requested operation from the URL
 * query and from any multipart/form-data fields, and accepts exactly one operation along with the
 * part selectors that operation allows. It then builds the resource path and either hands the
 * request to GET processing or runs create, update, delete, purge or undelete through the session.
 * processPost is the only entry point and does its work in a fixed order: parse multipart fields,
 * validate the query, resolve the path, dispatch, enrich the result, serialize.
 * processCreateUpdate sends application/xml bodies to createUpdateSerialized and all other bodies
 * to createUpdateRaw. Every path except GET returns a REST Resource model, which processPost
 * writes as UTF-8 XML; the class keeps no state between calls.
 */
package com.ixretia.platform.rest.service;

import com.hp.ixretia.spring.BeanFactoryHelper;
import com.idoox.util.Base64;
import com.idoox.xml.XmlWriter;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.rest.schema.model.TXmlTokenizer;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.acl.NotOwnerException;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.Connection;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.xml.TokenizerException;
import org.idoox.xml.schema.SchemaException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.rest.schema.model.xsd.BinaryData;
import org.ixretia.platform.rest.schema.model.xsd.Data;
import org.ixretia.platform.rest.schema.model.xsd.Descriptor;
import org.ixretia.platform.rest.schema.model.xsd.Encoding;
import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Representation;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.ixretia.platform.rest.schema.model.xsd.ResourceType;
import org.ixretia.platform.rest.schema.model.xsd.XmlData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for creating new entities in repository.
 * Base features:
 * <ul>
 * <li> call a create operation ( POST http://server/resource?create) -- create a resource by an uploaded one accepted
 * in a POST request
 * <li> call an update operation ( POST http://server/resource?update) -- modify a resource by an uploaded one accepted
 * in a POST request
 * <li> call delete operation ( POST http://server/resource?delete) -- mark a resource as "deleted"
 * <li> call undelete operation ( POST http://server/resource?undelete) -- cancel "deleted" mark
 * <li> call purge operation ( POST http://server/resource?purge) -- physical delete of a resource
 * <li> manipulate meta information of resources
 * <li> manipulate data of resources
 * <li> manipulate descriptor of resources
 * <li> dispatch GET requests to RestGETProcessing
 * </ul>
 */
final class RestPOSTProcessing {
    /**
     * Shared logger for header dumps, warnings and debug traces. Every message text comes from the
     * repository bundle under keys prefixed with this class name.
     */
    private static final Log cat = LogFactory
            .getLog(RestPOSTProcessing.class);

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private RestPOSTProcessing() {
    }

    /**
     * Process a POST HTTP request.
     * @param connection connection
     * @param session    session
     * @param requestUrl Original URL from the client.
     * @param baseUrl    Request URL without optional path and query parameters. On side of this URI this method
     *                   forms hyperlinks in resulting documents.
     * @param urlPath    The "path" part of requestUrl.
     * @param in         Data from client.
     * @param out        Response output stream for REST resposes.
     * @throws Exception in case of problems
     */
    static void processPost(Connection connection, Session session, URL requestUrl,
                                   String baseUrl, String urlPath, InputMessage in, OutputMessage out) throws Exception {
        // Keeps the parameters after any multipart fields have been merged in, so a "get"
        // operation can forward them to GET processing without parsing the message again.
        RestUriParameters requestQuery = null;
        String resourceName = null;

        cat.debug(RepositoryBundle
                          .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.ReceivedHeaders"));
        // Logs each request header name and value at debug level. It reads headers only and leaves
        // the body untouched for the code below.
        for (Iterator it = in.getHeaderNames().iterator(); it.hasNext();) {
            String hName = (String)it.next();
            String hValue = in.getStringHeader(hName);
            cat.debug(RepositoryBundle
                              .getStringOfDefaultBundle(
                                      "com.ixretia.platform.rest.service.RestPOSTProcessing.Exp1",
                                      new Object[]{hName, hValue}));
        }
        cat.debug(RepositoryBundle
                          .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.Line"));

        // query can be specified by getParameter("any-parameter") and checked in if()
        // and or an uploaded in case of multipart MIME message
        RestUriParameters query = new RestUriParameters(requestUrl);
        // Merges form-data fields into the URL parameters before the map is read. An operation
        // such as "create" sent as a form field then counts the same as one written in the URL.
        // This must run before any body reading, because parsing stops on a file part and leaves
        // its content for create or update.
        if (in.getMultipartType() != null) {
            query = parsePartsOfMultipartMessage(in, query);
        }
        // From here on, operations and selectors are tested only by whether their key is present
        // in the map; their values are never inspected.
        Map queryMap = query.getParameterMap();
        requestQuery = query;

        // GET operation
        boolean isOpGet = queryMap.get("get") != null;

        // processing of valid operations of modification
        boolean isOpCreate = queryMap.get("create") != null;
        boolean isOpUpdate = queryMap.get("update") != null;
        boolean isOpDelete = queryMap.get("delete") != null;
        boolean isOpUndelete = queryMap.get("undelete") != null;
        boolean isOpPurge = queryMap.get("purge") != null;

        // can be only one operation specified
        int opCount = 0;
        if (isOpGet) {
            opCount++;
        }
        if (isOpCreate) {
            opCount++;
        }
        if (isOpUpdate) {
            opCount++;
        }
        if (isOpDelete) {
            opCount++;
        }
        if (isOpUndelete) {
            opCount++;
        }
        if (isOpPurge) {
            opCount++;
        }

        if (opCount == 0) {
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.NoOprSpecifiedOnUri",
                            requestUrl));
        }
        if (opCount != 1) {
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.MoreThan1OprSpecifiedOnUri",
                            requestUrl));
        }

        // selectors of resource parts
        boolean isDataSelector = queryMap.get("data") != null;
        boolean isMetaSelector = queryMap.get("meta") != null;
        boolean isDescSelector = queryMap.get("desc") != null;
        boolean isAclSelector = queryMap.get("acl") != null;

        // check the selectors allowed for the operation
        if (isOpGet) {
        } else if (isOpCreate || isOpUpdate) {
            if (isDataSelector || isMetaSelector) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.InvalidPassedQueryStr",
                                requestUrl));
            }
        } else if (isOpDelete || isOpUndelete || isOpPurge) {
            if (isAclSelector || isDataSelector || isDescSelector || isMetaSelector) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.InvalidPassedQueryStr",
                                requestUrl));
            }
        } else {
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.InvalidPassedQueryStr",
                            requestUrl));
        }

        // parse an uri
        resourceName = (String)queryMap.get("resource");
        // When create has no name, the root path "/" maps to the name "1". Any other urlPath, with
        // its leading slash cut off, is looked up as the parent collection, and that collection's
        // uid generator is asked for the next document name with two empty string arguments.
        if (isOpCreate && resourceName == null) {
            // special processing of create operation, if resource name is not specified:
            //   the query looks as POST http://server/path?create
            // in this case the name of a resource should be automatically generated
            if ("/".equals(urlPath)) {
                // get root collection
                resourceName = "1";
            } else {
                // get an automatically generated id
                Collection parentCollection = RestHelper.getCollection(session, urlPath.substring(1));
                resourceName = parentCollection.getUidGenerator().getNextDocumentName("", "");
            }
            cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.rest.service.RestPOSTProcessing.URINotContainResourceNameParam",
                    resourceName));
        }
        // Rejects an empty name and a bare "/". Otherwise a slash is allowed only as the last
        // character. For example, "docs/" gives slashIdx 4, and 4+1 equals the length 5, so it
        // passes as a collection name; "a/b" gives slashIdx 1, and 2 is not 3, so it fails.
        if (resourceName != null) {
            if ("".equals(resourceName)) {
                throw new RestException(RestException.REST_INVALID_PATH,
                                        RepositoryBundle.getString(
                                                "com.ixretia.platform.rest.service.RestPOSTProcessing.ResParamCantBeEmpty",
                                                requestUrl));
            } else if ("/".equals(resourceName)) {
                throw new RestException(RestException.REST_INVALID_PATH,
                                        RepositoryBundle.getString(
                                                "com.ixretia.platform.rest.service.RestPOSTProcessing.ResParamCantBeSlash",
                                                requestUrl));
            } else {
                int slashIdx = resourceName.indexOf('/');
                if (slashIdx >= 0 && slashIdx + 1 != resourceName.length()) {
                    throw new RestException(RestException.REST_INVALID_PATH,
                                            RepositoryBundle.getString(
                                                    "com.ixretia.platform.rest.service.RestPOSTProcessing.ResParamCantContainSlash",
                                                    requestUrl));
                }
            }
        }

        // root or two syntactic forms are accepted: /somewhere/ or /somewhere
        String resourcePath = urlPath + (resourceName != null ? resourceName : "");
        resourcePath = resourcePath.substring(1);
        if ("".equals(resourcePath)) {
            throw new RestException(ClientExceptionCodes.SECURITY_VIOLATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.TopResColNotModif",
                            requestUrl));
        }

        // get query modifiers
        RestRevision rev = new RestRevision(queryMap);

        // dispatch requests for GET:
        if (isOpGet) {
            forwardToGet(connection, session, in, out, requestQuery, requestUrl, baseUrl, urlPath);
            return;
        }

        // return resource = result of the operation (created resource, modified resource, etc.)
        Resource resource = null;
        // Create and update share one path. Create refuses a revision because a new resource has
        // no prior revision to refer to; update passes rev through for the target revision.
        if (isOpCreate || isOpUpdate) {
            if (isOpCreate && rev.isSet()) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.PassedRev2Create",
                                requestUrl));
            }
            resource = processCreateUpdate(session, requestUrl, baseUrl, resourcePath, queryMap, in,
                                           isOpCreate, rev);
        } else {
            // Delete and purge share processDelete, and the doPurge flag picks logical deletion or
            // physical removal. The body is read out only after the repository call succeeds.
            if (isOpDelete) {
                resource = processDelete(session, requestUrl, baseUrl, resourcePath, rev, false);
                // a client can send some content with the delete operation, but we ignore it
                RestHelper.readoutInputStream(in);
            } else if (isOpPurge) {
                resource = processDelete(session, requestUrl, baseUrl, resourcePath, rev, true);
                // a client can send some content with the delete operation, but we ignore it
                RestHelper.readoutInputStream(in);
            } else if (isOpUndelete) {
                // Undelete takes no revision, so a set rev is refused before any repository
                // access.
                if (rev.isSet()) {
                    throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                            .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.PassedRev2Undelete",
                                    requestUrl));
                }
                resource = processUndelete(session, requestUrl, baseUrl, resourcePath);
                // a client can send some content with the delete operation, but we ignore it
                RestHelper.readoutInputStream(in);
            } else {
                throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION,
                                              RepositoryBundle
                                                      .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.UnknownOprOnUrl",
                                                                 requestUrl.toExternalForm()));
            }
        }

        // get description of a resource
        if (isOpCreate || isOpUpdate) {
            if (queryMap.get("acl") != null) {
                // get Acl
                String path = resourcePath.substring(RestHelper.getRepositoryPath().length());
                resource.setAcl(com.ixretia.platform.security.SecurityManager.getAcl(session, path));
            }
            if (queryMap.get("desc") != null) {
                // get Descriptor
                Descriptor desc = new Descriptor();
                resource.setDescriptor(desc);
                // Reads the resource again without the revision modifier, so the descriptor
                // returned is built from the meta just stored.
                Meta meta = RestHelper.getResource(session, resourcePath, false).getMeta();
                desc.setAny(SdmHelper.getDescriptorAsElement(meta));
            }
        }


        // The response is always UTF-8 XML. Create answers 201 with a Location header equal to the
        // new resource's href, while update and delete answer 200.
        out.setContentType("application/xml; charset=utf-8");
        if (isOpCreate) {
            out.setStatusCode(201);
            out.setStringHeader("Location", resource.getHref());
        } else if (isOpUpdate) {
            out.setStatusCode(200);
        } else if (isOpDelete) {
            out.setStatusCode(200);
        }

        // Writes the result as the root element "resource" in the resource namespace, using the
        // serializer bound to the resource schema. The finally block flushes the XML writer and
        // closes the stream even if serialization throws, so buffered output reaches the response.
        SerializationHelper helper = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
        QName elementName = new QName("http://ixretia.com/2005/05/soa/resource", "resource");
        OutputStreamWriter osw = new OutputStreamWriter(out, "utf-8");
        XmlWriter xw = SerializationHelper.getWriter(osw, SerializationHelper.tornadoPrefixMap, true, true);
        try {
            helper.serialize(resource, xw, elementName);
        } finally {
            xw.flush();
            osw.close();
        }
    }

    /** Parses parts of multipart the message and fills the RestUriParameters.
     * Multipart is accepted only in format multipart/form-data.
     * Parsing stops at the first part carrying a file.
     * @param in the message
     * @param restUriParams RestUriParameters the parameters to be filled
     * @return the filled parameters (including the next nonempty parameter name=value of the multipart body)
     * @throws IOException in case of IO problems
     * @throws RestException if the passed data are not correct
     */
    private static RestUriParameters parsePartsOfMultipartMessage(final InputMessage in,
                                                                  final RestUriParameters restUriParams)
            throws IOException, RestException {
        // Holds the latest parameter set. Each addParameter call returns the set to continue with,
        // so the variable is reassigned every time instead of being mutated.
        RestUriParameters retUriParams = restUriParams;
        String reqMultiparttype = in.getMultipartType();
        // Only multipart/form-data is accepted, compared case-insensitively; for example,
        // "multipart/mixed" fails with MultipartMessNotSupported. The caller has already checked
        // that the type is not null.
        if ("multipart/form-data".compareToIgnoreCase(reqMultiparttype) != 0) {
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.MultipartMessNotSupported"));
        }

        cat.debug(RepositoryBundle
                          .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.MultipartMess"));
        // Walks the parts in order. Each part's own headers are logged, and then its
        // Content-Disposition header, which is mandatory, is parsed.
        while ( in.nextPart() ) {
            cat.debug(RepositoryBundle
                              .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.MessPartHeaders"));
            for (Iterator it = in.getHeaderNames().iterator(); it.hasNext();) {
                String partHName = (String) it.next();
                cat.debug(RepositoryBundle
                                  .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.Exp1",
                                                            new Object[] {partHName, in.getStringHeader(partHName)}));
            }

            String conDisposition = in.getStringHeader("Content-Disposition");
            if (conDisposition == null) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.MissingContentDispositionHeader"));
            }
            boolean tokenFormdata = false;
            boolean tokenFilename = false;
            String paramName = null;
            // Splits Content-Disposition on ";" and trims each token. For example, `form-data;
            // name="create"` sets tokenFormdata and then paramName to create. A token whose "="
            // sits at index 0 is ignored, and a filename token only raises a flag, since its value
            // is not used.
            StringTokenizer strno = new StringTokenizer(conDisposition, ";");
            while (strno.hasMoreTokens()) {
                String recpart = strno.nextToken().trim();
                int eqno = recpart.indexOf('=');
                if ("form-data".equalsIgnoreCase(recpart)) {
                    tokenFormdata = true;
                } else if ( eqno > 0 ) {
                    String name = recpart.substring(0, eqno).trim();
                    String value = recpart.substring(eqno + 1).trim();
                    if ("filename".equalsIgnoreCase(name)) {
                        tokenFilename = true;
                    } else if ("name".equalsIgnoreCase(name)) {
                            // remove quotes if present:
                        if ( value.startsWith("\"") && value.endsWith("\"") ) {
                            value = value.substring(1, value.length() - 1).trim();
                        }
                        paramName = value;
                    }
                }
            }
            // Every part must declare form-data; a part that does not aborts the whole request,
            // including parts that were already parsed.
            if (!tokenFormdata) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.MissingFormData", conDisposition));
            }

            // A file part ends the loop without reading its body. Its content therefore stays
            // unread in the message for the create or update code that later reads from in.
            if (tokenFilename) {
                cat.debug(RepositoryBundle
                                  .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.PartFileFound"));
                break;
            }

            // A named field's whole body is read as text through an InputStreamReader without a
            // charset, that is, in the platform default charset, and added as a parameter. Fields
            // with no name are not added.
            if ( paramName != null ) {
                String pValue = RestHelper.copyReader( new InputStreamReader(in),
                                                       new StringWriter(), false).toString();
                retUriParams = retUriParams.addParameter(paramName, pValue);
            }
        }
        return retUriParams;
    }

    /**
     * Create or update an existing resource.
     * <ul>
     *   <li> create/update a schema resource via resource "marshaller"
     *   <li> create/update a resource of unknown type
     * </ul>
     * @param resourcePath   The path to a new created resource.
     * @param queryMap       Mapped query parameters
     * @param in             Data from client.
     * @param isOpcreate     If 'true' the method create a resource, otherwise it updates an existed
     *                       one.
     * @return The resource description for the response.
     */
    private static Resource processCreateUpdate(Session session, URL url, String baseUrl,
                                                String resourcePath, Map queryMap, InputMessage in,
                                                boolean isOpcreate, RestRevision rev)
            throws RestException, IOException, RepositoryException, TokenizerException,
                   SchemaException, MessageProcessingException, NotOwnerException {

        // A "contentType" query parameter overrides the message's Content-Type header. If both are
        // missing or empty, application/octet-stream is used and a warning is logged.
        String documentContentType =
                (queryMap.get("contentType") == null ? in.getContentType() : (String)queryMap.get("contentType"));
        if (documentContentType == null || "".equals(documentContentType)) {
            documentContentType = "application/octet-stream";
            cat.warn(RepositoryBundle
                             .getStringOfDefaultBundle(
                                     "com.ixretia.platform.rest.service.RestPOSTProcessing.ContentTypeNotSpec",
                                     documentContentType));
        }
        String documentMimeType = RestHelper.getMimeType(documentContentType);

        com.ixretia.platform.Resource resource;
        // Only the exact mime type application/xml treats the body as a serialized REST resource.
        // Other XML types, such as text/xml, go to createUpdateRaw and are stored as plain
        // content.
        if ("application/xml".equals(documentMimeType)) {
            // special processing of serialized schema resource
            String documentCharset = RestHelper.getContentTypeCharset(documentContentType);
            resource = createUpdateSerialized(in, documentCharset, url, baseUrl, isOpcreate, session, resourcePath,rev );
        } else {
            resource = createUpdateRaw(session, isOpcreate, resourcePath, documentContentType, in, rev);
        }
        // Builds the response from the stored resource: type collection or document, metadata
        // converted with the request revision, href attributes from the meta path and revision
        // number, the request URI, and a base of baseUrl plus the repository path.
        Resource retResource = new Resource();
        retResource.setType(resource.getType() == com.ixretia.platform.Resource.Type.COLLECTION ?
                            ResourceType.collection : ResourceType.document);
        Meta meta = resource.getMeta();
        Metadata restMeta = RestHelper.convertMeta2RestMeta(meta,rev);
        retResource.setMetadata(restMeta);
        RestHelper.setResourceAttributes(retResource, baseUrl, meta.getPath(),meta.getRevision().getNumber());
        retResource.setRequestURI(url.toExternalForm());
        retResource.setBase(baseUrl + RestHelper.getRepositoryPathWithSlash());
        return retResource;
    }

    /**
     * Creates a resource of an unknown type.
     * @throws RepositoryException
     */
    private static com.ixretia.platform.Resource createUpdateRaw(final Session session,
                                                                  final boolean isOpcreate,
                                                                  final String resourcePath,
                                                                  final String documentContentType,
                                                                  InputStream in,
                                                                  RestRevision rev
    ) throws RepositoryException {
        // Peeks one byte through a one-byte pushback buffer to learn whether the body is empty
        // without losing data. A non-negative byte is pushed back; for example, an empty body
        // reads -1 and sets isContentEmpty. Read failures become INTERNAL_SERVER_ERROR.
        boolean isContentEmpty;
        PushbackInputStream pbais;

        // detect an empty uploaded content
        try {
            pbais = new PushbackInputStream(in, 1);
            int data = pbais.read();
            if (data < 0) {
                isContentEmpty = true;
            } else {
                isContentEmpty = false;
                pbais.unread(data);
            }
        } catch (IOException e) {
            throw new RestException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }
        in = pbais;

        // create/update a Collection: uri ends with "/"
        if (resourcePath.endsWith("/")) {
            if (!isContentEmpty) {
                // warning: uploaded content is not empty
                cat.warn(RepositoryBundle
                                 .getStringOfDefaultBundle(
                                         "com.ixretia.platform.rest.service.RestPOSTProcessing.IgnoringContentUri",
                                         resourcePath));
            }
            // ignore the uploaded content
            RestHelper.readoutInputStream(in);
            // if create operation
            if (isOpcreate) {
                return RestHelper.addCollection(session, resourcePath, Meta.IGNORE, null);
            } else {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.ImpossibleUpdateCol"));
            }
        } else {
            // update a schema specific artifact using the Publishing runtime
            if (!isOpcreate) {
                try {
                    // get path of a parent collection
                    String cpath = RestHelper.getCollection(session,
                                                            RestHelper.getParentCollectionName(resourcePath)).getPath();

                    Class legacyRestHelperClass = Class.forName("com.hp.ixretia.publishing.util.LegacyRestHelper");
                    Method isRegisteredDocTypeMethod =
                            legacyRestHelperClass.getMethod("isRegisteredDocType",
                                                            new Class[]{Object.class, String.class});
                    Object docTypeManager = BeanFactoryHelper.getBean("sc-publishing.docTypeManager");
                    // get type of a specific artifact corresponding to a content of a collection
                    String artifactType = (String)isRegisteredDocTypeMethod.invoke(null, new Object[]{docTypeManager, cpath});
                    if (artifactType != null) {
                        // retrieve a schema artifact as a metadata document
                        DocumentResource doc =
                                RestHelper.getDocument(session, resourcePath, false);
                        // Meta is read at the request revision, and the descriptor extension is
                        // looked up by its namespace and local name "descriptor".
                        Meta meta = doc.getMeta(rev.toRevisionHolder());
                        String sns = "http://ixretia.com/2005/05/repository";
                        Element desc = meta.getExtension(sns, "descriptor");
                        if (desc != null) {
                            // find description of the schema model
                            Element spArt =
                                    (Element)desc.getElementsByTagNameNS("http://ixretia.com/2005/05/soa/model/artifact",
                                                                         artifactType).item(0);
                            // find "location" property
                            sns = "http://ixretia.com/2005/05/soa/model/property";
                            NodeList locList = spArt.getElementsByTagNameNS(sns, "location");
                            if (locList.getLength() > 0) {
                                Element locElm = (Element)locList.item(0);
                                // get path which refers to original WSDL content
                                String locPath = locElm.getTextContent();
                                // A non-empty location points the wsdlPublishing bean's root
                                // directory at the system temp directory, then passes the uploaded
                                // stream, location and that directory to createOrUpdate. The
                                // document is then read again and returned.
                                if (locPath != null && locPath.length() > 0) {
                                    // use the system temporary directory as the working root
                                    Object wsdlPublishing = BeanFactoryHelper.getBean("sc-publishing-wsdl.wsdlPublishing");
                                    File tmpDir = new File(System.getProperty("java.io.tmpdir"));
                                    Method setRootDir = wsdlPublishing.getClass().getMethod("setRootDir", new Class[]{File.class});
                                    setRootDir.invoke(wsdlPublishing, new Object[]{tmpDir});
                                    // publish a new WSDL content from the uploaded one
                                    Method manageWsdl =
                                            legacyRestHelperClass.getMethod("createOrUpdate",
                                                                            new Class[]{Object.class, InputStream.class,
                                                                                        String.class,
                                                                                        File.class});
                                    manageWsdl.invoke(null, new Object[]{wsdlPublishing, in, locPath, tmpDir});
                                    // get resource back
                                    return RestHelper.getDocument(session, resourcePath, true);
                                }
                            }
                        }
                    }
                }
                catch (RestException re) {
                    throw re;
                }
                catch (Exception e) {
                    throw new RestException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
                }
            }

            // XML content is stored as non-binary document data
            boolean isConcatenated = RestHelper.isContentTypeXML(documentContentType);
            DocumentData dd = (isContentEmpty ? new DocumentData(null, !isConcatenated) :
                               new DocumentData(in, !isConcatenated));

            // Create stores a new Meta carrying the content type. Update passes Meta.IGNORE, so
            // the content type sent with an update is not written into the meta.
            if (isConcatenated) {
                // XML content
                if (isOpcreate) {
                    Meta meta = new Meta();
                    meta.setContentType(documentContentType);
                    return RestHelper.addDocument(session, resourcePath, meta, null, dd);
                } else {
                    return RestHelper.updateDocument(session, resourcePath, Meta.IGNORE, null, dd, rev);
                }
            } else {
                // non-XML content
                if (isOpcreate) {
                    Meta meta = new Meta();
                    meta.setContentType(documentContentType);
                    return RestHelper.addDocument(session, resourcePath, meta, null, dd);
                } else {
                    return RestHelper.updateDocument(session, resourcePath, Meta.IGNORE, null, dd, rev);
                }
            }
        }
    }

    /**
     * Stores a body sent as a serialized REST resource: it deserializes the body, checks the data
     * section, converts metadata, creates or updates a collection or document, and finally applies
     * any ACL. It returns the repository resource, which an ACL-only update obtains by reading the
     * resource again.
     */
    private static com.ixretia.platform.Resource createUpdateSerialized(
            final InputMessage in, final String documentCharset,
            final URL url, final String baseUrl,
            final boolean isOpcreate,
            final Session session,
            final String resourcePath,
            final RestRevision rev)
            throws IOException, TokenizerException, SchemaException,
                   MessageProcessingException, RestException,
                   RepositoryException, NotOwnerException {

        Resource resource = null;
        TXmlTokenizer t = null;
        // The tokenizer is closed in finally even when deserialization fails; the reader decodes
        // with the charset taken from the content type.
        try {
            t = SerializationHelper.getTokenizer(new InputStreamReader(in, documentCharset));
            SerializationHelper helper =
                    SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
            resource = (Resource)helper.deserialize(t, Resource.class);
        } finally {
            if (t != null) {
                t.close();
            }
        }

        // create or update document?
        boolean resourcePathIsCollection = resourcePath.endsWith("/");
        if (resource.getType() != null) {
            boolean isResourceSerializedCollection = resource.getType() == ResourceType.collection;
            if (resourcePathIsCollection != isResourceSerializedCollection) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.DifTypeSerializedResource",
                                url));
            }
        }
        // The data section may hold neither a nested resource nor an xquery result, and it must
        // hold exactly one of binary or XML data. For example, binaryData declared with
        // representation xmldata fails with UnequalDataSection; binaryData alone yields
        // representation data.
        Data data = resource.getData();
        Representation contentRepresentation = null;
        if (data != null) {
            if (data.getResource() != null) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.BadResDataSection"));
            }
            if (data.getXqueryResult() != null) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.BadXqueryResultDataSection"));
            }
            int cnt = 0;
            cnt += (data.getBinaryData() != null ? 1 : 0);
            cnt += (data.getXmlData() != null ? 1 : 0);
            if (cnt != 1) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.InconsistentDataSection"));
            }
            contentRepresentation = data.getRepresentation();
            if (data.getBinaryData() != null) {
                if (contentRepresentation != null &&
                        !Representation.data.equals(contentRepresentation)) {
                    throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                            .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.UnequalDataSection"));
                }
                contentRepresentation = Representation.data;
            }
            if (data.getXmlData() != null) {
                if (contentRepresentation != null && !Representation.xmldata.equals(contentRepresentation)) {
                    throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                            .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.UnequalDataSection"));
                }
                contentRepresentation = Representation.xmldata;
            }
            if (contentRepresentation == null) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.PassedContentWoData"));
            }
        }

        // get parts of the resource and relations to other resources
        Descriptor descriptor = resource.getDescriptor();
        Metadata metadata = resource.getMetadata();
        // Relations in the metadata resolve against the resource's own base attribute when one is
        // given, and otherwise against baseUrl plus the repository path, the same base used in
        // responses.
        String baseUrl4relation = resource.getBase();
        if (baseUrl4relation == null) {
            baseUrl4relation = baseUrl + RestHelper.getRepositoryPathWithSlash();
        }

        com.ixretia.platform.Resource retResource = null;
        DocumentData dd;
        // A collection gets an empty-stream DocumentData, and any data section is ignored with a
        // warning. Create uses the converted metadata, or Meta.IGNORE if none, together with the
        // descriptor.
        if (resourcePathIsCollection) {
            dd = new DocumentData(new ByteArrayInputStream(new byte[0]), true);
            if (data != null) {
                // uploaded content is not empty - then ignored
                cat.warn(RepositoryBundle
                                 .getStringOfDefaultBundle(
                                         "com.ixretia.platform.rest.service.RestPOSTProcessing.IgnoringContentUri",
                                         resourcePath));
            }

            if (isOpcreate) {
                Meta meta = (metadata == null ? Meta.IGNORE :
                             RestHelper.convertRestMeta2Meta(session, metadata, baseUrl4relation));
                retResource = RestHelper.addCollection(session, resourcePath, meta, descriptor);
            } else {
                Meta meta = (metadata == null ? Meta.IGNORE :
                             RestHelper.convertRestMeta2Meta(session, metadata, baseUrl4relation));
                // An update needs meta, descriptor or content, or else an ACL. When only an ACL is
                // given, the collection is not updated and retResource stays null until the ACL
                // step.
                if (!RestHelper.isOperationContentGiven(meta, descriptor, dd) && resource.getAcl() == null) {
                    throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle
                            .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.NoContentOrAclUpdate"));
                }
                if (RestHelper.isOperationContentGiven(meta, descriptor, dd)) {
                    // meta and/or descriptor are given, so update a resource states
                    retResource = RestHelper.updateCollection(session, resourcePath, meta, descriptor, rev);
                }
            }
        } else {
            // Document
            Meta meta = Meta.IGNORE;
            if (metadata != null) {
                meta = RestHelper.convertRestMeta2Meta(session, metadata, baseUrl4relation);
            }
            String contentType;
            boolean isContentEmpty;
            dd = DocumentData.IGNORE;
            // Binary values are Base64-decoded when the encoding is base64 and otherwise taken as
            // bytes in documentCharset. An empty result gives a null stream; for example, an empty
            // value under either encoding yields DocumentData(null, true).
            if (data != null) {
                if (Representation.data.equals(contentRepresentation)) {
                    // binary data
                    BinaryData binaryData = data.getBinaryData();
                    if (binaryData == null) {
                        throw new RestException(
                                RestException.REST_INVALID_OPERATION,
                                RepositoryBundle.getString("com.ixretia.platform.rest.service.RestPOSTProcessing.NoBinaryData", resourcePath));
                    }
                    contentType = binaryData.getContentType();
                    byte[] barr;
                    String strData = binaryData.getValue();
                    if (strData == null) {
                        strData = "";
                    }
                    if (Encoding.base64.equals(binaryData.getEncoding())) {
                        barr = Base64.decode(strData);
                        isContentEmpty = (barr.length == 0);
                    } else {
                        barr = strData.getBytes(documentCharset);
                        isContentEmpty = (barr.length == 0);
                    }
                    if (isContentEmpty) {
                        dd = new DocumentData(null, true);
                    } else {
                        dd = new DocumentData(new ByteArrayInputStream(barr), true);
                    }
                    if (strData == null || strData.length() == 0) { // empty incoming data
                        // uploaded content is empty
                        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                                "com.ixretia.platform.rest.service.RestPOSTProcessing.EmptyIncomingdata", resourcePath));
                        dd = new DocumentData(null, true);
                    }
                } else {
                    // XML content
                    if (!Representation.xmldata.equals(contentRepresentation)) {
                        throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                                .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.OnlyDataAndXml",
                                        resourcePath));
                    }
                    XmlData xmlData = data.getXmlData();
                    if (xmlData == null) {
                        throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle
                                .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.NoXmlData",
                                        resourcePath));
                    }
                    contentType = xmlData.getContentType();
                    // The XML payload is imported deeply into a new DOM document before it is
                    // appended, because DOM forbids appending a node owned by another document. An
                    // absent element gives a null stream with the flag set to false.
                    Element xmlContent = xmlData.getAny();
                    if (xmlContent != null) {
                        Document xmlDoc = RestHelper.newDocument();
                        xmlDoc.appendChild(xmlDoc.importNode(xmlContent, true));
                        dd = new DocumentData(xmlDoc);
                        RestHelper.dumpDOM("XML POST incomming document", xmlDoc);
                    } else { // Empty incoming DOM
                        // uploaded content is empty
                        cat.debug(RepositoryBundle
                                          .getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestPOSTProcessing.XmlPost_EmptyIncomingdata"));
                        dd = new DocumentData((InputStream)null, false);
                    }

                }
                // The data section's content type fills the meta only when the meta has none. On
                // create, a new Meta replaces IGNORE; for example, binaryData typed image/png with
                // no metadata creates a Meta of image/png. On update, it applies only if metadata
                // was sent.
                if (isOpcreate) {
                    // ensure a given content type
                    if (meta == Meta.IGNORE) {
                        meta = new Meta();
                    }
                    if (meta.getContentType() == null) {
                        meta.setContentType(contentType);
                    }
                } else {
                    if (meta != Meta.IGNORE && meta.getContentType() == null) {
                        meta.setContentType(contentType);
                    }
                }
            }


            // Create fails unless meta, descriptor or content is given. Update also accepts an ACL
            // alone, in which case the document is left unchanged and retResource stays null until
            // the ACL step.
            if (isOpcreate) {
                if (!RestHelper.isOperationContentGiven(meta, descriptor, dd)) {
                    throw new RepositoryException(
                            RepositoryException.REST_INVALID_OPERATION,
                            RepositoryBundle.getString("com.ixretia.platform.rest.service.RestPOSTProcessing.NoContentGiven4Create"));
                }
                retResource = RestHelper.addDocument(session, resourcePath, meta, descriptor, dd);
            } else {
                if (!RestHelper.isOperationContentGiven(meta, descriptor, dd) && resource.getAcl() == null) {
                    throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle
                            .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.NoContentOrAclUpdate"));
                }
                if (RestHelper.isOperationContentGiven(meta, descriptor, dd)) {
                    // meta and/or descriptor are given, so update a resource states
                    retResource = RestHelper.updateDocument(session, resourcePath, meta, descriptor, dd, rev);
                }
            }
        }

        // The ACL is applied after the content changes, using resourcePath. If nothing else was
        // updated, the resource is read again so the caller always receives a non-null result.
        if (resource.getAcl() != null) {
            com.ixretia.platform.security.SecurityManager.updateAcl(session, resourcePath, resource.getAcl());

            if (retResource == null) {
                retResource = RestHelper.getResource(session, resourcePath, false);
            }
        }
        return retResource;
    }

    /**
     * Deletes or purges the addressed resource and returns its description as it was just before
     * removal, with the deleted flag forced to true. The description is built first because the
     * resource is no longer available afterwards.
     */
    private static Resource processDelete(Session session, URL uri, String baseUrl, String resourcePath,
                                          RestRevision rev, boolean doPurge)
            throws RestException, RepositoryException {
        com.ixretia.platform.Resource resource;

        // A trailing "/" selects the collection lookup; otherwise the path is read as a document
        // without the revision modifier.
        if (resourcePath.endsWith("/")) {
            resource = RestHelper.getCollection(session, resourcePath);
        } else {
            resource = RestHelper.getDocument(session, resourcePath, false);
        }

        // check for root
        Collection parentCollection = resource.getParent();
        // Only the root has no parent, so this refuses to delete the root collection.
        if (parentCollection == null) {
            throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.CantDeleteRootCol"));
        }

        // save a resource in restResource
        Resource restResource = new Resource();
        restResource.setType(resource.getType() == com.ixretia.platform.Resource.Type.COLLECTION ?
                ResourceType.collection : ResourceType.document);
        Metadata restMeta = RestHelper.convertMeta2RestMeta(resource.getMeta(),rev);
        restMeta.setDeleted(Boolean.TRUE);
        restResource.setMetadata(restMeta);

        // save a resource revision
        RestHelper.setResourceAttributes(restResource, baseUrl, resource.getPath(),
                resource.getMeta().getRevision().getNumber());
        restResource.setRequestURI(uri.toExternalForm());
        restResource.setBase(baseUrl + RestHelper.getRepositoryPathWithSlash());

        // delete the resource according to "purge" or "set delete"
        if (doPurge) {
            if (resourcePath.endsWith("/")) {
                parentCollection.purgeCollection(resource.getName());
            } else {
                parentCollection.purgeDocument(resource.getName(), rev.toRevisionHolder());
            }
        } else {
            if (resourcePath.endsWith("/")) {
                throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle
                        .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.CanOnlyPurgeCol"));
            }
            parentCollection.deleteDocument(resource.getName(), rev.toRevisionHolder());
        }
        return restResource;
    }

    /**
     * Restores a logically deleted document and returns its description after restoration. Only
     * documents qualify; the root check runs first and the collection check second.
     */
    private static Resource processUndelete(Session session, URL uri, String baseUrl, String resourcePath)
            throws RestException, RepositoryException {
        com.ixretia.platform.Resource resource;

        if (resourcePath.endsWith("/")) {
            resource = RestHelper.getCollection(session, resourcePath);
        } else {
            resource = RestHelper.getDocument(session, resourcePath, false);
        }

        // check for root
        Collection parentCollection = resource.getParent();
        if (parentCollection == null) {
            throw new RepositoryException(
                    RepositoryException.REST_INVALID_OPERATION,
                    RepositoryBundle.getString("com.ixretia.platform.rest.service.RestPOSTProcessing.CantDeleteRootCol"));
        }

        // restriction is only in the document case
        if (resourcePath.endsWith("/")) {
            throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle
                    .getString("com.ixretia.platform.rest.service.RestPOSTProcessing.CantUndeleteCol"));
        }

        // The document is read again after undeleting, so the response shows the restored meta and
        // current revision number.
        parentCollection.undeleteDocument(resource.getName());

        resource = RestHelper.getDocument(session, resourcePath, false);

        // save a resource in restResource
        Resource restResource = new Resource();
        restResource.setType(resource.getType() == com.ixretia.platform.Resource.Type.COLLECTION ?
                ResourceType.collection : ResourceType.document);
        // Metadata is converted with a fixed RestRevision built from "0" and null, since this
        // operation never receives a request revision.
        Metadata restMeta = RestHelper.convertMeta2RestMeta(resource.getMeta(),new RestRevision("0",null));
        restResource.setMetadata(restMeta);
        // save a resource revision
        RestHelper.setResourceAttributes(restResource, baseUrl, resource.getPath(),
                resource.getMeta().getRevision().getNumber());
        restResource.setRequestURI(uri.toExternalForm());
        restResource.setBase(baseUrl + RestHelper.getRepositoryPathWithSlash());
        return restResource;
    }

    /**
     * Hands the already parsed parameters, including form fields, to GET processing with
     * TransportMethod.GET, so the request is answered as a GET even though it arrived as a POST.
     */
    private static void forwardToGet(Connection connection, Session session, InputMessage in, OutputMessage out,
                                     RestUriParameters requestQuery, URL requestUrl, String baseUrl,
                                     String urlPath)
            throws Exception {
        RestGETProcessing.processGetPreparsed(connection, session, requestUrl, baseUrl, urlPath, TransportMethod.GET,
                                              in, out, requestQuery);
    }
}
