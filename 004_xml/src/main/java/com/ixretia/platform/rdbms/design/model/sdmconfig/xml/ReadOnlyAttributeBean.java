/*
 * Gives a typed XMLBeans wrapper for the global "readOnly" attribute, whose value is a boolean.
 * The attribute may be absent: isSetReadOnly reports whether it is present, unsetReadOnly removes
 * it, and setReadOnly or xsetReadOnly add or replace it. getReadOnly returns the plain boolean,
 * while xgetReadOnly returns the XmlBoolean object. The static type field resolves the attribute's
 * SchemaType when the interface is initialized, through ReadOnlyAttributeBeanClassHolder, and the
 * Factory methods pass that type to the thread's context type loader to create or parse instances.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML attribute type.
 * Localname: readOnly
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean
 */
public interface ReadOnlyAttributeBean extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when the interface is initialized. The holder's cached Class is loaded by
     * name only while it is still null, its class loader locates the named compiled type system,
     * and the attribute-type handle is resolved to the SchemaType that every Factory method uses.
     * The type-system name is the same one that RangeDocumentBean uses, so both types come from
     * one compiled schema, and those resources must be visible to this interface's loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((ReadOnlyAttributeBeanClassHolder.readOnlyAttributeBeanClass == null ? ReadOnlyAttributeBeanClassHolder.readOnlyAttributeBeanClass = ReadOnlyAttributeBeanClassHolder.loadClass("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean") : ReadOnlyAttributeBeanClassHolder.readOnlyAttributeBeanClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("readonlye18dattrtypetype");
    
    /**
     * Gets the "readOnly" attribute
     */
    boolean getReadOnly();
    
    /**
     * Gets (as xml) the "readOnly" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetReadOnly();
    
    /**
     * True if has "readOnly" attribute
     */
    boolean isSetReadOnly();
    
    /**
     * Sets the "readOnly" attribute
     */
    void setReadOnly(boolean readOnly);
    
    /**
     * Sets (as xml) the "readOnly" attribute
     */
    void xsetReadOnly(org.apache.xmlbeans.XmlBoolean readOnly);
    
    /**
     * Unsets the "readOnly" attribute
     */
    void unsetReadOnly();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Creates an empty, detached instance of the attribute type with library defaults, since
         * the options are null. Use isSetReadOnly to tell whether a value is present before
         * relying on getReadOnly.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        /**
         * Same as newInstance(), but passes the caller's XmlOptions rather than null.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML against the attribute type through the context type
          // loader. Text that is not well formed, or that cannot be loaded as this type, raises
          // XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // With null options this gives the same result as the one-argument form.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it. Read failures raise IOException, and bad content raises
          // XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the File form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the resource at the URL before parsing, so it may wait on network
          // access. It throws IOException if the resource cannot be read.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the URL form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes from the stream are decoded by the XML parser, which takes the encoding from the
          // document itself.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the InputStream form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters arrive already decoded by the Reader, so an encoding named in the XML
          // declaration does not affect decoding.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the Reader form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes input from a StAX XMLStreamReader; only XmlException is declared for this form.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the XMLStreamReader form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from an existing DOM node rather than from text, so no IOException
          // is declared.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the DOM form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans XMLInputStream API, whose XMLStreamException may also be
          // thrown.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the XMLInputStream form, with the caller's options passed through unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a new XMLInputStream that checks the events of the given one against the
          // attribute type as they are read. It does not build a bean.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the one-argument validating form, with the caller's options passed to the
          // loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ReadOnlyAttributeBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
