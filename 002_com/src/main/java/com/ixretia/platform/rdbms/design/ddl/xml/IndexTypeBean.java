/*
 * Declares the XMLBeans view of an index kind: an XML string whose Java value is one of three Enum
 * constants, each mapping a word to a fixed int code. The interface constants REGULAR, FULLTEXT
 * and BITMAP are fetched from the Enum table when the interface is initialized, so they are the
 * same objects that forString and forInt return. The INT_ constants copy the codes for use in
 * switch statements. Factory turns strings, streams, documents or plain Java objects into typed
 * values, using the schema type resolved in the type field.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A string-based XML enumeration type for the kind of an index.
 */
public interface IndexTypeBean extends XmlString {
    /**
     * Looked up once through this interface's class loader, from the same compiled type system as
     * IndexBean but under its own handle; every Factory method uses it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(IndexTypeBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("indextype2823type");

    /**
     * Returns the current value as an enumeration constant from the table below, which set accepts
     * back.
     */
    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase e);

    /**
     * Each lookup must spell the word exactly as it appears in the Enum table, or forString
     * returns null and the constant is null; for example, forString("fulltext") yields the entry
     * whose intValue() is 2.
     */
    public static final Enum REGULAR = Enum.forString("regular");
    public static final Enum FULLTEXT = Enum.forString("fulltext");
    public static final Enum BITMAP = Enum.forString("bitmap");
    /**
     * Copies of the Enum codes. Because they are compile-time constants, they can serve as switch
     * case labels, e.g. case INT_BITMAP for 3.
     */
    public static final int INT_REGULAR = Enum.INT_REGULAR;
    public static final int INT_FULLTEXT = Enum.INT_FULLTEXT;
    public static final int INT_BITMAP = Enum.INT_BITMAP;

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static IndexTypeBean newValue(Object obj) {
            // Unlike newInstance, converts an existing Java object into a value of this schema
            // type through SchemaType.newValue instead of starting from an empty instance.
            return (IndexTypeBean) type.newValue(obj);
        }

        public static IndexTypeBean newInstance() {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static IndexTypeBean newInstance(XmlOptions options) {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static IndexTypeBean parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the string as a document of this type and throws XmlException on malformed
            // XML; the other overloads read from files, URLs, streams, readers, StAX readers, DOM
            // nodes or XMLInputStreams, with or without options.
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static IndexTypeBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static IndexTypeBean parse(java.io.File file) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static IndexTypeBean parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static IndexTypeBean parse(java.net.URL u) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static IndexTypeBean parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static IndexTypeBean parse(java.io.InputStream is) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static IndexTypeBean parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static IndexTypeBean parse(java.io.Reader r) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static IndexTypeBean parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static IndexTypeBean parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static IndexTypeBean parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static IndexTypeBean parse(org.w3c.dom.Node node) throws XmlException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static IndexTypeBean parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static IndexTypeBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static IndexTypeBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (IndexTypeBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * The enumeration values of IndexTypeBean.
     */
    final class Enum extends StringEnumAbstractBase {
        /**
         * Returns the enum constant with the specified string value,
         * or null if not found.
         */
        public static Enum forString(String s) {
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum constant with the specified int value,
         * or null if not found.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        private Enum(String s, int i) {
            // Private, so the only instances are the three built in the table below; that is what
            // makes == comparison and readResolve reliable.
            super(s, i);
        }

        /**
         * The codes start at 1 and are the values that forInt looks up and intValue() returns;
         * changing one also changes the interface's INT_ copies.
         */
        static final int INT_REGULAR = 1;
        static final int INT_FULLTEXT = 2;
        static final int INT_BITMAP = 3;

        /**
         * Holds the single instance for each word and code: forString("bitmap") and forInt(3) both
         * return the third entry, while an unknown word or a code such as 0 or 4 gives null.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
            new Enum("regular", INT_REGULAR),
            new Enum("fulltext", INT_FULLTEXT),
            new Enum("bitmap", INT_BITMAP),});

        private static final long serialVersionUID = 1L;

        private java.lang.Object readResolve() {
            // Deserialization creates a fresh Enum object; replacing it with the table entry for
            // the same code keeps each constant unique, so == and switch comparisons still hold
            // after a round trip.
            return forInt(intValue());
        }
    }
}
