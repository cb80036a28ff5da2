/*
 * Describes an XML document whose root is one "ignore" element of type IgnoreAnnot. The type field
 * binds the interface to a document type, loaded from the same named type system as the other
 * annotation types. Factory either creates an empty document or parses one from a string, file,
 * URL, byte stream, character reader, StAX reader, DOM node or XmlBeans event stream. The element
 * is then reached through getIgnore, setIgnore and addNewIgnore. Unlike the simple value types,
 * Factory has no newValue method: only whole documents are built or parsed.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Extends XmlObject directly, since a document has no scalar value of its own, only its root
 * element.
 */
public interface IgnoreDocumentAnnot extends XmlObject
{
    /**
     * Resolved when the interface is initialized, from the type system found through this
     * interface's class loader; each Factory method passes this type so the loader returns objects
     * of this interface.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(IgnoreDocumentAnnot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("ignore6099doctype");

    /**
     * Gets the "ignore" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot getIgnore();

    /**
     * Sets the "ignore" element
     */
    void setIgnore(com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot ignore);

    /**
     * Appends and returns a new empty "ignore" element
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot addNewIgnore();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot newInstance()
        {
            // Creates a document with no root element yet; a root can be added through
            // addNewIgnore or setIgnore.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot newInstance(XmlOptions options)
        {
            // Like the default form, but with caller-supplied options in place of library
            // defaults.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
            // The text must be a complete document; syntax errors raise XmlException, and the
            // loaded result is cast to this interface.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            // Options can change how the text is parsed, for example which document type is
            // expected.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // The file is read during the call, so read failures come out as IOException, separate
            // from XmlException for bad content.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Same file parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Opens and reads the URL during the call, so connection errors arrive as IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // URL parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Decodes bytes from the stream, so the encoding comes from the XML content rather
            // than from the caller.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Byte-stream parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads characters that have already been decoded by the Reader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Character parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
            // Pulls events from a StAX reader at its current position; no IOException is declared
            // because input errors come through the reader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            // StAX parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
            // Loads from an existing DOM node rather than from serialized text.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
            // DOM parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Accepts the older XmlBeans event stream, whose errors are reported as
            // XMLStreamException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Event-stream parse with caller options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Wraps xis so that events are checked against this document type as they are read; no
            // document object is built.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Validating wrapper with caller options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so Factory is never instantiated and serves only as a holder for static
         * methods.
         */
        private Factory()
        {
        } // No instance
    }
}
