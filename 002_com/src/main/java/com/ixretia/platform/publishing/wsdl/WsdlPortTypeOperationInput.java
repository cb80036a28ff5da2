/*
 * Marks an input child of a WSDL operation. All parsing comes from WsdlPortTypeOperationMessage;
 * this class adds only a check, on the one-argument fromXml, that the local name is input.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class WsdlPortTypeOperationInput extends WsdlPortTypeOperationMessage {
   public final static String ELEMENT_NAME = "input";

   @Override
   public void fromXml(Element element) throws RepositoryException {
      // Runs before the base class's namespace check. The two-argument fromXml, which
      // WsdlPortTypeOperation uses, is inherited and does not pass through here.
      if (!element.getLocalName().equals(WsdlPortTypeOperationInput.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlPortTypeOperationInput.ELEMENT_NAME + " but: " + element.getLocalName()}));

      super.fromXml(element);
   }
}
