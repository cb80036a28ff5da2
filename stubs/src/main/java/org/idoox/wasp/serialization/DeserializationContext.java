/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.DeserializationContext (outside code). */
package org.idoox.wasp.serialization;

public class DeserializationContext extends SchemaContext {
    public DeserializationChain getDeserializationChain(Class type) {
        return new DeserializationChain(type);
    }

    public void releaseDeserializationChain(DeserializationChain chain) {
    }
}
