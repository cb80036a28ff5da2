/*
 * Describes the schema type that ElementDocumentBean hands out for its root element, adding a
 * boolean "multi" value to what BaseMappingTypeBean provides. The multi value has two views: plain
 * boolean get and set, and x-prefixed forms that work on an XmlBoolean. Alongside these,
 * isSetMulti and unsetMulti test and clear its presence apart from its value. The static type
 * handle comes from the same compiled type system that both document interfaces use. The nested
 * Factory creates, parses and wraps validating streams for this type through the thread's context
 * type loader.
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
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * The element mapping schema type.
 */
public interface ElementMappingTypeBean extends BaseMappingTypeBean {
    /**
     * The schema type
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
            .typeSystemForClassLoader(ElementMappingTypeBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle(
                    "elementmappingtype69f0type");

    /**
     * Bound to ElementMappingTypeBean.type rather than to a document type, so each result is cast
     * straight to this content type, with no getElement step as with ElementDocumentBean. The
     * first call reads the static type field, which forces that handle to be resolved.
     */
    public static final class Factory {
        /**
         * Creates an empty instance with no content, so "multi" is not yet set; call setMulti or
         * xsetMulti to give it a value.
         */
        public static ElementMappingTypeBean newInstance() {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().newInstance(
                    ElementMappingTypeBean.type, null);
        }

        /**
         * Null options give the same result as newInstance(), which passes null to the loader.
         */
        public static ElementMappingTypeBean newInstance(XmlOptions options) {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().newInstance(
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML text.
         */
        public static ElementMappingTypeBean parse(String xmlAsString) throws XmlException {
            // Parses the string and types the result as ElementMappingTypeBean.type; text that is
            // not well-formed XML raises XmlException.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    ElementMappingTypeBean.type, null);
        }

        /**
         * Options are handed to the loader as given; passing null matches the one-argument form.
         */
        public static ElementMappingTypeBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML file.
         */
        public static ElementMappingTypeBean parse(File file) throws XmlException, IOException {
            // File access problems arrive as IOException, while content that does not parse
            // arrives as XmlException.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(file,
                    ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(file,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementMappingTypeBean parse(URL url) throws XmlException, IOException {
            // The loader opens the URL itself, so both network and read failures are reported as
            // IOException.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(url,
                    ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(url,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementMappingTypeBean parse(InputStream is) throws XmlException, IOException {
            // Byte input, with characters decoded by the parser; the Reader overload receives text
            // that is already decoded.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(is,
                    ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(InputStream is, XmlOptions options) throws XmlException,
                IOException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(is,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementMappingTypeBean parse(Reader reader) throws XmlException, IOException {
            // Characters from the Reader are used as they stand, so they must already be correctly
            // decoded by the caller.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(reader,
                    ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(Reader reader, XmlOptions options) throws XmlException,
                IOException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(reader,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML document.
         */
        public static ElementMappingTypeBean parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Only XmlException is declared, so failures from the StAX reader reach callers as
            // that exception or as an unchecked one.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(
                xmlStreamReader, ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(
                xmlStreamReader, ElementMappingTypeBean.type, options);
        }

        /**
         * Parses the XML DOM Node.
         */
        public static ElementMappingTypeBean parse(Node node) throws XmlException {
            // Works from an existing DOM node instead of text, with the result typed and cast as
            // in the other overloads.
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(node,
                    ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(Node node, XmlOptions options) throws XmlException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(node,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream API, so its XMLStreamException is declared next to
         * XmlException.
         */
        public static ElementMappingTypeBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream,
                    ElementMappingTypeBean.type, null);
        }

        public static ElementMappingTypeBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream,
                XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ElementMappingTypeBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream,
                    ElementMappingTypeBean.type, options);
        }

        /**
         * Returns a wrapping stream instead of an object; events are validated against
         * ElementMappingTypeBean.type only as the caller pulls them.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream,
                    ElementMappingTypeBean.type, null);
        }

        /**
         * Same wrapping, with options passed to the loader; null matches the form above.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, XmlOptions options) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream,
                    ElementMappingTypeBean.type, options);
        }

        private Factory() { // No instance of this class allowed
        }
    }

    /**
     * Gets the "multi" value
     */
    boolean getMulti();

    /**
     * Gets (as xml) the "multi" value
     */
    org.apache.xmlbeans.XmlBoolean xgetMulti();

    /**
     * True if "multi" is set
     */
    boolean isSetMulti();

    /**
     * Sets the "multi" value
     */
    void setMulti(boolean multi);

    /**
     * Sets (as xml) the "multi" value
     */
    void xsetMulti(org.apache.xmlbeans.XmlBoolean multi);

    /**
     * Unsets the "multi" value
     */
    void unsetMulti();
}
