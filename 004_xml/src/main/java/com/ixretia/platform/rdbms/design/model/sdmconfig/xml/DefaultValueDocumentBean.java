/*
 * Binds an XML document whose root element, "defaultValue", carries untyped content, kept as a
 * general XmlObject rather than converted to a Java value. Callers either read the element,
 * replace it by handing over an XmlObject, or ask for a new empty element and fill it in place
 * through the returned object. The nested Factory creates or parses instances by giving the shared
 * static type field to the context type loader and casting the result to this interface. Overloads
 * that take no XmlOptions pass null, which the library treats as default settings. The type is
 * resolved once, on first use of the interface, from the interface's own class loader.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one "defaultValue" element.
 *
 * This is a complex type.
 */
public interface DefaultValueDocumentBean extends XmlObject
{
    /** Schema type of this document. */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(DefaultValueDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("defaultvaluea6a9doctype");
    
    /**
     * Gets the "defaultValue" element.
     */
    XmlObject getDefaultValue();
    
    /**
     * Sets the "defaultValue" element.
     */
    void setDefaultValue(XmlObject defaultValue);
    
    /**
     * Appends and returns a new empty "defaultValue" element.
     */
    XmlObject addNewDefaultValue();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type through the context type loader, so the
         * defaultValue element does not exist until the setter or the add method creates it.
         */
        public static DefaultValueDocumentBean newInstance() {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Lets the caller supply creation options; null behaves exactly like the no-argument
         * overload.
         */
        public static DefaultValueDocumentBean newInstance(final XmlOptions xmlOptions) {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().newInstance( type, xmlOptions );
        }
        
              /** @param xmlAsString the string value to parse */
        public static DefaultValueDocumentBean parse(final java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as one XML document and returns it as this type; input that is
          // not well-formed is reported through XmlException.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Options form of the string parse, for loads that need non-default settings.
         */
        public static DefaultValueDocumentBean parse(final java.lang.String xmlAsString, final XmlOptions xmlOptions) throws XmlException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, xmlOptions );
        }
        
              /** @param file the file from which to load an xml document */
        public static DefaultValueDocumentBean parse(final java.io.File file) throws XmlException, java.io.IOException {
          // Reads the file before parsing, which separates file access failures, raised as
          // IOException, from content errors, raised as XmlException.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final java.io.File file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          // Options form of the file parse; null yields the same behaviour as the single-argument
          // overload.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DefaultValueDocumentBean parse(final java.net.URL file) throws XmlException, java.io.IOException {
          // Fetches the content from the URL first, so unreachable or refused locations end in
          // IOException.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final java.net.URL file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DefaultValueDocumentBean parse(final java.io.InputStream file) throws XmlException, java.io.IOException {
          // Parses raw bytes and leaves encoding detection to the loader.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final java.io.InputStream file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DefaultValueDocumentBean parse(final java.io.Reader file) throws XmlException, java.io.IOException {
          // Takes characters already decoded by the Reader, so the declaration's encoding does not
          // affect decoding.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final java.io.Reader file, final XmlOptions xmlOptions) throws XmlException, java.io.IOException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, type, xmlOptions );
        }
        
        public static DefaultValueDocumentBean parse(final javax.xml.stream.XMLStreamReader xsr) throws XmlException {
          // Consumes events from an existing StAX reader; no IOException is declared because no
          // stream is opened here.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xsr, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final javax.xml.stream.XMLStreamReader xsr, final XmlOptions xmlOptions) throws XmlException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xsr, type, xmlOptions );
        }
        
        public static DefaultValueDocumentBean parse(final org.w3c.dom.Node node) throws XmlException {
          // Turns an existing DOM node into this bound type without serialising it to text first.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final org.w3c.dom.Node node, final XmlOptions xmlOptions) throws XmlException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( node, type, xmlOptions );
        }
        
        public static DefaultValueDocumentBean parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
          // Reads from the library's XMLInputStream, whose own read errors arrive as
          // XMLStreamException.
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static DefaultValueDocumentBean parse(final XMLInputStream xis, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
          return (DefaultValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, type, xmlOptions );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapped stream instead of a document, so each event read through it is
          // validated against this document's schema type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
          // Options form of the validating wrapper; null matches the one-argument overload.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, xmlOptions );
        }
        
        /**
         * The private constructor stops anyone creating a Factory, keeping its use to static
         * calls.
         */
        private Factory() { } // No instance of this class allowed
    }
}
