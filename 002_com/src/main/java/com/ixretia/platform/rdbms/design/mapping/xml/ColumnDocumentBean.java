/*
 * Defines a document wrapper whose single content is one "column" element, typed as
 * ColumnMappingTypeBean, the same child type that AttributeMappingTypeBean exposes. getColumn,
 * setColumn and addNewColumn read, replace or create that element on the document. The nested
 * Factory creates empty documents or parses XML from strings, files, URLs, streams, readers, StAX
 * readers, DOM nodes or XMLBeans streams. Every Factory method hands the static type field to the
 * context type loader, so each result is tied to that schema type.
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
 * A document containing one column.
 */
public interface ColumnDocumentBean extends XmlObject
{
    /**
     * The schema type is looked up once, at interface initialisation, through this interface's
     * class loader. A failed lookup makes the interface unusable, so no Factory call can succeed.
     */
    public static final SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    ColumnDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736")
            .resolveHandle("columnb354doctype");

    /**
     * Gets the "column" element
     *
     * @return value
     */
    ColumnMappingTypeBean getColumn();

    /**
     * Sets the "column" element
     *
     * @param column value to set
     */
    void setColumn(ColumnMappingTypeBean column);

    /**
     * Appends and returns a new empty "column" element
     *
     * @return the new element
     */
    ColumnMappingTypeBean addNewColumn();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document through the context type loader with default options (null).
         * No column element exists until setColumn or addNewColumn is called.
         */
        public static ColumnDocumentBean newInstance() {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .newInstance(ColumnDocumentBean.type, null);
        }

        /**
         * Same as the no-argument form, with caller-chosen XmlOptions applied to the new document.
         */
        public static ColumnDocumentBean newInstance(XmlOptions options) {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .newInstance(ColumnDocumentBean.type, options);
        }

        /**
         * Treats the string as XML text, not as a path, and reports parse errors as XmlException.
         */
        public static ColumnDocumentBean parse(String s) throws XmlException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(s, ColumnDocumentBean.type, null);
        }

        /**
         * The options argument lets callers adjust how the text is parsed.
         */
        public static ColumnDocumentBean parse(String s, XmlOptions options) throws XmlException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(s, ColumnDocumentBean.type, options);
        }

        /**
         * Reads and parses the file's content. I/O failures are reported separately from XML
         * errors.
         */
        public static ColumnDocumentBean parse(File file) throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(file, ColumnDocumentBean.type, null);
        }

        /**
         * File parse with caller options.
         */
        public static ColumnDocumentBean parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(file, ColumnDocumentBean.type, options);
        }

        /**
         * The content is fetched from the URL before it is parsed, so network or access errors
         * appear as IOException.
         */
        public static ColumnDocumentBean parse(URL u) throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(u, ColumnDocumentBean.type, null);
        }

        public static ColumnDocumentBean parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(u, ColumnDocumentBean.type, options);
        }

        /**
         * Byte input, where the XML parser determines the character encoding.
         */
        public static ColumnDocumentBean parse(InputStream is)
                throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(is, ColumnDocumentBean.type, null);
        }

        public static ColumnDocumentBean parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(is, ColumnDocumentBean.type, options);
        }

        /**
         * Character input, already decoded, so no encoding detection applies.
         */
        public static ColumnDocumentBean parse(Reader r) throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(r, ColumnDocumentBean.type, null);
        }

        public static ColumnDocumentBean parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(r, ColumnDocumentBean.type, options);
        }

        /**
         * Parses from the StAX reader's current position.
         */
        public static ColumnDocumentBean parse(XMLStreamReader sr) throws XmlException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(sr, ColumnDocumentBean.type, null);
        }

        public static ColumnDocumentBean parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(sr, ColumnDocumentBean.type, options);
        }

        /**
         * Builds the document from an in-memory DOM node instead of serialized text.
         */
        public static ColumnDocumentBean parse(Node node) throws XmlException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(node, ColumnDocumentBean.type, null);
        }

        public static ColumnDocumentBean parse(Node node, XmlOptions options)
                throws XmlException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(node, ColumnDocumentBean.type, options);
        }

        /**
         * XMLBeans stream input, where stream errors surface as XMLStreamException.
         */
        public static ColumnDocumentBean parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(xis, ColumnDocumentBean.type, null);
        }

        public static ColumnDocumentBean parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (ColumnDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(xis, ColumnDocumentBean.type, options);
        }

        /**
         * Wraps the stream so that its events are validated against type while they are read,
         * without building a document.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, ColumnDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, ColumnDocumentBean.type, options);
        }

        /**
         * The private constructor prevents instances, so only the static methods are used.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
