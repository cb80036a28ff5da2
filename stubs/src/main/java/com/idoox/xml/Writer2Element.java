/* Stand-in for the web-services runtime's com.idoox.xml.Writer2Element (outside code): a TokenWriter building DOM
 * elements of a document; the top-level elements are left unattached for the caller (getRootElements). */
package com.idoox.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Writer2Element extends AbstractTokenWriter {
    private final Document document;
    private final List<Element> roots = new ArrayList<Element>();
    private final List<Element> open = new ArrayList<Element>();

    public Writer2Element(Document document) {
        this.document = document;
    }

    protected void startTag(Frame frame, String qname, Map<String, String> declarations, List<String[]> attributes) {
        Element element = document.createElementNS(frame.namespace.length() == 0 ? null : frame.namespace, qname);
        for (Map.Entry<String, String> d : declarations.entrySet()) {
            element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
                    d.getKey().length() == 0 ? "xmlns" : "xmlns:" + d.getKey(), d.getValue());
        }
        for (String[] a : attributes) {
            element.setAttributeNS(a[0].length() == 0 ? null : a[0], a[1], a[2]);
        }
        if (open.isEmpty()) {
            roots.add(element);
        } else {
            open.get(open.size() - 1).appendChild(element);
        }
        open.add(element);
    }

    protected void endTag(Frame frame) {
        open.remove(open.size() - 1);
    }

    protected void text(String text) {
        if (!open.isEmpty()) {
            open.get(open.size() - 1).appendChild(document.createTextNode(text));
        }
    }

    public void flush() throws IOException {
    }

    public List getRootElements() {
        return roots;
    }
}
