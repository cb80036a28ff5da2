/*
 * Gives typed access to an XML document whose root is a "value" element with string content:
 * getValue and setValue work with plain Java strings, while xgetValue and xsetValue work with the
 * XmlString node itself. The type field binds the interface to one schema type in a compiled type
 * system, and every Factory method passes that same type to the context type loader, which creates
 * or parses the document and returns it cast to this interface. No isSet or unset pair is declared
 * for "value", so callers can change the element's text but cannot test for it or remove it
 * through this interface.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one "value" element.
 */
public interface ValueDocumentBean extends XmlObject {
    /**
     * Computed once, when the interface is first initialized: the named type system is loaded
     * through this interface's own class loader, and resolveHandle then picks out the document
     * type by its handle. Every Factory call below relies on this one value, so the loader builds
     * or parses into exactly this schema type; the same type system name appears on the sibling
     * interfaces in this package.
     */
    public static final SchemaType type =
        (SchemaType)XmlBeans.typeSystemForClassLoader(
            ValueDocumentBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("valueec98doctype");
    
    /**
     * Gets the "value" element
     */
    java.lang.String getValue();
    
    /**
     * Gets (as xml) the "value" element
     */
    org.apache.xmlbeans.XmlString xgetValue();
    
    /**
     * Sets the "value" element
     */
    void setValue(java.lang.String value);
    
    /**
     * Sets (as xml) the "value" element
     */
    void xsetValue(org.apache.xmlbeans.XmlString value);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Starts an empty document of this type with default options; the "value" element is
         * written later through setValue or xsetValue.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean newInstance() {
          // getContextTypeLoader works from the current thread's context class loader, so which
          // compiled types it can see depends on the thread making the call.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        /**
         * Takes XmlOptions for the new document; passing null gives the same result as the
         * no-argument form, which passes null itself.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean newInstance(XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML held in a string; XmlException signals text that is not well-formed or
          // whose root element does not fit this document type. Parsing does not check the content
          // against the schema, so call validate() on the result when that is needed.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        /**
         * Options tune how loading is done; null here behaves exactly like the one-argument
         * overload above.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(File file) throws XmlException, IOException {
          // Reads the file and parses it; a read failure arrives as IOException, kept apart from
          // XmlException for bad XML.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(URL u) throws XmlException, IOException {
          // Retrieves the document from the URL first, so errors opening or reading it reach the
          // caller as IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(InputStream is) throws XmlException, IOException {
          // Reads raw bytes and leaves the parser to work out the character encoding from the
          // document itself.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(Reader r) throws XmlException, IOException {
          // Reads characters that are already decoded, so the Reader's own decoding, not any
          // encoding named in the XML declaration, decides how the text is seen.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(XMLStreamReader sr) throws XmlException {
          // Pulls the document from an XMLStreamReader; unlike the byte, character, file and URL
          // forms, it declares only XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /**
         * Builds the document from an existing DOM node rather than from serialized text.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(Node node) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(Node node, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /**
         * Reads from the XmlBeans XMLInputStream event API, which adds XMLStreamException to the
         * failures a caller must handle.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /**
         * Returns no document: it wraps the given stream so that events read through the result
         * are checked against this type as they pass, letting a caller validate while streaming.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, null );
        }
        
        /**
         * Same wrapping with XmlOptions; null matches the one-argument form.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ValueDocumentBean.type, options );
        }
        
        /**
         * Factory holds no state; each method uses only its arguments, the shared type field and
         * the calling thread's context class loader.
         */
        private Factory() { } // No instance of this class allowed
    }
}
