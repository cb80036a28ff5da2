/*
 * Serves REST GET and HEAD requests against the repository, turning a request URL and its parsed
 * query parameters into an HTTP status, headers and body. processGet parses the parameters and
 * hands off to processGetPreparsed. That method derives the repository path and revision, then
 * tries HEAD handling, registered data representations, the view redirect and finally the general
 * dispatcher, in that order. The dispatcher sets 200 with cache headers and branches to an
 * existence check, execution (full-text search, alias or task), an RSS feed, raw document content,
 * or an XML serialization of data, metadata, ACL or history. Path shape drives many choices: a
 * trailing slash marks a collection, and the empty path marks the top-level collection above the
 * repository.
 */
package com.ixretia.platform.rest.service;

import com.idoox.xml.XmlWriter;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.impl.LocationXmlBaseBuilder;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.report.Utils;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.rest.resource.AliasMetaExtension;
import com.ixretia.platform.rest.resource.DataResourceRepresentation;
import com.ixretia.platform.rest.resource.DataResourceRepresentationRegistry;
import com.ixretia.platform.rest.resource.FunctionalResource;
import com.ixretia.platform.rest.resource.FunctionalResourceRegistry;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.rss.FeedProcessor;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.servlet.wasptransport.wasp2servlet.WaspServletResponse;
import com.ixretia.platform.tool.ToolException;
import com.ixretia.platform.tool.ToolManager;
import com.ixretia.platform.utils.PropertiesHelper;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.Connection;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.wasp.serialization.xsdbuiltin.DateTime;
import org.idoox.xml.schema.SchemaException;
import org.idoox.xmlrpc.MessageCreatingException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.platform.rest.AccessMode;
import org.ixretia.platform.rest.schema.model.xsd.Ace;
import org.ixretia.platform.rest.schema.model.xsd.Acl;
import org.ixretia.platform.rest.schema.model.xsd.Data;
import org.ixretia.platform.rest.schema.model.xsd.Descriptor;
import org.ixretia.platform.rest.schema.model.xsd.EffectivePermissions;
import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Permission;
import org.ixretia.platform.rest.schema.model.xsd.Principal;
import org.ixretia.platform.rest.schema.model.xsd.Representation;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.ixretia.platform.rest.schema.model.xsd.ResourceType;
import org.ixretia.platform.rest.schema.model.xsd.Type;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;

/**
 * The class represents the server-side logic of handling of the REST GET
 * method.
 */
final class RestGETProcessing {

    /** Private logger instance. */
    private static final Log cat = LogFactory.getLog(RestGETProcessing.class);

    /**
     * Maps a file extension to the content type sent for binary documents that have no stored
     * content type. Only processGetRaw reads it, and lookups are case-sensitive, so a path ending
     * in ".HTML" falls back to application/octet-stream.
     */
    private static final Map<String,String> extensionToContentTypeMap = new HashMap<String,String>();
    static  {
    	extensionToContentTypeMap.put("html", "text/html");
    	extensionToContentTypeMap.put("js", "text/plain");
    }

    private RestGETProcessing() {
        // to avoid instance creation
    }

    /**
     * The logic responsible for processing of GET request by server side
     * component.
     * 
     * @param connection
     *            connection
     * @param session
     *            session
     * @param requestUrl
     *            absolute HTTP URL 1:1 to invoked HTTP request
     * @param baseUrl
     *            protocol and host part of the the request URI.
     * @param uriPath
     *            path part of the request - URL without host part and query
     *            string.
     * @param transportMethod
     *            method semantic set by REST framework
     * @param inputMessage
     *            input stream of HTTP request.
     * @param outputMessage
     *            output stream of HTTP response
     * @throws Exception
     *             the exception occurred
     */
    static void processGet(Connection connection, Session session, URL requestUrl, String baseUrl, String uriPath, TransportMethod transportMethod, InputMessage inputMessage,
            OutputMessage outputMessage) throws Exception {
        // The start time is taken before parameter parsing, so the logged duration covers parsing
        // and all processing. The finally block logs it even when processing throws.
        long allStartTime = System.currentTimeMillis();
        try {
            // The query string of the full request URL is parsed once. The parsed object is passed
            // on so that later steps can read search, order and paging parameters as well as the
            // plain map.
            RestUriParameters restUriParameters = new RestUriParameters(requestUrl);
            processGetPreparsed(connection, session, requestUrl, baseUrl, uriPath, transportMethod, inputMessage, outputMessage, restUriParameters);
        } finally {
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestGETProcessing.AllGET", new Long(System.currentTimeMillis() - allStartTime)));
        }
    }

    /**
     * Processes GET request with URI parameters already parsed into
     * {@link RestUriParameters}.
     */
    static void processGetPreparsed(Connection connection, Session session, URL requestUrl, String baseUrl, String uriPath, TransportMethod transportMethod, InputMessage inputMessage,
            OutputMessage outputMessage, RestUriParameters restUriParameters) throws RepositoryException, IOException, MessageProcessingException, SchemaException, TransformerException {

        // Keys such as "view", "exist", "rss", "deleted" and "fulltext" are tested by presence
        // only, so a parameter with an empty value still selects its branch.
        Map uriParams = restUriParameters.getParameterMap();

        // get access modifier and do basic parameters validation
        AccessMode accessMode = validateAndIdentifyUri(uriParams);

        // The path is computed before the revision because RestRevision needs it. It has lost its
        // first character, so a request for "/" yields the empty top-level path.
        String resourcePath = createResourcePath(uriPath, uriParams, requestUrl);
        RestRevision revision = new RestRevision(uriParams, session, resourcePath);

        // Process HEAD method
        if (TransportMethod.HEAD.equals(transportMethod)) {
            // HEAD reports only existence: status 200 or 404 with the cache headers and no body.
            // Representations, view and If-Modified-Since are not consulted.
            processHeadRequest(outputMessage, session, resourcePath);
        }
        // try to find an representation and process it
        else if (!tryDataResourceRepresentation(session, requestUrl, baseUrl, uriPath, uriParams, outputMessage)) {
            // view parameter must be processed in advance, as it uses SSO
            if (uriParams.containsKey("view")) {
                // This is reached only when no representation handled the request. The view
                // redirect is chosen before If-Modified-Since is read, so a conditional header
                // never turns a view into a 304.
                processView(session, resourcePath, revision, requestUrl, uriParams, outputMessage);
            } else {
                // The If-Modified-Since header is parsed here but only the raw and serialized
                // branches use it. The existence, execute and RSS branches ignore it.
                RestHelper.IfModifiedSinceHeader ifModifiedSince = new RestHelper.IfModifiedSinceHeader(inputMessage);
                getProcessSetHttpOkNoCache(connection, session, requestUrl, baseUrl, outputMessage, restUriParameters, resourcePath, accessMode, revision, ifModifiedSince);
            }
        }
    }

    /**
     * Analyzes URI and tries to find access mode. Also validates parameters
     * which need to be caught on this level.
     * 
     * @param uriParams
     *            map of uri parameters.
     * @return the founded access mode.
     * @throws RestException
     *             exception caught durring validation.
     */
    private static AccessMode validateAndIdentifyUri(Map uriParams) throws RestException {
        try {
            // Any failure while deriving the access mode, whatever its type, is rewrapped as
            // REST_INVALID_OPERATION carrying the original message and cause.
            return AccessMode.getAccessMode(uriParams);
        } catch (Exception e) {
            throw new RestException(RestException.REST_INVALID_OPERATION, e.getMessage(), e);
        }
    }

    /**
     * Creates resource path from uri path and resource parameter. The resource
     * path is path in a repository. It does not start with slash as e.g.
     * "wsil/demo-wsil".
     */
    private static String createResourcePath(String uriPath, Map uriParams, URL requestUrl) throws RestException {

        // A non-empty "resource" parameter is appended to a collection URI path, and an empty
        // value counts as absent. Example: uriPath "/col/" with resource "a/b.xml" gives
        // "/col/a/b.xml", which is returned as "col/a/b.xml".
        String resourceParam = (String) uriParams.get("resource");
        String resourcePath = uriPath;
        if (resourceParam != null && !"".equals(resourceParam)) {
            if (isCollection(uriPath)) {
                // A leading slash in the parameter is rejected, since concatenation with the
                // collection path would otherwise produce a double slash.
                if (resourceParam.startsWith("/")) {
                    throw new RestException(RestException.REST_INVALID_PATH, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ResPathMustntStartWith", requestUrl));
                }
                resourcePath = uriPath + resourceParam;
            } else {
                // A resource parameter on a URI path without a trailing slash, that is on a
                // document, is rejected.
                throw new RestException(RestException.REST_INVALID_PATH, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.PathMustEndWith", requestUrl));
            }
        }
        // Dropping the first character removes the leading slash. uriPath must be non-empty here,
        // or substring throws.
        resourcePath = resourcePath.substring(1);
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestGETProcessing.ResPath", resourcePath));
        return resourcePath;
    }

    /**
     * Sets HTTP 200 with no-cache headers and dispatches the request according
     * to its parameters and access mode.
     */
    private static void getProcessSetHttpOkNoCache(Connection connection, Session session, URL requestUrl, String baseUrl, OutputMessage outputMessage, RestUriParameters restUriParameters,
            String resourcePath, AccessMode accessMode, RestRevision revision, RestHelper.IfModifiedSinceHeader ifModifiedSinceValue) throws RepositoryException, IOException, MessageProcessingException,
            SchemaException, TransformerException {
        Map uriParams = restUriParameters.getParameterMap();
        // Status 200 and the cache headers are set before dispatch. Later branches overwrite the
        // status with 304, 404, 204 or 302 where needed, and the headers already set remain.
        outputMessage.setStatusCode(200);
        setNoCacheHeaders(outputMessage);

        // The branch order sets precedence: "exist" wins over everything, then any mode with the
        // execute mask, then "rss" when there are no search or order parameters, then raw or
        // original content, and otherwise the XML serialization.
        if (uriParams.containsKey("exist")) {
            processGetExist(session, resourcePath, outputMessage);
        } else if (accessMode.hasMask(AccessMode.AM_MASK_EXECUTE)) {
            processExecute(connection, session, resourcePath, accessMode, revision, outputMessage, uriParams, requestUrl, baseUrl);
        } else if (uriParams.containsKey("rss") && restUriParameters.getSearchParametes().isEmpty() && restUriParameters.getOrderParameters().isEmpty()) { // rss
            processGetRss(session, (baseUrl + resourcePath), resourcePath, outputMessage, restUriParameters);
        } else if (AccessMode.RAW.equals(accessMode) || AccessMode.ORIGINAL.equals(accessMode)) {
            processGetRaw(session, resourcePath, outputMessage, revision, baseUrl, requestUrl, accessMode, ifModifiedSinceValue, restUriParameters);
        } else {
            // history cannot be combined with a revision parameter
            if (accessMode.hasMask(AccessMode.AM_MASK_HISTORY) && revision.isSet()) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.InvalidParamCombination", requestUrl));
            }
            // The parsed parameters and the conditional header are forwarded, so paging, search
            // and 304 handling apply to serialized output.
            processGetSerialized(session, baseUrl, accessMode, resourcePath, outputMessage, revision, requestUrl, restUriParameters, ifModifiedSinceValue);
        }
    }

    /**
     * Offers the request to each registered representation that matches the parameters, in the
     * order the registry returns them. The first handler that returns true stops the search; false
     * from all of them means the normal GET path must run.
     */
    private static boolean tryDataResourceRepresentation(Session session, URL requestUrl, String baseUrl, String uriPath, Map uriParams, OutputMessage outputMessage) throws RepositoryException {
        DataResourceRepresentationRegistry representationRegistry = DataResourceRepresentationRegistry.getInstance();
        for (Iterator it = representationRegistry.getRepresentation(uriParams).iterator(); it.hasNext();) {
            DataResourceRepresentation curRepresentation = (DataResourceRepresentation) it.next();
            // process URI using the handler
            if (curRepresentation.handle(session, requestUrl, baseUrl, uriPath, uriParams, new WaspServletResponse(outputMessage))) {
                return true;
            }
        }
        return false;
    }

    private static void processExecute(Connection connection, Session session, String resourcePath, AccessMode accessMode, RestRevision revision, OutputMessage outputMessage, Map uriParams,
            URL requestUrl, String baseUrl) throws RestException, RepositoryException, IOException, MessageCreatingException, SchemaException {
        // Extra parameter for execute access mode
        if (uriParams.containsKey("fulltext")) {
            // Full-text search needs exactly the execute-data mode and no revision. It is handled
            // before the collection check because it runs on collections.
            checkFullTextAccessModifier(accessMode, requestUrl, revision);
            processFulltext(session, resourcePath, outputMessage, uriParams, requestUrl, baseUrl);
            return;
        } else if (isCollection(resourcePath)) {
            // Every other execute request on a collection is refused.
            throw new RestException(RestException.EXECUTE_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ImpossibleToExeCol", requestUrl));
        }
        DocumentResource documentResource = RestHelper.getDocument(session, resourcePath, false);
        // Only metadata is loaded, which is enough to choose between alias and task execution.
        Meta documentMeta = session.getMetaOnly(documentResource.getPath(), 0);
        String artifactType = getArtifactType(documentMeta);
        // if the resource is alias then execute the alias
        if ((null != documentMeta) && (null != documentMeta.getExtensions()) && (null != documentMeta.getExtensions().getExtension("http://ixretia.com/2005/05/repository", "alias"))) {
            processExecuteAlias(documentMeta, requestUrl, connection);
        } else if ("taskArtifact".equals(artifactType)) { // or if the resource is task artifact then execute the task
            // Tasks accept exactly the plain EXECUTE mode. Combined modes, or a revision
            // parameter, are rejected before anything runs.
            if (!AccessMode.EXECUTE.equals(accessMode)) {
                throw new RestException(RestException.REPORT_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.AccessModifierCanBeRawOnly", requestUrl));
            } else if (revision.isSet()) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.InvalidParamCombination", requestUrl));
            }
            processExecuteTask(documentResource, session, baseUrl, requestUrl, outputMessage);
        } else {
            // Any other artifact type, including null when there is no descriptor, ends in
            // REST_INVALID_OPERATION with the type in the message.
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.CantExeResOfType", new Object[] {
                    artifactType, requestUrl }));
        }
    }

    private static String getArtifactType(Meta meta) {
        // The descriptor's local element name is what processExecute compares with "taskArtifact";
        // null is returned when the meta has no descriptor element.
        Element descriptorElement = SdmHelper.getDescriptorAsElement(meta);
        if (null == descriptorElement) {
            return null;
        } else {
            return descriptorElement.getLocalName();
        }
    }

    /**
     * Executes the functional resource the alias extension of the given meta
     * points to.
     *
     * @param connection
     *            connection passed to the alias executor.
     */
    private static void processExecuteAlias(Meta meta, URL requestUrl, Connection connection) throws RepositoryException, IOException {
        // The extension is looked up again here, so this method also guards a caller that has not
        // checked for it. A missing extension, a missing alias path and an unregistered functional
        // resource each raise a different exception.
        Element element = meta.getExtension("http://ixretia.com/2005/05/repository", "alias");
        if (null == element) {
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ResNotContainAliasExt", requestUrl));
        }
        AliasMetaExtension aliasMetaExtension = new AliasMetaExtension(element);
        String aliasPath = aliasMetaExtension.getAliasPath();
        if (null == aliasPath) {
            throw new RestException(RestException.REST_INVALID_PATH, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.AliasExtNotContainAliasPath", requestUrl));
        }
        FunctionalResourceRegistry registry = FunctionalResourceRegistry.getInstance();
        FunctionalResource funcResource = registry.getFunctionalResourceForPath(aliasPath);
        if (null == funcResource) {
            throw new RestException(RestException.DOCUMENT_NOT_FOUND, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.NoFuncResRegistered", aliasPath));
        }

        // The functional resource produces the response through the connection; this class writes
        // nothing to the output afterwards.
        funcResource.process(connection);
    }

    private static void checkFullTextAccessModifier(AccessMode accessMode, URL requestUrl, RestRevision revision) throws RestException {
        // Equality is exact, so a combined mode that merely includes execute and data is refused.
        if (!accessMode.equals(AccessMode.EXECUTE_DATA)) {
            throw new RestException(RestException.REPORT_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.FullTxtSearchAccessModifier", requestUrl));
        } else if (revision.isSet()) {
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.InvalidFtsParamCombination", requestUrl));
        }
    }

    private static void processFulltext(Session session, String resourcePath, OutputMessage outputMessage, Map uriParams, URL requestUrl, String baseUrl) throws RestException, RepositoryException,
            IOException, MessageCreatingException, SchemaException {

        String searchedString = (String) uriParams.get("fulltext");

        // A missing or empty search string, or a path without a trailing slash, is rejected before
        // the enablement check opens an admin session.
        if (null == searchedString || 0 == searchedString.length()) {
            throw new RestException(RestException.FULLTEXT_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ParamMustntEmpty", new Object[] {
                    "fulltext", requestUrl }));
        } else if (!isCollection(resourcePath)) {
            throw new RestException(RestException.FULLTEXT_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.SupportFtsOnlyOnColRes", resourcePath));
        }
        checkFulltextEnabled();

        Collection baseSearchCollection = RestHelper.getCollection(session, resourcePath);

        // check if collection is root, if true, use different fulltext search
        List foundDocuments = null;
        // The repository root "/" is searched session-wide in one call; any other collection is
        // searched recursively with one call per collection.
        if (baseSearchCollection.getPath().equals("/")) {
            foundDocuments = searchForBaseCollection(session, searchedString, baseUrl);
        } else {
            foundDocuments = searchCollectionIncludingSubcols(baseSearchCollection, searchedString, session, baseUrl);
        }
        // The hits are wrapped in a single resource that describes the searched collection, with
        // FTSResult as its data representation.
        Resource resultResource = createFulltextResultResource(baseSearchCollection, foundDocuments, requestUrl, baseUrl);
        serializeResourceToOutputMessage(resultResource, outputMessage);
    }

    private static void checkFulltextEnabled() throws RepositoryException {
        // The admin session is used only to read the database's full-text flag. The finally block
        // closes it whether the check passes or throws.
        Session adminSession = com.ixretia.platform.security.SecurityManager.getAdminSession();
        try {
            if (!adminSession.getDbSession().getDbAdmin().isFulltextSearchEnabled()) {
                throw new RepositoryException(RepositoryException.FULLTEXT_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.FtsNotEnabled"));
            }
        } finally {
            adminSession.close();
        }
    }

    private static List searchForBaseCollection(Session session, String searchedString, String baseUrl) throws RepositoryException {
        // if collection is base, use simplier version of search
        Path[] documents = session.fullTextSearch(searchedString);
        List foundDocuments = new ArrayList(documents.length);
        for (int pos = 0; pos < documents.length; pos++) {
            Resource res = new Resource();
            RestHelper.setResourceAttributes(res, baseUrl, documents[pos].toString(), 0);
            foundDocuments.add(res);
        }
        return foundDocuments;
    }

    private static Resource createFulltextResultResource(Collection baseSearchCollection, List foundDocuments, URL requestUrl, String baseUrl) throws RepositoryException {
        Resource resultResource = new Resource();
        // The request URI here is the URL's external form, whereas processGetSerialized uses an
        // ASCII reconstruction.
        resultResource.setRequestURI(requestUrl.toExternalForm());
        resultResource.setBase(baseUrl + getRepositoryNameWithSlash());
        // The attributes describe the searched collection at its current revision number.
        RestHelper.setResourceAttributes(resultResource, baseUrl, baseSearchCollection.getPath(), baseSearchCollection.getMeta().getRevision().getNumber());
        final Data data = new Data();
        data.setRepresentation(Representation.FTSResult);
        data.setResource((Resource[]) foundDocuments.toArray(new Resource[foundDocuments.size()]));
        resultResource.setData(data);
        return resultResource;
    }

    private static List searchCollectionIncludingSubcols(Collection searchedCollection, String searchedString, Session session, String baseUrl) throws RepositoryException {
        // The search is depth-first: a collection's own hits come first, then each subcollection's
        // hits, recursively, in the order collectionNames yields them. Example: hits from /a/,
        // then from /a/x/ and its children, then from /a/y/.
        List foundDocuments = searchCollectionWithoutSubcols(searchedCollection, searchedString, baseUrl);
        String baseCollectionPath = searchedCollection.getPath();

        Iterator subCollections = searchedCollection.collectionNames();
        while (subCollections.hasNext()) {
            String subCollectionName = (String) subCollections.next();

            // A subcollection path is the parent path plus the name plus a slash, which relies on
            // the parent path already ending in a slash.
            Collection subCollection = session.getCollection(baseCollectionPath + subCollectionName + "/");

            foundDocuments.addAll(searchCollectionIncludingSubcols(subCollection, searchedString, session, baseUrl));
        }
        return foundDocuments;
    }

    private static List searchCollectionWithoutSubcols(Collection searchedCollection, String searchedString, String baseUrl) throws RepositoryException {
        List foundDocuments = new ArrayList();
        // Collection-level search returns bare document names, so each is prefixed with the
        // collection path to form a full path.
        String[] documentNames = searchedCollection.fullTextSearch(searchedString);
        String baseCollectionPath = searchedCollection.getPath();

        for (int pos = 0; pos < documentNames.length; pos++) {
            Resource res = new Resource();
            RestHelper.setResourceAttributes(res, baseUrl, baseCollectionPath + documentNames[pos], 0);
            foundDocuments.add(res);
        }
        return foundDocuments;
    }

    private static void processExecuteTask(DocumentResource documentResource, Session session, String baseUrl, URL requestUrl, OutputMessage outputMessage) throws RepositoryException {
        Session newSession = null;
        try {
            // The task runs in a fresh session for the current user, closed in finally. The
            // caller's session is still the one used to serialize the report.
            newSession = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
            ToolManager toolManager = ToolManager.getInstance();
            // The anonymous user is refused with ACCESS_DENIED before the task starts.
            if (newSession.getUser().equals(com.ixretia.platform.security.SecurityManager.getUser("ixretia:anonymous"))) {
                throw new RestException(RestException.ACCESS_DENIED, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ExecuteAnonymous"));
            }
            // Manual execution returns the path of the produced index report artifact; a null path
            // is treated as an internal server error.
            String indexReportArtifactPath = toolManager.executeTaskManually(newSession, documentResource.getPath(), null);
            if (null == indexReportArtifactPath) {
                throw new RestException(RestException.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ExecuteTaskNull"));
            }
            // The repository prefix is prepended so the path has the form
            // createReducedResourcePath expects. The report is then returned with data, metadata
            // and descriptor, a default revision and no conditional header.
            String resultPath = RestHelper.getRepositoryPath() + indexReportArtifactPath;
            processGetSerialized(session, baseUrl, AccessMode.DATA_META_DESC, resultPath, outputMessage, new RestRevision(), requestUrl, null, null);
        } catch (ToolException e) {
            // Tool and REST exceptions pass through unchanged; every other exception is wrapped in
            // ToolException.
            throw e; // We do not need to mask our own exception
        } catch (RestException restExc) {
            throw restExc;
        } catch (Exception e) {
            throw new ToolException(e);
        } finally {
            Utils.closeSession(newSession);
        }
    }

    /**
     * transforms repository path to rest constant path and passes it on
     *
     * @throws RepositoryException
     * @throws IOException
     * @throws MessageProcessingException
     * @throws SchemaException
     * @throws TransformerException
     */
    private static void processGetSerialized(Session session, String baseUrl, AccessMode accessMode, String resourcePath, OutputMessage outputMessage, RestRevision revision, URL requestUrl,
            RestUriParameters restUriParameters, RestHelper.IfModifiedSinceHeader ifModifiedSinceValue) throws RepositoryException, IOException, MessageProcessingException, SchemaException, TransformerException {

        Resource resource;

        // Special handling of rss access mode - when rss was requested and
        // path targets collection, enable rss feed response with data, meta
        // and desc.
        boolean rssFeedOnCollection;
        final AccessMode forwardedAccessMode;
        // A collection requested with the RSS mask becomes a feed built from a full serialization:
        // the RSS bit is cleared and the data, meta and descriptor bits are added. A document with
        // the RSS mask keeps its mode unchanged.
        if (accessMode.hasMask(AccessMode.AM_MASK_RSS) && isCollection(resourcePath)) {
            rssFeedOnCollection = true;
            forwardedAccessMode = AccessMode.getAccessMode(accessMode.getMode() & (~AccessMode.AM_MASK_RSS) | AccessMode.AM_MASK_DATA | AccessMode.AM_MASK_META | AccessMode.AM_MASK_DESCRIPTOR);
        } else {
            rssFeedOnCollection = false;
            forwardedAccessMode = accessMode;
        }

        // History takes precedence over the top-level and ordinary branches and never yields a
        // 304.
        if (accessMode.hasMask(AccessMode.AM_MASK_HISTORY)) {
            resource = serializeGetHistory(session, baseUrl, forwardedAccessMode, resourcePath);
        } else if (isTopLevelCollection(resourcePath)) {
            // The top-level collection is assembled from fixed values plus the root collection,
            // not read as a stored resource.
            resource = serializeTopLevelCollection(resourcePath, baseUrl, forwardedAccessMode, session, revision);
        } else {
            final String reducedResourcePath = createReducedResourcePath(resourcePath);
            // A 304 is considered only for documents: collections and ACL requests are always
            // serialized. ifModifiedSinceValue is null when this is called for task execution,
            // which also skips the check.
            if ((ifModifiedSinceValue != null) // this is document (resource)
                    && (!isCollection(reducedResourcePath)) && (!forwardedAccessMode.hasMask(AccessMode.AM_MASK_ACL)) // skip collections & acl get
                    && resourceWasNotModifiedSince(reducedResourcePath, ifModifiedSinceValue)) {
                // Returning here sends no body; the cache headers set earlier remain.
                outputMessage.setStatusCode(304);
                return;
            }

            // Ordinary resources go through serializeGet with the reduced path; paging and search
            // parameters travel in restUriParameters.
            resource = serializeGet(session, baseUrl, forwardedAccessMode, reducedResourcePath, revision, restUriParameters);
        }

        // reconstruct the URI to get an ASCII-only serialization of the
        // request URL for XML
        try {
            // The multi-argument URI constructor quotes characters that are illegal in a URI, and
            // toASCIIString percent-encodes non-ASCII ones in UTF-8. User info and fragment are
            // dropped. Example: a path "/a/ä.xml" becomes "/a/%C3%A4.xml".
            URI uri = new URI(requestUrl.getProtocol(), null, // do not use user
                    // info
                    requestUrl.getHost(), requestUrl.getPort(),
                    requestUrl.getPath(), requestUrl.getQuery(), null);
            resource.setRequestURI(uri.toASCIIString());
        } catch (URISyntaxException e) {
            // A syntax error from the URI constructor surfaces as IllegalStateException, not as a
            // REST error.
            throw new IllegalStateException(e);
        }

        // The base is the server part of the URL followed by the repository prefix with its
        // trailing slash.
        resource.setBase(baseUrl + getRepositoryNameWithSlash());

        if (rssFeedOnCollection) {
            // The value of the "rss" parameter is passed as the feed type.
            serializeCollectionToRss(resource, (String) restUriParameters.getParameterMap().get("rss"), requestUrl, outputMessage);
        } else {
            serializeResourceToOutputMessage(resource, outputMessage);
        }
    }

    private static void serializeCollectionToRss(Resource collection, String feedType, URL requestUrl, OutputMessage outputMessage) throws RepositoryException, IOException, TransformerException {
        final FeedProcessor feedProcessor = FeedProcessor.newInstanceFromCollectionObject(collection, feedType, requestUrl);
        feedProcessor.outputRssToStream(outputMessage);
    }

    private static boolean resourceWasNotModifiedSince(String resourcePath, RestHelper.IfModifiedSinceHeader since) throws RepositoryException {
        // first we must get newest revision creation timestamp
        // get all creation of revision from rel and max of revision timestamp
        // for meta (unknown revisions)
        Result result = QueryHandler.executeQueryStatic(new GetLastModifiedQuery(resourcePath), true);
        Long maxTimestampValue = null;
        for (Iterator resultIterator = result.getData().iterator(); resultIterator.hasNext();) {
            Long nextTimetamp = (Long) resultIterator.next();
            if (nextTimetamp != null) { // filter out null values
                if (maxTimestampValue == null || maxTimestampValue.compareTo(nextTimetamp) < 0) {
                    maxTimestampValue = nextTimetamp;
                }
            }
        }
        // With no timestamp at all there is nothing to compare, so the resource counts as modified
        // and is serialized normally.
        if (maxTimestampValue == null) {
            return false;
        } else {
            return since.canReturnNotModified(maxTimestampValue.longValue());
        }
    }

    private static class GetLastModifiedQuery extends SingleQuery {
        /**
         * One fetcher instance, which keeps no state, is shared by every query.
         */
        private static Fetcher FETCHER = new NullAwareLongFetcher();

        GetLastModifiedQuery(String resourcePath) {
            setSqlQuery(constructSqlQuery(resourcePath));
            setFetcher(FETCHER);
        }

        private static class NullAwareLongFetcher implements Fetcher {
            NullAwareLongFetcher() {
            }

            public Object fetchRow(ResultSet rs) throws SQLException, IOException {
                // either wasNull returns false or result is not null
                Long result = new Long(rs.getLong(1));
                return rs.wasNull() ? null : result;
            }
        }

        private String constructSqlQuery(String resourcePath) {
            String quotedResourcePath;
            try {
                // The path is quoted into an SQL literal because the query is built as a string. A
                // quoting failure becomes an unchecked exception, so the constructor declares
                // nothing.
                quotedResourcePath = TypeHelper.quote(resourcePath, true);
            } catch (RdbmsCoreException e) {
                throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.UnableQuoteStr"), e);
            }
            // The deleted flags are compared against the character form of false that TypeHelper
            // produces.
            String falseBoolean = TypeHelper.bool2Char(false);
            // The query has three branches: the newest createdOn and the newest obsoletedOn of
            // live relations targeting the path, plus the revision timestamp of the live resource
            // row. UNION removes duplicate values, which does not change the maximum.
            return new StringBuilder().append("SELECT max(createdOn) AS timestamp FROM ry_docRel").append(" WHERE targetPath=").append(
                    quotedResourcePath).append(" AND deleted=").append(falseBoolean).append(" AND targetDeleted=").append(falseBoolean).append(" UNION ")
                    .append("SELECT max(obsoletedOn) AS timestamp ").append("FROM ry_docRel ").append("WHERE targetPath=").append(
                            quotedResourcePath).append(" AND deleted=").append(falseBoolean).append(" AND targetDeleted=").append(falseBoolean).append(
                            " UNION ").append("SELECT m_revision_timestamp AS timestamp ").append("FROM ry_resource ").append("WHERE m_path=").append(
                            quotedResourcePath).append(" AND m_deleted=").append(falseBoolean).toString();

        }
    }

    private static Resource serializeTopLevelCollection(String resourcePath, String baseUrl, AccessMode accessMode, Session session, RestRevision revision) throws RepositoryException {
        // The top-level collection is served only for revision 1 or for no revision parameter.
        checkRequestsFirstRevision(revision);

        Resource resource = new Resource();
        RestHelper.setResourceAttributes(resource, baseUrl, resourcePath, revision.number);

        if (accessMode.hasMask(AccessMode.AM_MASK_ACL)) {
            // Each section is added only when its mask bit is set; the meta bit also adds an empty
            // descriptor.
            resource.setAcl(createTopLevelCollectionAcl());
        }
        if (accessMode.hasMask(AccessMode.AM_MASK_META)) {
            resource.setMetadata(createTopLevelCollectionMeta(session, revision));
            resource.setDescriptor(new Descriptor());
        }
        if (accessMode.hasMask(AccessMode.AM_MASK_DATA)) {
            resource.setData(createTopLevelCollectionData(session, baseUrl, accessMode, revision));
        }
        return resource;
    }

    private static void checkRequestsFirstRevision(RestRevision revision) throws RepositoryException {
        // An unset revision passes, and a set revision other than 1 raises DOCUMENT_NOT_FOUND.
        // Example: revision=2 fails and revision=1 passes.
        if (revision.isSet() && revision.number != 1) {
            throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.ColHasMaxRevisionParam1"));
        }
    }

    private static Acl createTopLevelCollectionAcl() {
        // A fixed ACL is built: owner ixretia:admin, one entry granting read to the group
        // system#everyone, and read as the effective permission. Nothing is read from the
        // repository.
        final Acl acl = new Acl();
        acl.setOwner("ixretia:admin");
        final Ace ace = new Ace();
        ace.setPermission(new Permission[] { Permission.read });
        final Principal principal = new Principal();
        principal.setType(Type.group);
        principal.setValue("system#everyone");
        ace.setPrincipal(principal);
        acl.setAce(new Ace[] { ace });
        final EffectivePermissions effectivePermissions = new EffectivePermissions();
        effectivePermissions.setPermission(new Permission[] { Permission.read });
        acl.setEffectivePermissions(effectivePermissions);
        return acl;
    }

    private static Metadata createTopLevelCollectionMeta(Session session, RestRevision revision) throws RepositoryException {
        final Metadata metadata = new Metadata();
        // Fixed values describe a collection that is not deleted, not binary and not full-text
        // indexed, with no path and no parent collection.
        metadata.setCollection(null);
        metadata.setDeleted(Boolean.FALSE);
        metadata.setType(ResourceType.collection);
        metadata.setPath(null);
        metadata.setFTSIndex(Boolean.FALSE);
        metadata.setBinary(Boolean.FALSE);
        // fake meta revision timestamp from root collection meta
        Metadata rootColMd = RestHelper.convertMeta2RestMeta(session.getRootCollection().getMeta(1), revision);
        metadata.setRevision(rootColMd.getRevision());
        return metadata;
    }

    private static Data createTopLevelCollectionData(Session session, String baseUrl, AccessMode accessMode, RestRevision revision) throws RepositoryException {
        final Data data = new Data();
        // The top-level collection lists exactly one child, the repository root "/".
        data.setRepresentation(Representation.list);
        // run basic get on root collection without the data access modifier
        final Resource foo = serializeGet(session, baseUrl, accessMode.clearMask(AccessMode.AM_MASK_DATA), "/", revision, null);
        data.setResource(new Resource[] { foo });
        return data;
    }

    private static Resource serializeGetHistory(Session session, String baseUrl, AccessMode accessMode, String resourcePath) throws RepositoryException {
        Resource resource = new Resource();
        Data data = new Data();
        data.setRepresentation(Representation.history);

        resource.setData(data);
        // Top-level history has exactly one entry, revision 1. serializeTopLevelCollection does
        // not test the history bit, so it needs no clearing there.
        if (isTopLevelCollection(resourcePath)) {
            RestHelper.setResourceAttributes(resource, baseUrl, "", 1);
            final Resource foo = serializeTopLevelCollection("", baseUrl, accessMode, session, new RestRevision("1", null));
            data.setResource(new Resource[] { foo });
        } else if (isCollection(resourcePath)) {
            // The history bit is cleared before each revision is serialized, so the per-revision
            // entries are plain resources.
            accessMode = accessMode.clearMask(AccessMode.AM_MASK_HISTORY);
            Collection collection = RestHelper.getCollection(session, resourcePath);
            RestHelper.setResourceAttributes(resource, baseUrl, collection.getPath(), collection.getMeta().getRevision().getNumber());

            Resource[] revResources = createRevResources(collection, session, baseUrl, accessMode, resourcePath);
            data.setResource(revResources);
        } else {
            accessMode = accessMode.clearMask(AccessMode.AM_MASK_HISTORY);
            // For documents, a mode that is just RAW once the history bit is cleared is refused.
            if (AccessMode.RAW.equals(accessMode)) {
                throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.InvalidHistoryAccessMode"));
            }
            DocumentResource documentResource = RestHelper.getDocument(session, resourcePath, false);
            RestHelper.setResourceAttributes(resource, baseUrl, documentResource.getPath(), documentResource.getMeta().getRevision().getNumber());

            Resource[] revResources = createRevResources(documentResource, session, baseUrl, accessMode, resourcePath);
            data.setResource(revResources);
        }
        return resource;
    }

    /**
     * @param resource
     *            It can be document or collection
     * @throws RepositoryException
     *             Cannot create resources.
     */
    private static Resource[] createRevResources(com.ixretia.platform.Resource resource, Session session, String baseUrl, AccessMode accessMode, String resourcePath) throws RepositoryException {
        // There is one entry per revision, in the order getAllRevisions returns them. Each is
        // fetched through serializeGet with that revision number given as a string.
        Revision[] revisions = resource.getAllRevisions();
        Resource[] revResources = new Resource[revisions.length];

        String reducedResourcePath = createReducedResourcePath(resourcePath);

        for (int i = 0; i < revisions.length; i++) {
            RestRevision revision = new RestRevision("" + revisions[i].getNumber(), null);
            revResources[i] = serializeGet(session, baseUrl, accessMode, reducedResourcePath, revision, null);
        }
        return revResources;
    }

    private static Resource serializeGet(Session session, String baseUrl, AccessMode accessMode, String reducedResourcePath, RestRevision revision, RestUriParameters restUriParameters)
            throws RepositoryException {
        // All ordinary resource serialization goes through the shared ServerRest instance, with a
        // path that starts with a slash and lacks the repository prefix.
        return ServerRest.getInstance().getResource(session, reducedResourcePath, accessMode, revision, baseUrl, restUriParameters);
    }

    /*
     * Strips the repository name from the resource path, keeping the leading
     * slash. Fails if the path does not lie in the repository.
     */
    private static String createReducedResourcePath(String resourcePath) throws RepositoryException {
        // Example: with the prefix "db/", the path "db/a/b.xml" becomes "/a/b.xml", because the
        // cut keeps the prefix's trailing slash. A path outside the prefix raises
        // COLLECTION_NOT_FOUND or DOCUMENT_NOT_FOUND, depending on its trailing slash.
        String dbPath = getRepositoryNameWithSlash();
        if (!resourcePath.startsWith(dbPath)) {
            throw new RepositoryException(isCollection(resourcePath) ? RepositoryException.COLLECTION_NOT_FOUND : RepositoryException.DOCUMENT_NOT_FOUND);
        }
        return resourcePath.substring(dbPath.length() - 1);
    }

    /**
     * Gets raw data from repository. If the given resource is document, return
     * this document data, or redirect to its location if it has one.
     * Collections are serialized instead.
     * 
     * @throws TransformerException
     * @throws MessageProcessingException
     * @throws SchemaException
     * @throws IOException
     * @throws RepositoryException
     */
    private static void processGetRaw(Session session, String resourcePath, OutputMessage outputMessage, RestRevision revision, String baseUrl, URL requestUrl, AccessMode accessMode,
            RestHelper.IfModifiedSinceHeader ifModifiedSinceValue, RestUriParameters restUriParameters) throws RepositoryException, SchemaException, MessageProcessingException, TransformerException, IOException {
        // Collections have no raw form, so they are serialized with data only. The
        // If-Modified-Since rules of the serialized path still apply.
        if (isCollection(resourcePath) || isTopLevelCollection(resourcePath)) { // Collection
            processGetSerialized(session, baseUrl, AccessMode.DATA, resourcePath, outputMessage, revision, requestUrl, restUriParameters, ifModifiedSinceValue);
        } else { // We have document

            DocumentResource documentResource = RestHelper.getDocumentResource(session, resourcePath);
            RevisionHolder revisionHolder = revision.toRevisionHolder();
            // Only metadata is read at first, so the 304 and redirect decisions need no data read.
            Meta meta = documentResource.getMetaOnly(revisionHolder);

            // A deleted revision never gets a 304.
            if (ifModifiedSinceValue != null && wasNotModifiedSince(ifModifiedSinceValue, meta.getRevision().getTimestamp()) && !(meta.isDeleted())) {
                outputMessage.setStatusCode(304);
                return;
            }

            // A non-null location sends the client there with 302 and no body.
            String resourceLocation = LocationXmlBaseBuilder.getInstance().getResourceLocationUriEncoded(session, baseUrl, documentResource, meta, revisionHolder);

            if (resourceLocation != null) {
                outputMessage.setStatusCode(302);
                // Location header must be escaped.
                outputMessage.setStringHeader("Location", resourceLocation);
            } else { // no location - just document from repository
                String mimeType = meta.getContentType();
                // A last data revision of 0 means the document never had data, and it is answered
                // with 204.
                boolean noData = meta.getRevision().getLastDataRevision() == 0;

                boolean forceBinary = false;
                // The loop body runs at most once: it ends in return, except when XML parsing
                // fails, where forceBinary ends the loop and control falls through to the binary
                // branch. Binary documents skip the loop entirely.
                while (!documentResource.isBinary()&&!forceBinary) {
                    if (mimeType == null) {
                        // This default persists when the loop is left through forceBinary, so
                        // broken XML with no stored type is sent as text/xml, not octet-stream.
                        mimeType = "text/xml; charset=utf-8"; // default mime type for XML
                    }

                    if (noData) { // DOCUMENT WITHOUT DATA REVISION. Return 204
                        // - no data
                        outputMessage.setStatusCode(204);
                    } else {
                        outputMessage.setContentType(mimeType);
                        List refs = RestHelper.getResourceReferences(meta);

                        // ORIGINAL mode, or a document without references, gets its stored bytes
                        // unchanged; otherwise the references are resolved in a parsed DOM.
                        if (accessMode.hasMask(AccessMode.AM_MASK_ORIGINAL) || (refs == null)) {
                            RestHelper.copyStream(documentResource.getData(revisionHolder), outputMessage);
                        } else {
                            Document doc;
                            try {
                                // The no-argument getXmlData is used when the request targets the
                                // latest revision: no date, and a number of 0 or equal to the last
                                // revision. Other requests read the specific revision.
                                if ((revision.dateTime == null) && ((revision.number == 0) || (revision.number == meta.getLastRevisionNumber()))) {
                                    doc = documentResource.getXmlData();
                                } else {
                                    doc = documentResource.getXmlData(revisionHolder);
                                }
                            } catch (RepositoryException exc) {
                                // if XML is not valid then pass it to binary
                                // instead
                                // of returning XML parser error
                                Throwable cause = exc.getCause();
                                // Only a SAX parse failure diverts to the binary path; other
                                // repository errors propagate.
                                if ((cause != null) && (cause instanceof SAXParseException)) {
                                    forceBinary = true;
                                    continue;
                                } else
                                    throw exc;
                            }

                            // References are resolved inside the DOM against the repository base
                            // URL.
                            RestHelper.resolveResourceDOMXPointer(refs, doc, baseUrl + getRepositoryNameWithSlash(), revision);
                            // The output properties are: media type from the stored content type,
                            // no XML declaration, XML method, and DOCTYPE public and system ids
                            // when the references supply them (index 0 public, index 1 system).
                            Properties oformat = new Properties();
                            oformat.put(OutputKeys.MEDIA_TYPE, RestHelper.getMimeType(mimeType));
                            oformat.put(OutputKeys.OMIT_XML_DECLARATION, "yes");
                            oformat.put(OutputKeys.METHOD, "xml");
                            String[] docType = RestHelper.resolveResorceDOMGetDOCTYPE(refs, baseUrl + getRepositoryNameWithSlash(), revision);
                            if (docType != null) {
                                if (docType[0] != null) {
                                    oformat.put(OutputKeys.DOCTYPE_PUBLIC, docType[0]);
                                }
                                if (docType[1] != null) {
                                    oformat.put(OutputKeys.DOCTYPE_SYSTEM, docType[1]);
                                }
                            }

                            InputStream is = RestHelper.getDOMStream(new DOMSource(doc), oformat);
                            RestHelper.copyStream(is, outputMessage);
                        }
                    }
                    return;
                }
                
                // Not a metadata artifact - set generic mime
                if (mimeType == null) {
                	// Example: a path ending in "index.html" gets text/html and one ending in
                	// "app.js" gets text/plain; any other extension, or none, keeps
                	// application/octet-stream. The extension is whatever follows the last dot in
                	// the whole path.
                	mimeType = "application/octet-stream";
                	if(meta.getPath()!=null&&meta.getPath().contains(".")){
                    	String ext = meta.getPath().substring(meta.getPath().lastIndexOf('.') + 1);
                		if(extensionToContentTypeMap.containsKey(ext)){
                    		mimeType = extensionToContentTypeMap.get(ext);
                    	}
                    } 
                }

                // Binary (or broken XML) document
                if (noData) { // DOCUMENT WITHOUT DATA REVISION. Return 204.
                    // There is noting to return.
                    outputMessage.setStatusCode(204);
                } else { // Data are not empty
                    outputMessage.setContentType(mimeType);
                    InputStream dataStream = documentResource.getData(revisionHolder);

                    List refs = RestHelper.getResourceReferences(meta);

                    // As in the XML branch, ORIGINAL mode or no references streams the bytes as
                    // stored.
                    if (refs == null || accessMode.hasMask(AccessMode.AM_MASK_ORIGINAL)) {
                        RestHelper.copyStream(dataStream, outputMessage);
                    } else {
                        // for non-xml resource representation, just process
                        // substring xrefs in the data
                        String contentTypeCharset = RestHelper.getContentTypeCharset(mimeType);
                        if ("".equals(contentTypeCharset)) {
                            contentTypeCharset = "utf-8";
                        }
                        InputStreamReader isr = new InputStreamReader(dataStream, contentTypeCharset);
                        Reader resolvedReader = RestHelper.resolveResourceBinary(refs, isr, baseUrl + getRepositoryNameWithSlash(), revision);
                        RestHelper.copyReader(resolvedReader, new OutputStreamWriter(outputMessage, contentTypeCharset));
                    }
                }
            }
        }

    }

    private static void processGetRss(Session session, String requestURL, String resourcePath, OutputMessage outputMessage, RestUriParameters restUriParams) throws IOException, RepositoryException,
            TransformerException {
        final Map uriParams = restUriParams.getParameterMap();

        // The "rss" value selects the feed type, and the mere presence of "deleted" sets the
        // deleted flag passed to the feed.
        final String rssRev = (String) uriParams.get("rss");
        final com.ixretia.platform.Resource resource = RestHelper.getResource(session, resourcePath, false);
        // Everything after the first "?" is cut off before the URL is handed to the feed.
        final String resURL = new StringTokenizer(requestURL, "?").nextToken();
        final boolean deleted = uriParams.containsKey("deleted");
        // Paging maps to a 1-based first index: page 3 with size 10 gives (3 - 1) * 10 + 1 = 21.
        // With no page size (-1) the feed starts at 1 and -1 is passed on. Without paging, the
        // page is 1.
        final int page = restUriParams.isPagingEnabled() ? restUriParams.getPage() : 1;
        final int pageSize = restUriParams.getPageSize(-1);
        final int firstIndex = (pageSize == -1) ? 1 : ((page - 1) * pageSize + 1);
        FeedProcessor feedProcessor = FeedProcessor.newInstance(resource, resURL, rssRev, deleted, firstIndex, pageSize);

        // FeedProcessor can pass rss feed to outputStream
        feedProcessor.outputRssToStream(outputMessage);
    }

    private static void processHeadRequest(OutputMessage outputMessage, Session session, String resourcePath) throws RepositoryException {
        // set status code to 200
        outputMessage.setStatusCode(200);
        setNoCacheHeaders(outputMessage);
        // HEAD reuses the exist check, so 404 replaces the 200 for a missing resource.
        processGetExist(session, resourcePath, outputMessage);
    }

    private static void processGetExist(Session session, String resourcePath, OutputMessage outputMessage) throws RepositoryException {
        // Only the status changes; no body is written either way.
        if (!checkResourceExistence(session, resourcePath)) {
            outputMessage.setStatusCode(404);
        }
    }

    /**
     * Check if resource with such path exists.
     */
    private static boolean checkResourceExistence(Session session, String resourcePath) throws RepositoryException {
        // resourcePath here has no leading slash, so a repository path looks like the prefix plus
        // a relative path.
        String repositoryPath = RestGETProcessing.getRepositoryNameWithSlash();

        // the top-level collection and the repository root always exist
        if (isTopLevelCollection(resourcePath) || repositoryPath.equals(resourcePath)) {
            return true;
        } else {
            boolean found = true;
            if (!resourcePath.startsWith(repositoryPath)) {
                found = false;
            } else {
                // After the prefix is removed, a trailing slash chooses the collection lookup, and
                // any other path the document lookup. A path outside the prefix is reported as not
                // found.
                resourcePath = resourcePath.substring(repositoryPath.length());
                if (resourcePath.endsWith("/")) {
                    found = session.containsCollection(resourcePath);
                } else {
                    found = session.containsDocument(resourcePath);
                }
            }

            return found;
        }
    }

    /**
     * View of given resource in browser.
     */
    private static void processView(Session session, String resourcePath, RestRevision revision, URL requestUrl, Map uriParams, OutputMessage outputMessage) throws RepositoryException,
            MalformedURLException {
        // A web UI URL from RestHelper takes precedence; only when it is null is one built from
        // the security provider's base URL.
        String webUiUrl = RestHelper.getResourceWebUiURL(session, resourcePath, revision, requestUrl);
        if (webUiUrl == null) {
            // Any protocol other than http, compared case-insensitively, counts as secure, so
            // "https" and "HTTPS" both select the secure base.
            boolean isSecure = "http".compareToIgnoreCase(requestUrl.getProtocol()) != 0;

            String repPrefix = RestGETProcessing.getRepositoryNameWithSlash();
            // The repository path itself maps to the base URL with nothing appended.
            if (resourcePath.equals(RestHelper.getRepositoryPath())) {
                resourcePath = "";
                webUiUrl = PropertiesHelper.getBaseUrlForSecurityProvider(0, isSecure) + resourcePath;
            } else if (resourcePath.startsWith(repPrefix)) {
                resourcePath = resourcePath.substring(repPrefix.length());
                webUiUrl = PropertiesHelper.getBaseUrlForSecurityProvider(0, isSecure) + resourcePath;
            } else { // resource outside the repository
                String foo = PropertiesHelper.getBaseUrlForSecurityProvider(0, isSecure);
                // For paths outside the repository, the length of the prefix is cut from the end
                // of the base URL before the path is appended. This relies on the base URL ending
                // with the prefix.
                foo = foo.substring(0, foo.length() - repPrefix.length());
                webUiUrl = foo + resourcePath;
            }
            // data and meta are always requested, desc only for documents, and the revision
            // parameter is copied from the request even when it is absent.
            webUiUrl = RestHelper.setURLParameter(webUiUrl, "data", "").toExternalForm();
            webUiUrl = RestHelper.setURLParameter(webUiUrl, "meta", "").toExternalForm();
            if (!resourcePath.endsWith("/")) {
                webUiUrl = RestHelper.setURLParameter(webUiUrl, "desc", "").toExternalForm();
            }
            webUiUrl = RestHelper.setURLParameter(webUiUrl, "revision", (String) uriParams.get("revision")).toExternalForm();
        }
        RestHelper.doSSORedirect(webUiUrl, outputMessage);
    }

    /**
     * get repository name, with slash
     */
    private static String getRepositoryNameWithSlash() {
        // The returned prefix ends with a slash; resource paths in this class carry it at their
        // start.
        return RestHelper.getRepositoryPathWithSlash();
    }

    /**
     * Sets headers for turning off caching.
     */
    private static void setNoCacheHeaders(OutputMessage outputMessage) {
        // These headers are set on every dispatch that starts with 200, including HEAD.
        outputMessage.setStringHeader("Pragma", "public");
        outputMessage.setStringHeader("Cache-Control", "max-age=0");
    }

    /**
     * Name of REST resource element in REST resource XML namespace.
     */
    private static final QName RESTNS_RESOURCE_QNAME = new QName("http://ixretia.com/2005/05/soa/resource", "resource");

    /**
     * Serializes resource composed into XML (TypeMapper object) into output
     * stream.
     * 
     * @param resource
     *            TypeMapper object
     * @param outputMessage
     *            output stream of HTTP response
     * @throws IOException
     *             io errors
     * @throws SchemaException
     *             WASP schema error
     * @throws MessageCreatingException
     *             WASP schema error
     */
    private static void serializeResourceToOutputMessage(Resource resource, OutputMessage outputMessage) throws IOException, SchemaException, MessageCreatingException {
        // The declared charset matches the utf-8 writer below. The flush pushes the buffered XML
        // into the message without closing it.
        outputMessage.setContentType("application/xml; charset=utf-8");
        XmlWriter xmlWriter = SerializationHelper.getWriter(new OutputStreamWriter(outputMessage, "utf-8"), SerializationHelper.tornadoPrefixMap, true, true);
        SerializationHelper serializationHelper = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
        serializationHelper.serialize(resource, xmlWriter, RESTNS_RESOURCE_QNAME);
        xmlWriter.flush();
    }

    /**
     * Helper - checks if given string terminates with slash.
     * 
     * @param uriPath
     *            input string
     * @return true if uri parameter points to collection
     */
    private static boolean isCollection(String uriPath) {
        // A trailing slash marks a collection. The empty top-level path does not count, which is
        // why callers test isTopLevelCollection separately.
        return uriPath.endsWith("/");
    }

    /**
     * Helper - checks if given string refers to root.
     * 
     * @param uriPath
     *            input string
     * @return true if uri parameter points to root
     */
    private static boolean isTopLevelCollection(String uriPath) {
        // The empty path arises when the request URI path is "/" and createResourcePath drops its
        // first character.
        return "".equals(uriPath);
    }

    private static boolean wasNotModifiedSince(RestHelper.IfModifiedSinceHeader since, String revisionTimestamp) {
        if (since != null) {
            Date revTimestamp;
            try {
                // The stored timestamp is parsed as an XML Schema dateTime; a value that cannot be
                // parsed becomes IllegalStateException.
                revTimestamp = (new DateTime(revisionTimestamp)).toJavaUtilDate();
            } catch (Exception e) {
                throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.service.RestGETProcessing.WrongDateFormat", revisionTimestamp));
            }
            return since.canReturnNotModified(revTimestamp.getTime());
        } else {
            // With no header there is nothing to compare, so the full response is sent.
            return false;
        }
    }
}
