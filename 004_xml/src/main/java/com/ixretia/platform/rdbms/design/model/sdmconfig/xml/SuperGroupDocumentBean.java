/*
 * Binds an XML document whose single root element, superGroup, holds a simple string value, using
 * Apache XMLBeans with a schema type resolved when the interface's statics are first used. Because
 * the content is simple, the root's text is read and written directly on the document object,
 * either as a Java String or as an XmlString. The Factory creates empty documents or parses
 * several kinds of input. Each time it passes the static type handle to the context type loader
 * and casts the result back to this interface.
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
 * A document containing one superGroup element.
 */
public interface SuperGroupDocumentBean extends XmlObject {

    /**
     * Returns the root's text as a plain String; the x-prefixed pair below works with XmlString
     * instead, which keeps the schema-typed value that validation checks against.
     */
    String getSuperGroup();

    XmlString xgetSuperGroup();

    /**
     * The plain setter takes a Java String, while xsetSuperGroup takes an XmlString value; both
     * write the same root text.
     */
    void setSuperGroup(String xsuperGroup);

    void xsetSuperGroup(XmlString xsuperGroup);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {

        /**
         * Creates an empty document; the value is then filled in with setSuperGroup or
         * xsetSuperGroup.
         */
        public static SuperGroupDocumentBean newInstance() {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().newInstance(SuperGroupDocumentBean.type, null);
        }

        /**
         * Same as newInstance(), with the XmlOptions handed to the loader unchanged.
         */
        public static SuperGroupDocumentBean newInstance(XmlOptions options) {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().newInstance(SuperGroupDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static SuperGroupDocumentBean parse(String xmlAsString) throws XmlException {
            // Every parse overload passes SuperGroupDocumentBean.type so the loader yields this
            // interface; a document whose root is not superGroup raises XmlException, and null
            // options select the loader's defaults.
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xmlAsString, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xmlAsString, SuperGroupDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static SuperGroupDocumentBean parse(File file) throws XmlException, IOException {
            // The File and URL variants also declare IOException for failures reading the source.
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(file, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(file, SuperGroupDocumentBean.type, options);
        }

        public static SuperGroupDocumentBean parse(URL u) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(u, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(u, SuperGroupDocumentBean.type, options);
        }

        /**
         * An InputStream is decoded by the parser from the XML declaration, whereas the Reader
         * variants below receive characters that are already decoded.
         */
        public static SuperGroupDocumentBean parse(InputStream is) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(is, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(is, SuperGroupDocumentBean.type, options);
        }

        public static SuperGroupDocumentBean parse(Reader r) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(r, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(r, SuperGroupDocumentBean.type, options);
        }

        /**
         * The StAX and DOM variants declare only XmlException, since their sources are already
         * open or in memory.
         */
        public static SuperGroupDocumentBean parse(XMLStreamReader sr) throws XmlException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(sr, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(sr, SuperGroupDocumentBean.type, options);
        }

        public static SuperGroupDocumentBean parse(Node node) throws XmlException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(node, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(node, SuperGroupDocumentBean.type, options);
        }

        /**
         * These take the XMLBeans streaming type, hence the extra XMLStreamException.
         */
        public static SuperGroupDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xis, SuperGroupDocumentBean.type, null);
        }

        public static SuperGroupDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (SuperGroupDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xis, SuperGroupDocumentBean.type, options);
        }

        /**
         * Wraps the stream so events are validated against the superGroup document type as they
         * are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SuperGroupDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SuperGroupDocumentBean.type, options);
        }

        private Factory() {
        } // No instance of this class allowed

    }

    /**
     * Uses the same type-system name as SdmConfigurationDocumentBean, so both resolve from one set
     * of schema resources; the handle selects the superGroup document type within it.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(SuperGroupDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("supergroup90fddoctype");
}
