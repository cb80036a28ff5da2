/*
 * Gives a typed XMLBeans view of a document whose root is an annotation element, together with the
 * nested Annotation element type. That element type carries a name attribute, typed as an NCName,
 * and a value attribute, typed as a string, and each can be read or written either as a Java
 * String or as a schema-typed XmlObject. Every method of both nested Factory classes passes the
 * matching static type field to XmlBeans.getContextTypeLoader() and casts the result back to the
 * interface. Each type field is resolved once, when its interface is initialised, from one schema
 * type system looked up through that interface's class loader. A Factory call reads that field, so
 * it triggers that lookup first. A caller gets a document from parse or newInstance and then
 * reaches its root element through getAnnotation, setAnnotation or addNewAnnotation.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Localname: annotation
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface AnnotationDocumentBean extends org.apache.xmlbeans.XmlObject {
    /** A factory class with static methods for creating instances of this type.
     */
    
    
    public static final class Factory {
        /**
         * Creates an empty document of this type with default options, that is, null is passed for
         * options. Nothing is parsed, and the root annotation element does not exist until
         * addNewAnnotation or setAnnotation supplies it.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }       
        /**
         * Same as the no-argument form, except that the caller's XmlOptions go to the loader in
         * place of null, so the chosen options apply to the new instance.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean newInstance( final org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * Parses XML text held in memory as this document type. The cast holds because the loader
         * is told which SchemaType to produce. Each one-argument parse overload passes null for
         * options, which means default parse behaviour. Text that is not well-formed XML surfaces
         * as XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        /**
         * Each two-argument overload differs from its one-argument partner only in forwarding the
         * caller's XmlOptions instead of null, for example to change how whitespace is handled
         * while loading.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.lang.String xmlAsString, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * Reads the document from a file. Besides XmlException for bad content, this form can
         * throw IOException from reading the file itself, which the String, StAX and DOM overloads
         * do not declare.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.io.File file, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * Loads the document from a URL, so the same two exception kinds apply: IOException for
         * fetching the bytes and XmlException for what they contain.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.net.URL u, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser. The Reader overload below
         * receives characters that the caller has already decoded.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.io.InputStream is, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * With a Reader the character encoding is already fixed by the caller, so an encoding
         * declaration inside the XML cannot change how the characters were decoded.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final java.io.Reader r, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * Builds the document from events of a StAX XMLStreamReader supplied by the caller. Like
         * the String and DOM forms, it declares only XmlException and no IOException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final javax.xml.stream.XMLStreamReader sr, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /**
         * Takes its content from an existing W3C DOM Node instead of from text or bytes. Only
         * XmlException is declared, as with the StAX form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final org.w3c.dom.Node node, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Declares the XMLBeans-specific XMLStreamException alongside XmlException. Otherwise it
          // follows the same null-options delegation as the other parse forms.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean parse( final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( final org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Unlike parse, this builds no document. It returns a stream that wraps xis and checks
          // its events against this document type, so validation takes place while the caller
          // reads the returned stream.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper as above, with the caller's options forwarded instead of null.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "annotation" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation getAnnotation();
    
    /**
     * Sets the "annotation" element
     */
    void setAnnotation( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation annotation );
    
    /**
     * Appends and returns a new empty "annotation" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation addNewAnnotation();
    
    /**
     * An XML annotation(@type).
     * Localname: annotation
     * Namespace: 
     * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean$Annotation
     *
     * Automatically generated - do not modify.
     */
    public static interface Annotation extends org.apache.xmlbeans.XmlObject {
        /** A factory class with static methods for creating instances of this type.
         */
        
        
        public static final class Factory {
            /**
             * The Annotation factory offers only newInstance and never parse, so a free-standing
             * element starts empty, with neither name nor value set. It can then be filled through
             * its setters or handed to setAnnotation.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation.type, null );
            }       
            /**
             * Same empty element, but created with the caller's XmlOptions instead of null.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation newInstance( final org.apache.xmlbeans.XmlOptions options) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }

        /**
         * Gets the "name" attribute
         */
        java.lang.String getName();
        
        /**
         * Gets (as xml) the "name" attribute
         */
        org.apache.xmlbeans.XmlNCName xgetName();
        
        /**
         * Sets the "name" attribute
         */
        void setName( final java.lang.String name );
        
        /**
         * Sets (as xml) the "name" attribute
         */
        void xsetName( final org.apache.xmlbeans.XmlNCName name );
        
        /**
         * Gets the "value" attribute
         */
        java.lang.String getValue();
        
        /**
         * Gets (as xml) the "value" attribute
         */
        org.apache.xmlbeans.XmlString xgetValue();
        
        /**
         * Sets the "value" attribute
         */
        void setValue( java.lang.String value );
        
        /**
         * Sets (as xml) the "value" attribute
         */
        void xsetValue( org.apache.xmlbeans.XmlString value );
        /**
         * Resolves, by handle, the schema type of the inner annotation element from the type
         * system that the Annotation interface's class loader finds. Annotation.Factory passes
         * this field to the loader, so the first use of that factory forces this lookup.
         */
        static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("annotation2c8delemtype");
    }
    /**
     * Document-level counterpart of the field above: same type system, different handle. It is the
     * value every outer Factory method hands to the loader. Because the two fields belong to
     * different interfaces, each is resolved on its own, when its interface is first initialised.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("annotation7068doctype");
}
