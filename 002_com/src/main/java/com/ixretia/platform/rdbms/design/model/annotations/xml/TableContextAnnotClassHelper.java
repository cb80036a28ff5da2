package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Holds the class used to reach the class loader for TableContextAnnot's schema.
 */
class TableContextAnnotClassHelper
{
    // Lazily resolved class whose loader locates the schema type system
    static Class tableContextAnnotClass;


    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError keeping the
     * original cause.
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
