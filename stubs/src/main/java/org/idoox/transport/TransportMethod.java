/* Stand-in for the web-services runtime's org.idoox.transport.TransportMethod (outside code): the request methods as singletons. */
package org.idoox.transport;

public final class TransportMethod {
    public static final TransportMethod POST = new TransportMethod("POST", 0);
    public static final TransportMethod GET = new TransportMethod("GET", 1);
    public static final TransportMethod PUT = new TransportMethod("PUT", 2);
    public static final TransportMethod DELETE = new TransportMethod("DELETE", 3);
    public static final TransportMethod HEAD = new TransportMethod("HEAD", 4);

    private static final TransportMethod[] ALL = {POST, GET, PUT, DELETE, HEAD};

    private final String name;
    private final int value;

    private TransportMethod(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /** Returns the singleton of the method name (case-insensitive), or null for an unknown method. */
    public static TransportMethod fromString(String method) {
        for (TransportMethod m : ALL) {
            if (m.name.equalsIgnoreCase(method)) {
                return m;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }

    public String toString() {
        return name;
    }
}
