/* Stand-in for the web-services runtime's com.idoox.transport.util.socketpool.SocketPool (outside code): only its nested callback type is used. */
package com.idoox.transport.util.socketpool;

import java.io.IOException;

import com.idoox.transport.util.SocketEx;

public final class SocketPool {
    private SocketPool() {
    }

    /** Run on each socket a pool hands out. */
    public interface GetExtension {
        void execute(SocketEx socket) throws IOException;
    }
}
