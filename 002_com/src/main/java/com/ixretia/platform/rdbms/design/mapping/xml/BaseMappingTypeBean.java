package com.ixretia.platform.rdbms.design.mapping.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XMLBeans type for a base mapping.
 */
public interface BaseMappingTypeBean extends XmlObject
{
    /**
     * Uses the same type-system name as the other beans in this package and differs only in its
     * handle. Every bean here therefore depends on one compiled schema being reachable from this
     * class loader.
     */
    public static final SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    BaseMappingTypeBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736")
            .resolveHandle("basemappingtype2a37type");

    /**
     * Gets array of all "attribute" elements
     *
     * @return array
     */
    AttributeMappingTypeBean[] getAttributeArray();

    /**
     * Gets ith "attribute" element
     *
     * @param i
     * @return value
     */
    AttributeMappingTypeBean getAttributeArray(int i);

    /**
     * Returns number of "attribute" element
     *
     * @return length
     */
    int sizeOfAttributeArray();

    /**
     * Sets array of all "attribute" element
     *
     * @param array
     */
    void setAttributeArray(AttributeMappingTypeBean[] array);

    /**
     * Sets ith "attribute" element
     *
     * @param i
     * @param value
     */
    void setAttributeArray(int i, AttributeMappingTypeBean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "attribute" element
     *
     * @param i
     * @return value
     */
    AttributeMappingTypeBean insertNewAttribute(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "attribute" element
     *
     * @return value
     */
    AttributeMappingTypeBean addNewAttribute();

    /**
     * Removes the ith "attribute" element
     *
     * @param i
     */
    void removeAttribute(int i);

    /**
     * Gets array of all "element" elements
     *
     * @return array
     */
    ElementMappingTypeBean[] getElementArray();

    /**
     * Gets ith "element" element
     *
     * @param i
     * @return value
     */
    ElementMappingTypeBean getElementArray(int i);

    /**
     * Returns number of "element" element
     *
     * @return length
     */
    int sizeOfElementArray();

    /**
     * Sets array of all "element" element
     *
     * @param array
     */
    void setElementArray(ElementMappingTypeBean[] array);

    /**
     * Sets ith "element" element
     *
     * @param i
     * @param value
     */
    void setElementArray(int i, ElementMappingTypeBean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "element" element
     *
     * @param i
     * @return value
     */
    ElementMappingTypeBean insertNewElement(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "element" element
     *
     * @return value
     */
    ElementMappingTypeBean addNewElement();

    /**
     * Removes the ith "element" element
     *
     * @param i
     */
    void removeElement(int i);

    /**
     * Gets array of all "mapping" elements
     *
     * @return array
     */
    NamedMappingReferenceBean[] getMappingArray();

    /**
     * Gets ith "mapping" element
     *
     * @param i
     * @return value
     */
    NamedMappingReferenceBean getMappingArray(int i);

    /**
     * Returns number of "mapping" element
     *
     * @return length
     */
    int sizeOfMappingArray();

    /**
     * Sets array of all "mapping" element
     *
     * @param array
     */
    void setMappingArray(NamedMappingReferenceBean[] array);

    /**
     * Sets ith "mapping" element
     *
     * @param i
     * @param value
     */
    void setMappingArray(int i, NamedMappingReferenceBean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "mapping" element
     *
     * @param i
     * @return value
     */
    NamedMappingReferenceBean insertNewMapping(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "mapping" element
     *
     * @return value
     */
    NamedMappingReferenceBean addNewMapping();

    /**
     * Removes the ith "mapping" element
     *
     * @param i
     */
    void removeMapping(int i);

    /**
     * Gets the "content" element
     *
     * @return value
     */
    ContentMappingTypeBean getContent();

    /**
     * True if has "content" element
     *
     * @return true if the "content" element is set
     */
    boolean isSetContent();

    /**
     * Sets the "content" element
     *
     * @param content value to set
     */
    void setContent(ContentMappingTypeBean content);

    /**
     * Appends and returns a new empty "content" element
     *
     * @return the new element
     */
    ContentMappingTypeBean addNewContent();

    /**
     * Unsets the "content" element
     */
    void unsetContent();

    /**
     * Gets the "name" attribute
     *
     * @return value
     */
    QName getName();

    /**
     * Gets the "name" attribute
     *
     * @return value as xml
     */
    XmlQName xgetName();

    /**
     * Sets the "name" attribute
     *
     * @param name value to set
     */
    void setName(QName name);

    /**
     * Sets the "name" attribute
     *
     * @param name value to set
     */
    void xsetName(XmlQName name);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * A new instance starts with empty "attribute", "element" and "mapping" lists, no
         * "content" element and no "name" attribute. Fill it through the add, insert and set
         * methods.
         */
        public static BaseMappingTypeBean newInstance() {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .newInstance(BaseMappingTypeBean.type, null);
        }

        /**
         * Options apply only to creating this instance. A null value behaves exactly like
         * newInstance().
         */
        public static BaseMappingTypeBean newInstance(XmlOptions options) {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .newInstance(BaseMappingTypeBean.type, options);
        }

        /**
         * Casts the parsed document to this type. A document of some other schema type fails here
         * rather than later, when its accessors are used.
         */
        public static BaseMappingTypeBean parse(String s) throws XmlException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(s, BaseMappingTypeBean.type, null);
        }

        /**
         * Options such as validation or a substituted document type are passed straight to the
         * loader. The result must still cast to this type.
         */
        public static BaseMappingTypeBean parse(String s, XmlOptions options) throws XmlException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(s, BaseMappingTypeBean.type, options);
        }

        /**
         * Reads the whole file before returning, so the returned object holds no reference to the
         * file.
         */
        public static BaseMappingTypeBean parse(File file) throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(file, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(file, BaseMappingTypeBean.type, options);
        }

        /**
         * Opens the URL inside the loader. Any I/O failure is reported as IOException, not wrapped
         * in XmlException.
         */
        public static BaseMappingTypeBean parse(URL u) throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(u, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(u, BaseMappingTypeBean.type, options);
        }

        /**
         * This method never closes the stream, so the caller must close it, including when parsing
         * throws.
         */
        public static BaseMappingTypeBean parse(InputStream is)
                throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(is, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(is, BaseMappingTypeBean.type, options);
        }

        /**
         * Character input bypasses byte-level encoding detection. The caller still owns the reader
         * and must close it.
         */
        public static BaseMappingTypeBean parse(Reader r) throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(r, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(r, BaseMappingTypeBean.type, options);
        }

        /**
         * Parsing consumes events from the reader's current position, so the reader cannot be
         * reused for the same content afterwards.
         */
        public static BaseMappingTypeBean parse(XMLStreamReader sr) throws XmlException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(sr, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(sr, BaseMappingTypeBean.type, options);
        }

        /**
         * Parses a DOM node as a document of this type. The resulting object is separate from the
         * node.
         */
        public static BaseMappingTypeBean parse(Node node) throws XmlException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(node, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(Node node, XmlOptions options)
                throws XmlException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(node, BaseMappingTypeBean.type, options);
        }

        /**
         * Works with the XMLBeans stream API. Stream errors come out as that library's
         * XMLStreamException.
         */
        public static BaseMappingTypeBean parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(xis, BaseMappingTypeBean.type, null);
        }

        public static BaseMappingTypeBean parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (BaseMappingTypeBean) XmlBeans.getContextTypeLoader()
                    .parse(xis, BaseMappingTypeBean.type, options);
        }

        /**
         * Gives back a stream that validates events against this type while they are read. It does
         * not build an object of this type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, BaseMappingTypeBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, BaseMappingTypeBean.type, options);
        }

        /**
         * The private constructor allows no instances, so only the static methods are ever used.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
