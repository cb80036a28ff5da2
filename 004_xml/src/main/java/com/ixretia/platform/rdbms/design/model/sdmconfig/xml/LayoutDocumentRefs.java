/*
 * Caches the two Class objects whose loaders the LayoutDocumentBean and Layout type fields use to
 * find schema types.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class LayoutDocumentRefs {
    
    static Class layoutDocumentBeanClass;
    static Class layoutClass;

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
