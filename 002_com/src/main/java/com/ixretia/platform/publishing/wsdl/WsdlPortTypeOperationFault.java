/*
 * Marks a fault child of a WSDL operation. All parsing comes from WsdlPortTypeOperationMessage;
 * this class adds only a check, on the one-argument fromXml, that the local name is fault.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class WsdlPortTypeOperationFault extends WsdlPortTypeOperationMessage {
   public final static String ELEMENT_NAME = "fault";

   @Override
   public void fromXml(Element element) throws RepositoryException {
      // Runs before the base class's namespace check. Calls made through fromXml(Element,
      // NamespaceMap), as WsdlPortTypeOperation makes them, do not pass through here.
      if (!element.getLocalName().equals(WsdlPortTypeOperationFault.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlPortTypeOperationFault.ELEMENT_NAME, element.getLocalName()}));

      super.fromXml(element);
   }
}
