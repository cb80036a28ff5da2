/*
 * Declares the XMLBeans binding for a document whose root is a taxonomyDescriptor element,
 * together with the element type itself. The element carries a uddiV2Key and a uri attribute, and
 * both are typed as xs:anyURI in their xget and xset forms. Each interface pins its schema type in
 * a static type field, and every factory method hands that field to the context type loader of
 * XmlBeans, so creating and parsing always target the matching type. Callers usually parse or
 * create the document through the outer Factory, then reach the element with getTaxonomyDescriptor
 * or addNewTaxonomyDescriptor and read or write its attributes. Only uddiV2Key has isSet and
 * unset, so it is the attribute that can be absent, while uri offers only get and set.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one taxonomyDescriptor element.
 *
 * This is a complex type.
 */
public interface TaxonomyDescriptorDocumentBean extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when the interface is initialised: the named type system is loaded through
     * this interface's own class loader and the handle is looked up in it. Because this runs in a
     * static initialiser, any failure to load it surfaces on first use of the interface rather
     * than inside a factory call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(TaxonomyDescriptorDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle(
                    "taxonomydescriptoredd9doctype");

    /**
     * Gets the "taxonomyDescriptor" element
     */
    TaxonomyDescriptor getTaxonomyDescriptor();

    /**
     * Sets the "taxonomyDescriptor" element
     */
    void setTaxonomyDescriptor(TaxonomyDescriptor taxonomyDescriptor);

    /**
     * Appends and returns a new empty "taxonomyDescriptor" element
     */
    TaxonomyDescriptor addNewTaxonomyDescriptor();

    /**
     * An XML taxonomyDescriptor.
     *
     * This is a complex type.
     */
    public interface TaxonomyDescriptor extends org.apache.xmlbeans.XmlObject {
        /**
         * Uses the same type system as the document type but a different handle, so this
         * SchemaType describes the bare element content rather than a whole document. The list
         * type in TaxonomyDescriptorsDocumentBean returns objects of this same type as its items.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(TaxonomyDescriptor.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle(
                        "taxonomydescriptor172delemtype");

        /**
         * Gets the "uddiV2Key" attribute
         */
        java.lang.String getUddiV2Key();

        /**
         * Gets (as xml) the "uddiV2Key" attribute
         */
        org.apache.xmlbeans.XmlAnyURI xgetUddiV2Key();

        /**
         * True if has "uddiV2Key" attribute
         */
        boolean isSetUddiV2Key();

        /**
         * Sets the "uddiV2Key" attribute
         */
        void setUddiV2Key(java.lang.String uddiV2Key);

        /**
         * Sets (as xml) the "uddiV2Key" attribute
         */
        void xsetUddiV2Key(org.apache.xmlbeans.XmlAnyURI uddiV2Key);

        /**
         * Unsets the "uddiV2Key" attribute
         */
        void unsetUddiV2Key();

        /**
         * Gets the "uri" attribute
         */
        java.lang.String getUri();

        /**
         * Gets (as xml) the "uri" attribute
         */
        org.apache.xmlbeans.XmlAnyURI xgetUri();

        /**
         * Sets the "uri" attribute
         */
        void setUri(java.lang.String uri);

        /**
         * Sets (as xml) the "uri" attribute
         */
        void xsetUri(org.apache.xmlbeans.XmlAnyURI uri);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a free-standing element instance with default options, not placed under any
             * document root. To get one that sits inside a document, call addNewTaxonomyDescriptor
             * on the document bean instead.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor newInstance() {
                // The context loader builds an object of exactly the type it is given, which is
                // why the cast to this interface holds.
                return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor) XmlBeans.getContextTypeLoader().newInstance(
                        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor.type, null);
            }

            /**
             * Like the no-argument form, but the options shape how the new store is set up;
             * passing null behaves like that overload.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor newInstance(XmlOptions options) {
                // Here the options are handed straight to the loader, and this method does not
                // read or check them.
                return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor) XmlBeans.getContextTypeLoader().newInstance(
                        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.TaxonomyDescriptor.type, options);
            }
            /**
             * Private, so this factory offers only static methods and can never be instantiated.
             */
            private Factory() {
            }
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document of this type; it has no taxonomyDescriptor root until
         * addNewTaxonomyDescriptor or setTaxonomyDescriptor is called.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean newInstance() {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * Same as the no-argument form, with caller options applied to the new document's store.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean newInstance(XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(java.lang.String xmlAsString)
                throws XmlException {
            // Parses the whole string and types the result as this document. Malformed text, or a
            // root element that does not match the document type, is reported as XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * Options here can change loading behaviour, such as asking for stricter checks while
         * loading; null gives the same result as the one-argument overload.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(java.lang.String xmlAsString,
                XmlOptions options) throws XmlException {
            // The options object is handed on as is, so the same instance can be reused across
            // several parses.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(File file)
                throws XmlException, IOException {
            // Reads the file from disk. Trouble reaching the file is reported as IOException, kept
            // apart from XmlException for bad content.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(file,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * File variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(File file,
                XmlOptions options) throws XmlException, IOException {
            // Passes the type and the options through; the cast relies on the loader returning
            // this document type.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(file,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * Fetches the content behind the URL before parsing, so a failure to open or read it
         * appears as IOException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(URL u)
                throws XmlException, IOException {
            // Typed against the document's type field, like every other overload here.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(u,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * URL variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(URL u,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options; null means defaults.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(u,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * The stream supplies raw bytes, so the parser works out the character encoding from the
         * XML itself or from the options, not from the caller.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(InputStream is)
                throws XmlException, IOException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(is,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * Byte-stream variant that also takes loading options, which can, for example, fix the
         * encoding to use.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(is,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * A Reader already yields characters, so an encoding named in the XML declaration does not
         * control decoding on this path.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(Reader r)
                throws XmlException, IOException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(r,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * Character-stream variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(Reader r,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(r,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * Consumes events from a caller-supplied StAX reader instead of raw text; only
         * XmlException is declared for this path.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(XMLStreamReader sr)
                throws XmlException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(sr,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * StAX variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(sr,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * Loads from an existing W3C DOM node, for input that has already been parsed into a DOM
         * tree.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(org.w3c.dom.Node node)
                throws XmlException {
            // Delegates with default options; the node's content must still match the document
            // type, or XmlException follows.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(node,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * DOM variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(org.w3c.dom.Node node,
                XmlOptions options) throws XmlException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(node,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Parses from the XMLBeans XMLInputStream API; errors can arrive as XMLStreamException
            // from the stream as well as XmlException from typing.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean parse(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            // Same XMLInputStream path, but with the caller's options passed on.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Wraps the input so that events read through the returned stream are checked against
            // this document type as they pass, instead of producing a bean.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, null);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            // Validating wrapper that also takes options; null gives the defaults.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorDocumentBean.type, options);
        }
        /**
         * Private, so this factory exposes only static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
