/* Stand-in for the web-services runtime's org.idoox.transport.Transport (outside code): a client/server transport for one protocol. */
package org.idoox.transport;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.Set;

import org.idoox.config.Configurable;
import org.idoox.transport.client.ClientConnection;
import org.idoox.transport.client.Endpoint;
import org.idoox.transport.server.ConnectionHandler;

public interface Transport {
    void load(Configurable configurable);

    void destroy();

    void start(URI endpoint) throws TransportStartException;

    boolean isStarted();

    ConnectionHandler setHandler(ConnectionHandler handler);

    String getLocalPath(URI endpoint);

    Endpoint[] getAbsolutePath(String path) throws MalformedURLException;

    void stop();

    int getType();

    Set getMethods();

    ClientConnection newConnection(URI uri, TransportMethod method, Map properties) throws IOException;
}
