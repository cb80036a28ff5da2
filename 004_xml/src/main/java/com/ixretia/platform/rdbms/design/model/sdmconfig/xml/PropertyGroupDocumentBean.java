/*
 * Declares the typed XmlBeans view of a schema document whose root is a property group element,
 * and of that element, which carries a label, a uri and an ordered list of
 * PropertyDocumentBean.Property children. Each static type field resolves its SchemaType from the
 * same named type system as the property types, taking its Class from
 * PropertyGroupDocumentBeanClassRefs. The nested Factory classes create empty instances or parse
 * XML into this type through the context type loader. Callers then build or read the group and its
 * properties through the accessors.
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
 * Root-document view whose single child is the property group element.
 */
public interface PropertyGroupDocumentBean extends XmlObject {
    /**
     * Loaded lazily through the shared cache field and resolved by its handle. An error here fails
     * the interface's initialization, and every Factory method reads this field.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    (PropertyGroupDocumentBeanClassRefs.propertyGroupDocumentBeanClass == null ?
                            (PropertyGroupDocumentBeanClassRefs.propertyGroupDocumentBeanClass = PropertyGroupDocumentBeanClassRefs.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupDocumentBean")) :
                            PropertyGroupDocumentBeanClassRefs.propertyGroupDocumentBeanClass)
                            .getClassLoader()
                    ,
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertygroupc9d1doctype");

    /**
     * Returns null until a root exists, as after newInstance(); addNewPropertyGroup creates the
     * root.
     */
    PropertyGroupDocumentBean.PropertyGroup getPropertyGroup();

    void setPropertyGroup(PropertyGroupDocumentBean.PropertyGroup propertyGroup);

    PropertyGroupDocumentBean.PropertyGroup addNewPropertyGroup();

    /**
     * Offers the same creation and parsing entry points as the property document, bound to
     * PropertyGroupDocumentBean.type, so each parse rejects a root of another type with
     * XmlException.
     */
    public static final class Factory {
        public static PropertyGroupDocumentBean newInstance() {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().newInstance(PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean newInstance(XmlOptions options) {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().newInstance(PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(String xml) throws XmlException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(xml, PropertyGroupDocumentBean.type, null);
        }

        /**
         * The options-taking overloads forward the caller's XmlOptions to the loader, while the
         * others pass null for default settings.
         */
        public static PropertyGroupDocumentBean parse(String xml, XmlOptions options) throws XmlException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(xml, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(File file) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(file, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(file, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(URL url) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(url, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(url, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(InputStream stream) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(Reader reader) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(XMLStreamReader reader) throws XmlException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(Node node) throws XmlException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(node, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(node, PropertyGroupDocumentBean.type, options);
        }

        public static PropertyGroupDocumentBean parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyGroupDocumentBean.type, null);
        }

        public static PropertyGroupDocumentBean parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (PropertyGroupDocumentBean) XmlBeans.getContextTypeLoader().parse(stream, PropertyGroupDocumentBean.type, options);
        }

        /**
         * Returns a wrapper that checks stream events against the group document type as they are
         * read, instead of an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, PropertyGroupDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, PropertyGroupDocumentBean.type, options);
        }

        private Factory() {
        }
    }

    /**
     * label and uri have no isSet or unset forms; the property children form an indexed list kept
     * in document order.
     */
    public static interface PropertyGroup extends XmlObject {
        /**
         * Uses its own cache field, propertyGroupClass, but the same type system as the document
         * type.
         */
        public static final SchemaType type = (SchemaType) XmlBeans
                .typeSystemForClassLoader((PropertyGroupDocumentBeanClassRefs.propertyGroupClass == null ?
                                (PropertyGroupDocumentBeanClassRefs.propertyGroupClass = PropertyGroupDocumentBeanClassRefs.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.PropertyGroupDocumentBean$PropertyGroup")) :
                                PropertyGroupDocumentBeanClassRefs.propertyGroupClass)
                                .getClassLoader()
                        ,
                        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("propertygroup95f7elemtype");

        String getLabel();

        XmlString xgetLabel();

        void setLabel(String label);

        void xsetLabel(XmlString label);

        /**
         * Returns every property child in document order; the array's length equals
         * sizeOfPropertyArray().
         */
        PropertyDocumentBean.Property[] getPropertyArray();

        /**
         * Index runs from 0 to sizeOfPropertyArray() - 1, so with three properties the valid
         * values are 0, 1 and 2.
         */
        PropertyDocumentBean.Property getPropertyArray(int i);

        int sizeOfPropertyArray();

        /**
         * Replaces the whole list of property children with the given array, so an empty array
         * leaves the group with no properties.
         */
        void setPropertyArray(PropertyDocumentBean.Property[] properties);

        /**
         * Replaces only the child at index i, which must already exist.
         */
        void setPropertyArray(int i, PropertyDocumentBean.Property property);

        /**
         * Inserts an empty property before the child now at index i and returns it. With children
         * A, B, C, calling insertNewProperty(1) gives A, new, B, C, and B moves to index 2.
         */
        PropertyDocumentBean.Property insertNewProperty(int i);

        /**
         * Appends an empty property after the last child; once added, its index is
         * sizeOfPropertyArray() - 1.
         */
        PropertyDocumentBean.Property addNewProperty();

        /**
         * Removes the child at index i and shifts the later children down by one, so any index
         * held from before the call may now point to a different child.
         */
        void removeProperty(int i);

        String getUri();

        XmlAnyURI xgetUri();

        void setUri(String uri);

        void xsetUri(XmlAnyURI uri);

        /**
         * Creates only standalone group elements; parsing goes through the outer Factory and
         * getPropertyGroup.
         */
        public static final class Factory {
            public static PropertyGroupDocumentBean.PropertyGroup newInstance() {
                return (PropertyGroupDocumentBean.PropertyGroup) XmlBeans.getContextTypeLoader().newInstance(PropertyGroupDocumentBean.PropertyGroup.type, null);
            }

            public static PropertyGroupDocumentBean.PropertyGroup newInstance(XmlOptions options) {
                return (PropertyGroupDocumentBean.PropertyGroup) XmlBeans.getContextTypeLoader().newInstance(PropertyGroupDocumentBean.PropertyGroup.type, options);
            }

            private Factory() {
            }
        }
    }
}
