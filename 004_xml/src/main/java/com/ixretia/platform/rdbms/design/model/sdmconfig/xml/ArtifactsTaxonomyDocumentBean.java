/*
 * Declares the XmlBeans typed view of an XML document whose root is an artifacts-taxonomy element
 * holding a categories child that can be present or absent, together with factories that create or
 * parse such documents. Each interface's static type field resolves a SchemaType from a compiled
 * schema type system, found through the class loader of that interface, with the Class object
 * cached in ArtifactsTaxonomyDocumentBeanClassLookup after the first lookup. Every Factory method
 * hands that type to the XmlBeans context type loader, which builds or parses the instance, and
 * casts the result back to the interface. Callers get a document from Factory, then reach the root
 * through getArtifactsTaxonomy or addNewArtifactsTaxonomy and go on to the categories element.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Document-level view whose single child is the root element, reached through the accessors below;
 * instances are obtained through the nested Factory rather than constructed directly.
 */
public interface ArtifactsTaxonomyDocumentBean extends XmlObject {
    /**
     * Resolved once, when the interface is initialised. If the lookup field is still null, the
     * Class is loaded by name and stored there. Its class loader then locates the named schema
     * type system, and resolveHandle picks this document type out of it. A missing class surfaces
     * as NoClassDefFoundError from classForName.
     */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((ArtifactsTaxonomyDocumentBeanClassLookup.artifactsTaxonomyDocumentBean == null ? (ArtifactsTaxonomyDocumentBeanClassLookup.artifactsTaxonomyDocumentBean = ArtifactsTaxonomyDocumentBeanClassLookup.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean")) : ArtifactsTaxonomyDocumentBeanClassLookup.artifactsTaxonomyDocumentBean).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifactstaxonomyb3f9doctype");

    /**
     * Returns the root element object of this document.
     */
    ArtifactsTaxonomy getArtifactsTaxonomy();

    void setArtifactsTaxonomy(ArtifactsTaxonomy artifactsTaxonomy);

    /**
     * Creates a new, empty root element inside this document and returns it for filling in; this
     * is the usual next step after Factory.newInstance.
     */
    ArtifactsTaxonomy addNewArtifactsTaxonomy();

    /**
     * Element-level type of the root element, whose content is the categories child.
     */
    public interface ArtifactsTaxonomy extends XmlObject {
        /**
         * Resolved the same way as the document type but with its own cache field and handle, so
         * the two types are looked up independently of each other.
         */
        static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((ArtifactsTaxonomyDocumentBeanClassLookup.artifactsTaxonomy == null ? (ArtifactsTaxonomyDocumentBeanClassLookup.artifactsTaxonomy = ArtifactsTaxonomyDocumentBeanClassLookup.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.ArtifactsTaxonomyDocumentBean$ArtifactsTaxonomy")) : ArtifactsTaxonomyDocumentBeanClassLookup.artifactsTaxonomy).getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("artifactstaxonomyf2c7elemtype");

        CategoriesDocumentBean.Categories getCategories();

        /**
         * Lets callers tell an absent categories child apart from a present one before they read
         * it with getCategories.
         */
        boolean isSetCategories();

        void setCategories(CategoriesDocumentBean.Categories categories);

        /**
         * Creates a fresh categories element under this one and returns it so the caller can
         * populate it.
         */
        CategoriesDocumentBean.Categories addNewCategories();

        /**
         * Removes the categories child, after which isSetCategories reports false.
         */
        void unsetCategories();

        /**
         * Builds standalone root elements that are not wrapped in a document; it offers only
         * creation and has no parse methods.
         */
        public final static class Factory {
            private Factory() {
            }

            public static ArtifactsTaxonomy newInstance() {
                return (ArtifactsTaxonomy) XmlBeans.getContextTypeLoader().newInstance(ArtifactsTaxonomy.type, null);
            }

            /**
             * Non-null options are passed through to the type loader, whereas the no-argument form
             * passes null.
             */
            public static ArtifactsTaxonomy newInstance(XmlOptions options) {
                return (ArtifactsTaxonomy) XmlBeans.getContextTypeLoader().newInstance(ArtifactsTaxonomy.type, options);
            }
        }
    }

    /**
     * Entry point for documents. Each method asks the context type loader for an instance of the
     * document type and casts the result, so the cast depends on the loader returning the type it
     * was given.
     */
    public final static class Factory {
        private Factory() {
        }

        /**
         * Returns an empty document that has no root element yet; add one with
         * addNewArtifactsTaxonomy.
         */
        public static ArtifactsTaxonomyDocumentBean newInstance() {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().newInstance(ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean newInstance(XmlOptions options) {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().newInstance(ArtifactsTaxonomyDocumentBean.type, options);
        }

        /**
         * Parses XML text as this document type and reports malformed input as XmlException.
         */
        public static ArtifactsTaxonomyDocumentBean parse(String xmlAsString) throws XmlException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ArtifactsTaxonomyDocumentBean.type, options);
        }

        /**
         * The file, URL, stream and reader variants also declare IOException for failures while
         * reading the source.
         */
        public static ArtifactsTaxonomyDocumentBean parse(File file) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(file, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(file, ArtifactsTaxonomyDocumentBean.type, options);
        }

        public static ArtifactsTaxonomyDocumentBean parse(URL u) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(u, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(u, ArtifactsTaxonomyDocumentBean.type, options);
        }

        public static ArtifactsTaxonomyDocumentBean parse(InputStream is) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(is, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(is, ArtifactsTaxonomyDocumentBean.type, options);
        }

        public static ArtifactsTaxonomyDocumentBean parse(Reader r) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(r, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(r, ArtifactsTaxonomyDocumentBean.type, options);
        }

        /**
         * The StAX reader and DOM node variants take XML that is already open or already parsed,
         * so they declare only XmlException.
         */
        public static ArtifactsTaxonomyDocumentBean parse(XMLStreamReader sr) throws XmlException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, ArtifactsTaxonomyDocumentBean.type, options);
        }

        public static ArtifactsTaxonomyDocumentBean parse(Node node) throws XmlException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(node, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(node, ArtifactsTaxonomyDocumentBean.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream event API, which has its own XMLStreamException in
         * place of the StAX one.
         */
        public static ArtifactsTaxonomyDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static ArtifactsTaxonomyDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ArtifactsTaxonomyDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, ArtifactsTaxonomyDocumentBean.type, options);
        }

        /**
         * Wraps the given event stream so that events read through the wrapper are validated
         * against the document type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ArtifactsTaxonomyDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ArtifactsTaxonomyDocumentBean.type, options);
        }
    }
}
