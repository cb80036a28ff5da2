/*
 * Binds a document whose root is a 'propertytype' element to typed Java objects through XmlBeans.
 * The outer interface stands for the whole document, and its Factory creates empty instances or
 * parses text, files, URLs, streams, readers, StAX readers, DOM nodes and XMLInputStreams into it.
 * Every factory method hands the static SchemaType field to the XmlBeans context type loader and
 * casts the XmlObject it returns. From the document you reach the root element through the
 * PropertyType accessors. That element has description and xmlSchema children, an optional
 * annotations child and a uri attribute.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: propertytype
 * Java type: com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean
 */
public interface PropertyTypeDocumentBean extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Builds an empty document of this schema type with the context type loader's default
         * options; the document has no root element until setPropertyType or addNewPropertyType is
         * called.
         */
        public static PropertyTypeDocumentBean newInstance()
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().newInstance( PropertyTypeDocumentBean.type, null );
        }

        /**
         * Same as the no-argument form, but the given XmlOptions are passed to the loader instead
         * of null.
         */
        public static PropertyTypeDocumentBean newInstance( XmlOptions options )
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().newInstance( PropertyTypeDocumentBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static PropertyTypeDocumentBean parse( String xmlAsString )
            throws XmlException
        {
          // Parses the XML text against this document's schema type; malformed input surfaces as
          // XmlException. The loader's result is an XmlObject, which the cast narrows to this
          // interface.
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, PropertyTypeDocumentBean.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static PropertyTypeDocumentBean parse( File file )
            throws XmlException, IOException
        {
          // Reads and parses the file; I/O failures come out as IOException and parse failures as
          // XmlException.
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( file, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( file, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Fetches the document from the URL through the loader, so the same two exceptions as the
         * file form apply.
         */
        public static PropertyTypeDocumentBean parse( URL u )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( u, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( u, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Parses from the byte stream, leaving decoding of the bytes to the loader.
         */
        public static PropertyTypeDocumentBean parse( InputStream is )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( is, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( is, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Parses from a character stream, so the caller has already chosen the character decoding.
         */
        public static PropertyTypeDocumentBean parse( Reader r )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( r, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( r, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Parses from a StAX reader; unlike the stream and file forms, no IOException is declared
         * here.
         */
        public static PropertyTypeDocumentBean parse( XMLStreamReader sr )
            throws XmlException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( sr, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Builds the document from an existing DOM node instead of from serialized XML.
         */
        public static PropertyTypeDocumentBean parse( Node node )
            throws XmlException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( node, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( node, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Parses from the XmlBeans XMLInputStream, whose own stream errors come out as
         * XMLStreamException.
         */
        public static PropertyTypeDocumentBean parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, PropertyTypeDocumentBean.type, null );
        }

        public static PropertyTypeDocumentBean parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (PropertyTypeDocumentBean) XmlBeans.getContextTypeLoader().parse( xis, PropertyTypeDocumentBean.type, options );
        }

        /**
         * Returns a stream that wraps the given one so that it is validated against this document
         * type; no bean is built.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyTypeDocumentBean.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PropertyTypeDocumentBean.type, options );
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance
    }

    /**
     * @return root 'propertytype' element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType getPropertyType();

    /**
     * Set root 'propertytype' element
     */
    public void setPropertyType( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType propertyType );

    /**
     * Append and return a new empty root 'propertytype' element
     */
    public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType addNewPropertyType();

    /**
     * Looks up the compiled schema type system by name through this interface's class loader and
     * resolves the document type from it by handle. This happens once, when the interface is
     * initialized, and every Factory method depends on the result.
     */
    public SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PropertyTypeDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertytype09a8doctype");

    /**
     * Typed view of the root 'propertytype' element. Annotations is the only child with
     * isSet/unset methods. Description and uri each have a plain String accessor pair and an
     * x-prefixed pair that works on the XmlString or XmlAnyURI value.
     */
    public interface PropertyType extends XmlObject
    {
        /**
         * Resolves the element's own schema type by handle from the same type system. It is
         * separate from the document type, so the two Factory classes build different kinds of
         * objects.
         */
        public SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PropertyType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertytype1f0delemtype");

        /**
         * @return 'description' element
         */
        public String getDescription();

        /**
         * @return (as xml) 'description' element
         */
        public XmlString xgetDescription();

        /**
         * Set 'description' element
         */
        public void setDescription( String description );

        /**
         * Set (as xml) 'description' element
         */
        public void xsetDescription( XmlString description );

        /**
         * @return 'xmlSchema' element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema getXmlSchema();

        /**
         * Set 'xmlSchema' element
         */
        public void setXmlSchema( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema xmlSchema );

        /**
         * Append and return a new empty 'xmlSchema' element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.XmlSchemaDocumentBean.XmlSchema addNewXmlSchema();

        /**
         * @return 'annotations' element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations getAnnotations();

        /**
         * True if has 'annotations' element
         */
        public boolean isSetAnnotations();

        /**
         * Set 'annotations' element
         */
        public void setAnnotations( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations annotations );

        /**
         * Append and return a new empty 'annotations' element
         */
        public com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean.Annotations addNewAnnotations();

        /**
         * Unset 'annotations' element
         */
        public void unsetAnnotations();

        /**
         * @return 'uri' attribute
         */
        public String getUri();

        /**
         * @return (as xml) 'uri' attribute
         */
        public XmlAnyURI xgetUri();

        /**
         * Set 'uri' attribute
         */
        public void setUri( String uri );

        /**
         * Set (as xml) 'uri' attribute
         */
        public void xsetUri( XmlAnyURI uri );

        /**
         * A factory class with static methods for creating instances
         * of the 'propertytype' element type.
         */
        public static final class Factory
        {
            /**
             * Creates a detached 'propertytype' element with no document around it; it can then be
             * given to setPropertyType on a document.
             */
            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType newInstance()
            {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType.type, null );
            }

            public static com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType newInstance( XmlOptions options )
            {
              return (com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType) XmlBeans.getContextTypeLoader().newInstance( com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyTypeDocumentBean.PropertyType.type, options );
            }

            /**
             * Private, so this Factory cannot be instantiated either.
             */
            private Factory() { } // No instance
        }
    }
}
