/*
 * Defines an XML document type that XmlBeans binds to a schema and whose content is an NCName
 * value, along with a static factory that creates or parses instances. Each factory method asks
 * the context type loader for an object of the SchemaType held in `type` and casts the result to
 * this interface. Reading `type` from inside Factory initializes this interface first, so the
 * handle is always resolved before any factory call uses it. The get/set pair works with plain
 * Java Strings, and the xget/xset pair works with the XmlNCName object for the same content.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface NcnameDocumentBean extends org.apache.xmlbeans.XmlObject {
    
    /**
     * Returns the content as a plain Java String, without its schema type attached.
     */
    java.lang.String getNcname();
    
    /**
     * Returns the same content as an XmlNCName object, which keeps its schema type so it can be
     * validated or copied as XML rather than handled as bare text.
     */
    org.apache.xmlbeans.XmlNCName xgetNcname();
    
    void setNcname(java.lang.String ncname);
    
    /**
     * Typed counterpart of setNcname: replaces the content with an existing XmlNCName value
     * instead of a String.
     */
    void xsetNcname(org.apache.xmlbeans.XmlNCName ncname);

    /**
     * Holds only static entry points. Each pair of overloads differs only in whether null or
     * caller-supplied XmlOptions reach the loader.
     */
    public static final class Factory {
        public static NcnameDocumentBean newInstance() {
          // Creates an empty document of `type` through the loader XmlBeans builds from the
          // current thread's context class loader. That is not necessarily the class loader that
          // resolved `type`.
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().newInstance(NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean newInstance(XmlOptions options) {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().newInstance(NcnameDocumentBean.type, options);
        }

        /**
         * Parses XML text held in memory, and any parse failure surfaces as XmlException.
         */
        public static NcnameDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, NcnameDocumentBean.type, options);
        }

        /**
         * The File, URL, InputStream and Reader variants also declare IOException, because reading
         * the source itself can fail before any XML is examined.
         */
        public static NcnameDocumentBean parse(File file) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(file, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(file, NcnameDocumentBean.type, options);
        }

        public static NcnameDocumentBean parse(URL u) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(u, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(u, NcnameDocumentBean.type, options);
        }

        public static NcnameDocumentBean parse(InputStream is) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(is, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(is, NcnameDocumentBean.type, options);
        }

        public static NcnameDocumentBean parse(Reader r) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(r, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(r, NcnameDocumentBean.type, options);
        }

        /**
         * The StAX reader and DOM node variants consume input that is already open or built, so
         * they declare only XmlException.
         */
        public static NcnameDocumentBean parse(XMLStreamReader sr) throws XmlException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, NcnameDocumentBean.type, options);
        }

        public static NcnameDocumentBean parse(Node node) throws XmlException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(node, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(Node node, XmlOptions options) throws XmlException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(node, NcnameDocumentBean.type, options);
        }

        /**
         * Variants that take the XmlBeans XMLInputStream also declare that stream's
         * XMLStreamException.
         */
        public static NcnameDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, NcnameDocumentBean.type, null);
        }

        public static NcnameDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (NcnameDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, NcnameDocumentBean.type, options);
        }

        /**
         * Returns a stream, not a document: the given event stream is wrapped so that its events
         * are checked against `type` as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, NcnameDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, NcnameDocumentBean.type, options);
        }

        /**
         * A private constructor keeps Factory from being instantiated, so it is used only through
         * its static methods.
         */
        private Factory() { } 
    }
    /**
     * Loads the compiled schema type system named by the string through this interface's own class
     * loader and resolves the handle to the SchemaType that every Factory method passes on. The
     * value is computed once, when the interface is initialized.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(NcnameDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("ncnameaf79doctype");
}
