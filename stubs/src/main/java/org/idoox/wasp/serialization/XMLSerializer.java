/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.XMLSerializer (outside code): writes an object
 * as the schema element that is the context's current construct. */
package org.idoox.wasp.serialization;

import java.io.IOException;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;

public interface XMLSerializer {
    void serialize(TokenWriter writer, Object object, SerializationContext context, SerializationChain chain)
            throws IOException, MessageCreatingException;
}
