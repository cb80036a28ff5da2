package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * A document containing one name element.
 *
 * This is a complex type.
 */
public interface NameDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, at interface initialization, through this interface's class loader. All
     * Factory methods depend on this constant. The name value is typed xs:NCName, which has no
     * colon and starts with a letter or underscore. For example, "orderId" fits, but "ns:orderId"
     * and "1st" do not.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(NameDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("name9e84doctype");
    
    /**
     * Gets the "name" element
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" element
     */
    org.apache.xmlbeans.XmlNCName xgetName();
    
    /**
     * Sets the "name" element
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" element
     */
    void xsetName(org.apache.xmlbeans.XmlNCName name);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Uses the type loader of the current thread's context class loader. The new document is
         * empty until setName or xsetName gives it a name element.
         */
        public static NameDocumentBean newInstance() {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( NameDocumentBean.type, null ); }
        
        /**
         * Passing null options behaves the same as the form above.
         */
        public static NameDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( NameDocumentBean.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static NameDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The root element must be name. Malformed text, or another root, fails with
          // XmlException. Parsing does not validate, so a value that breaks the NCName rules is
          // reported only by validate().
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, NameDocumentBean.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static NameDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, NameDocumentBean.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static NameDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The File, URL, InputStream and Reader forms differ only in their source. They also
          // pass on IOException from reading it.
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, NameDocumentBean.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static NameDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, NameDocumentBean.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static NameDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, NameDocumentBean.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static NameDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, NameDocumentBean.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static NameDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A byte stream takes its encoding from the XML declaration or from detection. A Reader
          // hands over characters already decoded.
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, NameDocumentBean.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static NameDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, NameDocumentBean.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static NameDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, NameDocumentBean.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static NameDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, NameDocumentBean.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static NameDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, NameDocumentBean.type, null ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static NameDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, NameDocumentBean.type, options ); }
        
        /** @param node the Node from which to load an xml document */
        public static NameDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, NameDocumentBean.type, null ); }
        
        /** @param node the Node from which to load an xml document */
        public static NameDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, NameDocumentBean.type, options ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static NameDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, NameDocumentBean.type, null ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static NameDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (NameDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, NameDocumentBean.type, options ); }
        
        /**
         * Checks events against type while xis is read, so invalid input shows up during reading
         * from the returned stream rather than here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, NameDocumentBean.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, NameDocumentBean.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
