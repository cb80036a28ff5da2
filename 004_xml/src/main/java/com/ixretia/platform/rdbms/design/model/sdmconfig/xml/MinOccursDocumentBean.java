/*
 * Declares the XMLBeans interface for a document holding one string value, exposed as a Java
 * String through getMinOccurs and setMinOccurs or as an XmlString through xgetMinOccurs and
 * xsetMinOccurs. The static type field ties the interface to a compiled schema type system,
 * reached through the class loader of this interface. Every Factory method hands that type to the
 * context type loader, so creating or parsing an instance depends on the type system being visible
 * there. MinOccursDocumentBeanClassHolder caches the Class used to reach the loader.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface MinOccursDocumentBean extends XmlObject {
	/**
	 * Computed once, when the interface initializes. The holder's Class field is filled on first
	 * use through classForName, that class's loader finds the named type system, and resolveHandle
	 * selects this document type from it. A class that cannot be loaded surfaces here as
	 * NoClassDefFoundError, and the interface then fails to initialize.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			(MinOccursDocumentBeanClassHolder.minOccursDocumentBeanClass == null ? 
			(MinOccursDocumentBeanClassHolder.minOccursDocumentBeanClass = 
			MinOccursDocumentBeanClassHolder.classForName("com.ixretia.platform.rdbms.design.model.sdmconfig.xml.MinOccursDocumentBean")) : 
			MinOccursDocumentBeanClassHolder.minOccursDocumentBeanClass).getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s44492275D8E9BCD9A544B9D6BA0E6119").resolveHandle("minoccurs46a0doctype");

	/**
	 * Returns the stored value as plain text rather than the typed wrapper that xgetMinOccurs
	 * gives.
	 */
	String getMinOccurs();

	/**
	 * Typed XmlString form of the same value, for callers that need the schema-level object
	 * instead of the text.
	 */
	XmlString xgetMinOccurs();

	/**
	 * Overwrites the stored value with the given text; this and xsetMinOccurs change the same
	 * content.
	 */
	void setMinOccurs(String minOccurs);

	/**
	 * Typed counterpart of setMinOccurs that accepts an XmlString.
	 */
	void xsetMinOccurs(XmlString minOccurs);

	/**
	 * Static creation and parsing helpers. Each method forwards to XmlBeans.getContextTypeLoader()
	 * with the resolved type and casts the result, so the current thread's context class loader
	 * decides which type system is used.
	 */
	final class Factory {
		public static MinOccursDocumentBean newInstance() {
			// Creates an empty document of this type; null options mean library defaults.
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
		}

		public static MinOccursDocumentBean newInstance(XmlOptions options) {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
		}

		/**
		 * Parses the full string as XML and reports malformed input as XmlException. One-argument
		 * overloads pass null options, and their two-argument twins accept caller-supplied load
		 * options.
		 */
		public static MinOccursDocumentBean parse(String xmlAsString) throws XmlException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
		}

		public static MinOccursDocumentBean parse(String xmlAsString, XmlOptions options) throws XmlException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
		}

		/**
		 * Reading from a File, URL, InputStream or Reader may additionally throw IOException.
		 */
		public static MinOccursDocumentBean parse(File file) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
		}

		public static MinOccursDocumentBean parse(File file, XmlOptions options) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
		}

		public static MinOccursDocumentBean parse(URL u) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(u, type, null);
		}

		public static MinOccursDocumentBean parse(URL u, XmlOptions options) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(u, type, options);
		}

		public static MinOccursDocumentBean parse(InputStream is) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
		}

		public static MinOccursDocumentBean parse(InputStream is, XmlOptions options) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
		}

		public static MinOccursDocumentBean parse(Reader r) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(r, type, null);
		}

		public static MinOccursDocumentBean parse(Reader r, XmlOptions options) throws XmlException, IOException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(r, type, options);
		}

		/**
		 * A StAX reader or DOM Node is already open or already built, so only XmlException is
		 * declared.
		 */
		public static MinOccursDocumentBean parse(XMLStreamReader sr) throws XmlException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, type, null);
		}

		public static MinOccursDocumentBean parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(sr, type, options);
		}

		public static MinOccursDocumentBean parse(Node node) throws XmlException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
		}

		public static MinOccursDocumentBean parse(Node node, XmlOptions options) throws XmlException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
		}

		/**
		 * Uses the older XMLBeans stream API, which can also raise XMLStreamException from the
		 * stream.
		 */
		public static MinOccursDocumentBean parse(XMLInputStream xis) throws XmlException, XMLStreamException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
		}

		public static MinOccursDocumentBean parse(XMLInputStream xis, XmlOptions options) throws XmlException,
				XMLStreamException {
			return (MinOccursDocumentBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
		}

		/**
		 * Returns a wrapper that checks each event against this document type as it is read,
		 * rather than building an instance.
		 */
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
				XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
		}

		/**
		 * Private, so Factory is reached only through its static methods.
		 */
		private Factory() {
		}
	}
}
