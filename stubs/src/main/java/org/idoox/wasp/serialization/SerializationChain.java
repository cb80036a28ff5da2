/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.SerializationChain (outside code): the
 * serializers for one Java type; "ixretia:xmlser/1.0" gives the XML bean binder. */
package org.idoox.wasp.serialization;

public class SerializationChain {
    private final Class type;

    SerializationChain(Class type) {
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    public Object getNextSerializerAs(String kind) {
        if (!BeanXMLBinder.KIND.equals(kind)) {
            throw new IllegalArgumentException("No serializer of kind " + kind);
        }
        return BeanXMLBinder.INSTANCE;
    }
}
