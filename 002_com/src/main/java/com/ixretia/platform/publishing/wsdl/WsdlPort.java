/*
 * Reads a WSDL port element: its name, its qualified binding reference split into a namespace URI
 * and a local name, and an endpoint address. fromXml validates the element, resolves the binding
 * prefix against the combined namespace map, and then calls extractExtensions. That method scans
 * the children for an address element in the SOAP 1.1, SOAP 1.2 or HTTP binding namespace. getWsdl
 * reaches the description through the owning service, so setService has to be called before it.
 * toXml is not supported and throws.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WsdlPort implements XmlSerializableNS {
   public final static String ELEMENT_NAME = "port";

   private String name;
   private String bindingName;
   private String bindingNamespace;
   /**
    * Keeps its prior value, null on a new object, when no child matches any of the three address
    * forms.
    */
   private String address;

   private WsdlService service;

   public String getName() {
      return name;
   }

   public String getBindingName() {
      return bindingName;
   }

   public String getBindingNamespace() {
      return bindingNamespace;
   }

   public String getAddress() {
      return address;
   }

   public WsdlService getService() {
      return service;
   }

   public void setService(WsdlService service) {
      this.service = service;
   }

   public WsdlDescription getWsdl() {
      // Has no field of its own; it throws NullPointerException while no service is set.
      return getService().getWsdl();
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
      if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/"))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));

      if (!element.getLocalName().equals(WsdlPort.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlPort.ELEMENT_NAME, element.getLocalName()}));

      name =  xr.stringFromAttribute("name", element);
      // Declarations on the port element itself count when resolving the binding prefix.
      NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

      // For "tns:QuoteBinding", pos is 3, bindingNamespace comes from the "tns" entry and
      // bindingName is "QuoteBinding". Without a colon, the "xmlns" entry is used and the whole
      // string is the name.
      String binding =  xr.stringFromAttribute("binding", element);

      int pos = binding.indexOf(':');
      if (pos > 0) {
         String prefix = binding.substring(0, pos);
         bindingNamespace = namespaces.get(prefix);
         bindingName = binding.substring(pos + 1);
      } else {
         bindingNamespace = namespaces.get("xmlns");
         bindingName = binding;
      }

      // Needs no namespace map, because the extractors compare only namespace URIs and local
      // names.
      extractExtensions(element);
   }

   /**
    * Walks child elements in document order and stops at the first one that any extractor accepts.
    * A later address in another binding namespace is ignored: a SOAP 1.1 address followed by a
    * SOAP 1.2 address keeps the SOAP 1.1 location. Children that are not address elements are
    * passed over.
    */
   void extractExtensions(Element element) {
      Element e;
      NodeList nl = element.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            e = (Element)n;
            if (extractSoap11(e))
               return;
            if (extractSoap12(e))
               return;
            if (extractHttp(e))
               return;
         }
      }
   }

   /**
    * Returns false and leaves address unchanged unless the element is address in the SOAP 1.1
    * namespace; otherwise it copies location and returns true, which ends the scan.
    */
   boolean extractSoap11(Element element) {
      if (!"http://schemas.xmlsoap.org/wsdl/soap/".equals(element.getNamespaceURI()))
         return false;

      if (!"address".equals(element.getLocalName()))
         return false;

      XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/soap/");
      address =  xr.stringFromAttribute("location", element);

      return true;
   }

   /**
    * Same contract as extractSoap11, but for the SOAP 1.2 namespace.
    */
   boolean extractSoap12(Element element) {
      if (!"http://schemas.xmlsoap.org/wsdl/soap12/".equals(element.getNamespaceURI()))
         return false;

      if (!"address".equals(element.getLocalName()))
         return false;

      XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/soap12/");
      address =  xr.stringFromAttribute("location", element);

      return true;
   }

   /**
    * Same contract again, for the HTTP binding namespace.
    */
   boolean extractHttp(Element element) {
      if (!"http://schemas.xmlsoap.org/wsdl/http/".equals(element.getNamespaceURI()))
         return false;

      if (!"address".equals(element.getLocalName()))
         return false;

      XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/http/");
      address =  xr.stringFromAttribute("location", element);

      return true;
   }
}
