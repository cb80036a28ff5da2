/*
 * Binds an XML element type with two optional string children, tablePropertyKey and
 * tablePropertyValue. OmmitForeignKeyAnnot's context child holds an instance of it. Each child can
 * be read as a Java String or as an XmlString, set either way, checked with isSet and removed with
 * unset. The `type` constant is resolved from the same named type system as the two other bindings
 * here. Every Factory method passes that constant, with null or the caller's XmlOptions, to the
 * loader from XmlBeans.getContextTypeLoader(). Instances come either new and empty or parsed from
 * one of many sources, and each is cast to this interface before it is returned, so a standalone
 * context can be built here instead of through the parent's addNewContext.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * XMLBeans binding for the "ommitforeignkeycontext" schema type with optional
 * tablePropertyKey and tablePropertyValue.
 */
public interface OmmitForeignKeyContextAnnot extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, from the type system named by the
     * same string the sibling bindings use, with this interface's class loader. An exception
     * during the lookup leaves the interface uninitialized, and any code touching it then fails.
     * All Factory methods depend on this field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(OmmitForeignKeyContextAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("ommitforeignkeycontextcefatype");
    
    /**
     * Gets the "tablePropertyKey"
     */
    java.lang.String getTablePropertyKey();
    
    /**
     * Gets (as xml) the "tablePropertyKey"
     */
    org.apache.xmlbeans.XmlString xgetTablePropertyKey();
    
    /**
     * True if has "tablePropertyKey"
     */
    boolean isSetTablePropertyKey();
    
    /**
     * Sets the "tablePropertyKey"
     */
    void setTablePropertyKey(java.lang.String tablePropertyKey);
    
    /**
     * Sets (as xml) the "tablePropertyKey"
     */
    void xsetTablePropertyKey(org.apache.xmlbeans.XmlString tablePropertyKey);
    
    /**
     * Unsets the "tablePropertyKey"
     */
    void unsetTablePropertyKey();
    
    /**
     * Gets the "tablePropertyValue"
     */
    java.lang.String getTablePropertyValue();
    
    /**
     * Gets (as xml) the "tablePropertyValue"
     */
    org.apache.xmlbeans.XmlString xgetTablePropertyValue();
    
    /**
     * True if has "tablePropertyValue"
     */
    boolean isSetTablePropertyValue();
    
    /**
     * Sets the "tablePropertyValue"
     */
    void setTablePropertyValue(java.lang.String tablePropertyValue);
    
    /**
     * Sets (as xml) the "tablePropertyValue"
     */
    void xsetTablePropertyValue(org.apache.xmlbeans.XmlString tablePropertyValue);
    
    /**
     * Unsets the "tablePropertyValue"
     */
    void unsetTablePropertyValue();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with null options, using the loader tied to the current
         * thread's context class loader at the moment of the call.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot newInstance() {
          // The cast to this interface throws ClassCastException if the loader hands back an
          // XmlObject of some other class.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Passes the caller's options through; a null argument behaves like the no-argument form,
         * since that form itself passes null.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param s the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.lang.String s) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a complete XML text against `type`. Bad syntax or content raises
          // XmlException, and no IOException is declared because no external read happens.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( s, type, null );
        }
        
        /** @param s the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.lang.String s, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's options handed to the loader unchanged.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( s, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file is opened and read by the loader. Read failures raise IOException, while
          // unparseable content raises XmlException.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File variant with options forwarded.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * The loader retrieves the URL's content itself, so failure to fetch it shows up as
         * IOException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, null );
        }
        
        /**
         * URL variant with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, options );
        }
        
        /**
         * Accepts undecoded bytes, so working out the character encoding is left to the parser.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.io.InputStream stream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, null );
        }
        
        /**
         * Byte stream variant with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.io.InputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, options );
        }
        
        /**
         * Accepts characters already decoded by the Reader's creator, so the charset choice lies
         * outside this call.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, null );
        }
        
        /**
         * Reader variant with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }
        
        /**
         * Reads from a caller-supplied StAX reader. Only XmlException appears in the signature.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(javax.xml.stream.XMLStreamReader reader) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, null );
        }
        
        /**
         * StAX variant with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(javax.xml.stream.XMLStreamReader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }
        
        /**
         * Binds from an existing DOM node, not from text or a stream, which is why no IOException
         * is declared.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM variant with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Consumes XMLBeans' own XMLInputStream. Its XMLStreamException is the
         * org.apache.xmlbeans.xml.stream class, which differs from the javax.xml.stream types used
         * above.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, null );
        }
        
        /**
         * XMLInputStream variant with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, options );
        }
        
        /**
         * Produces no bound object. It wraps the stream so that events pulled through the returned
         * stream are validated against `type`.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, type, null );
        }
        
        /**
         * Validating wrapper with the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, type, options );
        }
        
        /**
         * Factory is final with only static members, so this private constructor leaves no way to
         * instantiate or extend it.
         */
        private Factory() { } // No instance of this class allowed
    }
}
