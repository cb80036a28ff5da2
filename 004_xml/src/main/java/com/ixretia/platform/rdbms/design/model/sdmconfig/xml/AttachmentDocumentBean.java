/*
 * Declares the XmlBeans typed view of an XML document whose root is an attachment element carrying
 * a renderer value typed as an XML Schema anyURI, along with factories to create or parse it. As
 * in the taxonomy document, each static type field is resolved by locating a compiled schema type
 * system through the interface's own class loader, caching the Class in
 * AttachmentDocumentBeanClassLookup, and picking the type out by handle. The Factory methods
 * delegate to the XmlBeans context type loader with that type and cast what it returns. A caller
 * creates or parses the document, reaches the attachment element, and reads or writes the renderer
 * as a plain String or as an XmlAnyURI.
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

/**
 * Document-level view whose one child is the attachment root element; instances come from the
 * nested Factory.
 */
public interface AttachmentDocumentBean extends XmlObject {
    /**
     * On first use the Class is loaded by name and stored in the lookup field, and later uses read
     * the stored value. A ClassNotFoundException is rethrown by classForName as
     * NoClassDefFoundError, so a failure here aborts class initialisation.
     */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((AttachmentDocumentBeanClassLookup.attachmentDocumentBean == null ? (AttachmentDocumentBeanClassLookup.attachmentDocumentBean = AttachmentDocumentBeanClassLookup.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentDocumentBean")) : AttachmentDocumentBeanClassLookup.attachmentDocumentBean).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("attachmentde5cdoctype");

    /**
     * Returns the attachment root element of this document.
     */
    Attachment getAttachment();

    void setAttachment(Attachment attachment);

    /**
     * Adds a new, empty attachment element to this document and returns it for filling in.
     */
    Attachment addNewAttachment();

    /**
     * Element-level type of the root element, with the renderer as its only declared value.
     */
    public interface Attachment extends XmlObject {
        /**
         * Uses a separate cache field and handle from the document type, so each type is resolved
         * on its own.
         */
        static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((AttachmentDocumentBeanClassLookup.attachment == null ? (AttachmentDocumentBeanClassLookup.attachment = AttachmentDocumentBeanClassLookup.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AttachmentDocumentBean$Attachment")) : AttachmentDocumentBeanClassLookup.attachment).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("attachment790delemtype");

        /**
         * Returns the renderer as plain text.
         */
        String getRenderer();

        /**
         * Returns the renderer as an XmlAnyURI object, which keeps its schema type and can be
         * validated or changed in place.
         */
        XmlAnyURI xgetRenderer();

        /**
         * Stores the given text as the renderer; no isSet or unset pair is declared for this
         * value.
         */
        void setRenderer(String renderer);

        /**
         * Replaces the renderer with the content of an existing anyURI object instead of a String.
         */
        void xsetRenderer(XmlAnyURI renderer);

        /**
         * Creates standalone attachment elements outside a document; it has no parse methods.
         */
        public final static class Factory {
            private Factory() {
            }

            public static Attachment newInstance() {
                return (Attachment) XmlBeans.getContextTypeLoader().newInstance(Attachment.type, null);
            }

            public static Attachment newInstance(XmlOptions options) {
                return (Attachment) XmlBeans.getContextTypeLoader().newInstance(Attachment.type, options);
            }
        }
    }

    /**
     * Entry point for attachment documents. Every method passes AttachmentDocumentBean.type to the
     * context type loader and casts the result back to this interface.
     */
    public final static class Factory {
        private Factory() {
        }

        /**
         * Returns an empty document, to which addNewAttachment then adds the root element.
         */
        public static AttachmentDocumentBean newInstance() {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().newInstance(AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean newInstance(XmlOptions options) {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().newInstance(AttachmentDocumentBean.type, options);
        }

        /**
         * Parses XML text against the document type, throwing XmlException when the text cannot be
         * parsed.
         */
        public static AttachmentDocumentBean parse(String xmlAsString) throws XmlException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, AttachmentDocumentBean.type, options);
        }

        /**
         * Source-reading variants declare IOException because opening or reading the file, URL,
         * stream or reader can fail.
         */
        public static AttachmentDocumentBean parse(File file) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(file, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(file, AttachmentDocumentBean.type, options);
        }

        public static AttachmentDocumentBean parse(URL u) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(u, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(u, AttachmentDocumentBean.type, options);
        }

        public static AttachmentDocumentBean parse(InputStream is) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(is, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(is, AttachmentDocumentBean.type, options);
        }

        public static AttachmentDocumentBean parse(Reader r) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(r, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(r, AttachmentDocumentBean.type, options);
        }

        /**
         * StAX reader and DOM node inputs are already XML objects, so these variants declare only
         * XmlException.
         */
        public static AttachmentDocumentBean parse(XMLStreamReader sr) throws XmlException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, AttachmentDocumentBean.type, options);
        }

        public static AttachmentDocumentBean parse(Node node) throws XmlException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(node, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(node, AttachmentDocumentBean.type, options);
        }

        /**
         * Reads from the XmlBeans event-stream API and can also fail with its XMLStreamException.
         */
        public static AttachmentDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, AttachmentDocumentBean.type, null);
        }

        public static AttachmentDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (AttachmentDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, AttachmentDocumentBean.type, options);
        }

        /**
         * Returns a wrapper over the given event stream that validates events against the document
         * type while they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AttachmentDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AttachmentDocumentBean.type, options);
        }
    }
}
