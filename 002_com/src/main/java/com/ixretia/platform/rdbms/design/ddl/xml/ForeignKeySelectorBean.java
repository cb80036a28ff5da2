/*
 * Binds the foreignKeySelector schema type, which names a target table and column through
 * tableName and columnName attributes and carries an optional cascadeDelete flag. Each attribute
 * has a plain getter and setter plus an XML-typed variant, and cascadeDelete also has
 * isSetCascadeDelete and unsetCascadeDelete, so an absent attribute can be told apart from one
 * explicitly set to false. The type constant is resolved once from the same schema type system the
 * other beans in this package use, and the nested Factory hands that constant to the context type
 * loader for every create and parse call. Callers therefore get instances only through Factory and
 * then fill or read the attributes directly.
 */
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
 * An XML foreignKeySelectorBean.
 */
public interface ForeignKeySelectorBean extends XmlObject
{
    /**
     * Resolved at interface initialization from the schema type system found through this
     * interface's class loader, using a handle for the foreign-key-selector type; the cast narrows
     * the returned schema component. All Factory methods depend on this single constant to choose
     * the schema type of the instances they build.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ForeignKeySelectorBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("foreignkeyselectoreab2type");
    
    /**
     * Gets the "tableName" attribute
     */
    java.lang.String getTableName();
    
    /**
     * Gets (as xml) the "tableName" attribute
     */
    org.apache.xmlbeans.XmlString xgetTableName();
    
    /**
     * Sets the "tableName" attribute
     */
    void setTableName(java.lang.String tableName);
    
    /**
     * Sets (as xml) the "tableName" attribute
     */
    void xsetTableName(org.apache.xmlbeans.XmlString tableName);
    
    /**
     * Gets the "columnName" attribute
     */
    java.lang.String getColumnName();
    
    /**
     * Gets (as xml) the "columnName" attribute
     */
    org.apache.xmlbeans.XmlString xgetColumnName();
    
    /**
     * Sets the "columnName" attribute
     */
    void setColumnName(java.lang.String columnName);
    
    /**
     * Sets (as xml) the "columnName" attribute
     */
    void xsetColumnName(org.apache.xmlbeans.XmlString columnName);
    
    /**
     * Gets the "cascadeDelete" attribute
     */
    boolean getCascadeDelete();
    
    /**
     * Gets (as xml) the "cascadeDelete" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetCascadeDelete();
    
    /**
     * True if has "cascadeDelete" attribute
     */
    boolean isSetCascadeDelete();
    
    /**
     * Sets the "cascadeDelete" attribute
     */
    void setCascadeDelete(boolean cascadeDelete);
    
    /**
     * Sets (as xml) the "cascadeDelete" attribute
     */
    void xsetCascadeDelete(org.apache.xmlbeans.XmlBoolean cascadeDelete);
    
    /**
     * Unsets the "cascadeDelete" attribute
     */
    void unsetCascadeDelete();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an instance with none of the attributes present; tableName and columnName need
         * explicit setters, and cascadeDelete stays unset until setCascadeDelete or
         * xsetCascadeDelete is called.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean newInstance() {
          // Null options make the loader use its defaults; the returned generic XmlObject is cast
          // because the loader API is not typed to this interface.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        /**
         * Same creation path, with the caller's options handed to the loader for the new instance.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean newInstance(XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(java.lang.String xmlAsString) throws XmlException 
        {
          // The string must hold XML matching this schema type; parse errors are reported as
          // XmlException instead of a partial bean.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException 
        {
          // Passes caller options into the parser, for example to change how strictly the input is
          // read, instead of the defaults chosen by null.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(File file) throws XmlException, IOException
        {
          // The file is read in full by the loader; I/O problems come back as IOException and XML
          // problems as XmlException, so callers can handle the two separately.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(File file, XmlOptions options) throws XmlException, IOException
        {
          // Options variant of the file parse, otherwise the same.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(URL u) throws XmlException, IOException
        {
          // The loader opens the URL itself, so failures to reach or read the resource surface as
          // IOException from this call.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(URL u, XmlOptions options) throws XmlException, IOException
        {
          // URL parse with caller options applied.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /** @param is the inputstream to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(InputStream is) throws XmlException, IOException
        {
          // Parses raw bytes, leaving character-encoding detection to the loader based on the XML
          // content.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
          // Byte-stream parse with caller options, for cases where the defaults are not wanted.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /** @param r the reader to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(Reader r) throws XmlException, IOException
        {
          // The reader supplies characters that are already decoded, so no encoding detection is
          // done for this source.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
          // Character-reader parse with caller options.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /** @param sr the xml stream reader to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(XMLStreamReader sr) throws XmlException
        {
          // Consumes events from a caller-supplied pull parser; no IOException is declared because
          // opening and reading the source is the caller's job.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          // Pull-parser variant that applies the caller's options.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(Node node) throws XmlException
        {
          // Converts an in-memory DOM node into this typed bean instead of parsing text.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(Node node, XmlOptions options) throws XmlException
        {
          // DOM variant with caller options passed to the loader.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          // Accepts the XMLBeans-specific input stream type, which brings in that package's
          // XMLStreamException as a declared failure.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          // Same XMLBeans stream parse with the caller's options.
          return (com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          // Returns a wrapping stream rather than a bean; events read through the wrapper are
          // checked against this schema type as they pass.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, null );       
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          // Validating wrapper with caller options, letting them shape how the check behaves.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean.type, options );       
        }
        
        /**
         * Since every member is static, the private constructor keeps Factory as a holder for
         * creation and parsing entry points only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
