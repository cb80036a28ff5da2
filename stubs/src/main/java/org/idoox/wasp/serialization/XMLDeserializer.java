/* Stand-in for the web-services runtime's org.idoox.wasp.serialization.XMLDeserializer (outside code): reads an object
 * of a type from the element the tokenizer is on (its name already read into the token). */
package org.idoox.wasp.serialization;

import java.io.IOException;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.idoox.xmlrpc.MessageProcessingException;

public interface XMLDeserializer {
    Object deserialize(Tokenizer tokenizer, Token token, Class type, DeserializationContext context, DeserializationChain chain)
            throws IOException, MessageProcessingException, TokenizerException;
}
