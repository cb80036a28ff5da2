/*
 * Defines the XMLBeans view of an attribute mapping: one "column" child element of type
 * ColumnMappingTypeBean and a "name" attribute of type QName. Each accessor comes in two forms,
 * where the plain getName/setName pair uses a Java QName and the xgetName/xsetName pair uses the
 * XML-typed XmlQName wrapper. The nested Factory is the way to get instances. It either creates an
 * empty one or parses XML from a string, file, URL, byte stream, character stream, StAX reader,
 * DOM node or XMLBeans stream. Every Factory method passes the schema type held in the static type
 * field to the loader, so each result is bound to that one schema type.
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XMLBeans type for an attribute mapping.
 */
public interface AttributeMappingTypeBean extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, by looking up a compiled type system
     * through this interface's own class loader and resolving a handle inside it. If either lookup
     * fails, the interface cannot initialise, and every Factory call fails with it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    AttributeMappingTypeBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736")
            .resolveHandle("attributemappingtype73d0type");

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
     * Gets the "name" attribute
     *
     * @return value
     */
    QName getName();

    /**
     * Gets the "name" attribute
     *
     * @return value as xml
     */
    XmlQName xgetName();

    /**
     * Sets the "name" attribute
     *
     * @param name value to set
     */
    void setName(QName name);

    /**
     * Sets the "name" attribute
     *
     * @param name value to set
     */
    void xsetName(XmlQName name);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Builds an empty instance through the context type loader, which is separate from the
         * class loader used to resolve type above. Passing null options means the loader's
         * defaults apply.
         */
        public static AttributeMappingTypeBean newInstance() {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .newInstance(AttributeMappingTypeBean.type, null);
        }

        /**
         * Same as the no-argument form, but caller-supplied XmlOptions control how the new
         * instance is created.
         */
        public static AttributeMappingTypeBean newInstance(XmlOptions options) {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .newInstance(AttributeMappingTypeBean.type, options);
        }

        /**
         * The string is XML text, not a file path. Malformed input is reported as XmlException.
         */
        public static AttributeMappingTypeBean parse(String s) throws XmlException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(s, AttributeMappingTypeBean.type, null);
        }

        /**
         * Same parse with caller-supplied options, for example options that change how the text is
         * read.
         */
        public static AttributeMappingTypeBean parse(String s, XmlOptions options) throws XmlException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(s, AttributeMappingTypeBean.type, options);
        }

        /**
         * Reads the file's content and parses it. Read failures surface as IOException, and XML
         * problems surface as XmlException.
         */
        public static AttributeMappingTypeBean parse(File file) throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(file, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(file, AttributeMappingTypeBean.type, options);
        }

        /**
         * Fetches the content the URL points to and parses it. Fetch failures come back as
         * IOException.
         */
        public static AttributeMappingTypeBean parse(URL u) throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(u, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(u, AttributeMappingTypeBean.type, options);
        }

        /**
         * Parses raw bytes, leaving the XML parser to work out the character encoding.
         */
        public static AttributeMappingTypeBean parse(InputStream is)
                throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(is, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(is, AttributeMappingTypeBean.type, options);
        }

        /**
         * Parses characters that have already been decoded, so no encoding detection is involved.
         */
        public static AttributeMappingTypeBean parse(Reader r) throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(r, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(r, AttributeMappingTypeBean.type, options);
        }

        /**
         * Parses from a StAX reader, reading the XML from the reader's current position.
         */
        public static AttributeMappingTypeBean parse(XMLStreamReader sr) throws XmlException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(sr, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(sr, AttributeMappingTypeBean.type, options);
        }

        /**
         * Parses from an existing DOM node instead of text.
         */
        public static AttributeMappingTypeBean parse(Node node) throws XmlException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(node, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(Node node, XmlOptions options)
                throws XmlException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(node, AttributeMappingTypeBean.type, options);
        }

        /**
         * Uses the XMLBeans stream type, so errors from that stream surface as its own
         * XMLStreamException alongside XmlException.
         */
        public static AttributeMappingTypeBean parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(xis, AttributeMappingTypeBean.type, null);
        }

        public static AttributeMappingTypeBean parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (AttributeMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(xis, AttributeMappingTypeBean.type, options);
        }

        /**
         * Returns a stream wrapper rather than a parsed object. The events passing through it are
         * checked against type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, AttributeMappingTypeBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, AttributeMappingTypeBean.type, options);
        }

        /**
         * Being private, this constructor blocks instantiation, so the class serves only as a
         * holder for its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
