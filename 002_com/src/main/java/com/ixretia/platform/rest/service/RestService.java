package com.ixretia.platform.rest.service;

import com.hp.ixretia.audit.EventDispatcher;
import com.hp.ixretia.configuration.ConfigurationFacade;
import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.idoox.xml.XmlWriter;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.rest.audit.RestAuditEvent;
import com.ixretia.platform.rest.resource.FunctionalResource;
import com.ixretia.platform.rest.resource.FunctionalResourceRegistry;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.PropertiesHelper;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.Connection;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.rest.AccessMode;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.RawService;

/**
 * IDOX Transport WASP Raw Service class.
 * <p>
 * Provides a core REST service to handle REST requests and convert them into
 * method calls.
 */
public final class RestService implements RawService
{
    public static final int ENDPOINTSECURITY_NONE = 0;
    public static final int ENDPOINTSECURITY_HTTPBASIC = 1;
    public static final int ENDPOINTSECURITY_SSO = 2;

    private static final Log cat =
        LogFactory.getLog("com.ixretia.platform.rest.service.RestService");

    private static final Map<QName, Integer> EXCEPTION_CODE_2_HTTP_STATUS_CODE = createExceptionCode2HttpStatusCodeMap();

    /**
     * Creates a map from exception codes to http status
     *
     * @return A map containing the mapping between the exception codes and
     *         http status
     */
    private static Map<QName, Integer> createExceptionCode2HttpStatusCodeMap()
    {
        final int SC_CONFLICT = 409;

        Map<QName, Integer> result = new HashMap<QName, Integer>();

        result.put(ClientExceptionCodes.REST_INVALID_OPERATION, new Integer(400));
        result.put(ClientExceptionCodes.REST_INVALID_PATH, new Integer(400));
        result.put(ClientExceptionCodes.REST_INVALID_CONTENT_TYPE, new Integer(400));
        result.put(ClientExceptionCodes.XMLDB_DRIVER_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.XMLDB_RUNTIME_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.SECURITY_VIOLATION, new Integer(403));
        result.put(ClientExceptionCodes.SECURITY_USER_STORE_ERROR, new Integer(403));
        result.put(ClientExceptionCodes.REPORT_SCHEDULER, new Integer(500));
        result.put(ClientExceptionCodes.REPORT_ERROR, new Integer(400));
        result.put(ClientExceptionCodes.EXECUTE_ERROR, new Integer(400));
        result.put(ClientExceptionCodes.XQUERY_ERROR, new Integer(400));
        result.put(ClientExceptionCodes.FULLTEXT_ERROR, new Integer(400));
        result.put(ClientExceptionCodes.REPOSITORY_API_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.MALFORMED_XML_ERROR, new Integer(400));
        result.put(ClientExceptionCodes.DOCUMENT_NOT_FOUND, new Integer(404));
        result.put(ClientExceptionCodes.CONCURRENT_MODIFICATION, new Integer(SC_CONFLICT));
        result.put(ClientExceptionCodes.COLLECTION_NOT_FOUND, new Integer(404));
        result.put(ClientExceptionCodes.POLICY_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.POLICY_XPOINTER_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.RELATION_ALREADY_EXISTS, new Integer(400));
        result.put(ClientExceptionCodes.COLLECTION_ALREADY_EXISTS, new Integer(SC_CONFLICT));
        result.put(ClientExceptionCodes.DOCUMENT_ALREADY_EXISTS, new Integer(SC_CONFLICT));
        result.put(ClientExceptionCodes.INTERNAL_SERVER_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.INCOMING_REFERENCES, new Integer(400));
        result.put(ClientExceptionCodes.TAXONOMY_NOT_FOUND, new Integer(500));
        result.put(ClientExceptionCodes.CATEGORY_NOT_FOUND, new Integer(500));
        result.put(ClientExceptionCodes.DOCUMENT_ALREADY_DELETED, new Integer(404));
        result.put(ClientExceptionCodes.EXPORT_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.IMPORT_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.INVALID_RELATION, new Integer(400));
        result.put(ClientExceptionCodes.REPOSITORY_INVALID_OPERATION, new Integer(400));
        result.put(ClientExceptionCodes.SESSION_NOT_AVAILABLE, new Integer(503));
        result.put(ClientExceptionCodes.TOOL_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.ACCESS_DENIED, new Integer(403));
        result.put(ClientExceptionCodes.BINDING_NOT_FOUND, new Integer(404));

        result.put(ClientExceptionCodes.WSDL_PORT_TYPE_NOT_FOUND, new Integer(404));
        result.put(ClientExceptionCodes.INTEGRATION_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.REST_SERVICE_UNAVAILABLE_ERROR, new Integer(503));
        result.put(ClientExceptionCodes.REST_API_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.FORM_VALIDATION_ERROR, new Integer(500));
        result.put(ClientExceptionCodes.HTTP_ERROR_UNAUTHORIZED, new Integer(401));

        return Collections.unmodifiableMap(result);
    }

    /**
     * RepositoryExceptions which should only be logged in info mode
     */
    private static final Set<QName> EXCEPTIONCODELOGONLY = createExceptionCodeLongOnlySet();

    /**
     * Creates a Set contining all the RepositoryExceptions which should only be logged in info mode
     *
     * @return Set containing all the RepositoryExceptions which should only be logged in info mode
     */
    private static Set<QName> createExceptionCodeLongOnlySet()
    {
        Set<QName> result = new HashSet<QName>(19);
        result.add(ClientExceptionCodes.ACCESS_DENIED);
        result.add(ClientExceptionCodes.COLLECTION_NOT_FOUND);
        result.add(ClientExceptionCodes.COLLECTION_ALREADY_EXISTS);
        result.add(ClientExceptionCodes.CONCURRENT_MODIFICATION);
        result.add(ClientExceptionCodes.DOCUMENT_ALREADY_DELETED);
        result.add(ClientExceptionCodes.DOCUMENT_ALREADY_EXISTS);
        result.add(ClientExceptionCodes.DOCUMENT_NOT_FOUND);
        result.add(ClientExceptionCodes.RELATION_ALREADY_EXISTS);
        result.add(ClientExceptionCodes.REPOSITORY_INVALID_OPERATION);
        result.add(ClientExceptionCodes.SECURITY_VIOLATION);
        result.add(ClientExceptionCodes.REST_INVALID_OPERATION);
        result.add(ClientExceptionCodes.REST_INVALID_PATH);
        result.add(ClientExceptionCodes.REST_INVALID_CONTENT_TYPE);
        result.add(ClientExceptionCodes.INVALID_RELATION);
        result.add(ClientExceptionCodes.HTTP_ERROR_UNAUTHORIZED);
        return Collections.unmodifiableSet(result);
    }

    /**
     * The context of the Idoox Transport (WASP) web application.
     */
    private final String deployContext;

    /**
     * The base URL of the repository (without context and REST parts)
     * with HTTP protocol
     */
    private final String httpURLBase;

    /**
     * The base URL of the repository (without context and REST parts)
     * with HTTPS protocol
     */
    private final String httpsURLBase;

    /**
     * Should we use HTTPS?
     */
    private final boolean httpsUse;

    /**
     * Constructor.
     * Stores all needed information into member variables.
     */
    public RestService()
    {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.RestServiceCreated"));

        String origDeployContext = PropertiesHelper.getPlatformContext();
        if (!origDeployContext.startsWith("/"))
            origDeployContext = "/" + origDeployContext;
        this.deployContext = origDeployContext;

        this.httpURLBase = PropertiesHelper.getHttpUrlBase();
        this.httpsURLBase = PropertiesHelper.getHttpsUrlBase();
        this.httpsUse = PropertiesHelper.getHttpsUse();
    }

    /**
     * Implmentaion of RawService.process
     *
     * @param connection Connection object
     * @throws IOException if there is a problem accessing the streams
     */
    public void process(Connection connection) throws IOException
    {
        RestServiceStopwatch stopWatch = RestServiceStopwatch.getRequestStopwatch();
        TransportMethod transportMethod = connection.getMethod();
        InputMessage inputMessage = null;
        OutputMessage outputMessage = null;
        // The finally block closes this original message as well, because outputMessage may by
        // then be an export or stylesheet wrapper around it.
        OutputMessage originalOutputMessage = null;    // note that outputMessage may change below, e.g. transform calls
        URL baseUrl = null;
        URL url = null;
        try
        {
            // constructs the request's URL. Normalize URL to eliminate redundant "./" and "../" segments
            url = URI.create(connection.getURI().toExternalForm()).normalize().toURL();
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.ProcessUrl", url));
            inputMessage = connection.getInputMessage();
            outputMessage = connection.getOutputMessage();
            // Kept apart from outputMessage so that an error is always serialized to the raw
            // connection stream, never through an export or stylesheet wrapper set up later.
            originalOutputMessage = outputMessage;

            // Must come before constructUriPath, which strips exactly this many characters from
            // the request path.
            String endpointPath = constructEndpointPath();
            String uriPath = constructUriPath(url, endpointPath);

            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.EndpointPath", endpointPath));
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.UrlPath", uriPath));
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.TransportMethod", transportMethod.toString()));
            // Rejects PUT, DELETE and other methods before any session is obtained or audit event
            // fired.
            checkTransportMethodSupported(transportMethod);

            // constructs the base part of the repository call
            baseUrl = constructBaseUrl(url, endpointPath);

            ConfigurationFacade cfg = (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
            String auditEndpoint = (String) cfg.getProperty("platform.audit.endpoint.events");
            // Audit events are fired only when the property is the exact string "true"; a missing
            // property or any other value disables them.
            if ("true".equals(auditEndpoint)) {
                EventDispatcher.fire(RestAuditEvent.createEvent(url.toString(), transportMethod));
            }

            Session session = getSession(stopWatch);
            boolean functionalResource = isFunctionalResourcePath(uriPath);

            // Functional resources handle the connection themselves, so the session properties,
            // the chp_ parameters and the export and style wrappers are only set up for repository
            // paths.
            if (!functionalResource)
            {
                // store some information in the session object
                session.setProperty("session.property.base.url", baseUrl.toExternalForm() + RestHelper.getRepositoryPathWithSlash());

                Map<String, String> urlParams = RestHelper.getURLParameters(url);
                session.setProperty("session.property.collection.handler.params", createCollectionHandlerParameters(urlParams));

                // Export wrapping is applied first and the stylesheet wraps it, so the stylesheet
                // output passes through the export wrapper.
                outputMessage = handleExportParameter(urlParams, outputMessage);
                outputMessage = handleStylesheetTransformation(urlParams, outputMessage, session);
            }

            executeOperation(functionalResource, uriPath, connection, transportMethod, session, url, baseUrl, outputMessage, inputMessage, stopWatch);
        }
        catch (Throwable e)
        {
            Throwable throwable = e;
            // Rewraps with the same code but a message naming the method and URL; the code is kept
            // so the HTTP status mapping in serializeException is unchanged.
            if (throwable instanceof RepositoryException)
            {
                RepositoryException repExt = (RepositoryException) throwable;
                throwable = new RepositoryException(repExt.getCode(),
                        RepositoryBundle.getString("com.ixretia.platform.rest.service.RestService.RestProcessingFailed",
                                new Object[]{transportMethod.toString(), url.toExternalForm()}), repExt);
            }
            // If the failure came before the output message was obtained, it is obtained here so
            // that the error can still be sent.
            if (originalOutputMessage == null)
            {
                originalOutputMessage = connection.getOutputMessage();
                outputMessage = originalOutputMessage;
            }
            serializeException(throwable, originalOutputMessage, baseUrl, transportMethod, url);
        }
        finally
        {
            // Logged in finally so timing is recorded for failed requests as well.
            stopWatch.logResult(connection);
            // be sure that all connection attributes have been flushed before we leave
            if (inputMessage != null)
            {
                cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.CloseInputMess"));
                inputMessage.close();
            }
            // originalOutputMessage is non-null whenever outputMessage is, since both are assigned
            // together before any wrapping.
            if (outputMessage != null)
            {
                cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.CloseOutputMess"));
                outputMessage.close();
                // When no wrapper was applied, the same object is closed twice here.
                originalOutputMessage.close();
            }
        }
    }

    /**
     * Returns a session for the current user.
     *
     * @param stopWatch Stop watch for measuring method invocation
     * @return A session for the current user
     * @throws RepositoryException
     */
    private Session getSession(RestServiceStopwatch stopWatch) throws RepositoryException
    {
        try
        {
            // The session lookup is timed separately from the operation, and endGetSession runs
            // even if the lookup throws.
            stopWatch.startGetSession();
            return com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
        }
        finally
        {
            stopWatch.endGetSession();
        }
    }

    /**
     * Executes the operation.
     *
     * @param functionalResource Is the functional resource operation?
     * @param uriPath            Path of the URL
     * @param connection         Connection from Wasp
     * @param transportMethod    HTTP method
     * @param session            Session for current user
     * @param url                URL of request
     * @param baseUrl            URL of repository
     * @param outputMessage      Output message
     * @param inputMessage       Input message
     * @param stopWatch          Stop watch for resource consumption logging
     * @throws Exception         If there is some problem
     */
    private void executeOperation(boolean functionalResource, String uriPath, Connection connection, TransportMethod transportMethod, Session session, URL url, URL baseUrl, OutputMessage outputMessage, InputMessage inputMessage, RestServiceStopwatch stopWatch) throws Exception
    {
        stopWatch.startOperation();
        try
        {
            // execute the operation
            if (functionalResource)
            {
                FunctionalResource funcResource = lookupFunctionalResource(uriPath);
                funcResource.process(connection);
            } else
            {
                // HEAD is routed to GET processing with the transport method passed along, so both
                // share one code path.
                if (TransportMethod.GET.equals(transportMethod) || TransportMethod.HEAD.equals(transportMethod))
                    RestGETProcessing.processGet(connection, session, url, baseUrl.toExternalForm(), uriPath, transportMethod, inputMessage, outputMessage);
                else
                    RestPOSTProcessing.processPost(connection, session, url, baseUrl.toExternalForm(), uriPath, inputMessage, outputMessage);
            }
        }
        finally
        {
            stopWatch.endOperation();
        }
    }

    /**
     * Constructs the endpoint path used by WASP.
     * This endpoint path depends on deploy context.
     *
     * @return Endpoint path.
     */
    private String constructEndpointPath()
    {
        // endpoint path ("/sdm/core/repository/rest/interface/resources/")
        String endpointPath = deployContext + Current.getServiceEndpointContext().getServiceEndpoint().getPath();
        // remove by the end e.g "/*" or "/"
        while (endpointPath.endsWith("*") || endpointPath.endsWith("/"))
        {
            endpointPath = endpointPath.substring(0, endpointPath.length() - 1);
        }
        return endpointPath;
    }

    /**
     * Constructs the part of URL used as an argument for the method being called.
     *
     * @param url          Request URL.
     * @param endpointPath Endpoint path used by WASP.
     * @return The part of the URL, which shouldn't be the part of the address
     *         of repository.
     */
    private String constructUriPath(URL url, String endpointPath)
    {

        // take from request url only that part, which is after the endpointPath
        String uriPath = url.getPath().substring(endpointPath.length());
        // An exact endpoint request such as "/ctx/rest" yields an empty remainder, which is turned
        // into "/". A request path shorter than the endpoint path throws
        // StringIndexOutOfBoundsException.
        if (uriPath == null || "".equals(uriPath))
            uriPath = "/";
        return uriPath;
    }

    /**
     * Constructs base URL.
     * Base URL should point to the root of REST repository endpoint address.
     *
     * @param url          Request URL.
     * @param endpointPath Endpoint path used by WASP.
     * @return Base URL of repository.
     * @throws MalformedURLException Base URL is constructed from string by
     *                               the End.
     */
    private URL constructBaseUrl(URL url, String endpointPath) throws MalformedURLException
    {

        // remove the last segment (i.e. the context from the base url)
        String baseURL = "http".equals(url.getProtocol()) ? this.httpURLBase : this.httpsURLBase;
        baseURL = baseURL.substring(0, baseURL.length() - deployContext.length());

        // construct the base url
        String _endpoint = endpointPath + (endpointPath.endsWith("/") ? "" : "/");
        return new URL(baseURL + _endpoint);
    }

    /**
     * Chacks, if transportMethod is supported/
     *
     * @param transportMethod Transport method
     * @throws RestException If transport method is not supported
     */
    private void checkTransportMethodSupported(TransportMethod transportMethod) throws RestException
    {
        if (TransportMethod.GET.equals(transportMethod) || TransportMethod.HEAD.equals(transportMethod) || TransportMethod.POST.equals(transportMethod))
        {
            // transport method is supported
        } else
        {
            // transport method is not supported (this includes methods like PUT, DELETE, MKCOL, COPY, LOCK, UNLOCK)
            cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.UnsupportedAccessMethod", transportMethod));
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestService.UnsupportedOpr"));
        }
    }

    /**
     * Extracts the collection handler parameters and creates a map containing them.
     * Collection handler parameters are normal URL query parameters, but are prefixed
     * by "chp_".
     *
     * @param urlParams URL params of request (obtained by RestHelper.getURLParameters())
     * @return Map with collection handler parameters
     */
    private Map<String, String> createCollectionHandlerParameters(Map<String, String> urlParams)
    {
        Map<String, String> chps = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : urlParams.entrySet())
        {
            String key = entry.getKey();
            if (key.startsWith("chp_"))
            {
                // The "chp_" prefix is removed, e.g. "chp_depth=2" is stored as "depth" -> "2".
                // Keys that become equal after stripping are resolved by map iteration order.
                key = key.substring("chp_".length());
                chps.put(key, entry.getValue());
                cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.ChpInfo", new Object[]{key, entry.getValue()}));
            }
        }
        return chps;
    }

    /**
     * Handles export parameter.
     * If export parameter is present, then output message is replaced with ExportOutputMessage instance.
     *
     * @param urlParams     URL params of request (obtained by RestHelper.getURLParameters())
     * @param outputMessage Output message
     * @return ExportOutputMessage instance if the export  parameter was passed, original
     *         output message otherwise
     */
    private OutputMessage handleExportParameter(Map<String, String> urlParams, OutputMessage outputMessage)
    {
        OutputMessage resultOutputMessage = outputMessage;

        if (urlParams.containsKey("export"))
        {
            String contentType = urlParams.get("export");
            // A bare "export" parameter with no value falls back to a generic binary content type.
            if ("".equals(contentType) || contentType == null)
            {
                contentType = "application/octet-stream";
            }
            resultOutputMessage = new ExportOutputMessage(outputMessage, contentType);
        }

        return resultOutputMessage;
    }

    /**
     * If style parameter is present, then output message is replaced with StylesheetOutputMessage instance.
     *
     * @param urlParams     URL params of request (obtained by RestHelper.getURLParameters())
     * @param outputMessage Output message
     * @param session       Session for current user
     * @return StylesheetOutputMessage instance if the style parameter was passed, original
     *         output message otherwise
     * @throws Exception When there is a problem during transformation
     */
    private OutputMessage handleStylesheetTransformation(Map<String, String> urlParams, OutputMessage outputMessage, Session session) throws Exception
    {
        OutputMessage resultOutputMessage = outputMessage;
        if (urlParams.containsKey("style"))
        {
            resultOutputMessage = new StylesheetOutputMessage(outputMessage, urlParams, session);
        }
        return resultOutputMessage;
    }

    /**
     * Looks up the functional resource for the given uri path.
     *
     * @param uriPath Uri path
     * @return Functional resource for the given uri path
     * @throws RepositoryException if there is no functional resource registered for uri path
     */
    private FunctionalResource lookupFunctionalResource(String uriPath) throws RepositoryException
    {
        // Strips the leading slash and then the service path prefix, e.g. "/service/foo" with
        // prefix "service" looks up "/foo". The caller must have checked isFunctionalResourcePath
        // first.
        String searchPath = removeLeadingSlash(uriPath).substring(RestHelper.getServicePath().length());
        FunctionalResource funcResource = FunctionalResourceRegistry.getInstance().getFunctionalResourceForPath(searchPath);
        if (funcResource == null)
        {
            // An unregistered path is reported as DOCUMENT_NOT_FOUND, which maps to HTTP 404.
            throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestService.NoFuncResRegistered4Path", uriPath));
        }
        return funcResource;
    }

    /**
     * Is the uri refering to a functional resource?
     *
     * @param uriPath URI path
     * @return Is the uri refering to a functional resource?
     */
    private boolean isFunctionalResourcePath(String uriPath)
    {
        String uriPathWithoutSlash = removeLeadingSlash(uriPath);
        // This is a plain prefix test, so a path segment that merely begins with the service path
        // also counts as a functional resource.
        return uriPathWithoutSlash.startsWith(RestHelper.getServicePath());
    }

    /**
     * Remove a leading slash from a string.
     *
     * @param str String to remove the slash from
     * @return result
     */
    private String removeLeadingSlash(String str)
    {
        return str.startsWith("/") ? str.substring(1) : str;
    }

    /**
     * Serializes the exception.
     *
     * @param thr            Throwable to serialize
     * @param outputMessage  Output message
     * @param baseUrl        URL of service root
     * @param transportMethod Transport method of the request
     * @param requestUrl     Full request URL
     */
    private void serializeException(Throwable thr, OutputMessage outputMessage, URL baseUrl,
                                    TransportMethod transportMethod, URL requestUrl)
    {
        RepositoryException exception2Serialize;
        if (thr instanceof RepositoryException)
        {
            exception2Serialize = (RepositoryException) thr;
        } else
        {
            // Anything other than a RepositoryException is reported as INTERNAL_SERVER_ERROR,
            // which maps to HTTP 500.
            exception2Serialize = new RestException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, thr);
        }

        // serialization block
        org.ixretia.platform.rest.schema.model.xsd.Exception exception = new org.ixretia.platform.rest.schema.model.xsd.Exception();
        if (baseUrl != null)
        {
            exception.setBase(baseUrl.toExternalForm() + RestHelper.getRepositoryPathWithSlash());
        }
        exception.setCode(exception2Serialize.getCode());
        exception.setMessage(exception2Serialize.getMessage());

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception2Serialize.printStackTrace(pw);
        pw.close();
        exception.setStackTrace(sw.toString());

        int httpCode;
        QName code = exception2Serialize.getCode();
        // A code missing from the map falls back to 500 and logs an error so that the gap in the
        // mapping shows up.
        if (!EXCEPTION_CODE_2_HTTP_STATUS_CODE.containsKey(code))
        {
            httpCode = 500;
            cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.UnknownMapping", new Object[]{code, new Integer(httpCode)}));
        } else
        {
            httpCode = EXCEPTION_CODE_2_HTTP_STATUS_CODE.get(code).intValue();
        }
        // The status and content type are set before the body is written, since the serializer
        // writes straight to this stream.
        outputMessage.setStatusCode(httpCode);
        outputMessage.setContentType("text/xml; charset=utf-8");

        // Expected client-side failures are logged at info level, with the stack trace only at
        // debug; everything else is logged at error.
        if (EXCEPTIONCODELOGONLY.contains(code))
        {
            cat.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.RestReqFailed_Param", new Object[]{code, transportMethod, requestUrl}));
            cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.RestReqFailed"), thr);
        } else
        {
            cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.RestReqFailed"), thr);
        }

        XmlWriter xmlWriter = null;

        try
        {
            SerializationHelper serializer = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);

            OutputStreamWriter osw = new OutputStreamWriter(outputMessage, "utf-8");
            xmlWriter = SerializationHelper.getWriter(osw, SerializationHelper.tornadoPrefixMap, true, true);
            QName resourceElementName = new QName("http://ixretia.com/2005/05/soa/resource", "exception");
            serializer.serialize(exception, xmlWriter, resourceElementName);
        } catch (Exception e)
        {
            cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.SerializationException"), e);
            // This only takes effect if nothing has been written to the response yet.
            outputMessage.setStatusCode(500);
        } finally
        {
            if (xmlWriter != null)
            {
                try
                {
                    // Flushing is needed because the stream writer buffers; the output message
                    // itself is closed by process.
                    xmlWriter.flush();
                } catch (IOException e)
                {
                    cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestService.SerializationException"), e);
                }
            }
        }
    }

    /**
     * Gets URL for resource
     * Uses preferred security provider to create the base URL part.
     *
     * @param resourcePath   The path of the resource
     * @param accessMode     Access mode of the URL
     * @param revision       Revision for the resource (may be null)
     * @return URL for resource
     * @throws RepositoryException
     */
    public static String getUrlForResource(String resourcePath, AccessMode accessMode, String revision) throws RepositoryException
    {
        Session session = com.ixretia.platform.security.SecurityManager.getAdminSession();
        // Read access is checked for an anonymous context using the admin session, so the answer
        // does not depend on the caller's rights.
        boolean anonCanRead = session.checkPermission(resourcePath, new AnonymousSecurityContext(), Permission.READ);
        boolean httpSecurityProvider = !anonCanRead;
        // Resources anonymous users cannot read get a URL on the secure transport with the SSO
        // endpoint; readable ones get a plain URL.
        int secureEndpoint = anonCanRead ? ENDPOINTSECURITY_NONE : ENDPOINTSECURITY_SSO;
        return getUrlForResource(resourcePath, accessMode, revision, httpSecurityProvider, secureEndpoint);
    }

    /**
     * Gets URL for resource
     * Uses provided security provider and secure endpoint data to create
     * the base URL part.
     *
     * @param resourcePath   The path of the resource
     * @param accessMode     Access mode of the URL
     * @param revision       Revision for the resource (may be null)
     * @param secureTransport use secure transport
     * @param endpointSecurity endpoint security
     * @return URL for resource
     * @throws RepositoryException if there is some problem
     */
    public static String getUrlForResource(String resourcePath, AccessMode accessMode, String revision,
                                           boolean secureTransport, int endpointSecurity) throws RepositoryException
    {
        if (accessMode == null)
        {
            // A null access mode is treated as RAW.
            accessMode = AccessMode.RAW;
        }

        // create URL without argument setting depending on access mode
        String url = PropertiesHelper.getBaseUrlForSecurityProvider(endpointSecurity, secureTransport);
        // Removes every leading slash, so "//a/b" becomes "a/b" and the base URL's own trailing
        // slash is not doubled.
        while (resourcePath.startsWith("/"))
            resourcePath = resourcePath.substring(1);
        url += resourcePath;

        try
        {
            // add arguments depending on access mode
            url = accessMode.setUrl(url, true);

            if (revision != null)
            {
                // the revision argument is added the same way for all access modes. It is either the first param or following other params.
                url += (AccessMode.RAW.equals(accessMode) ? '?' : '&');
                url += "revision=" + revision;
            }
        } catch (MalformedURLException e)
        {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }

        return url;
    }

    /**
     * Gets URL for the given functional resource.
     *
     * @param functionalResourcePath Functional resource path e.g /foo/bar ...
     * @param secureTransport use secure transport
     * @param endpointSecurity endpoint security
     * @return URL for the given functional resource
     */
    public static String getUrlForFunctionalResource(String functionalResourcePath, boolean secureTransport,
                                                     int endpointSecurity)
    {
        String url = PropertiesHelper.getBaseUrlForSecurityProvider(endpointSecurity, secureTransport);
        RestModule restModule = (RestModule) ApplicationContextHelper.getBean("rest");
        // Cuts the repository path prefix plus one separator character off the end of the base URL
        // before the service prefix is appended.
        url = url.substring(0, url.length() - restModule.getRepositoryPathPrefix().length() - 1); // Remove the last segment (i.e. /interface/resources/)
        url += restModule.getServicePathPrefix();
        String urlResourceAppendix;
        if (functionalResourcePath.startsWith("/"))
        {
            urlResourceAppendix = functionalResourcePath;
        } else
        {
            urlResourceAppendix = '/' + functionalResourcePath;
        }
        // Fails fast with IllegalArgumentException so that no URL is ever produced for an
        // unregistered resource.
        if (FunctionalResourceRegistry.getInstance().getFunctionalResourceForPath(urlResourceAppendix) == null)
        {
            throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.rest.service.RestService.FuncResNotRegistered",
                    urlResourceAppendix));
        }
        return url + urlResourceAppendix;
    }
}
