/* Stand-in for the web-services runtime's org.idoox.xml.Tokenizer (outside code): a pull reader of XML tokens. */
package org.idoox.xml;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Tokenizer {
    byte STATE_NONE = 0;
    byte END_DOCUMENT = 1;
    byte START_ELEMENT = 2;
    byte END_ELEMENT = 3;
    byte CONTENT = 4;

    byte currentState();

    byte next() throws TokenizerException, IOException;

    /** Puts the name of the current start element into the token (moving to the next start element when not on one). */
    void readToken(Token token) throws TokenizerException, IOException;

    String getNamespace() throws TokenizerException;

    String getLocalName() throws TokenizerException;

    /** The text of the current content, or the whole text of the current element (then positioned on its end). */
    String readContent() throws TokenizerException;

    boolean whitespaceContent() throws TokenizerException;

    /** A copy of the current element in the given document; the tokenizer is then positioned on its end. */
    Element getDOMRepresentation(Document document) throws TokenizerException;

    Map getCurrentPrefixMap();

    String getNamespaceForPrefix(String prefix);

    QName parseQName(String qname);

    int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack stack);
}
