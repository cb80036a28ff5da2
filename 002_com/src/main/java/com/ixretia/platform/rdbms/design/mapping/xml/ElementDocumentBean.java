/*
 * Wraps an XML document whose single root is the "element" element and exposes that root as an
 * ElementMappingTypeBean through getElement, setElement and addNewElement. The static type handle
 * is resolved once, when the interface is first initialized, from a compiled XmlBeans type system
 * that is looked up through this interface's own class loader. The nested Factory creates and
 * parses instances by handing the input and that type to the thread's context type loader, casting
 * the result to this interface. Each input form comes as a pair: one form takes caller XmlOptions,
 * and the other passes null for the defaults.
 */
package com.ixretia.platform.rdbms.design.mapping.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * A document containing one element(element) element.
 */
public interface ElementDocumentBean extends XmlObject {
    /**
     * The schema type
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
            .typeSystemForClassLoader(ElementDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle(
                    "element8b80doctype");

    /**
     * Holds the static entry points for this document type. Each method reads
     * ElementDocumentBean.type, so the schema type is resolved no later than the first call. The
     * loader that does the work is the thread's context type loader, which is looked up afresh on
     * every call.
     */
    public static final class Factory {
        /**
         * Gives an empty document with no root element yet; add one with addNewElement or
         * setElement before the document has content to save.
         */
        public static ElementDocumentBean newInstance() {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().newInstance(ElementDocumentBean.type, null);
        }

        /**
         * Passing null here behaves exactly like newInstance(), which hands null to the loader
         * itself.
         */
        public static ElementDocumentBean newInstance(XmlOptions options) {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().newInstance(ElementDocumentBean.type, options);
        }

        /**
         * Parses the XML text.
         */
        public static ElementDocumentBean parse(String xmlAsString) throws XmlException {
            // Treats the whole string as one XML document and types the result as
            // ElementDocumentBean.type; text that does not parse is reported as XmlException.
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    ElementDocumentBean.type, null);
        }

        /**
         * The options reach the loader unchanged, so parse(s, null) and parse(s) give the same
         * result.
         */
        public static ElementDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    ElementDocumentBean.type, options);
        }

        /**
         * Parses the XML file.
         */
        public static ElementDocumentBean parse(File file) throws XmlException, IOException {
            // Opening or reading the file can fail with IOException, separately from XmlException
            // for content that does not parse, so callers must handle both.
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(file, ElementDocumentBean.type,
                    null);
        }

        public static ElementDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(file, ElementDocumentBean.type,
                    options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementDocumentBean parse(URL url) throws XmlException, IOException {
            // The loader fetches the URL itself, so connection and read failures surface as
            // IOException.
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(url, ElementDocumentBean.type, null);
        }

        public static ElementDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(url, ElementDocumentBean.type,
                    options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementDocumentBean parse(InputStream is) throws XmlException, IOException {
            // Takes raw bytes and leaves character decoding to the parser; the Reader overload
            // below suits text that is already decoded.
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(is, ElementDocumentBean.type, null);
        }

        public static ElementDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(is, ElementDocumentBean.type,
                    options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementDocumentBean parse(Reader reader) throws XmlException, IOException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, ElementDocumentBean.type,
                    null);
        }

        public static ElementDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, ElementDocumentBean.type,
                    options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementDocumentBean parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // No IOException is declared here, so read problems from the StAX reader can only
            // reach the caller as XmlException or as an unchecked exception.
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader,
                    ElementDocumentBean.type, null);
        }

        public static ElementDocumentBean parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader,
                    ElementDocumentBean.type, options);
        }

        /**
         * Builds the document from a W3C DOM node rather than from text, with the same typing and
         * cast as the other overloads.
         */
        public static ElementDocumentBean parse(Node node) throws XmlException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(node, ElementDocumentBean.type,
                    null);
        }

        public static ElementDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(node, ElementDocumentBean.type,
                    options);
        }

        /**
         * Reads from the XmlBeans XMLInputStream API instead of StAX, which adds that API's own
         * XMLStreamException to the declared failures.
         */
        public static ElementDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream,
                    ElementDocumentBean.type, null);
        }

        public static ElementDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream,
                XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ElementDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(xmlInputStream, ElementDocumentBean.type, options);
        }

        /**
         * Parses nothing itself: it returns a stream whose events are checked against
         * ElementDocumentBean.type as the caller reads them, so validation errors appear while the
         * stream is being consumed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream,
                    ElementDocumentBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, XmlOptions options) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream,
                    ElementDocumentBean.type, options);
        }

        private Factory() { // No instance of this class allowed
        }
    }

    /**
     * Gets the "element" element
     */
    com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean getElement();

    /**
     * Sets the "element" element
     */
    void setElement(com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean element);

    /**
     * Appends and returns a new empty "element" element
     */
    com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean addNewElement();
}
