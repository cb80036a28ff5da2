/*
 * Binds an XML document whose single root element, basedOnPropertyType, holds an anyURI value, and
 * gives ways to create, load and validate such documents. The constant type ties the interface to
 * one compiled schema type, and every Factory method hands that type to the context type loader so
 * the result can be cast back to this interface. Callers read or write the value as a plain String
 * through get/set, or as a typed XmlAnyURI through xget/xset.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.IOException;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one basedOnPropertyType element.
 */
public interface BasedOnPropertyTypeDocumentBean extends XmlObject {
    /**
     * Resolved once, when the interface is initialized, from the schema type system found through
     * this interface's own class loader; the handle selects the document type inside that system.
     * CardinalityDocumentBean names the same type system, so both depend on the same schema
     * resources being present, and any exception thrown here surfaces as an initialization error
     * on first use of the interface.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(BasedOnPropertyTypeDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("basedonpropertytype6fa8doctype");

    /**
     * Gets the "basedOnPropertyType" element
     */
    java.lang.String getBasedOnPropertyType();

    /**
     * Gets (as xml) the "basedOnPropertyType" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetBasedOnPropertyType();

    /**
     * Sets the "basedOnPropertyType" element
     */
    void setBasedOnPropertyType(java.lang.String basedOnPropertyType);

    /**
     * Sets (as xml) the "basedOnPropertyType" element
     */
    void xsetBasedOnPropertyType(org.apache.xmlbeans.XmlAnyURI basedOnPropertyType);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document of this type, with null meaning the loader's default options.
         * The loader comes from XmlBeans.getContextTypeLoader, which follows the current thread's
         * context class loader, so which types it can see depends on that loader.
         */
        public static BasedOnPropertyTypeDocumentBean newInstance() {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().newInstance(BasedOnPropertyTypeDocumentBean.type, null);
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions reach the loader instead of
         * the defaults.
         */
        public static BasedOnPropertyTypeDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().newInstance(BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
            // The loader parses the text against this document type and returns an XmlObject; the
            // cast holds because instances of that schema type implement this interface. Text that
            // does not parse is reported as XmlException.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, BasedOnPropertyTypeDocumentBean.type, null);
        }

        /**
         * Passing null options gives exactly the one-argument overload, since that overload
         * forwards null to the same loader call.
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.io.File file) throws XmlException, IOException {
            // Reading the file can fail with IOException, kept apart from XmlException for content
            // that does not parse.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(file, BasedOnPropertyTypeDocumentBean.type, null);
        }

        /**
         * Options pass through unchanged, as in every other two-argument overload here.
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(file, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param url the URL from which to load an xml document
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.net.URL url) throws XmlException, IOException {
            // The loader reads the document from the URL, so access or network failures come back
            // as IOException.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(url, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static BasedOnPropertyTypeDocumentBean parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(url, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param is an inputstream containing an xml document
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.io.InputStream is) throws XmlException, IOException {
            // Byte input, so the XML parser works out the character encoding from the document
            // itself.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(is, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static BasedOnPropertyTypeDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(is, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param r a reader containing an xml document
         */
        public static BasedOnPropertyTypeDocumentBean parse(java.io.Reader r) throws XmlException, IOException {
            // Character input that the caller has already decoded, unlike the InputStream
            // overloads.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(r, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static BasedOnPropertyTypeDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws XmlException, IOException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(r, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param sr an xmlstreamreader to pull the document from
         */
        public static BasedOnPropertyTypeDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Pulls events from a StAX reader; only XmlException is declared, with no IOException
            // as in the file and stream forms.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static BasedOnPropertyTypeDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param node the Node to use as the root of a DOM tree against which to parse an object
         */
        public static BasedOnPropertyTypeDocumentBean parse(org.w3c.dom.Node node) throws XmlException {
            // Builds the bean from an existing DOM tree rooted at node rather than from raw text;
            // only XmlException is declared.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(node, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static BasedOnPropertyTypeDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws XmlException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(node, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * @param sr an XMLInputStream to pull the document from
         */

        public static BasedOnPropertyTypeDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream sr) throws XmlException, XMLStreamException {
            // Reads from the XMLBeans stream type, so XMLStreamException raised by that stream can
            // propagate next to XmlException.
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static BasedOnPropertyTypeDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream sr, org.apache.xmlbeans.XmlOptions options) throws XmlException, XMLStreamException {
            return (BasedOnPropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * Wraps the given stream in one that validates against this type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a wrapping stream rather than a bean; events read through it are checked
            // against type, and null selects default options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BasedOnPropertyTypeDocumentBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BasedOnPropertyTypeDocumentBean.type, options);
        }

        /**
         * Private so that Factory, which holds only static methods, cannot be instantiated.
         */
        private Factory() { // no instance
        }
    }
}
