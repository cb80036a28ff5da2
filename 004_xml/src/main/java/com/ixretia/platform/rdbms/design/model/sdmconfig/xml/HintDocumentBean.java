/*
 * Declares the typed XmlBeans view of a document whose root is a single hint element carrying a
 * text value. Its SchemaType comes from the same type system string that GroupDocumentBean uses,
 * resolved through this interface's class loader. The nested Factory hands that SchemaType to the
 * thread's context type loader on every create or parse call. A caller gets an instance from
 * Factory and then reads or writes the hint either as a String or as an XmlString.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document holding a single hint element.
 */
public interface HintDocumentBean extends XmlObject {

  /**
   * Resolved once, when the interface is initialised, by looking up a fixed handle in the named
   * type system with this interface's class loader. Each Factory method passes this constant to
   * select the hint document type.
   */
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(HintDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("hint0280doctype");

  /**
   * getHint and setHint work on the plain String, while xgetHint and xsetHint work on the
   * XmlString value object for the same element.
   */
  public String getHint();

  public XmlString xgetHint();

  public void setHint(final String hint);

  public void xsetHint(final XmlString hint);

  /**
   * Every overload delegates to XmlBeans.getContextTypeLoader(), the loader for the current
   * thread's context class loader, passing HintDocumentBean.type and either null for default
   * options or the caller's XmlOptions.
   */
  public static final class Factory {

    /**
     * Creates an empty hint document with default options; the cast holds because the loader
     * builds the type named by HintDocumentBean.type.
     */
    public static HintDocumentBean newInstance() {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().newInstance(HintDocumentBean.type, null);
    }

    public static HintDocumentBean newInstance(final XmlOptions xmloptions) {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().newInstance(HintDocumentBean.type, xmloptions);
    }

    /**
     * Parses XML text held in the string; malformed input is reported as XmlException.
     */
    public static HintDocumentBean parse(final String xmlasstring) throws XmlException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlasstring, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final String xmlasstring, final XmlOptions xmloptions) throws XmlException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlasstring, HintDocumentBean.type, xmloptions);
    }

    /**
     * The File, URL, InputStream and Reader variants can also fail with IOException while the
     * source is read.
     */
    public static HintDocumentBean parse(final File file) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(file, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final File file, final XmlOptions xmloptions) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(file, HintDocumentBean.type, xmloptions);
    }

    public static HintDocumentBean parse(final URL u) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(u, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final URL u, final XmlOptions xmloptions) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(u, HintDocumentBean.type, xmloptions);
    }

    public static HintDocumentBean parse(final InputStream is) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(is, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final InputStream is, final XmlOptions xmloptions) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(is, HintDocumentBean.type, xmloptions);
    }

    public static HintDocumentBean parse(final Reader r) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(r, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final Reader r, final XmlOptions xmloptions) throws XmlException, IOException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(r, HintDocumentBean.type, xmloptions);
    }

    /**
     * The StAX reader and DOM Node variants declare only XmlException.
     */
    public static HintDocumentBean parse(final XMLStreamReader sr) throws XmlException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final XMLStreamReader sr, final XmlOptions xmloptions) throws XmlException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, HintDocumentBean.type, xmloptions);
    }

    public static HintDocumentBean parse(final Node node) throws XmlException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(node, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final Node node, final XmlOptions xmloptions) throws XmlException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(node, HintDocumentBean.type, xmloptions);
    }

    /**
     * Variants over the XmlBeans XMLInputStream, which can also raise that API's
     * XMLStreamException.
     */
    public static HintDocumentBean parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, HintDocumentBean.type, null);
    }

    public static HintDocumentBean parse(final XMLInputStream xis, final XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return (HintDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, HintDocumentBean.type, xmloptions);
    }

    /**
     * Returns a stream that checks the events of the given one against HintDocumentBean.type as
     * they are read, instead of building a document object.
     */
    public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, HintDocumentBean.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, HintDocumentBean.type, xmloptions);
    }

    /**
     * Private so that Factory, which holds only static methods, cannot be instantiated.
     */
    private Factory() {
    }
  }
}
