/* Part of the stand-in for the web-services runtime's XML writers (outside code): the TokenWriter logic shared by
 * XmlWriter and Writer2Element. A start tag is held open until content, a child or its end comes, so prefixes
 * declared right after enter() go on that element; element and attribute prefixes are chosen from the declarations
 * in scope (a generated nsN prefix is declared when none fits). */
package com.idoox.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;

import org.idoox.xml.TokenWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class AbstractTokenWriter implements TokenWriter {

    /** One open element. */
    protected static class Frame {
        String namespace;
        String localName;
        String qname;
        Map<String, String> declarations = new LinkedHashMap<String, String>();
        List<String[]> attributes = new ArrayList<String[]>();
        boolean started;
    }

    private final List<Frame> stack = new ArrayList<Frame>();
    private Map<String, String> pending = new LinkedHashMap<String, String>();
    private int generated;
    private final Map<String, String> generatedPrefixes = new java.util.HashMap<String, String>();

    /** Writes a start tag: qname, prefix declarations (prefix to namespace, "" = default) and attributes {ns, qname, value}. */
    protected abstract void startTag(Frame frame, String qname, Map<String, String> declarations, List<String[]> attributes)
            throws IOException;

    protected abstract void endTag(Frame frame) throws IOException;

    protected abstract void text(String text) throws IOException;

    private Frame top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void enter(String namespace, String localName) throws IOException {
        startPending();
        Frame frame = new Frame();
        frame.namespace = namespace == null ? "" : namespace;
        frame.localName = localName;
        frame.declarations.putAll(pending);
        pending = new LinkedHashMap<String, String>();
        stack.add(frame);
    }

    public void setPrefixForNamespace(String prefix, String namespace) throws IOException {
        Frame top = top();
        if (top != null && !top.started) {
            top.declarations.put(prefix == null ? "" : prefix, namespace);
        } else {
            pending.put(prefix == null ? "" : prefix, namespace);
        }
    }

    public void writeAttribute(String namespace, String localName, String value) throws IOException {
        Frame top = top();
        if (top == null || top.started) {
            throw new IllegalStateException("Attribute " + localName + " written outside a start tag");
        }
        top.attributes.add(new String[] {namespace == null ? "" : namespace, localName, value});
    }

    public void writeContent(String content) throws IOException {
        startPending();
        text(content);
    }

    public void leave() throws IOException {
        Frame top = top();
        if (top == null) {
            throw new IllegalStateException("No element to leave");
        }
        startPending();
        endTag(top);
        stack.remove(stack.size() - 1);
    }

    public void writeElement(Element element) throws IOException {
        enter(element.getNamespaceURI(), element.getLocalName() != null ? element.getLocalName() : element.getTagName());
        String ns = element.getNamespaceURI() == null ? "" : element.getNamespaceURI();
        String prefix = element.getPrefix() == null ? "" : element.getPrefix();
        if (!ns.equals(lookup(prefix))) {
            // keep the element's own prefix (elements made with createElementNS carry no xmlns attribute)
            setPrefixForNamespace(prefix, ns);
        }
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
                setPrefixForNamespace("xmlns".equals(a.getName()) ? "" : a.getLocalName(), a.getValue());
            } else {
                writeAttribute(a.getNamespaceURI(), a.getLocalName() != null ? a.getLocalName() : a.getName(), a.getValue());
            }
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                writeElement((Element) child);
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                writeContent(child.getNodeValue());
            }
        }
        leave();
    }

    private void startPending() throws IOException {
        Frame top = top();
        if (top == null || top.started) {
            return;
        }
        top.started = true;
        String prefix = prefixFor(top, top.namespace, false);
        top.qname = prefix.length() == 0 ? top.localName : prefix + ":" + top.localName;
        List<String[]> attributes = new ArrayList<String[]>();
        for (String[] a : top.attributes) {
            String p = a[0].length() == 0 ? "" : prefixFor(top, a[0], true);
            attributes.add(new String[] {a[0], p.length() == 0 ? a[1] : p + ":" + a[1], a[2]});
        }
        startTag(top, top.qname, top.declarations, attributes);
    }

    private String lookup(String prefix) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            String ns = stack.get(i).declarations.get(prefix);
            if (ns != null) {
                return ns;
            }
        }
        return prefix.length() == 0 ? "" : null;
    }

    /** A prefix bound to the namespace in scope of the frame, declaring a new one when needed. */
    private String prefixFor(Frame frame, String namespace, boolean attribute) {
        if (namespace.length() == 0) {
            if (!attribute && lookup("").length() != 0) {
                frame.declarations.put("", "");
            }
            return "";
        }
        if ("http://www.w3.org/XML/1998/namespace".equals(namespace)) {
            return "xml";
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, String> d : stack.get(i).declarations.entrySet()) {
                String p = d.getKey();
                if (namespace.equals(d.getValue()) && namespace.equals(lookup(p)) && !(attribute && p.length() == 0)) {
                    return p;
                }
            }
        }
        String p = generatedPrefixes.get(namespace);
        if (p == null || lookup(p) != null) {
            do {
                p = "ns" + generated++;
            } while (lookup(p) != null);
            generatedPrefixes.put(namespace, p);
        }
        frame.declarations.put(p, namespace);
        return p;
    }
}
