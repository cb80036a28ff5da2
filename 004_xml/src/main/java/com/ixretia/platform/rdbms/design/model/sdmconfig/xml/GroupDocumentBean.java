/*
 * Declares the typed XmlBeans view of a document whose root is one group element, plus the nested
 * Group element type with its label, hint, optional super group, layout and URI. Both types
 * resolve their SchemaType from one compiled type system through their own class loader. The
 * Factory classes pass that SchemaType to the thread's context type loader to create or parse
 * instances. A caller gets a document from GroupDocumentBean.Factory, reaches the element through
 * getGroup or addNewGroup, then works with its fields as plain Strings or through the xget/xset
 * typed values.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document holding a single group element.
 */
public interface GroupDocumentBean extends XmlObject {

  /**
   * Resolved once, when the interface is initialised, by looking up a fixed handle in the type
   * system named by the string. The lookup uses this interface's own class loader, so the
   * generated schema resources must be visible to that loader. Every Factory method below passes
   * this constant so the loader builds or reads this document type.
   */
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(GroupDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("group51a6doctype");

  public Group getGroup();

  public void setGroup(final Group group);

  /**
   * Adds a new group element to this document and returns it so its fields can be filled in, the
   * usual step after Factory.newInstance().
   */
  public Group addNewGroup();

  /**
   * Every overload delegates to XmlBeans.getContextTypeLoader(), the type loader for the current
   * thread's context class loader, passing GroupDocumentBean.type and either null for default
   * options or the caller's XmlOptions.
   */
  public static final class Factory {

    /**
     * The cast holds because the loader builds an instance of the type named by
     * GroupDocumentBean.type.
     */
    public static GroupDocumentBean newInstance() {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().newInstance(GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean newInstance(final XmlOptions xmloptions) {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().newInstance(GroupDocumentBean.type, xmloptions);
    }

    /**
     * Parses XML text held in the string; malformed input is reported as XmlException.
     */
    public static GroupDocumentBean parse(final String xmlasstring) throws XmlException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlasstring, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final String xmlasstring, final XmlOptions xmloptions) throws XmlException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlasstring, GroupDocumentBean.type, xmloptions);
    }

    /**
     * The File, URL, InputStream and Reader variants can also fail with IOException while the
     * source is read.
     */
    public static GroupDocumentBean parse(final File file) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(file, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final File file, final XmlOptions xmloptions) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(file, GroupDocumentBean.type, xmloptions);
    }

    public static GroupDocumentBean parse(final URL u) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(u, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final URL u, final XmlOptions xmloptions) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(u, GroupDocumentBean.type, xmloptions);
    }

    public static GroupDocumentBean parse(final InputStream is) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(is, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final InputStream is, final XmlOptions xmloptions) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(is, GroupDocumentBean.type, xmloptions);
    }

    public static GroupDocumentBean parse(final Reader r) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(r, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final Reader r, final XmlOptions xmloptions) throws XmlException, IOException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(r, GroupDocumentBean.type, xmloptions);
    }

    public static GroupDocumentBean parse(final XMLStreamReader sr) throws XmlException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final XMLStreamReader sr, final XmlOptions xmloptions) throws XmlException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, GroupDocumentBean.type, xmloptions);
    }

    public static GroupDocumentBean parse(final Node node) throws XmlException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(node, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final Node node, final XmlOptions xmloptions) throws XmlException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(node, GroupDocumentBean.type, xmloptions);
    }

    /**
     * Variants over the XmlBeans XMLInputStream, which can also raise that API's
     * XMLStreamException.
     */
    public static GroupDocumentBean parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, GroupDocumentBean.type, null);
    }

    public static GroupDocumentBean parse(final XMLInputStream xis, final XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return (GroupDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, GroupDocumentBean.type, xmloptions);
    }

    /**
     * Returns a stream that checks the events of the given one against GroupDocumentBean.type as
     * they are read, instead of building a document object.
     */
    public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, GroupDocumentBean.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, GroupDocumentBean.type, xmloptions);
    }

    /**
     * Private so that Factory, which holds only static methods, cannot be instantiated.
     */
    private Factory() {
    }
  }
  /**
   * The group element: label, hint, optional super group, layout and URI.
   */
  public static interface Group extends XmlObject {
    /**
     * Uses the same type system string as GroupDocumentBean.type but a different handle, looked up
     * through the Group interface's class loader.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(GroupDocumentBean.Group.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("group67a1elemtype");

    /**
     * Each text field has a plain String get/set pair and an xget/xset pair that works with the
     * XmlString value object instead.
     */
    public String getLabel();

    public XmlString xgetLabel();

    public void setLabel(final String label);

    public void xsetLabel(final XmlString label);

    public String getHint();

    public XmlString xgetHint();

    public void setHint(final String hint);

    public void xsetHint(final XmlString hint);

    /**
     * Super group is the only field here with isSet and unset methods, so it is the one whose
     * presence a caller can test and remove.
     */
    public String getSuperGroup();

    public XmlString xgetSuperGroup();

    public boolean isSetSuperGroup();

    public void setSuperGroup(final String superGroup);

    public void xsetSuperGroup(final XmlString superGroup);

    public void unsetSuperGroup();

    /**
     * The layout is typed as the element declared in LayoutDocumentBean, so its content is defined
     * there rather than here.
     */
    public LayoutDocumentBean.Layout getLayout();

    public void setLayout(final LayoutDocumentBean.Layout layout);

    public LayoutDocumentBean.Layout addNewLayout();

    /**
     * Unlike the other text fields, the URI's typed form is XmlAnyURI rather than XmlString.
     */
    public String getUri();

    public XmlAnyURI xgetUri();

    public void setUri(final String uri);

    public void xsetUri(final XmlAnyURI uri);

    /**
     * Offers only newInstance for the element; reading an existing group goes through the document
     * Factory and then getGroup.
     */
    public static final class Factory {

      public static GroupDocumentBean.Group newInstance() {
        return (GroupDocumentBean.Group) XmlBeans.getContextTypeLoader().newInstance(GroupDocumentBean.Group.type, null);
      }

      public static GroupDocumentBean.Group newInstance(final XmlOptions xmloptions) {
        return (GroupDocumentBean.Group) XmlBeans.getContextTypeLoader().newInstance(GroupDocumentBean.Group.type, xmloptions);
      }

      private Factory() {
      }
    }
  }
}
