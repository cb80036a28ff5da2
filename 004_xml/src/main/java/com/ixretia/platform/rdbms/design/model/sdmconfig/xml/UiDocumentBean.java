/*
 * Defines the typed XMLBeans view of a document whose root is the "ui" element, plus a nested Ui
 * type for that element's content. Ui carries three single child elements: perspectives,
 * attachment renderers and property grouping, each typed by another document bean in this package.
 * Callers get a document from Factory, either empty through newInstance or filled through a parse
 * overload, then walk down through getUi and the Ui getters. Every Factory method passes the
 * matching static type field to the loader from XmlBeans.getContextTypeLoader and casts the result
 * back. Ui has its own Factory, so a bare Ui can be built without a surrounding document.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * An XML document type.
 * Localname: ui
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface UiDocumentBean extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type of the whole ui document, looked up by handle in the compiled type system
     * reached through this interface's class loader. It is not a compile-time constant, so it is
     * resolved when the interface is first initialized. Each Factory method below hands it to the
     * loader so the loader knows which type to build or parse. Both strings must name entries that
     * exist in that compiled type system.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(UiDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("uidccddoctype");

    /**
     * Gets the "ui" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui getUi();

    /**
     * Sets the "ui" element
     */
    void setUi(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui ui);

    /**
     * Appends and returns a new empty "ui" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui addNewUi();

    /**
     * The content of the "ui" element.
     *
     * This is a complex type.
     */
    public interface Ui extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The schema type of the ui element's content, resolved from the same type system as the
         * document type but with its own handle. Ui.Factory passes this type rather than
         * UiDocumentBean.type, so what it creates is element content and not a whole document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Ui.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("uib9adelemtype");

        /**
         * Gets the perspectives element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectivesDocumentBean.Perspectives getPerspectives();

        /**
         * Sets the perspectives element
         */
        void setPerspectives(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectivesDocumentBean.Perspectives perspectives);

        /**
         * Appends and returns a new empty perspectives element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PerspectivesDocumentBean.Perspectives addNewPerspectives();

        /**
         * Gets the attachment renderers element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers getAttachmentRenderers();

        /**
         * Sets the attachment renderers element
         */
        void setAttachmentRenderers(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers attachmentRenderers);

        /**
         * Appends and returns a new empty attachment renderers element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers addNewAttachmentRenderers();

        /**
         * Gets the property grouping element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping getPropertyGrouping();

        /**
         * Sets the property grouping element
         */
        void setPropertyGrouping(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping propertyGrouping);

        /**
         * Appends and returns a new empty property grouping element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupingDocumentBean.PropertyGrouping addNewPropertyGrouping();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates an empty Ui content object bound to Ui.type; null options means the loader's
             * defaults apply. The result is standalone, so to put it under a document a caller
             * passes it to setUi on a UiDocumentBean.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui.type, null );
            }

            /**
             * Same as the no-argument newInstance, except that the given XmlOptions reach the
             * loader's newInstance call unchanged; passing null here behaves exactly like the
             * no-argument form.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.Ui.type, options );
            }

            /**
             * The private constructor means Factory exists only for its static methods. The outer
             * Factory below is a separate class with the same shape, typed to the document instead
             * of its content.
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
         * Creates an empty ui document typed by UiDocumentBean.type. It starts without a ui root,
         * which is added with addNewUi; that call appends and returns the element, so its
         * perspectives, attachment renderers and property grouping can then be filled in.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }

        /**
         * Options variant of the empty-document factory; the options go to the loader as given,
         * and null gives the same result as the overload above.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as a ui document against UiDocumentBean.type with default
            // options. Malformed XML, or content the loader rejects for this type, surfaces as
            // XmlException. The cast narrows the loader's generic XmlObject to this interface.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }
        /**
         * String parse with caller options; the one-argument form is this call with null options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file and parses it as a ui document. A failure to open or read the file
            // comes back as IOException, while bad content comes back as XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }
        /**
         * File parse with options passed through to the loader unchanged.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Loads the document from the URL before parsing, so connection or read errors arrive
            // as IOException and content errors as XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }
        /**
         * URL parse with caller options; null makes it identical to the one-argument URL form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

        /** @param is the inputstream to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from raw bytes, which leaves decoding of the characters to the loader.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }
        /**
         * Byte-stream parse with options forwarded as given.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

        /** @param r the reader to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses from characters that the Reader has already decoded.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }
        /**
         * Reader parse with caller options handed to the loader.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

        /** @param sr the XMLStreamReader to use */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Parses from a StAX XMLStreamReader. Unlike the file, URL and stream forms, this
            // overload declares only XmlException.
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
        }
        /**
         * StAX parse with options forwarded unchanged.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
        }

      /** @param node the Node to use */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
        // Builds the typed ui document from an existing DOM node, using default options.
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
      }
      /**
       * DOM parse with caller options.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
      }

      /**
       * Parses from the XMLBeans XMLInputStream type, which adds XMLStreamException to the checked
       * exceptions.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
      }
      /**
       * XMLInputStream parse with options passed to the loader.
       */
      public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
      }

      /**
       * Returns a wrapper around the given stream that the loader validates against
       * UiDocumentBean.type as events are read; it yields a stream, not a parsed document.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, null );
      }
      /**
       * Validating-stream wrapper with caller options.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.UiDocumentBean.type, options );
      }

        /**
         * Same rule as in Ui.Factory: no instances, only static calls.
         */
        private Factory() { } // No instance of this class allowed
    }
}
