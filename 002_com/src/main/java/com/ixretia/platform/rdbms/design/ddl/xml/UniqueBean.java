/*
 * Binds the unique entries of TableBean to a schema string type. UniqueBean is an XmlString, so
 * its value is text, and TableBean's xgetUniqueArray returns items of this type. The static type
 * comes from the same compiled type system as the other bound types. The Factory creates instances
 * of it from a Java value, from an XML source or from nothing, in each case by handing that type
 * to XmlBeans.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface UniqueBean extends XmlString
{
    /**
     * Resolves this type by its own handle from the shared type system, the same way TableBean and
     * SinglePropertyBean resolve theirs.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            UniqueBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736")
                .resolveHandle("uniqueb3a7type");

    /**
     * A factory class with static methods for creating and instance
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Unlike the TableBean and SinglePropertyBean factories, this one can build a value
         * directly from a Java object. type.newValue converts the object into an instance of this
         * string type, without reading any XML source.
         */
        public static UniqueBean newValue( Object obj )
        {
            // The cast relies on newValue returning an instance of the type it was called on.
            return (UniqueBean) type.newValue( obj );
        }

        /**
         * Creates an empty UniqueBean with default options. Its text can be set later through the
         * XmlString setters.
         */
        public static UniqueBean newInstance()
        {
            return (UniqueBean) XmlBeans.getContextTypeLoader().newInstance( UniqueBean.type, null );
        }

        /**
         * Passing null options makes this exactly the same call as newInstance().
         */
        public static UniqueBean newInstance( XmlOptions options )
        {
            return (UniqueBean) XmlBeans.getContextTypeLoader().newInstance( UniqueBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static UniqueBean parse( java.lang.String xmlAsString )
            throws XmlException
            {
                // Parses XML text as this type, and throws XmlException for text that cannot be
                // parsed.
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, UniqueBean.type, null );
            }

        /**
         * The options forms pass the caller's options, where each shorter twin passes null.
         */
        public static UniqueBean parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, UniqueBean.type, options );
            }

        /** @param file the file from which to load an xml document */
        public static UniqueBean parse( File file )
            throws XmlException, IOException
            {
                // The file form also declares IOException, for a file that cannot be read.
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( file, UniqueBean.type, null );
            }

        public static UniqueBean parse( File file, XmlOptions options )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( file, UniqueBean.type, options );
            }

        /**
         * The URL form throws the same two exceptions as the file form.
         */
        public static UniqueBean parse( java.net.URL u )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( u, UniqueBean.type, null );
            }

        public static UniqueBean parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( u, UniqueBean.type, options );
            }

        /**
         * The byte-stream and reader forms also declare IOException, for failures while reading.
         */
        public static UniqueBean parse( java.io.InputStream is )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( is, UniqueBean.type, null );
            }

        public static UniqueBean parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( is, UniqueBean.type, options );
            }

        public static UniqueBean parse( java.io.Reader r )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( r, UniqueBean.type, null );
            }

        public static UniqueBean parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( r, UniqueBean.type, options );
            }

        /**
         * The StAX reader and DOM node forms declare only XmlException.
         */
        public static UniqueBean parse( XMLStreamReader sr )
            throws XmlException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( sr, UniqueBean.type, null );
            }

        public static UniqueBean parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( sr, UniqueBean.type, options );
            }

        public static UniqueBean parse( Node node )
            throws XmlException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( node, UniqueBean.type, null );
            }

        public static UniqueBean parse( Node node, XmlOptions options )
            throws XmlException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( node, UniqueBean.type, options );
            }

        /**
         * The XMLInputStream forms add XMLStreamException, which comes from the stream.
         */
        public static UniqueBean parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( xis, UniqueBean.type, null );
            }

        public static UniqueBean parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
            {
                return (UniqueBean) XmlBeans.getContextTypeLoader().parse( xis, UniqueBean.type, options );
            }

        /**
         * Returns a stream that checks the wrapped events against this string type as they are
         * read, without producing a UniqueBean.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
            {
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UniqueBean.type, null );
            }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
            {
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UniqueBean.type, options );
            }

        private Factory() { } // No instance
    }
}
