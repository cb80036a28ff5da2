package com.ixretia.platform.utils;

import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for Java XML API factories (TransformerFactory,
 * SchemaFactory).
 * <br>
 * It provides a mechanism for injection of custom implementation classes for
 * XML API. They should be {@link #init(Map) initiated}.
 * <ul>
 * <li> <code>TransformerFactoryClassKey =
 *     ixretia.javax.xml.transform.TransformerFactory</code> </li>
 * <li> <code>XmlSchemaFactoryClassKey =
 *     ixretia.javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema</code> </li>
 * </ul>
 * <br>
 *
 */
public final class XmlFactoriesHelper {

	/**
	 * logger.
	 */
	private  static final Log LOG = LogFactory
			.getLog(XmlFactoriesHelper.class);

	/** key for TransformerFactoryClass */
	private static final String TRANSFORMER_FACTORY_CLASS_PROP =
		"ixretia.javax.xml.transform.TransformerFactory";


	/** key for XmlSchemaFactoryClass */
	private static final String XMLSCHEMA_FACTORY_CLASS_PROP =
		"ixretia.javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema";
	
	// helper
	private static Class transformerFactoryClass;
	/**
	 * Null means no custom class is configured and the JAXP default factory is used.
	 */
	private static Class schemaFactoryClass;

	// disable creating instances
	private XmlFactoriesHelper() {
	}

	/**
	 * Initialize properties.
	 *
	 * @param parameters Map of properties' keys and values.
	 */
	public static void init(Map parameters) {
		// Reset first so a second init without a key drops any class from an earlier init.
		transformerFactoryClass = null;
		schemaFactoryClass = null;
		if (parameters != null) {
			transformerFactoryClass = getClassForProperty(parameters,
					TRANSFORMER_FACTORY_CLASS_PROP);
			schemaFactoryClass = getClassForProperty(parameters,
					XMLSCHEMA_FACTORY_CLASS_PROP);
		}
	}

	private static Class getClassForProperty(Map parameters, String property) {
		try {
			// Values must be Strings; any other type throws ClassCastException out of init.
			String className = (String)parameters.get(property);
			// property not configured, default factory is used
			if (className == null)
				return(null);
			// Loaded with this class's class loader context; failures are logged and fall back to
			// the default factory.
			return(Class.forName(className));
		} catch (ClassNotFoundException e) {
			LOG.warn(e);
		} catch (LinkageError le) {
			LOG.warn(le);
		}
		return(null);
	}
	
	/**
	 * Create new transformer factory instance. Converting class name to
	 * instance can fail for some reason, so it can result to returning default
	 * factory object instead of customized.
	 *
	 * @return New TransfromerFactory instance, or default implementation if
	 *     it is not configured or it cannot be created for any reason.
	 */
	public static TransformerFactory newTransformerFactory() {
		TransformerFactory result = null;
		
		// A configured class that is not a TransformerFactory throws ClassCastException here
		// instead of falling back.
		result = (TransformerFactory) newInstanceOfClass(transformerFactoryClass);
		if (result != null)
			return(result);

		// Default JAXP lookup, used when no class is configured or instantiation failed.
		return (TransformerFactory.newInstance());
	}

	
	/**
	 * @return New SchemaFactory instance, or default implementation with
	 *     "http://www.w3.org/2001/XMLSchema" schema language, if factory
	 *     customization for this schema language is not configured or it
	 *     cannot be created.
	 */
	public static SchemaFactory newXmlSchemaFactory() {
		SchemaFactory result = null;
		
		// A configured class that is not a SchemaFactory throws ClassCastException here instead of
		// falling back.
		result = (SchemaFactory) newInstanceOfClass(schemaFactoryClass);
		if (result != null)
			return(result);
		
		return (SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema"));
	}

	/**
	 * Needs a public no-argument constructor; every instantiation failure is logged and returns
	 * null so callers use the default.
	 */
	private static Object newInstanceOfClass(Class klass) {
		
		try {
			if (klass == null)
				return(null);
		
			return(klass.newInstance());
			
		} catch (InstantiationException e) {
			LOG.warn(e);
		} catch (IllegalAccessException e) {
			LOG.warn(e);
		} catch (SecurityException se) {
			LOG.warn(se);
		} catch (ExceptionInInitializerError eiie) {
			LOG.warn(eiie);
		}
		return(null);
	}

}
