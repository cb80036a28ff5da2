package com.ixretia.platform.publishing.util;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XmlSerializable;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reference is a structure that contains URL of original resource, URL of replacement resource and namespace of WSDL, XQuery,
 * XSD.
 *
 */
public class Reference implements XmlSerializable {
    /** Name of the element */
    public static final String ELEMENT_NAME = "reference";
    /** Name of the property */
    public static final String XPOINTER = "xpointer";
    /** Name of the property */
    public static final String DOCTYPE = "doctype";
    /** Name of the property */
    public static final String OFFSET = "offset";

    /**	<code>location</code> field */
    private String location;
    /** <code>namespace</code> field */
    private String namespace;
    /** <code>refLocation</code> field */
    private String refLocation;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getRefLocation() {
        return refLocation;
    }

    public void setRefLocation(String refLocation) {
        this.refLocation = refLocation;
    }

    public Element toXml(Document document) throws RepositoryException {
        throw new UnsupportedOperationException();
    }

    /**
     * Fills <code>Reference</code> from DOM element
     * @param root element that contain serialized Reference object
     * @throws RepositoryException when element parameter is null or wrong
     */
    public void fromXml(Element root) throws RepositoryException {
        Validator.notNull(root, "root");
        // The same namespace is used by the reader and by the root check below.
        XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");

        // The root must be in the repository namespace and be named "reference"; otherwise a
        // localized XML error is thrown.
        if (!"http://ixretia.com/2005/05/repository".equals(root.getNamespaceURI()))
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.util.Reference.DocNamespaceNotMatch", root.getNamespaceURI()));
        // A root without a local name throws NullPointerException here.
        if(!root.getLocalName().equals(ELEMENT_NAME))
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.util.Reference.RootEleNotEleName", new Object[]{ELEMENT_NAME, root.getLocalName()}));

        // Each field is taken from the child element of the same name.
        location = xr.stringFromElement("location", root);
        namespace = xr.stringFromElement("namespace", root);
        refLocation = xr.stringFromElement("refLocation", root);
    }

    public String toString() {
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.publishing.util.Reference.ToString", new Object[]{location, namespace, refLocation});
    }
}
