/* Stand-in for the web-services runtime's com.idoox.transport.http.client.HttpClient (outside code): the HTTP client
 * transport; a connection gets a socket from the pool and exchanges one request and response over it. */
package com.idoox.transport.http.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.idoox.config.Configurable;
import org.idoox.transport.Transport;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.TransportStartException;
import org.idoox.transport.URI;
import org.idoox.transport.client.ClientConnection;
import org.idoox.transport.client.Endpoint;
import org.idoox.transport.server.ConnectionHandler;

import com.idoox.transport.https.client.HttpsClient;
import com.idoox.transport.util.SocketEx;

public class HttpClient implements Transport, VetoableChangeListener {
    private static final Set METHODS = Collections.unmodifiableSet(new HashSet(Arrays.asList(
            TransportMethod.GET, TransportMethod.POST, TransportMethod.PUT, TransportMethod.DELETE, TransportMethod.HEAD)));
    private static HttpClient httpClient;
    private static HttpClient httpsClient;

    protected HttpPool pool = new HttpPool(13);
    protected int timeout = 20000;

    /** The built-in client for the scheme (http or https). */
    public static synchronized HttpClient forScheme(String scheme) {
        if ("https".equalsIgnoreCase(scheme)) {
            if (httpsClient == null) {
                httpsClient = new HttpsClient();
            }
            return httpsClient;
        }
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    /** Reads the timeout ("defaultTimeout", milliseconds) when the configuration gives one. */
    public void load(Configurable conf) {
        if (conf == null) {
            return;
        }
        try {
            timeout = ((TimeoutConfig) conf.narrow(TimeoutConfig.class)).getDefaultTimeout();
        } catch (RuntimeException e) {
            // not configured: keep the default
        }
    }

    /** Typed view of the configuration. */
    public interface TimeoutConfig {
        int getDefaultTimeout();
    }

    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
    }

    public void destroy() {
        pool.clear();
    }

    public void start(URI endpoint) throws TransportStartException {
        throw new TransportStartException("A client transport cannot be started");
    }

    public boolean isStarted() {
        return false;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        return null;
    }

    public String getLocalPath(URI endpoint) {
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        return null;
    }

    public void stop() {
    }

    /** 2 = client transport. */
    public int getType() {
        return 2;
    }

    public Set getMethods() {
        return METHODS;
    }

    public ClientConnection newConnection(URI uri, TransportMethod method, Map properties) throws IOException {
        int port = uri.getPort() == -1 ? getDefaultPort() : uri.getPort();
        SocketEx socket = pool.get(uri.getUserInfo(), uri.getHost(), port, timeout, 0, properties, null);
        boolean chunking = properties != null && Boolean.valueOf(String.valueOf(properties.get(getCallContextRequestChunkingProperty())));
        return newConnection(socket, uri, method, properties, chunking);
    }

    protected HttpConnection newConnection(SocketEx socket, URI serverURL, TransportMethod method, Map override,
                                           boolean requestChunking) throws IOException {
        return new HttpConnection(socket, serverURL, method, requestChunking);
    }

    protected int getDefaultPort() {
        return 80;
    }

    protected String getCallContextRequestChunkingProperty() {
        return "http.request.chunking";
    }
}
