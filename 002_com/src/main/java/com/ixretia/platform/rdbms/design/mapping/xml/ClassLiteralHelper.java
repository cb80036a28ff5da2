/*
 * Caches a Class looked up by name and turns a failed lookup into NoClassDefFoundError, with the
 * ClassNotFoundException kept as its cause.
 */
package com.ixretia.platform.rdbms.design.mapping.xml;

class ClassLiteralHelper {
    static Class attributeDocumentBeanClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
