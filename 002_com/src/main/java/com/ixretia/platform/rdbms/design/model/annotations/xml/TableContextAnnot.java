/*
 * Binds a string value restricted to five named choices for a table's context. Each choice is
 * mapped between its XML text, a Java constant and a small int code. The nested Enum keeps one
 * instance per choice in a shared lookup table built when Enum initializes. The outer constants
 * are fetched from that table by their text, and the INT_ codes mirror Enum's so callers can
 * switch on them. A value is read and written through enumValue and set, created through
 * Factory.newValue or newInstance, or parsed by the Factory's parse methods, all bound to the type
 * resolved once at initialization.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

public interface TableContextAnnot
    extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved once at initialization through the helper's cached Class, whose loader locates the
     * named type system; resolveHandle then picks this restricted string type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            (com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnotClassHelper.tableContextAnnotClass == null ? com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnotClassHelper.tableContextAnnotClass = com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnotClassHelper.classForName( "com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot" ) : com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnotClassHelper.tableContextAnnotClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("tablecontext3ff5type");

    /**
     * Returns the current choice as the library's base enum type. Cast it to
     * TableContextAnnot.Enum, or switch on its intValue() against the INT_ constants below.
     */
    public org.apache.xmlbeans.StringEnumAbstractBase enumValue();

    /**
     * Stores the given choice; its string form is what appears in the XML.
     */
    public void set(org.apache.xmlbeans.StringEnumAbstractBase e);

    /**
     * Each constant is looked up by its XML text in Enum.table. The first lookup forces Enum to
     * initialize, so the table exists before forString runs.
     */
    public static final Enum SINGLE = Enum.forString("single");
    public static final Enum MULTIPLE = Enum.forString("multiple");
    public static final Enum ISA = Enum.forString("isa");
    public static final Enum ANY = Enum.forString("any");
    public static final Enum PER_PARENT_TABLE = Enum.forString("per-parent-table");

    /**
     * Int codes copied from Enum so callers can switch on intValue(). They are compile-time
     * constants, so they are fixed into calling code when that code is compiled.
     */
    public static final int INT_SINGLE = Enum.INT_SINGLE;
    public static final int INT_MULTIPLE = Enum.INT_MULTIPLE;
    public static final int INT_ISA = Enum.INT_ISA;
    public static final int INT_ANY = Enum.INT_ANY;
    public static final int INT_PER_PARENT_TABLE = Enum.INT_PER_PARENT_TABLE;

    /**
     * Type-safe value for one allowed string; the private constructor limits instances to the ones
     * built inside this class.
     */
    public static final class Enum
        extends org.apache.xmlbeans.StringEnumAbstractBase {
        /**
         * Returns the enum corresponding to the given String.
         */
        public static Enum forString(String s) {
            // Looks up the instance for the exact XML text; for example, "per-parent-table" gives
            // PER_PARENT_TABLE, whose code is 5.
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum corresponding to the given int.
         */
        public static Enum forInt(int i) {
            // Looks up by int code; for example, forInt(3) gives ISA, and the defined codes run
            // from 1 to 5.
            return (Enum) table.forInt(i);
        }

        private Enum(String s, int i) {
            super(s, i);
        }

        /**
         * The codes key the table, drive switch statements and are the basis for readResolve.
         * Changing one therefore changes the meaning of values that are already stored or
         * serialized.
         */
        static final int INT_SINGLE = 1;
        static final int INT_MULTIPLE = 2;
        static final int INT_ISA = 3;
        static final int INT_ANY = 4;
        static final int INT_PER_PARENT_TABLE = 5;

        /**
         * Shared lookup built once during Enum's static initialization, indexing the same five
         * instances by text and by code. Adding a choice needs a new entry here plus matching INT_
         * fields and outer constants.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table(
                new Enum[]
                    {
                        new Enum("single", INT_SINGLE),
                        new Enum("multiple", INT_MULTIPLE),
                        new Enum("isa", INT_ISA),
                        new Enum("any", INT_ANY),
                        new Enum("per-parent-table", INT_PER_PARENT_TABLE),
                    }
            );
        /**
         * Fixed so that serialized Enum values stay readable by this class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Replaces a freshly deserialized copy with the table's instance that has the same code,
         * keeping one instance per choice; for example, a copy with intValue 2 resolves to
         * MULTIPLE.
         */
        private Object readResolve() {
            return forInt(intValue());
        }
    }

    /**
     * Static entry points. newValue converts a Java value through the resolved type itself, while
     * the remaining methods pass TableContextAnnot.type to the context type loader.
     */
    public static final class Factory {
        /**
         * Builds a value of this type from a Java object, such as one of the Enum constants, by
         * calling the resolved schema type directly.
         */
        public static TableContextAnnot newValue(Object obj) {
            return (TableContextAnnot) type.newValue(obj);
        }

        /**
         * Creates an empty value with default options, to be given a choice through set.
         */
        public static TableContextAnnot newInstance() {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TableContextAnnot.type, null);
        }

        public static TableContextAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TableContextAnnot.type, options);
        }

        /**
         * Parses XML text and binds it as this restricted string type; malformed input is reported
         * as XmlException.
         */
        public static TableContextAnnot parse(
            String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            String xmlAsString,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, TableContextAnnot.type, options);
        }

        /**
         * Reads the value's XML from a file; an unreadable file gives IOException.
         */
        public static TableContextAnnot parse(
            java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            java.io.File file,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TableContextAnnot.type, options);
        }

        /**
         * Fetches and parses the content at the URL; access failures surface as IOException.
         */
        public static TableContextAnnot parse(
            java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            java.net.URL u,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, TableContextAnnot.type, options);
        }

        /**
         * Parses from a byte stream, leaving decoding to the loader.
         */
        public static TableContextAnnot parse(
            java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            java.io.InputStream is,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TableContextAnnot.type, options);
        }

        /**
         * Parses from a Reader whose characters are already decoded.
         */
        public static TableContextAnnot parse(
            java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            java.io.Reader r,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, TableContextAnnot.type, options);
        }

        /**
         * Binds from a StAX reader at its current position; only XmlException is declared.
         */
        public static TableContextAnnot parse(
            javax.xml.stream.XMLStreamReader sr)
            throws org.apache.xmlbeans.XmlException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TableContextAnnot.type, options);
        }

        /**
         * Binds an existing DOM node as this type.
         */
        public static TableContextAnnot parse(
            org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            org.w3c.dom.Node node,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TableContextAnnot.type, options);
        }

        /**
         * Parses from the XmlBeans stream API, which can add its own XMLStreamException.
         */
        public static TableContextAnnot parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TableContextAnnot.type, null);
        }

        public static TableContextAnnot parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TableContextAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TableContextAnnot.type, options);
        }

        /**
         * Wraps the stream so the events passing through are validated against this restricted
         * type, using default options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableContextAnnot.type, null);
        }

        /**
         * Same validating wrapper, with the caller's options forwarded.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableContextAnnot.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
