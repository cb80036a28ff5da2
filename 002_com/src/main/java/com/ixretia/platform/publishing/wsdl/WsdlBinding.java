/*
 * Parses a wsdl:binding element into its name, its port type reference, and the protocol and
 * transport of its binding extension, and collects the operations found among its children.
 * fromXml checks the element's namespace and local name, splits the type attribute into a
 * namespace and a local name, then hands the children to extractExtensions. There, the first child
 * accepted by extractSoap11, extractSoap12 or extractHttp fixes protocol and transport. Every
 * other child element goes to the SerializationRegister, and any WsdlBindingOperation it yields is
 * linked to this binding and its description before it parses itself.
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
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WSDL Binding abstraction
 */
public class WsdlBinding implements XmlSerializableNS {

    /**
     * Local name matched both for the wsdl:binding element itself and for the soap, soap12 and
     * http extension elements, which use the same local name in their own namespaces.
     */
    public static final String ELEMENT_NAME = "binding";

    private String name;
    private String type;
    private String protocol;
    private String transport;

    /**
     * Description this binding belongs to; it is copied into each parsed operation, so it must be
     * set before fromXml for the operations to receive it.
     */
    private WsdlDescription wsdl;
    /**
     * Both are filled by splitting the type attribute in fromXml; the namespace is resolved from
     * the prefix through the element's merged namespace map.
     */
    private String portTypeName;
    private String portTypeNamespace;
    /**
     * Filled by extractExtensions in child order, with WsdlBindingOperation instances only.
     */
    private List operations = new ArrayList();

    public WsdlBinding() {
    }

    public WsdlBinding(WsdlDescription wsdl) {
        this.wsdl = wsdl;
    }

    public WsdlDescription getWsdl() {
        return wsdl;
    }

    public void setWsdl(WsdlDescription wsdl) {
        this.wsdl = wsdl;
    }

    public List getOperations() {
        return operations;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getTransport() {
        return transport;
    }

    public String getPortTypeName() {
        return portTypeName;
    }

    public String getPortTypeNamespace() {
        return portTypeNamespace;
    }

    /**
     * Only parsing is supported; this always throws UnsupportedOperationException with a message
     * from RepositoryBundle.
     */
    public Element toXml(Document document) throws RepositoryException {
        throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
    }


    /**
     * Gathers the namespaces declared on the element's ancestors and delegates to the two-argument
     * form.
     */
    public void fromXml(Element element) throws RepositoryException {
        fromXml(element, XMLUtils.extractParentNamespaces(element));
    }


    public void fromXml(Element element, NamespaceMap parentNamespaces)
            throws RepositoryException {
        Validator.notNull(element, "element");

        XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/");

        if(!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));
        }

        if(!element.getLocalName().equals(ELEMENT_NAME)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName",
                                               new Object[]{ ELEMENT_NAME, element.getLocalName() }));
        }

        name = xr.stringFromAttribute("name", element);
        type = xr.stringFromAttribute("type", element);

        NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);
        // eliminate namespace prefix from type
        int pos = type.indexOf(':');
        // Example: type "tns:QuotePortType" gives pos 3, prefix "tns", the namespace mapped to
        // tns, and name "QuotePortType". With no colon, or a colon at index 0, the whole string
        // becomes the name, and the namespace is whatever the map holds under the key "xmlns".
        if(pos > 0) {
            String prefix = type.substring(0, pos);
            portTypeNamespace = namespaces.get(prefix);
            portTypeName = type.substring(pos + 1);
        } else {
            portTypeNamespace = namespaces.get("xmlns");
            portTypeName = type;
        }

        // Receives the inherited namespaces rather than the merged map; extractExtensions merges
        // them with this element's declarations itself.
        extractExtensions(element, parentNamespaces);
    }

    void extractExtensions(Element element, Map parentNamespaces) throws RepositoryException {
        // Cleared so that the first protocol extension among the children is the one taken, even
        // when the element is parsed again.
        protocol = null;

        NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

        SerializationRegister serReg = SerializationRegister.instance();

        NodeList nl = element.getChildNodes();
        for(int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if(Node.ELEMENT_NODE != n.getNodeType()) continue;
            Element e = (Element)n;

            // Only while no protocol is set: the || stops at the first extractor that accepts the
            // element, and that element is then kept away from the register. Once a protocol is
            // found, later extension elements fall through to the register like any other child.
            if (protocol == null && (
                    extractSoap11(e) ||
                    extractSoap12(e) ||
                    extractHttp(e))) {
                // parsed
                continue;
            }

            // A null result means the register has nothing for this child, and the child is
            // skipped.
            XmlSerializableNS xs = serReg.newInstance("binding", e);
            if(null != xs) {
                // The operation is linked and listed before it parses, so it can reach its binding
                // and description during fromXml. An exception from that fromXml ends the loop and
                // propagates to the caller.
                if(xs instanceof WsdlBindingOperation) {
                    ((WsdlBindingOperation)xs).setWsdl(this.wsdl);
                    ((WsdlBindingOperation)xs).setBinding(this);
                    operations.add(xs);
                }
                xs.fromXml(e, namespaces);
            }
        }
    }

    /**
     * Accepts only a binding element in the SOAP 1.1 namespace; for anything else it returns false
     * without touching any field, so the caller can try the next extractor.
     */
    boolean extractSoap11(Element element) {
        if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/soap/")) return false;
        if (!element.getLocalName().equals(ELEMENT_NAME)) return false;

        XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/soap/");

        this.protocol = "soap";
        this.transport = xr.stringFromAttribute("transport", element);

        return true;
    }

    boolean extractSoap12(Element element) {
        if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/soap12/")) return false;
        if (!element.getLocalName().equals(ELEMENT_NAME)) return false;

        XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/soap12/");

        // SOAP 1.1 and SOAP 1.2 both record protocol "soap"; only the namespace checked above
        // tells them apart, and that namespace is not stored.
        this.protocol = "soap";
        this.transport = xr.stringFromAttribute("transport", element);

        return true;
    }

    /**
     * Same check against the HTTP binding namespace; on a match it records protocol "http" and
     * reads transport from the element.
     */
    boolean extractHttp(Element element) {
        if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/http/")) return false;
        if (!element.getLocalName().equals(ELEMENT_NAME)) return false;

        XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/http/");

        this.protocol = "http";
        this.transport = xr.stringFromAttribute("transport", element);

        return true;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }


}
