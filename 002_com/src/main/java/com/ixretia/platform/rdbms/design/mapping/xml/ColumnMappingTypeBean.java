/*
 * Defines the typed XMLBeans view of a column mapping element with three attributes: a name, a
 * schema type held as a qualified name, and a database type. Each attribute can be read or written
 * either as a plain Java value or, through the x-prefixed methods, as the XMLBeans value object
 * that keeps its schema typing. The nested Factory either creates an empty bean or parses XML from
 * one of several sources, and every one of its methods works against the schema type held in the
 * type constant.
 */
package com.ixretia.platform.rdbms.design.mapping.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML bean definition representing the mapping of a column.
 */
public interface ColumnMappingTypeBean extends XmlObject {

  /**
   * Resolved once, when the interface is initialised. The compiled type system is looked up
   * through the class loader that loaded this interface, and the handle then picks out the column
   * mapping type within it. The content bean interfaces name the same type system, so all three
   * types resolve from one compiled schema.
   */
  public static final SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(ColumnMappingTypeBean.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").
          resolveHandle("columnmappingtype787ctype");

  /**
   * Name attribute.
   *
   * @return Name attribute.
   */
  String getName();

  /**
   * Returns the attribute as an XmlString rather than a Java String, so callers can inspect or
   * validate the schema value itself.
   */
  XmlString xgetName();

  void setName(String name);

  /**
   * Counterpart of xgetName; it writes the attribute from a schema-typed value instead of a plain
   * String.
   */
  void xsetName(XmlString name);

  /**
   * Schema type attribute.
   *
   * @return Schema type attribute.
   */
  QName getSchemaType();

  /**
   * Unlike getSchemaType, this exposes the XmlQName object, which holds the qualified name in its
   * schema-typed form.
   */
  XmlQName xgetSchemaType();

  /**
   * Takes a QName, so the namespace and the local part of the attribute are set together.
   */
  void setSchemaType(QName schemaType);

  void xsetSchemaType(XmlQName schemaType);

  /**
   * DB type attribute.
   *
   * @return DB type attribute.
   */
  String getDbType();

  /**
   * Schema-typed view of the database type attribute, paired with xsetDbType below.
   */
  XmlString xgetDbType();

  void setDbType(String dbType);

  void xsetDbType(XmlString dbType);

  /**
   * Bean factory.
   */
  public final class Factory
  {
    /**
     * Passing null options here, as each one-argument overload below does, lets XMLBeans apply its
     * default options. The cast holds because the loader is asked for an instance of the resolved
     * column mapping type.
     */
    public static ColumnMappingTypeBean newInstance() {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
    }

    public static ColumnMappingTypeBean newInstance(XmlOptions options) {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
    }

    /**
     * Parses the whole string as XML against the column mapping type; malformed or non-matching
     * input surfaces as XmlException.
     */
    public static ColumnMappingTypeBean parse(String xmlAsString) throws XmlException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
    }

    public static ColumnMappingTypeBean parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
    }

    /**
     * The File, URL, InputStream and Reader overloads also declare IOException, which is raised
     * when reading the source fails.
     */
    public static ColumnMappingTypeBean parse(File file) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
    }

    public static ColumnMappingTypeBean parse(File file, XmlOptions options) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
    }

    public static ColumnMappingTypeBean parse(URL url) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(url, type, null);
    }

    public static ColumnMappingTypeBean parse(URL url, XmlOptions options) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(url, type, options);
    }

    public static ColumnMappingTypeBean parse(InputStream is) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
    }

    public static ColumnMappingTypeBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
    }

    public static ColumnMappingTypeBean parse(Reader reader) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(reader, type, null);
    }

    public static ColumnMappingTypeBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(reader, type, options);
    }

    /**
     * The StAX overloads declare only XmlException, because no I/O source is opened here.
     */
    public static ColumnMappingTypeBean parse(XMLStreamReader xsr) throws XmlException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xsr, type, null);
    }

    public static ColumnMappingTypeBean parse(XMLStreamReader xsr, XmlOptions options) throws XmlException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xsr, type, options);
    }

    /**
     * Builds the bean from an existing DOM node instead of reading text.
     */
    public static ColumnMappingTypeBean parse(Node node) throws XmlException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
    }

    public static ColumnMappingTypeBean parse(Node node, XmlOptions options) throws XmlException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
    }

    /*
     * @deprecated {@link XMLInputStream} is deprecated
     */
    public static ColumnMappingTypeBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }

    /*
     * @deprecated {@link XMLInputStream} is deprecated
     */
    public static ColumnMappingTypeBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (ColumnMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }

    /** @deprecated {@link XMLInputStream} is deprecated */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      // Wraps the given stream so that the events read from it are checked against the column
      // mapping type.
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
