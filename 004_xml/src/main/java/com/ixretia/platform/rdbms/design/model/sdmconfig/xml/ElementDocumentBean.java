/*
 * Defines a typed XML document, bound through Apache XMLBeans, whose content is an element entry
 * carrying a localName attribute and an optional namespace attribute. The outer Factory turns many
 * input forms into a document by passing each one, together with the schema type in type, to the
 * thread's context type loader and casting the result. The nested Element type has its own smaller
 * Factory that only creates empty instances, plus its own type constant. A caller either parses a
 * whole document and reads getElement, or creates one and fills it through addNewElement or
 * setElement before setting the two attributes. Each Factory depends on its type constant having
 * resolved from the shared type system.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML document.
 *
 * This is a complex type.
 */
public interface ElementDocumentBean extends XmlObject {
    /**
     * A factory class with static methods for creating instances of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document of this type with null options, so the loader's defaults
         * apply. The entry is absent until addNewElement or setElement supplies it.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean newInstance() {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    newInstance(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * Same as the no-argument form, but passes the caller's options to the loader, for example
         * to replace the document element's type.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean newInstance(
                XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    newInstance(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Parses XML text held in memory and expects this document type. A syntax error ends in an
         * XmlException, and no object is returned.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.lang.String xmlAsString)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * String parse with caller options; null options make it equal to the one-argument form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Reads and parses a whole file. Failures opening or reading the file raise IOException,
         * while malformed content raises XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.io.File file)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * File parse with caller options, such as an explicit character encoding.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.io.File file, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Opens the URL and parses what it returns. Network or access failures surface as
         * IOException before any XML is seen.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.net.URL url)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(url, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * URL parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.net.URL url, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(url, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Parses from a byte stream, so character decoding follows the XML declaration unless
         * options override it. The caller keeps ownership of the stream.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.io.InputStream ins)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(ins, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * Byte-stream parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.io.InputStream ins, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(ins, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Parses from a character reader. The characters are already decoded, so the declared
         * encoding does not change how the input is read.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.io.Reader r)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * Reader parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Builds the document from a StAX reader, starting at its current position. Only
         * XmlException is declared, because read faults come from the reader itself.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                javax.xml.stream.XMLStreamReader sr)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * StAX-reader parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Wraps an already-built DOM node as this typed document, so a tree parsed elsewhere can
         * be read through getElement.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(org.w3c.dom.Node node)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * DOM-node parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(org.w3c.dom.Node node,
                                                                                                        XmlOptions options)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Parses from the XMLBeans input-stream abstraction. Its stream faults arrive as that
         * API's XMLStreamException, not the javax one.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * XMLBeans input-stream parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }


        /**
         * Returns a stream that checks events against this document type as they are pulled,
         * rather than building an object. Invalid input is reported while the stream is being
         * consumed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            null);
        }

        /**
         * Validating wrapper with caller options, for example an error list to collect problems
         * instead of stopping at the first.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.type,
                            options);
        }

        /**
         * Keeps Factory purely static, so it is used only as a namespace for the loader calls
         * above.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once at interface initialization, through this interface's class loader, from the
     * same type system as Element.type. The context type loader used by Factory must reach that
     * type system too, or the casts there cannot succeed.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ElementDocumentBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("element4c63doctype");

    /**
     * Gets the "element" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element getElement();

    /**
     * Sets the "element" element
     */
    void setElement(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element element);

    /**
     * Appends and returns a new empty "element" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element addNewElement();

    /**
     * An XML element.
     *
     * This is a complex type.
     */
    public interface Element extends XmlObject {
        /**
         * A factory class with static methods for creating instances of this type.
         */

        public static final class Factory {
            /**
             * Creates a standalone, empty entry not yet attached to any document. Both attributes
             * stay unset until their setters run, and the result can then be handed to setElement
             * on a document.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element newInstance() {
                return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element) XmlBeans.getContextTypeLoader().newInstance(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element.type,
                        null);
            }

            /**
             * Same as the no-argument form, but the caller's options reach the loader unchanged.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element newInstance(
                    XmlOptions options) {
                return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element) XmlBeans.getContextTypeLoader().newInstance(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ElementDocumentBean.Element.type,
                        options);
            }

            /**
             * Element's Factory only offers creation and no parsing, so a standalone entry is
             * either built here or taken from a parsed document through getElement.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Resolved from the same type system and class loader path as the outer type, under its
         * own handle, so both types must be present together. localName is typed as an NCName,
         * meaning a name without a colon. namespace is typed as anyURI, and only namespace has
         * isSet and unset, so isSetNamespace is the way to tell an absent namespace from a present
         * one.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ElementDocumentBean.Element.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("element01dbelemtype");

        /**
         * Gets the "localName" attribute
         */
        java.lang.String getLocalName();

        /**
         * Gets (as xml) the "localName" attribute
         */
        org.apache.xmlbeans.XmlNCName xgetLocalName();

        /**
         * Sets the "localName" attribute
         */
        void setLocalName(java.lang.String localName);

        /**
         * Sets (as xml) the "localName" attribute
         */
        void xsetLocalName(org.apache.xmlbeans.XmlNCName localName);

        /**
         * Gets the "namespace" attribute
         */
        java.lang.String getNamespace();

        /**
         * Gets (as xml) the "namespace" attribute
         */
        org.apache.xmlbeans.XmlAnyURI xgetNamespace();

        /**
         * True if has "namespace" attribute
         */
        boolean isSetNamespace();

        /**
         * Sets the "namespace" attribute
         */
        void setNamespace(java.lang.String namespace);

        /**
         * Sets (as xml) the "namespace" attribute
         */
        void xsetNamespace(org.apache.xmlbeans.XmlAnyURI namespace);

        /**
         * Unsets the "namespace" attribute
         */
        void unsetNamespace();
    }
}
