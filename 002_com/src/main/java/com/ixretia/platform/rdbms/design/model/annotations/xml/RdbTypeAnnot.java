package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * An XML rdbTypeAnnot.
 *
 * This is a complex type.
 */
public interface RdbTypeAnnot extends org.apache.xmlbeans.XmlObject {

    /**
     * The type is resolved once, when the interface is first loaded, from the same compiled type
     * system as the other annotation types in this package, but under its own handle string. If
     * the type system is absent, loading the interface fails.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RdbTypeAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("rdbtypecaeetype");

    /**
     * Gets the "name" element
     */
    java.lang.String getName();

    /**
     * Gets (as xml) the "name" element
     */
    org.apache.xmlbeans.XmlString xgetName();

    /**
     * Sets the "name" element
     */
    void setName(java.lang.String name);

    /**
     * Sets (as xml) the "name" element
     */
    void xsetName(org.apache.xmlbeans.XmlString name);

    /**
     * Gets the "path" element
     */
    java.lang.String getPath();

    /**
     * Gets (as xml) the "path" element
     */
    org.apache.xmlbeans.XmlString xgetPath();

    /**
     * Tests whether the "path" element is set
     */
    boolean isSetPath();

    /**
     * Sets the "path" element
     */
    void setPath(java.lang.String path);

    /**
     * Sets (as xml) the "path" element
     */
    void xsetPath(org.apache.xmlbeans.XmlString path);

    /**
     * Unsets the "path" element
     */
    void unsetPath();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty instance. Name has no isSet or unset method, while path is optional and
         * can be tested with isSetPath; after creation neither element holds a value until it is
         * set.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot newInstance() {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, with the given options passed to the context type loader.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The root element must match this type or an XmlException is thrown. A document
            // without a path element parses successfully, with isSetPath returning false.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * The options change only how this parse runs and are not stored on the result.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads and parses the whole file; I/O failures come back as IOException, separate
            // from XmlException for bad content.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the file form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is fetched at call time, so access failures surface as IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the URL form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Closing the stream is left to the caller.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the stream form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Character input, so any encoding declaration in the XML text does not decide how it
            // is decoded.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the reader form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reading begins at the reader's current event, which must be the element that holds
            // this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the StAX form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // The node must be a document or element whose content matches this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the node form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the library's own XMLInputStream API, not StAX.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the XMLInputStream form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps the stream so its events are validated against this type while they are read.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the validating form, with options passed to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private so the class cannot be instantiated; it serves only as a holder for static
         * methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
