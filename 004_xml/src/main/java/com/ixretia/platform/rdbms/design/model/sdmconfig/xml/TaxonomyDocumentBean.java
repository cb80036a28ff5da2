/*
 * Gives typed access to an XML document whose single root element, taxonomy, holds an anyURI
 * value, and lets callers create such documents or read them from many kinds of input. The static
 * type field ties the interface to one schema type, resolved once from a named type system through
 * this interface's own class loader. Every Factory method passes that type to the context type
 * loader, so each result comes back as this interface. Callers get a document from newInstance or
 * a parse overload, then read or write the element through the String accessors or the XmlAnyURI
 * accessors. Each overload that takes XmlOptions differs from its one-argument twin only in
 * forwarding them; the twin passes null instead.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * A document containing one anyURI element (taxonomy).
 *
 * This is a complex type.
 */
public interface TaxonomyDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated once, when the interface is first initialized: the type system is looked up by
     * name through this interface's class loader, and the handle selects the document type inside
     * it. Every Factory method below depends on this value, so the system name and the handle must
     * both match schema resources that this class loader can reach.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TaxonomyDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("taxonomyb2cadoctype");
    
    /**
     * Gets the "taxonomy" element
     */
    java.lang.String getTaxonomy();
    
    /**
     * Gets (as xml) the "taxonomy" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetTaxonomy();
    
    /**
     * Sets the "taxonomy" element
     */
    void setTaxonomy(java.lang.String taxonomy);
    
    /**
     * Sets (as xml) the "taxonomy" element
     */
    void xsetTaxonomy(org.apache.xmlbeans.XmlAnyURI taxonomy);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty document of this type through the thread's context type loader, which
         * need not be the class loader that resolved type. Null options means the loader's default
         * settings.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * options is handed to the loader unchanged, and passing null gives the same result as the
         * no-argument form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as one document and casts the result to this interface.
          // Malformed XML surfaces as XmlException, and no IOException is declared because the
          // text is already in memory.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same parsing path as parse(String), with options forwarded to control how the text is
         * loaded; null options behave exactly like the one-argument form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from disk, so besides XmlException for bad content this can fail
          // with IOException when the file is missing or unreadable.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File form with options forwarded to the loader; null options match the one-argument
         * form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and reads the document from it, so network or protocol failures arrive
          // as IOException rather than XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL form with options forwarded to the loader unchanged.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads raw bytes from is. Read errors come back as IOException and bad XML as
          // XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form: the characters are already decoded, so the text encoding is fixed by
          // whoever built r rather than by the parser.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from a StAX reader. Unlike the file, URL and stream forms, it
         * declares only XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the typed view from an existing DOM node, so a tree that has already been parsed
         * does not need to be serialized and read again.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Uses the XMLBeans XMLInputStream API, so this can throw that API's XMLStreamException as
         * well as XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /**
         * XMLInputStream form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.TaxonomyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Builds no document. It returns a stream around xis that checks its events against type,
         * so validation happens only as the caller reads from the result.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /**
         * Validating wrapper with options forwarded; null options match the one-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Being private, this constructor keeps the final, static-only Factory from being created
         * even by code in the same package.
         */
        private Factory() { } // No instance of this class allowed
    }
}
