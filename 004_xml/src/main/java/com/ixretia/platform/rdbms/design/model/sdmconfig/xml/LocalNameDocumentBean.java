package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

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
 * An XML document type.
 * Localname: localName
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LocalNameDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface LocalNameDocumentBean extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty localName document with the context type loader.
         */
        public static LocalNameDocumentBean newInstance() {
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().newInstance( LocalNameDocumentBean.type, null );
        }
        
        /**
         * Same as the no-options overload, with caller-supplied options.
         */
        public static LocalNameDocumentBean newInstance( XmlOptions options ) {
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().newInstance( LocalNameDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static LocalNameDocumentBean parse( java.lang.String xmlAsString )
        throws XmlException 
        {
          // The content is schema-typed as NCName, so a value containing a colon or starting with
          // a digit is invalid for the type.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, LocalNameDocumentBean.type, null );
        }
        
        /**
         * Same as the string overload, with caller-supplied parse options.
         */
        public static LocalNameDocumentBean parse( java.lang.String xmlAsString, XmlOptions options )
        throws XmlException 
        {
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( File file )
        throws XmlException, IOException
        {
          // Reads the whole file and checks its root element against this document type.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( File file, XmlOptions options )
        throws XmlException, IOException
        {
          // Same as the File overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( java.net.URL file )
        throws XmlException, IOException
        {
          // Opens and reads the URL; I/O failures surface as IOException.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( java.net.URL file, XmlOptions options )
        throws XmlException, IOException
        {
          // Same as the URL overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( InputStream file )
        throws XmlException, IOException
        {
          // Reads to the end of the stream; the caller still owns the stream and closes it.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( InputStream file, XmlOptions options )
        throws XmlException, IOException
        {
          // Same as the stream overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( Reader file )
        throws XmlException, IOException
        {
          // The input is already decoded characters, so an encoding declared in the XML does not
          // apply.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( Reader file, XmlOptions options )
        throws XmlException, IOException
        {
          // Same as the Reader overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( XMLStreamReader file )
        throws XmlException 
        {
          // Parsing starts at the reader's current event.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( XMLStreamReader file, XmlOptions options )
        throws XmlException 
        {
          // Same as the XMLStreamReader overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( Node file )
        throws XmlException 
        {
          // Builds a bean from an existing DOM node.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( Node file, XmlOptions options )
        throws XmlException 
        {
          // Same as the Node overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LocalNameDocumentBean parse( XMLInputStream file )
        throws XmlException, XMLStreamException
        {
          // Uses the older XMLInputStream API.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, null );
        }
        
        public static LocalNameDocumentBean parse( XMLInputStream file, XmlOptions options )
        throws XmlException, XMLStreamException
        {
          // Same as the XMLInputStream overload, with caller-supplied parse options.
          return (LocalNameDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LocalNameDocumentBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
          // Returns a stream that validates events against this document type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, LocalNameDocumentBean.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
          // Same as the validating overload above, with caller-supplied options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, LocalNameDocumentBean.type, options );
        }
        
        /**
         * The private constructor allows static access only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "localName" element
     */
    java.lang.String getLocalName();
    
    /**
     * Gets (as xml) the "localName" element
     */
    org.apache.xmlbeans.XmlNCName xgetLocalName();
    
    /**
     * Sets the "localName" element
     */
    void setLocalName( java.lang.String localName );
    
    /**
     * Sets (as xml) the "localName" element
     */
    void xsetLocalName( org.apache.xmlbeans.XmlNCName localName );
    
    /** Schema type of this document, resolved from the compiled type system. */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        ( LocalNameDocumentRefs.localNameDocumentBeanClass == null
            ? ( LocalNameDocumentRefs.localNameDocumentBeanClass = LocalNameDocumentRefs.classForName( "com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LocalNameDocumentBean" ) )
            : LocalNameDocumentRefs.localNameDocumentBeanClass ).getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119" ).resolveHandle( "localname903ddoctype" );
}
