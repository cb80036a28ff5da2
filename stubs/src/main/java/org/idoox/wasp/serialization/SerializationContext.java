/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.SerializationContext (outside code). */
package org.idoox.wasp.serialization;

public class SerializationContext extends SchemaContext {
    public SerializationChain getSerializationChain(Class type) {
        return new SerializationChain(type);
    }

    public void releaseSerializationChain(SerializationChain chain) {
    }
}
