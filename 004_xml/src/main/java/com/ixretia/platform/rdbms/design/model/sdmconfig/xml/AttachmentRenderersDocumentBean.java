/*
 * Provides typed XML bindings for a document whose root holds one attachment renderers element,
 * which carries an ordered list of renderer elements typed as
 * AttachmentRendererDocumentBean.AttachmentRenderer. Both interfaces resolve their schema types
 * from the same type system name that the single-renderer bindings use, so the list entries and
 * the standalone renderer type come from one schema. Data moves from a Factory parse or
 * newInstance call to the document, then through getAttachmentRenderers or
 * addNewAttachmentRenderers to the list. From there, index-based accessors read, replace, insert
 * or remove renderers, and addNewAttachmentRenderer appends one at the end.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document holding a single attachment renderers element.
 *
 * This is a complex type.
 */
public interface AttachmentRenderersDocumentBean extends XmlObject
{
    /**
     * Resolved once when the interface is initialized, through this interface's class loader, so
     * the schema resources must be reachable from that loader or loading this interface fails.
     * Every document-level Factory method passes this value to the loader, which is what makes the
     * cast on each result match the object returned.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(AttachmentRenderersDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("attachmentrenderers8114doctype");
    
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
     * An attachment renderers element holding a list of attachment renderers.
     *
     * This is a complex type.
     */
    public interface AttachmentRenderers extends XmlObject
    {
        /**
         * Type of the list container element, taken from the same type system by a different
         * handle. Its accessors work by zero-based position in document order. For example, with
         * three renderers present, sizeOfAttachmentRendererArray returns 3 and readable indexes
         * run from 0 to 2. After removeAttachmentRenderer(0), the renderer formerly at index 1 is
         * read at index 0. The array form of setAttachmentRendererArray sets the whole list, while
         * the indexed form replaces one entry in place.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(AttachmentRenderers.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("attachmentrenderersfafdelemtype");
        
        /**
         * Gets array of all attachment renderer elements
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer[] getAttachmentRendererArray();
        
        /**
         * Gets ith attachment renderer element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer getAttachmentRendererArray(int i);
        
        /**
         * Returns number of attachment renderer elements
         */
        int sizeOfAttachmentRendererArray();
        
        /**
         * Sets array of all attachment renderer elements
         */
        void setAttachmentRendererArray(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer[] attachmentRendererArray);
        
        /**
         * Sets ith attachment renderer element
         */
        void setAttachmentRendererArray(int i, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer attachmentRenderer);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith attachment renderer element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer insertNewAttachmentRenderer(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last attachment renderer element
         */
        com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer addNewAttachmentRenderer();
        
        /**
         * Removes the ith attachment renderer element
         */
        void removeAttachmentRenderer(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty container with default options; it holds no renderers until
             * addNewAttachmentRenderer or insertNewAttachmentRenderer adds some, and it belongs to
             * no document until passed to setAttachmentRenderers.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers.type, null );
            }
            
            /**
             * Same as the no-argument form, but forwards the caller's options; null here makes the
             * same loader call as that form.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers newInstance( XmlOptions options ) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.AttachmentRenderers.type, options );
            }
            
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
         * Builds an empty document of this type with default options; it has no renderers element
         * until setAttachmentRenderers or addNewAttachmentRenderers supplies one, so
         * getAttachmentRenderers on a fresh document has nothing to return yet.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * Variant that takes loader options; null gives the same call as the no-argument
         * newInstance.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean newInstance( XmlOptions options ) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the complete string as this document type and casts the loader's result;
          // malformed input, or input the loader does not accept as this type, is reported as
          // XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * Each input source has two overloads: one without options that passes null, and one like
         * this that passes the caller's options through unchanged.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.io.File file ) throws XmlException, java.io.IOException {
          // Reads and parses the file; inability to read it is declared as IOException, separately
          // from XML problems, which arrive as XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * File variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Fetches the URL's content and parses it as this document type; retrieval failures are
          // declared as IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * URL variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // Gives raw bytes to the loader, so the XML parsing step, not the caller, decides how to
          // decode characters.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * Byte stream variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // Reads already-decoded characters from the Reader, so any encoding choice was made
          // before this call.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * Reader variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( XMLStreamReader sr ) throws XmlException {
          // Builds the document from StAX events; only XmlException is declared, unlike the file,
          // URL, stream and Reader overloads, which also declare IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * StAX variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( Node node ) throws XmlException {
          // Loads an existing DOM node's content as this document type; as with the StAX form, no
          // IOException is declared.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * DOM variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( Node node, XmlOptions options ) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Accepts the library's own XMLInputStream, hence the extra XMLStreamException from that
          // package in the throws clause.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * XMLInputStream variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Returns a wrapping stream rather than a document: the loader checks events against
          // this document type as they are read through the returned stream, so problems show up
          // while the caller consumes it.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, null );
        }
        
        /**
         * Validating-stream variant that forwards options to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRenderersDocumentBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
