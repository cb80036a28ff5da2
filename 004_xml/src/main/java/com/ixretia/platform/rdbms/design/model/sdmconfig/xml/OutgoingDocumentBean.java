/*
 * Defines an XML document type that XmlBeans binds to a schema and whose content is a boolean,
 * with a static factory for creating and parsing instances. Each Factory method hands the
 * SchemaType in `type` to the context type loader and casts what comes back to this interface.
 * Because Factory reads `type`, the interface is always initialized, and the handle resolved,
 * before the first factory call completes. Callers can read and write the flag as a primitive
 * boolean or as the XmlBoolean object that carries its schema type.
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

public interface OutgoingDocumentBean extends org.apache.xmlbeans.XmlObject {
    
    /**
     * Returns the content converted to a primitive Java boolean.
     */
    boolean getOutgoing();
    
    /**
     * Returns the content as an XmlBoolean object, which keeps the schema type so it can be
     * validated, copied or inserted as XML.
     */
    org.apache.xmlbeans.XmlBoolean xgetOutgoing();
    
    /**
     * Replaces the content with the given primitive boolean.
     */
    void setOutgoing(boolean outgoing);
    
    /**
     * Typed counterpart of setOutgoing: replaces the content with an existing XmlBoolean value.
     */
    void xsetOutgoing(org.apache.xmlbeans.XmlBoolean outgoing);

    /**
     * Contains static methods only. Every overload without XmlOptions passes null in their place,
     * and the overloads are otherwise identical.
     */
    public static final class Factory {
        public static OutgoingDocumentBean newInstance() {
          // Creates an empty document of `type`. The loader comes from the current thread's
          // context class loader, while `type` itself was resolved through this interface's class
          // loader.
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().newInstance(OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean newInstance(XmlOptions options) {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().newInstance(OutgoingDocumentBean.type, options);
        }

        /**
         * Parses XML supplied as a String in memory, and parse failures are reported as
         * XmlException.
         */
        public static OutgoingDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, OutgoingDocumentBean.type, options);
        }

        /**
         * Source-reading variants for File, URL, InputStream and Reader add IOException, since
         * opening or reading the source can fail independently of the XML.
         */
        public static OutgoingDocumentBean parse(File file) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(file, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(file, OutgoingDocumentBean.type, options);
        }

        public static OutgoingDocumentBean parse(URL u) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(u, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(u, OutgoingDocumentBean.type, options);
        }

        public static OutgoingDocumentBean parse(InputStream is) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(is, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(is, OutgoingDocumentBean.type, options);
        }

        public static OutgoingDocumentBean parse(Reader r) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(r, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(r, OutgoingDocumentBean.type, options);
        }

        /**
         * These variants read from an existing StAX reader or DOM node, so no I/O exception is
         * declared.
         */
        public static OutgoingDocumentBean parse(XMLStreamReader sr) throws XmlException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, OutgoingDocumentBean.type, options);
        }

        public static OutgoingDocumentBean parse(Node node) throws XmlException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(node, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(Node node, XmlOptions options) throws XmlException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(node, OutgoingDocumentBean.type, options);
        }

        /**
         * Variants taking an XmlBeans XMLInputStream add that stream's XMLStreamException.
         */
        public static OutgoingDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, OutgoingDocumentBean.type, null);
        }

        public static OutgoingDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (OutgoingDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, OutgoingDocumentBean.type, options);
        }

        /**
         * Unlike the other methods, returns no document: it wraps the incoming event stream so
         * that its events are validated against `type` while they are consumed.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OutgoingDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OutgoingDocumentBean.type, options);
        }

        /**
         * Private so that Factory cannot be instantiated.
         */
        private Factory() { } 
    }
    /**
     * Resolves, through this interface's own class loader, the compiled schema type system named
     * by the string, and then resolves the handle to the SchemaType that all Factory methods pass
     * on. It is set once, during interface initialization.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OutgoingDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("outgoingb2e5doctype");
}
