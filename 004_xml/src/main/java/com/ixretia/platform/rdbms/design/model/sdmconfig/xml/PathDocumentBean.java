/*
 * Defines an XML document type that XmlBeans binds to a schema and whose content is a general XML
 * string, with a static factory that builds or parses instances. Factory methods pass the
 * SchemaType in `type` to the context type loader and cast the returned object to this interface.
 * Since Factory reads `type`, the interface and its resolved handle are initialized before any
 * factory call completes. The get/set methods work with a Java String, and xget/xset work with the
 * XmlString object for the same content.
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

public interface PathDocumentBean extends org.apache.xmlbeans.XmlObject {
    
    /**
     * Returns the content as a plain Java String.
     */
    java.lang.String getPath();
    
    /**
     * Returns the content as an XmlString object that still carries its schema type, so it can be
     * validated or copied as XML.
     */
    org.apache.xmlbeans.XmlString xgetPath();
    
    /**
     * Replaces the content with the given Java String.
     */
    void setPath(java.lang.String path);
    
    /**
     * Typed counterpart of setPath: replaces the content with an existing XmlString value.
     */
    void xsetPath(org.apache.xmlbeans.XmlString path);

    /**
     * Static-only entry points, paired so that each overload without XmlOptions passes null where
     * its twin passes the caller's options.
     */
    public static final class Factory {
        public static PathDocumentBean newInstance() {
          // Creates an empty document of `type` through the loader that XmlBeans bases on the
          // current thread's context class loader.
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().newInstance(PathDocumentBean.type, null);
        }

        public static PathDocumentBean newInstance(XmlOptions options) {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().newInstance(PathDocumentBean.type, options);
        }

        /**
         * Parses in-memory XML text, and failures come back as XmlException.
         */
        public static PathDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, PathDocumentBean.type, options);
        }

        /**
         * File, URL, InputStream and Reader variants add IOException, because accessing the source
         * can fail on its own.
         */
        public static PathDocumentBean parse(File file) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(file, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(file, PathDocumentBean.type, options);
        }

        public static PathDocumentBean parse(URL u) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(u, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(u, PathDocumentBean.type, options);
        }

        public static PathDocumentBean parse(InputStream is) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(is, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(is, PathDocumentBean.type, options);
        }

        public static PathDocumentBean parse(Reader r) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(r, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(r, PathDocumentBean.type, options);
        }

        /**
         * StAX reader and DOM node variants work on input already opened or built, so they declare
         * only XmlException.
         */
        public static PathDocumentBean parse(XMLStreamReader sr) throws XmlException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, PathDocumentBean.type, options);
        }

        public static PathDocumentBean parse(Node node) throws XmlException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(node, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(Node node, XmlOptions options) throws XmlException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(node, PathDocumentBean.type, options);
        }

        /**
         * XmlBeans XMLInputStream variants add that stream's XMLStreamException.
         */
        public static PathDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, PathDocumentBean.type, null);
        }

        public static PathDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PathDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, PathDocumentBean.type, options);
        }

        /**
         * Produces a validating wrapper around the given event stream rather than a document,
         * checking events against `type` as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PathDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PathDocumentBean.type, options);
        }

        /**
         * Private constructor, so Factory is never instantiated.
         */
        private Factory() { } 
    }
    /**
     * Loads the compiled schema type system named by the string through this interface's class
     * loader and resolves the handle to the SchemaType used by every Factory method. It is
     * computed once, at interface initialization.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PathDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("path881edoctype");
}
