/* Stand-in for the web-services runtime's org.idoox.xml.TokenWriter (outside code): writes XML as a stream of tokens.
 * Prefix declarations made right after enter() belong to the element just entered. */
package org.idoox.xml;

import java.io.IOException;

import org.w3c.dom.Element;

public interface TokenWriter {
    void enter(String namespace, String localName) throws IOException;

    void writeAttribute(String namespace, String localName, String value) throws IOException;

    void writeContent(String content) throws IOException;

    /** Writes a copy of a DOM element with its subtree. */
    void writeElement(Element element) throws IOException;

    void leave() throws IOException;

    void setPrefixForNamespace(String prefix, String namespace) throws IOException;

    void flush() throws IOException;
}
