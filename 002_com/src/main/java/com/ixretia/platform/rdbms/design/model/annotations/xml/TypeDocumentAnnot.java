/*
 * An XML document type.
 * Localname: type
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;


/**
 * A document containing one type(@http://ixretia.com/2006/08/soa/model/rdbmapping) element.
 *
 * This is a complex type.
 */
public interface TypeDocumentAnnot extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type that every Factory method passes to the loader. It is resolved once, when
     * the interface is initialised: the compiled type system is loaded through this interface's
     * own class loader, and the document-type handle is looked up in it. If that type system can't
     * be found on that loader, using the interface fails at initialisation.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TypeDocumentAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("type1c41doctype");
    
    /**
     * Gets the "type" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot getType();
    
    /**
     * Sets the "type" element
     */
    void setType(com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot type);
    
    /**
     * Appends and returns a new empty "type" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot addNewType();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type, which can then be filled with addNewType or
         * setType. The loader comes from the current thread's context class loader, not the loader
         * used for the type field. Null options means the library defaults.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot newInstance() {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as newInstance() but forwards the caller's options. Every Factory method comes in
         * such a pair, and the shorter form passes null.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and returns the result typed as this document.
          // Malformed XML is reported as XmlException, and no IOException is possible because the
          // input is already in memory.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same as parse(String) with the given options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. A file that can't be opened or read raises IOException,
          // while bad XML content raises XmlException.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * Same as parse(File) with the given options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, so errors reaching the resource arrive as
          // IOException, separately from XmlException for its content.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The input is bytes, so the parser works out the character encoding from the XML
          // declaration or byte order mark.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Same as parse(InputStream) with the given options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The input is already decoded characters, so any encoding named in the XML declaration
          // is not used to decode them.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Same as parse(Reader) with the given options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from StAX events supplied by the reader instead of from raw text.
          // Only XmlException is declared, because the reader handles its own input.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as parse(XMLStreamReader) with the given options forwarded.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node, such as a Document or Element, so no
          // text is read and no IOException can occur.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds the document from the library's older XMLInputStream event stream. That
          // stream's own errors surface as XMLStreamException.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream whose events are checked against this schema type as they
          // pass through, instead of building a document object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the one-argument form with the given options forwarded.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory holds only static methods, so the private constructor stops it from ever being
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
