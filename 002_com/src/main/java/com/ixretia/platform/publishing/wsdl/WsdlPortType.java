/*
 * Reads a WSDL portType element into a name and a list of operations. fromXml validates the
 * element and reads its name. It then creates each child through SerializationRegister under the
 * key "portType". Each WsdlPortTypeOperation gets the description and this port type before it
 * parses its element with the combined namespace map. toXml is not supported and throws, and
 * toString reports the fields by reflection.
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
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WsdlPortType implements XmlSerializableNS {
   public final static String ELEMENT_NAME = "portType";

   private String name;

   /**
    * Passed to each operation while it is parsed, so it must come from the constructor or setWsdl
    * before fromXml runs.
    */
   private WsdlDescription wsdl;
   /**
    * Appended by fromXml in document order; the getter returns this same list, so repeated parsing
    * accumulates entries.
    */
   private List operations = new ArrayList();

   public WsdlPortType() {
   }

   public WsdlPortType(WsdlDescription wsdl) {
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

   public List getOperations() {
      return operations;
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
      if (! element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/"))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));

      if (!element.getLocalName().equals(WsdlPortType.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlPortType.ELEMENT_NAME, element.getLocalName()}));

      name =  xr.stringFromAttribute("name", element);
      // Children inherit this element's own declarations together with those from its ancestors.
      NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

      SerializationRegister serReg = SerializationRegister.instance();


      XmlSerializableNS xs;
      NodeList nl = element.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            Element e = (Element)n;
            // Null means nothing is registered for this child, and it is skipped.
            xs = serReg.newInstance(ELEMENT_NAME, e);
            if (xs != null) {
               // Other registered types are parsed below but not kept in operations.
               if (xs instanceof WsdlPortTypeOperation) {
                  ((WsdlPortTypeOperation)xs).setWsdl(this.wsdl);
                  ((WsdlPortTypeOperation)xs).setPortType(this);
                  operations.add(xs);
               }

               // Runs after the links are set, so the operation can pass the description on to its
               // own children.
               xs.fromXml(e, namespaces);
            }
         }
      }


   }

   @Override
   public String toString() {
      // Lists every field by reflection, including the description reference and the operations
      // list.
      return ToStringBuilder.reflectionToString(this);
   }
}
