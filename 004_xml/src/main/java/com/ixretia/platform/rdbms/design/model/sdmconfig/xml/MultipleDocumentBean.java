package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * A document containing one multiple element.
 *
 * This is a complex type.
 */
public interface MultipleDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, through the class loader of this
     * interface. The handle must exist in the named type system, and every Factory method below
     * creates or parses against this constant, so changing either string breaks all of them
     * together.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MultipleDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("multiple2589doctype");
    
    /**
     * Gets the "multiple" element
     */
    MultipleDocumentBean.Multiple getMultiple();
    
    /**
     * Sets the "multiple" element
     */
    void setMultiple(MultipleDocumentBean.Multiple multiple);
    
    /**
     * Appends and returns a new empty "multiple" element
     */
    MultipleDocumentBean.Multiple addNewMultiple();
    
    /**
     * An XML multiple element.
     *
     * This is a complex type.
     */
    public interface Multiple extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The element type returned by getMultiple(). label has no isSet or unset methods, so it
         * is treated as always present. minOccurs and maxOccurs are optional and held as plain
         * xs:string text, so nothing here checks that they are numbers. Use isSetMinOccurs and
         * isSetMaxOccurs to tell an absent value from a present one. defaultValue is untyped
         * XmlObject content with no fixed shape.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MultipleDocumentBean.Multiple.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("multiple436delemtype");
        
        /**
         * Gets the "label" value
         */
        java.lang.String getLabel();
        
        /**
         * Gets (as xml) the "label" value
         */
        org.apache.xmlbeans.XmlString xgetLabel();
        
        /**
         * Sets the "label" value
         */
        void setLabel(java.lang.String label);
        
        /**
         * Sets (as xml) the "label" value
         */
        void xsetLabel(org.apache.xmlbeans.XmlString label);
        
        /**
         * Gets the "minOccurs" value
         */
        java.lang.String getMinOccurs();
        
        /**
         * Gets (as xml) the "minOccurs" value
         */
        org.apache.xmlbeans.XmlString xgetMinOccurs();
        
        /**
         * True if has "minOccurs" value
         */
        boolean isSetMinOccurs();
        
        /**
         * Sets the "minOccurs" value
         */
        void setMinOccurs(java.lang.String minOccurs);
        
        /**
         * Sets (as xml) the "minOccurs" value
         */
        void xsetMinOccurs(org.apache.xmlbeans.XmlString minOccurs);
        
        /**
         * Unsets the "minOccurs" value
         */
        void unsetMinOccurs();
        
        /**
         * Gets the "maxOccurs" value
         */
        java.lang.String getMaxOccurs();
        
        /**
         * Gets (as xml) the "maxOccurs" value
         */
        org.apache.xmlbeans.XmlString xgetMaxOccurs();
        
        /**
         * True if has "maxOccurs" value
         */
        boolean isSetMaxOccurs();
        
        /**
         * Sets the "maxOccurs" value
         */
        void setMaxOccurs(java.lang.String maxOccurs);
        
        /**
         * Sets (as xml) the "maxOccurs" value
         */
        void xsetMaxOccurs(org.apache.xmlbeans.XmlString maxOccurs);
        
        /**
         * Unsets the "maxOccurs" value
         */
        void unsetMaxOccurs();
        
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
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * The result is not part of any MultipleDocumentBean until it is passed to
             * setMultiple. addNewMultiple creates one already in place instead.
             */
            public static MultipleDocumentBean.Multiple newInstance() {
              return (MultipleDocumentBean.Multiple) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( MultipleDocumentBean.Multiple.type, null ); }
            
            /**
             * Passing null options behaves the same as the form above.
             */
            public static MultipleDocumentBean.Multiple newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (MultipleDocumentBean.Multiple) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( MultipleDocumentBean.Multiple.type, options ); }
            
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
         * Uses the type loader of the current thread's context class loader. The new document is
         * empty and has no multiple element until setMultiple or addNewMultiple is called.
         */
        public static MultipleDocumentBean newInstance() {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( MultipleDocumentBean.type, null ); }
        
        /**
         * Passing null options behaves the same as the form above.
         */
        public static MultipleDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( MultipleDocumentBean.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static MultipleDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The text must be a whole XML document whose root is the multiple element. Malformed
          // text, or a root of another type, fails with XmlException. Parsing does not run schema
          // validation, so call validate() on the result when the content must be checked.
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, MultipleDocumentBean.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static MultipleDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, MultipleDocumentBean.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static MultipleDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The File, URL, InputStream and Reader forms differ only in where the characters come
          // from. Besides XmlException, they pass on IOException from reading the source.
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, MultipleDocumentBean.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static MultipleDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, MultipleDocumentBean.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static MultipleDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, MultipleDocumentBean.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static MultipleDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, MultipleDocumentBean.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static MultipleDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A byte stream has its encoding taken from the XML declaration or detected from the
          // bytes. A Reader supplies characters already decoded and skips that step.
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, MultipleDocumentBean.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static MultipleDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, MultipleDocumentBean.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static MultipleDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, MultipleDocumentBean.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static MultipleDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, MultipleDocumentBean.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static MultipleDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, MultipleDocumentBean.type, null ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static MultipleDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, MultipleDocumentBean.type, options ); }
        
        /** @param node the Node from which to load an xml document */
        public static MultipleDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, MultipleDocumentBean.type, null ); }
        
        /** @param node the Node from which to load an xml document */
        public static MultipleDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, MultipleDocumentBean.type, options ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static MultipleDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // These forms take the library's own XMLInputStream rather than a StAX reader. They can
          // also throw that API's XMLStreamException.
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, MultipleDocumentBean.type, null ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static MultipleDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (MultipleDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, MultipleDocumentBean.type, options ); }
        
        /**
         * Wraps xis so that its events are checked against type while they are read, without
         * building the whole document first. Problems surface while reading from the returned
         * stream, not when this method returns.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, MultipleDocumentBean.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, MultipleDocumentBean.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
