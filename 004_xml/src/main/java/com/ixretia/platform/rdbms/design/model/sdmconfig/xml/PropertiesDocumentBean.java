package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML document.
 *
 * This is a document type.
 */
public interface PropertiesDocumentBean extends XmlObject
{
	
	/**
	 * Shares the same compiled type system as the other beans in this package. The handle selects
	 * this particular document type within it, so an unrelated class loader setup makes
	 * initialization fail.
	 */
	static final SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PropertiesDocumentBean.class .getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("properties126cdoctype");
	
	/**
	 * The root <b>properties</b>
	 * RootElement.
	 *
	 */
	Properties getProperties();
	
	/**
	 * Sets a new value for <b>properties</b>.
	 *
	 * Sets the root <b>properties</b> element of a xml instance.
	 *
	 */
	void setProperties(Properties properties);
	
	/**
	 * Appends a new value for <b>properties</b>.
	 * Sets the root <b>properties</b> element of an xml instance 
	 * and returns it so that it may be operated on further.
	 *
	 */
	Properties addNewProperties();
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		public static PropertiesDocumentBean newInstance() {
			// Creates an empty document whose properties root is not yet present. Call
			// addNewProperties before getProperties is expected to return anything.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(PropertiesDocumentBean.type, null);
		}
		
		public static PropertiesDocumentBean newInstance(org.apache.xmlbeans.XmlOptions  options) {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(PropertiesDocumentBean.type, options);
		}
		
		/** @param xmlAsString the string value to parse */
		public static PropertiesDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
			// Parsing checks the root element against this document type. A document whose root is
			// some other element raises XmlException instead of being returned as the wrong type.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, PropertiesDocumentBean.type, null);
		}
		
		/** @param xmlAsString the string value to parse */
		public static PropertiesDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, PropertiesDocumentBean.type, options);
		}
		
		/** @param file the file from which to load an xml document */
		public static PropertiesDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The loader opens and reads the file itself. I/O failures surface as IOException,
			// while content that does not match the type surfaces as XmlException.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, PropertiesDocumentBean.type, null);
		}
		
		/** @param file the file from which to load an xml document */
		public static PropertiesDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, PropertiesDocumentBean.type, options);
		}
		
		/** @param u the URL from which to load an xml document */
		public static PropertiesDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The URL is fetched inside this call, so any network or resource errors are reported
			// here as IOException.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, PropertiesDocumentBean.type, null);
		}
		
		/** @param u the URL from which to load an xml document */
		public static PropertiesDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, PropertiesDocumentBean.type, options);
		}
		
		/** @param is the InputStream from which to load an xml document */
		public static PropertiesDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The stream is not closed by this method. Its owner must close it after the call
			// returns.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, PropertiesDocumentBean.type, null);
		}
		
		/** @param is the InputStream from which to load an xml document */
		public static PropertiesDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, PropertiesDocumentBean.type, options);
		}
		
		/** @param r the Reader from which to load an xml document */
		public static PropertiesDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, PropertiesDocumentBean.type, null);
		}
		
		/** @param r the Reader from which to load an xml document */
		public static PropertiesDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, PropertiesDocumentBean.type, options);
		}
		
		public static PropertiesDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
			// Reading begins at the reader's current event, so the caller must place the reader on
			// the document or on the root element first.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, PropertiesDocumentBean.type, null);
		}
		
		public static PropertiesDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, PropertiesDocumentBean.type, options);
		}
		
		public static PropertiesDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
			// Accepts a DOM document or a DOM element. The result is typed as the properties
			// document in both cases.
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, PropertiesDocumentBean.type, null);
		}
		
		public static PropertiesDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, PropertiesDocumentBean.type, options);
		}
		
		public static PropertiesDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, PropertiesDocumentBean.type, null);
		}
		
		public static PropertiesDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (PropertiesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, PropertiesDocumentBean.type, options);
		}
		
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Validation takes place as the returned stream is read, not when this method returns.
			// Errors are therefore raised while the stream is being consumed.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PropertiesDocumentBean.type, null);
		}
		
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PropertiesDocumentBean.type, options);
		}
		
		private Factory() { } // No instance of this class allowed
	}
	
    /**
     * An XML properties.
     *
     * This is a complex type.
     */
    public interface Properties extends XmlObject
    {
        
		/**
		 * Resolves the element type of the properties root element rather than the document type.
		 * Instances of it therefore model only the inner content, which is the optional
		 * include-property-groups element plus the repeated property elements.
		 */
		static final SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Properties.class .getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("properties930delemtype");
		
        /**
         * Gets the "include-property-groups" element
         */
        UriBean getIncludePropertyGroups();
        
        /**
         * True if has "include-property-groups" element
         */
        boolean isSetIncludePropertyGroups();
        
        /**
         * Sets the "include-property-groups" element
         */
        void setIncludePropertyGroups(UriBean includePropertyGroups);
        
        /**
         * Appends and returns a new empty value (as xml) as the "include-property-groups" element
         */
        UriBean addNewIncludePropertyGroups();
        
        /**
         * Unsets the "include-property-groups" element
         */
        void unsetIncludePropertyGroups();
        
        /**
         * Gets array of all "property" elements
         */
        PropertyDocumentBean.Property[] getPropertyArray();
        
        /**
         * Gets ith "property" element
         */
        PropertyDocumentBean.Property getPropertyArray(int i);
        
        /**
         * Returns number of "property" element
         */
        int sizeOfPropertyArray();
        
        /**
         * Sets array of all "property" element
         */
        void setPropertyArray(PropertyDocumentBean.Property[] propertyArray);
        
        /**
         * Sets ith "property" element
         */
        void setPropertyArray(int i, PropertyDocumentBean.Property property);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "property" element
         */
        PropertyDocumentBean.Property insertNewProperty(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "property" element
         */
        PropertyDocumentBean.Property addNewProperty();
        
        /**
         * Removes the ith "property" element
         */
        void removeProperty(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static Properties newInstance() {
                // Produces a detached properties fragment that has no document around it. Attach
                // it through setProperties on a document instance.
                return (Properties) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Properties.type, null);
            }
            
            public static Properties newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (Properties) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Properties.type, options);
            }
            
            private Factory() { } // No instance of this class allowed
        }
        
    }
	
}
