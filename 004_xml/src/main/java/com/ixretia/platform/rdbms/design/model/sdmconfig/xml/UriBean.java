/*
 * Gives typed XMLBeans access to a repeating list of "uri" elements whose values are anyURI.
 * Values can be handled as plain strings (getUriArray, setUriArray, insertUri, addUri) or as
 * XmlAnyURI objects (the x-prefixed methods, insertNewUri, addNewUri). sizeOfUriArray gives the
 * count that bounds every indexed call; valid indexes run from 0 to size minus one. For example,
 * with values a and b, insertUri(1, c) gives a, c, b, and removeUri(0) then leaves c, b. Instances
 * come from Factory, which creates or parses them against the static type field.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * The XML type holding a list of "uri" elements.
 *
 * This is a complex type.
 */
public interface UriBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type of this list type. It is resolved through this interface's class loader from
     * the same compiled type system name that the ui and uri document beans use, but with its own
     * handle. It is initialized once, with the interface, and each Factory method passes it to the
     * loader to say which type to build or parse.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(UriBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("uri3663type");

    /**
     * Gets array of all "uri" elements
     */
    java.lang.String[] getUriArray();

    /**
     * Gets ith "uri" element
     */
    java.lang.String getUriArray(int i);

    /**
     * Gets (as xml) array of all "uri" elements
     */
    org.apache.xmlbeans.XmlAnyURI[] xgetUriArray();

    /**
     * Gets (as xml) ith "uri" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetUriArray(int i);

    /**
     * Returns number of "uri" element
     */
    int sizeOfUriArray();

    /**
     * Sets array of all "uri" element
     */
    void setUriArray(java.lang.String[] uriArray);

    /**
     * Sets ith "uri" element
     */
    void setUriArray(int i, java.lang.String uri);

    /**
     * Sets (as xml) array of all "uri" element
     */
    void xsetUriArray(org.apache.xmlbeans.XmlAnyURI[] uriArray);

    /**
     * Sets (as xml) ith "uri" element
     */
    void xsetUriArray(int i, org.apache.xmlbeans.XmlAnyURI uri);

    /**
     * Inserts the value as the ith "uri" element
     */
    void insertUri(int i, java.lang.String uri);

    /**
     * Appends the value as the last "uri" element
     */
    void addUri(java.lang.String uri);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "uri" element
     */
    org.apache.xmlbeans.XmlAnyURI insertNewUri(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "uri" element
     */
    org.apache.xmlbeans.XmlAnyURI addNewUri();

    /**
     * Removes the ith "uri" element
     */
    void removeUri(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty list object with no uri elements, so sizeOfUriArray starts at 0 and the
         * first addUri or addNewUri places its value at index 0.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }

        /**
         * Same empty list, with the given XmlOptions handed to the loader's newInstance; null
         * gives the same result as the no-argument form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the string as this list type with default options. Malformed XML, or content
            // the loader will not accept for UriBean.type, is reported as XmlException, and the
            // cast turns the loader's XmlObject into UriBean.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }
        /**
         * String parse with options; the one-argument overload above is this call with null.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file and parses it as a uri list. Read failures are IOException and
            // content failures are XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }
        /**
         * File parse with caller options forwarded unchanged.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the content behind the URL and parses it. Transport errors surface as
            // IOException, and anything the loader rejects as XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }
        /**
         * URL parse with options; null behaves like the single-argument form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

        /** @param is the inputstream to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from a byte stream, which leaves character decoding to the loader.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }
        /**
         * Byte-stream parse with options passed through.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

        /** @param r the reader to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from a Reader whose characters are already decoded.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }
        /**
         * Reader parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

        /** @param sr the XMLStreamReader to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parses from a StAX XMLStreamReader and declares only XmlException, with no
            // IOException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
        }
        /**
         * StAX parse with options handed to the loader as given.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
        }

      /** @param node the Node to use */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
        // Wraps an existing DOM node as a typed uri list, using default options.
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
      }
      /**
       * DOM parse with caller options.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
      }

      /**
       * Parses from an XMLBeans XMLInputStream, which adds XMLStreamException to what callers must
       * handle.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
      }
      /**
       * XMLInputStream parse with options forwarded.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
      }

      /**
       * Returns a stream that the loader checks against UriBean.type as events pass through; no
       * UriBean is built by this call.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, null );
      }
      /**
       * Validating-stream wrapper with caller options.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UriBean.type, options );
      }

        /**
         * Keeps Factory static-only by blocking construction.
         */
        private Factory() { } // No instance of this class allowed
    }
}
