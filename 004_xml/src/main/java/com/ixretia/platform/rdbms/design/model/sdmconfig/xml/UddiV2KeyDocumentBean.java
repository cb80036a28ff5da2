/*
 * Gives typed access to an XML document whose single root element, uddiV2Key, holds an anyURI
 * value, and creates such documents or reads them from files, URLs, streams, readers, StAX and DOM
 * input. The static type field resolves the schema type through the same named type system that
 * TaxonomyDocumentBean uses, but with its own handle. The Factory overloads all forward to the
 * context type loader with that type and cast the result back to this interface. Callers obtain a
 * document from newInstance or parse, then use the String accessors or the XmlAnyURI accessors on
 * the one element.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * A document containing an UddiV2Key
 *
 * This is a complex type.
 */
public interface UddiV2KeyDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, through this interface's class
     * loader. The handle picks the uddiV2Key document type out of the shared type system, so
     * renaming either string breaks every Factory method below.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(UddiV2KeyDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("uddiv2key76f6doctype");
    
    /**
     * Gets the "uddiV2Key" element
     */
    java.lang.String getUddiV2Key();
    
    /**
     * Gets (as xml) the "uddiV2Key" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetUddiV2Key();
    
    /**
     * Sets the "uddiV2Key" element
     */
    void setUddiV2Key(java.lang.String uddiV2Key);
    
    /**
     * Sets (as xml) the "uddiV2Key" element
     */
    void xsetUddiV2Key(org.apache.xmlbeans.XmlAnyURI uddiV2Key);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with the thread's context type loader and default
         * settings, because options is null.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, with caller options forwarded; null is equivalent to
         * calling it without arguments.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Treats the string as one complete document and casts the loaded object to this
          // interface; invalid XML is reported as XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * String form with options forwarded; null options make this identical to parse(String).
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads from a file, so a missing or unreadable path raises IOException while content
          // problems raise XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL, so connection or protocol errors come back as
          // IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from a byte stream; I/O failures raise IOException and parse
          // failures raise XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters that r has already decoded, so the encoding is decided when the
          // Reader is built.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader form with options forwarded to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // StAX form: it builds the document from the reader's events and declares only
          // XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with options forwarded to the loader.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Wraps an existing DOM node in this typed interface without serializing it to text
          // first.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with options forwarded to the loader.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream API, which adds that API's XMLStreamException
          // to the declared failures.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream form with options forwarded to the loader.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UddiV2KeyDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Creates no document. It returns a stream that checks the events of xis against type as
          // the caller reads them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with options forwarded to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Being private, this constructor keeps the final, static-only Factory from being created
         * anywhere.
         */
        private Factory() { } // No instance of this class allowed
    }
}
