/*
 * An XML document type.
 * Localname: inverseRelationship
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;


/**
 * A document containing one inverseRelationship(@) element.
 *
 * This is a complex type.
 */
public interface InverseRelationshipDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialised: the type system named by the constant
     * string is loaded through this interface's class loader, and the handle picks the document
     * type out of it. Every method of the outer Factory passes this value so the loader knows what
     * to build or parse.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InverseRelationshipDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("inverserelationshipa86fdoctype");
    
    /**
     * Gets the "inverseRelationship" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship getInverseRelationship();
    
    /**
     * Sets the "inverseRelationship" element
     */
    void setInverseRelationship(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship inverseRelationship);
    
    /**
     * Appends and returns a new empty "inverseRelationship" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship addNewInverseRelationship();
    
    /**
     * An XML inverseRelationship(@).
     *
     * This is a complex type.
     */
    public interface InverseRelationship extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Same type system as the document type, but the handle selects the type of the element
         * itself. The inner Factory builds objects of this type, not whole documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InverseRelationship.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("inverserelationship8373elemtype");
        
        /**
         * Gets the "propertyUri" element
         */
        java.lang.String getPropertyUri();
        
        /**
         * Gets (as xml) the "propertyUri" element
         */
        org.apache.xmlbeans.XmlAnyURI xgetPropertyUri();
        
        /**
         * Sets the "propertyUri" element
         */
        void setPropertyUri(java.lang.String propertyUri);
        
        /**
         * Sets (as xml) the "propertyUri" element
         */
        void xsetPropertyUri(org.apache.xmlbeans.XmlAnyURI propertyUri);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds an empty inverseRelationship value through the context type loader, which
             * XMLBeans bases on the current thread's context class loader. The cast holds because
             * the loader builds an instance of the type passed in.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as newInstance(), with the options handed on to the loader; the no-argument
             * form passes null in their place.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean.InverseRelationship) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type; its single root element is then added with
         * addNewInverseRelationship or set with setInverseRelationship.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text as this document type; XmlException signals text that cannot be read
          // as such a document.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Each parse overload has a twin that takes XmlOptions and only adds them to the same
         * loader call; the one-argument forms pass null instead.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Besides XmlException for bad content, IOException reports a file that cannot be read.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The document is fetched from the URL before it is parsed; IOException covers a failed
         * fetch.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses from bytes, so the character encoding is worked out from the XML itself and not
         * set by the caller.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses from characters, so the Reader has already decoded the text and the caller
         * chooses the encoding.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Takes its input from the caller's StAX reader; only XmlException is declared, since no
         * file, URL or stream is opened here.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the object from an existing DOM node instead of from text, so no IOException can
         * arise.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the older XMLBeans stream type named in the deprecation tag; the
          // XMLStreamReader form covers the same input through the standard StAX API.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.InverseRelationshipDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Instead of building an object, wraps the given stream so that its events are checked
          // against this document type as they are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with the options handed to the loader together with the
          // stream and this document type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
