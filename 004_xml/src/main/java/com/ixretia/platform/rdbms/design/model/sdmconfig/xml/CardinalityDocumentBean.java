/*
 * Binds an XML document whose single root element, cardinality, holds an NCName value, and
 * provides creation, loading and validation entry points for it. The constant type links the
 * interface to one schema type, and each Factory method passes that type to the context type
 * loader before casting the result to this interface. The value can be handled as a String through
 * get/set or as a typed XmlNCName through xget/xset.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.IOException;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one cardinality element.
 */
public interface CardinalityDocumentBean extends XmlObject {
    /**
     * Looked up when the interface is first initialized, from the same type system that
     * BasedOnPropertyTypeDocumentBean uses, reached through this interface's class loader; the
     * handle names the document type within it. A failure during this lookup happens inside
     * interface initialization, so it appears on first access to the interface.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(CardinalityDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("cardinality0f75doctype");

    /**
     * Gets the "cardinality" element
     */
    java.lang.String getCardinality();

    /**
     * Gets (as xml) the "cardinality" element
     */
    org.apache.xmlbeans.XmlNCName xgetCardinality();

    /**
     * Sets the "cardinality" element
     */
    void setCardinality(java.lang.String cardinality);

    /**
     * Sets (as xml) the "cardinality" element
     */
    void xsetCardinality(org.apache.xmlbeans.XmlNCName cardinality);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document of this type; null asks the loader for its defaults. Because
         * the loader is found through the thread's context class loader, the calling thread
         * decides which schema types are visible.
         */
        public static CardinalityDocumentBean newInstance() {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().newInstance(CardinalityDocumentBean.type, null);
        }

        /**
         * Identical to the no-argument form except that caller-supplied XmlOptions replace the
         * defaults.
         */
        public static CardinalityDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().newInstance(CardinalityDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static CardinalityDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the text against this document type; the cast is valid because instances of
            // that schema type implement this interface. Unparseable text surfaces as
            // XmlException.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, CardinalityDocumentBean.type, null);
        }

        /**
         * With null options this matches the one-argument overload, which forwards null to the
         * same call.
         */
        public static CardinalityDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, CardinalityDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static CardinalityDocumentBean parse(java.io.File file) throws XmlException, IOException {
            // IOException covers failures to read the file; XmlException covers content that
            // cannot be parsed.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(file, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(file, CardinalityDocumentBean.type, options);
        }

        /**
         * @param url the URL from which to load an xml document
         */
        public static CardinalityDocumentBean parse(java.net.URL url) throws XmlException, IOException {
            // The loader fetches the document from the URL, so failures to reach or read it arrive
            // as IOException.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(url, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(url, CardinalityDocumentBean.type, options);
        }

        /**
         * @param is an inputstream containing an xml document
         */
        public static CardinalityDocumentBean parse(java.io.InputStream is) throws XmlException, IOException {
            // Byte input; the XML parser determines the encoding from the document itself.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(is, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(is, CardinalityDocumentBean.type, options);
        }

        /**
         * @param r a reader containing an xml document
         */
        public static CardinalityDocumentBean parse(java.io.Reader r) throws XmlException, IOException {
            // Character input already decoded by the caller, in contrast to the InputStream forms.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(r, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(r, CardinalityDocumentBean.type, options);
        }

        /**
         * @param sr an xmlstreamreader to pull the document from
         */
        public static CardinalityDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Consumes events from a StAX reader; the signature declares only XmlException.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, CardinalityDocumentBean.type, options);
        }

        /**
         * @param node the Node to use as the root of a DOM tree against which to parse an object
         */
        public static CardinalityDocumentBean parse(org.w3c.dom.Node node) throws XmlException {
            // Builds the bean from a DOM tree rooted at node instead of from serialized text.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(node, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(node, CardinalityDocumentBean.type, options);
        }

        /**
         * @param sr an XMLInputStream to pull the document from
         */

        public static CardinalityDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream sr) throws XmlException, XMLStreamException {
            // Uses the XMLBeans stream type, so XMLStreamException from that stream can escape as
            // well as XmlException.
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, CardinalityDocumentBean.type, null);
        }

        public static CardinalityDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream sr, org.apache.xmlbeans.XmlOptions options) throws XmlException, XMLStreamException {
            return (CardinalityDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, CardinalityDocumentBean.type, options);
        }

        /**
         * Wraps the given stream in one that validates against this type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            // Yields a wrapping stream instead of a bean; events pulled through it are validated
            // against type using default options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CardinalityDocumentBean.type, null);
        }

        /**
         * Like the one-argument form, with the given options applied to validation.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CardinalityDocumentBean.type, options);
        }

        /**
         * Keeps Factory, a holder of static methods, from being instantiated.
         */
        private Factory() { // no instance
        }
    }
}
