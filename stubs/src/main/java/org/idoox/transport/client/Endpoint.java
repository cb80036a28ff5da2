/* Stand-in for the web-services runtime's org.idoox.transport.client.Endpoint (outside code): an absolute URI that
 * can open a client connection (through a transport registered for its scheme, else the built-in HTTP(S) client). */
package org.idoox.transport.client;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.idoox.transport.Transport;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.TransportRepository;
import org.idoox.transport.URI;
import org.idoox.wasp.Context;

import com.idoox.transport.http.client.HttpClient;

public class Endpoint extends URI {

    public Endpoint(String url) throws MalformedURLException {
        URL u = new URL(url);
        scheme = u.getProtocol();
        userInfo = u.getUserInfo();
        host = u.getHost();
        port = u.getPort();
        path = u.getPath();
        query = u.getQuery();
        parseQuery(query);
    }

    public Endpoint(String scheme, String user, String host, int port, String basePath, String location) {
        this.scheme = scheme;
        this.userInfo = user;
        this.host = host;
        this.port = port;
        this.path = (basePath == null ? "" : basePath) + (location == null ? "" : location);
    }

    public void setQuery(String query) {
        this.query = query;
        parameters.clear();
        parseQuery(query);
    }

    public void setParameters(String name, String[] values) {
        parameters.put(name, values);
    }

    public ClientConnection newConnection(TransportMethod method, Map properties) throws IOException {
        TransportRepository repository = (TransportRepository) Context.getInstance(TransportRepository.class);
        Transport[] transports = repository.getTransportForScheme(scheme);
        if (transports.length > 0) {
            return transports[0].newConnection(this, method, properties);
        }
        return HttpClient.forScheme(scheme).newConnection(this, method, properties);
    }
}
