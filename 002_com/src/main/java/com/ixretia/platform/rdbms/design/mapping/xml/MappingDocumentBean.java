/*
 * Wraps an XML document whose single root is the "mapping" element and exposes that root as a
 * NamedMappingTypeBean through getMapping, setMapping and addNewMapping. It shares one compiled
 * type system with ElementDocumentBean and ElementMappingTypeBean, and resolves its own handle
 * when the interface is first initialized. The Factory turns strings, files, URLs, byte and
 * character streams, StAX readers, DOM nodes and XmlBeans input streams into such documents via
 * the thread's context type loader. Each of these input forms has an XmlOptions variant, where
 * null means defaults.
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
 * A document containing one mapping(mapping) element.
 */
public interface MappingDocumentBean extends XmlObject {
    /**
     * The schema type
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
            .typeSystemForClassLoader(MappingDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle(
                    "mapping946edoctype");

    /**
     * Static entry points tied to MappingDocumentBean.type; reading that field on the first call
     * makes the interface resolve its schema type, while the loader itself is fetched from the
     * current thread on every call.
     */
    public static final class Factory {
        /**
         * Starts an empty document without a root; addNewMapping then creates the "mapping"
         * element to fill in, or setMapping supplies one built elsewhere.
         */
        public static MappingDocumentBean newInstance() {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().newInstance(MappingDocumentBean.type,
                    null);
        }

        /**
         * The options go straight to the loader; passing null is the same as newInstance().
         */
        public static MappingDocumentBean newInstance(XmlOptions options) {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().newInstance(MappingDocumentBean.type,
                    options);
        }

        /**
         * Parses the XML text.
         */
        public static MappingDocumentBean parse(String xmlAsString) throws XmlException {
            // Reads the whole string as one document typed as MappingDocumentBean.type; input that
            // does not parse raises XmlException.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    MappingDocumentBean.type, options);
        }

        /**
         * Parses the XML file.
         */
        public static MappingDocumentBean parse(File file) throws XmlException, IOException {
            // Two separate failure kinds: IOException when the file cannot be read, and
            // XmlException when its content does not parse.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(file,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(file,
                    MappingDocumentBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static MappingDocumentBean parse(URL url) throws XmlException, IOException {
            // The loader retrieves the URL itself, so fetch failures arrive as IOException.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(url,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(url,
                    MappingDocumentBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static MappingDocumentBean parse(InputStream is) throws XmlException, IOException {
            // Raw bytes are decoded by the parser; choose the Reader overload for text that is
            // already in characters.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(is,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(InputStream is, XmlOptions options) throws XmlException,
                IOException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(is,
                    MappingDocumentBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static MappingDocumentBean parse(Reader reader) throws XmlException, IOException {
            // The Reader supplies decoded characters, so the loader takes them as they come.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(reader,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(Reader reader, XmlOptions options) throws XmlException,
                IOException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(reader,
                    MappingDocumentBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static MappingDocumentBean parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // With no IOException declared, problems from the StAX reader reach callers only as
            // XmlException or an unchecked exception.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader,
                    MappingDocumentBean.type, options);
        }

        /**
         * Parses the XML DOM Node.
         */
        public static MappingDocumentBean parse(Node node) throws XmlException {
            // Builds the document from a DOM node instead of text, typed and cast like the other
            // overloads.
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(node,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(node,
                    MappingDocumentBean.type, options);
        }

        /**
         * Reads the XmlBeans XMLInputStream API, so that API's XMLStreamException joins
         * XmlException among the declared failures.
         */
        public static MappingDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream,
                    MappingDocumentBean.type, null);
        }

        public static MappingDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream,
                XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream,
                    MappingDocumentBean.type, options);
        }

        /**
         * Returns a wrapping stream rather than a document, and checks its events against
         * MappingDocumentBean.type while the caller reads them.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream,
                    MappingDocumentBean.type, null);
        }

        /**
         * Same as above with caller options; null gives the default behaviour of the one-argument
         * form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, XmlOptions options) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream,
                    MappingDocumentBean.type, options);
        }

        private Factory() { // No instance of this class allowed
        }
    }

    /**
     * Gets the "mapping" element
     */
    NamedMappingTypeBean getMapping();

    /**
     * Sets the "mapping" element
     */
    void setMapping(NamedMappingTypeBean mapping);

    /**
     * Appends and returns a new empty "mapping" element
     */
    NamedMappingTypeBean addNewMapping();
}
