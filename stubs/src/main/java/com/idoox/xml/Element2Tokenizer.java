/* Stand-in for the web-services runtime's com.idoox.xml.Element2Tokenizer (outside code): a Tokenizer walking a DOM element. */
package com.idoox.xml;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.idoox.xml.DeclaredPrefixesStack;
import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Element2Tokenizer implements Tokenizer {
    private final Element root;
    private Node current;
    private byte state = STATE_NONE;

    public Element2Tokenizer(Element element) {
        this.root = element;
    }

    public byte currentState() {
        return state;
    }

    public byte next() throws TokenizerException, IOException {
        switch (state) {
            case STATE_NONE:
                return at(root, START_ELEMENT);
            case START_ELEMENT:
                Node child = skip(current.getFirstChild());
                return child == null ? at(current, END_ELEMENT) : at(child, kind(child));
            case CONTENT:
                Node after = current;
                while (after.getNextSibling() != null && isText(after.getNextSibling())) {
                    after = after.getNextSibling();
                }
                return afterNode(after);
            case END_ELEMENT:
                if (current == root) {
                    return at(null, END_DOCUMENT);
                }
                return afterNode(current);
            default:
                return state;
        }
    }

    private byte afterNode(Node node) {
        Node sibling = skip(node.getNextSibling());
        return sibling != null ? at(sibling, kind(sibling)) : at(node.getParentNode(), END_ELEMENT);
    }

    private byte at(Node node, byte newState) {
        current = node;
        state = newState;
        return state;
    }

    private static boolean isText(Node node) {
        return node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE;
    }

    private static byte kind(Node node) {
        return node.getNodeType() == Node.ELEMENT_NODE ? START_ELEMENT : CONTENT;
    }

    /** The node itself or its first following sibling that is an element or text. */
    private static Node skip(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE && !isText(node)) {
            node = node.getNextSibling();
        }
        return node;
    }

    public void readToken(Token token) throws TokenizerException, IOException {
        while (state != START_ELEMENT) {
            if (state == END_DOCUMENT || (state == END_ELEMENT && current == root)) {
                throw new TokenizerException("No more elements");
            }
            next();
        }
        token.set(getNamespace(), getLocalName());
    }

    private Element element() throws TokenizerException {
        if (state != START_ELEMENT && state != END_ELEMENT) {
            throw new TokenizerException("Not on an element");
        }
        return (Element) current;
    }

    public String getNamespace() throws TokenizerException {
        String ns = element().getNamespaceURI();
        return ns == null ? "" : ns;
    }

    public String getLocalName() throws TokenizerException {
        Element e = element();
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }

    public String readContent() throws TokenizerException {
        if (state == START_ELEMENT) {
            String text = current.getTextContent();
            state = END_ELEMENT;
            return text;
        }
        if (state == CONTENT) {
            StringBuilder sb = new StringBuilder();
            Node node = current;
            sb.append(node.getNodeValue());
            while (node.getNextSibling() != null && isText(node.getNextSibling())) {
                node = node.getNextSibling();
                sb.append(node.getNodeValue());
            }
            current = node;
            afterNode(node);
            return sb.toString();
        }
        throw new TokenizerException("No content here");
    }

    public boolean whitespaceContent() throws TokenizerException {
        return state == CONTENT && current.getNodeValue().trim().length() == 0;
    }

    public Element getDOMRepresentation(Document document) throws TokenizerException {
        if (state == STATE_NONE) {
            at(root, START_ELEMENT);
        }
        Element element = element();
        Element copy = (Element) document.importNode(element, true);
        // keep the declarations in scope that were made on the ancestors
        for (Map.Entry<String, String> decl : prefixMap(element.getParentNode()).entrySet()) {
            String attr = decl.getKey().length() == 0 ? "xmlns" : "xmlns:" + decl.getKey();
            if (!copy.hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, decl.getKey().length() == 0 ? "xmlns" : decl.getKey())) {
                copy.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, attr, decl.getValue());
            }
        }
        state = END_ELEMENT;
        return copy;
    }

    private static Map<String, String> prefixMap(Node node) {
        Map<String, String> map = new HashMap<String, String>();
        for (; node != null && node.getNodeType() == Node.ELEMENT_NODE; node = node.getParentNode()) {
            NamedNodeMap attrs = node.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
                    String prefix = "xmlns".equals(a.getName()) ? "" : a.getLocalName();
                    if (!map.containsKey(prefix)) {
                        map.put(prefix, a.getValue());
                    }
                }
            }
        }
        return map;
    }

    private Node scope() {
        Node node = current == null ? root : current;
        return node.getNodeType() == Node.ELEMENT_NODE ? node : node.getParentNode();
    }

    public Map getCurrentPrefixMap() {
        return prefixMap(scope());
    }

    public String getNamespaceForPrefix(String prefix) {
        return (String) prefixMap(scope()).get(prefix == null ? "" : prefix);
    }

    public QName parseQName(String qname) {
        int colon = qname.indexOf(':');
        String prefix = colon < 0 ? "" : qname.substring(0, colon);
        String ns = getNamespaceForPrefix(prefix);
        return new QName(ns == null ? "" : ns, qname.substring(colon + 1), prefix);
    }

    public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack stack) {
        if (state != START_ELEMENT) {
            return 0;
        }
        int count = 0;
        NamedNodeMap attrs = current.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
                stack.push("xmlns".equals(a.getName()) ? "" : a.getLocalName(), a.getValue());
                count++;
            }
        }
        return count;
    }
}
