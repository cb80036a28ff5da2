package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorDocumentBean
 */
public interface PropertyDescriptorDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type is resolved once, when the interface is initialised, from the compiled type
     * system found through this interface's own class loader, so the generated schema classes must
     * be visible to that loader or initialisation fails. The handle names the document type whose
     * single root element is "propertydescriptor".
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyDescriptorDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertydescriptor435ddoctype");
    
    /**
     * Gets the "propertydescriptor" element
     */
    PropertyDescriptorDocumentBean.PropertyDescriptor getPropertyDescriptor();
    
    /**
     * Sets the "propertydescriptor" element
     */
    void setPropertyDescriptor(PropertyDescriptorDocumentBean.PropertyDescriptor propertydescriptor);
    
    /**
     * Appends and returns a new empty "propertydescriptor" element
     */
    PropertyDescriptorDocumentBean.PropertyDescriptor addNewPropertyDescriptor();
    
    /**
     * An XML propertydescriptor.
     *
     * This is a complex type.
     */
    public interface PropertyDescriptor extends org.apache.xmlbeans.XmlObject
    {
        /**
         * This resolves the complex type of the "propertydescriptor" element itself, not the
         * document wrapping it. Instances built from this type are element contents and carry no
         * document root of their own.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyDescriptor.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertydescriptor71adelemtype");
        
        /**
         * Gets the "label" element
         */
        java.lang.String getLabel();
        
        /**
         * Gets (as xml) the "label" element
         */
        org.apache.xmlbeans.XmlString xgetLabel();
        
        /**
         * Sets the "label" element
         */
        void setLabel(java.lang.String label);
        
        /**
         * Sets (as xml) the "label" element
         */
        void xsetLabel(org.apache.xmlbeans.XmlString label);
        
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
        
        /**
         * Gets the "xmlSchema" element
         */
        XmlSchemaDocumentBean.XmlSchema getXmlSchema();
        
        /**
         * Sets the "xmlSchema" element
         */
        void setXmlSchema(XmlSchemaDocumentBean.XmlSchema xmlSchema);
        
        /**
         * Appends and returns a new empty "xmlSchema" element
         */
        XmlSchemaDocumentBean.XmlSchema addNewXmlSchema();
        
        /**
         * Gets the "annotations" element
         */
        AnnotationsDocumentBean.Annotations getAnnotations();
        
        /**
         * True if has "annotations" element
         */
        boolean isSetAnnotations();
        
        /**
         * Sets the "annotations" element
         */
        void setAnnotations(AnnotationsDocumentBean.Annotations annotations);
        
        /**
         * Appends and returns a new empty "annotations" element
         */
        AnnotationsDocumentBean.Annotations addNewAnnotations();
        
        /**
         * Unsets the "annotations" element
         */
        void unsetAnnotations();
        
        /**
         * Gets the "range" element
         */
        RangeDocumentBean.Range getRange();
        
        /**
         * True if has "range" element
         */
        boolean isSetRange();
        
        /**
         * Sets the "range" element
         */
        void setRange(RangeDocumentBean.Range range);
        
        /**
         * Appends and returns a new empty "range" element
         */
        RangeDocumentBean.Range addNewRange();
        
        /**
         * Unsets the "range" element
         */
        void unsetRange();
        
        /**
         * Gets the "relationship" element
         */
        RelationshipDocumentBean.Relationship getRelationship();
        
        /**
         * True if has "relationship" element
         */
        boolean isSetRelationship();
        
        /**
         * Sets the "relationship" element
         */
        void setRelationship(RelationshipDocumentBean.Relationship relationship);
        
        /**
         * Appends and returns a new empty "relationship" element
         */
        RelationshipDocumentBean.Relationship addNewRelationship();
        
        /**
         * Unsets the "relationship" element
         */
        void unsetRelationship();
        
        /**
         * Gets the "defaultValue" element
         */
        org.apache.xmlbeans.XmlObject getDefaultValue();
        
        /**
         * True if has "defaultValue" element
         */
        boolean isSetDefaultValue();
        
        /**
         * Sets the "defaultValue" element
         */
        void setDefaultValue(org.apache.xmlbeans.XmlObject defaultValue);
        
        /**
         * Appends and returns a new empty "defaultValue" element
         */
        org.apache.xmlbeans.XmlObject addNewDefaultValue();
        
        /**
         * Unsets the "defaultValue" element
         */
        void unsetDefaultValue();
        
        /**
         * Gets the "multiple" element
         */
        MultipleDocumentBean.Multiple getMultiple();
        
        /**
         * True if has "multiple" element
         */
        boolean isSetMultiple();
        
        /**
         * Sets the "multiple" element
         */
        void setMultiple(MultipleDocumentBean.Multiple multiple);
        
        /**
         * Appends and returns a new empty "multiple" element
         */
        MultipleDocumentBean.Multiple addNewMultiple();
        
        /**
         * Unsets the "multiple" element
         */
        void unsetMultiple();
        
        /**
         * Gets the "deprecated" attribute
         */
        boolean getDeprecated();
        
        /**
         * Gets (as xml) the "deprecated" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetDeprecated();
        
        /**
         * True if has "deprecated" attribute
         */
        boolean isSetDeprecated();
        
        /**
         * Sets the "deprecated" attribute
         */
        void setDeprecated(boolean deprecated);
        
        /**
         * Sets (as xml) the "deprecated" attribute
         */
        void xsetDeprecated(org.apache.xmlbeans.XmlBoolean deprecated);
        
        /**
         * Unsets the "deprecated" attribute
         */
        void unsetDeprecated();
        
        /**
         * Gets the "system" attribute
         */
        boolean getSystem();
        
        /**
         * Gets (as xml) the "system" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetSystem();
        
        /**
         * True if has "system" attribute
         */
        boolean isSetSystem();
        
        /**
         * Sets the "system" attribute
         */
        void setSystem(boolean system);
        
        /**
         * Sets (as xml) the "system" attribute
         */
        void xsetSystem(org.apache.xmlbeans.XmlBoolean system);
        
        /**
         * Unsets the "system" attribute
         */
        void unsetSystem();
        
        /**
         * Gets the "uri" attribute
         */
        java.lang.String getUri();
        
        /**
         * Gets (as xml) the "uri" attribute
         */
        org.apache.xmlbeans.XmlAnyURI xgetUri();
        
        /**
         * Sets the "uri" attribute
         */
        void setUri(java.lang.String uri);
        
        /**
         * Sets (as xml) the "uri" attribute
         */
        void xsetUri(org.apache.xmlbeans.XmlAnyURI uri);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty, unattached element value through the context type loader. The
             * required "xmlSchema" child and "uri" attribute are absent until set, so the result
             * does not validate yet.
             */
            public static PropertyDescriptorDocumentBean.PropertyDescriptor newInstance() {
              return (PropertyDescriptorDocumentBean.PropertyDescriptor) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorDocumentBean.PropertyDescriptor.type, null ); } 
            
            /**
             * Same as the no-argument form, but the options are passed to the type loader. A null
             * here behaves exactly like the no-argument form.
             */
            public static PropertyDescriptorDocumentBean.PropertyDescriptor newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (PropertyDescriptorDocumentBean.PropertyDescriptor) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorDocumentBean.PropertyDescriptor.type, options ); } 
            
            /**
             * The private constructor keeps this holder purely static.
             */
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
         * Creates an empty document with no root element. Call addNewPropertyDescriptor before any
         * content is set, or getPropertyDescriptor has nothing to return.
         */
        public static PropertyDescriptorDocumentBean newInstance() {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * The options are passed through to the type loader unchanged.
         */
        public static PropertyDescriptorDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorDocumentBean.type, options ); } 
        
        /** @param xmlAsString the string value to parse */
        public static PropertyDescriptorDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text against the document type, so XML whose root is not
          // "propertydescriptor" is rejected with an XmlException rather than returned as a looser
          // object.
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyDescriptorDocumentBean.type, null ); } 
        
        /** @param xmlAsString the string value to parse */
        public static PropertyDescriptorDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument string parse, with the options handed to the loader.
          // Options such as validation settings take effect here.
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyDescriptorDocumentBean.type, options ); } 
        
        /** @param file the file from which to load an xml document */
        public static PropertyDescriptorDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. I/O failures surface as IOException, and schema or
          // syntax problems as XmlException.
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PropertyDescriptorDocumentBean.type, null ); } 
        
        /** @param file the file from which to load an xml document */
        public static PropertyDescriptorDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // This is the file parse with caller options passed to the type loader.
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * Opens and reads the URL through the type loader, so network or resource errors arrive as
         * IOException.
         */
        public static PropertyDescriptorDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the URL parse with caller options.
         */
        public static PropertyDescriptorDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * The stream is read by the loader. Whether it is closed afterwards is left to the caller
         * to manage.
         */
        public static PropertyDescriptorDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the stream parse with caller options.
         */
        public static PropertyDescriptorDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * Use this with a Reader when the character decoding is already settled by the caller.
         */
        public static PropertyDescriptorDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the Reader parse with caller options.
         */
        public static PropertyDescriptorDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * Parses from the StAX reader's current position, so the reader must be positioned at the
         * document or its root element.
         */
        public static PropertyDescriptorDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the StAX parse with caller options.
         */
        public static PropertyDescriptorDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * The DOM node is read as the source of a "propertydescriptor" document, and its type must
         * match.
         */
        public static PropertyDescriptorDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the DOM parse with caller options.
         */
        public static PropertyDescriptorDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * Uses the older XMLBeans stream API. Its own stream errors come out as
         * XMLStreamException, separate from XmlException.
         */
        public static PropertyDescriptorDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the XMLInputStream parse with caller options.
         */
        public static PropertyDescriptorDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PropertyDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * Wraps the stream so that events are checked against the document type while they are
         * read, rather than after a full parse.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyDescriptorDocumentBean.type, null ); } 
        
        /**
         * This is the validating wrapper with caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyDescriptorDocumentBean.type, options ); } 
        
        /**
         * The private constructor keeps this holder purely static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
