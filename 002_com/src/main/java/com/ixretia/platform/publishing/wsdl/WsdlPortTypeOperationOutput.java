/*
 * Parses a WSDL operation's output element: it rejects any element whose local name is not output,
 * then hands the rest of the parsing to the shared message logic.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class WsdlPortTypeOperationOutput extends WsdlPortTypeOperationMessage {

    public static final String ELEMENT_NAME = "output";

    public void fromXml(Element element) throws RepositoryException {
        // Only the local name is compared here; the namespace is not checked in this method.
        if (!element.getLocalName().equals(ELEMENT_NAME)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[]{ELEMENT_NAME, element.getLocalName()}));
        }
        super.fromXml(element);
    }
}
