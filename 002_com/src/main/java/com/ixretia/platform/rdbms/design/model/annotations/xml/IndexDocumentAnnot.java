/*
 * Describes an XML document whose root is one "index" element of type RdbIndexAnnot. The type
 * field ties the interface to a document type in the named type system used by the other
 * annotation types. Factory's methods produce empty documents or parse documents from text, files,
 * URLs, byte streams, readers, StAX readers, DOM nodes and XmlBeans event streams. Callers then
 * work on the element through getIndex, setIndex and addNewIndex. No newValue exists here, because
 * only complete documents are created or parsed.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A plain XmlObject: the document's content is just its single root element.
 */
public interface IndexDocumentAnnot extends XmlObject
{
    /**
     * Initialized once, with the interface, by loading the type system through this interface's
     * class loader and resolving the handle; every Factory call relies on it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(IndexDocumentAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("index0907doctype");

    /**
     * Gets the "index" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot getIndex();

    /**
     * Sets the "index" element
     */
    void setIndex(com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot index);

    /**
     * Appends and returns a new empty "index" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot addNewIndex();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot newInstance()
        {
            // Yields a document with no "index" element yet; one can be attached with addNewIndex
            // or setIndex.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot newInstance(XmlOptions options)
        {
            // Same empty document, built with the caller's options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
            // Treats the text as a full document; invalid XML ends in XmlException before the cast
            // to this interface.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            // String parse, with options that can adjust parsing behaviour.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the file inside the call, so I/O failures appear as IOException and bad
            // content as XmlException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // File parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Fetches the URL content during the call, so access errors show up as IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // URL parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Bytes are decoded according to the XML content itself.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Byte-stream parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Characters arrive already decoded, so any encoding declaration inside the XML has no
            // bearing on decoding.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reader parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
            // Continues from the StAX reader's current event; errors come through the reader, so
            // no IOException is declared.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            // StAX parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
            // Builds the document from an in-memory DOM node.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            // DOM parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Uses the older XmlBeans event stream, reporting its errors as XMLStreamException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Event-stream parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Gives back a stream over xis that validates each event against this document type
            // while it is read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Validating wrapper with caller options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so no Factory object can be created; the class only holds the static helpers.
         */
        private Factory()
        {
        } // No instance
    }
}
