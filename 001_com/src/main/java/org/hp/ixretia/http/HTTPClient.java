package org.hp.ixretia.http;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * HTTP requests (commons-httpclient) and the redirects of endpoints.
 * <p>
 * Redirects are read from the properties file named by the system property
 * {@value #REDIRECTS_PROPERTY}: each key is the start of original URIs, its value what that start
 * is replaced with (e.g. <code>http\://old\:8080/soa/=http\://new\:8080/soa/</code>).
 */
public final class HTTPClient {

    public static final String REDIRECTS_PROPERTY = "http.redirects";

    /**
     * One client and pooled connection manager shared by all threads; per-request state lives in
     * each call's HttpState.
     */
    private static final HttpClient client = new HttpClient(new MultiThreadedHttpConnectionManager());

    private static Properties redirects;

    private HTTPClient() {
    }

    /**
     * Sends a GET request. The caller reads the response from the returned method and releases
     * its connection.
     *
     * @param user user name for HTTP authentication, or null
     * @param password its password
     * @param headers request headers (name to value), or null
     * @param timeout socket timeout in milliseconds, or null for the default
     */
    public static HttpMethod doGet(String url, String user, String password, Map headers, Integer timeout)
            throws IOException {
        GetMethod method = new GetMethod(url);
        // A fresh HttpState per call keeps one caller's credentials out of another's request.
        HttpState state = new HttpState();
        if (user != null) {
            state.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, password));
            method.setDoAuthentication(true);
        }
        if (headers != null) {
            for (Iterator i = headers.entrySet().iterator(); i.hasNext();) {
                Map.Entry header = (Map.Entry) i.next();
                // Keys and values must be Strings, or the casts throw ClassCastException.
                method.setRequestHeader((String) header.getKey(), (String) header.getValue());
            }
        }
        if (timeout != null) {
            method.getParams().setSoTimeout(timeout.intValue());
        }
        try {
            client.executeMethod(null, method, state);
        } catch (IOException e) {
            // On failure the caller never gets the method, so its connection is released here
            // before rethrowing.
            method.releaseConnection();
            throw e;
        }
        return method;
    }

    /**
     * @return the URI the original one is redirected to, or null if it has no redirect
     */
    public static URI getRedirectedURI(URI original) throws URISyntaxException {
        String uri = original.toString();
        String match = null;
        for (Iterator i = getRedirects().keySet().iterator(); i.hasNext();) {
            String start = (String) i.next();
            if (uri.startsWith(start) && (match == null || start.length() > match.length())) {
                match = start;
            }
        }
        if (match == null) {
            return null;
        }
        // The part after the matched start is appended unchanged to the replacement.
        return new URI(getRedirects().getProperty(match) + uri.substring(match.length()));
    }

    /**
     * Loaded once on first use; later changes to the file or the system property are not seen.
     */
    private static synchronized Properties getRedirects() {
        if (redirects == null) {
            redirects = new Properties();
            String file = System.getProperty(REDIRECTS_PROPERTY);
            if (file != null) {
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        redirects.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }
        return redirects;
    }
}
