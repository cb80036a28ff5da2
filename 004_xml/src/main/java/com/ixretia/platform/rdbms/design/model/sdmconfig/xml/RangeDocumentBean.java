/*
 * Gives a typed, schema-bound view of an XML document whose root is a "range" element, built on
 * XMLBeans. The nested Range type holds a repeated list of string "artifact" children, read and
 * edited by zero-based index, and one optional "taxonomy" child of URI type that isSetTaxonomy
 * tests and unsetTaxonomy removes. The x-prefixed accessors work on XmlString and XmlAnyURI
 * objects instead of plain strings. Each interface's static type field resolves its SchemaType
 * when the interface is initialized, and the Factory classes pass that type to the thread's
 * context type loader to create or parse instances. A document comes from Factory.parse or
 * newInstance; its content is reached through getRange, or created with addNewRange when building
 * a new document.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Localname: range
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean
 */
public interface RangeDocumentBean extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when the interface is initialized. The ternary loads this interface by name
     * through RangeDocumentBeanClassHolder only while the cached Class is still null. That Class's
     * loader then finds the compiled XMLBeans type system named by the string, and the
     * document-type handle is resolved to a SchemaType. Every Factory method below passes this
     * value, so the type-system resources must be visible to the loader that defines this
     * interface. A class that cannot be found by name surfaces as NoClassDefFoundError during
     * initialization.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((RangeDocumentBeanClassHolder.rangeDocumentBeanClass == null ? RangeDocumentBeanClassHolder.rangeDocumentBeanClass = RangeDocumentBeanClassHolder.loadClass("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean") : RangeDocumentBeanClassHolder.rangeDocumentBeanClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("range9464doctype");
    
    /**
     * The type of the "range" element.
     * This is a complex type.
     */
    public interface Range extends org.apache.xmlbeans.XmlObject {
        /**
         * Uses the same lazy lookup as the document type, but caches in the separate rangeClass
         * field and resolves the element-type handle. The name uses the binary form with "$Range"
         * because Class.forName finds nested types only by their binary name.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((RangeDocumentBeanClassHolder.rangeClass == null ? RangeDocumentBeanClassHolder.rangeClass = RangeDocumentBeanClassHolder.loadClass("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean$Range") : RangeDocumentBeanClassHolder.rangeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("range4f1delemtype");
        
        /**
         * Gets array of all "artifact" elements
         */
        java.lang.String[] getArtifactArray();
        
        /**
         * Gets ith "artifact" element
         */
        java.lang.String getArtifactArray(int i);
        
        /**
         * Gets (as xml) array of all "artifact" elements
         */
        org.apache.xmlbeans.XmlString[] xgetArtifactArray();
        
        /**
         * Gets (as xml) ith "artifact" element
         */
        org.apache.xmlbeans.XmlString xgetArtifactArray(int i);
        
        /**
         * Returns number of "artifact" element
         */
        int sizeOfArtifactArray();
        
        /**
         * Sets array of all "artifact" element
         */
        void setArtifactArray(java.lang.String[] artifactArray);
        
        /**
         * Sets ith "artifact" element
         */
        void setArtifactArray(int i, java.lang.String artifact);
        
        /**
         * Sets (as xml) array of all "artifact" element
         */
        void xsetArtifactArray(org.apache.xmlbeans.XmlString[] artifactArray);
        
        /**
         * Sets (as xml) ith "artifact" element
         */
        void xsetArtifactArray(int i, org.apache.xmlbeans.XmlString artifact);
        
        /**
         * Inserts the value as the ith "artifact" element
         */
        void insertArtifact(int i, java.lang.String artifact);
        
        /**
         * Appends the value as the last "artifact" element
         */
        void addArtifact(java.lang.String artifact);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "artifact" element
         */
        org.apache.xmlbeans.XmlString insertNewArtifact(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "artifact" element
         */
        org.apache.xmlbeans.XmlString addNewArtifact();
        
        /**
         * Removes the ith "artifact" element
         */
        void removeArtifact(int i);
        
        /**
         * Gets the "taxonomy" element
         */
        java.lang.String getTaxonomy();
        
        /**
         * Gets (as xml) the "taxonomy" element
         */
        org.apache.xmlbeans.XmlAnyURI xgetTaxonomy();
        
        /**
         * True if has "taxonomy" element
         */
        boolean isSetTaxonomy();
        
        /**
         * Sets the "taxonomy" element
         */
        void setTaxonomy(java.lang.String taxonomy);
        
        /**
         * Sets (as xml) the "taxonomy" element
         */
        void xsetTaxonomy(org.apache.xmlbeans.XmlAnyURI taxonomy);
        
        /**
         * Unsets the "taxonomy" element
         */
        void unsetTaxonomy();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory {
            /**
             * Creates an empty, detached Range with library defaults, since the options are null.
             * To place it in a document, pass it to RangeDocumentBean.setRange, or use addNewRange
             * on the document, which creates the element in place.
             */
            public static Range newInstance() {
              return (Range) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( Range.type, null );
            }
            
            /**
             * Same as newInstance(), but hands the caller's XmlOptions to the loader instead of
             * null.
             */
            public static Range newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (Range) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( Range.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * Gets the "range" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.Range getRange();
    
    /**
     * Sets the "range" element
     */
    void setRange(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.Range range);
    
    /**
     * Appends and returns a new empty "range" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.Range addNewRange();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Builds an empty document of the "range" document type with no root element yet. Call
         * addNewRange to create the root element before adding artifacts or a taxonomy.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        /**
         * Like newInstance(), with caller-supplied XmlOptions in place of the defaults that null
         * selects.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML against the "range" document type through the thread's
          // context type loader. Text that is not well formed, or that cannot be loaded as this
          // type, raises XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        /**
         * With null options this gives the same result as the one-argument form; other options
         * change how the loader reads the text.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file's content and parses it. A missing or unreadable file raises
          // IOException, and bad XML raises XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the File form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the resource at the URL before parsing, so it may wait on network
          // access. It throws IOException if the resource cannot be read.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the URL form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes from the stream are decoded by the XML parser, which takes the character
          // encoding from the document itself.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, so an encoding named in the XML
          // declaration does not change how the input is decoded.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes its input from a StAX XMLStreamReader; unlike the file, URL and stream forms,
          // this form declares only XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node rather than from text, so no IOException
          // is declared.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream API, whose XMLStreamException may also be
          // thrown.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a new XMLInputStream that checks the events of the given one against the
          // "range" document type as they are read. It does not build a bean.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the one-argument validating form, with the caller's options passed to the
          // loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.RangeDocumentBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
