/*
 * Parses a wsdl:definitions element into lists of services, port types, bindings, messages and
 * types sections, and looks these up by name. fromXml checks the root, reads name and
 * targetNamespace, then asks the SerializationRegister for an object per child element. Each known
 * kind is linked back to this description and stored in its list, and only then parsed with the
 * merged namespace map. Types sections also receive the original URL and this document's location.
 * addImportedSchema later groups schemas from other documents into types sections keyed by
 * document.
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
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Top level wsdl:definitions abstraction
 */
public class WsdlDescription implements XmlSerializableNS {
    public static final String ELEMENT_NAME = "definitions";

    private String targetNamespace;
    /**
     * wsdlLocation is handed to every types section parsed here as its document, and origUrl as
     * its original URL.
     */
    private String wsdlLocation;
    private String origUrl;
    private String name;

    /**
     * Container shared with the other descriptions of the same set; it is only stored and returned
     * here.
     */
    private WsdlInfo wsdlInfo;

    /**
     * These lists are filled in document order by fromXml or by the add methods, so the name
     * searches below return the first match in that order.
     */
    private List messages = new ArrayList();
    private List portTypes = new ArrayList();
    private List bindings = new ArrayList();
    private List services = new ArrayList();
    private List types = new ArrayList();

    public WsdlDescription(String wsdlLocation, String origUrl, WsdlInfo wsdlInfo) {
        this.wsdlLocation = wsdlLocation;
        this.origUrl = origUrl;
        this.wsdlInfo = wsdlInfo;
    }

    public String getWsdlLocation() {
        return wsdlLocation;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public List getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public void addMessage(WsdlMessage msg) {
        this.messages.add(msg);
    }

    public List getPortTypes() {
        return portTypes;
    }

    public void addPortType(WsdlPortType portType) {
        this.portTypes.add(portType);
    }    

    public List getBindings() {
        return bindings;
    }

    public void addBinding(WsdlBinding binding) {
        this.bindings.add(binding);
    }

    public List getServices() {
        return services;
    }

    public void addService(WsdlService service) {
        this.services.add(service);
    }

    public List getTypes() {
        return types;
    }

    public void addTypes(WsdlTypes types) {
        this.types.add(types);
    }

    public WsdlInfo getWsdlInfo() {
        return wsdlInfo;
    }

    /**
     * Attaches the schema to the first types section whose document equals the given one, or else
     * creates a new section for it. Example: two schemas imported from a.xsd end up in one
     * WsdlTypes, and a third from b.xsd in a second. The document argument must not be null, since
     * equals is called on it.
     */
    public void addImportedSchema(Element schema, String origUrl, String document) {
        for (Iterator i = types.iterator(); i.hasNext();) {
            WsdlTypes ts = (WsdlTypes)i.next();
            if (document.equals(ts.getDocument())) {
                ts.addSchema(schema);
                return;
            }
        }

        addTypes(new WsdlTypes(this, schema, origUrl, document));
    }

    /**
     * Linear search by exact name that returns the first match or null; the name itself must not
     * be null. findBinding, findPortType and findMessage below work the same way on their lists.
     */
    public WsdlService findService(String name) {
        Validator.notNull(name, "name");

        for(int i = 0; i < services.size(); i++) {
            WsdlService service = (WsdlService)services.get(i);
            if(name.equals(service.getName())) {
                return service;
            }
        }

        return null;
    }

    public WsdlBinding findBinding(String name) {
        Validator.notNull(name, "name");

        for(int i = 0; i < bindings.size(); i++) {
            WsdlBinding binding = (WsdlBinding)bindings.get(i);
            if(name.equals(binding.getName())) {
                return binding;
            }
        }

        return null;
    }

    public WsdlPortType findPortType(String name) {
        Validator.notNull(name, "name");

        for(int i = 0; i < portTypes.size(); i++) {
            WsdlPortType portType = (WsdlPortType)portTypes.get(i);
            if(name.equals(portType.getName())) {
                return portType;
            }
        }

        return null;
    }

    public WsdlMessage findMessage(String name) {
        Validator.notNull(name, "name");

        for(Iterator i = messages.iterator(); i.hasNext();) {
            WsdlMessage message = (WsdlMessage)i.next();
            if(name.equals(message.getName())) {
                return message;
            }
        }

        return null;
    }


    public Element toXml(Document document) throws RepositoryException {
        throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
    }

    /**
     * Lets a caller test a root node before parsing. It returns false for a node with no
     * namespace, another namespace or another local name.
     */
    public static boolean supportedNode(Node root) {
        Validator.notNull(root, "root");

        // Checked first because a node without a namespace returns null here.
        if(root.getNamespaceURI() == null) return false;
        if(!root.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")) return false;
        if(!root.getLocalName().equals(ELEMENT_NAME)) return false;

        return true;
    }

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
        targetNamespace = xr.stringFromAttribute("targetNamespace", element);

        // Merges this element's own declarations with the inherited ones, so that children can
        // resolve prefixes declared on definitions.
        NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

        SerializationRegister serReg = SerializationRegister.instance();

        NodeList nl = element.getChildNodes();
        for(int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if(Node.ELEMENT_NODE != n.getNodeType()) continue;
            Element e = (Element)n;

            // Null means the register has nothing for this child under the definitions context,
            // and the child is skipped.
            XmlSerializableNS xs = serReg.newInstance(ELEMENT_NAME, e);
            if(null != xs) {
                // Linking and storing happen before the child parses, so it can reach this
                // description during its fromXml. A non-null object of any other type is still
                // parsed but is stored in no list.
                if(xs instanceof WsdlService) {
                    ((WsdlService)xs).setWsdl(this);
                    services.add(xs);
                } else if(xs instanceof WsdlPortType) {
                    ((WsdlPortType)xs).setWsdl(this);
                    portTypes.add(xs);
                } else if(xs instanceof WsdlBinding) {
                    ((WsdlBinding)xs).setWsdl(this);
                    bindings.add(xs);
                } else if(xs instanceof WsdlMessage) {
                    ((WsdlMessage)xs).setWsdl(this);
                    messages.add(xs);
                } else if (xs instanceof WsdlTypes) {
                    ((WsdlTypes)xs).setWsdl(this);
                    ((WsdlTypes)xs).setOrigUrl(origUrl);
                    ((WsdlTypes)xs).setDocument(wsdlLocation);
                    types.add(xs);                    
                }
                xs.fromXml(e, namespaces);
            }
        }
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
