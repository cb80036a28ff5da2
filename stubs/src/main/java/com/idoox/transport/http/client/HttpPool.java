/* Stand-in for the web-services runtime's com.idoox.transport.http.client.HttpPool (outside code): opens the client
 * sockets (connections are not kept alive, so nothing is held for reuse). */
package com.idoox.transport.http.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

import com.idoox.transport.util.SocketEx;
import com.idoox.transport.util.socketpool.SocketPool;

public class HttpPool {
    protected final int initialSize;

    public HttpPool(int initialSize) {
        this.initialSize = initialSize;
    }

    public SocketEx get(String userinfo, String host, int port, int timeout, int updateInterval, Map properties,
                        SocketPool.GetExtension execEach) throws IOException {
        SocketEx socket = new SocketEx(host, port, properties);
        socket.socket = newSocket(socket, host, port, timeout);
        if (execEach != null) {
            execEach.execute(socket);
        }
        return socket;
    }

    protected Socket newSocket(SocketEx socket, String server, int port, int timeout) throws IOException {
        Socket s = new Socket();
        s.connect(new InetSocketAddress(server, port), timeout);
        if (timeout > 0) {
            s.setSoTimeout(timeout);
        }
        return s;
    }

    /** Closes the sockets held for reuse (none are held). */
    public void clear() {
    }
}
