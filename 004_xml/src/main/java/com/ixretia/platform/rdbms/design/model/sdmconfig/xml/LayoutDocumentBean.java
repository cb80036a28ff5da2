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
 * Localname: layout
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean
 *
 * Automatically generated - do not modify.
 */
public interface LayoutDocumentBean extends XmlObject
{
     /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty layout document with the context type loader.
         */
        public static LayoutDocumentBean newInstance() {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().newInstance( LayoutDocumentBean.type, null );
        }
        
        /**
         * Same as the no-options overload, with caller-supplied options.
         */
        public static LayoutDocumentBean newInstance( XmlOptions options ) {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().newInstance( LayoutDocumentBean.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static LayoutDocumentBean parse( java.lang.String xmlAsString )
        throws XmlException 
        {
          // Fails with XmlException unless the root element is the layout element.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, LayoutDocumentBean.type, null );
        }
        
        /**
         * Same as the string overload, with caller-supplied parse options.
         */
        public static LayoutDocumentBean parse( java.lang.String xmlAsString, XmlOptions options )
        throws XmlException 
        {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( File file )
        throws XmlException, IOException
        {
          // Reads the whole file and checks its root element against this document type.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        /**
         * Same as the File overload, with caller-supplied parse options.
         */
        public static LayoutDocumentBean parse( File file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( java.net.URL file )
        throws XmlException, IOException
        {
          // Opens and reads the URL; connection errors surface as IOException.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        /**
         * Same as the URL overload, with caller-supplied parse options.
         */
        public static LayoutDocumentBean parse( java.net.URL file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( InputStream file )
        throws XmlException, IOException
        {
          // Reads to the end of the stream but does not close it.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        /**
         * Same as the stream overload, with caller-supplied parse options.
         */
        public static LayoutDocumentBean parse( InputStream file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( Reader file )
        throws XmlException, IOException
        {
          // The input is already decoded characters, so an encoding declared in the XML does not
          // apply.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        /**
         * Same as the Reader overload, with caller-supplied parse options.
         */
        public static LayoutDocumentBean parse( Reader file, XmlOptions options )
        throws XmlException, IOException
        {
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( XMLStreamReader file )
        throws XmlException 
        {
          // Parsing starts at the reader's current event.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        public static LayoutDocumentBean parse( XMLStreamReader file, XmlOptions options )
        throws XmlException 
        {
          // Same as the XMLStreamReader overload, with caller-supplied parse options.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( Node file )
        throws XmlException 
        {
          // Builds a bean from an existing DOM node.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        public static LayoutDocumentBean parse( Node file, XmlOptions options )
        throws XmlException 
        {
          // Same as the Node overload, with caller-supplied parse options.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static LayoutDocumentBean parse( XMLInputStream file )
        throws XmlException, XMLStreamException
        {
          // Uses the older XMLInputStream API.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, null );
        }
        
        public static LayoutDocumentBean parse( XMLInputStream file, XmlOptions options )
        throws XmlException, XMLStreamException
        {
          // Same as the XMLInputStream overload, with caller-supplied parse options.
          return (LayoutDocumentBean) XmlBeans.getContextTypeLoader().parse( file, LayoutDocumentBean.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
        throws XmlException, XMLStreamException
        {
          // Returns a stream that validates events against the layout document type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, LayoutDocumentBean.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
        throws XmlException, XMLStreamException
        {
          // Same as the validating overload above, with caller-supplied options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, LayoutDocumentBean.type, options );
        }
        
        /**
         * The private constructor allows static access only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "layout" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout getLayout();
    
    /**
     * Sets the "layout" element
     */
    void setLayout( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout layout );
    
    /**
     * Appends and returns a new empty "layout" element
     */
    com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout addNewLayout();
    
    /**
     * The "layout" element.
     *
     * This is a complex type.
     */
    interface Layout extends XmlObject
    {
     /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
        public static final class Factory
        {
            /**
             * Creates a standalone Layout element that is not attached to any document; setLayout
             * or addNewLayout attaches it.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout newInstance() {
                  return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout.type, null );
            }
            
            /**
             * Same as the no-options overload, with caller-supplied options.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout newInstance( XmlOptions options ) {
                  return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean.Layout.type, options );
            }
            
            /**
             * This nested factory offers no parse methods; Layout content is reached through the
             * enclosing document.
             */
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * Gets array of all "propertyOrGroup" elements
         */
        java.lang.String[] getPropertyOrGroupArray();
        
        /**
         * Gets ith "propertyOrGroup" element
         */
        java.lang.String getPropertyOrGroupArray( int i );
        
        /**
         * Gets (as xml) array of all "propertyOrGroup" elements
         */
        org.apache.xmlbeans.XmlAnyURI[] xgetPropertyOrGroupArray();
        
        /**
         * Gets (as xml) ith "propertyOrGroup" element
         */
        org.apache.xmlbeans.XmlAnyURI xgetPropertyOrGroupArray( int i );
        
        /**
         * Returns number of "propertyOrGroup" element
         */
        int sizeOfPropertyOrGroupArray();
        
        /**
         * Sets array of all "propertyOrGroup" element
         */
        void setPropertyOrGroupArray( java.lang.String[] propertyOrGroup );
        
        /**
         * Sets ith "propertyOrGroup" element
         */
        void setPropertyOrGroupArray( int i, java.lang.String propertyOrGroup );
        
        /**
         * Sets (as xml) array of all "propertyOrGroup" element
         */
        void xsetPropertyOrGroupArray( org.apache.xmlbeans.XmlAnyURI[] propertyOrGroup );
        
        /**
         * Sets (as xml) ith "propertyOrGroup" element
         */
        void xsetPropertyOrGroupArray( int i, org.apache.xmlbeans.XmlAnyURI propertyOrGroup );
        
        /**
         * Inserts the value as the ith "propertyOrGroup" element
         */
        void insertPropertyOrGroup( int i, java.lang.String propertyOrGroup );
        
        /**
         * Appends the value as the last "propertyOrGroup" element
         */
        void addPropertyOrGroup( java.lang.String propertyOrGroup );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "propertyOrGroup" element
         */
        org.apache.xmlbeans.XmlAnyURI insertNewPropertyOrGroup( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "propertyOrGroup" element
         */
        org.apache.xmlbeans.XmlAnyURI addNewPropertyOrGroup();
        
        /**
         * Removes the ith "propertyOrGroup" element
         */
        void removePropertyOrGroup( int i );
        
        /** Schema type of this element, resolved from the compiled type system. */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            ( LayoutDocumentRefs.layoutClass == null
                ? ( LayoutDocumentRefs.layoutClass = LayoutDocumentRefs.classForName( "com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean$Layout" ) )
                : LayoutDocumentRefs.layoutClass ).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119" ).resolveHandle( "layout51edelemtype" );
    }
    
    /** Schema type of this document, resolved from the compiled type system. */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        ( LayoutDocumentRefs.layoutDocumentBeanClass == null
            ? ( LayoutDocumentRefs.layoutDocumentBeanClass = LayoutDocumentRefs.classForName( "com.ixretia.platform.rdbms.design.model.sdmconfig.xml.LayoutDocumentBean" ) )
            : LayoutDocumentRefs.layoutDocumentBeanClass ).getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119" ).resolveHandle( "layout04e3doctype" );
}
