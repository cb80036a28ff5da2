/*
 * Reads a WSDL operation inside a portType: its name, an optional input and output, and any number
 * of faults. Children are created by SerializationRegister under the key "operation". Input,
 * output and fault objects are linked to this operation and its description, then parse their own
 * element with the combined namespace map. A second input or output child replaces the first,
 * while faults accumulate. toXml is not supported and throws.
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

public class WsdlPortTypeOperation implements XmlSerializableNS {
   public final static String ELEMENT_NAME = "operation";

   private String name;

   /**
    * Null until an input child is parsed; each later input child overwrites it.
    */
   private WsdlPortTypeOperationInput input;
   /**
    * Null until an output child is parsed; each later output child overwrites it.
    */
   private WsdlPortTypeOperationOutput output;

   /**
    * Fault objects in document order, appended on every fromXml call.
    */
   private List faults = new ArrayList();

   private WsdlPortType portType;
   /**
    * Set by WsdlPortType before fromXml and copied into each input, output and fault while they
    * are read.
    */
   private WsdlDescription wsdl;

   public WsdlPortTypeOperation() {
   }

   public WsdlPortTypeOperation(WsdlDescription wsdl) {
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

   public WsdlPortType getPortType() {
      return portType;
   }

   public void setPortType(WsdlPortType portType) {
      this.portType = portType;
   }

   public WsdlPortTypeOperationInput getInput() {
      return input;
   }

   public WsdlPortTypeOperationOutput getOutput() {
      return output;
   }

   public List getFaults() {
      return faults;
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

      if (!element.getLocalName().equals(WsdlPortTypeOperation.ELEMENT_NAME))
         throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                 RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.RootEleNotEleName", new Object[] {WsdlPortTypeOperation.ELEMENT_NAME, element.getLocalName()}));

      name =  xr.stringFromAttribute("name", element);
      // Combines this element's declarations with the inherited ones so that message references in
      // children resolve.
      NamespaceMap namespaces = XMLUtils.extractNamespaces(element, parentNamespaces);

      SerializationRegister serReg = SerializationRegister.instance();

      XmlSerializableNS xs;
      NodeList nl = element.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            Element e = (Element)n;
            // The concrete class comes from the register for the parent name "operation"; null
            // skips the child.
            xs = serReg.newInstance(ELEMENT_NAME, e);
            if (xs != null) {
               // Input, output and fault share WsdlPortTypeOperationMessage, so the branch is
               // chosen by concrete class. Other registered classes are parsed but not kept.
               if (xs instanceof WsdlPortTypeOperationInput) {
                  ((WsdlPortTypeOperationInput)xs).setWsdl(this.wsdl);
                  ((WsdlPortTypeOperationInput)xs).setOperation(this);
                  input = (WsdlPortTypeOperationInput)xs;
               } else if (xs instanceof WsdlPortTypeOperationOutput) {
                  ((WsdlPortTypeOperationOutput)xs).setWsdl(this.wsdl);
                  ((WsdlPortTypeOperationOutput)xs).setOperation(this);
                  output = (WsdlPortTypeOperationOutput)xs;
               } else if (xs instanceof WsdlPortTypeOperationFault) {
                  ((WsdlPortTypeOperationFault)xs).setWsdl(this.wsdl);
                  ((WsdlPortTypeOperationFault)xs).setOperation(this);
                  faults.add(xs);
               }

               // Calls the two-argument overload, which the subclasses inherit unchanged. The
               // local-name checks in the one-argument fromXml of Input and Fault therefore do not
               // run on this path, and only the base class's namespace check applies.
               xs.fromXml(e, namespaces);
            }
         }
      }
   }
}
