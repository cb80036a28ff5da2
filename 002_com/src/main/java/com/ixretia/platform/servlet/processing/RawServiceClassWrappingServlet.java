/*
 * Hosts a RawService, whose class is named by a servlet init parameter, and hands every GET, POST
 * and HEAD request to it over a ServletConnection. init reads the platform host and ports, loads
 * and instantiates the service, and then passes the servlet config to it if it implements
 * ServletInitializable; destroy undoes this. For each request, genericDo switches the thread
 * context class loader to the service's loader and fills the ICurrent thread-local state with
 * placeholder endpoint and instance contexts built from the servlet path. It then wraps the
 * connection's messages for multipart and calls process, undoing each step in reverse order in
 * finally blocks. Any Exception along the way is logged and turned into a 500 response.
 */
package com.ixretia.platform.servlet.processing;

import com.idoox.transport.mime.MultipartInputMessage;
import com.idoox.transport.mime.MultipartOutputMessage;
import com.ixretia.platform.servlet.ServletInitializable;
import com.ixretia.platform.servlet.wasptransport.servlet2wasp.ServletConnection;
import com.ixretia.platform.utils.PropertiesHelper;
import com.ixretia.wasp.webservice.CallContextImpl;
import com.ixretia.wasp.webservice.CurrentImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.config.Configurable;
import org.idoox.transport.Connection;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.wasp.Context;
import org.ixretia.wasp.webservice.Attributes;
import org.ixretia.wasp.webservice.Handlers;
import org.ixretia.wasp.webservice.HeaderProcessors;
import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.Interceptors;
import org.ixretia.wasp.webservice.RawService;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceEndpointListener;
import org.ixretia.wasp.webservice.ServiceInstance;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

/**
 * One instance serves all requests concurrently, so the only per-request state lives in locals and
 * in the ICurrent thread-locals. The fields are written only in init and destroy.
 */
public class RawServiceClassWrappingServlet extends HttpServlet {
    private static final Log LOG = LogFactory.getLog(RawServiceClassWrappingServlet.class);

    /**
     * Init parameter whose value is the fully qualified RawService class name. There is no default
     * value.
     */
    private static final String WASP_SERVICE_CLASSNAME_PROPERTY = "wasp.service.classname";

    /**
     * Read once in init and passed unchanged to every ServletConnection built in
     * makeServletConnection.
     */
    private String servletHostname;
    private Integer servletHTTPPort;
    private Integer servletHTTPSPort;

    /**
     * The single service instance that all requests share. destroy sets it to null after the
     * service has been told to shut down.
     */
    private RawService rawService;

    /**
     * Order matters here: host and ports are read first, and the service is created before
     * initServletInitializable runs, because that method inspects rawService and would see null
     * otherwise.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        setupHostAndPorts();
        this.rawService = loadRawService(config.getInitParameter(WASP_SERVICE_CLASSNAME_PROPERTY));
        initServletInitializable(config);
    }

    /**
     * The service is notified before the reference is dropped, because destroyServletInitializable
     * needs the instance to still be set.
     */
    public void destroy() {
        destroyServletInitializable();
        rawService = null;
        super.destroy();
    }

    private void setupHostAndPorts() {
        this.servletHostname = PropertiesHelper.getPlatformHostname();
        this.servletHTTPPort = PropertiesHelper.getPlatformHttpPort();
        this.servletHTTPSPort = PropertiesHelper.getPlatformHttpsPort();
    }

    /**
     * Uses the thread's context class loader and falls back to this servlet's own loader when the
     * context loader is null. newInstance needs an accessible no-argument constructor. A class
     * that does not implement RawService fails the cast with a ClassCastException, which none of
     * the catch blocks handle, so it leaves init as is.
     */
    protected RawService loadRawService(String waspServiceClassname) throws ServletException {
        try {
            ClassLoader classLoaderToUse = Thread.currentThread().getContextClassLoader();
            if (classLoaderToUse == null) {
                classLoaderToUse = this.getClass().getClassLoader();
            }
            return (RawService) classLoaderToUse.loadClass(waspServiceClassname).newInstance();
        } catch (InstantiationException e) {
            throw new ServletException("Cannot create a RawService instance", e);
        } catch (IllegalAccessException e) {
            throw new ServletException("Cannot create a RawService instance (illegal access)", e);
        } catch (ClassNotFoundException e) {
            throw new ServletException(
                    "Class " + waspServiceClassname + " not found, parameter "+
                    WASP_SERVICE_CLASSNAME_PROPERTY + " is probably wrong",
                    e
            );
        }
    }

    private void initServletInitializable(ServletConfig config) throws ServletException {
        if (rawService instanceof ServletInitializable) {
            ((ServletInitializable) rawService).init(config);
        }
    }

    private void destroyServletInitializable() {
        if (rawService instanceof ServletInitializable) {
            ((ServletInitializable) rawService).destroy();
        }
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        genericDo(req, resp);
    }

    protected void doHead(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        genericDo(req, resp);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        genericDo(req, resp);
    }

    /**
     * The nesting fixes the teardown order. If process throws, the connection is closed first,
     * then the thread-locals are cleared, then the class loader is restored, and only then does
     * handleException send the 500. If makeServletConnection throws, there is no connection to
     * close, but cleanFakeCurrent and the loader reset still run.
     */
    private void genericDo(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        try {
            ClassLoader origClassLoader = setContextClassloaderFromInstance(rawService);
            try {
                setupFakeCurrent(req.getServletPath());
                try {
                    ServletConnection connection = makeServletConnection(req, resp);
                    try {
                        rawService.process(connection);
                    } finally {
                        closeConnection(connection);
                    }
                } finally {
                    cleanFakeCurrent();
                }
            } finally {
                resetContextClassLoader(origClassLoader);
            }
        } catch (Exception e) {
            handleException(e, resp);
        }
    }

    /**
     * Returns the loader that was in place before the switch so that resetContextClassLoader can
     * restore it. If reading or setting the loader throws, it returns the sentinel instead, and
     * the reset then leaves the thread's loader alone.
     */
    protected ClassLoader setContextClassloaderFromInstance(RawService rawServiceInstance) {
        try {
            Thread currentThread = Thread.currentThread();
            ClassLoader origClassLoader = currentThread.getContextClassLoader();
            currentThread.setContextClassLoader(rawServiceInstance.getClass().getClassLoader());
            return origClassLoader;
        } catch (Exception e) {
            return CLASS_LOADER_NOT_SET;
        }
    }

    protected void resetContextClassLoader(ClassLoader origClassLoader) {
        // Identity comparison with the sentinel. An original loader that was null is restored as
        // null, which is why null itself cannot serve as the "not set" marker.
        if (origClassLoader != CLASS_LOADER_NOT_SET) {
            Thread.currentThread().setContextClassLoader(origClassLoader);
        }
    }

    /**
     * Never used to load classes. Its only role is to be a unique object that no real context
     * loader can equal.
     */
    private static final ClassLoader CLASS_LOADER_NOT_SET = new ClassLoader() {};

    /**
     * The message sent to the client is the exception message plus a pointer to the log, and it
     * reads "null (see server log)" when the exception has no message. If the response is already
     * committed, sendError throws IllegalStateException, which escapes genericDo.
     */
    private void handleException(Exception e, HttpServletResponse resp) throws IOException {
        LOG.error("Internal server error", e);
        resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage() + " (see server log)");
    }

    private ServletConnection makeServletConnection(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        ServletConnection servletConnection = new ServletConnection(req, resp, servletHostname, servletHTTPPort, servletHTTPSPort);
        simulateMultipartInterceptor(servletConnection);
        return servletConnection;
    }

    /**
     * Each message the connection exposes is replaced by a multipart wrapper around the original,
     * so process only ever sees the wrapped forms. A null message is left as it is.
     */
    private void simulateMultipartInterceptor(ServletConnection servletConnection) {
        InputMessage inMsg = servletConnection.getInputMessage();
        if (inMsg != null) {
            servletConnection.setInputMessage(new MultipartInputMessage(inMsg));
        }

        OutputMessage outMsg = servletConnection.getOutputMessage();
        if (outMsg != null) {
            servletConnection.setOutputMessage(new MultipartOutputMessage(outMsg));
        }
    }

    /**
     * Populates the thread-local fields of the ICurrent instance so that code inside process which
     * asks for the current call finds an endpoint whose path is this request's servlet path.
     * processingType is set to 2 here and set back to 0 in cleanFakeCurrent.
     */
    private void setupFakeCurrent(String endpointPath) {
        CurrentImpl currentImpl = (CurrentImpl) Context.getInstance(ICurrent.class);
        CurrentImpl.ThreadLocals currentImplThreadLocals = currentImpl.getThreadLocals();

        currentImplThreadLocals.processingType = 2;
        currentImplThreadLocals.serviceClientContext = null;

        ServiceEndpointContext serviceEndpointContext = fakeServiceEndpointContext(endpointPath);
        currentImplThreadLocals.serviceEndpointContext = serviceEndpointContext;
        currentImplThreadLocals.serviceInstanceContext = FAKE_SERVICE_INSTANCE_CONTEXT;

        // The call context is built from the data map of the new endpoint context, and that map
        // starts empty on every request.
        currentImplThreadLocals.callContext = new CallContextImpl(serviceEndpointContext.getContextData());
    }
    
    /**
     * The two objects refer to each other, so the context is created first, the endpoint is built
     * holding it, and init then links the context back to the endpoint.
     */
    private ServiceEndpointContext fakeServiceEndpointContext(String endpointPath) {
        FakeServiceEndpointContext wrappedContext = new FakeServiceEndpointContext();
        FakeServiceEndpoint wrappedEndpoint = new FakeServiceEndpoint(endpointPath, wrappedContext);

        wrappedContext.init(wrappedEndpoint);
        return wrappedContext;
    }

    /**
     * Thread-locals outlive the request on the same thread, so every field that setupFakeCurrent
     * assigned is reset here. Without this, a later request on this thread would see this
     * request's endpoint.
     */
    private void cleanFakeCurrent() {
        CurrentImpl currentImpl = (CurrentImpl) Context.getInstance(ICurrent.class);
        CurrentImpl.ThreadLocals currentImplThreadLocals = currentImpl.getThreadLocals();

        currentImplThreadLocals.processingType = 0;
        currentImplThreadLocals.callContext = null;
        currentImplThreadLocals.serviceClientContext = null;
        currentImplThreadLocals.serviceEndpointContext = null;
        currentImplThreadLocals.serviceInstanceContext = null;        
    }

    /**
     * The input message is closed before the output message. An IOException from either one is
     * logged at debug level and dropped, so a failed input close still lets the output close and
     * does not replace the exception thrown by process.
     */
    private void closeConnection(Connection connection) {
        InputMessage inMsg = connection.getInputMessage();
        if (inMsg != null) {
            try {
                inMsg.close();
            } catch (IOException ignoredIoe) {
                LOG.debug(ignoredIoe);
            }
        }

        OutputMessage outMsg = connection.getOutputMessage();
        if (outMsg != null) {
            try {
                outMsg.close();
            } catch (IOException ignoredIoe) {
                LOG.debug(ignoredIoe);
            }
        }

    }

    /**
     * A new instance is created for each request, so contextData is never shared between calls.
     */
    private static class FakeServiceEndpointContext implements ServiceEndpointContext {
        private Map contextData;
        private FakeServiceEndpoint hackedServiceEndpoint;

        FakeServiceEndpointContext() {
            this.contextData = new HashMap();
        }

        // will have to do, else circular references between this and the FakeServiceEndpoint
        void init(FakeServiceEndpoint hackedServiceEndpoint) {
            this.hackedServiceEndpoint = hackedServiceEndpoint;
        }

        public ServiceEndpoint getServiceEndpoint() {
            return hackedServiceEndpoint;
        }

        public Map getContextData() {
            return contextData;
        }
    }

    /**
     * Only getPath and getContext return values. Every other member throws
     * UnsupportedOperationException, so a service that touches them fails the request, and the
     * error ends up as a 500 from handleException.
     */
    private static class FakeServiceEndpoint extends ServiceEndpoint {
        private String clientUsedPath;
        private FakeServiceEndpointContext hackedServiceEndpointContext;
        /**
         * clientUsedPath receives the request's servlet path from genericDo.
         */
        FakeServiceEndpoint(String clientUsedPath, FakeServiceEndpointContext hackedServiceEndpointContext) {
            this.clientUsedPath = clientUsedPath;
            this.hackedServiceEndpointContext = hackedServiceEndpointContext;
        }

        private UnsupportedOperationException createException() {
           return new UnsupportedOperationException("ServiceEndpoint is not supported in new_portation");
        }

        public Configurable getConfigurable() {
            throw createException();
        }

        public void setConfigurable(Configurable configurable) {
            throw createException();
        }

        public String getPath() {
            return clientUsedPath;
        }

        public ServiceInstance getServiceInstance() {
            throw createException();
        }

        public Class getInterface() {
            throw createException();
        }

        public ServiceEndpointContext getContext() {
            return hackedServiceEndpointContext;
        }

        public int getServiceType() {
            throw createException();
        }

        public Definition getWSDL() {
            throw createException();
        }

        public void setWSDL(Definition wsdl) throws IllegalStateException {
            throw createException();
        }

        public QName getWSDLServiceName() {
            throw createException();
        }

        public void setWSDLServiceName(QName serviceName) throws IllegalStateException {
            throw createException();
        }

        public String getWSDLPortName() {
            throw createException();
        }

        public void setWSDLPortName(String portName) throws IllegalStateException {
            throw createException();
        }

        public String getXMLProtocol() {
            throw createException();
        }

        public void setXMLProtocol(String protocol) throws IllegalStateException {
            throw createException();
        }

        public void setInterface(Class iface) throws IllegalStateException {
            throw createException();
        }

        public void setPath(String path) throws IllegalStateException {
            throw createException();
        }

        public void setServiceURL(String url) throws IllegalStateException {
            throw createException();
        }

        public String getServiceURL() {
            throw createException();
        }

        public Attributes getAttributes() {
            throw createException();
        }

        public void addListener(ServiceEndpointListener listener) {
            throw createException();
        }

        public void removeListener(ServiceEndpointListener listener) {
            throw createException();
        }

        public void setVersion(String version) {
            throw createException();
        }

        public String getVersion() {
            throw createException();
        }

        public Interceptors getInterceptors() {
            throw createException();
        }

        public HeaderProcessors getHeaderProcessors() {
            throw createException();
        }

        public Handlers getHandlers() {
            throw createException();
        }
    }

    /**
     * A single stateless instance shared by all threads and requests.
     */
    private static ServiceInstanceContext FAKE_SERVICE_INSTANCE_CONTEXT = new FakeServiceInstanceContext();

    /**
     * getContextData returns the immutable Collections.EMPTY_MAP, so any attempt to put data into
     * it throws UnsupportedOperationException.
     */
    private static class FakeServiceInstanceContext implements ServiceInstanceContext {

        public ServiceInstance getServiceInstance() {
            throw new UnsupportedOperationException("Internal error: ServiceInstance not available after Wasp removal");
        }

        public Map getContextData() {
            return Collections.EMPTY_MAP;
        }
    }

}
