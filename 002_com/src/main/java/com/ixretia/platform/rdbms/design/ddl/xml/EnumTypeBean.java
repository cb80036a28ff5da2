package com.ixretia.platform.rdbms.design.ddl.xml;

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
 * An XML enumTypeBean: a named enum type with its list of values.
 */
public interface EnumTypeBean extends XmlObject
{
    /**
     * Resolved once, when the interface is first loaded, through this interface's class loader; a
     * missing type system resource makes class initialization fail. The handle string names the
     * type inside that system and must match it exactly.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EnumTypeBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("enumtype3484type");
    
    /**
     * Gets array of all "value" elements
     */
    java.lang.String[] getValueArray();
    
    /**
     * Gets ith "value" element
     */
    java.lang.String getValueArray(int i);
    
    /**
     * Gets (as xml) array of all "value" elements
     */
    org.apache.xmlbeans.XmlString[] xgetValueArray();
    
    /**
     * Gets (as xml) ith "value" element
     */
    org.apache.xmlbeans.XmlString xgetValueArray(int i);
    
    /**
     * Returns number of "value" element
     */
    int sizeOfValueArray();
    
    /**
     * Sets array of all "value" element
     */
    void setValueArray(java.lang.String[] valueArray);
    
    /**
     * Sets ith "value" element
     */
    void setValueArray(int i, java.lang.String value);
    
    /**
     * Sets (as xml) array of all "value" element
     */
    void xsetValueArray(org.apache.xmlbeans.XmlString[] values);
    
    /**
     * Sets (as xml) ith "value" element
     */
    void xsetValueArray(int i, org.apache.xmlbeans.XmlString value);
    
    /**
     * Inserts the value as the ith "value" element
     */
    void insertValue(int i, java.lang.String value);
    
    /**
     * Appends the value as the last "value" element
     */
    void addValue(java.lang.String value);
    
    /**
     * Inserts and returns a new empty value as the ith "value" element
     */
    org.apache.xmlbeans.XmlString insertNewValue(int i);
    
    /**
     * Appends and returns a new empty value as the last "value" element
     */
    org.apache.xmlbeans.XmlString addNewValue();
    
    /**
     * Removes the ith "value" element
     */
    void removeValue(int i);
    
    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * Sets the "name" attribute
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty enum type with no "name" attribute and zero "value" elements, so
         * sizeOfValueArray() is 0 and getValueArray() returns an empty array.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean newInstance() {
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        /**
         * Like the no-argument form, with options steering creation; null is the same as no
         * options.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean newInstance(XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(java.lang.String xmlAsString) throws XmlException 
        {
          // Parses the string as this type without schema validation; call validate() on the
          // result to enforce the rules. Malformed XML raises XmlException.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException 
        {
          // Same as the string parse above; null options means defaults.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(File file) throws XmlException, IOException
        {
          // Reads and parses the file; read failures arrive as IOException, bad content as
          // XmlException.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(File file, XmlOptions options) throws XmlException, IOException
        {
          // File parse with caller options; null behaves like the overload above.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(URL u) throws XmlException, IOException
        {
          // Fetches the URL inside this call, so network failures surface here as IOException.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(URL u, XmlOptions options) throws XmlException, IOException
        {
          // URL parse with caller options; null behaves like the overload above.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /** @param is the inputstream to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(InputStream is) throws XmlException, IOException
        {
          // Parses bytes, taking the encoding from the XML declaration unless options override it.
          // Closing the stream stays with the caller.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
          // Stream parse with caller options; null behaves like the overload above.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /** @param r the reader to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(Reader r) throws XmlException, IOException
        {
          // Parses characters from the reader; any encoding in the XML prolog is not used for
          // decoding here.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
          // Reader parse with caller options; null behaves like the overload above.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /** @param sr the xml stream reader to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(XMLStreamReader sr) throws XmlException
        {
          // Builds the bean from the StAX reader's current position; reading errors arrive wrapped
          // in XmlException.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          // StAX parse with caller options; null behaves like the overload above.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(Node node) throws XmlException
        {
          // Builds the bean from a DOM node, so no character decoding takes place.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(Node node, XmlOptions options) throws XmlException
        {
          // DOM parse with caller options; null behaves like the overload above.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          // Parses from the library's own stream API, which can also fail with XMLStreamException.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          // Same as above with caller options; null means defaults.
          return (com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /**
         * Wraps the stream so each event is checked against this type while it is read; errors
         * show up during consumption.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, null );       
        }
        
        /**
         * Validating wrapper with caller options; null means defaults.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean.type, options );       
        }
        
        /**
         * Static methods only; the private constructor keeps the factory from being instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
