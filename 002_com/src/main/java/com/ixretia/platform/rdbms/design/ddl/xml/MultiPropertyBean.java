/*
 * Declares the typed XMLBeans view of a property element that holds one string key and an ordered,
 * repeatable list of string values. The value list can be read or replaced whole, read or changed
 * by position, grown by inserting or appending, and shrunk by removal, each in plain String form
 * and in XmlString form. As with the index types, the type field binds the interface to a schema
 * type resolved once from the compiled type system. Each Factory method passes that type to the
 * context type loader to create, parse or validate instances.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML bean for a key with multiple string values.
 * 
 * The inner Factory class contains the factory methods and the type field references the schema type.
 */
public interface MultiPropertyBean extends XmlObject
{
    /**
     * Looked up through this interface's class loader from the same compiled type system as
     * IndexBean and IndexTypeBean, under this type's own handle.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            MultiPropertyBean.class.getClassLoader(), 
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736"
        ).resolveHandle("multipropertye98ftype");
    
    /**
     * Returns all values in document order; the indexed overload returns one value, with positions
     * running from 0 to sizeOfValueArray() - 1.
     */
    String[] getValueArray();
    
    String getValueArray(int i);
    
    XmlString[] xgetValueArray();
    
    XmlString xgetValueArray(int i);
    
    /**
     * Gives the count that bounds the indices accepted by the indexed get, set and remove methods;
     * it is 0 when no value is present.
     */
    int sizeOfValueArray();
    
    /**
     * Replaces the whole value list with the array's entries in order; the indexed overload
     * changes one existing entry in place.
     */
    void setValueArray(String[] valueArray);
    
    void setValueArray(int i, String value);
    
    void xsetValueArray(XmlString[] valueArray);
    
    void xsetValueArray(int i, XmlString value);
    
    /**
     * Inserts before the given position, so with values a and b, insertValue(1, "x") gives a, x,
     * b; addValue appends after the last entry.
     */
    void insertValue(int i, String value);
    
    void addValue(String value);
    
    /**
     * These create a new empty value entry, at the given position or at the end, and return it so
     * the caller can fill it through the XmlString.
     */
    XmlString insertNewValue(int i);
    
    XmlString addNewValue();
    
    /**
     * Removes the entry at the given position and shifts later entries down, so sizeOfValueArray()
     * drops by one.
     */
    void removeValue(int i);
    
    /**
     * The key is a single string; xgetKey and xsetKey exchange it as an XmlString instead.
     */
    String getKey();
    
    XmlString xgetKey();
    
    void setKey(String key);
    
    void xsetKey(XmlString key);
    
    /**
     * A factory class with static methods for creating instances of this type.
     */
    public static final class Factory
    {
        public static MultiPropertyBean newInstance() {
          // Creates an empty instance through the context type loader, which uses the current
          // thread's context class loader; null options mean the defaults.
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().newInstance( MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean newInstance( XmlOptions options ) {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().newInstance( MultiPropertyBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static MultiPropertyBean parse( java.lang.String xmlAsString ) throws XmlException {
          // Parses the string as a document of this type and throws XmlException when it is not
          // well-formed; the overloads below accept a file, URL, stream, reader, StAX reader, DOM
          // node or XMLInputStream, each also with options.
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, MultiPropertyBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static MultiPropertyBean parse( java.io.File file ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( file, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( file, MultiPropertyBean.type, options );
        }
        
        public static MultiPropertyBean parse( java.net.URL u ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( u, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( u, MultiPropertyBean.type, options );
        }
        
        public static MultiPropertyBean parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( is, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( is, MultiPropertyBean.type, options );
        }
        
        public static MultiPropertyBean parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( r, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( r, MultiPropertyBean.type, options );
        }
        
        public static MultiPropertyBean parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( sr, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( sr, MultiPropertyBean.type, options );
        }
        
        public static MultiPropertyBean parse( org.w3c.dom.Node node ) throws XmlException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( node, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( node, MultiPropertyBean.type, options );
        }
        
        public static MultiPropertyBean parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( xis, MultiPropertyBean.type, null );
        }
        
        public static MultiPropertyBean parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (MultiPropertyBean) XmlBeans.getContextTypeLoader().parse( xis, MultiPropertyBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          // Returns a wrapper that checks the stream's events against this type as they are read,
          // rather than building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, MultiPropertyBean.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, MultiPropertyBean.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
