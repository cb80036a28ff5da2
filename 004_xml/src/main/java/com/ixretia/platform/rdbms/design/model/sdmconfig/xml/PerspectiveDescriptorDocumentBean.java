/*
 * Defines the typed XMLBeans view of a document whose single root is a perspectiveDescriptor
 * element with three attributes: label as a plain string, ncname as an XML NCName and uri as an
 * xs:anyURI. The outer interface stands for the whole document and the nested
 * PerspectiveDescriptor for the element itself. Each resolves its SchemaType once, into a static
 * field, from the same named compiled type system. Every Factory method passes that field to the
 * context type loader, so created or parsed objects are bound to the matching type. A caller can
 * parse or create a document, then reach the element through getPerspectiveDescriptor or
 * addNewPerspectiveDescriptor.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document. This is a document object.
 */
public interface PerspectiveDescriptorDocumentBean extends org.apache.xmlbeans.XmlObject
{

    /**
     * Resolved when the interface is initialized, which the first Factory call triggers because
     * each one reads this field. The type system is looked up through this interface's own class
     * loader, so the compiled schema resources must be reachable from it; the Factory methods
     * themselves load through the thread's context type loader. This handle is the document type,
     * not the element type in PerspectiveDescriptor.type. Passing the element type instead would
     * return an element object, and the casts to PerspectiveDescriptorDocumentBean in Factory
     * would throw ClassCastException.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerspectiveDescriptorDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("perspectivedescriptor7bf2doctype");
    
    /**
     * Gets the "perspectiveDescriptor" element
     */
    PerspectiveDescriptorDocumentBean.PerspectiveDescriptor getPerspectiveDescriptor();
    
    /**
     * Sets the "perspectiveDescriptor" element
     */
    void setPerspectiveDescriptor(PerspectiveDescriptorDocumentBean.PerspectiveDescriptor perspectiveDescriptor);
    
    /**
     * Appends and returns a new empty "perspectiveDescriptor" element
     */
    PerspectiveDescriptorDocumentBean.PerspectiveDescriptor addNewPerspectiveDescriptor();
    
    /**
     * An XML perspectiveDescriptor element.
     *
     * This is a complex type.
     */
    public interface PerspectiveDescriptor extends org.apache.xmlbeans.XmlObject
    {

        /**
         * Element type of perspectiveDescriptor, resolved from the same type system as the
         * document type. Each attribute has a String pair (getLabel, setLabel and so on) that
         * works on the lexical text, and an x-prefixed pair that works on the schema-typed value:
         * XmlString for label, XmlNCName for ncname and XmlAnyURI for uri. The value returned by
         * xgetNcname, for example, can be checked against the NCName rules with validate().
         */
        static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerspectiveDescriptor.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("perspectivedescriptor8039elemtype");
        
        /**
         * Gets the "label" attribute
         */
        java.lang.String getLabel();
        
        /**
         * Gets (as xml) the "label" attribute
         */
        org.apache.xmlbeans.XmlString xgetLabel();
        
        /**
         * Sets the "label" attribute
         */
        void setLabel(java.lang.String label);
        
        /**
         * Sets (as xml) the "label" attribute
         */
        void xsetLabel(org.apache.xmlbeans.XmlString label);
        
        /**
         * Gets the "ncname" attribute
         */
        java.lang.String getNcname();
        
        /**
         * Gets (as xml) the "ncname" attribute
         */
        org.apache.xmlbeans.XmlNCName xgetNcname();
        
        /**
         * Sets the "ncname" attribute
         */
        void setNcname(java.lang.String ncname);
        
        /**
         * Sets (as xml) the "ncname" attribute
         */
        void xsetNcname(org.apache.xmlbeans.XmlNCName ncname);
        
        /**
         * Gets the "uri" attribute
         */
        java.lang.String getUri();
        
        /**
         * Gets (as xml) the "uri" attribute
         */
        org.apache.xmlbeans.XmlAnyURI xgetUri();
        
        /**
         * Sets the "uri" attribute
         */
        void setUri(java.lang.String uri);
        
        /**
         * Sets (as xml) the "uri" attribute
         */
        void xsetUri(org.apache.xmlbeans.XmlAnyURI uri);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a new, empty element of this type with none of the three attributes set,
             * standing apart from any PerspectiveDescriptorDocumentBean.
             */
            public static PerspectiveDescriptorDocumentBean.PerspectiveDescriptor newInstance() {
              return (PerspectiveDescriptorDocumentBean.PerspectiveDescriptor) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectiveDescriptorDocumentBean.PerspectiveDescriptor.type, null ); }
            
            /**
             * Same as the no-argument form, but hands the XmlOptions to the type loader; the other
             * overload passes null here.
             */
            public static PerspectiveDescriptorDocumentBean.PerspectiveDescriptor newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (PerspectiveDescriptorDocumentBean.PerspectiveDescriptor) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectiveDescriptorDocumentBean.PerspectiveDescriptor.type, options ); }
            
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
         * Creates an empty document that does not yet contain its perspectiveDescriptor root, so
         * getPerspectiveDescriptor has nothing to return until addNewPerspectiveDescriptor or
         * setPerspectiveDescriptor is called.
         */
        public static PerspectiveDescriptorDocumentBean newInstance() {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectiveDescriptorDocumentBean.type, null ); }
        
        /**
         * Options variant of the empty-document factory; null options behave like the no-argument
         * form.
         */
        public static PerspectiveDescriptorDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( PerspectiveDescriptorDocumentBean.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static PerspectiveDescriptorDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string against the document type; malformed XML is reported as
          // XmlException.
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PerspectiveDescriptorDocumentBean.type, null ); }
        /**
         * Any XmlOptions given here tune the load, and passing null matches the one-argument form
         * above.
         */
        public static PerspectiveDescriptorDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static PerspectiveDescriptorDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file; bad XML is reported as XmlException, and failures to open
          // or read the file as IOException.
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * Opens the URL and parses the content it returns; connection and read errors come out as
         * IOException.
         */
        public static PerspectiveDescriptorDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * Works on raw bytes, so the parser decodes them itself from the XML declaration or byte
         * order mark, unlike the Reader form, which receives characters that are already decoded.
         */
        public static PerspectiveDescriptorDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * The characters are already decoded by the Reader, so any encoding named in the XML
         * declaration does not change how they are read.
         */
        public static PerspectiveDescriptorDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * Builds the document from the events of a StAX reader, so only XmlException is declared,
         * not IOException.
         */
        public static PerspectiveDescriptorDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * Builds the typed document from an existing DOM node rather than from text.
         */
        public static PerspectiveDescriptorDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * Uses the XMLBeans stream API rather than StAX, so reading errors arrive as that
         * package's XMLStreamException.
         */
        public static PerspectiveDescriptorDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PerspectiveDescriptorDocumentBean.type, null ); }
        public static PerspectiveDescriptorDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (PerspectiveDescriptorDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, PerspectiveDescriptorDocumentBean.type, options ); }
        
        /**
         * Returns a wrapped stream whose events are checked against the document type as they are
         * read, instead of a parsed object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PerspectiveDescriptorDocumentBean.type, null ); }
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PerspectiveDescriptorDocumentBean.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
