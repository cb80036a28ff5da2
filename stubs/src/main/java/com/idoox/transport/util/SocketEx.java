/* Stand-in for the web-services runtime's com.idoox.transport.util.SocketEx (outside code): a client socket with the
 * request properties it was opened for and a slot (ext) for data of the transport. */
package com.idoox.transport.util;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

public class SocketEx {
    public Socket socket;
    public Object ext;
    public Map properties;
    public final String host;
    public final int port;

    public SocketEx(String host, int port, Map properties) {
        this.host = host;
        this.port = port;
        this.properties = properties;
    }

    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    public String toString() {
        return "socket to " + host + ":" + port;
    }
}
