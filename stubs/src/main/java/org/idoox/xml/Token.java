/* Stand-in for the web-services runtime's org.idoox.xml.Token (outside code): the name of an element token read by a Tokenizer. */
package org.idoox.xml;

public class Token {
    private String namespace;
    private String localName;

    public Token() {
    }

    public String getNamespace() {
        return namespace;
    }

    public String getLocalName() {
        return localName;
    }

    public void set(String namespace, String localName) {
        this.namespace = namespace;
        this.localName = localName;
    }

    public String toString() {
        return "{" + namespace + "}" + localName;
    }
}
