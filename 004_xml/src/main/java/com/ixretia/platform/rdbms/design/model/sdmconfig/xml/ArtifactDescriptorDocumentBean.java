/*
 * Gives typed read and write access to an XML document whose root is an artifact descriptor
 * element, backed by the XmlBeans runtime. The outer Factory parses or creates whole documents,
 * the nested ArtifactDescriptor type exposes the root's child elements and attributes, and the
 * nested Factory creates a descriptor on its own, outside a document. Each factory method hands
 * the matching SchemaType constant to the context type loader and casts what it returns. Values
 * are read and written through the returned instances, so nothing is held in static state beyond
 * the two schema type handles.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ArtifactDescriptorDocumentBean extends XmlObject {

   /**
    * Resolved once, when the interface is initialised, by looking up a handle in a named compiled
    * type system through this interface's own class loader. Every outer Factory method passes this
    * handle so the loader builds or checks content against the document type.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(ArtifactDescriptorDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifactdescriptor531adoctype");

   /**
    * Returns the descriptor element at the document root, to be read or edited in place.
    */
   ArtifactDescriptor getArtifactDescriptor();

   void setArtifactDescriptor(ArtifactDescriptor artifactDescriptor);

   /**
    * Creates an empty descriptor child and returns it, so the caller can fill it instead of
    * building one apart and passing it to setArtifactDescriptor.
    */
   ArtifactDescriptor addNewArtifactDescriptor();

   public interface ArtifactDescriptor extends XmlObject {

      /**
       * Handle for the descriptor element's own content type, used by the nested Factory; it is
       * distinct from the document-level handle above.
       */
      SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(ArtifactDescriptor.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifactdescriptor99cdelemtype");

      /**
       * Each plain getter or setter trades in Java values, while its x-prefixed twin trades in the
       * schema-typed XmlString, letting a caller keep or set the value as an XML object.
       */
      String getLabel();

      XmlString xgetLabel();

      void setLabel(String label);

      void xsetLabel(XmlString label);

      String getDescription();

      XmlString xgetDescription();

      void setDescription(String description);

      void xsetDescription(XmlString description);

      /**
       * Element has no isSet or unset pair, unlike properties below, so the interface treats it as
       * always present.
       */
      ElementDocumentBean.Element getElement();

      void setElement(ElementDocumentBean.Element element);

      ElementDocumentBean.Element addNewElement();

      PropertiesDocumentBean.Properties getProperties();

      /**
       * Optional children such as properties, multiple, annotations and attachment each carry
       * isSet and unset, so a caller can test for the child and remove it before relying on get.
       */
      boolean isSetProperties();

      void setProperties(PropertiesDocumentBean.Properties properties);

      PropertiesDocumentBean.Properties addNewProperties();

      void unsetProperties();

      MultipleDocumentBean.Multiple getMultiple();

      boolean isSetMultiple();

      void setMultiple(MultipleDocumentBean.Multiple multiple);

      MultipleDocumentBean.Multiple addNewMultiple();

      void unsetMultiple();

      /**
       * Typed as XmlNCName, so under XML Schema rules the collection value is a name without a
       * colon or spaces; the x-prefixed accessors expose that type.
       */
      String getCollection();

      XmlNCName xgetCollection();

      boolean isSetCollection();

      void setCollection(String collection);

      void xsetCollection(XmlNCName collection);

      void unsetCollection();

      AnnotationsDocumentBean.Annotations getAnnotations();

      boolean isSetAnnotations();

      void setAnnotations(AnnotationsDocumentBean.Annotations annotations);

      AnnotationsDocumentBean.Annotations addNewAnnotations();

      void unsetAnnotations();

      AttachmentDocumentBean.Attachment getAttachment();

      boolean isSetAttachment();

      void setAttachment(AttachmentDocumentBean.Attachment attachment);

      AttachmentDocumentBean.Attachment addNewAttachment();

      void unsetAttachment();

      /**
       * Because the getter returns a primitive boolean with no null, isSetDeprecated is the way to
       * learn whether the attribute is present at all; the same holds for isAbstract.
       */
      boolean getDeprecated();

      XmlBoolean xgetDeprecated();

      boolean isSetDeprecated();

      void setDeprecated(boolean deprecated);

      void xsetDeprecated(XmlBoolean deprecated);

      void unsetDeprecated();

      boolean getIsAbstract();

      XmlBoolean xgetIsAbstract();

      boolean isSetIsAbstract();

      void setIsAbstract(boolean isAbstract);

      void xsetIsAbstract(XmlBoolean isAbstract);

      void unsetIsAbstract();

      /**
       * Uri has no isSet or unset, whereas extendsArtifact below has both, so only the latter can
       * be left out; both are typed as XmlAnyURI.
       */
      String getUri();

      XmlAnyURI xgetUri();

      void setUri(String uri);

      void xsetUri(XmlAnyURI uri);

      String getExtendsArtifact();

      XmlAnyURI xgetExtendsArtifact();

      boolean isSetExtendsArtifact();

      void setExtendsArtifact(String extendsArtifact);

      void xsetExtendsArtifact(XmlAnyURI extendsArtifact);

      void unsetExtendsArtifact();

      /**
       * Creates standalone descriptor instances only; it has no parse methods, so reading a
       * descriptor from XML goes through the outer Factory.
       */
      public static final class Factory {

         /**
          * Passing null options makes the loader fall back to its default settings.
          */
         public static ArtifactDescriptor newInstance() {
            return (ArtifactDescriptor)XmlBeans.getContextTypeLoader().newInstance(ArtifactDescriptor.type, (XmlOptions)null);
         }

         public static ArtifactDescriptor newInstance(XmlOptions options) {
            return (ArtifactDescriptor)XmlBeans.getContextTypeLoader().newInstance(ArtifactDescriptor.type, options);
         }

         /**
          * A private constructor keeps this holder purely static.
          */
         private Factory() {
         }
      }
   }

   /**
    * Each method delegates to the context type loader with the document type and casts the result;
    * the parse overloads differ only in where the XML comes from and which exceptions that source
    * can raise.
    */
   public static final class Factory {

      public static ArtifactDescriptorDocumentBean newInstance() {
         // The context type loader is taken from the current thread's context class loader, so
         // results depend on which class loader is active when the call is made.
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().newInstance(ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean newInstance(XmlOptions options) {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().newInstance(ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * The string is XML text, not a file path; XmlException signals content that cannot be
       * parsed into this document type.
       */
      public static ArtifactDescriptorDocumentBean parse(String s) throws XmlException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(s, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(String s, XmlOptions options) throws XmlException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(s, ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * File, URL, InputStream and Reader sources can also fail while reading, so these overloads
       * add IOException.
       */
      public static ArtifactDescriptorDocumentBean parse(File file) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(file, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(file, ArtifactDescriptorDocumentBean.type, options);
      }

      public static ArtifactDescriptorDocumentBean parse(URL url) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(url, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(url, ArtifactDescriptorDocumentBean.type, options);
      }

      public static ArtifactDescriptorDocumentBean parse(InputStream stream) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(stream, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(stream, ArtifactDescriptorDocumentBean.type, options);
      }

      public static ArtifactDescriptorDocumentBean parse(Reader reader) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(reader, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(reader, ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * Reads from a StAX reader that the caller positions and owns; no IOException is declared
       * here.
       */
      public static ArtifactDescriptorDocumentBean parse(XMLStreamReader reader) throws XmlException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(reader, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(reader, ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * Builds the bean from an existing DOM node rather than from text.
       */
      public static ArtifactDescriptorDocumentBean parse(Node node) throws XmlException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(node, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(Node node, XmlOptions options) throws XmlException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(node, ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * Takes the library's own XMLInputStream, whose read failures surface as XMLStreamException.
       */
      public static ArtifactDescriptorDocumentBean parse(XMLInputStream stream) throws XmlException, XMLStreamException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(stream, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static ArtifactDescriptorDocumentBean parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return (ArtifactDescriptorDocumentBean)XmlBeans.getContextTypeLoader().parse(stream, ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * Returns a stream that wraps the given one and checks its events against the document type
       * as they are read, without building a bean.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, ArtifactDescriptorDocumentBean.type, (XmlOptions)null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, ArtifactDescriptorDocumentBean.type, options);
      }

      /**
       * A private constructor keeps this holder purely static.
       */
      private Factory() {
      }
   }
}
