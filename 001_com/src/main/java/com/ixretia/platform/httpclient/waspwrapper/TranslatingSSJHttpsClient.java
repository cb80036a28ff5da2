/*
 * Opens HTTPS connections through the shared redirect lookup in TranslatingHttpClient, and uses
 * the inherited HTTPS client only when no redirect exists.
 */
package com.ixretia.platform.httpclient.waspwrapper;

import com.ixretia.platform.security.https.SSJHttpsClient;

import java.io.IOException;
import java.util.Map;

import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.transport.client.ClientConnection;

/**
 * Wrapper for {@link SSJHttpsClient} which allows HTTPS proxying.
 * 
 *
 */
public class TranslatingSSJHttpsClient extends SSJHttpsClient {
    public ClientConnection newConnection(URI originalEndpoint, TransportMethod method, Map properties)
        throws IOException {
        // A redirected connection is opened by its own Endpoint, not by this HTTPS client.
        ClientConnection redirectedConnection = TranslatingHttpClient.handleRedirect(originalEndpoint, method, properties);
        if (redirectedConnection != null) {
            return redirectedConnection;
        }
        return super.newConnection(originalEndpoint, method, properties);
    }
}
