/*
 * Binds a document whose root 'propertyuri' element holds just an anyURI value, with no child
 * elements or attributes. The Factory builds or parses instances by passing the static SchemaType
 * field to the XmlBeans context type loader and casting the result. Once you have a document, the
 * String accessors read and write the root value as plain text. The x-prefixed accessors read and
 * write it as a typed XmlAnyURI instead.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: propertyuri
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyUriDocumentBean
 */
public interface PropertyUriDocumentBean extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with the loader's default options; the root value
         * is absent until one of the setters is called.
         */
        public static PropertyUriDocumentBean newInstance()
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().newInstance( PropertyUriDocumentBean.type, null );
        }

        /**
         * Like the no-argument form, but it uses the caller's XmlOptions.
         */
        public static PropertyUriDocumentBean newInstance( XmlOptions options )
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().newInstance( PropertyUriDocumentBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static PropertyUriDocumentBean parse( String xmlAsString )
            throws XmlException
        {
          // Parses XML text into this document type and casts the loader's XmlObject result.
          // Syntax errors are reported as XmlException.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyUriDocumentBean.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static PropertyUriDocumentBean parse( File file )
            throws XmlException, IOException
        {
          // Loads from a file; failures to read it come out as IOException, kept apart from
          // XmlException for bad content.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( file, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( file, PropertyUriDocumentBean.type, options );
        }

        public static PropertyUriDocumentBean parse( URL u )
            throws XmlException, IOException
        {
          // Reads the document from the URL; both I/O and parse failures can occur.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( u, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( u, PropertyUriDocumentBean.type, options );
        }

        public static PropertyUriDocumentBean parse( InputStream is )
            throws XmlException, IOException
        {
          // Parses from raw bytes, so character decoding is left to the loader.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( is, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( is, PropertyUriDocumentBean.type, options );
        }

        public static PropertyUriDocumentBean parse( Reader r )
            throws XmlException, IOException
        {
          // Parses from already decoded characters.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( r, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( r, PropertyUriDocumentBean.type, options );
        }

        public static PropertyUriDocumentBean parse( XMLStreamReader sr )
            throws XmlException
        {
          // Parses from a StAX reader; no IOException is declared on this path.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, PropertyUriDocumentBean.type, options );
        }

        public static PropertyUriDocumentBean parse( Node node )
            throws XmlException
        {
          // Wraps the content of an existing DOM node as this document type.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( node, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( node, PropertyUriDocumentBean.type, options );
        }

        public static PropertyUriDocumentBean parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Parses from the XmlBeans XMLInputStream, which can also fail with XMLStreamException.
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, PropertyUriDocumentBean.type, null );
        }

        public static PropertyUriDocumentBean parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (PropertyUriDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, PropertyUriDocumentBean.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Wraps the stream so that its events are checked against this document type as they are
          // read; no bean instance is produced.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyUriDocumentBean.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyUriDocumentBean.type, options );
        }

        /**
         * Blocks instances; the class only groups the static creation methods.
         */
        private Factory() { } // No instance
    }

    /**
     * @return root 'propertyuri' element
     */
    public String getPropertyUri();

    /**
     * @return (as xml) root 'propertyuri' element
     */
    public XmlAnyURI xgetPropertyUri();

    /**
     * Set root 'propertyuri' element
     */
    public void setPropertyUri( String propertyUri );

    /**
     * Set (as xml) root 'propertyuri' element
     */
    public void xsetPropertyUri( XmlAnyURI propertyUri );

    /**
     * Resolves this document's schema type once, at interface initialization, from the named
     * compiled type system found through this interface's class loader. All the Factory methods
     * above pass this value to the loader.
     */
    public SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PropertyUriDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertyuri453edoctype");
}
