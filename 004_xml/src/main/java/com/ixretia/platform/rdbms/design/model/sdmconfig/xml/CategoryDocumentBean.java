/*
 * Declares the typed XmlBeans view of a document whose root is a category element, together with
 * the Category element type itself, which is recursive: each Category holds an ordered, indexed
 * list of child Category elements plus an artifactUri attribute, so a tree of any depth can be
 * built or read. CategoriesDocumentBean.Categories uses a Category from here as its single child.
 * Schema types are resolved once per interface from a type system found through that interface's
 * class loader. The Factory classes pass these types to the context type loader to create empty
 * values or to parse XML from several kinds of source.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Document-level wrapper whose accessors deal with one category child; repetition happens only
 * inside Category, through its indexed child list.
 */
public interface CategoryDocumentBean extends XmlObject
{
    /**
     * Same type system as CategoriesDocumentBean but a different handle, so a category document
     * and a categories document are distinct types, and each Factory parses against its own.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CategoryDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("category3c77doctype");

    /**
     * Gets the "category" element
     */
    CategoryDocumentBean.Category getCategory();

    /**
     * Sets the "category" element
     */
    void setCategory(CategoryDocumentBean.Category category);

    /**
     * Appends and returns a new empty "category" element
     */
    CategoryDocumentBean.Category addNewCategory();
    
    /**
     * An XML category element.
     *
     * This is a complex type.
     */
    public interface Category extends XmlObject {
        /**
         * One element type serves both the document's root and every nested child, which is what
         * lets the tree recurse. The indexed accessors take a position i from 0 to
         * sizeOfCategoryArray() minus 1; insertNewCategory(i) places the new child at i and moves
         * the one there and later ones back by one, so a list of 3 becomes 4 with the new child at
         * i, and removeCategory(i) moves later ones forward. getArtifactUri and setArtifactUri use
         * a plain String, while xgetArtifactUri and xsetArtifactUri work with the XmlAnyURI value.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Category.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("category42adelemtype");

        /**
         * Gets array of all "category" elements
         */
        CategoryDocumentBean.Category[] getCategoryArray();
        
        /**
         * Gets ith "category" element
         */
        CategoryDocumentBean.Category getCategoryArray(int i);

        /**
         * Returns number of "category" element
         */
        int sizeOfCategoryArray();
        
        /**
         * Sets array of all "category" element
         */
        void setCategoryArray(CategoryDocumentBean.Category[] categoryArray);
        
        /**
         * Sets ith "category" element
         */
        void setCategoryArray(int i, CategoryDocumentBean.Category category);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "category" element
         */
        CategoryDocumentBean.Category insertNewCategory(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "category" element
         */
        CategoryDocumentBean.Category addNewCategory();
        
        /**
         * Removes the ith "category" element
         */
        void removeCategory(int i);
        
        /**
         * Gets the "artifactUri" attribute
         */
        java.lang.String getArtifactUri();
        
        /**
         * Gets (as xml) the "artifactUri" attribute
         */
        org.apache.xmlbeans.XmlAnyURI xgetArtifactUri();
        
        /**
         * Sets the "artifactUri" attribute
         */
        void setArtifactUri(java.lang.String artifactUri);
        
        /**
         * Sets (as xml) the "artifactUri" attribute
         */
        void xsetArtifactUri(org.apache.xmlbeans.XmlAnyURI artifactUri);
        
        /**
         * Creates empty Category values only; to read a category from XML, parse with the outer
         * Factory and then call getCategory.
         */
        public static final class Factory {
            public static CategoryDocumentBean.Category newInstance() {
                // The new value belongs to no existing document until setCategory or
                // setCategoryArray is given it.
                return (CategoryDocumentBean.Category) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CategoryDocumentBean.Category.type, null);
            }

            public static CategoryDocumentBean.Category newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (CategoryDocumentBean.Category) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CategoryDocumentBean.Category.type, options);
            }
            
            private Factory() { } // No instance of this class allowed
        }
}

    /**
     * Document-level factory: every method pairs CategoryDocumentBean.type with the context type
     * loader, and each two-argument form only adds XmlOptions, with null standing for the loader's
     * defaults.
     */
    public static final class Factory {
        public static CategoryDocumentBean newInstance() {
            // Empty document; its root comes from addNewCategory, which returns the new Category
            // to fill in place.
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().newInstance(CategoryDocumentBean.type, null);
        }
        
        public static CategoryDocumentBean newInstance(XmlOptions options) {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().newInstance(CategoryDocumentBean.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static CategoryDocumentBean parse(String xmlAsString) throws XmlException {
            // xmlAsString holds the XML text itself rather than a location; input that cannot be
            // read as this type is reported as XmlException.
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,CategoryDocumentBean.type,options);
        }
        
        /** @param file the file from which to load an xml document */
        public static CategoryDocumentBean parse(File file) throws XmlException, IOException {
            // Reading the file or URL can also fail with IOException, independent of whether the
            // XML is valid.
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoryDocumentBean.type,options);
        }
        
        public static CategoryDocumentBean parse(URL url) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(url,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(url,CategoryDocumentBean.type,options);
        }
        
        /**
         * Byte stream, so the parser decides the character encoding, whereas the Reader forms
         * below receive characters already decoded; both reuse the parameter name file.
         */
        public static CategoryDocumentBean parse(InputStream file) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(InputStream file, XmlOptions options) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoryDocumentBean.type,options);
        }
        
        public static CategoryDocumentBean parse(Reader file) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(Reader file, XmlOptions options) throws XmlException, IOException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoryDocumentBean.type,options);
        }
        
        /**
         * Pulls events from a javax.xml.stream reader the caller has built; these forms declare no
         * IOException.
         */
        public static CategoryDocumentBean parse(XMLStreamReader jo) throws XmlException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(jo,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(XMLStreamReader jo, XmlOptions options) throws XmlException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(jo,CategoryDocumentBean.type,options);
        }
        
        /** @param node the Node to load an xml document from */
        public static CategoryDocumentBean parse(Node node) throws XmlException {
            // Loads from an existing DOM node instead of from text.
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(node,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(node,CategoryDocumentBean.type,options);
        }
        
        /**
         * Uses the XmlBeans stream API, which adds its XMLStreamException to the declared
         * failures.
         */
        public static CategoryDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,CategoryDocumentBean.type,null);
        }
        
        public static CategoryDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (CategoryDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,CategoryDocumentBean.type,options);
        }
        
        /**
         * Returns a wrapping stream rather than a document; events read through it are validated
         * against the category document type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CategoryDocumentBean.type,null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CategoryDocumentBean.type,options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
