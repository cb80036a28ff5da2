package com.ixretia.platform.security.https;

import com.idoox.transport.http.client.HttpClient;
import com.idoox.transport.http.client.HttpConnection;
import com.idoox.transport.http.client.HttpPool;
import com.idoox.transport.https.client.HttpsConnection;
import com.idoox.transport.util.SocketEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

import org.idoox.config.Configurable;
import org.idoox.config.Configurator;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.transport.config.HttpsClientConfig;
import org.idoox.util.RuntimeWrappedException;

/**
 * HTTPS client that reuses the HTTP client logic but swaps in an SSL socket pool and HTTPS
 * connections.
 */
public class SSJHttpsClient extends HttpClient {

    private static final boolean DEFAULT_CHECK_SERVER_CERT = true;

    /**
     * Loads client transport properties into this HTTPClient instance. The
     * properties are fetched from configuration <code>conf</code>.
     *
     * @param conf
     *            configuration to be used by this HTTP Client
     */
    public void load(Configurable conf) {
        // conf is usually either global transport:https or client service
        // we want to have a third configuration level - transport:httpsPreferences
        Configurable confDefaults = Configurator.getConfigurable("httpsPreferences", "https");
        // Three levels: the given conf overrides transport:httpsPreferences, which supplies
        // defaults; without that configurable the given conf is used alone.
        Configurable configuration;
        if (confDefaults != null) {
            configuration = Configurator.setDefaultsOnConfigurable(conf, confDefaults);
        } else {
            configuration = conf;
        }
        try {
            boolean checkCert = DEFAULT_CHECK_SERVER_CERT;
            HttpsClientConfig config = (HttpsClientConfig) configuration.narrow(HttpsClientConfig.class);
            // A missing or unreadable checkServerCertificate setting must not abort loading, so
            // any failure keeps the default of true.
            try {
                checkCert = config.getCheckServerCertificate();
            } catch (Exception ignore) {
                //certain client-specific settings (httpsClient) not filled in
            }
            // The pool is replaced before super.load so the base loading sees the SSL pool; every
            // load call builds a fresh pool with the current certificate setting.
            pool = getHttpsPool(checkCert);
        } catch (ClassNotFoundException e) {
            throw new RuntimeWrappedException(e);
        } catch (GeneralSecurityException e) {
            throw new RuntimeWrappedException(e);
        }
        super.load(configuration);
    }

    /*
     * Called when properties are changed on a configuration bean instance.
     *
     * @param event the description of the property change
     * @exception PropertyVetoException if the new property value is invalid
     */
    public synchronized void vetoableChange(java.beans.PropertyChangeEvent event)
            throws PropertyVetoException {
        super.vetoableChange(event);
    }


    /**
     * Creates a new HTTP(S) connection. This method is usually called by the
     * pool to create a new HTTP(S) connection.
     *
     * @param socket        a connected socket
     * @param serverURL     URL of the server the socket is connected with
     * @param method        HTTP method to be used with new connection
     * @param override      request properties
     * @param requestChunking whether the request should be chunked
     * @return a connected HTTP connection
     * @throws IOException if an I/O error occurs during the connection
     *                     establishing.
     */

    protected HttpConnection newConnection(SocketEx socket,
                                           URI serverURL,
                                           TransportMethod method,
                                           Map override,
                                           boolean requestChunking)
            throws IOException {
        // The override properties are not passed on to the HTTPS connection.
        return new HttpsConnection(socket, serverURL, method, requestChunking);
    }


    /**
     * Returns 443 - default HTTP SSL (HTTPS) port number.
     *
     * @return 443
     */
    protected int getDefaultPort() {
        return 443;
    }

    /**
     * Returns the call context property name for request chunking.
     *
     * @return "https.request.chunking".
     */
    protected String getCallContextRequestChunkingProperty() {
        // Distinct from the plain HTTP property so chunking can be set per transport.
        return "https.request.chunking";
    }

    /**
     * Creates new pool instance.
     *
     * @param checkCertificate true when server certificate should always be checked
     * @return a new instance of {@link SSJHttpsPool}.
     */
    protected HttpPool getHttpsPool(boolean checkCertificate)
            throws java.security.GeneralSecurityException, ClassNotFoundException {
        // The initial pool size is fixed at 13.
        return new SSJHttpsPool(13, checkCertificate);
    }

    /**
     *         Clear the pool. Removes all socket in the pool from the socket pool
     */
    public void clear() {
        pool.clear();
    }
}
