package com.ixretia.platform.httpclient.waspwrapper;

import com.idoox.transport.http.client.HttpClient;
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
 * Wrapper for {@link HttpClient} which allows HTTP proxying.
 * 
 *
 */
public class TranslatingHttpClient extends HttpClient {
   

	/**
     * Creates new connection using the original endpoint URI or by redirect to the modified endpoint if translation
     * for the endpoint exists.
     * @param originalEndpoint Original endpoint URI.
     * @param method Method which should be sent to the server.
     * @param properties Some transport and method specific properties.
     * @return New client connection
     * @throws IOException in case of I/O problem
     */
    public ClientConnection newConnection(URI originalEndpoint, TransportMethod method, Map properties) throws IOException {
        // A configured redirect takes precedence; the default connection is made only when no
        // redirect exists.
        ClientConnection redirectedConnection =
            handleRedirect(originalEndpoint, method, properties);
        if (redirectedConnection != null) {
            return redirectedConnection;
        }
        return super.newConnection(originalEndpoint, method, properties);
    }
    
    /**
     * Creates new connection using the existing redirect which match to given endpoint.
     * @param originalEndpoint Original endpoint URI.
     * @param method Method which should be sent to the server.
     * @param properties Some transport and method specific properties.
     * @return New client connection or <code>null</code> if there is no redirect for given endpoint.
     * @throws IOException in case of I/O problem
     */
    static ClientConnection handleRedirect(URI originalEndpoint, TransportMethod method, Map properties) throws IOException, MalformedURLException {
        // Shared with the HTTPS wrapper, so both transports apply the same redirect rules.
        Endpoint redirectEndpoint = lookupRedirect(originalEndpoint);
        if (redirectEndpoint != null) {
            // there is a redirect for original endpoint
            return redirectEndpoint.newConnection(method, properties);
        }
        return null;
    }

    /**
     * Checks whether exist for the given original endpoint an redirect.
     * @param originalEndpoint Original endpoint which can be redirected to another endpoint.
     * @return {@link Endpoint} object which represents endpoint to redirect to or <code>null</code> if there is no redirect.  
     */
    private static Endpoint lookupRedirect(URI originalEndpoint) {
        try {
            java.net.URI translatedUri;
            // Converted through the external form because HTTPClient works with java.net.URI, not
            // the transport URI type.
            java.net.URI originalUri = new java.net.URI(originalEndpoint.toExternalForm());
            // A null result means the endpoint has no redirect.
            translatedUri = HTTPClient.getRedirectedURI(originalUri);
            if (translatedUri == null) {
                // there is no redirect for original endpoint
                return null;
            }
            // The redirect endpoint type is chosen from the translated URI's own scheme, not from
            // this client.
            return new Endpoint(translatedUri.toString());
        } catch (URISyntaxException e) {
            // Syntax problems are rethrown unchecked, so newConnection callers see a
            // RuntimeException, not an IOException.
            throw new RuntimeException(ApplicationCoreBundle.getString("TranslatingHttpClient.uriSyntaxError"), e);
        } catch (MalformedURLException e) {
            throw new RuntimeException(ApplicationCoreBundle.getString("TranslatingHttpClient.malformedUrlError"), e);
        }
    }    
}
