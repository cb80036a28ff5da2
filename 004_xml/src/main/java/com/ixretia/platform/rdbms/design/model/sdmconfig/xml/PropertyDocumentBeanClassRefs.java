/*
 * Caches the Class objects whose class loaders the PropertyDocumentBean type fields use, and loads
 * those classes by name.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class PropertyDocumentBeanClassRefs {
    static Class propertyDocumentBeanClass;
    static Class propertyClass;

    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            // initCause returns a plain Throwable, which is a checked type, so the outer catch and
            // rethrow let it escape undeclared; the cast is erased, so the original error is
            // thrown unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
