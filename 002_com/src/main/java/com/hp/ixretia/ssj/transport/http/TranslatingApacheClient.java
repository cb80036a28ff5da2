package com.hp.ixretia.ssj.transport.http;

import com.ixretia.platform.utils.ApplicationCoreBundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.Map;

import org.hp.ixretia.http.HTTPClient;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.transport.client.ClientConnection;
import org.idoox.transport.client.Endpoint;

/**
 * HTTP client implementation based on Apache Commons HttpClient.
 * <p/>
 * This implementation also provides the ability to redirect from one
 * logical endpoint to another in a way that is invisible to callers.
 * The redirect endpoint is looked up through the
 * org.hp.ixretia.http.HTTPClient class.
 */
public class TranslatingApacheClient extends ApacheClient {

    /**
     * A redirect found for the endpoint takes the connection entirely; the plain Apache client is
     * used only when no redirect applies.
     */
    public ClientConnection newConnection(URI endpoint, TransportMethod method, Map properties) throws IOException {
        ClientConnection redirectedConnection = handleRedirect(endpoint, method, properties);
        if (redirectedConnection != null) {
            return redirectedConnection;
        }
        return super.newConnection(endpoint, method, properties);
    }

    /**
     * Returns null when no redirect exists, so the caller falls back to its own connection.
     */
    static ClientConnection handleRedirect(URI originalEndpoint, TransportMethod method, Map properties) throws IOException {
        Endpoint redirectEndpoint = lookupRedirect(originalEndpoint);
        if (redirectEndpoint != null) {
            return redirectEndpoint.newConnection(method, properties);
        }
        return null;
    }

    /**
     * Converts the transport URI to a java.net.URI for the lookup. Syntax errors surface as
     * unchecked exceptions with localized messages, not as IOException.
     */
    private static Endpoint lookupRedirect(URI endpoint) {
        try {
            java.net.URI originalUri = new java.net.URI(endpoint.toExternalForm());
            java.net.URI redirectUri = HTTPClient.getRedirectedURI(originalUri);
            if (redirectUri == null) {
                return null;
            }
            return new Endpoint(redirectUri.toString());
        } catch (URISyntaxException e) {
            throw new RuntimeException(ApplicationCoreBundle.getString("TranslatingHttpClient.uriSyntaxError"), e);
        } catch (MalformedURLException e) {
            throw new RuntimeException(ApplicationCoreBundle.getString("TranslatingHttpClient.malformedUrlError"), e);
        }
    }
}
