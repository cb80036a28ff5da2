/*
 * Holds the parsing shared by an operation's input, output and fault. It reads the name and the
 * qualified message reference, then splits the reference into a namespace URI and a local name
 * through the combined namespace map. This class checks only the WSDL namespace; subclasses add a
 * local-name check on the one-argument entry point. WsdlPortTypeOperation sets the operation and
 * description links before parsing. toXml is not supported and throws.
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

public abstract class WsdlPortTypeOperationMessage implements XmlSerializableNS {

   /**
    * Reference as written, such as "tns:GetQuoteRequest"; messageName and messageNamespace are
    * derived from it.
    */
   private String message;
   private String messageName;
   private String messageNamespace;

   private String name;

   private WsdlPortTypeOperation operation;
   /**
    * Set by the owning operation before fromXml; parsing never reads it.
    */
   private WsdlDescription wsdl;

   public String getName() {
      return name;
   }

   public WsdlDescription getWsdl() {
      return wsdl;
   }

   public void setWsdl(WsdlDescription wsdl) {
      this.wsdl = wsdl;
   }

   public WsdlPortTypeOperation getOperation() {
      return operation;
   }

   public void setOperation(WsdlPortTypeOperation operation) {
      this.operation = operation;
   }

   public String getMessage() {
      return message;
   }

   public String getMessageName() {
      return messageName;
   }

   public String getMessageNamespace() {
      return messageNamespace;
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
      // The local name is not checked here, so the same code serves input, output and fault.
      if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/"))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));

      name =  xr.stringFromAttribute("name", element);
      message =  xr.stringFromAttribute("message", element);

      // Declarations on this element itself count when resolving the message prefix.
      NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

      // For "tns:GetQuoteRequest", pos is 3, the namespace comes from the "tns" entry and
      // messageName is "GetQuoteRequest". No colon, or a leading one, takes the else branch.
      int pos = message.indexOf(':');
      if (pos > 0) {
         String prefix = message.substring(0, pos);
         messageNamespace = namespaces.get(prefix);
         messageName = message.substring(pos + 1);
      } else {
         // An unprefixed reference takes the entry stored under "xmlns" and keeps the whole string
         // as the name.
         messageNamespace = namespaces.get("xmlns");
         messageName = message;
      }
   }
}
