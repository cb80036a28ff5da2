/*
 * Holds the XML Schema elements that belong to one WSDL description. It is filled either by
 * fromXml on a WSDL types element, which keeps each schema child together with the namespace map
 * in scope, or by the constructor that wraps a single schema found in a separately imported
 * document, along with its origin URL and document href. Each schema is stored as a SchemaElement,
 * whose URL and document come from the enclosing WsdlTypes. Writing back to XML is not supported.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XmlSerializableNS;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WsdlTypes implements XmlSerializableNS {

    public static final String ELEMENT_NAME = "types";

    private String name;

    private List schemas = new ArrayList();

    private WsdlDescription wsdl;
    private String origUrl;
    private String document;

    /**
     * An inner rather than static class, so getOrigUrl and getDocument read the enclosing
     * WsdlTypes' current fields; a later setOrigUrl or setDocument changes what every stored
     * schema reports.
     */
    public class SchemaElement {

        private Element element;
        /**
         * Null for schemas added without namespace context, as through the single-argument
         * addSchema.
         */
        private NamespaceMap parentNamespaces;

        public SchemaElement(Element element, NamespaceMap parentNamespaces) {
            this.element = element;
            this.parentNamespaces = parentNamespaces;
        }

        public Element getElement() {
            return element;
        }

        public NamespaceMap getParentNamespaces() {
            return parentNamespaces;
        }

        public String getOrigUrl() {
            return origUrl;
        }

        public String getDocument() {
            return document;
        }
    }

    private static final String ELEMENT_SCHEMA = "schema";

    public WsdlTypes() {
    }

    public WsdlTypes(WsdlDescription wsdl) {
        this.wsdl = wsdl;
    }

    /**
     * Wraps a schema that comes from an imported document of its own; that schema is stored with a
     * null namespace map.
     */
    public WsdlTypes(WsdlDescription wsdl, Element schema, String origUrl, String document) {
        this(wsdl);
        this.origUrl = origUrl;
        this.document = document;

        addSchema(schema);
    }

    public String getName() {
        return name;
    }

    public WsdlDescription getWsdl() {
        return wsdl;
    }

    public void setWsdl(WsdlDescription wsdl) {
        this.wsdl = wsdl;
    }

    /**
     * Returns the live list of SchemaElement entries, in the order they were added.
     */
    public List getSchemas() {
        return schemas;
    }

    public void addSchema(Element schema, NamespaceMap parentNamespaces) {
        schemas.add(new SchemaElement(schema, parentNamespaces));
    }

    public void addSchema(Element schema) {
        addSchema(schema, null);
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public Element toXml(Document document) throws RepositoryException {
        throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
    }

    public void fromXml(Element element) throws RepositoryException {
        fromXml(element, XMLUtils.extractParentNamespaces(element));
    }

    public void fromXml(Element element, NamespaceMap parentNamespaces) throws RepositoryException {
        Validator.notNull(element, "element");
        XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/");
        if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));
        }
        if (!element.getLocalName().equals(ELEMENT_NAME)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[]{ELEMENT_NAME, element.getLocalName()}));
        }

        name = xr.stringFromAttribute("name", element);
        // Every schema child shares this one map, which combines the types element's own
        // namespaces with those inherited from its ancestors.
        NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

        NodeList nl = element.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) n;
                // Only schema elements in the XML Schema namespace are kept, and any other child
                // element is ignored; nothing is cleared first, so a repeated fromXml appends to
                // the schemas already held.
                if ("http://www.w3.org/2001/XMLSchema".equals(e.getNamespaceURI()) &&
                        ELEMENT_SCHEMA.equals(e.getLocalName())) {
                    addSchema(e, namespaces);
                }
            }
        }
    }
}
