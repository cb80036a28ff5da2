package com.ixretia.platform.rdbms.design.mapping.xml;

/**
 * An XML namedMappingReference.
 *
 * This is a complex type.
 */
public interface NamedMappingReferenceBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first loaded, through the class loader that loaded this
     * interface. If the named type system cannot be found there, class initialisation fails, and
     * every later use of this interface fails with it. The Factory methods below depend on this
     * field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(NamedMappingReferenceBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("namedmappingreference8974type");
    
    /**
     * Gets the "foreignKey" element
     */
    com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey getForeignKey();
    
    /**
     * True if has "foreignKey" element
     */
    boolean isSetForeignKey();
    
    /**
     * Sets the "foreignKey" element
     */
    void setForeignKey(com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey foreignKey);
    
    /**
     * Appends and returns a new empty "foreignKey" element
     */
    com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey addNewForeignKey();
    
    /**
     * Unsets the "foreignKey" element
     */
    void unsetForeignKey();
    
    /**
     * Gets the "discriminator" element
     */
    com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator getDiscriminator();
    
    /**
     * True if has "discriminator" element
     */
    boolean isSetDiscriminator();
    
    /**
     * Sets the "discriminator" element
     */
    void setDiscriminator(com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator discriminator);
    
    /**
     * Appends and returns a new empty "discriminator" element
     */
    com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator addNewDiscriminator();
    
    /**
     * Unsets the "discriminator" element
     */
    void unsetDiscriminator();
    
    /**
     * Gets the "ref" value
     */
    javax.xml.namespace.QName getRef();
    
    /**
     * Gets (as xml) the "ref" value
     */
    org.apache.xmlbeans.XmlQName xgetRef();
    
    /**
     * True if has "ref" value
     */
    boolean isSetRef();
    
    /**
     * Sets the "ref" value
     */
    void setRef(javax.xml.namespace.QName ref);
    
    /**
     * Sets (as xml) the "ref" value
     */
    void xsetRef(org.apache.xmlbeans.XmlQName ref);
    
    /**
     * Unsets the "ref" value
     */
    void unsetRef();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance with default options. It uses the thread's context
         * type loader, not the loader used for the type field above, so both must be able to see
         * the same type system.
         */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean newInstance() {
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        } 
        
        /**
         * Same as newInstance(), but applies the given options. Passing null is what newInstance()
         * does itself, so null means library defaults.
         */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        } 
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // The parsed content is handled as this type. Malformed XML raises XmlException. The
          // cast fails with ClassCastException if the loader returns an object that does not
          // implement this interface.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // The options can change how parsing treats the input. Null behaves like the
          // single-argument overload.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the whole file. I/O failures surface as IOException, separately from XML errors,
          // which surface as XmlException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the File overload, with caller options. Null means defaults.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Opens and reads the URL. Network or resolution failures surface as IOException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the URL overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the stream. The stream belongs to the caller; this method does not close it.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the InputStream overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Character-based input. Encoding is already decided by the Reader, so any encoding
          // declared in the XML text has no effect here.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Same as the Reader overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
          // Reads from the reader's current position. Declares no IOException; failures arrive as
          // XmlException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Same as the XMLStreamReader overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          // Builds a new typed object from the DOM content.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Same as the Node overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Uses the library's own stream type. Stream errors surface as XMLStreamException rather
          // than IOException.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same as the XMLInputStream overload, with caller options.
          return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /** Wraps the stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Returns a wrapper stream. Events are checked against this type as they are read, so
          // invalid content fails during reading, not here.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, null );
        }
        
        /** Wraps the stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same as the single-argument overload, with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML foreignKey.
     *
     * This is a complex type.
     */
    public interface ForeignKey extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved from the same type system as the enclosing type, but with the nested element's
         * own handle. The same class-loading failure rule applies.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ForeignKey.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("foreignkeybc62elemtype");
        
        /**
         * Gets the "tableName" value
         */
        java.lang.String getTableName();
        
        /**
         * Gets (as xml) the "tableName" value
         */
        org.apache.xmlbeans.XmlString xgetTableName();
        
        /**
         * True if has "tableName" value
         */
        boolean isSetTableName();
        
        /**
         * Sets the "tableName" value
         */
        void setTableName(java.lang.String tableName);
        
        /**
         * Sets (as xml) the "tableName" value
         */
        void xsetTableName(org.apache.xmlbeans.XmlString tableName);
        
        /**
         * Unsets the "tableName" value
         */
        void unsetTableName();
        
        /**
         * Gets the "columnName" value
         */
        java.lang.String getColumnName();
        
        /**
         * Gets (as xml) the "columnName" value
         */
        org.apache.xmlbeans.XmlString xgetColumnName();
        
        /**
         * Sets the "columnName" value
         */
        void setColumnName(java.lang.String columnName);
        
        /**
         * Sets (as xml) the "columnName" value
         */
        void xsetColumnName(org.apache.xmlbeans.XmlString columnName);
        
        /**
         * Gets the "symbolicValue" value
         */
        java.lang.String getSymbolicValue();
        
        /**
         * Gets (as xml) the "symbolicValue" value
         */
        org.apache.xmlbeans.XmlString xgetSymbolicValue();
        
        /**
         * True if has "symbolicValue" value
         */
        boolean isSetSymbolicValue();
        
        /**
         * Sets the "symbolicValue" value
         */
        void setSymbolicValue(java.lang.String symbolicValue);
        
        /**
         * Sets (as xml) the "symbolicValue" value
         */
        void xsetSymbolicValue(org.apache.xmlbeans.XmlString symbolicValue);
        
        /**
         * Unsets the "symbolicValue" value
         */
        void unsetSymbolicValue();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Only creation is offered for this nested type; there is no parse method. Instances
             * are usually obtained through addNewForeignKey() on the parent instead. An instance
             * made here is unattached until it is passed to setForeignKey().
             */
            public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey newInstance() {
              return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey.type, null );
            } 
            
            /**
             * Same as the no-argument newInstance(), with caller options.
             */
            public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey newInstance( org.apache.xmlbeans.XmlOptions options ) {
              return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.ForeignKey.type, options );
            } 
            
            /**
             * The private constructor prevents instantiation.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML discriminator.
     *
     * This is a complex type.
     */
    public interface Discriminator extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved like the ForeignKey type, from the shared type system. columnName, value and
         * dbType have no isSet or unset methods here, so they cannot be removed through this
         * interface, only replaced.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Discriminator.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("discriminator416celemtype");
        
        /**
         * Gets the "tableName" value
         */
        java.lang.String getTableName();
        
        /**
         * Gets (as xml) the "tableName" value
         */
        org.apache.xmlbeans.XmlString xgetTableName();
        
        /**
         * True if has "tableName" value
         */
        boolean isSetTableName();
        
        /**
         * Sets the "tableName" value
         */
        void setTableName(java.lang.String tableName);
        
        /**
         * Sets (as xml) the "tableName" value
         */
        void xsetTableName(org.apache.xmlbeans.XmlString tableName);
        
        /**
         * Unsets the "tableName" value
         */
        void unsetTableName();
        
        /**
         * Gets the "columnName" value
         */
        java.lang.String getColumnName();
        
        /**
         * Gets (as xml) the "columnName" value
         */
        org.apache.xmlbeans.XmlString xgetColumnName();
        
        /**
         * Sets the "columnName" value
         */
        void setColumnName(java.lang.String columnName);
        
        /**
         * Sets (as xml) the "columnName" value
         */
        void xsetColumnName(org.apache.xmlbeans.XmlString columnName);
        
        /**
         * Gets the "value" value
         */
        java.lang.String getValue();
        
        /**
         * Gets (as xml) the "value" value
         */
        org.apache.xmlbeans.XmlString xgetValue();
        
        /**
         * Sets the "value" value
         */
        void setValue(java.lang.String value);
        
        /**
         * Sets (as xml) the "value" value
         */
        void xsetValue(org.apache.xmlbeans.XmlString value);
        
        /**
         * Gets the "dbType" value
         */
        java.lang.String getDbType();
        
        /**
         * Gets (as xml) the "dbType" value
         */
        org.apache.xmlbeans.XmlString xgetDbType();
        
        /**
         * Sets the "dbType" value
         */
        void setDbType(java.lang.String dbType);
        
        /**
         * Sets (as xml) the "dbType" value
         */
        void xsetDbType(org.apache.xmlbeans.XmlString dbType);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Only creation is offered for this nested type; there is no parse method. An instance
             * made here stays detached until it is given to setDiscriminator().
             */
            public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator newInstance() {
              return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator.type, null );
            } 
            
            /**
             * Same as the no-argument newInstance(), with caller options.
             */
            public static com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator newInstance( org.apache.xmlbeans.XmlOptions options ) {
              return (com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean.Discriminator.type, options );
            } 
            
            /**
             * The private constructor prevents instantiation.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
