/* Stand-in for the web-services runtime's org.idoox.transport.client.ClientConnection (outside code): a connection opened by a client. */
package org.idoox.transport.client;

import java.io.IOException;

import org.idoox.transport.Connection;

public interface ClientConnection extends Connection {
    void setTimeout(int timeout) throws IOException;
}
