/*
 * Indexes the top-level XML Schema declarations of every schema in every types section of every
 * WSDL description, so that later code can look them up by qualified name. The constructor walks
 * descriptions, then types sections, then schemas. It files each direct XML Schema child into one
 * of four maps, keyed by a QName made from the schema's targetNamespace and the child's name
 * attribute. After construction, the find methods and isKnownNamespace only read those maps.
 */
package com.ixretia.platform.publishing.wsdl.schema;

import com.ixretia.platform.publishing.wsdl.WsdlDescription;
import com.ixretia.platform.publishing.wsdl.WsdlInfo;
import com.ixretia.platform.publishing.wsdl.WsdlTypes;
import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.XMLUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Schema {

    /**
     * Holds both complexType and simpleType declarations, so a simple type and a complex type with
     * the same namespace and name share one key, and the later one replaces the earlier.
     */
    private Map types = new HashMap();
    private Map elements = new HashMap();
    private Map attributes = new HashMap();
    private Map attributeGroups = new HashMap();
    /**
     * Target namespaces of schemas that contributed at least one indexed declaration; a schema
     * with no such top-level child leaves its namespace out.
     */
    private Set knownNamespaces = new HashSet();

    /**
     * Pairs a declaration's DOM element with its enclosing schema's namespace map and the origUrl
     * and document copied from the WsdlTypes.SchemaElement it came from.
     */
    public class SchemaElement {
        private Element element;
        private NamespaceMap parentNamespaces;
        private String origUrl;
        private String document;

        public SchemaElement(Element element, NamespaceMap parentNamespaces,
                             String origUrl, String document) {
            this.element = element;
            this.parentNamespaces = parentNamespaces;
            this.origUrl = origUrl;
            this.document = document;
        }
        public Element getElement() {
            return this.element;
        }

        public NamespaceMap getParentNamespaces() {
            return this.parentNamespaces;
        }

        public String getOrigUrl() {
            return this.origUrl;
        }

        public String getDocument() {
            return this.document;
        }
    }

    private static final String ATTRIBUTE_NAME = "name";
    private static final String ELEMENT_COMPLEX_TYPE = "complexType";
    private static final String ELEMENT_SIMPLE_TYPE = "simpleType";
    private static final String ELEMENT_ELEMENT = "element";
    private static final String ELEMENT_ATTRIBUTE = "attribute";
    private static final String ELEMENT_ATTRIBUTE_GROUP = "attributeGroup";

    public Schema(WsdlInfo wsdl) {
        // Maps a child's local name to the index it belongs in; other names, such as import, give
        // null and are skipped below. The entries hold the field maps, captured before the loop's
        // local variable types shadows the field.
        Map elementTypes = new HashMap();
        elementTypes.put(ELEMENT_COMPLEX_TYPE, types);
        elementTypes.put(ELEMENT_SIMPLE_TYPE, types);
        elementTypes.put(ELEMENT_ELEMENT, elements);
        elementTypes.put(ELEMENT_ATTRIBUTE, attributes);
        elementTypes.put(ELEMENT_ATTRIBUTE_GROUP, attributeGroups);

        for (Iterator descriptionIterator = wsdl.getDescriptions().iterator();
             descriptionIterator.hasNext();) {
            WsdlDescription description = (WsdlDescription) descriptionIterator.next();
            for (Iterator typesIterator = description.getTypes().iterator();
                 typesIterator.hasNext();) {
                WsdlTypes types = (WsdlTypes) typesIterator.next();
                for (Iterator schemasIterator = types.getSchemas().iterator();
                     schemasIterator.hasNext();) {
                    WsdlTypes.SchemaElement schemaEl = (WsdlTypes.SchemaElement) schemasIterator.next();
                    Element schema = schemaEl.getElement();
                    String tns = schema.getAttribute("targetNamespace");

                    // Reset for each schema, so its namespace is added only once a declaration
                    // from it is actually indexed.
                    boolean tnsRegistered = false;
                    // Built once per schema and shared by every SchemaElement created from it.
                    NamespaceMap namespaces = XMLUtils.extractNamespaces(schema, schemaEl.getParentNamespaces());
                    NodeList children = schema.getChildNodes();
                    for (int childIndex = 0; childIndex < children.getLength(); childIndex++) {
                        Node n = children.item(childIndex);
                        // Only direct element children in the XML Schema namespace count, so text,
                        // comments, foreign elements and nested local declarations are never
                        // indexed.
                        if (Node.ELEMENT_NODE == n.getNodeType() &&
                            "http://www.w3.org/2001/XMLSchema".equals(n.getNamespaceURI())) {
                            String localName = n.getLocalName();
                            Map dst = (Map) elementTypes.get(localName);
                            if (dst != null) {
                                Element el = (Element) n;

                                QName typeName = new QName(tns, el.getAttribute(ATTRIBUTE_NAME));
                                SchemaElement schemaElement =
                                        new SchemaElement(el, namespaces, schemaEl.getOrigUrl(), schemaEl.getDocument());

                                // A later declaration with the same key overwrites an earlier one,
                                // even across schemas and descriptions.
                                dst.put(typeName, schemaElement);

                                if (!tnsRegistered) {
                                    tnsRegistered = true;
                                    knownNamespaces.add(tns);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Covers both simple and complex types; returns null when nothing matches the namespace and
     * name exactly.
     */
    public SchemaElement findType(String namespace, String name) {
        return (SchemaElement)types.get(new QName(namespace, name));
    }

    public SchemaElement findElement(String namespace, String name) {
        return (SchemaElement)elements.get(new QName(namespace, name));
    }

    public SchemaElement findAttribute(String namespace, String name) {
        return (SchemaElement)attributes.get(new QName(namespace, name));
    }

    public SchemaElement findAttributeGroup(String namespace, String name) {
        return (SchemaElement)attributeGroups.get(new QName(namespace, name));
    }

    /**
     * True only for target namespaces that produced an indexed declaration.
     */
    public boolean isKnownNamespace(String namespace) {
        return knownNamespaces.contains(namespace);
    }
}
