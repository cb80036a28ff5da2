/*
 * Models an XML key/value pair as an XmlBeans-bound interface, with a static schema type and a
 * Factory that creates or reads instances of it. The type field is resolved once, when the
 * interface is initialised. Every Factory method hands that type to XmlBeans' context type loader,
 * which builds or parses an object of exactly this schema type; the result is then cast to
 * SinglePropertyBean. The key and the value can each be read or written as a plain Java String or
 * as an XmlString. TableBean keeps these pairs in its property list.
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
import org.w3c.dom.Node;

public interface SinglePropertyBean extends XmlObject
{
    /**
     * Loads the compiled schema type system that this interface's class loader can see, then looks
     * this type up by its handle. The schema resources must therefore be reachable from that same
     * loader.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            SinglePropertyBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736")
                .resolveHandle("singlepropertyea10type");

    /**
     * getKey returns the key text as a Java String. xgetKey returns the XmlString object that
     * holds the same content.
     */
    java.lang.String getKey();
    XmlString xgetKey();
    /**
     * setKey takes plain text, while xsetKey takes the content from an XmlString; both write the
     * same key.
     */
    void setKey(java.lang.String key);
    void xsetKey(XmlString key);

    /**
     * The value uses the same pair of plain and XmlString accessors as the key.
     */
    java.lang.String getValue();
    XmlString xgetValue();
    void setValue(java.lang.String value);
    void xsetValue(XmlString value);

    /**
     * Holds the static entry points for creating or reading SinglePropertyBean instances. Its
     * private constructor keeps it from being instantiated.
     */
    public static final class Factory
    {
        /**
         * Creates a new, empty instance through the context type loader, using default options.
         */
        public static SinglePropertyBean newInstance()
        {
            return (SinglePropertyBean)
                XmlBeans.getContextTypeLoader().newInstance( SinglePropertyBean.type, null );
        }

        /**
         * Same as newInstance() but passes the caller's options to the loader. Passing null makes
         * this exactly the same call as the no-argument form.
         */
        public static SinglePropertyBean newInstance( XmlOptions options )
        {
            return (SinglePropertyBean)
                XmlBeans.getContextTypeLoader().newInstance( SinglePropertyBean.type, options );
        }

        /**
         * Parses XML text as this type, and throws XmlException for text that cannot be parsed.
         * Every parse overload without options passes null, so it matches its two-argument twin
         * called with null.
         */
        public static SinglePropertyBean parse( String xmlAsString )
            throws XmlException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( xmlAsString, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( String xmlAsString, XmlOptions options )
            throws XmlException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( xmlAsString, SinglePropertyBean.type, options );
            }

        /**
         * Reads from a file. It throws XmlException for bad XML and IOException when the file
         * cannot be read.
         */
        public static SinglePropertyBean parse( java.io.File file )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( file, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( java.io.File file, XmlOptions options )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( file, SinglePropertyBean.type, options );
            }

        /**
         * Reads from a URL and throws the same two exceptions as the file form.
         */
        public static SinglePropertyBean parse( java.net.URL u )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( u, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( java.net.URL u, XmlOptions options )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( u, SinglePropertyBean.type, options );
            }

        /**
         * Reads XML from a byte stream, and from a character reader in the overloads below.
         */
        public static SinglePropertyBean parse( java.io.InputStream is )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( is, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( is, SinglePropertyBean.type, options );
            }

        public static SinglePropertyBean parse( java.io.Reader r )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( r, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( java.io.Reader r, XmlOptions options )
            throws XmlException, java.io.IOException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( r, SinglePropertyBean.type, options );
            }

        /**
         * Parses from a StAX reader; this form declares only XmlException.
         */
        public static SinglePropertyBean parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( sr, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( sr, SinglePropertyBean.type, options );
            }

        /**
         * Parses an existing DOM node as this type.
         */
        public static SinglePropertyBean parse( Node node )
            throws XmlException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( node, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( Node node, XmlOptions options )
            throws XmlException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( node, SinglePropertyBean.type, options );
            }

        /**
         * Parses from XmlBeans' own XMLInputStream, which can also throw XMLStreamException.
         */
        public static SinglePropertyBean parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( xis, SinglePropertyBean.type, null );
            }

        public static SinglePropertyBean parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
            {
                return (SinglePropertyBean)
                    XmlBeans.getContextTypeLoader().parse( xis, SinglePropertyBean.type, options );
            }

        /**
         * Returns an XMLInputStream that checks the wrapped stream against this type as it is
         * read, instead of parsing it into an object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
            {
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SinglePropertyBean.type, null );
            }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
            {
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SinglePropertyBean.type, options );
            }

        private Factory() { } // No instance
    }
}
