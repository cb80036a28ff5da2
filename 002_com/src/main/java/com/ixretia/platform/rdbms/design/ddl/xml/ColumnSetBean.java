/*
 * Gives callers a typed XMLBeans view of a column-set element that inherits all of its accessors
 * from TableBean and declares none of its own. The type constant ties the interface to one schema
 * type, looked up in a named type system through this interface's class loader, and
 * ColumnSetBeanClassHelper caches the Class object used for that lookup. Each Factory method hands
 * that type to the context type loader, so parsed or created objects are bound to this schema type
 * before being cast back to ColumnSetBean.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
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
public interface ColumnSetBean extends TableBean {

    // Evaluated once when the interface is initialised: the helper's cached Class, loaded by name
    // the first time, supplies the class loader; XmlBeans finds the named type system there and
    // resolveHandle selects this element's type. If the class cannot be loaded, loadClass throws
    // NoClassDefFoundError, so initialisation fails instead of leaving type null.
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((ColumnSetBeanClassHelper.columnSetBeanClass == null ? (ColumnSetBeanClassHelper.columnSetBeanClass = ColumnSetBeanClassHelper.loadClass("com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean")) : ColumnSetBeanClassHelper.columnSetBeanClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("columnset234dtype");


    // Each pair of methods differs only in the options argument; the shorter form passes null,
    // which lets the loader apply its default options.
    public final static class Factory {


        /**
         * Creates an empty instance of this schema type, standing alone rather than inside a
         * parsed document.
         */
        public static ColumnSetBean newInstance() {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().newInstance(ColumnSetBean.type, null);
        }

        public static ColumnSetBean newInstance(final XmlOptions options) {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().newInstance(ColumnSetBean.type, options);
        }


        /**
         * Reads the whole string as a document of this type; malformed XML, or content the loader
         * cannot bind to this type, is reported as XmlException.
         */
        public static ColumnSetBean parse(final java.lang.String xmlAsString) throws XmlException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ColumnSetBean.type, options);
        }


        /**
         * The File and URL forms also declare IOException for a source that cannot be opened or
         * read.
         */
        public static ColumnSetBean parse(final java.io.File file) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetBean.type, options);
        }


        public static ColumnSetBean parse(final java.net.URL file) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final java.net.URL file, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(file, ColumnSetBean.type, options);
        }


        public static ColumnSetBean parse(final java.io.InputStream is) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(is, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(is, ColumnSetBean.type, options);
        }


        public static ColumnSetBean parse(final java.io.Reader reader) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(reader, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final java.io.Reader reader, final XmlOptions options) throws XmlException, IOException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(reader, ColumnSetBean.type, options);
        }


        /**
         * The StAX and DOM forms start from the reader position or node the caller supplies and
         * declare only XmlException.
         */
        public static ColumnSetBean parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(sr, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(sr, ColumnSetBean.type, options);
        }


        public static ColumnSetBean parse(final org.w3c.dom.Node node) throws XmlException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(node, ColumnSetBean.type, null);
        }

        public static ColumnSetBean parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(node, ColumnSetBean.type, options);
        }


        public static ColumnSetBean parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(xis, ColumnSetBean.type, null);
        }


        public static ColumnSetBean parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
            return (ColumnSetBean) XmlBeans.getContextTypeLoader().parse(xis, ColumnSetBean.type, options);
        }

        /**
         * Returns a wrapped stream that checks events against this type as they are read, instead
         * of building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ColumnSetBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ColumnSetBean.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed

    }

}
