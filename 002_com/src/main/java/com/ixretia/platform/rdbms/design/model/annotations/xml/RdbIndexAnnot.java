package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * An XML rdbIndexAnnot.
 *
 * This is a complex type.
 */
public interface RdbIndexAnnot extends org.apache.xmlbeans.XmlObject {

    /**
     * The schema type is looked up once, when the interface is first loaded, from the compiled
     * type system found through this interface's own class loader. If that type system is missing
     * from the class path, loading the interface fails, so every factory method depends on it
     * being packaged alongside. The handle string must match the compiled schema exactly; it is
     * used as given and not derived here.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RdbIndexAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("rdbindex2ffatype");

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
     * Gets the "order" element
     */
    int getOrder();

    /**
     * Gets (as xml) the "order" element
     */
    org.apache.xmlbeans.XmlInt xgetOrder();

    /**
     * Tests whether the "order" element is set
     */
    boolean isSetOrder();

    /**
     * Sets the "order" element
     */
    void setOrder(int order);

    /**
     * Sets (as xml) the "order" element
     */
    void xsetOrder(org.apache.xmlbeans.XmlInt order);

    /**
     * Unsets the "order" element
     */
    void unsetOrder();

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
         * Creates an empty instance with no elements set. The name element has no isSet or unset
         * method, so it reads as unset until setName or xsetName is called.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot newInstance() {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, but the given options are passed to the context type
         * loader; a null here behaves like the no-argument overload.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The document's top-level element must match this type or an XmlException is thrown,
            // so a fragment holding only child elements will not parse. Order and path are
            // optional: check isSetOrder before trusting getOrder, because an absent int element
            // cannot be told apart from a set zero by the getter alone.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * The options change how the text is read, for example validation or namespace
         * substitution, and are not kept on the returned object.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The file is opened and read through the type loader, so I/O failures surface as
            // IOException, separate from XmlException for bad content.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        /**
         * Same as the file form, with options passed to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is dereferenced when this is called, so a network or access failure is
            // thrown as IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the URL form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The stream is read but closing it is left to the caller, who opened it.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the stream form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         * @throws java.io.IOException              If an I/O error occured reading the XML text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // A Reader already supplies characters, so any encoding declared in the XML text is
            // not used to decode it.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same as the reader form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parsing starts from the reader's current position, so the reader must be positioned
            // at the element that holds this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the StAX form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Parses the XML text to create an instance of this type.
         *
         * @throws org.apache.xmlbeans.XmlException If the XML text isn't a valid XML instance document, or its top level element isn't recognized, or it isn't
         *                                          valid with respect to the corresponding type definition.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // The node must be a document or an element whose content matches this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same as the node form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the library's own XMLInputStream API, which is separate from the StAX reader
            // used by the overloads above.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the XMLInputStream form, with options passed to the loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream that checks events against this type as they are read, instead of
            // building an object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the validating form, with options passed to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private so the class holds only static methods and is never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
