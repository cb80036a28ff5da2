package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Lazily holds the ColumnAnnot class, whose class loader is used to locate the schema type system.
 */
class ColumnAnnotClassHelper {
    /**
     * Null until the first lookup, then holds the loaded class.
     */
    static java.lang.Class columnAnnotClass;

    /**
     * Maps ClassNotFoundException to NoClassDefFoundError with the cause kept, because the
     * interface initializer cannot throw a checked exception.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
