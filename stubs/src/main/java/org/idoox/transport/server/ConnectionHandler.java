/* Stand-in for the web-services runtime's org.idoox.transport.server.ConnectionHandler (outside code): handles connections a server transport accepts. */
package org.idoox.transport.server;

import java.io.IOException;

public interface ConnectionHandler {
    void handle(ServerConnection connection) throws IOException;
}
