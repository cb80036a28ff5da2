/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.DeserializationChain (outside code): the
 * deserializers for one Java type; "ixretia:xmlser/1.0" gives the XML bean binder. */
package org.idoox.wasp.serialization;

public class DeserializationChain {
    private final Class type;

    DeserializationChain(Class type) {
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    public Object getNextDeserializerAs(String kind) {
        if (!BeanXMLBinder.KIND.equals(kind)) {
            throw new IllegalArgumentException("No deserializer of kind " + kind);
        }
        return BeanXMLBinder.INSTANCE;
    }
}
