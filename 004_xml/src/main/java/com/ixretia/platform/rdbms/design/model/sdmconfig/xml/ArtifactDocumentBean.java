package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * Document containing a single "artifact" element.
 */
public interface ArtifactDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * The type is resolved once, at interface load, through this interface's class loader. It uses
     * the same compiled schema system as the other document beans in this package. If the handle
     * is missing, class initialization fails.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ArtifactDocumentBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifact854bdoctype");
    
    /**
     * Gets the "artifact" element
     */
    java.lang.String getArtifact();
    
    /**
     * Gets (as xml) the "artifact" element
     */
    org.apache.xmlbeans.XmlString xgetArtifact();
    
    /**
     * Sets the "artifact" element
     */
    void setArtifact(java.lang.String artifact);
    
    /**
     * Sets (as xml) the "artifact" element
     */
    void xsetArtifact(org.apache.xmlbeans.XmlString artifact);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * This creates an empty document. Until setArtifact or xsetArtifact is called, there is no
         * "artifact" element to read.
         */
        public static ArtifactDocumentBean newInstance() {
          return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ArtifactDocumentBean.type, null );
        }
        
        /**
         * This is the same as the no-argument overload but passes options to the loader, where
         * null means defaults.
         */
        public static ArtifactDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ArtifactDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ArtifactDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
          {
            // The input must have "artifact" as its root element, or parsing throws XmlException.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ArtifactDocumentBean.type, null );
          }
        
        /** @param xmlAsString the string value to parse */
        public static ArtifactDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
          {
            // This is the string variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ArtifactDocumentBean.type, options );
          }
        
        /** @param file the file from which to load an xml document */
        public static ArtifactDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The file is read during this call. I/O failures come out as IOException and
            // unexpected content as XmlException.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ArtifactDocumentBean.type, null );
          }
        
        /** @param file the file from which to load an xml document */
        public static ArtifactDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the file variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ArtifactDocumentBean.type, options );
          }
        
        /** @param u the uri from which to load an xml document */
        public static ArtifactDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The URL is opened and read here, so failures reaching the resource surface as
            // IOException.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ArtifactDocumentBean.type, null );
          }
        
        /** @param u the uri from which to load an xml document */
        public static ArtifactDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the URL variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ArtifactDocumentBean.type, options );
          }
        
        /** @param is the inputstream from which to load an xml document */
        public static ArtifactDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The stream is consumed by the parse. The caller keeps ownership and closes it.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ArtifactDocumentBean.type, null );
          }
        
        /** @param is the inputstream from which to load an xml document */
        public static ArtifactDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the stream variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ArtifactDocumentBean.type, options );
          }
        
        /** @param r the reader from which to load an xml document */
        public static ArtifactDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // The reader provides characters that are already decoded, so no byte encoding
            // detection takes place.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ArtifactDocumentBean.type, null );
          }
        
        /** @param r the reader from which to load an xml document */
        public static ArtifactDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
          {
            // This is the reader variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ArtifactDocumentBean.type, options );
          }
        
        /** @param sr an xmlstream whose current event is the start of the document */
        public static ArtifactDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
          {
            // The reader must be at the start of the document. The parse moves it forward.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ArtifactDocumentBean.type, null );
          }
        
        /** @param sr an xmlstream whose current event is the start of the document */
        public static ArtifactDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
          {
            // This is the StAX variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ArtifactDocumentBean.type, options );
          }
        
        /** @param node a dom Node whose first child is the document element */
        public static ArtifactDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
          {
            // The first child of the node is treated as the document element.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ArtifactDocumentBean.type, null );
          }
        
        /** @param node a dom Node whose first child is the document element */
        public static ArtifactDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
          {
            // This is the DOM variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ArtifactDocumentBean.type, options );
          }
        
        /** @param xis an xmlstream whose current event is the start of the document */
        public static ArtifactDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
          {
            // This reads the XMLBeans XMLInputStream, not StAX, and stream errors use that
            // library's XMLStreamException.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ArtifactDocumentBean.type, null );
          }
        
        /** @param xis an xmlstream whose current event is the start of the document */
        public static ArtifactDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
          {
            // This is the XMLInputStream variant with caller-supplied parse options.
            return (ArtifactDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ArtifactDocumentBean.type, options );
          }
        
        /** @param xis an xmlstream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This returns a stream that checks events against the "artifact" document type while
          // they are read. No object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ArtifactDocumentBean.type, null );
        }
        
        /** @param xis an xmlstream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This is the validating wrapper with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ArtifactDocumentBean.type, options );
        }
        
        /**
         * Factory holds only static methods, so its constructor is private.
         */
        private Factory() { } // No instance of this class allowed
    }
}
