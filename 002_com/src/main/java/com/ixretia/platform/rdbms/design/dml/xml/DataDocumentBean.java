/*
 * Declares the typed view of a whole XML document whose single root element is "data", the entry
 * point for reading or building such documents. A caller typically parses a source through one of
 * the nested Factory's parse methods, then calls getData to reach the DataBean. That DataBean
 * holds the indexed insert elements, the verbatim strings and the optional autoScrambleNames flag.
 * To build a document instead, newInstance gives an empty document and addNewData creates its
 * root, after which the DataBean's add methods fill it. Every Factory method passes the shared
 * type constant to the thread-context type loader and casts the result to this interface.
 */
package com.ixretia.platform.rdbms.design.dml.xml;

import org.apache.xmlbeans.XmlBeans;

/**
 * A document containing one "data" element.
 */
public interface DataDocumentBean extends org.apache.xmlbeans.XmlObject {
    /**
     * Looked up in the same schema type system as the element types beside it, but by a separate
     * handle, so instances model the document that wraps the data element rather than the
     * element's content type.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(DataDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736"
                    ).resolveHandle("dataf175doctype");

    /**
     * Gets the "data" element
     */
    DataBean getData();

    /**
     * Sets the "data" element
     */
    void setData(DataBean data);

    /**
     * Appends and returns a new empty "data" element
     */
    DataBean addNewData();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Returns an empty document that has no data element until addNewData or setData is
         * called, so callers building a document start with addNewData.
         */
        public static DataDocumentBean newInstance() {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Options form of newInstance; null selects the defaults, just as the no-argument form
         * does.
         */
        public static DataDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static DataDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the XML text as a full data document; text that is not well-formed raises
            // XmlException.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Every parse overload comes in a pair like this one, and the one-argument form passes
         * null so default options apply.
         */
        public static DataDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static DataDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads and parses the file's contents; open or read failures surface as IOException,
            // while XML that cannot be parsed raises XmlException.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static DataDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static DataDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the document from the URL first, so access failures arrive as IOException.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static DataDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static DataDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from raw bytes, so the encoding is worked out from the bytes and any XML
            // declaration rather than chosen by the caller.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static DataDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static DataDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses already-decoded characters, so an encoding named in the XML declaration does
            // not affect how they are read.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static DataDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static DataDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parses from a StAX reader; no IOException is declared for this source.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static DataDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static DataDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Accepts a DOM node, such as a Document produced by another parser, as the source
            // instead of serialized text.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static DataDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @param xis the XMLInputStream from which to load an xml document
         */
        public static DataDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from the library's own XMLInputStream, whose failures add XMLStreamException
            // to XmlException.
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static DataDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (DataDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a stream that checks events against the document type as the caller reads them,
         * instead of building a DataDocumentBean.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Validating wrapper with caller-supplied options; null behaves like the one-argument
         * form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
