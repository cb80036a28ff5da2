/*
 * Gives a typed XMLBeans view of a document whose root is an annotations element. That element
 * holds an ordered list of annotation children, typed by AnnotationDocumentBean.Annotation, so the
 * two types are meant to be used together. The outer Factory turns text, files, URLs, byte
 * streams, readers, StAX readers, DOM nodes or XMLInputStreams into an AnnotationsDocumentBean. It
 * does so by handing the static type field to the loader from XmlBeans.getContextTypeLoader() and
 * casting the result. A document's list is reached through getAnnotations or created with
 * addNewAnnotations. The list's indexed methods then read, insert, append, replace and remove
 * children by zero-based position. Both type fields here name the same type system string as the
 * fields in AnnotationDocumentBean.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Localname: annotations
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface AnnotationsDocumentBean extends org.apache.xmlbeans.XmlObject {
    /** A factory class with static methods for creating instances of this type.
     */
    
    
    public static final class Factory {
        /**
         * Starts an empty annotations document with default options. The root list element is
         * absent until addNewAnnotations or setAnnotations creates it. A list made by
         * addNewAnnotations starts with zero children, so sizeOfAnnotationArray returns 0 until
         * the first addNewAnnotation call.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }       
        /**
         * Same empty document, but created with the caller's XmlOptions instead of null.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean newInstance( final org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * Parses XML text as this document type, with null options meaning default behaviour. For
         * example, text whose annotations root holds two annotation children yields a document
         * whose getAnnotations().sizeOfAnnotationArray() returns 2, with those children at index 0
         * and 1 in document order. Text that is not well-formed XML surfaces as XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        /**
         * Each two-argument overload forwards the caller's XmlOptions instead of null. Apart from
         * that it behaves like its one-argument partner.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.lang.String xmlAsString, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * Reads from a file, so IOException can come from reading the file, and XmlException from
         * its content.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.io.File file, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * Loads the document from a URL. A failure to fetch the bytes is reported as IOException,
         * separately from XmlException for bad content.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.net.URL u, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser, whereas the Reader form
         * below takes characters the caller has already decoded.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.io.InputStream is, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * With a Reader the encoding is already settled by the caller, so an encoding declaration
         * inside the XML has no effect on decoding.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final java.io.Reader r, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * Builds the document from events of a caller-supplied StAX XMLStreamReader. No
         * IOException is declared, only XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final javax.xml.stream.XMLStreamReader sr, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /**
         * Takes its content from an existing W3C DOM Node instead of from serialized text. Like
         * the StAX form, it declares only XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final org.w3c.dom.Node node, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads events through the XMLBeans-specific XMLInputStream API and adds
          // XMLStreamException to the declared exceptions. Otherwise it uses the same null-options
          // delegation as the other parse forms.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean parse( final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( final org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that wraps xis and checks its events against this document type as
          // they are read. Unlike parse, it builds no document, so validation takes place while
          // the caller reads the returned stream.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper as above, with the caller's options forwarded instead of null.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "annotations" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations getAnnotations();
    
    /**
     * Sets the "annotations" element
     */
    void setAnnotations( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations annotations );
    
    /**
     * Appends and returns a new empty "annotations" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations addNewAnnotations();
    
    /**
     * An XML annotations(@type).
     * Localname: annotations
     * Namespace: 
     * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean$Annotations
     *
     * Automatically generated - do not modify.
     */
    public static interface Annotations extends org.apache.xmlbeans.XmlObject {
        /** A factory class with static methods for creating instances of this type.
         */
        
        
        public static final class Factory {
            /**
             * Creates a detached, empty annotations list, so sizeOfAnnotationArray returns 0 and
             * the first addNewAnnotation lands at index 0. On a list of two,
             * insertNewAnnotation(0) puts the new element first and shifts the former first child
             * to index 1. removeAnnotation(0) then shifts the list back.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations.type, null );
            }       
            /**
             * Same empty list, but created with the caller's XmlOptions instead of null.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations newInstance( final org.apache.xmlbeans.XmlOptions options) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }

        /**
         * Gets array of all "annotation" elements
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation[] getAnnotationArray();
        
        /**
         * Gets ith "annotation" element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation getAnnotationArray( int i );
        
        /**
         * Returns number of "annotation" element
         */
        int sizeOfAnnotationArray();
        
        /**
         * Sets array of all "annotation" element
         */
        void setAnnotationArray( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation[] annotationArray );
        
        /**
         * Sets ith "annotation" element
         */
        void setAnnotationArray( int i, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation annotation );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "annotation" element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation insertNewAnnotation( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "annotation" element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean.Annotation addNewAnnotation();
        
        /**
         * Removes the ith "annotation" element
         */
        void removeAnnotation( int i );
        /**
         * Resolves, by handle, the schema type of the annotations list element from the shared
         * type system found through the Annotations interface's class loader. Annotations.Factory
         * reads this field, so the first use of that factory forces this lookup.
         */
        static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("annotationsd0abelemtype");
    }
    /**
     * Document-level type passed by every outer Factory method. It uses the same type system
     * string as the field above, with a different handle, and is resolved when
     * AnnotationsDocumentBean is first initialised.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("annotations9d0bdoctype");
}
