/* Stand-in for the web-services runtime's org.ixretia.wasp.webservice.RawService (outside code): a service that handles raw connections. */
package org.ixretia.wasp.webservice;

import java.io.IOException;

import org.idoox.transport.Connection;

public interface RawService {
    void process(Connection connection) throws IOException;
}
