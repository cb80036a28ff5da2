/*
 * Declares the XMLBeans binding for a document whose root is a taxonomyDescriptors element, a list
 * container whose children are the taxonomyDescriptor elements bound in
 * TaxonomyDescriptorDocumentBean. Both files name the same type system, so the items returned by
 * the list methods and the elements built by that file's factories come from one schema. A typical
 * path parses a document here, calls getTaxonomyDescriptors, then walks the children by index up
 * to sizeOfTaxonomyDescriptorArray or edits them with insertNew, addNew and remove. The static
 * type fields and factories follow the same pattern as the single-descriptor binding: each factory
 * passes its type to the context type loader and casts the result.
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
 * A document containing one taxonomyDescriptors element.
 *
 * This is a complex type.
 */
public interface TaxonomyDescriptorsDocumentBean extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when the interface is initialised, through this interface's own class loader.
     * Any failure to load the named type system therefore shows up on first use of the interface,
     * not inside a factory call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(TaxonomyDescriptorsDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle(
                    "taxonomydescriptorscdbadoctype");

    /**
     * Gets the "taxonomyDescriptors" element
     */
    TaxonomyDescriptors getTaxonomyDescriptors();

    /**
     * Sets the "taxonomyDescriptors" element
     */
    void setTaxonomyDescriptors(TaxonomyDescriptors taxonomyDescriptors);

    /**
     * Appends and returns a new empty "taxonomyDescriptors" element
     */
    TaxonomyDescriptors addNewTaxonomyDescriptors();

    /**
     * An XML taxonomyDescriptors.
     *
     * This is a complex type.
     */
    public interface TaxonomyDescriptors extends org.apache.xmlbeans.XmlObject {
        /**
         * Describes the list element's content. Its accessors address children by zero-based
         * position in document order. With three children, insertNewTaxonomyDescriptor(1) puts the
         * new one at index 1 and moves the former 1 and 2 to 2 and 3, after which
         * sizeOfTaxonomyDescriptorArray returns 4. removeTaxonomyDescriptor(1) undoes that.
         * Because removing shifts later items down by one, a forward loop that deletes by index
         * skips the item that slides into the freed slot, so walk backwards when deleting several.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                XmlBeans.typeSystemForClassLoader(TaxonomyDescriptors.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle(
                        "taxonomydescriptorsf3c9elemtype");

        /**
         * Gets array of all "taxonomyDescriptor" elements
         */
        TaxonomyDescriptorDocumentBean.TaxonomyDescriptor[] getTaxonomyDescriptorArray();

        /**
         * Gets ith "taxonomyDescriptor" element
         */
        TaxonomyDescriptorDocumentBean.TaxonomyDescriptor getTaxonomyDescriptorArray(int i);

        /**
         * Returns number of "taxonomyDescriptor" element
         */
        int sizeOfTaxonomyDescriptorArray();

        /**
         * Sets array of all "taxonomyDescriptor" element
         */
        void setTaxonomyDescriptorArray(TaxonomyDescriptorDocumentBean.TaxonomyDescriptor[] taxonomyDescriptorArray);

        /**
         * Sets ith "taxonomyDescriptor" element
         */
        void setTaxonomyDescriptorArray(int i, TaxonomyDescriptorDocumentBean.TaxonomyDescriptor taxonomyDescriptor);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "taxonomyDescriptor" element
         */
        TaxonomyDescriptorDocumentBean.TaxonomyDescriptor insertNewTaxonomyDescriptor(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "taxonomyDescriptor" element
         */
        TaxonomyDescriptorDocumentBean.TaxonomyDescriptor addNewTaxonomyDescriptor();

        /**
         * Removes the ith "taxonomyDescriptor" element
         */
        void removeTaxonomyDescriptor(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a free-standing list element with default options, not placed under any
             * document root. To get one inside a document, call addNewTaxonomyDescriptors on the
             * document bean.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors newInstance() {
                // The context loader builds an object of exactly the type it is given, which is
                // why the cast to this interface holds.
                return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors) XmlBeans.getContextTypeLoader().newInstance(
                        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors.type, null);
            }

            /**
             * Like the no-argument form, but the options shape how the new store is set up; null
             * behaves like that overload.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors newInstance(XmlOptions options) {
                // Here the options are handed straight to the loader, and this method does not
                // read or check them.
                return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors) XmlBeans.getContextTypeLoader().newInstance(
                        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors.type, options);
            }
            /**
             * Private, so this factory offers only static methods.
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
         * Creates an empty document; it has no taxonomyDescriptors root until
         * addNewTaxonomyDescriptors or setTaxonomyDescriptors is called, so children can only be
         * added after that.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean newInstance() {
            // Cast is sound because the loader instantiates the type it is passed.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * Same as the no-argument form, with caller options applied to the new document's store.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean newInstance(XmlOptions options) {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(java.lang.String xmlAsString)
                throws XmlException {
            // Parses the whole string and types the result as this document. Malformed text, or a
            // root that does not match the document type, is reported as XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * String variant that also takes loading options; null gives the same result as the
         * one-argument overload.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(java.lang.String xmlAsString,
                XmlOptions options) throws XmlException {
            // The options object is handed on as is, so one instance can serve several parses.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(File file)
                throws XmlException, IOException {
            // Reads the file from disk. Access problems are reported as IOException, kept apart
            // from XmlException for bad content.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(file,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * File variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(File file,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(file,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * Fetches the content behind the URL before parsing, so a failure to open or read it
         * appears as IOException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(URL u)
                throws XmlException, IOException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(u,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * URL variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(URL u,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(u,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * The stream supplies raw bytes, so the parser works out the encoding from the XML itself
         * or from the options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(InputStream is)
                throws XmlException, IOException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(is,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * Byte-stream variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(is,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * A Reader already yields characters, so an encoding in the XML declaration does not
         * control decoding here.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(Reader r)
                throws XmlException, IOException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(r,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * Character-stream variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(Reader r,
                XmlOptions options) throws XmlException, IOException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(r,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * Consumes events from a caller-supplied StAX reader instead of raw text; only
         * XmlException is declared for this path.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(XMLStreamReader sr)
                throws XmlException {
            // Delegates with default options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(sr,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * StAX variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(sr,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * Loads from an existing W3C DOM node, for input that has already been parsed into a DOM
         * tree.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(org.w3c.dom.Node node)
                throws XmlException {
            // The node's content must still match the document type, or XmlException follows.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(node,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * DOM variant that also takes loading options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(org.w3c.dom.Node node,
                XmlOptions options) throws XmlException {
            // Delegates with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(node,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Parses from the XMLBeans XMLInputStream API; errors can arrive as XMLStreamException
            // from the stream as well as XmlException from typing.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean parse(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            // Same XMLInputStream path, but with the caller's options passed on.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Wraps the input so that events read through the returned stream are checked against
            // this document type as they pass, instead of producing a bean.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, null);
        }

        /**
         * {@link XMLInputStream} is deprecated
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            // Validating wrapper that also takes options; null gives the defaults.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDescriptorsDocumentBean.type, options);
        }
        /**
         * Private, so this factory exposes only static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
