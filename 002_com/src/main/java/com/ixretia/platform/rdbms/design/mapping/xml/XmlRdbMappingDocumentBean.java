package com.ixretia.platform.rdbms.design.mapping.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XMLBeans document type for the xmlRdbMapping root element; the Factory methods are the only
 * shown way to obtain instances, and each resolves against the static type below.
 */
public interface XmlRdbMappingDocumentBean extends XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {

        /**
         * Creates an empty document bound to this schema type; the null options argument selects
         * the loader defaults.
         */
        public static XmlRdbMappingDocumentBean newInstance() {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().newInstance(XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean newInstance(XmlOptions options) {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().newInstance(XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static XmlRdbMappingDocumentBean parse(String xmlAsString) throws XmlException {
            // Parses the string against this document type; input whose root does not match the
            // type raises XmlException rather than returning a bean of another type.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static XmlRdbMappingDocumentBean parse(File file) throws XmlException, IOException {
            // The file overloads may also throw IOException when the file cannot be read, in
            // addition to XmlException for content errors.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(file, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(file, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param url Contains an URL whose destination forms an xml document
         */
        public static XmlRdbMappingDocumentBean parse(URL url) throws XmlException, IOException {
            // The URL is opened and read by the loader, so network or access failures surface as
            // IOException.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(url, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(url, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param inputStream The InputStream from which to build an xml document
         */
        public static XmlRdbMappingDocumentBean parse(InputStream inputStream) throws XmlException, IOException {
            // The stream is read by the loader; closing it stays with the caller.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(inputStream, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(inputStream, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param reader The reader from which to parse the document
         */
        public static XmlRdbMappingDocumentBean parse(Reader reader) throws XmlException, IOException {
            // Character input is taken as already decoded, so any encoding declaration in the XML
            // has no effect on how the characters are read.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader from which to parse the document
         */
        public static XmlRdbMappingDocumentBean parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Parses from a StAX reader; only XmlException is declared here, with no IOException.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * @param node the DOM node from which to parse the document
         */
        public static XmlRdbMappingDocumentBean parse(Node node) throws XmlException {
            // Builds a bean from an existing DOM node, whose content must match this document
            // type.
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(node, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(node, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * Uses the XMLBeans-specific XMLInputStream, which is distinct from the StAX
         * XMLStreamReader overloads above.
         */
        public static XmlRdbMappingDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream, XmlRdbMappingDocumentBean.type, null);
        }

        public static XmlRdbMappingDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (XmlRdbMappingDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * Wraps the given stream so that events are validated against this document type as they
         * are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, XmlRdbMappingDocumentBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, XmlRdbMappingDocumentBean.type, options);
        }

        /**
         * A private constructor keeps the factory static-only.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolves the schema type from the compiled type system on this interface's class loader; the
     * handle string must match the compiled schema, or class initialization fails for every use of
     * the type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XmlRdbMappingDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("xmlrdbmapping5361doctype");

    /**
     * Gets the "xmlRdbMapping" element
     */
    XmlRdbMappingDocumentBean.XmlRdbMapping getXmlRdbMapping();

    /**
     * Sets the "xmlRdbMapping" element
     */
    void setXmlRdbMapping(XmlRdbMappingDocumentBean.XmlRdbMapping xmlRdbMapping);

    /**
     * Appends and returns a new empty "xmlRdbMapping" element
     */
    XmlRdbMappingDocumentBean.XmlRdbMapping addNewXmlRdbMapping();

    /**
     * An XML xmlRdbMapping element.
     * <p>
     * This is a complex type.
     */
    public interface XmlRdbMapping extends XmlObject {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {

            /**
             * Creates a standalone xmlRdbMapping element bean outside any document.
             */
            public static XmlRdbMapping newInstance() {
                return (XmlRdbMapping) XmlBeans.getContextTypeLoader().newInstance(XmlRdbMapping.type, null);
            }

            public static XmlRdbMapping newInstance(XmlOptions options) {
                return (XmlRdbMapping) XmlBeans.getContextTypeLoader().newInstance(XmlRdbMapping.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Shares the type system name with the document type above; only the resolved handle
         * differs.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XmlRdbMappingDocumentBean.XmlRdbMapping.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("xmlrdbmapping9b9aelemtype");

        /**
         * Gets array of all "mapping" elements
         */
        NamedMappingTypeBean[] getMappingArray();

        /**
         * Gets ith "mapping" element
         */
        NamedMappingTypeBean getMappingArray(int i);

        /**
         * Returns number of "mapping" element
         */
        int sizeOfMappingArray();

        /**
         * Sets array of all "mapping" element
         */
        void setMappingArray(NamedMappingTypeBean[] mappingArray);

        /**
         * Sets ith "mapping" element
         */
        void setMappingArray(int i, NamedMappingTypeBean mapping);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "mapping" element
         */
        NamedMappingTypeBean insertNewMapping(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "mapping" element
         */
        NamedMappingTypeBean addNewMapping();

        /**
         * Removes the ith "mapping" element
         */
        void removeMapping(int i);

        /**
         * Gets array of all "element" elements
         */
        ElementMappingTypeBean[] getElementArray();

        /**
         * Gets ith "element" element
         */
        ElementMappingTypeBean getElementArray(int i);

        /**
         * Returns number of "element" element
         */
        int sizeOfElementArray();

        /**
         * Sets array of all "element" element
         */
        void setElementArray(ElementMappingTypeBean[] elementArray);

        /**
         * Sets ith "element" element
         */
        void setElementArray(int i, ElementMappingTypeBean element);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "element" element
         */
        ElementMappingTypeBean insertNewElement(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "element" element
         */
        ElementMappingTypeBean addNewElement();

        /**
         * Removes the ith "element" element
         */
        void removeElement(int i);
    }
}
