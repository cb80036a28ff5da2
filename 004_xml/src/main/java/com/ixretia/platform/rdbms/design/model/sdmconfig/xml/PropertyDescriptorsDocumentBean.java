/*
 * Declares the XMLBeans binding for a document whose root element holds an optional
 * predefinedPropertyTypes child followed by any number of propertydescriptor entries, each of the
 * entry type bound in PropertyDescriptorDocumentBean. The outer interface models the whole
 * document, and the nested PropertyDescriptors interface models the root element's content. Each
 * carries a SchemaType constant that its Factory hands to the XMLBeans context type loader. A
 * caller either parses existing XML through the outer Factory, or creates an empty document, calls
 * addNewPropertyDescriptors on it, and then fills the entry list by index or by appending. Both
 * constants are looked up in the same schema type system, so both depend on that type system being
 * reachable from this interface's class loader.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDescriptorsDocumentBean
 */
public interface PropertyDescriptorsDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialised, by loading the schema type system through
     * this interface's own class loader and looking up the document handle. Every method in the
     * outer Factory passes this constant, so the loader creates or parses a tree of this document
     * type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyDescriptorsDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertydescriptors28b6doctype");
    
    /**
     * Gets the "propertydescriptors" element
     */
    PropertyDescriptorsDocumentBean.PropertyDescriptors getPropertyDescriptors();
    
    /**
     * Sets the "propertydescriptors" element
     */
    void setPropertyDescriptors(PropertyDescriptorsDocumentBean.PropertyDescriptors propertydescriptors);
    
    /**
     * Appends and returns a new empty "propertydescriptors" element
     */
    PropertyDescriptorsDocumentBean.PropertyDescriptors addNewPropertyDescriptors();
    
    /**
     * An XML propertydescriptors.
     *
     * This is a complex type.
     */
    public interface PropertyDescriptors extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Separate from the document-level type above: it describes the content of the root
         * element and is looked up by a different handle in the same type system. Objects created
         * with it are element values rather than whole documents, which is why the nested Factory
         * offers only newInstance and no parse methods.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyDescriptors.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertydescriptors04c1elemtype");
        
        /**
         * Gets the "predefinedPropertyTypes" element
         */
        PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes getPredefinedPropertyTypes();
        
        /**
         * True if has "predefinedPropertyTypes" element
         */
        boolean isSetPredefinedPropertyTypes();
        
        /**
         * Sets the "predefinedPropertyTypes" element
         */
        void setPredefinedPropertyTypes(PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes predefinedPropertyTypes);
        
        /**
         * Appends and returns a new empty "predefinedPropertyTypes" element
         */
        PredefinedPropertyTypesDocumentBean.PredefinedPropertyTypes addNewPredefinedPropertyTypes();
        
        /**
         * Unsets the "predefinedPropertyTypes" element
         */
        void unsetPredefinedPropertyTypes();
        
        /**
         * Gets array of all "propertydescriptor" elements
         */
        PropertyDescriptorDocumentBean.PropertyDescriptor[] getPropertyDescriptorArray();
        
        /**
         * Gets ith "propertydescriptor" element
         */
        PropertyDescriptorDocumentBean.PropertyDescriptor getPropertyDescriptorArray(int i);
        
        /**
         * Returns number of "propertydescriptor" element
         */
        int sizeOfPropertyDescriptorArray();
        
        /**
         * Sets array of all "propertydescriptor" element
         */
        void setPropertyDescriptorArray(PropertyDescriptorDocumentBean.PropertyDescriptor[] propertydescriptorArray);
        
        /**
         * Sets ith "propertydescriptor" element
         */
        void setPropertyDescriptorArray(int i, PropertyDescriptorDocumentBean.PropertyDescriptor propertydescriptor);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "propertydescriptor" element
         */
        PropertyDescriptorDocumentBean.PropertyDescriptor insertNewPropertyDescriptor(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "propertydescriptor" element
         */
        PropertyDescriptorDocumentBean.PropertyDescriptor addNewPropertyDescriptor();
        
        /**
         * Removes the ith "propertydescriptor" element
         */
        void removePropertyDescriptor(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a free-standing, empty element value of the nested type that is not wrapped
             * in a document. Passing null options means the loader's defaults apply.
             */
            public static PropertyDescriptorsDocumentBean.PropertyDescriptors newInstance() {
              // The cast holds because the context type loader builds an instance of the
              // SchemaType it is given, here the element type rather than the document type.
              return (PropertyDescriptorsDocumentBean.PropertyDescriptors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorsDocumentBean.PropertyDescriptors.type, null ); } 
            
            /**
             * Works the same as the no-argument form, except that the caller's options reach the
             * loader unchanged, so any settings they carry apply to the new value.
             */
            public static PropertyDescriptorsDocumentBean.PropertyDescriptors newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (PropertyDescriptorsDocumentBean.PropertyDescriptors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorsDocumentBean.PropertyDescriptors.type, options ); } 
            
            /**
             * A private, empty constructor: the Factory exists only to hold static creation
             * methods.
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
         * Returns an empty document of this type with no root element yet. Call
         * addNewPropertyDescriptors on it before adding entries, because the list accessors live
         * on the root element's value and not on the document.
         */
        public static PropertyDescriptorsDocumentBean newInstance() {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorsDocumentBean.type, null ); } 
        
        /**
         * Passing null options gives exactly the same result as the no-argument overload.
         */
        public static PropertyDescriptorsDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PropertyDescriptorsDocumentBean.type, options ); } 
        
        /** @param xmlAsString the string value to parse */
        public static PropertyDescriptorsDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and returns it typed as this document. Malformed text,
          // or a root element that does not match this document type, surfaces as an XmlException
          // rather than as a null result.
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyDescriptorsDocumentBean.type, null ); } 
        
        /** @param xmlAsString the string value to parse */
        public static PropertyDescriptorsDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options are passed through unchanged; with null, this behaves exactly like the
          // single-argument overload.
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /** @param file the file from which to load an xml document */
        public static PropertyDescriptorsDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk before parsing, so read failures surface as an IOException in
          // addition to XmlException for bad content.
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PropertyDescriptorsDocumentBean.type, null ); } 
        
        /** @param file the file from which to load an xml document */
        public static PropertyDescriptorsDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Fetches the content from the URL, so network or access failures surface as an
         * IOException alongside parse errors.
         */
        public static PropertyDescriptorsDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PropertyDescriptorsDocumentBean.type, null ); } 
        
        public static PropertyDescriptorsDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Reads raw bytes from the stream and leaves character decoding to the parser.
         */
        public static PropertyDescriptorsDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PropertyDescriptorsDocumentBean.type, null ); } 
        
        public static PropertyDescriptorsDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Takes characters that are already decoded, so the text is read through the Reader as
         * given, whatever encoding the XML declaration names.
         */
        public static PropertyDescriptorsDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PropertyDescriptorsDocumentBean.type, null ); } 
        
        public static PropertyDescriptorsDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Consumes StAX events from the reader. For this input only XmlException is declared, with
         * no IOException.
         */
        public static PropertyDescriptorsDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PropertyDescriptorsDocumentBean.type, null ); } 
        
        public static PropertyDescriptorsDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Takes an already built DOM node as input instead of text or a byte source.
         */
        public static PropertyDescriptorsDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PropertyDescriptorsDocumentBean.type, null ); } 
        
        public static PropertyDescriptorsDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Accepts XMLBeans' own XMLInputStream, which can also raise that package's
         * XMLStreamException besides XmlException.
         */
        public static PropertyDescriptorsDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PropertyDescriptorsDocumentBean.type, null ); } 
        
        public static PropertyDescriptorsDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PropertyDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * Unlike the parse overloads, this returns a stream rather than a tree. It wraps the given
         * stream so that its events are checked against this document type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyDescriptorsDocumentBean.type, null ); } 
        
        /**
         * Works the same as the single-argument form, but with the caller's options passed to the
         * validating wrapper.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyDescriptorsDocumentBean.type, options ); } 
        
        /**
         * As with the nested Factory, the private constructor leaves the static methods as the
         * only way in.
         */
        private Factory() { } // No instance of this class allowed
    }
}
