package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * An XML relationshipAnnot.
 *
 * This is a complex type.
 */
public interface RelationshipAnnot extends org.apache.xmlbeans.XmlObject {

    /**
     * The type is resolved once, when the interface is first loaded, from the shared compiled type
     * system by its handle string. The only element, table, is optional, so a valid instance may
     * carry no content at all.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RelationshipAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("relationshipc02ftype");

    /**
     * Gets the "table" element
     */
    java.lang.String getTable();

    /**
     * Gets (as xml) the "table" element
     */
    org.apache.xmlbeans.XmlString xgetTable();

    /**
     * Tests whether the "table" element is set
     */
    boolean isSetTable();

    /**
     * Sets the "table" element
     */
    void setTable(java.lang.String table);

    /**
     * Sets (as xml) the "table" element
     */
    void xsetTable(org.apache.xmlbeans.XmlString table);

    /**
     * Unsets the "table" element
     */
    void unsetTable();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty instance. isSetTable returns false until setTable or xsetTable is
         * called.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot newInstance() {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, with the given options passed to the context type loader.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The root element must match this type or an XmlException is thrown. Because table is
            // optional, an empty element parses, and callers should check isSetTable before
            // reading the table value.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * The options apply only to this parse and are not stored on the result.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the whole file; I/O failures come back as IOException, separate from
            // XmlException for bad content.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the file form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is fetched at call time, so access failures surface as IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the URL form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Closing the stream is left to the caller.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the stream form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Character input, so any encoding declaration in the XML text does not decide how it
            // is decoded.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the reader form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parsing begins at the reader's current event, which must be the element that holds
            // this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the StAX form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // The node must be a document or element whose content matches this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the node form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the library's own XMLInputStream API, not StAX.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the XMLInputStream form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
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
