package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Lazily holds the ForeignKeySelectorAnnot class, whose class loader is used to locate the schema type system.
 */
class ForeignKeySelectorAnnotClassHelper {
    /**
     * Null until the first lookup, and afterwards holds the loaded class.
     */
    static java.lang.Class foreignKeySelectorAnnotClass;

    /**
     * Turns the checked lookup failure into an Error that an interface field initializer is
     * allowed to throw, keeping the cause.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
