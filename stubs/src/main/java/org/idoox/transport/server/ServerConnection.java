/* Stand-in for the web-services runtime's org.idoox.transport.server.ServerConnection (outside code): a connection accepted by a server. */
package org.idoox.transport.server;

import org.idoox.transport.Connection;

public interface ServerConnection extends Connection {
    String getClientAddress();
}
