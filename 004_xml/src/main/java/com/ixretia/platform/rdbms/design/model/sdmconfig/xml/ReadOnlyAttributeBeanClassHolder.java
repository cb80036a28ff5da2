/*
 * Caches the ReadOnlyAttributeBean Class for its type lookup; loadClass rethrows
 * ClassNotFoundException as NoClassDefFoundError, which static initializers may throw.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class ReadOnlyAttributeBeanClassHolder {
    static java.lang.Class readOnlyAttributeBeanClass;
    
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
