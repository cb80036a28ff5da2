package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Lazily holds the IgnoreAnnot class, whose class loader is used to locate the schema type system.
 */
class IgnoreAnnotClassHelper {
    /**
     * Null until the first lookup, then holds the loaded class.
     */
    static java.lang.Class ignoreAnnotClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError and keeps the cause, which lets the
     * lookup run inside an interface initializer.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
