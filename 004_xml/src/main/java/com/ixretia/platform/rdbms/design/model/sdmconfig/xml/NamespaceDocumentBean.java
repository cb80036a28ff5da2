package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * A document containing one namespace element.
 *
 * This is a complex type.
 */
public interface NamespaceDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, at interface initialization, through this interface's class loader. Every
     * Factory method relies on this constant. The namespace value is typed xs:anyURI: getNamespace
     * returns it as a String, and xgetNamespace returns it as an XmlAnyURI.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(NamespaceDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("namespacec502doctype");
    
    /**
     * Gets the "namespace" element
     */
    java.lang.String getNamespace();
    
    /**
     * Gets (as xml) the "namespace" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetNamespace();
    
    /**
     * Sets the "namespace" element
     */
    void setNamespace(java.lang.String namespace);
    
    /**
     * Sets (as xml) the "namespace" element
     */
    void xsetNamespace(org.apache.xmlbeans.XmlAnyURI namespace);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Uses the type loader of the current thread's context class loader. The new document is
         * empty until setNamespace or xsetNamespace adds the namespace element.
         */
        public static NamespaceDocumentBean newInstance() {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( NamespaceDocumentBean.type, null ); }
        
        /**
         * Passing null options behaves the same as the form above.
         */
        public static NamespaceDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( NamespaceDocumentBean.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static NamespaceDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The text must be a whole document whose root is the namespace element. Malformed text,
          // or another root, fails with XmlException. Parsing does not validate the content, so
          // call validate() on the result when the URI value must be checked.
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, NamespaceDocumentBean.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static NamespaceDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, NamespaceDocumentBean.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static NamespaceDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The File, URL, InputStream and Reader forms differ only in their source. Each can also
          // throw IOException from reading it.
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, NamespaceDocumentBean.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static NamespaceDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, NamespaceDocumentBean.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static NamespaceDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, NamespaceDocumentBean.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static NamespaceDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, NamespaceDocumentBean.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static NamespaceDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A byte stream takes its encoding from the XML declaration or from detection. A Reader
          // supplies characters already decoded.
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, NamespaceDocumentBean.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static NamespaceDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, NamespaceDocumentBean.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static NamespaceDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, NamespaceDocumentBean.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static NamespaceDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, NamespaceDocumentBean.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static NamespaceDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, NamespaceDocumentBean.type, null ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static NamespaceDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, NamespaceDocumentBean.type, options ); }
        
        /** @param node the Node from which to load an xml document */
        public static NamespaceDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, NamespaceDocumentBean.type, null ); }
        
        /** @param node the Node from which to load an xml document */
        public static NamespaceDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, NamespaceDocumentBean.type, options ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static NamespaceDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // These forms read the library's own XMLInputStream and can also throw its
          // XMLStreamException.
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, NamespaceDocumentBean.type, null ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static NamespaceDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (NamespaceDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, NamespaceDocumentBean.type, options ); }
        
        /**
         * Checks events against type as xis is consumed, so errors appear while reading from the
         * returned stream, not when this method returns.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, NamespaceDocumentBean.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, NamespaceDocumentBean.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
