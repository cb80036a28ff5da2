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
 * Localname: label
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LabelDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface LabelDocumentBean extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document bound to this schema type, using the type loader of the
         * current thread's context class loader.
         */
        public static LabelDocumentBean newInstance() {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().newInstance( LabelDocumentBean.type, null );
        }
        
        /**
         * The options are passed through to the loader unchanged; null behaves the same as the
         * no-options overload.
         */
        public static LabelDocumentBean newInstance( XmlOptions options ) {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().newInstance( LabelDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static LabelDocumentBean parse( java.lang.String xmlAsString )
        throws XmlException 
        {
          // The cast only holds when the root element matches this document type; other input
          // fails with XmlException.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, LabelDocumentBean.type, null );
        }
        
        /**
         * Same as the string overload, with caller-supplied parse options.
         */
        public static LabelDocumentBean parse( java.lang.String xmlAsString, XmlOptions options )
        throws XmlException 
        {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( File file )
        throws XmlException, IOException
        {
          // Reads the whole file and checks that its root element matches this document type.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        /**
         * Options control parsing, for example character encoding or whitespace handling.
         */
        public static LabelDocumentBean parse( File file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( java.net.URL file )
        throws XmlException, IOException
        {
          // Opens and reads the URL content; network and I/O failures surface as IOException.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        /**
         * Same as the URL overload, with caller-supplied parse options.
         */
        public static LabelDocumentBean parse( java.net.URL file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( InputStream file )
        throws XmlException, IOException
        {
          // Reads the stream to its end; the caller still owns the stream and must close it.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        /**
         * Same as the stream overload, with caller-supplied parse options.
         */
        public static LabelDocumentBean parse( InputStream file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( Reader file )
        throws XmlException, IOException
        {
          // The Reader has already decoded the characters, so an encoding declared in the XML is
          // not used for decoding.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        /**
         * Same as the Reader overload, with caller-supplied parse options.
         */
        public static LabelDocumentBean parse( Reader file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( XMLStreamReader file )
        throws XmlException 
        {
          // Parsing starts at the reader's current position.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        public static LabelDocumentBean parse( XMLStreamReader file, XmlOptions options )
        throws XmlException 
        {
          // Same as the XMLStreamReader overload, with caller-supplied parse options.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( Node file )
        throws XmlException 
        {
          // Builds a bean from an existing DOM node.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        public static LabelDocumentBean parse( Node file, XmlOptions options )
        throws XmlException 
        {
          // Same as the Node overload, with caller-supplied parse options.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LabelDocumentBean parse( XMLInputStream file )
        throws XmlException, XMLStreamException
        {
          // Uses the older XMLInputStream API, which can also raise XMLStreamException.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, null );
        }
        
        public static LabelDocumentBean parse( XMLInputStream file, XmlOptions options )
        throws XmlException, XMLStreamException
        {
          // Same as the XMLInputStream overload, with caller-supplied parse options.
          return (LabelDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LabelDocumentBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
          // Wraps the stream so that events are validated against this document type while they
          // are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, LabelDocumentBean.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
          // Same wrapping, with caller-supplied options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, LabelDocumentBean.type, options );
        }
        
        /**
         * The private constructor allows static access only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "label" element
     */
    java.lang.String getLabel();
    
    /**
     * Gets (as xml) the "label" element
     */
    org.apache.xmlbeans.XmlString xgetLabel();
    
    /**
     * Sets the "label" element
     */
    void setLabel( java.lang.String label );
    
    /**
     * Sets (as xml) the "label" element
     */
    void xsetLabel( org.apache.xmlbeans.XmlString label );
    
    /** Schema type of this document, resolved from the compiled type system. */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        ( LabelDocumentRefs.labelDocumentBeanClass == null
            ? ( LabelDocumentRefs.labelDocumentBeanClass = LabelDocumentRefs.classForName( "com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LabelDocumentBean" ) )
            : LabelDocumentRefs.labelDocumentBeanClass ).getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119" ).resolveHandle( "labelda1bdoctype" );
}
