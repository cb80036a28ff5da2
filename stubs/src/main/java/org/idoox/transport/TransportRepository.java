/* Stand-in for the web-services runtime's org.idoox.transport.TransportRepository (outside code): the client transports by URI scheme. */
package org.idoox.transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportRepository {
    private final Map<String, List<Transport>> transports = new HashMap<String, List<Transport>>();

    public synchronized void addTransport(String scheme, Transport transport) {
        List<Transport> list = transports.get(scheme);
        if (list == null) {
            list = new ArrayList<Transport>();
            transports.put(scheme, list);
        }
        list.add(transport);
    }

    public synchronized Transport[] getTransportForScheme(String scheme) {
        List<Transport> list = transports.get(scheme);
        return list == null ? new Transport[0] : list.toArray(new Transport[list.size()]);
    }
}
