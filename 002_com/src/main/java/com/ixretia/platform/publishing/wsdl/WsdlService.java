/*
 * Holds one WSDL service element: its name, its optional documentation and the ports it lists.
 * fromXml checks that the element is a WSDL service, then turns each child element into an object
 * through SerializationRegister. Ports and documentation are kept, and each child is parsed with
 * the service's namespace map. getOperations follows each port to its binding, and each binding to
 * its port type, within a WsdlInfo to gather the service's operations. Writing back to XML is not
 * supported.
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

public class WsdlService implements XmlSerializableNS {

    public final static String ELEMENT_NAME = "service";

    private String name;
    private List ports = new ArrayList();
    private WsdlDocumentation documentation;

    /**
     * The owning description is set only through setWsdl; fromXml does not touch it.
     */
    private WsdlDescription wsdl;

    public String getName() {
        return name;
    }

    public String getDocumentation() {
        return (documentation == null) ? null : documentation.getText();
    }

    /**
     * Returns the live list, so changes made by callers alter the service itself.
     */
    public List getPorts() {
        return ports;
    }

    public WsdlDescription getWsdl() {
        return wsdl;
    }

    public void setWsdl(WsdlDescription wsdl) {
        this.wsdl = wsdl;
    }

    /**
     * Linear search that returns the first port whose name matches, or null; a null name is
     * refused by Validator.
     */
    public WsdlPort findPort(String name) {
        Validator.notNull(name, "name");
        for (int i = 0; i < ports.size(); i++) {
            WsdlPort port = (WsdlPort) ports.get(i);
            if (name.equals(port.getName())) {
                return port;
            }
        }
        return null;
    }

    /**
     * Missing bindings or port types are skipped quietly; two ports on one binding add its
     * operations twice, e.g. two ports over a port type with three operations give six entries.
     */
    public List getOperations(WsdlInfo info) {
        List result = new ArrayList();

        for (int i = 0; i < ports.size(); i++) {
            WsdlPort port = (WsdlPort) ports.get(i);
            if (port != null) {
                WsdlBinding b = info.findBinding(port.getBindingName(), port.getBindingNamespace());
                if (b != null) {
                    WsdlPortType pt = info.findPortType(b.getPortTypeName(), b.getPortTypeNamespace());
                    if (pt != null) {
                        result.addAll(pt.getOperations());
                    }
                }
            }
        }

        return result;
    }

    public Element toXml(Document document) throws RepositoryException {
        throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
    }

    public void fromXml(Element element) throws RepositoryException {
        // Namespaces declared on the element's ancestors are gathered first, so prefixes inside
        // the service still resolve when it is parsed on its own.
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
        // Combines the service's own declarations with the inherited ones; every child is parsed
        // with this map.
        NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

        SerializationRegister serReg = SerializationRegister.instance();
        NodeList nl = element.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) n;
                // The register chooses the class from the parent context and the child element;
                // null means the child is not recognised and is skipped.
                XmlSerializableNS xs = serReg.newInstance(ELEMENT_NAME, e);
                 if ( xs != null ) {
                     if (xs instanceof WsdlPort) {
                         ((WsdlPort) xs).setService(this);
                         // A port is linked back and listed before its own fromXml runs, so a port
                         // whose parse throws stays in the list partly filled; ports is never
                         // cleared, so a second fromXml appends.
                         ports.add(xs);
                     } else if (xs instanceof WsdlDocumentation) {
                         // With several documentation children, the last one wins.
                         documentation = (WsdlDocumentation) xs;
                     }
                     xs.fromXml(e, namespaces);
                 }
            }
        }

    }
}
