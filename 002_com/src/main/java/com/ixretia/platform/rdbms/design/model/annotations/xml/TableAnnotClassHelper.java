package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Holds the class used to reach the class loader for TableAnnot's schema type system.
 */
class TableAnnotClassHelper
{
    // Lazily resolved class whose loader locates the schema type system
    static Class tableAnnotClass;


    /**
     * Loads a class by name, with ClassNotFoundException turned into NoClassDefFoundError, an
     * unchecked Error.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().
                    initCause(e);
        }
    }

}
