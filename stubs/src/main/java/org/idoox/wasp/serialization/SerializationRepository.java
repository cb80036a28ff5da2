/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.SerializationRepository (outside code): hands
 * out (pooled) serialization and deserialization contexts. */
package org.idoox.wasp.serialization;

import java.util.ArrayDeque;

public class SerializationRepository {
    private final ArrayDeque<SerializationContext> serializationContexts = new ArrayDeque<SerializationContext>();
    private final ArrayDeque<DeserializationContext> deserializationContexts = new ArrayDeque<DeserializationContext>();

    /** The arguments (configuration of the original runtime) are not used. */
    public synchronized SerializationContext createSerializationContext(Object config, Object parent) {
        SerializationContext context = serializationContexts.poll();
        return context != null ? context : new SerializationContext();
    }

    public synchronized DeserializationContext createDeserializationContext(Object config, Object parent) {
        DeserializationContext context = deserializationContexts.poll();
        return context != null ? context : new DeserializationContext();
    }

    public synchronized void releaseSerializationContext(SerializationContext context) {
        context.reset();
        serializationContexts.push(context);
    }

    public synchronized void releaseDeserializationContext(DeserializationContext context) {
        context.reset();
        deserializationContexts.push(context);
    }
}
