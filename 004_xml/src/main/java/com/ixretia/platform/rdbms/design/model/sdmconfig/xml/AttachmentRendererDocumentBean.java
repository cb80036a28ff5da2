/*
 * Provides typed XML bindings for a document whose root holds one attachment renderer element,
 * which carries a single uri value readable either as a Java String or as an XmlAnyURI. Each
 * interface resolves its schema type once, into a static field, from a named type system found
 * through its own class loader. Every Factory method passes that type to the context type loader,
 * which builds or parses an instance of it. A caller gets a document from Factory.parse or
 * Factory.newInstance, reaches the renderer through getAttachmentRenderer or
 * addNewAttachmentRenderer, and reads or writes its uri.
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
 * A document holding a single attachment renderer element.
 *
 * This is a complex type.
 */
public interface AttachmentRendererDocumentBean extends XmlObject
{
    /**
     * Resolved when the interface is first initialized: the named type system is looked up through
     * this interface's own class loader, and the handle selects the document type within it. The
     * schema resources must therefore be visible to that loader, or initialization fails. Every
     * document-level Factory method below passes this value to the loader, which is how the loader
     * knows which type to build or parse into.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(AttachmentRendererDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("attachmentrenderer673fdoctype");
    
    /**
     * Gets the attachment renderer element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer getAttachmentRenderer();
    
    /**
     * Sets the attachment renderer element
     */
    void setAttachmentRenderer(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer attachmentRenderer);
    
    /**
     * Appends and returns a new empty attachment renderer element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer addNewAttachmentRenderer();
    
    /**
     * An attachment renderer element.
     *
     * This is a complex type.
     */
    public interface AttachmentRenderer extends XmlObject
    {
        /**
         * Uses the same type system name as the document type but a different handle, so it
         * denotes the renderer element's own type. It is resolved through this nested interface's
         * class loader, and the nested Factory uses it to create renderer values that are not yet
         * inside any document and can later be handed to setAttachmentRenderer.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(AttachmentRenderer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("attachmentrenderer12edelemtype");
        
        /**
         * Gets the uri
         */
        java.lang.String getUri();
        
        /**
         * Gets (as xml) the uri
         */
        org.apache.xmlbeans.XmlAnyURI xgetUri();
        
        /**
         * Sets the uri
         */
        void setUri(java.lang.String uri);
        
        /**
         * Sets (as xml) the uri
         */
        void xsetUri(org.apache.xmlbeans.XmlAnyURI uri);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty renderer with the loader's default options, since null is passed;
             * its uri is not set until setUri or xsetUri is called on it.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer newInstance() {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer.type, null );
            }
            
            /**
             * Same as the no-argument form except that the caller's options reach the loader;
             * passing null here gives the same call as the no-argument form, which itself passes
             * null.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer newInstance( XmlOptions options ) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.AttachmentRenderer.type, options );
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
         * Builds a new, empty document of this type with default options; it holds no renderer
         * element until setAttachmentRenderer or addNewAttachmentRenderer fills it.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * Variant that takes loader options; a null argument makes this the same call as the
         * no-argument newInstance.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean newInstance( XmlOptions options ) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the whole string in one call and casts the loader's result to this interface;
          // malformed XML, or content the loader will not accept as this type, surfaces as
          // XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * Each parse source comes as a pair: a form without options that passes null, and a form
         * like this one that forwards the caller's options. Within a pair, that argument is the
         * only difference.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.io.File file ) throws XmlException, java.io.IOException {
          // Reads the file and parses it as this document type; failures to read the file arrive
          // as IOException, and problems with the XML itself arrive as XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * File variant whose options are passed to the loader together with this interface's type.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Loads the content behind the URL and parses it; failures to reach or read the URL are
          // declared as IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * URL variant with caller-supplied options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // Hands raw bytes to the loader, so character decoding is left to the XML parsing step
          // rather than done by the caller.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * Byte stream variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // Parses characters from the Reader, so any byte decoding has already happened before
          // the loader sees the input.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * Reader variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( XMLStreamReader sr ) throws XmlException {
          // Builds the document from a StAX reader; unlike the File, URL, stream and Reader forms,
          // this one declares no IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * StAX variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( Node node ) throws XmlException {
          // Loads the content of an existing DOM node as this document type; like the StAX form,
          // it declares only XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * DOM variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( Node node, XmlOptions options ) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Takes the library's own XMLInputStream event type, which is why that package's
          // XMLStreamException is declared alongside XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * XMLInputStream variant with options.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        /**
         * Parses nothing itself: it asks the loader for a stream wrapped around the given one, so
         * that events read through it are checked against this document type as the caller reads
         * them.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, null );
        }
        
        /**
         * Validating-stream variant that also forwards options to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentRendererDocumentBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
