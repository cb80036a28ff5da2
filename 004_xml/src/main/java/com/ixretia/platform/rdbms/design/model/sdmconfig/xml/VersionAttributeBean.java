/*
 * Gives typed access to a schema type whose one member is an optional "version" attribute holding
 * a string. Callers can read it as a Java string or as an XmlString and write it either way. They
 * can ask with isSetVersion whether it is present and remove it with unsetVersion. The type field
 * names the compiled schema type, and each Factory method forwards that type, its input and any
 * options to the context type loader, which creates or parses the object and returns it cast to
 * this interface.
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
 * An XML version attribute.
 */
public interface VersionAttributeBean extends XmlObject {
    /**
     * Set once at interface initialization by loading the type system through this interface's
     * class loader and resolving the attribute type's handle within it; ValueDocumentBean and
     * XmlSchemaDocumentBean use the same type system name. Every Factory method below depends on
     * this field to choose what to build or parse into.
     */
    public static final SchemaType type =
        (SchemaType)XmlBeans.typeSystemForClassLoader(
            VersionAttributeBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("version5c4dattrtypetype");
    
    /**
     * Gets the "version" attribute
     */
    java.lang.String getVersion();
    
    /**
     * Gets (as xml) the "version" attribute
     */
    org.apache.xmlbeans.XmlString xgetVersion();
    
    /**
     * True if has "version" attribute
     */
    boolean isSetVersion();
    
    /**
     * Sets the "version" attribute
     */
    void setVersion(java.lang.String version);
    
    /**
     * Sets (as xml) the "version" attribute
     */
    void xsetVersion(org.apache.xmlbeans.XmlString version);
    
    /**
     * Unsets the "version" attribute
     */
    void unsetVersion();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * A newly created object carries no version attribute, so isSetVersion reports false until
         * setVersion or xsetVersion adds one. For example, after setVersion("2.1"), getVersion
         * returns "2.1" and isSetVersion is true; after unsetVersion, isSetVersion is false again.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean newInstance() {
          // The null options argument means defaults; the loader comes from the calling thread's
          // context class loader.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        /**
         * Lets XmlOptions shape creation; with null it is identical to the no-argument form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean newInstance(XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text into this type, and XmlException reports input that cannot be parsed
          // as it. The attribute is present afterwards only if the parsed text carried it, which
          // isSetVersion shows.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        /**
         * Options adjust loading; null gives the same behaviour as the overload without them.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(File file) throws XmlException, IOException {
          // Reads and parses the file; trouble reading it arrives as IOException, separate from
          // XmlException for content problems.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(File file, XmlOptions options) throws XmlException, IOException {
          // Passes the caller's options along with the file; anything the options leave out keeps
          // its default.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(URL u) throws XmlException, IOException {
          // Fetches the content from the URL before parsing, so connection and read errors surface
          // as IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(InputStream is) throws XmlException, IOException {
          // Reads bytes and lets the parser detect the encoding from the XML itself.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(Reader r) throws XmlException, IOException {
          // Reads characters the Reader has already decoded, so its decoding, not an encoding
          // named in the XML declaration, governs the text.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(XMLStreamReader sr) throws XmlException {
          // Reads from an XMLStreamReader; this form declares only XmlException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(Node node) throws XmlException {
          // Builds the object from a DOM node instead of serialized text.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(Node node, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Uses the XmlBeans XMLInputStream event API, so XMLStreamException joins XmlException
          // among the possible failures.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream instead of parsing it: events read from the returned stream are
          // validated against this type as they go by.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Options form of the validating wrapper; null matches the call above.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.VersionAttributeBean.type, options );
        }
        
        /**
         * Factory keeps no fields; its results depend only on the arguments, the type field and
         * the calling thread's context class loader.
         */
        private Factory() { } // No instance of this class allowed
    }
}
