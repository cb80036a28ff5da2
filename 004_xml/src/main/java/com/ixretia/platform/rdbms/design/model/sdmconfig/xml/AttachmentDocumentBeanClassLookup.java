package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * Caches the classes whose class loader is used to resolve the schema types
 * of {@link AttachmentDocumentBean}.
 */
class AttachmentDocumentBeanClassLookup {

    /**
     * Static holder only, never instantiated.
     */
    private AttachmentDocumentBeanClassLookup() {
    }

    /**
     * Set lazily from the type initializers; concurrent first use just repeats the same lookup.
     */
    static Class attachmentDocumentBean;
    static Class attachment;

    /**
     * Rethrows a missing class as NoClassDefFoundError so static initializers need no checked
     * exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
