/*
 * Binds an XML document that holds one relationship child, exposed as a RelationshipAnnot, and
 * supplies a nested Factory that creates or parses such documents. The schema type is resolved
 * once, when the interface initializes. The helper's static field supplies a Class whose loader
 * locates the named type system, and resolveHandle selects this document type from it. Every
 * Factory method passes that type to the context type loader, so each source is bound as this
 * document type before the result is cast back to the interface.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

public interface RelationshipDocumentAnnot
    extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated once during interface initialization. The ternary reuses the helper's cached
     * Class, and only when that is still null does it load this interface by name and store it. A
     * failed lookup raises NoClassDefFoundError carrying the ClassNotFoundException as its cause.
     * That aborts initialization, and the interface cannot be used afterwards.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            (com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnotClassHelper.relationshipDocumentAnnotClass == null ? com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnotClassHelper.relationshipDocumentAnnotClass = com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnotClassHelper.classForName( "com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnot" ) : com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnotClassHelper.relationshipDocumentAnnotClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("relationshipc63fdoctype");

    /**
     * Single-valued accessor for the relationship child; the returned RelationshipAnnot can be
     * read or edited in place.
     */
    public RelationshipAnnot getRelationship();

    /**
     * Replaces the relationship child with the given value. When building a document from scratch,
     * addNewRelationship is the simpler route because its result is already attached here.
     */
    public void setRelationship(RelationshipAnnot relationship);

    /**
     * Creates an empty relationship child attached to this document and returns it for filling. A
     * typical build order is Factory.newInstance(), then addNewRelationship(), then setting the
     * child's contents.
     */
    public RelationshipAnnot addNewRelationship();

    /**
     * Stateless static entry points; each result depends only on the arguments and the context
     * type loader.
     */
    public static final class Factory {
        /**
         * Creates an empty document of this type with default options, ready for
         * addNewRelationship.
         */
        public static RelationshipDocumentAnnot newInstance() {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(RelationshipDocumentAnnot.type, null);
        }

        /**
         * Same as newInstance(), but hands the caller's options to the loader while it builds the
         * instance.
         */
        public static RelationshipDocumentAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(RelationshipDocumentAnnot.type, options);
        }

        /**
         * Parses XML text and binds it to this document type; the loader is told which schema type
         * to bind, which is what the cast relies on. Malformed XML is reported as XmlException.
         */
        public static RelationshipDocumentAnnot parse(
            String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, RelationshipDocumentAnnot.type, null);
        }

        /**
         * Same as the single-argument String form, with the options passed unchanged to the
         * loader.
         */
        public static RelationshipDocumentAnnot parse(
            String xmlAsString,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Reads the XML from a file. An unreadable file surfaces as IOException, separately from
         * XmlException for bad content.
         */
        public static RelationshipDocumentAnnot parse(
            java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            java.io.File file,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Fetches the content at the URL and parses it; network or access failures surface as
         * IOException.
         */
        public static RelationshipDocumentAnnot parse(
            java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            java.net.URL u,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Parses from a raw byte stream, leaving character decoding to the loader.
         */
        public static RelationshipDocumentAnnot parse(
            java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            java.io.InputStream is,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Parses from a character stream, so decoding has already been done by the caller's
         * Reader.
         */
        public static RelationshipDocumentAnnot parse(
            java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            java.io.Reader r,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Binds from a StAX reader positioned by the caller; only XmlException is declared because
         * no java.io source is opened here.
         */
        public static RelationshipDocumentAnnot parse(
            javax.xml.stream.XMLStreamReader sr)
            throws org.apache.xmlbeans.XmlException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Binds an existing DOM node instead of re-reading text.
         */
        public static RelationshipDocumentAnnot parse(
            org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            org.w3c.dom.Node node,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Parses from the XmlBeans stream API; that API's XMLStreamException can surface alongside
         * XmlException.
         */
        public static RelationshipDocumentAnnot parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, RelationshipDocumentAnnot.type, null);
        }

        public static RelationshipDocumentAnnot parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RelationshipDocumentAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, RelationshipDocumentAnnot.type, options);
        }

        /**
         * Wraps the given stream in one that validates the events it passes on against this
         * document type, using default options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RelationshipDocumentAnnot.type, null);
        }

        /**
         * Same wrapping as the one-argument form, with options forwarded to the validating stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RelationshipDocumentAnnot.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
