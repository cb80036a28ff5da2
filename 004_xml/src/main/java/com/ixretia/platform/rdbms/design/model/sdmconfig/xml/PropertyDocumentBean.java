/*
 * Declares the typed XmlBeans view of a schema document whose root holds a property element, and
 * of that element itself. Each interface's static type field gets its SchemaType by handing a
 * class loader and a type-system name to XmlBeans and resolving a handle; the Class that supplies
 * the loader is cached in PropertyDocumentBeanClassRefs. The nested Factory classes pass that type
 * to the context type loader to create empty instances or to parse XML. Callers then read and
 * write the element's values through the accessor methods.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNCName;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Root-document view whose single child is the property element, reached through getProperty,
 * setProperty or addNewProperty.
 */
public interface PropertyDocumentBean extends XmlObject {
    /**
     * Computed once, when the interface is initialized. The Class is looked up by name only while
     * the shared cache field is still null, and its class loader is used to load the named type
     * system. resolveHandle then picks this document's type out of that system. Every Factory
     * method below reads this field, so an error here leaves the interface unusable.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    (PropertyDocumentBeanClassRefs.propertyDocumentBeanClass == null ?
                            (PropertyDocumentBeanClassRefs.propertyDocumentBeanClass = PropertyDocumentBeanClassRefs.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDocumentBean")) :
                            PropertyDocumentBeanClassRefs.propertyDocumentBeanClass)
                            .getClassLoader()
                    ,
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("property5d4edoctype");

    /**
     * Returns null while the document has no root element yet, as on a fresh newInstance(), so
     * code building a new document should call addNewProperty instead.
     */
    PropertyDocumentBean.Property getProperty();

    void setProperty(PropertyDocumentBean.Property property);

    /**
     * Creates an empty property element as the document root and returns it so its values can be
     * filled in.
     */
    PropertyDocumentBean.Property addNewProperty();

    /**
     * Each overload passes PropertyDocumentBean.type to the loader, which checks that the parsed
     * root is of this type; the overloads without options pass null for default settings.
     */
    public static final class Factory {
        public static PropertyDocumentBean newInstance() {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().newInstance(PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean newInstance(XmlOptions options) {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().newInstance(PropertyDocumentBean.type, options);
        }

        /**
         * Throws XmlException when the text is not well-formed XML or when its root element is not
         * of this document type, rather than returning a mismatched object.
         */
        public static PropertyDocumentBean parse(String xml) throws XmlException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(xml, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(String xml, XmlOptions options) throws XmlException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(xml, PropertyDocumentBean.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads can also throw IOException from reading
         * the source.
         */
        public static PropertyDocumentBean parse(File file) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(file, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(file, PropertyDocumentBean.type, options);
        }

        public static PropertyDocumentBean parse(URL url) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(url, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(url, PropertyDocumentBean.type, options);
        }

        public static PropertyDocumentBean parse(InputStream stream) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyDocumentBean.type, options);
        }

        public static PropertyDocumentBean parse(Reader reader) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyDocumentBean.type, options);
        }

        /**
         * The XMLStreamReader and DOM Node overloads read from an already-open source, so they
         * declare only XmlException.
         */
        public static PropertyDocumentBean parse(XMLStreamReader reader) throws XmlException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyDocumentBean.type, options);
        }

        public static PropertyDocumentBean parse(Node node) throws XmlException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(node, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(node, PropertyDocumentBean.type, options);
        }

        public static PropertyDocumentBean parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyDocumentBean.type, null);
        }

        public static PropertyDocumentBean parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (PropertyDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyDocumentBean.type, options);
        }

        /**
         * Returns a wrapper around the stream that checks events against this document type as
         * they are read, instead of building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, PropertyDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, PropertyDocumentBean.type, options);
        }

        private Factory() {
        }
    }

    /**
     * uri and cardinality have only get and set forms; label, description and deprecated also have
     * isSet and unset, which distinguish an absent value from a present one.
     */
    public static interface Property extends XmlObject {
        /**
         * Resolved the same way as the document type, but through its own cache field,
         * propertyClass, and its own handle in the same type system.
         */
        public static final SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader((PropertyDocumentBeanClassRefs.propertyClass == null ?
                                (PropertyDocumentBeanClassRefs.propertyClass = PropertyDocumentBeanClassRefs.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyDocumentBean$Property")) :
                                PropertyDocumentBeanClassRefs.propertyClass)
                                .getClassLoader()
                        ,
                        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("property264delemtype");

        String getUri();

        /**
         * The x-prefixed accessors work with schema-typed value objects (anyURI here, then NCName,
         * string and boolean) rather than with plain Java values.
         */
        XmlAnyURI xgetUri();

        void setUri(String uri);

        void xsetUri(XmlAnyURI uri);

        String getCardinality();

        XmlNCName xgetCardinality();

        void setCardinality(String cardinality);

        void xsetCardinality(XmlNCName cardinality);

        String getLabel();

        XmlString xgetLabel();

        /**
         * getLabel on an absent label returns null, so check this before relying on the value;
         * unsetLabel removes the label rather than emptying it.
         */
        boolean isSetLabel();

        void setLabel(String label);

        void xsetLabel(XmlString label);

        void unsetLabel();

        String getDescription();

        XmlString xgetDescription();

        boolean isSetDescription();

        void setDescription(String description);

        void xsetDescription(XmlString description);

        void unsetDescription();

        /**
         * Returns a primitive, so an absent value cannot be told apart from false here; use
         * isSetDeprecated for that.
         */
        boolean getDeprecated();

        XmlBoolean xgetDeprecated();

        boolean isSetDeprecated();

        void setDeprecated(boolean deprecated);

        void xsetDeprecated(XmlBoolean deprecated);

        void unsetDeprecated();

        /**
         * Creates only standalone element instances and offers no parse methods, so XML that holds
         * a property is parsed through the outer Factory and read with getProperty.
         */
        public static final class Factory {
            public static PropertyDocumentBean.Property newInstance() {
                return (PropertyDocumentBean.Property) XmlBeans.getContextTypeLoader().newInstance(PropertyDocumentBean.Property.type, null);
            }

            public static PropertyDocumentBean.Property newInstance(XmlOptions options) {
                return (PropertyDocumentBean.Property) XmlBeans.getContextTypeLoader().newInstance(PropertyDocumentBean.Property.type, options);
            }

            private Factory() {
            }
        }
    }
}
