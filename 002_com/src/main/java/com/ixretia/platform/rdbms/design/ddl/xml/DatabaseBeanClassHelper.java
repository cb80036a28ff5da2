package com.ixretia.platform.rdbms.design.ddl.xml;

// Caches the DatabaseBean class object used to find the schema type system's class loader.
class DatabaseBeanClassHelper {
    /**
     * Null until DatabaseBean.type first initializes; the unsynchronized lazy assignment only
     * risks loading the same class twice.
     */
    static Class databaseBeanClass;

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
