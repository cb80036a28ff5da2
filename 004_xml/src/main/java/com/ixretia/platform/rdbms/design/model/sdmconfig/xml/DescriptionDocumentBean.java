/*
 * Defines a typed XML document, bound through Apache XMLBeans, whose content is a description
 * element holding a string. The nested Factory builds instances from nothing, a string, a file, a
 * URL, a byte stream, a character reader, a StAX reader, a DOM node or an XMLBeans input stream.
 * It hands each input to the thread's context type loader along with the schema type held in type,
 * then casts the loader's result to this interface. Callers then read or change the description
 * through paired accessors, either as a plain String or as a schema-typed XmlString. Every Factory
 * method passes type to the loader, so that constant must resolve before any of them can succeed.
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
public interface DescriptionDocumentBean extends XmlObject {
    /**
     * A factory class with static methods for creating instances of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document of this type, with null options so the loader's defaults
         * apply; the description is added later through setDescription.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean newInstance() {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    newInstance(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * Same as the no-argument form, but the caller's options reach the loader unchanged, so
         * settings such as a document-level type override take effect here.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean newInstance(
                XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    newInstance(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Parses XML text held entirely in memory. The loader is told to expect this document
         * type. Malformed text ends in an XmlException rather than a partial object.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.lang.String xmlAsString)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * Options-taking twin of the string parse; passing null here behaves like the one-argument
         * form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Reads and parses a whole file. I/O trouble surfaces as IOException, while bad XML
         * surfaces as XmlException, so callers can tell the two apart.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.io.File file)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(file,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * File parse with caller options, for example to set a character encoding or keep line
         * numbers.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.io.File file, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Fetches the document from a URL and parses it; opening the connection can fail with
         * IOException before any parsing starts.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.net.URL url)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(url,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * URL parse with caller options; the cast back to this interface works the same way as in
         * every other overload.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.net.URL url, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(url, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Parses from a byte stream, so the XML declaration or the options determine the character
         * decoding. The stream is read by the loader, and the caller still owns it.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.io.InputStream ins)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(ins,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * Byte-stream parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.io.InputStream ins, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(ins, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Parses from a character reader, so decoding has already happened and encoding settings
         * in the XML declaration do not change how characters are read.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.io.Reader r)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(r,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * Reader parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(r,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Builds the document from a StAX reader at its current position. Only XmlException is
         * declared, because reading errors come through the reader itself.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                javax.xml.stream.XMLStreamReader sr)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(sr,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * StAX-reader parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(sr,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Builds the document from an existing DOM node, which lets a tree already parsed
         * elsewhere be viewed through this typed interface.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(org.w3c.dom.Node node)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(node,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * DOM-node parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(org.w3c.dom.Node node,
                                                                                                           XmlOptions options)
                throws XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        /**
         * Parses from the XMLBeans input-stream abstraction; stream faults are reported as that
         * API's XMLStreamException, not the javax one.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xis,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * XMLBeans input-stream parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean) XmlBeans.getContextTypeLoader().
                    parse(xis,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }


        /**
         * Wraps the given stream in one that checks its events against this document type as they
         * are read, instead of building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xis,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            null);
        }

        /**
         * Validating wrapper with caller options, for example to collect errors into a list.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xis,
                            com.ixretia.platform.rdbms.design.model.sdmconfig.xml.DescriptionDocumentBean.type,
                            options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once when this interface is initialized, from the type system reachable through
     * this interface's own class loader. The Factory uses the context type loader, so that loader
     * must see the same schema types for the cast in each Factory method to succeed.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(DescriptionDocumentBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("descriptiona5e3doctype");

    /**
     * Gets the "description" element
     */
    java.lang.String getDescription();

    /**
     * Gets (as xml) the "description" element
     */
    org.apache.xmlbeans.XmlString xgetDescription();

    /**
     * Sets the "description" element
     */
    void setDescription(java.lang.String description);

    /**
     * Sets (as xml) the "description" element
     */
    void xsetDescription(org.apache.xmlbeans.XmlString description);
}
