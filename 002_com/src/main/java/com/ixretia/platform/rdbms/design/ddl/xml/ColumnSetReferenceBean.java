/*
 * Gives callers a typed XMLBeans view of an element whose only content is an optional ref string.
 * The ref accessors come in three kinds: getRef and setRef work with a plain Java String; xgetRef
 * and xsetRef work with the schema-typed XmlString; isSetRef and unsetRef test for the value's
 * presence and remove it. The type constant binds the interface to one schema type, found through
 * the class loader cached in ColumnSetReferenceBeanClassHelper. Every Factory method passes that
 * type to the context type loader and casts the result back.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * The deprecation entry covers the Factory overloads that take XMLBeans' own XMLInputStream, a
 * streaming API the library marks deprecated in favour of StAX.
 */
@SuppressWarnings({
    "serial",
    "deprecation",
    "unchecked",
    "rawtypes"
})
public interface ColumnSetReferenceBean extends XmlObject {

    // Resolved once at interface initialisation: the cached Class, loaded by name on first use,
    // gives the class loader holding the named type system, and resolveHandle picks this element's
    // type from it. A missing class surfaces as NoClassDefFoundError during initialisation.
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((ColumnSetReferenceBeanClassHelper.columnSetReferenceBeanClass == null ? (ColumnSetReferenceBeanClassHelper.columnSetReferenceBeanClass = ColumnSetReferenceBeanClassHelper.loadClass("com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean")) : ColumnSetReferenceBeanClassHelper.columnSetReferenceBeanClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("columnsetreferencececftype");


    // Reads ref as a plain String; call isSetRef first when an absent ref has to be told apart
    // from a present value.
    java.lang.String getRef();


    // Returns ref in its schema-typed XmlString form, for callers that need the XMLBeans object
    // rather than its string value.
    org.apache.xmlbeans.XmlString xgetRef();


    // Reports whether ref is present at all, independent of what its value would read as.
    boolean isSetRef();


    // Stores ref from a Java String, creating the value when it was not present.
    void setRef(final java.lang.String ref);


    // Stores ref from an XmlString, so a typed value taken from another bean can be copied in
    // without converting it to a String first.
    void xsetRef(final org.apache.xmlbeans.XmlString ref);


    // Removes ref entirely, after which isSetRef reports false.
    void unsetRef();


    // Each pair of methods differs only in the options argument; the shorter form passes null, so
    // the loader uses its default options.
    public final static class Factory {


        /**
         * Creates an empty instance of this schema type with ref not set.
         */
        public static ColumnSetReferenceBean newInstance() {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().newInstance(ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean newInstance(final XmlOptions options) {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().newInstance(ColumnSetReferenceBean.type, options);
        }


        /**
         * Reads the whole string as a document of this type; malformed XML, or content that cannot
         * be bound to this type, is reported as XmlException.
         */
        public static ColumnSetReferenceBean parse(final java.lang.String xmlAsString) throws XmlException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ColumnSetReferenceBean.type, options);
        }


        /**
         * The File and URL forms also declare IOException for a source that cannot be opened or
         * read.
         */
        public static ColumnSetReferenceBean parse(final java.io.File file) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetReferenceBean.type, options);
        }


        public static ColumnSetReferenceBean parse(final java.net.URL file) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final java.net.URL file, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetReferenceBean.type, options);
        }


        public static ColumnSetReferenceBean parse(final java.io.InputStream is) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(is, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(is, ColumnSetReferenceBean.type, options);
        }


        public static ColumnSetReferenceBean parse(final java.io.Reader reader) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(reader, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final java.io.Reader reader, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(reader, ColumnSetReferenceBean.type, options);
        }


        /**
         * The StAX and DOM forms start from the reader position or node the caller supplies and
         * declare only XmlException.
         */
        public static ColumnSetReferenceBean parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(sr, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(sr, ColumnSetReferenceBean.type, options);
        }


        public static ColumnSetReferenceBean parse(final org.w3c.dom.Node node) throws XmlException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(node, ColumnSetReferenceBean.type, null);
        }

        public static ColumnSetReferenceBean parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(node, ColumnSetReferenceBean.type, options);
        }


        public static ColumnSetReferenceBean parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(xis, ColumnSetReferenceBean.type, null);
        }


        public static ColumnSetReferenceBean parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
            return (ColumnSetReferenceBean) XmlBeans.getContextTypeLoader().parse(xis, ColumnSetReferenceBean.type, options);
        }

        /**
         * Returns a wrapped stream that checks events against this type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ColumnSetReferenceBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ColumnSetReferenceBean.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed

    }

}
