/*
 * An XML document type.
 * Localname: table
 * Namespace: http://ixretia.com/2006/08/soa/model/rdbmapping
 * Java type: com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot
 *
 * Automatically generated - do not modify.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;


/**
 * A document containing one table(@http://ixretia.com/2006/08/soa/model/rdbmapping) element.
 *
 * This is a complex type.
 */
public interface TableDocumentAnnot extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the compiled schema type system found
     * through this interface's own class loader. Every factory method below passes this handle to
     * the loader, so each result is created or parsed as this document type. If the type system
     * cannot be found on that class loader, initialization of the interface fails and none of
     * these methods can be used.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TableDocumentAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("tableb403doctype");
    
    /**
     * Gets the "table" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot getTable();
    
    /**
     * Sets the "table" element
     */
    void setTable(com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot table);
    
    /**
     * Appends and returns a new empty "table" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot addNewTable();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with no table element yet; callers then use
         * addNewTable or setTable to fill it in. The loader comes from the current thread's
         * context class loader, and null options mean the library defaults.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot newInstance() {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the caller's options are passed through to the loader,
         * for example to control how the new document is built.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text held in a string. Malformed input raises XmlException. The cast relies
          // on the loader returning an object of the requested type.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * String form with caller-supplied parse options; with null options it behaves like the
         * single-argument overload above.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. IOException covers failures reading the file, and
          // XmlException covers content that cannot be parsed.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL and parses it. Network or access failures surface as
         * IOException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses from a byte stream, so the character encoding is determined by the XML parser
         * rather than by the caller. The stream is supplied by the caller.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses from a character stream, so the encoding has already been decided by whoever
         * created the reader.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from the events of a StAX reader. No IOException is declared here;
         * read and parse failures are reported as XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the document from an existing DOM node instead of from text, so the XML does not
         * have to be serialized and read again.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overload for the older XMLInputStream API, which is marked deprecated; the StAX reader
          // overloads above cover the same use.
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper around the given stream that validates the events against this
          // document type as they are read, rather than building a document object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper as above, with caller-supplied options passed to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps Factory a holder of static methods only; nothing outside
         * can create an instance.
         */
        private Factory() { } // No instance of this class allowed
    }
}
