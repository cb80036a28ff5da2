package com.ixretia.platform.rdbms.design.mapping.xml;

/**
 * An XML namedMappingType.
 *
 * This is a complex type.
 */
public interface NamedMappingTypeBean extends com.ixretia.platform.rdbms.design.mapping.xml.BaseMappingTypeBean
{
    /**
     * Resolved from the same type system as NamedMappingReferenceBean, at class load, through this
     * interface's loader. This type extends BaseMappingTypeBean, so its instances also carry the
     * base type's content. The only accessors declared here are for table.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(NamedMappingTypeBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("namedmappingtypeabedtype");
    
    /**
     * Gets the "table" value
     */
    java.lang.String getTable();
    
    /**
     * Gets (as xml) the "table" value
     */
    org.apache.xmlbeans.XmlString xgetTable();
    
    /**
     * True if has "table" value
     */
    boolean isSetTable();
    
    /**
     * Sets the "table" value
     */
    void setTable(java.lang.String table);
    
    /**
     * Sets (as xml) the "table" value
     */
    void xsetTable(org.apache.xmlbeans.XmlString table);
    
    /**
     * Unsets the "table" value
     */
    void unsetTable();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance with default options, through the context type
         * loader. Table starts unset, so isSetTable() returns false until a value is set.
         */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean newInstance() {
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        } 
        
        /**
         * Same as newInstance(), with caller options. Null means defaults.
         */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        } 
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses the string as this type. Malformed XML raises XmlException. An object that does
          // not implement this interface makes the cast throw ClassCastException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Same as the String overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the file. I/O failures come back as IOException, XML errors as XmlException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the File overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Opens the URL. Connection failures come back as IOException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the URL overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The caller keeps ownership of the stream and must close it.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the InputStream overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The Reader has already decoded the characters, so the XML encoding declaration has no
          // effect.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the Reader overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
          // Starts at the reader's current position. Errors arrive only as XmlException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Same as the XMLStreamReader overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          // Builds a new typed object from the DOM node's content.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Same as the Node overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Library stream errors surface as XMLStreamException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same as the XMLInputStream overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /** Wraps the stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Validation against this type happens lazily, as events are pulled from the returned
          // stream.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, null );
        }
        
        /** Wraps the stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same as the single-argument overload, with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean.type, options );
        }
        
        /**
         * The private constructor keeps Factory static-only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
