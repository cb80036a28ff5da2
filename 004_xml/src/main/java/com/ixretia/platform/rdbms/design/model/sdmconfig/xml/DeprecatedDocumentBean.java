/*
 * Binds an XML document whose single root element, "deprecated", holds a boolean flag, readable
 * and writable either as a Java primitive or as the schema-aware XmlBoolean. The primitive
 * accessors are convenient for plain flag checks, while the XmlBoolean forms keep the value
 * attached to its XML node. Instances come from the nested Factory, whose methods hand the shared
 * static type field to the context type loader and cast the returned object to this interface.
 * Overloads that take no XmlOptions pass null, giving library defaults. The type is looked up
 * once, when the interface is initialised, through the class loader that loaded it.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one "deprecated" element.
 *
 * This is a complex type.
 */
public interface DeprecatedDocumentBean extends XmlObject
{
    /** Schema type of this document. */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(DeprecatedDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("deprecatedeaecdoctype");
    
    /**
     * Gets the "deprecated" element.
     */
    boolean getDeprecated();
    
    /**
     * Gets (as xml) the "deprecated" element.
     */
    XmlBoolean xgetDeprecated();
    
    /**
     * Sets the "deprecated" element.
     */
    void setDeprecated(boolean deprecated);
    
    /**
     * Sets (as xml) the "deprecated" element.
     */
    void xsetDeprecated(XmlBoolean deprecated);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type via the context type loader; no deprecated
         * element is present until a setter adds one.
         */
        public static DeprecatedDocumentBean newInstance() {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the empty-document call but forwards the caller's options; null reproduces the
         * no-argument result.
         */
        public static DeprecatedDocumentBean newInstance(final XmlOptions xmlOptions) {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().newInstance( type, xmlOptions );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DeprecatedDocumentBean parse(final java.lang.String xmlAsString) throws XmlException {
          // Parses the complete string as a single XML document typed as this interface; content
          // that is not well-formed XML raises XmlException.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final java.lang.String xmlAsString, final XmlOptions xmlOptions) throws XmlException {
          // Options variant of the string parse, for when defaults are not wanted.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, xmlOptions );
        }
        
        /** @param file the file from which to load an xml document */
        public static DeprecatedDocumentBean parse(final java.io.File file) throws XmlException, java.io.IOException {
          // Loads the file before parsing, so an absent or unreadable file gives IOException and
          // bad XML gives XmlException.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final java.io.File file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          // Options form of the file parse; passing null acts like the overload above.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DeprecatedDocumentBean parse(final java.net.URL file) throws XmlException, java.io.IOException {
          // Retrieves the content from the URL and then parses it; failure to fetch appears as
          // IOException.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final java.net.URL file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DeprecatedDocumentBean parse(final java.io.InputStream file) throws XmlException, java.io.IOException {
          // Parses raw bytes, leaving the choice of character encoding to the loader.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final java.io.InputStream file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DeprecatedDocumentBean parse(final java.io.Reader file) throws XmlException, java.io.IOException {
          // Parses characters the Reader has already decoded, so the encoding named in the XML
          // declaration has no effect on decoding.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final java.io.Reader file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DeprecatedDocumentBean parse(final javax.xml.stream.XMLStreamReader xsr) throws XmlException {
          // Builds the document from the events of an existing StAX reader; only XmlException is
          // declared since no stream is opened here.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( xsr, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final javax.xml.stream.XMLStreamReader xsr, final XmlOptions xmlOptions) throws XmlException {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( xsr, type, xmlOptions );
        }
        
        public static DeprecatedDocumentBean parse(final org.w3c.dom.Node node) throws XmlException {
          // Wraps an existing DOM node as this bound type without serialising it to text first.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final org.w3c.dom.Node node, final XmlOptions xmlOptions) throws XmlException {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( node, type, xmlOptions );
        }
        
        public static DeprecatedDocumentBean parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
          // Parses from the library's XMLInputStream, which can fail with XMLStreamException in
          // addition to XmlException.
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static DeprecatedDocumentBean parse(final XMLInputStream xis, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
          return (DeprecatedDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, type, xmlOptions );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream, not a document: events read through the wrapper are validated
          // against this document's schema type as they pass.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
          // Options form of the validating wrapper; null matches the single-argument overload.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, xmlOptions );
        }
        
        /**
         * The private constructor means Factory can never be instantiated, only called statically.
         */
        private Factory() { } // No instance of this class allowed
    }
}
