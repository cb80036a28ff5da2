/*
 * Caches the Class whose loader LabelDocumentBean.type uses to find its schema types; it is filled
 * on first use.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class LabelDocumentRefs {
	
	static Class labelDocumentBeanClass;

	static Class classForName( String name ) {
		try {
			return Class.forName( name );
		}
		catch( final ClassNotFoundException e ) {
			// Rethrown unchecked, keeping the lookup failure as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
		}
	}
}
