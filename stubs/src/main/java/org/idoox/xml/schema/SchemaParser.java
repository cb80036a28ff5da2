/* Stand-in for the web-services runtime's org.idoox.xml.schema.SchemaParser (outside code): reads XML Schema
 * documents (following include/import with a schemaLocation) into one Schema; it keeps what data binding needs:
 * global elements, complex types with their elements, attributes, wildcards, groups and base types. */
package org.idoox.xml.schema;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SchemaParser {
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private final Schema schema = new Schema();
    private final Set<String> parsed = new HashSet<String>();

    public void parseLocation(String url) throws SchemaException {
        if (!parsed.add(url)) {
            return;
        }
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(url).getDocumentElement();
        } catch (Exception e) {
            throw new SchemaException("Cannot read schema " + url + ": " + e.getMessage(), e);
        }
        String tns = root.getAttribute("targetNamespace");
        boolean qualified = "qualified".equals(root.getAttribute("elementFormDefault"));
        boolean attrQualified = "qualified".equals(root.getAttribute("attributeFormDefault"));
        for (Element e = first(root); e != null; e = next(e)) {
            String kind = e.getLocalName();
            String name = e.getAttribute("name");
            if ("include".equals(kind) || "import".equals(kind) || "redefine".equals(kind)) {
                String location = e.getAttribute("schemaLocation");
                if (location.length() > 0) {
                    try {
                        parseLocation(new URL(new URL(url), location).toExternalForm());
                    } catch (java.net.MalformedURLException ex) {
                        throw new SchemaException(ex);
                    }
                }
            } else if ("element".equals(kind)) {
                schema.elements.put(new QName(tns, name), element(e, tns, true, qualified, attrQualified));
            } else if ("complexType".equals(kind)) {
                schema.types.put(new QName(tns, name), complexType(e, tns, qualified, attrQualified));
            } else if ("group".equals(kind)) {
                schema.groups.put(new QName(tns, name), complexType(e, tns, qualified, attrQualified));
            } else if ("attributeGroup".equals(kind)) {
                schema.attributeGroups.put(new QName(tns, name), complexType(e, tns, qualified, attrQualified));
            }
        }
    }

    public Schema getSchema() {
        return schema;
    }

    private Member element(Element e, String tns, boolean global, boolean qualified, boolean attrQualified) {
        String max = e.getAttribute("maxOccurs");
        boolean repeated = max.length() > 0 && !"1".equals(max) && !"0".equals(max);
        if (e.hasAttribute("ref")) {
            // a reference to a global element, resolved when used (it may be declared later)
            Member member = new Member(schema, qname(e, e.getAttribute("ref")), null, repeated);
            member.isRef = true;
            return member;
        }
        boolean elementQualified = global || (e.hasAttribute("form") ? "qualified".equals(e.getAttribute("form")) : qualified);
        QName name = new QName(elementQualified ? tns : "", e.getAttribute("name"));
        QName type = e.hasAttribute("type") ? qname(e, e.getAttribute("type")) : null;
        Member member = new Member(schema, name, type, repeated);
        for (Element c = first(e); c != null; c = next(c)) {
            if ("complexType".equals(c.getLocalName())) {
                member.anonymousType = complexType(c, tns, qualified, attrQualified);
            }
        }
        return member;
    }

    private ComplexType complexType(Element e, String tns, boolean qualified, boolean attrQualified) {
        ComplexType type = new ComplexType(schema);
        collect(type, e, tns, qualified, attrQualified);
        return type;
    }

    private void collect(ComplexType type, Element parent, String tns, boolean qualified, boolean attrQualified) {
        for (Element c = first(parent); c != null; c = next(c)) {
            String kind = c.getLocalName();
            if ("element".equals(kind)) {
                type.elements.add(element(c, tns, false, qualified, attrQualified));
            } else if ("attribute".equals(kind)) {
                if (c.hasAttribute("ref")) {
                    type.attributes.add(qname(c, c.getAttribute("ref")));
                } else {
                    boolean q = c.hasAttribute("form") ? "qualified".equals(c.getAttribute("form")) : attrQualified;
                    type.attributes.add(new QName(q ? tns : "", c.getAttribute("name")));
                }
            } else if ("any".equals(kind)) {
                type.any = true;
            } else if ("group".equals(kind) && c.hasAttribute("ref")) {
                type.groupRefs.add(qname(c, c.getAttribute("ref")));
            } else if ("attributeGroup".equals(kind) && c.hasAttribute("ref")) {
                type.attributeGroupRefs.add(qname(c, c.getAttribute("ref")));
            } else if ("extension".equals(kind) || "restriction".equals(kind)) {
                if (c.hasAttribute("base") && "complexContent".equals(((Element) c.getParentNode()).getLocalName())) {
                    type.base = qname(c, c.getAttribute("base"));
                }
                collect(type, c, tns, qualified, attrQualified);
            } else if ("sequence".equals(kind) || "choice".equals(kind) || "all".equals(kind)
                    || "complexContent".equals(kind) || "simpleContent".equals(kind)) {
                collect(type, c, tns, qualified, attrQualified);
            }
        }
    }

    private static QName qname(Element context, String value) {
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? null : value.substring(0, colon);
        String ns = context.lookupNamespaceURI(prefix);
        return new QName(ns == null ? "" : ns, value.substring(colon + 1));
    }

    private static Element first(Node parent) {
        return skip(parent.getFirstChild());
    }

    private static Element next(Node node) {
        return skip(node.getNextSibling());
    }

    private static Element skip(Node node) {
        while (node != null && !(node.getNodeType() == Node.ELEMENT_NODE && XSD.equals(node.getNamespaceURI()))) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
