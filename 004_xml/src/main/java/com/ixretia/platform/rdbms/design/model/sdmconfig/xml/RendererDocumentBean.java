/*
 * Gives typed access to an XML document whose root element holds a renderer value of schema type
 * anyURI, backed by Apache XMLBeans. The value can be read and written either as a plain String or
 * as an XmlAnyURI that keeps its schema typing. The Factory turns strings, files, URLs, streams,
 * readers, stream readers and DOM nodes into documents. It does so by passing the static type
 * constant, together with the caller's XmlOptions or null, to the context type loader. The Factory
 * can also wrap an XMLInputStream so that its events are validated against that type.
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface RendererDocumentBean extends XmlObject {
    /**
     * Schema type of the document, resolved by handle from the type system visible to this
     * interface's class loader. Every Factory call uses it, so results are typed as this document
     * rather than as a bare XmlObject.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(RendererDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("rendererc03cdoctype");

    /**
     * Returns the renderer as a plain String; xgetRenderer gives the same value as an XmlAnyURI.
     */
    String getRenderer();

    XmlAnyURI xgetRenderer();

    /**
     * Writes the renderer from a String, while xsetRenderer takes an already typed XmlAnyURI, for
     * example one read from another document.
     */
    void setRenderer(String renderer);

    void xsetRenderer(XmlAnyURI renderer);

    /**
     * Static-only entry point for creating or reading renderer documents; its constructor is
     * private, so it is never instantiated.
     */
    public static final class Factory {
        public static RendererDocumentBean newInstance() {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().newInstance(RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean newInstance(XmlOptions options) {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().newInstance(RendererDocumentBean.type, options);
        }

        /**
         * Parses XML text into a renderer document; any parse failure surfaces as XmlException.
         */
        public static RendererDocumentBean parse(String xmlAsString) throws XmlException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, RendererDocumentBean.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException, because
         * reading the source itself can fail.
         */
        public static RendererDocumentBean parse(File file) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(file, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(file, RendererDocumentBean.type, options);
        }

        public static RendererDocumentBean parse(URL url) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(url, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(url, RendererDocumentBean.type, options);
        }

        public static RendererDocumentBean parse(InputStream inputStream) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(inputStream, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(inputStream, RendererDocumentBean.type, options);
        }

        public static RendererDocumentBean parse(Reader reader) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, RendererDocumentBean.type, options);
        }

        /**
         * Takes a javax.xml.stream reader, so callers can parse from a StAX source they already
         * hold.
         */
        public static RendererDocumentBean parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, RendererDocumentBean.type, options);
        }

        /**
         * Builds the document from an existing DOM node rather than from raw text.
         */
        public static RendererDocumentBean parse(Node node) throws XmlException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(node, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(node, RendererDocumentBean.type, options);
        }

        /**
         * Parses from the XMLBeans stream API, whose own XMLStreamException is declared by its
         * full name.
         */
        public static RendererDocumentBean parse(XMLInputStream xmlInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream, RendererDocumentBean.type, null);
        }

        public static RendererDocumentBean parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RendererDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream, RendererDocumentBean.type, options);
        }

        /**
         * Wraps the stream so that events read through it are validated against the renderer
         * document type; it yields a stream, not a parsed object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, RendererDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, RendererDocumentBean.type, options);
        }

        private Factory() {
        }
    }
}
