/*
 * Defines the typed XMLBeans view of a content mapping element, which holds a single column
 * mapping child of type ColumnMappingTypeBean. Callers reach that column through getColumn,
 * replace it with setColumn, or create it in place with addNewColumn and then set its name, schema
 * type and database type. ContentDocumentBean wraps this type as its root element. The nested
 * Factory instead builds or parses a standalone content mapping against the type held in the type
 * constant.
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
 * An XML bean definition representing a content mapping, holding a column mapping.
 */
public interface ContentMappingTypeBean extends XmlObject {

  /**
   * Resolved once, at interface initialisation, from the compiled type system that is shared with
   * the column and document beans. Every Factory method below passes this value, so the beans they
   * return carry the content mapping schema type.
   */
  public static final SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(ContentMappingTypeBean.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").
          resolveHandle("contentmappingtype176dtype");

  /**
   * Column.
   *
   * @return Column.
   */
  ColumnMappingTypeBean getColumn();

  /**
   * Sets column.
   *
   * @param column Column to set.
   */
  void setColumn(ColumnMappingTypeBean column);

  /**
   * Creates new column.
   *
   * @return New column.
   */
  ColumnMappingTypeBean addNewColumn();

  /**
   * Bean factory.
   */
  public final class Factory
  {
    /**
     * A new bean starts without a column child, so getColumn on it returns null until setColumn or
     * addNewColumn is called.
     */
    public static ContentMappingTypeBean newInstance() {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static ContentMappingTypeBean newInstance(XmlOptions options) {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /**
     * Parses the string as a content mapping, with null options meaning the XMLBeans defaults; any
     * schema mismatch or malformed XML raises XmlException.
     */
    public static ContentMappingTypeBean parse(String xmlAsString) throws XmlException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static ContentMappingTypeBean parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /**
     * The File, URL, InputStream and Reader overloads also declare IOException for failures while
     * reading the source.
     */
    public static ContentMappingTypeBean parse(File file) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static ContentMappingTypeBean parse(File file, XmlOptions options) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static ContentMappingTypeBean parse(URL url) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(url, type, null);
    }

    public static ContentMappingTypeBean parse(URL url, XmlOptions options) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(url, type, options);
    }

    public static ContentMappingTypeBean parse(InputStream is) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static ContentMappingTypeBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static ContentMappingTypeBean parse(Reader reader) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(reader, type, null);
    }

    public static ContentMappingTypeBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(reader, type, options);
    }

    /**
     * Takes XML events from an existing StAX reader, so only XmlException is declared.
     */
    public static ContentMappingTypeBean parse(XMLStreamReader xsr) throws XmlException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xsr, type, null);
    }

    public static ContentMappingTypeBean parse(XMLStreamReader xsr, XmlOptions options) throws XmlException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xsr, type, options);
    }

    /**
     * Converts a DOM node into a content mapping bean without serialising it first.
     */
    public static ContentMappingTypeBean parse(Node node) throws XmlException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static ContentMappingTypeBean parse(Node node, XmlOptions options) throws XmlException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    /*
     * @deprecated {@link XMLInputStream} is deprecated
     */
    public static ContentMappingTypeBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      // These overloads exist for the deprecated XMLInputStream API; the XMLStreamReader overloads
      // handle the same streaming case.
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    /*
     * @deprecated {@link XMLInputStream} is deprecated
     */
    public static ContentMappingTypeBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (ContentMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /** @deprecated {@link XMLInputStream} is deprecated */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Wraps the stream so that each event read from it is validated against the content mapping
      // type.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }

    /** @deprecated {@link XMLInputStream} is deprecated */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }

    /**
     * A private constructor keeps Factory a holder of static methods that is never instantiated.
     */
    private Factory() { }
  }
}
