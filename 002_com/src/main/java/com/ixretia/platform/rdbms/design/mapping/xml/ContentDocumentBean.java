/*
 * Defines the typed XMLBeans view of a whole XML document whose root element is a content mapping.
 * The document bean wraps that root element: getContent reads it, setContent replaces it, and
 * addNewContent creates a fresh one to fill in, whose column is then reached through
 * ContentMappingTypeBean. The nested Factory creates empty documents or parses XML from strings,
 * files, URLs, streams, readers, StAX readers or DOM nodes, each time against the document type
 * held in the type constant.
 */
package com.ixretia.platform.rdbms.design.mapping.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML document bean holding a content mapping as its root element.
 */
public interface ContentDocumentBean extends XmlObject {

  /**
   * Resolved from the same compiled type system as the column and content mapping types, but
   * through a different handle. The beans built here are therefore document objects that hold the
   * root element, which keeps them distinct from the mapping type itself.
   */
  public static final SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(ContentDocumentBean.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").
          resolveHandle("contentb6e3doctype");

  /**
   * Content.
   *
   * @return Content.
   */
  ContentMappingTypeBean getContent();

  /**
   * Sets content.
   *
   * @param content Content to set.
   */
  void setContent(ContentMappingTypeBean content);

  /**
   * Creates new content.
   *
   * @return New content.
   */
  ContentMappingTypeBean addNewContent();

  /**
   * Bean factory.
   */
  public final class Factory
  {
    /**
     * A new document has no content element yet, so getContent returns null until setContent or
     * addNewContent supplies one.
     */
    public static ContentDocumentBean newInstance() {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static ContentDocumentBean newInstance(XmlOptions options) {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /**
     * Parses complete XML text as a content document. A null options value means the default
     * parsing options, and input that does not match raises XmlException.
     */
    public static ContentDocumentBean parse(String xmlAsString) throws XmlException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static ContentDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /**
     * Reading from files, URLs, streams and readers can fail on I/O as well as on content, hence
     * the extra IOException.
     */
    public static ContentDocumentBean parse(File file) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static ContentDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static ContentDocumentBean parse(URL url) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(url, type, null);
    }

    public static ContentDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(url, type, options);
    }

    public static ContentDocumentBean parse(InputStream is) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static ContentDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static ContentDocumentBean parse(Reader reader) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, type, null);
    }

    public static ContentDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, type, options);
    }

    /**
     * The StAX overloads take an already open reader and declare only XmlException.
     */
    public static ContentDocumentBean parse(XMLStreamReader xsr) throws XmlException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(xsr, type, null);
    }

    public static ContentDocumentBean parse(XMLStreamReader xsr, XmlOptions options) throws XmlException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(xsr, type, options);
    }

    /**
     * Converts an existing DOM node into a content document without reparsing text.
     */
    public static ContentDocumentBean parse(Node node) throws XmlException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static ContentDocumentBean parse(Node node, XmlOptions options) throws XmlException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    /*
     * @deprecated {@link XMLInputStream} is deprecated
     */
    public static ContentDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      // These overloads accept the deprecated XMLInputStream; the XMLStreamReader overloads above
      // cover the same streaming input without it.
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    /*
     * @deprecated {@link XMLInputStream} is deprecated
     */
    public static ContentDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (ContentDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /** @deprecated {@link XMLInputStream} is deprecated */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Returns a stream whose events are validated against the content document type as they are
      // read.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }

    /** @deprecated {@link XMLInputStream} is deprecated  */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }

    /**
     * A private constructor keeps Factory a holder of static methods that is never instantiated.
     */
    private Factory() { }
  }
}
