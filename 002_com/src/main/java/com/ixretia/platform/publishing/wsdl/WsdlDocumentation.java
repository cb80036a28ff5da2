/*
 * Reads the text of a wsdl:documentation element after checking that the element is in the WSDL
 * 1.1 namespace and has the local name documentation. The text is produced by
 * WSDLHelper.formatDocumentation from the whole element. getText returns null until fromXml
 * succeeds.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XmlSerializableNS;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * WSDL documentation extractor.
 */
public class WsdlDocumentation implements XmlSerializableNS {
    public static final String ELEMENT_NAME = "documentation";

    private String text;

    public WsdlDocumentation() {
    }

    public String getText() {
        return text;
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

    public void fromXml(Element element, NamespaceMap parentNamespaces) throws RepositoryException {
        Validator.notNull(element, "element");

        XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/");

        // A wrong namespace or local name raises RepositoryException with REPOSITORY_API_XML_ERROR
        // and leaves text unchanged.
        if(!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/")) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));
        }

        if(!element.getLocalName().equals(ELEMENT_NAME)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName",
                                               new Object[]{ ELEMENT_NAME, element.getLocalName() }));
        }

        // The formatting is given the element alone; the namespace map plays no part in it.
        text = WSDLHelper.formatDocumentation(element);
    }
}
