/*
 * Declares an XMLBeans document type whose root element holds an attribute mapping, with accessors
 * for that element and a Factory that creates or parses instances. The static type field resolves
 * the schema type once, through the type system loaded with this interface's class loader. Each
 * Factory method hands that type to the context type loader and passes null options where none are
 * given. ClassLiteralHelper caches the interface's Class object for that lookup.
 */
package com.ixretia.platform.rdbms.design.mapping.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface AttributeDocumentBean extends XmlObject {
    /**
     * Evaluated once when the interface is initialized. The conditional fills ClassLiteralHelper's
     * cached Class on first use and reuses it afterwards. If the class cannot be found,
     * NoClassDefFoundError is raised during that initialization and the type is unusable.
     */
    public static final SchemaType type = (SchemaType)XmlBeans
        .typeSystemForClassLoader(
            (ClassLiteralHelper.attributeDocumentBeanClass == null
                ? (ClassLiteralHelper.attributeDocumentBeanClass = ClassLiteralHelper.classForName(
                    "com.ixretia.platform.rdbms.design.mapping.xml.AttributeDocumentBean"))
                : ClassLiteralHelper.attributeDocumentBeanClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle(
                "attributeb1a0doctype");

    /**
     * Returns the root attribute element as a mapping bean, or null when the document has none.
     */
    AttributeMappingTypeBean getAttribute();

    void setAttribute(AttributeMappingTypeBean attribute);

    /**
     * Creates an empty attribute element as the root and returns it for filling in.
     */
    AttributeMappingTypeBean addNewAttribute();

    public static final class Factory {
        /**
         * Creates an empty document of this type. The cast relies on the loader returning an
         * object of the requested schema type.
         */
        public static AttributeDocumentBean newInstance() {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().newInstance(AttributeDocumentBean.type, null);
        }

        /**
         * Same as newInstance() but applies the given XmlOptions.
         */
        public static AttributeDocumentBean newInstance(XmlOptions options) {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().newInstance(AttributeDocumentBean.type,
                options);
        }

        /**
         * Parses the string against this type. Malformed XML, or a root element that does not
         * match the type, raises XmlException.
         */
        public static AttributeDocumentBean parse(java.lang.String xmlAsString)
            throws XmlException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader()
                .parse(xmlAsString, AttributeDocumentBean.type, null);
        }

        /**
         * The options can adjust loading, for example whether line numbers are kept.
         */
        public static AttributeDocumentBean parse(java.lang.String xmlAsString, XmlOptions options)
            throws XmlException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(xmlAsString,
                AttributeDocumentBean.type, options);
        }

        /**
         * File and URL variants also declare IOException for read failures.
         */
        public static AttributeDocumentBean parse(java.io.File file)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(file, AttributeDocumentBean.type,
                null);
        }

        public static AttributeDocumentBean parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(file, AttributeDocumentBean.type,
                options);
        }

        public static AttributeDocumentBean parse(java.net.URL url)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(url, AttributeDocumentBean.type, null);
        }

        public static AttributeDocumentBean parse(java.net.URL url, XmlOptions options)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(url, AttributeDocumentBean.type,
                options);
        }

        /**
         * Like the other overloads without options, this passes null, so XMLBeans defaults apply.
         */
        public static AttributeDocumentBean parse(java.io.InputStream is)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(is, AttributeDocumentBean.type, null);
        }

        public static AttributeDocumentBean parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(is, AttributeDocumentBean.type,
                options);
        }

        public static AttributeDocumentBean parse(java.io.Reader reader)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader()
                .parse(reader, AttributeDocumentBean.type, null);
        }

        public static AttributeDocumentBean parse(java.io.Reader reader, XmlOptions options)
            throws XmlException, java.io.IOException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(reader, AttributeDocumentBean.type,
                options);
        }

        /**
         * Builds the document from events pulled off a StAX XMLStreamReader.
         */
        public static AttributeDocumentBean parse(javax.xml.stream.XMLStreamReader xsr)
            throws XmlException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(xsr, AttributeDocumentBean.type, null);
        }

        public static AttributeDocumentBean parse(javax.xml.stream.XMLStreamReader xsr,
            XmlOptions options) throws XmlException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(xsr, AttributeDocumentBean.type,
                options);
        }

        /**
         * Builds the document from an existing DOM node.
         */
        public static AttributeDocumentBean parse(org.w3c.dom.Node node) throws XmlException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(node, AttributeDocumentBean.type, null);
        }

        public static AttributeDocumentBean parse(org.w3c.dom.Node node, XmlOptions options)
            throws XmlException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(node, AttributeDocumentBean.type,
                options);
        }

        /**
         * Uses the XMLBeans-specific XMLInputStream, so XMLStreamException is declared as well.
         */
        public static AttributeDocumentBean parse(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(xis, AttributeDocumentBean.type, null);
        }

        public static AttributeDocumentBean parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            return (AttributeDocumentBean)XmlBeans.getContextTypeLoader().parse(xis, AttributeDocumentBean.type,
                options);
        }

        /**
         * Wraps the stream so that events read through it are validated against this type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AttributeDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
            XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AttributeDocumentBean.type,
                options);
        }

        /**
         * Private constructor: Factory only exposes static methods and is never instantiated.
         */
        private Factory() {
        }
    }
}
