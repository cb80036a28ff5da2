/*
 * Describes an XML document whose root is one database element and binds it to a compiled XMLBeans
 * schema type, so callers can read, replace or create that element through typed accessors. The
 * type constant is resolved once from the schema type system on this interface's class loader.
 * Every Factory method passes that same constant to the context type loader, so whether a document
 * is created empty or parsed, it is bound to one schema type. A caller either gets an empty
 * document from newInstance and fills it with addNewDatabase or setDatabase, or gets a filled one
 * from a parse overload, and then reaches the content through getDatabase.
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
 * A document containing one database(database) element.
 */
public interface DatabaseDocumentBean extends XmlObject
{
    /**
     * Resolved when the interface is initialized, by loading the named type system through this
     * interface's own class loader and resolving the document-type handle; the cast is needed
     * because resolveHandle returns a general schema component. Every Factory method below reads
     * this constant, so a changed handle or a relocated type system affects all of them at once.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(DatabaseDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("database0aeddoctype");
    
    /**
     * Gets the "database" element
     */
    com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean getDatabase();
    
    /**
     * Sets the "database" element
     */
    void setDatabase(com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean database);
    
    /**
     * Appends and returns a new empty "database" element
     */
    com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean addNewDatabase();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Produces a document with no database element yet; passing null options lets the loader
         * use its defaults, and content has to be added through addNewDatabase or setDatabase
         * before getDatabase has anything to return.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean newInstance() {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        /**
         * Same as the no-argument form, except that the caller's options go to the loader so its
         * settings apply to the new document.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean newInstance(XmlOptions options) {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(java.lang.String xmlAsString) throws XmlException 
        {
          // The loader parses the whole string against this document type and returns a generic
          // XmlObject, which the cast narrows to this interface; malformed input is reported as
          // XmlException rather than returned.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException 
        {
          // Options given here reach the parser, so settings such as validation or namespace
          // handling can be chosen per call instead of the defaults that null gives.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /** @param file the file from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(File file) throws XmlException, IOException
        {
          // Reads and parses the file's full content; failures to open or read it surface as
          // IOException, kept apart from the XmlException used for XML problems.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException
        {
          // Same file parsing, with the caller's options passed through to the loader.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( file, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /** @param u the url from which to load an xml document */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(URL u) throws XmlException, IOException
        {
          // The loader fetches the document from the URL itself, so network or resource errors
          // appear as IOException from this call.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( u, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /** @param is the inputstream to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(InputStream is) throws XmlException, IOException
        {
          // Parses bytes from the stream, so the loader, not the caller, decides the character
          // encoding from the XML content.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException
        {
          // Options variant of the byte-stream parse; useful when the encoding or other parsing
          // behaviour must be fixed rather than detected.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( is, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /** @param r the reader to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(Reader r) throws XmlException, IOException
        {
          // Parses already-decoded characters, so no encoding detection takes place for this
          // source.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( r, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /** @param sr the xml stream reader to use */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(XMLStreamReader sr) throws XmlException
        {
          // Builds the document from the pull-parser events the caller's reader supplies, and
          // declares only XmlException because no file or network access happens here.
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /**
         * Builds the typed document from an existing DOM node instead of from text, so it is
         * suited to XML already held in memory as a tree.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(Node node) throws XmlException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(Node node, XmlOptions options) throws XmlException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( node, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );
        }
        
        /**
         * Accepts the XMLBeans-specific input stream type, which is why XMLStreamException from
         * that package is declared alongside XmlException.
         */
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          return (com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        /**
         * Does not build a document; it wraps the given stream so that events read through the
         * wrapper are checked against this document type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, null );       
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
        {
          // Options variant of the wrapper, letting the caller configure how validation behaves
          // while the stream is read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean.type, options );       
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
