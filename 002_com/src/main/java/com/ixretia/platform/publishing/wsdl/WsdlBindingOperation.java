/*
 * Holds the name of one wsdl:operation child of a binding, together with links back to the binding
 * and the description that contain it. WsdlBinding sets both links through the setters before
 * calling fromXml. fromXml checks the element's namespace and local name, then reads the name
 * attribute.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XmlSerializableNS;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Abstract representation of a wsdl:operation element within a WSDL binding.
 */
public class WsdlBindingOperation implements XmlSerializableNS{

    public static final String ELEMENT_NAME = "operation";

    private String name;
    /**
     * Set by the parent binding before parsing; stays null when the object is built and parsed on
     * its own.
     */
    private WsdlBinding binding;
    private WsdlDescription wsdl;

    public WsdlBindingOperation() {
    }

    public WsdlBindingOperation(WsdlDescription wsdl) {
        this.wsdl = wsdl;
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

    public WsdlBinding getBinding() {
        return binding;
    }

    public void setBinding(WsdlBinding binding) {
        this.binding = binding;
    }

    /**
     * Only parsing is supported; this always throws UnsupportedOperationException.
     */
    public Element toXml(Document document) throws RepositoryException {
        throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
    }

    public void fromXml(Element element) throws RepositoryException {
        fromXml(element, XMLUtils.extractParentNamespaces(element));
    }

    public void fromXml(Element element, NamespaceMap parentNamespaces)
            throws RepositoryException {
        Validator.notNull(element, "element");

        XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/");

        // Rejects an element outside the WSDL 1.1 namespace, or one with another local name, with
        // a RepositoryException carrying REPOSITORY_API_XML_ERROR; name is then left unchanged.
        if(!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));
        }

        if(!element.getLocalName().equals(ELEMENT_NAME)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName",
                                               new Object[]{ ELEMENT_NAME, element.getLocalName() }));
        }

        // Child elements are not examined; the name attribute is the only value read.
        name = xr.stringFromAttribute("name", element);

    }
}
