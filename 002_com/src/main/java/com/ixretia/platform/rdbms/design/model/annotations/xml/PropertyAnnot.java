/*
 * Binds an XML element type carrying a key string and a value string. Each field has a plain
 * String getter and setter and an XmlString pair (xgetKey and xsetKey, xgetValue and xsetValue).
 * Unlike the context type above, it declares no isSet or unset methods, so the interface offers no
 * way to test for either field or drop it. The `type` constant is resolved from the same named
 * type system as the other two bindings. Every Factory method gives that constant, with null or
 * the caller's XmlOptions, to the loader from XmlBeans.getContextTypeLoader(), which creates a
 * fresh instance or parses one, and the result is cast to this interface.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * XMLBeans binding for the "property" schema type holding a key and a value.
 */
public interface PropertyAnnot extends org.apache.xmlbeans.XmlObject
{
    /**
     * Computed at interface initialization by loading the shared type system with this interface's
     * class loader and resolving this type's fixed handle. A throw here aborts initialization, and
     * later uses of PropertyAnnot then fail. Every Factory method reads this field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertyAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("property764ctype");
    
    /**
     * Gets the "key"
     */
    java.lang.String getKey();
    
    /**
     * Gets (as xml) the "key"
     */
    org.apache.xmlbeans.XmlString xgetKey();
    
    /**
     * Sets the "key"
     */
    void setKey(java.lang.String key);
    
    /**
     * Sets (as xml) the "key"
     */
    void xsetKey(org.apache.xmlbeans.XmlString key);
    
    /**
     * Gets the "value"
     */
    java.lang.String getValue();
    
    /**
     * Gets (as xml) the "value"
     */
    org.apache.xmlbeans.XmlString xgetValue();
    
    /**
     * Sets the "value"
     */
    void setValue(java.lang.String value);
    
    /**
     * Sets (as xml) the "value"
     */
    void xsetValue(org.apache.xmlbeans.XmlString value);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns a fresh empty instance with null options. The loader is looked up from the
         * calling thread's context class loader on every call.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot newInstance() {
          // A loader result of any other class makes this cast throw ClassCastException.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Sends the given options to the loader; null yields the same behaviour as the no-argument
         * form.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param s the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.lang.String s) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a whole XML text against `type`. Problems with the content raise
          // XmlException, and since the text is in memory, no IOException is declared.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( s, type, null );
        }
        
        /** @param s the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.lang.String s, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse, with the caller's options passed straight through.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( s, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the file itself. I/O trouble raises IOException, and invalid content
          // raises XmlException.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with options.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * The loader fetches the URL on its own, so a failed retrieval is reported as IOException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, null );
        }
        
        /**
         * URL parse with options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, options );
        }
        
        /**
         * Raw bytes go to the parser, which decides how to decode them.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.io.InputStream stream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, null );
        }
        
        /**
         * Byte stream parse with options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.io.InputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, options );
        }
        
        /**
         * The characters are already decoded, so the encoding was fixed when the Reader was made.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, null );
        }
        
        /**
         * Reader parse with options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }
        
        /**
         * Takes a StAX reader from the caller. The signature declares XmlException only.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(javax.xml.stream.XMLStreamReader reader) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, null );
        }
        
        /**
         * StAX parse with options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(javax.xml.stream.XMLStreamReader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }
        
        /**
         * Binds from a DOM node already in memory, which is why only XmlException is declared.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM parse with options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Uses the XMLInputStream type from XMLBeans' own stream package. Its XMLStreamException
         * is not the javax.xml.stream class.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, null );
        }
        
        /**
         * XMLInputStream parse with options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, options );
        }
        
        /**
         * Returns a stream, not a PropertyAnnot. Events read through the returned stream are
         * validated against `type` as they pass.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, type, null );
        }
        
        /**
         * Validating stream, with the caller's options given to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, type, options );
        }
        
        /**
         * With a final class holding only static members, this private constructor blocks both
         * instances and subclasses.
         */
        private Factory() { } // No instance of this class allowed
    }
}
