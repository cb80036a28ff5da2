package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * Document containing a single "artifactDescriptors" element.
 */
public interface ArtifactDescriptorsDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type is resolved once, when the interface is first loaded, from the type system
     * found through this interface's class loader. If that class loader cannot see the compiled
     * schema resources, class initialization fails and every use of this interface fails with it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ArtifactDescriptorsDocumentBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifactdescriptors1099doctype");
    
    /**
     * Gets the "artifactDescriptors" element
     */
    ArtifactDescriptorsDocumentBean.ArtifactDescriptors getArtifactDescriptors();
    
    /**
     * Sets the "artifactDescriptors" element
     */
    void setArtifactDescriptors(ArtifactDescriptorsDocumentBean.ArtifactDescriptors artifactDescriptors);
    
    /**
     * Appends and returns a new empty "artifactDescriptors" element
     */
    ArtifactDescriptorsDocumentBean.ArtifactDescriptors addNewArtifactDescriptors();
    
    /**
     * An XML artifactDescriptors(@).
     *
     * This is a complex type.
     */
    public interface ArtifactDescriptors extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The nested element type resolves against the same type system as the document type. Both
         * handles must come from one compiled schema so that parsed documents and their child
         * elements agree on their types.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ArtifactDescriptors.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifactdescriptors7847elemtype");
        
        /**
         * Gets array of all "propertyGroup" elements
         */
        PropertyGroupDocumentBean.PropertyGroup[] getPropertyGroupArray();
        
        /**
         * Gets ith "propertyGroup" element
         */
        PropertyGroupDocumentBean.PropertyGroup getPropertyGroupArray(int i);
        
        /**
         * Returns number of "propertyGroup" element
         */
        int sizeOfPropertyGroupArray();
        
        /**
         * Sets array of all "propertyGroup" element
         */
        void setPropertyGroupArray(PropertyGroupDocumentBean.PropertyGroup[] propertyGroupArray);
        
        /**
         * Sets ith "propertyGroup" element
         */
        void setPropertyGroupArray(int i, PropertyGroupDocumentBean.PropertyGroup propertyGroup);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "propertyGroup" element
         */
        PropertyGroupDocumentBean.PropertyGroup insertNewPropertyGroup(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "propertyGroup" element
         */
        PropertyGroupDocumentBean.PropertyGroup addNewPropertyGroup();
        
        /**
         * Removes the ith "propertyGroup" element
         */
        void removePropertyGroup(int i);
        
        /**
         * Gets array of all "artifactDescriptor" elements
         */
        ArtifactDescriptorDocumentBean.ArtifactDescriptor[] getArtifactDescriptorArray();
        
        /**
         * Gets ith "artifactDescriptor" element
         */
        ArtifactDescriptorDocumentBean.ArtifactDescriptor getArtifactDescriptorArray(int i);
        
        /**
         * Returns number of "artifactDescriptor" element
         */
        int sizeOfArtifactDescriptorArray();
        
        /**
         * Sets array of all "artifactDescriptor" element
         */
        void setArtifactDescriptorArray(ArtifactDescriptorDocumentBean.ArtifactDescriptor[] artifactDescriptorArray);
        
        /**
         * Sets ith "artifactDescriptor" element
         */
        void setArtifactDescriptorArray(int i, ArtifactDescriptorDocumentBean.ArtifactDescriptor artifactDescriptor);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "artifactDescriptor" element
         */
        ArtifactDescriptorDocumentBean.ArtifactDescriptor insertNewArtifactDescriptor(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "artifactDescriptor" element
         */
        ArtifactDescriptorDocumentBean.ArtifactDescriptor addNewArtifactDescriptor();
        
        /**
         * Removes the ith "artifactDescriptor" element
         */
        void removeArtifactDescriptor(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * This uses the context type loader rather than the class loader that resolved "type".
             * The two must reach the same schema, or the new object may not match the type it is
             * cast to.
             */
            public static ArtifactDescriptorsDocumentBean.ArtifactDescriptors newInstance() {
              return (ArtifactDescriptorsDocumentBean.ArtifactDescriptors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ArtifactDescriptorsDocumentBean.ArtifactDescriptors.type, null );
            }
            
            /**
             * The options are handed to the type loader as given. The no-argument overload passes
             * null, which means default behaviour.
             */
            public static ArtifactDescriptorsDocumentBean.ArtifactDescriptors newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (ArtifactDescriptorsDocumentBean.ArtifactDescriptors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ArtifactDescriptorsDocumentBean.ArtifactDescriptors.type, options );
            }
            
            /**
             * Factory holds only static methods, so its constructor is private.
             */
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
         * This creates an empty document with no "artifactDescriptors" element yet. Call
         * addNewArtifactDescriptors or setArtifactDescriptors before reading the element, because
         * until then the getter has nothing to return.
         */
        public static ArtifactDescriptorsDocumentBean newInstance() {
          return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ArtifactDescriptorsDocumentBean.type, null );
        }
        
        /**
         * This is the same as the no-argument overload except that the options go to the loader,
         * which may change how the empty document is created.
         */
        public static ArtifactDescriptorsDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ArtifactDescriptorsDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ArtifactDescriptorsDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
          {
            // Parsing checks the root element against the document type. Input whose root is not
            // "artifactDescriptors" raises XmlException and is not cast.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param xmlAsString the string value to parse */
        public static ArtifactDescriptorsDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
          {
            // The options may change parsing, for example how the document element is matched or
            // named. The result is still cast to this interface.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param file the file from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The file is read in full during this call. Read failures come out as IOException,
            // and content that is not the expected document comes out as XmlException.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param file the file from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the file variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param u the uri from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The URL is opened and read during this call, so network or access failures surface
            // here as IOException.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param u the uri from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the URL variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param is the inputstream from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The stream is consumed by the parse. The caller still owns it and closes it.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param is the inputstream from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the stream variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param r the reader from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The reader supplies characters that have already been decoded, so no byte encoding
            // detection happens on this path.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param r the reader from which to load an xml document */
        public static ArtifactDescriptorsDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the reader variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param sr an xmlstream whose current event is the start of the document */
        public static ArtifactDescriptorsDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
          {
            // The reader must be positioned at the start of the document, as the parameter note
            // says. Parsing moves the reader forward.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param sr an xmlstream whose current event is the start of the document */
        public static ArtifactDescriptorsDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
          {
            // This is the StAX variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param node a dom Node whose first child is the document element */
        public static ArtifactDescriptorsDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
          {
            // The node's first child is taken as the document element. Passing an element node
            // directly does not fit that rule.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param node a dom Node whose first child is the document element */
        public static ArtifactDescriptorsDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
          {
            // This is the DOM variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param xis an xmlstream whose current event is the start of the document */
        public static ArtifactDescriptorsDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
          {
            // This reads from the XMLBeans XMLInputStream type, not from StAX, so stream errors
            // arrive as its own XMLStreamException.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ArtifactDescriptorsDocumentBean.type, null );
          }
        
        /** @param xis an xmlstream whose current event is the start of the document */
        public static ArtifactDescriptorsDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
          {
            // This is the XMLInputStream variant with caller-supplied parse options.
            return (ArtifactDescriptorsDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ArtifactDescriptorsDocumentBean.type, options );
          }
        
        /** @param xis an xmlstream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This wraps the stream so that events are checked against the document type as they are
          // read. No document object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ArtifactDescriptorsDocumentBean.type, null );
        }
        
        /** @param xis an xmlstream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This is the validating wrapper with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ArtifactDescriptorsDocumentBean.type, options );
        }
        
        /**
         * Factory holds only static methods, so its constructor is private.
         */
        private Factory() { } // No instance of this class allowed
    }
}
