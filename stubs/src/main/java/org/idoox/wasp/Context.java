/* Stand-in for the web-services runtime's org.idoox.wasp.Context (outside code): registry of the runtime's singletons,
 * looked up by interface class or name. Known keys get their built-in implementation on first use. */
package org.idoox.wasp;

import java.util.HashMap;
import java.util.Map;

public final class Context {
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<String, String>();
    private static final Map<String, Object> INSTANCES = new HashMap<String, Object>();

    static {
        IMPLEMENTATIONS.put("org.ixretia.wasp.webservice.ICurrent", "com.ixretia.wasp.webservice.CurrentImpl");
        IMPLEMENTATIONS.put("org.idoox.wasp.serialization.SerializationRepository", "org.idoox.wasp.serialization.SerializationRepository");
        IMPLEMENTATIONS.put("org.idoox.xml.schema.SchemaFactory", "org.idoox.xml.schema.SchemaFactory");
        IMPLEMENTATIONS.put("org.idoox.transport.TransportRepository", "org.idoox.transport.TransportRepository");
    }

    private Context() {
    }

    public static Object getInstance(Class iface) {
        return getInstance(iface.getName());
    }

    /** The singleton registered under the name, created on first use; null when the name is unknown. */
    public static synchronized Object getInstance(String name) {
        Object instance = INSTANCES.get(name);
        if (instance == null) {
            String implementation = IMPLEMENTATIONS.get(name);
            if (implementation == null) {
                return null;
            }
            try {
                instance = Class.forName(implementation).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + implementation, e);
            }
            INSTANCES.put(name, instance);
        }
        return instance;
    }
}
