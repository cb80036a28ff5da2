/*
 * Gives typed access to an XML document whose root element holds one relationship, backed by
 * Apache XMLBeans. The outer document type exposes that element through get, set and addNew. The
 * nested Relationship type carries a boolean outgoing value and an optional inverse relationship
 * taken from InverseRelationshipDocumentBean. Each Factory method does no work of its own: it
 * passes the matching static type constant and the caller's options, or null, to the context type
 * loader. The loader then builds, parses or wraps the XML, and object results are cast back to the
 * interface.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface RelationshipDocumentBean extends XmlObject {
    /**
     * Schema type of the whole document, resolved by handle from the type system that this
     * interface's own class loader can see. The document Factory passes it to every call so the
     * loader builds or checks this document type rather than a bare XmlObject.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(RelationshipDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("relationship9131doctype");

    /**
     * Returns the relationship element of the document; to create one in a new, empty document use
     * addNewRelationship or setRelationship.
     */
    Relationship getRelationship();

    void setRelationship(Relationship relationship);

    /**
     * Creates a new, empty relationship element inside this document and returns it so the caller
     * can fill in its values.
     */
    Relationship addNewRelationship();

    public interface Relationship extends XmlObject {
        /**
         * Schema type of the relationship element itself, resolved from the same type system as
         * the document type; Relationship.Factory uses it to create standalone elements.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Relationship.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("relationshipfbedelemtype");

        /**
         * Reads outgoing as a plain Java boolean; xgetOutgoing returns the same value as an
         * XmlBoolean, which keeps its schema typing for validation or copying.
         */
        boolean getOutgoing();

        XmlBoolean xgetOutgoing();

        /**
         * Writes outgoing from a Java boolean, while xsetOutgoing takes an already typed
         * XmlBoolean, for example one copied from another element.
         */
        void setOutgoing(boolean outgoing);

        void xsetOutgoing(XmlBoolean outgoing);

        InverseRelationshipDocumentBean.InverseRelationship getInverseRelationship();

        /**
         * Tells whether the optional inverse relationship child is present, so callers can test
         * for it before calling getInverseRelationship; unsetInverseRelationship removes it again.
         */
        boolean isSetInverseRelationship();

        void setInverseRelationship(InverseRelationshipDocumentBean.InverseRelationship inverseRelationship);

        InverseRelationshipDocumentBean.InverseRelationship addNewInverseRelationship();

        void unsetInverseRelationship();

        /**
         * Creates standalone Relationship instances from the element type. It has no parse
         * methods, so reading from XML goes through the document Factory and then getRelationship.
         */
        public static final class Factory {
            public static Relationship newInstance() {
                return (Relationship) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static Relationship newInstance(XmlOptions options) {
                return (Relationship) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Entry point for building or reading a whole document. Each overload pairs one input source
     * with RelationshipDocumentBean.type, and the overload without options passes null in place of
     * XmlOptions.
     */
    public static final class Factory {
        public static RelationshipDocumentBean newInstance() {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().newInstance(RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean newInstance(XmlOptions options) {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().newInstance(RelationshipDocumentBean.type, options);
        }

        /**
         * Parses XML text into a document; any parse failure surfaces as XmlException.
         */
        public static RelationshipDocumentBean parse(String xmlAsString) throws XmlException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, RelationshipDocumentBean.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads also declare IOException, because
         * reading the source itself can fail.
         */
        public static RelationshipDocumentBean parse(File file) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(file, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(file, RelationshipDocumentBean.type, options);
        }

        public static RelationshipDocumentBean parse(URL url) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(url, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(url, RelationshipDocumentBean.type, options);
        }

        public static RelationshipDocumentBean parse(InputStream inputStream) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(inputStream, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(inputStream, RelationshipDocumentBean.type, options);
        }

        public static RelationshipDocumentBean parse(Reader reader) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(reader, RelationshipDocumentBean.type, options);
        }

        public static RelationshipDocumentBean parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, RelationshipDocumentBean.type, options);
        }

        public static RelationshipDocumentBean parse(Node node) throws XmlException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(node, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(node, RelationshipDocumentBean.type, options);
        }

        /**
         * Parses from the XMLBeans stream API, whose own XMLStreamException is declared by its
         * full name.
         */
        public static RelationshipDocumentBean parse(XMLInputStream xmlInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream, RelationshipDocumentBean.type, null);
        }

        public static RelationshipDocumentBean parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RelationshipDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlInputStream, RelationshipDocumentBean.type, options);
        }

        /**
         * Wraps an input stream so that events read through it are validated against the document
         * type; it yields a stream, not a parsed object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, RelationshipDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, RelationshipDocumentBean.type, options);
        }

        private Factory() {
        }
    }
}
