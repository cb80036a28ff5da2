package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML document.
 *
 * This is a document type.
 */
public interface PredefinedPropertyTypesDocumentBean extends XmlObject
{
	
	/**
	 * Resolved once, when the interface is first initialized, from the compiled type system found
	 * through this interface's own class loader. If that type system is not on the same class path
	 * as this interface, initialization fails and every factory method below becomes unusable.
	 */
	static final SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PredefinedPropertyTypesDocumentBean.class .getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("predefinedpropertytypes12a5doctype");
	
	/**
	 * The root <b>predefined-property-types</b>
	 * RootElement.
	 *
	 */
	PredefinedPropertyTypes getPredefinedPropertyTypes();
	
	/**
	 * Sets a new value for <b>predefined-property-types</b>.
	 *
	 * Sets the root <b>predefined-property-types</b> element of a xml instance.
	 *
	 */
	void setPredefinedPropertyTypes(PredefinedPropertyTypes predefinedPropertyTypes);
	
	/**
	 * Appends a new value for <b>predefined-property-types</b>.
	 * Sets the root <b>predefined-property-types</b> element of an xml instance 
	 * and returns it so that it may be operated on further.
	 *
	 */
	PredefinedPropertyTypes addNewPredefinedPropertyTypes();
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		public static PredefinedPropertyTypesDocumentBean newInstance() {
			// Creates an empty document with no root element yet. Call
			// addNewPredefinedPropertyTypes before reading the root, because
			// getPredefinedPropertyTypes has nothing to return until then.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		public static PredefinedPropertyTypesDocumentBean newInstance(org.apache.xmlbeans.XmlOptions  options) {
			// Options are passed straight to the context type loader. A null value here behaves
			// the same as the no-argument overload above.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		/** @param xmlAsString the string value to parse */
		public static PredefinedPropertyTypesDocumentBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
			// The cast relies on the loader returning an instance of the requested type. A string
			// whose root element does not match that type raises XmlException instead of returning
			// a different type.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		/** @param xmlAsString the string value to parse */
		public static PredefinedPropertyTypesDocumentBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		/** @param file the file from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The loader reads the whole file before it returns. Any failure to open or read the
			// file surfaces as IOException, kept apart from the XmlException raised for content
			// that does not match.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		/** @param file the file from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		/** @param u the URL from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The URL is opened by the loader itself. Remote access therefore happens here, and
			// any connection failure is reported as IOException.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		/** @param u the URL from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		/** @param is the InputStream from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The stream is read through to the end of the document. Closing it afterwards is the
			// caller's job, because nothing in this method closes it.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		/** @param is the InputStream from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		/** @param r the Reader from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Characters are taken as already decoded, so any encoding declared inside the XML
			// does not change how this text is read.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		/** @param r the Reader from which to load an xml document */
		public static PredefinedPropertyTypesDocumentBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		public static PredefinedPropertyTypesDocumentBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
			// Parsing starts at the reader's current position. Place the reader on the document
			// start or on the root element before calling.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		public static PredefinedPropertyTypesDocumentBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		public static PredefinedPropertyTypesDocumentBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
			// The node may be a whole DOM document or a single element. In either case the result
			// is typed against the document type above.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		public static PredefinedPropertyTypesDocumentBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		public static PredefinedPropertyTypesDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Uses the older XMLInputStream interface that belongs to XmlBeans itself, which is
			// separate from the standard StAX reader accepted by the overloads above.
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		public static PredefinedPropertyTypesDocumentBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (PredefinedPropertyTypesDocumentBean) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Returns a stream wrapper that checks events against the document type as they are
			// read. No document object is built, and mismatches surface as exceptions while the
			// stream is being consumed.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PredefinedPropertyTypesDocumentBean.type, null);
		}
		
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PredefinedPropertyTypesDocumentBean.type, options);
		}
		
		private Factory() { } // No instance of this class allowed
	}
	
    /**
     * An XML predefined-property-types.
     *
     * This is a complex type.
     */
    public interface PredefinedPropertyTypes extends XmlObject
    {
        
		/**
		 * The handle names the anonymous element type of the root element, which is distinct from
		 * the document type above. Instances built from this type are bare fragments rather than
		 * whole documents, so they carry no document root of their own.
		 */
		static final SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PredefinedPropertyTypes.class .getClassLoader(), "schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("predefinedpropertytypesaddfelemtype");
		
        /**
         * Gets array of all "property-type" elements
         */
        public PropertyTypeDocumentBean.PropertyType[] getPropertyTypeArray();
        
        /**
         * Gets ith "property-type" element
         */
        public PropertyTypeDocumentBean.PropertyType getPropertyTypeArray(int i);
        
        /**
         * Returns number of "property-type" element
         */
        public int sizeOfPropertyTypeArray();
        
        /**
         * Sets array of all "property-type" element
         */
        public void setPropertyTypeArray(PropertyTypeDocumentBean.PropertyType[] propertyTypeArray);
        
        /**
         * Sets ith "property-type" element
         */
        public void setPropertyTypeArray(int i, PropertyTypeDocumentBean.PropertyType propertyType);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "property-type" element
         */
        public PropertyTypeDocumentBean.PropertyType insertNewPropertyType(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "property-type" element
         */
        public PropertyTypeDocumentBean.PropertyType addNewPropertyType();
        
        /**
         * Removes the ith "property-type" element
         */
        public void removePropertyType(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static PredefinedPropertyTypes newInstance() {
                // Produces a stand-alone fragment that has no enclosing document. To attach it as
                // the root of a document, pass it to setPredefinedPropertyTypes.
                return (PredefinedPropertyTypes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(PredefinedPropertyTypes.type, null);
            }
            
            public static PredefinedPropertyTypes newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (PredefinedPropertyTypes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(PredefinedPropertyTypes.type, options);
            }
            
            private Factory() { } // No instance of this class allowed
        }
        
    }
	
}
