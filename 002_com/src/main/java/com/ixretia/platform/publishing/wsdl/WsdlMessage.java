/*
 * Reads a WSDL message element from a DOM tree into a name and a list of part objects. fromXml
 * checks that the element is message in the WSDL namespace and reads its name. It then asks
 * SerializationRegister for an object for each child element. Each WsdlMessagePart is linked back
 * to this message and its description, and then parses its own element using the namespace map
 * built here. toXml is not supported and throws.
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

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WsdlMessage implements XmlSerializableNS {
   public final static String ELEMENT_NAME = "message";


   /**
    * Filled only by fromXml, in document order. The getter hands out this same list, and a second
    * fromXml call appends to it rather than replacing it.
    */
   private List parts = new ArrayList();

   private String name;
   /**
    * Must be set before fromXml, because each part copies this reference when it is read; a later
    * setWsdl does not reach parts already parsed.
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

   public List getParts() {
      return parts;
   }

   public Element toXml(Document document) throws RepositoryException {
      throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.NotImpl"));
   }

   public void fromXml(Element element) throws RepositoryException {
      // Gathers the namespace declarations from the element's ancestors so that prefixes declared
      // above it still resolve.
      fromXml(element, XMLUtils.extractParentNamespaces(element));
   }

   public void fromXml(Element element, NamespaceMap parentNamespaces) throws RepositoryException {
      Validator.notNull(element, "element");
      XMLReader xr = XMLUtils.getXMLReader("http://schemas.xmlsoap.org/wsdl/");
      if (!element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/"))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.DocNamespaceNotMatch", element.getNamespaceURI()));

      if (!element.getLocalName().equals(WsdlMessage.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlMessage.ELEMENT_NAME, element.getLocalName()}));

      name =  xr.stringFromAttribute("name", element);

      // Layers this element's own declarations over the inherited map; every child parses against
      // this combined map.
      NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

      SerializationRegister serReg = SerializationRegister.instance();


      XmlSerializableNS xs;
      NodeList nl = element.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            Element e = (Element)n;
            // The register picks a class from the parent name "message" and the child element;
            // null means nothing is registered for that child, and the child is skipped.
            xs = serReg.newInstance(ELEMENT_NAME, e);
            if (xs != null) {
               // Children of other registered types are still parsed below but are not kept in
               // parts.
               if (xs instanceof WsdlMessagePart) {
                  ((WsdlMessagePart)xs).setMessage(this);
                  ((WsdlMessagePart)xs).setWsdl(this.wsdl);
                  parts.add(xs);
               }

               // Links are set before this call, so the part already knows its message and
               // description while it reads itself.
               xs.fromXml(e, namespaces);
            }
         }
      }
   }
}
