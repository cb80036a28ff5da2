/*
 * Declares the typed XmlBeans view of a document whose root is a categories element: the outer
 * interface stands for the whole document, its nested Categories interface for that root element,
 * and Categories holds a single Category taken from CategoryDocumentBean. Each interface resolves
 * its schema type once, when the interface is initialized, from a type system found through its
 * own class loader. The two Factory classes hand that type to the context type loader, either to
 * build an empty value with newInstance or to read XML from a string, file, URL, stream, reader,
 * DOM node or pull reader. Content is then read through getCategories or built on an empty
 * document with addNewCategories.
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
 * Document-level type: an instance wraps the whole XML document, and its only child is the
 * Categories element reached through the accessors below.
 */
public interface CategoriesDocumentBean extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, and then shared by every newInstance,
     * parse and newValidatingXMLInputStream call in the outer Factory, so the first Factory call
     * also triggers this lookup.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CategoriesDocumentBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("categoriescb55doctype");

    /**
     * Gets the "categories" element
     */
    Categories getCategories();
    
    /**
     * Sets the "categories" element
     */
    void setCategories(Categories categories);
    
    /**
     * Appends and returns a new empty "categories" element
     */
    CategoriesDocumentBean.Categories addNewCategories();

    /**
     * An XML categories element.
     *
     * This is a complex type.
     */
    public interface Categories extends XmlObject {
        /**
         * Schema type of the root element's content, kept apart from the document type above so
         * that Categories.Factory can create a bare element value rather than a whole document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Categories.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("categories15adelemtype");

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
         * Only creates empty Categories values and offers no parse, so reading from XML goes
         * through the outer Factory and then getCategories.
         */
        public final static class Factory  {
            public static CategoriesDocumentBean.Categories newInstance() {
                // Null options let the loader use its defaults, and the cast matches the schema
                // type passed in.
                return (CategoriesDocumentBean.Categories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CategoriesDocumentBean.Categories.type, null );
            }

            public static CategoriesDocumentBean.Categories newInstance(XmlOptions options) {
                return (CategoriesDocumentBean.Categories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CategoriesDocumentBean.Categories.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * Entry point for whole documents: every method asks the context type loader, which XmlBeans
     * ties to the current thread's context class loader, to work with this document's type, and
     * each two-argument form differs only by forwarding XmlOptions.
     */
    public static final class Factory {
        public static CategoriesDocumentBean newInstance() {
            // The result holds no categories element yet; build one with addNewCategories and fill
            // the returned value in place.
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().newInstance(CategoriesDocumentBean.type, null);
        }
        
        public static CategoriesDocumentBean newInstance(XmlOptions options) {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().newInstance(CategoriesDocumentBean.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static CategoriesDocumentBean parse(String xmlAsString) throws XmlException {
            // The string is the XML text itself, not a path or URL; input that cannot be read as
            // this type is reported as XmlException.
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString,CategoriesDocumentBean.type,options);
        }
        
        /** @param file the file from which to load an xml document */
        public static CategoriesDocumentBean parse(File file) throws XmlException, IOException {
            // File and URL forms add IOException for failures reading the source, separate from
            // XmlException for bad XML content.
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoriesDocumentBean.type,options);
        }
        
        public static CategoriesDocumentBean parse(URL url) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(url,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(url,CategoriesDocumentBean.type,options);
        }
        
        /**
         * Takes raw bytes and leaves character decoding to the parser, while the Reader forms
         * below receive characters that are already decoded; both reuse the parameter name file.
         */
        public static CategoriesDocumentBean parse(InputStream file) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(InputStream file, XmlOptions options) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoriesDocumentBean.type,options);
        }
        
        public static CategoriesDocumentBean parse(Reader file) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(Reader file, XmlOptions options) throws XmlException, IOException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(file,CategoriesDocumentBean.type,options);
        }
        
        /**
         * Reads events from a javax.xml.stream reader the caller has already created, so unlike
         * the file and stream forms these declare no IOException.
         */
        public static CategoriesDocumentBean parse(XMLStreamReader jo) throws XmlException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(jo,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(XMLStreamReader jo, XmlOptions options) throws XmlException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(jo,CategoriesDocumentBean.type,options);
        }
        
        /** @param node the Node to load an xml document from */
        public static CategoriesDocumentBean parse(Node node) throws XmlException {
            // Builds the document from an existing DOM node rather than from text.
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(node,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(Node node, XmlOptions options) throws XmlException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(node,CategoriesDocumentBean.type,options);
        }
        
        /**
         * Uses the XmlBeans stream API, so these forms also declare its XMLStreamException.
         */
        public static CategoriesDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,CategoriesDocumentBean.type,null);
        }
        
        public static CategoriesDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (CategoriesDocumentBean) XmlBeans.getContextTypeLoader().parse(xis,CategoriesDocumentBean.type,options);
        }
        
        /**
         * Builds no document; it returns a stream over xis whose events are validated against this
         * document type as the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CategoriesDocumentBean.type,null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,CategoriesDocumentBean.type,options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
