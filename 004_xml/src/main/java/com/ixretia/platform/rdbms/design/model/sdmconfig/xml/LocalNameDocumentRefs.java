/*
 * Caches the Class whose loader LocalNameDocumentBean.type uses to find its schema types; it is
 * filled on first use.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class LocalNameDocumentRefs {
	
	static Class localNameDocumentBeanClass;

	static Class classForName( String name ) {
		try {
			return Class.forName( name );
		}
		catch( final ClassNotFoundException e ) {
			// A missing class becomes an unchecked error carrying the original exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
		}
	}
}
