/*
 * Loads and caches the Class object that MinOccursDocumentBean needs to find its class loader,
 * converting a missing class into an unchecked error.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class MinOccursDocumentBeanClassHolder {
    /**
     * Stays null until the bean interface's type initializer sets it; later reads reuse the cached
     * Class.
     */
    static Class minOccursDocumentBeanClass;
    
    static Class classForName(String string) {
        
            try {
                try {
                    return Class.forName(string);
                } catch (ClassNotFoundException e) {
                    // Wraps the checked exception in an Error that keeps it as the cause, so the
                    // static initializer needs no throws clause.
                    throw new NoClassDefFoundError().initCause(e);
                }
            } catch (Throwable throwable) {
                // Also catches the Error thrown just above and rethrows it unchanged.
                throw rethrow(throwable);
            }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where rethrow is called, so any throwable passes the
        // compiler's checks. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
