/*
 * An XML document type.
 * Localname: propertyGrouping
 * Namespace: 
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;


/**
 * A document containing one propertyGrouping(@) element.
 *
 * This is a complex type.
 */
public interface PropertyGroupingDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Loads the compiled schema type system named by the string through this interface's class
     * loader, then resolves the handle for the document-level type. Every method of the outer
     * Factory passes this SchemaType to the loader, so each object it returns has this document
     * type. The value is computed once, when the interface is initialized, and is then shared.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyGroupingDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertygrouping3071doctype");
    
    /**
     * Gets the "propertyGrouping" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping getPropertyGrouping();
    
    /**
     * Sets the "propertyGrouping" element
     */
    void setPropertyGrouping(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping propertyGrouping);
    
    /**
     * Appends and returns a new empty "propertyGrouping" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping addNewPropertyGrouping();
    
    /**
     * An XML propertyGrouping(@).
     *
     * This is a complex type.
     */
    public interface PropertyGrouping extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolves the type of the propertyGrouping element itself from the same type system as
         * the document type; this is the content that holds the ordered list of group children.
         * PropertyGrouping.Factory passes it to the loader, so objects made there are bare element
         * content rather than whole documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyGrouping.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertygrouping056delemtype");
        
        /**
         * Gets array of all "group" elements
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group[] getGroupArray();
        
        /**
         * Gets ith "group" element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group getGroupArray(int i);
        
        /**
         * Returns number of "group" element
         */
        int sizeOfGroupArray();
        
        /**
         * Sets array of all "group" element
         */
        void setGroupArray(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group[] groupArray);
        
        /**
         * Sets ith "group" element
         */
        void setGroupArray(int i, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group group);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "group" element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group insertNewGroup(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "group" element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.GroupDocumentBean.Group addNewGroup();
        
        /**
         * Removes the ith "group" element
         */
        void removeGroup(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a new propertyGrouping value with no group children, using the type loader
             * for the current thread's context class loader and default options (the null
             * argument). The cast holds because the loader builds an instance of the resolved
             * element type. sizeOfGroupArray on the result is 0 until addNewGroup or
             * insertNewGroup is called.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Works like the no-argument form, but the given XmlOptions reach the loader in place
             * of null; passing null here gives the same result as the other overload.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor stops this holder of static methods from being instantiated.
             * The nested Factory offers only newInstance and no parse methods, so XML text holding
             * a propertyGrouping is read through the outer document Factory and then reached with
             * getPropertyGrouping.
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
         * Creates a new empty document through the thread's context type loader with default
         * options. The document has no propertyGrouping root yet, so callers use
         * addNewPropertyGrouping to create one before adding groups.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Works like the no-argument newInstance, except that the caller's XmlOptions go to the
         * loader instead of null.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a complete XML text into this document type with default options; malformed XML
          // raises XmlException. Parsing does not itself check the content against the schema, so
          // call validate() on the result when the group contents must be confirmed.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse that uses caller-supplied XmlOptions, for example to set a document
          // source name or to load line numbers.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. Bad XML raises XmlException, and an IOException is
          // raised when the file cannot be read.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with caller-supplied XmlOptions in place of the defaults.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns; access failures surface as IOException, and
          // bad content surfaces as XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse whose behaviour follows the given XmlOptions.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream. The parser decodes the bytes, so the character encoding
          // comes from the document itself rather than from the caller.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with caller options.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a character Reader, which has already decoded the text, so any encoding
          // named in the XML declaration does not change how the characters are read.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse that follows the given XmlOptions.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX XMLStreamReader. It declares only XmlException, unlike
          // the File, URL, InputStream and Reader forms, which also declare IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with caller options.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node, such as a Document or an Element
          // produced by a DOM parser.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM-node parse that follows the given XmlOptions.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the XmlBeans XMLInputStream type, which is marked deprecated here; the
          // XMLStreamReader overloads above cover the same streaming input without that type.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated XMLInputStream parse with caller options.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given deprecated XMLInputStream in one that checks the events it passes on
          // against this document type, instead of building an object tree.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper as above, created with the caller's XmlOptions.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps this holder of static factory methods from being
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
