/*
 * Maps a WSDL element, identified by its own local name and its parent's local name, to the model
 * class that represents it, and creates instances of that class by reflection. newInstance takes
 * the parent name from the caller and returns an empty object. read takes the parent name from the
 * DOM tree and fills the new object from the element through fromXml. Both return null for any
 * pair not in the table, and the single eagerly built instance never changes the table after
 * construction.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XmlSerializableNS;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

/**
 * This class holds two kind of register.<br>
 * 1. For creating new instances of XmlSerializableNS objects based on parent
 * and current element name (when you create new instance of parent you want to create new instance of all
 * child elements in it. Otherwise you use copy of what you have). <br>
 * 2. For creating temporary instances of XmlSerializableNS for reading from XML.
 */
class SerializationRegister {
   
   /**
    * Created when the class loads, so every caller of instance() shares the same table.
    */
   private static SerializationRegister instance = new SerializationRegister();

   /**
    * Lookup key pairing a parent local name with an element local name; either part may be null,
    * and two nulls compare equal, which is how the root definitions entry with no parent is
    * matched.
    */
   private static class Key {
      private String parentElement;
      private String element;
      
      public Key(String parentElement, String element) {
         this.parentElement = parentElement;
         this.element = element;
      }
      
      public boolean equals(Object obj) {
         Key k = (Key)obj;
         return (parentElement != null ? parentElement.equals(k.parentElement) : k.parentElement == null) &&
                (element != null ? element.equals(k.element) : k.element == null);
      }
      
      public int hashCode() {
          // A null part hashes as 0, so the root key (null, "definitions") hashes to just the hash
          // of "definitions"; the factor 17 makes the parent and element names count differently
          // in the result.
          return (parentElement != null ? parentElement.hashCode() : 0) * 17 + (element != null ? element.hashCode() : 0);
      }
   }
   
   /**
    * Keys hold local names only, with no namespace, so an input, output or fault element under any
    * element named operation, binding operations included, maps to the same port type message
    * class.
    */
   private Map classMapping = new HashMap();

   private SerializationRegister() {
      classMapping.put(new Key(null, "definitions"), WsdlDescription.class);
      classMapping.put(new Key("definitions", "service"), WsdlService.class);
      classMapping.put(new Key("service", "port"), WsdlPort.class);
      classMapping.put(new Key("service", "documentation"), WsdlDocumentation.class);
      classMapping.put(new Key("definitions", "binding"), WsdlBinding.class);
      classMapping.put(new Key("binding", "operation"), WsdlBindingOperation.class);
      classMapping.put(new Key("definitions", "portType"), WsdlPortType.class);
      classMapping.put(new Key("portType", "operation"), WsdlPortTypeOperation.class);
      classMapping.put(new Key("operation", "input"), WsdlPortTypeOperationInput.class);
      classMapping.put(new Key("operation", "output"), WsdlPortTypeOperationOutput.class);
      classMapping.put(new Key("operation", "fault"), WsdlPortTypeOperationFault.class);
      classMapping.put(new Key("definitions", "message"), WsdlMessage.class);
      classMapping.put(new Key("message", "part"), WsdlMessagePart.class);
      classMapping.put(new Key("definitions", "types"), WsdlTypes.class);
   }

   /**
    * Returns an instance of this class.
    *
    * @return instance
    */
   public static SerializationRegister instance() {
      return instance;
   }

   public XmlSerializableNS newInstance(String parent, Element element) throws RepositoryException {
      Validator.notNull(element, "element");
      try {
         String name = element.getLocalName();
         Class c = (Class)(classMapping.get(new Key(parent, name)));
         if (c == null) {
            return null;
         }

         // Each mapped class needs an accessible no-argument constructor; a reflection failure is
         // rethrown as a RepositoryException with TOOL_ERROR.
         return (XmlSerializableNS) c.newInstance();
      } catch (InstantiationException e) {
         throw new RepositoryException(ClientExceptionCodes.TOOL_ERROR, e);
      } catch (IllegalAccessException e) {
         throw new RepositoryException(ClientExceptionCodes.TOOL_ERROR, e);
      }
   }


   public XmlSerializableNS read(Element element, NamespaceMap parentNamespaces) throws RepositoryException {
      Validator.notNull(element, "element");
      try {
         String name = element.getLocalName();
         // Looks up by the parent element's local name paired with this element's local name.
         Object parentNode = element.getParentNode();
         // For the document element the parent node is the Document, not an Element, so the parent
         // name becomes null and matches the (null, "definitions") key.
         String parent = parentNode instanceof Element ? ((Element)parentNode).getLocalName() : null;
         Class c = (Class)(classMapping.get(new Key(parent, name)));
         if (c == null) {
            return null;
         }

         XmlSerializableNS inst = (XmlSerializableNS) c.newInstance();
         // The object is returned only after fromXml has filled it from the element; a
         // RepositoryException from fromXml propagates unwrapped.
         inst.fromXml(element, parentNamespaces);
         return inst;
      } catch (InstantiationException e) {
         throw new RepositoryException(ClientExceptionCodes.TOOL_ERROR, e);
      } catch (IllegalAccessException e) {
         throw new RepositoryException(ClientExceptionCodes.TOOL_ERROR, e);
      }
   }

}
