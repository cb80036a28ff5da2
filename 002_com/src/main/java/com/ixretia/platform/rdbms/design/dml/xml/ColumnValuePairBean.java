/*
 * Declares the typed view of a string-valued XML element that also carries a name attribute and
 * two optional attributes, referencedTableName and referencedColumnName. Every static method in
 * the nested Factory passes the shared type constant to the thread-context type loader, either to
 * create an empty instance or to parse XML from one of several sources. Each result is cast to
 * this interface. Callers then read or change the element's text through the inherited XmlString
 * methods and its attributes through the accessors declared here. The two referenced attributes
 * can be tested with isSet and removed with unset, while name has no such pair.
 */
package com.ixretia.platform.rdbms.design.dml.xml;

import org.apache.xmlbeans.XmlBeans;

/**
 * Because the interface extends XmlString, the element's own text is its value and is read and
 * written with getStringValue and setStringValue, while the attributes sit alongside it; for
 * example, one instance can hold the text 42 together with a name of ID.
 */
public interface ColumnValuePairBean extends org.apache.xmlbeans.XmlString {
    /**
     * Resolved once, when the interface is initialized, by loading the schema type system visible
     * to this interface's own class loader and looking up one type in it by handle; every Factory
     * method passes this object so the loader creates or parses instances of exactly this schema
     * type.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(ColumnValuePairBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736"
                    ).resolveHandle("columnvaluepair45b4type");

    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();

    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();

    /**
     * Sets the "name" attribute
     */
    void setName(java.lang.String name);

    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(org.apache.xmlbeans.XmlString name);

    /**
     * Gets the "referencedTableName" attribute
     */
    java.lang.String getReferencedTableName();

    /**
     * Gets (as xml) the "referencedTableName" attribute
     */
    org.apache.xmlbeans.XmlString xgetReferencedTableName();

    /**
     * True if has "referencedTableName" attribute
     */
    boolean isSetReferencedTableName();

    /**
     * Sets the "referencedTableName" attribute
     */
    void setReferencedTableName(java.lang.String referencedTableName);

    /**
     * Sets (as xml) the "referencedTableName" attribute
     */
    void xsetReferencedTableName(org.apache.xmlbeans.XmlString referencedTableName);

    /**
     * Unsets the "referencedTableName" attribute
     */
    void unsetReferencedTableName();

    /**
     * Gets the "referencedColumnName" attribute
     */
    java.lang.String getReferencedColumnName();

    /**
     * Gets (as xml) the "referencedColumnName" attribute
     */
    org.apache.xmlbeans.XmlString xgetReferencedColumnName();

    /**
     * True if has "referencedColumnName" attribute
     */
    boolean isSetReferencedColumnName();

    /**
     * Sets the "referencedColumnName" attribute
     */
    void setReferencedColumnName(java.lang.String referencedColumnName);

    /**
     * Sets (as xml) the "referencedColumnName" attribute
     */
    void xsetReferencedColumnName(org.apache.xmlbeans.XmlString referencedColumnName);

    /**
     * Unsets the "referencedColumnName" attribute
     */
    void unsetReferencedColumnName();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty, unattached instance with default options, which is what the null
         * argument selects; it holds no attributes until the setters are called.
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean newInstance() {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, but the given options control how the new instance is
         * created; passing null behaves like the no-argument form.
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the XML text held in the string as this schema type; text that is not
            // well-formed raises XmlException.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Options-taking twin of the string parse; every parse overload below comes in such a
         * pair, and the one-argument form simply passes null for default options.
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads and parses the file's contents; a failure to open or read the file surfaces as
            // IOException, separate from the XmlException raised for XML that cannot be parsed.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the document from the URL before parsing, so errors in reaching or reading
            // the resource arrive as IOException.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from a byte stream, so the character encoding is worked out from the bytes
            // and any XML declaration rather than supplied by the caller.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from a character stream whose characters are already decoded, so an encoding
            // named in the XML declaration does not change how they are read.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parses from a StAX XMLStreamReader; unlike the file, URL and stream forms, no
            // IOException is declared here.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the instance from an existing DOM node rather than from serialized text.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @param xis the XMLInputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from the library's own XMLInputStream type, whose stream errors surface as
            // its XMLStreamException in addition to XmlException.
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps the given stream in one that checks its events against this schema type as they
         * are read, instead of building an instance; the caller consumes the returned stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Validating wrapper with caller-supplied options; null gives the same behaviour as the
         * one-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
