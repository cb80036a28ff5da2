/* Stand-in for the web-services runtime's com.idoox.transport.https.client.HttpsConnection (outside code): an HTTP
 * exchange over an already secured socket. */
package com.idoox.transport.https.client;

import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;

import com.idoox.transport.http.client.HttpConnection;
import com.idoox.transport.util.SocketEx;

public class HttpsConnection extends HttpConnection {
    public HttpsConnection(SocketEx socket, URI uri, TransportMethod method, boolean requestChunking) {
        super(socket, uri, method, requestChunking);
    }
}
