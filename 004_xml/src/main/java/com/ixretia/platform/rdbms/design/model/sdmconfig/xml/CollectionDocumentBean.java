/*
 * Binds an XML document whose single root element, "collection", holds a name-typed text value,
 * offered to callers both as a plain Java String and as the schema-aware XmlNCName. Instances come
 * from the nested Factory, whose methods each hand the shared static type field to the context
 * type loader and cast what it returns to this interface. Passing that type tells the loader which
 * document shape to build or expect. Overloads without an XmlOptions argument pass null, which the
 * library reads as default options. The type field is resolved once, when the interface is first
 * initialised, using the class loader that loaded this interface.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one "collection" element.
 *
 * This is a complex type.
 */
public interface CollectionDocumentBean extends XmlObject
{
    /** Schema type of this document. */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CollectionDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("collection33d7doctype");
    
    /**
     * Gets the "collection" element.
     */
    String getCollection();
    
    /**
     * Gets (as xml) the "collection" element.
     */
    XmlNCName xgetCollection();
    
    /**
     * Sets the "collection" element.
     */
    void setCollection(String collection);
    
    /**
     * Sets (as xml) the "collection" element.
     */
    void xsetCollection(XmlNCName collection);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds a new, empty document of this type through the loader tied to the current
         * thread's context class loader, so the collection element is absent until one of the
         * setters supplies it.
         */
        public static CollectionDocumentBean newInstance() {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options reach the loader; passing null
         * gives exactly the result of the overload above.
         */
        public static CollectionDocumentBean newInstance(final XmlOptions xmlOptions) {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().newInstance( type, xmlOptions );
        }
        
        /** @param xmlAsString the string value to parse */
        public static CollectionDocumentBean parse(final java.lang.String xmlAsString) throws XmlException {
          // Parses the entire string as one XML document and returns it viewed as this type; text
          // that is not well-formed XML is reported as an XmlException rather than as a null
          // result.
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Options variant of the string parse, useful when load settings must differ from the
         * library defaults.
         */
        public static CollectionDocumentBean parse(final java.lang.String xmlAsString, final XmlOptions xmlOptions) throws XmlException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, xmlOptions );
        }
        
        /** @param file the file from which to load an xml document */
        public static CollectionDocumentBean parse(final java.io.File file) throws XmlException, java.io.IOException {
          // Reads the file from disk before parsing, so a missing or unreadable file raises
          // IOException while bad content raises XmlException.
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static CollectionDocumentBean parse(final java.io.File file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        /**
         * Fetches the document from the URL and then parses it, so network or access failures
         * appear as IOException.
         */
        public static CollectionDocumentBean parse(final java.net.URL file) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static CollectionDocumentBean parse(final java.net.URL file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        /**
         * Parses from raw bytes, leaving the loader to work out the character encoding.
         */
        public static CollectionDocumentBean parse(final java.io.InputStream file) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static CollectionDocumentBean parse(final java.io.InputStream file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        /**
         * Parses from characters the Reader has already decoded, so any encoding named in the XML
         * declaration plays no part in decoding.
         */
        public static CollectionDocumentBean parse(final java.io.Reader file) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static CollectionDocumentBean parse(final java.io.Reader file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        /**
         * Builds the document from the events of an existing StAX reader; only XmlException is
         * declared here, since there is no separate I/O step.
         */
        public static CollectionDocumentBean parse(final javax.xml.stream.XMLStreamReader xsr) throws XmlException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( xsr, type, null );
        }
        
        public static CollectionDocumentBean parse(final javax.xml.stream.XMLStreamReader xsr, final XmlOptions xmlOptions) throws XmlException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( xsr, type, xmlOptions );
        }
        
        /**
         * Converts an existing DOM node into this bound type instead of parsing serialized text.
         */
        public static CollectionDocumentBean parse(final org.w3c.dom.Node node) throws XmlException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static CollectionDocumentBean parse(final org.w3c.dom.Node node, final XmlOptions xmlOptions) throws XmlException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( node, type, xmlOptions );
        }
        
        /**
         * Parses from the library's own XMLInputStream, whose read errors surface as
         * XMLStreamException alongside XmlException.
         */
        public static CollectionDocumentBean parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static CollectionDocumentBean parse(final XMLInputStream xis, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
          return (CollectionDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, type, xmlOptions );
        }
        
        /**
         * Does not build a document; it wraps the given stream so the events pulled through it are
         * checked against this document's schema type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Options form of the validating wrapper; null matches the overload above.
         */
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, xmlOptions );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods that can never be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
