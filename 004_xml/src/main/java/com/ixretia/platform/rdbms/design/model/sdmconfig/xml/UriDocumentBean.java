/*
 * Typed XMLBeans view of a document whose root is one "uri" element holding an anyURI value. The
 * value can be read and written as a String (getUri, setUri) or as an XmlAnyURI (xgetUri,
 * xsetUri). UriBean models a list of uri values, while this type wraps a single uri element as a
 * whole document. Factory creates an empty document or parses one from a string, file, URL, byte
 * or character stream, StAX reader, DOM node or XMLBeans input stream. It does so by passing
 * UriDocumentBean.type to the context type loader and casting what comes back.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Localname: uri
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface UriDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type of the uri document, resolved by handle from the same compiled type system
     * as the other beans here, through this interface's class loader. It is set once, when the
     * interface initializes, and each Factory method relies on it to tell the loader which
     * document type to produce.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(UriDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("uribe53doctype");

    /**
     * Gets the "uri" element
     */
    java.lang.String getUri();

    /**
     * Gets (as xml) the "uri" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetUri();

    /**
     * Sets the "uri" element
     */
    void setUri(java.lang.String uri);

    /**
     * Sets (as xml) the "uri" element
     */
    void xsetUri(org.apache.xmlbeans.XmlAnyURI uri);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty uri document with default options; the root element and its value are
         * set afterwards through setUri or xsetUri.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }

        /**
         * Empty-document factory with the given options sent to the loader; null makes it the same
         * as the no-argument version.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the string as a uri document with default options. Malformed XML, or content
            // the loader rejects for this document type, raises XmlException before any cast
            // happens.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }
        /**
         * String parse with caller options; with null options this matches the overload above.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file, then parses it as a uri document. An unreadable file gives
            // IOException, and unacceptable content gives XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }
        /**
         * File parse with options forwarded unchanged.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Retrieves the document from the URL and parses it. Retrieval problems are
            // IOException, and content problems are XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }
        /**
         * URL parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

        /** @param is the inputstream to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from bytes, leaving decoding to the loader.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }
        /**
         * Byte-stream parse with options passed on as given.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

        /** @param r the reader to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from a Reader, whose input arrives already decoded into characters.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }
        /**
         * Reader parse with options forwarded.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

        /** @param sr the XMLStreamReader to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parses from a StAX XMLStreamReader; only XmlException is declared here.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
        }
        /**
         * StAX parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
        }

      /** @param node the Node to use */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
        // Builds a typed uri document from a DOM node with default options.
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
      }
      /**
       * DOM parse with options handed to the loader.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
      }

      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        // Parses from an XMLBeans XMLInputStream, so XMLStreamException joins XmlException among
        // the checked exceptions.
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
      }
      /**
       * XMLInputStream parse with caller options.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
      }

      /**
       * Wraps the stream so that its events are validated against UriDocumentBean.type as they are
       * read; the caller gets the wrapped stream back, not a document.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, null );
      }
      /**
       * Validating wrapper with options forwarded to the loader.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriDocumentBean.type, options );
      }

        /**
         * Private so that Factory cannot be instantiated; callers use its static methods directly.
         */
        private Factory() { } // No instance of this class allowed
    }
}
