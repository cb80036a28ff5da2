package com.ixretia.platform.rdbms.design.ddl.xml;

// Caches the ColumnSetBean class object used to find the schema type system's class loader.
class ColumnSetBeanClassHelper {
    /**
     * Null until the type field of ColumnSetBean first initializes; the lazy assignment there is
     * not synchronized, though a repeated load yields the same class.
     */
    static Class columnSetBeanClass;

    /**
     * Converts the checked ClassNotFoundException into an error so it can be raised from a field
     * initializer, keeping the original exception as the cause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
