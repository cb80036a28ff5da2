/*
 * Holds the lazily loaded Class objects for the PropertyGroupDocumentBean type fields, and loads
 * classes by name, turning a missing class into NoClassDefFoundError.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class PropertyGroupDocumentBeanClassRefs {
    static Class propertyGroupDocumentBeanClass;
    static Class propertyGroupClass;

    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            // rethrow never returns normally; the throw is only there to satisfy the compiler's
            // need for a result.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
