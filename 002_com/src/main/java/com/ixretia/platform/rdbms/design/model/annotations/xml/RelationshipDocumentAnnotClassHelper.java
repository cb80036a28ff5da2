package com.ixretia.platform.rdbms.design.model.annotations.xml;

class RelationshipDocumentAnnotClassHelper
{
    // Lazily resolved class whose loader locates the schema type system
    static Class relationshipDocumentAnnotClass;


    /**
     * Loads a class by name with the caller's loader and turns a missing class into
     * NoClassDefFoundError, an Error, so it can be thrown from a static field initializer without
     * a checked exception.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // initCause keeps the original ClassNotFoundException reachable for diagnosis.
            throw (NoClassDefFoundError)new NoClassDefFoundError().
                    initCause(e);
        }
    }

}
