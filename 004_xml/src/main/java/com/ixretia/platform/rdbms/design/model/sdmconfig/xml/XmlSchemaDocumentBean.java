/*
 * Gives typed access to a document whose root is an "xmlSchema" element and, through the nested
 * XmlSchema type, to that element's content. That content is an optional basedOnPropertyType URI,
 * a path string with no isSet or unset methods, one child of type ElementDocumentBean.Element, and
 * an optional type name. Reading goes through a Factory parse followed by getXmlSchema. Building
 * goes through newInstance, then addNewXmlSchema, which appends an empty element to fill in. Each
 * Factory method passes the matching type field to the context type loader and casts the result.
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
 * A document containing one xmlSchema element.
 */
public interface XmlSchemaDocumentBean extends XmlObject {
    /**
     * Resolved once on interface initialization from the same type system that ValueDocumentBean
     * and VersionAttributeBean load, using this interface's class loader. It identifies the
     * document type, while XmlSchema carries its own type field for the element content.
     */
    public static final SchemaType type =
        (SchemaType)XmlBeans.typeSystemForClassLoader(
            XmlSchemaDocumentBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("xmlschemab43fdoctype");
    
    /**
     * Gets the "xmlSchema" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema getXmlSchema();
    
    /**
     * Sets the "xmlSchema" element
     */
    void setXmlSchema(com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema xmlSchema);
    
    /**
     * Appends and returns a new empty "xmlSchema" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema addNewXmlSchema();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * An empty document has no xmlSchema element; addNewXmlSchema or setXmlSchema must put one
         * in before its members can be filled. For example, newInstance, then addNewXmlSchema,
         * then setPath("a/b") on the returned element leaves one xmlSchema element holding that
         * path value.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean newInstance() {
          // Null options mean defaults; the type loader follows the calling thread's context class
          // loader.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        /**
         * Same creation with caller-supplied XmlOptions; null makes it equal to the no-argument
         * form.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean newInstance(XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text into the document; XmlException signals text that is not well-formed
          // or whose root is not an xmlSchema element of this type. Parsing alone does not enforce
          // content rules such as the NCName form of "type", so call validate() on the result when
          // they matter.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        /**
         * Options tune loading; passing null behaves like the overload without them.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(File file) throws XmlException, IOException {
          // Reads the file and parses it; I/O trouble comes back as IOException, separate from
          // XmlException for bad content.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
          // The options travel with the file to the loader unchanged.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(URL u) throws XmlException, IOException {
          // Opens and reads the URL before parsing, so connection or read failures surface as
          // IOException.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(InputStream is) throws XmlException, IOException {
          // Takes raw bytes and leaves encoding detection to the parser, which reads it from the
          // document.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(Reader r) throws XmlException, IOException {
          // Takes characters the Reader has already decoded, so its decoding, not any encoding
          // named in the XML declaration, decides the text.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(XMLStreamReader sr) throws XmlException {
          // Reads from an XMLStreamReader; only XmlException is declared for this source.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /**
         * Builds the document from an existing DOM node instead of text.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(Node node) throws XmlException {
          // Passes null options, so defaults apply when reading the node.
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(Node node, XmlOptions options) throws XmlException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /**
         * Uses the XmlBeans XMLInputStream event API, which adds XMLStreamException to the
         * possible failures.
         */
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /**
         * Creates no document: the returned stream passes events through while checking them
         * against the document type, so validation happens as the caller reads.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, null );
        }
        
        /**
         * Validating wrapper with options; null matches the one-argument form.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.type, options );
        }
        
        /**
         * Factory has no state of its own; each method depends only on its arguments, the type
         * field and the thread's context class loader.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML xmlSchema element.
     */
    public interface XmlSchema extends XmlObject {
        /**
         * Element content type, resolved from the same type system by its own handle. This static
         * field named type is not the element's "type" value: getType and setType read and write
         * that value, and setType names its parameter typeName, which keeps it apart from this
         * field. That value is an XmlNCName, a name with no colon, so "order_1" fits while
         * "xs:order" does not. basedOnPropertyType is an XmlAnyURI, and path is a plain XmlString.
         */
        public static final SchemaType type =
            (SchemaType)XmlBeans.typeSystemForClassLoader(
                XmlSchemaDocumentBean.XmlSchema.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("xmlschema4953elemtype");
        
        /**
         * Gets the "basedOnPropertyType" value
         */
        java.lang.String getBasedOnPropertyType();
        
        /**
         * Gets (as xml) the "basedOnPropertyType" value
         */
        org.apache.xmlbeans.XmlAnyURI xgetBasedOnPropertyType();
        
        /**
         * True if "basedOnPropertyType" is set
         */
        boolean isSetBasedOnPropertyType();
        
        /**
         * Sets the "basedOnPropertyType" value
         */
        void setBasedOnPropertyType(java.lang.String basedOnPropertyType);
        
        /**
         * Sets (as xml) the "basedOnPropertyType" value
         */
        void xsetBasedOnPropertyType(org.apache.xmlbeans.XmlAnyURI basedOnPropertyType);
        
        /**
         * Unsets the "basedOnPropertyType" value
         */
        void unsetBasedOnPropertyType();
        
        /**
         * Gets the "path" value
         */
        java.lang.String getPath();
        
        /**
         * Gets (as xml) the "path" value
         */
        org.apache.xmlbeans.XmlString xgetPath();
        
        /**
         * Sets the "path" value
         */
        void setPath(java.lang.String path);
        
        /**
         * Sets (as xml) the "path" value
         */
        void xsetPath(org.apache.xmlbeans.XmlString path);
        
        /**
         * Gets the "element" child
         */
        ElementDocumentBean.Element getElement();
        
        /**
         * Sets the "element" child
         */
        void setElement(ElementDocumentBean.Element element);
        
        /**
         * Appends and returns a new empty "element" child
         */
        ElementDocumentBean.Element addNewElement();
        
        /**
         * Gets the "type" value
         */
        java.lang.String getType();
        
        /**
         * Gets (as xml) the "type" value
         */
        org.apache.xmlbeans.XmlNCName xgetType();
        
        /**
         * True if "type" is set
         */
        boolean isSetType();
        
        /**
         * Sets the "type" value
         */
        void setType(java.lang.String typeName);
        
        /**
         * Sets (as xml) the "type" value
         */
        void xsetType(org.apache.xmlbeans.XmlNCName typeName);
        
        /**
         * Unsets the "type" value
         */
        void unsetType();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory {
            /**
             * Creates a detached XmlSchema that is not yet inside any document; a caller then
             * places it with setXmlSchema on the document, or uses addNewXmlSchema there to create
             * it in place. This Factory offers no parse methods, so parsed content is reached by
             * parsing the whole document and calling getXmlSchema.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema newInstance() {
              // Null options mean defaults, and the loader again follows the calling thread's
              // context class loader.
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema.type, null );
            }
            
            /**
             * Options form of the element factory; null gives the same result as the no-argument
             * form.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema newInstance(XmlOptions options) {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema.type, options );
            }
            
            /**
             * Like the document's Factory, this one keeps no state; each method depends only on
             * its arguments and XmlSchema's type field.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
