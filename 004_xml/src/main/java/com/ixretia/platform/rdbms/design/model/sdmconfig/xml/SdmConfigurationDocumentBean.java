/*
 * Gives typed access to an XML document whose root is an sdmConfiguration element, bound through
 * Apache XMLBeans to a schema type resolved when the interface's statics are first used. The outer
 * document type holds the single root element. The nested SdmConfiguration type exposes four child
 * sections whose types live in other document beans, an optional ui child, and optional version
 * and readOnly attributes. Each Factory method passes the matching static type handle to the
 * context type loader, which builds or parses the object, and then casts the result back to the
 * interface. Callers get instances only through these factories, then navigate from the document
 * to the root and into its children.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one sdmConfiguration element.
 */
public interface SdmConfigurationDocumentBean extends XmlObject {

    /**
     * Reads the single root element; a document made by Factory.newInstance starts empty, so
     * addNewSdmConfiguration is how a root is first created before its sections are filled in.
     */
    SdmConfiguration getSdmConfiguration();

    void setSdmConfiguration(SdmConfiguration xsdmConfiguration);

    /** Appends and returns a new empty "sdmConfiguration" element */
    SdmConfiguration addNewSdmConfiguration();

    /**
     * An XML sdmConfiguration element.
     */
    interface SdmConfiguration extends XmlObject {

        /**
         * The four sections (taxonomy descriptors, property descriptors, artifact descriptors,
         * artifacts taxonomy) each come as a get, set and addNew triple with no isSet or unset,
         * unlike ui below, so this interface can create or replace a section but offers no way to
         * remove one.
         */
        TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors getTaxonomyDescriptors();

        void setTaxonomyDescriptors(TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors taxonomyDescriptors);

        /** Appends and returns a new empty "taxonomyDescriptors" element */
        TaxonomyDescriptorsDocumentBean.TaxonomyDescriptors addNewTaxonomyDescriptors();

        PropertyDescriptorsDocumentBean.PropertyDescriptors getPropertyDescriptors();

        void setPropertyDescriptors(PropertyDescriptorsDocumentBean.PropertyDescriptors propertyDescriptors);

        /** Appends and returns a new empty "propertyDescriptors" element */
        PropertyDescriptorsDocumentBean.PropertyDescriptors addNewPropertyDescriptors();

        /**
         * Same get, set and addNew pattern as the two sections above; the element type comes from
         * ArtifactDescriptorsDocumentBean.
         */
        ArtifactDescriptorsDocumentBean.ArtifactDescriptors getArtifactDescriptors();

        void setArtifactDescriptors(ArtifactDescriptorsDocumentBean.ArtifactDescriptors artifactDescriptors);

        /** Appends and returns a new empty "artifactDescriptors" element */
        ArtifactDescriptorsDocumentBean.ArtifactDescriptors addNewArtifactDescriptors();

        ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy getArtifactsTaxonomy();

        void setArtifactsTaxonomy(ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy artifactsTaxonomy);

        /** Appends and returns a new empty "artifactsTaxonomy" element */
        ArtifactsTaxonomyDocumentBean.ArtifactsTaxonomy addNewArtifactsTaxonomy();

        /**
         * Gets the "ui" element
         */
        UiDocumentBean.Ui getUi();

        /**
         * True if has "ui" element
         */
        boolean isSetUi();

        /**
         * Sets the "ui" element
         */
        void setUi(UiDocumentBean.Ui ui);

        /**
         * Appends and returns a new empty "ui" element
         */
        UiDocumentBean.Ui addNewUi();

        /**
         * Unsets the "ui" element
         */
        void unsetUi();

        /**
         * Gets the "version" attribute
         */
        String getVersion();

        /**
         * Gets (as xml) the "version" attribute
         */
        org.apache.xmlbeans.XmlString xgetVersion();

        /**
         * True if has "version" attribute
         */
        boolean isSetVersion();

        /**
         * Sets the "version" attribute
         */
        void setVersion(String version);

        /**
         * Sets (as xml) the "version" attribute
         */
        void xsetVersion(org.apache.xmlbeans.XmlString version);

        /**
         * Unsets the "version" attribute
         */
        void unsetVersion();

        /**
         * Gets the "readOnly" attribute
         */
        boolean getReadOnly();

        /**
         * Gets (as xml) the "readOnly" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetReadOnly();

        /**
         * True if has "readOnly" attribute
         */
        boolean isSetReadOnly();

        /**
         * Sets the "readOnly" attribute
         */
        void setReadOnly(boolean readOnly);

        /**
         * Sets (as xml) the "readOnly" attribute
         */
        void xsetReadOnly(org.apache.xmlbeans.XmlBoolean readOnly);

        /**
         * Unsets the "readOnly" attribute
         */
        void unsetReadOnly();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory {

            /**
             * Builds a standalone instance of the element type rather than of the whole document,
             * for example to fill in and then hand to setSdmConfiguration.
             */
            public static SdmConfiguration newInstance() {
                // Null options make the type loader use its defaults; the cast relies on the
                // loader returning an instance of the type handle passed in.
                return (SdmConfiguration)
                    XmlBeans.getContextTypeLoader().newInstance(SdmConfiguration.type, null);
            }

            public static SdmConfiguration newInstance(XmlOptions options) {
                return (SdmConfiguration)
                    XmlBeans.getContextTypeLoader().newInstance(SdmConfiguration.type, options);
            }

            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * Resolves this element's schema type by a fixed handle inside the type system found
         * through this interface's class loader. Both Factory methods above read this field, so
         * the lookup runs on first access to the interface's statics, and the handle and
         * type-system name must match the schema resources on the classpath.
         */
        SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(SdmConfiguration.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("sdmconfiguration7e2delemtype");
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {

        /**
         * Creates an empty document of this type with no root element yet; addNewSdmConfiguration
         * adds one.
         */
        public static SdmConfigurationDocumentBean newInstance() {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().newInstance(SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean newInstance(XmlOptions options) {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().newInstance(SdmConfigurationDocumentBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static SdmConfigurationDocumentBean parse(String xmlAsString) throws XmlException {
            // Each parse overload delegates to the context type loader with the document type, so
            // the input's root must be sdmConfiguration or an XmlException results; full schema
            // validation is not done here and needs XmlObject.validate on the result.
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xmlAsString, SdmConfigurationDocumentBean.type, null);
        }

        /**
         * Same as the one-argument form, with the XmlOptions forwarded to the loader unchanged.
         */
        public static SdmConfigurationDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xmlAsString, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static SdmConfigurationDocumentBean parse(File file) throws XmlException, IOException {
            // IOException reports failure to read the file; XmlException reports XML that is
            // malformed or does not match this document type.
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(file, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(file, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * The loader opens and reads the URL itself, so network or access failures surface as
         * IOException.
         */
        public static SdmConfigurationDocumentBean parse(URL u) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(u, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(u, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * Bytes are decoded by the XML parser, so the character encoding comes from the document's
         * own declaration, not from the caller.
         */
        public static SdmConfigurationDocumentBean parse(InputStream is) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(is, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(is, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * A Reader supplies characters that are already decoded, so any encoding named in the XML
         * declaration has no effect on decoding here.
         */
        public static SdmConfigurationDocumentBean parse(Reader r) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(r, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(r, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * Reads from a StAX reader; only XmlException is declared because the reader handles its
         * own input.
         */
        public static SdmConfigurationDocumentBean parse(XMLStreamReader sr) throws XmlException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(sr, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(sr, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * Builds the bean from an existing DOM node instead of raw text.
         */
        public static SdmConfigurationDocumentBean parse(Node node) throws XmlException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(node, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(node, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * Takes the XMLBeans streaming type, which is why XMLStreamException from the XMLBeans
         * stream package is declared as well.
         */
        public static SdmConfigurationDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xis, SdmConfigurationDocumentBean.type, null);
        }

        public static SdmConfigurationDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (SdmConfigurationDocumentBean)
                XmlBeans.getContextTypeLoader().parse(xis, SdmConfigurationDocumentBean.type, options);
        }

        /**
         * Returns a stream that checks events against this document type as they are consumed,
         * rather than parsing into an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SdmConfigurationDocumentBean.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SdmConfigurationDocumentBean.type, options);
        }

        private Factory() {
        } // No instance of this class allowed

    }

    /**
     * Handle for the document type in the same type system as SdmConfiguration.type above; every
     * Factory method in this outer class depends on it.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(SdmConfigurationDocumentBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("sdmconfigurationa093doctype");
}
