/*
 * Declares the typed XMLBeans view of an index element: its string content comes from XmlString,
 * and it also carries a name and an index type whose Java values are IndexTypeBean.Enum constants.
 * The type field binds the interface to a schema type looked up once in a compiled type system.
 * Each Factory method hands that type to the context type loader, so creating, parsing and stream
 * validation all produce or check values of this one schema type. Callers obtain instances through
 * Factory and then read or change them through the paired accessors.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML bean for an index with a name and an index type.
 * 
 * The inner Factory class contains the factory methods and the type field references the schema type.
 */
public interface IndexBean extends XmlString
{
    /**
     * Resolved once, when the interface is initialized, through the interface's own class loader,
     * so the compiled type system must be reachable from that loader; the handle selects this type
     * within that system. Every Factory method passes this value to the loader, which is why their
     * results can be cast to IndexBean.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            IndexBean.class.getClassLoader(), 
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736"
        ).resolveHandle("indexcb38type");
    
    String getName();
    
    /**
     * The x-prefixed accessors work on the XmlString view of the name rather than a plain Java
     * String, so the value keeps its schema typing; getName and setName convert to and from
     * String.
     */
    XmlString xgetName();
    
    void setName(String name);
    
    void xsetName(XmlString name);
    
    /**
     * The type is exchanged as an IndexTypeBean.Enum constant such as REGULAR; xgetType and
     * xsetType exchange the IndexTypeBean XML value instead.
     */
    IndexTypeBean.Enum getType();
    
    IndexTypeBean xgetType();
    
    void setType(IndexTypeBean.Enum type);
    
    void xsetType(IndexTypeBean type);
    
    /**
     * A factory class with static methods for creating instances of this type.
     */
    public static final class Factory
    {
        public static IndexBean newInstance() {
          // Creates an empty instance of this type. The context type loader follows the current
          // thread's context class loader, unlike the lookup of type above, and null options mean
          // the defaults.
          return (IndexBean) XmlBeans.getContextTypeLoader().newInstance( IndexBean.type, null );
        }
        
        public static IndexBean newInstance( XmlOptions options ) {
          return (IndexBean) XmlBeans.getContextTypeLoader().newInstance( IndexBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static IndexBean parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the whole string as a document of this schema type and throws XmlException if
          // it is not well-formed XML; the remaining overloads do the same from a file, URL, byte
          // stream, character stream, StAX reader, DOM node or XMLInputStream, each with an
          // options variant.
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, IndexBean.type, null );
        }
        
        public static IndexBean parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, IndexBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static IndexBean parse( java.io.File file ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( file, IndexBean.type, null );
        }
        
        public static IndexBean parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( file, IndexBean.type, options );
        }
        
        public static IndexBean parse( java.net.URL u ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( u, IndexBean.type, null );
        }
        
        public static IndexBean parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( u, IndexBean.type, options );
        }
        
        public static IndexBean parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( is, IndexBean.type, null );
        }
        
        public static IndexBean parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( is, IndexBean.type, options );
        }
        
        public static IndexBean parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( r, IndexBean.type, null );
        }
        
        public static IndexBean parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( r, IndexBean.type, options );
        }
        
        public static IndexBean parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( sr, IndexBean.type, null );
        }
        
        public static IndexBean parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( sr, IndexBean.type, options );
        }
        
        public static IndexBean parse( org.w3c.dom.Node node ) throws XmlException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( node, IndexBean.type, null );
        }
        
        public static IndexBean parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( node, IndexBean.type, options );
        }
        
        public static IndexBean parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( xis, IndexBean.type, null );
        }
        
        public static IndexBean parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (IndexBean) XmlBeans.getContextTypeLoader().parse( xis, IndexBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Wraps the given stream so that its events are checked against this type as they are
          // read, instead of building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, IndexBean.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, IndexBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
