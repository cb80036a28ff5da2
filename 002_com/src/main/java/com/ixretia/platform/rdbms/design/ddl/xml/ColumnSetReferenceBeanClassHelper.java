package com.ixretia.platform.rdbms.design.ddl.xml;

// Caches the ColumnSetReferenceBean class object used to find the schema type system's class loader.
class ColumnSetReferenceBeanClassHelper {
    /**
     * Null until ColumnSetReferenceBean.type first initializes; the unsynchronized lazy assignment
     * is harmless because each load resolves to the same class.
     */
    static Class columnSetReferenceBeanClass;

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError with the cause kept, since a field
     * initializer cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
