/* Stand-in for the web-services runtime's com.idoox.transport.https.client.HttpsPool (outside code): opens TLS client
 * sockets with the JVM's default SSL socket factory. */
package com.idoox.transport.https.client;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import com.idoox.transport.http.client.HttpPool;
import com.idoox.transport.util.SocketEx;

public class HttpsPool extends HttpPool {
    public HttpsPool(int initialSize) {
        super(initialSize);
    }

    protected Socket newSocket(SocketEx socket, String server, int port, int timeout) throws IOException {
        Socket plain = super.newSocket(socket, server, port, timeout);
        SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(plain, server, port, true);
        ssl.startHandshake();
        return ssl;
    }
}
