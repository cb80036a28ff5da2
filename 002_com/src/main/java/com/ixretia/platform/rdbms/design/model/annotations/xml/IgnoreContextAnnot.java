/*
 * Models an XML string value limited to three allowed words, "single", "multiple" and "top-level",
 * which carry the int codes 1, 2 and 3. The type field binds the interface to one schema type, and
 * each Factory method passes that type to the XmlBeans loader so that created or parsed objects
 * come back as this interface. Enum keeps one object per allowed word in a lookup table. The
 * interface constants SINGLE, MULTIPLE and TOP_LEVEL are read out of that table, so they can be
 * compared by identity with anything forString or forInt returns.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * Because it extends XmlString, the value can also be read and written as plain text, in addition
 * to the enum accessors declared below.
 */
public interface IgnoreContextAnnot extends XmlString
{
    /**
     * Resolved once, when the interface is initialized: the named type system is loaded through
     * this interface's own class loader, and the handle selects the schema type for this value.
     * Every Factory method depends on this field, so a failure here shows up on the first use of
     * the interface.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(IgnoreContextAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("ignorecontextf06btype");

    /**
     * Gets the "enum" value
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();

    /**
     * Sets the "enum" value
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Builds a value through the schema type itself rather than through the context loader,
         * turning the given object into an instance of this simple type without parsing any XML
         * text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot newValue(Object obj)
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) type.newValue(obj);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot newInstance()
        {
            // The loader comes from the current thread's context class loader, and null options
            // mean the library defaults; the result is an empty value of this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot newInstance(XmlOptions options)
        {
            // Same as the no-argument form, except that the caller's options control how the
            // instance is created.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
            // Parses the whole text against this type and casts the result; malformed XML raises
            // XmlException before the cast is reached.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the file itself, so I/O problems surface as IOException and parse problems as
            // XmlException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // The URL is opened and read during the call, so network or access errors arrive as
            // IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the stream during the call; which side closes it is left to the library and
            // caller.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Character input, so the encoding has already been decided by the Reader rather than
            // by the XML declaration.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
            // Consumes events from a StAX reader positioned by the caller; it declares no
            // IOException because reading errors come through the reader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
            // Builds the value from an existing DOM node instead of from text.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Accepts the older XmlBeans event stream, whose read errors are reported as
            // XMLStreamException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a stream wrapped over xis that checks events against this schema type as
            // they pass, instead of building an object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so Factory cannot be instantiated; it only groups the static helpers above.
         */
        private Factory()
        {
        } // No instance
    }

    /**
     * Enumeration of the allowed values of this type.
     */
    public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Enum constant for single
         */
        static final int INT_SINGLE = 1;
        /**
         * Enum constant for multiple
         */
        static final int INT_MULTIPLE = 2;
        /**
         * Enum constant for top-level
         */
        static final int INT_TOP_LEVEL = 3;

        /**
         * The table indexes each Enum both by its word and by its code. These codes must match the
         * INT_ constants here and on the outer interface, because forInt and readResolve find
         * entries by code.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table = new org.apache.xmlbeans.StringEnumAbstractBase.Table(
                new Enum[]
                        {
                                new Enum("single", INT_SINGLE),
                                new Enum("multiple", INT_MULTIPLE),
                                new Enum("top-level", INT_TOP_LEVEL),
                        }
        );
        /**
         * A fixed serial version keeps serialized Enum objects readable across compatible builds
         * of this class.
         */
        private static final long serialVersionUID = 1L;

        public static Enum forString(java.lang.String s)
        {
            // Looks up by exact word; for example, forString("top-level") yields the entry whose
            // intValue() is 3. Case and spelling must match the table.
            return (Enum) table.forString(s);
        }

        public static Enum forInt(int i)
        {
            // Looks up by code; for example, forInt(2) yields the "multiple" entry.
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so the three table entries are the only Enum objects made by a constructor; any
         * other copy can only come from deserialization.
         */
        private Enum(java.lang.String s, int i)
        {
            super(s, i);
        }

        private Object readResolve()
        {
            // Called by Java serialization after an Enum has been read; it swaps the fresh copy
            // for the table entry with the same code, so == checks against SINGLE, MULTIPLE and
            // TOP_LEVEL still hold after a round trip.
            return forInt(intValue());
        } 
    }
    /**
     * Taken from the table rather than constructed, so these are the same objects that forString
     * and forInt return.
     */
    public static final Enum SINGLE = Enum.forString("single");
    public static final Enum MULTIPLE = Enum.forString("multiple");
    public static final Enum TOP_LEVEL = Enum.forString("top-level");

    /**
     * Public copies of the Enum codes, for switching on intValue(); they must stay equal to the
     * codes given to the table entries.
     */
    public static final int INT_SINGLE = 1;
    public static final int INT_MULTIPLE = 2;
    public static final int INT_TOP_LEVEL = 3;
}
