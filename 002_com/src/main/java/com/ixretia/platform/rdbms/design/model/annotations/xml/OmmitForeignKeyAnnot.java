/*
 * Binds an XML element type whose only content is an optional nested context element, typed as
 * OmmitForeignKeyContextAnnot, to a Java interface. The `type` constant resolves the schema type
 * once, through this interface's own class loader. Every Factory method hands that constant to the
 * loader from XmlBeans.getContextTypeLoader(), either to build an empty instance or to parse one
 * from a string, file, URL, byte or character stream, StAX reader, DOM node or XMLBeans input
 * stream, and casts the result to this interface. Each source comes as a pair: the form without
 * options passes null, and the other forwards the caller's XmlOptions unchanged. Once an instance
 * exists, its context child is read, tested, replaced, created in place or removed through the
 * accessor methods.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * XMLBeans binding for the "ommitforeignkey" schema type with an optional context.
 */
public interface OmmitForeignKeyAnnot extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated when the interface is first initialized. The named type system is loaded with this
     * interface's class loader, the fixed handle is looked up in it, and the result is cast to
     * SchemaType. If that lookup throws, the interface fails to initialize, and later uses of it
     * fail as well. Every Factory method reads this field, so it is what ties each created or
     * parsed object to this schema type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(OmmitForeignKeyAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("ommitforeignkey6c18type");
    
    /**
     * Gets the "context"
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot getContext();
    
    /**
     * True if has "context"
     */
    boolean isSetContext();
    
    /**
     * Sets the "context"
     */
    void setContext(com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot context);
    
    /**
     * Adds and returns a new empty "context"
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot addNewContext();
    
    /**
     * Unsets the "context"
     */
    void unsetContext();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds a new empty instance of `type` with null options. The loader comes from the
         * calling thread's context class loader and is fetched again on each call, not kept.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot newInstance() {
          // The loader returns a plain XmlObject, and the cast throws ClassCastException if an
          // object of another class comes back.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Forwards the caller's XmlOptions to the loader; passing null gives exactly what the
         * no-argument form gives.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param s the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.lang.String s) throws org.apache.xmlbeans.XmlException {
          // Treats the whole string as XML text and parses it against `type`. Malformed content
          // surfaces as XmlException. No IOException is declared, because the text is already in
          // memory.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( s, type, null );
        }
        
        /** @param s the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.lang.String s, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same string parse, but the caller's options reach the loader's parse call unchanged.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( s, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the file itself. Failures to read it come out as
          // IOException, kept apart from XmlException for content that does not parse.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the caller's options passed through.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * The loader fetches the URL itself, so a failure to reach or read it arrives as
         * IOException rather than XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, null );
        }
        
        /**
         * URL parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, options );
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser, unlike the Reader form,
         * which takes characters that are already decoded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.io.InputStream stream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.io.InputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, options );
        }
        
        /**
         * The characters arrive already decoded, so the charset was chosen by whoever built the
         * Reader, not by the parser.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }
        
        /**
         * Parses from a StAX reader the caller supplies. Its signature declares only XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(javax.xml.stream.XMLStreamReader reader) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(javax.xml.stream.XMLStreamReader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( reader, type, options );
        }
        
        /**
         * Builds the binding from an existing DOM node instead of text. As with the string form,
         * no IOException is declared.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Reads from XMLBeans' own XMLInputStream API. Its XMLStreamException is the class in
         * org.apache.xmlbeans.xml.stream, not the javax.xml.stream one used by the StAX overloads.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( stream, type, options );
        }
        
        /**
         * Builds no instance. It returns a wrapper around the given stream whose events are
         * checked against `type` as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, type, null );
        }
        
        /**
         * Same wrapper, with the caller's options passed to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, type, options );
        }
        
        /**
         * Factory is final and has only static members, so with this constructor private nothing
         * can create or subclass it.
         */
        private Factory() { } // No instance of this class allowed
    }
}
