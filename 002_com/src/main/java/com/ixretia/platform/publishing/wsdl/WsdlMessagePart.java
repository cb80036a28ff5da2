/*
 * Reads a WSDL part element and splits its qualified element or type reference into a namespace
 * URI and a local name. WsdlMessage sets the message and description links before calling fromXml,
 * which checks the element's namespace and local name and then resolves the prefix against the
 * combined namespace map. toXml is not supported and throws.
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

public class WsdlMessagePart implements XmlSerializableNS{
   public final static String ELEMENT_NAME = "part";

   /**
    * Reference as written, such as "tns:Order": taken from the element attribute, or from type
    * when element is null or empty.
    */
   private String element;
   /**
    * Part after the first colon, or the whole reference when there is no usable prefix.
    */
   private String elementName;
   /**
    * URI that the reference's prefix maps to in the map combined at parse time.
    */
   private String elementNamespace;

   private String name;

   private WsdlMessage message;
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

   public WsdlMessage getMessage() {
      return message;
   }

   public void setMessage(WsdlMessage message) {
      this.message = message;
   }

   public String getElement() {
      return element;
   }

   public String getElementName() {
      return elementName;
   }

   public String getElementNamespace() {
      return elementNamespace;
   }

   public Element toXml(Document document) throws RepositoryException {
      throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
   }

   public void fromXml(Element element) throws RepositoryException {
      fromXml(element, XMLUtils.extractParentNamespaces(element));
   }

   public void fromXml(Element el, NamespaceMap parentNamespaces) throws RepositoryException {
      Validator.notNull(el, "element");
      XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/");
      if (!el.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/"))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", el.getNamespaceURI()));

      if (!el.getLocalName().equals(WsdlMessagePart.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlMessagePart.ELEMENT_NAME, el.getLocalName()}));

      name =  xr.stringFromAttribute("name", el);
      element =  xr.stringFromAttribute("element", el);
      // A part may name a schema type instead of an element, so both attributes end up in the same
      // field.
      if (element == null || "".equals(element))
         element =  xr.stringFromAttribute("type", el);

      // Declarations on the part element itself take part in resolving its own prefix.
      NamespaceMap namespaces = XMLUtils.extractNamespaces(el, parentNamespaces);

      // For "tns:Order", pos is 3, the prefix is "tns" and the name is "Order". No colon (-1) or a
      // leading colon (0) takes the else branch.
      int pos = element.indexOf(':');
      if (pos > 0) {
         String prefix = element.substring(0, pos);
         elementNamespace = namespaces.get(prefix);
         elementName = element.substring(pos + 1);
      } else {
         // An unprefixed reference uses the map entry stored under "xmlns" and keeps the whole
         // string as the name; for example "Order" stays "Order".
         elementNamespace = namespaces.get("xmlns");
         elementName = element;
      }
   }
}
