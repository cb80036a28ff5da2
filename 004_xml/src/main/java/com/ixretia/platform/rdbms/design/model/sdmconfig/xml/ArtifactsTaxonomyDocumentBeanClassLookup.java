package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

/**
 * Caches the classes whose class loader is used to resolve the schema types
 * of {@link ArtifactsTaxonomyDocumentBean}.
 */
class ArtifactsTaxonomyDocumentBeanClassLookup {

    /**
     * Holds only static state, so no instances.
     */
    private ArtifactsTaxonomyDocumentBeanClassLookup() {
    }

    /**
     * Filled lazily by the type initializers; a race only repeats the same lookup.
     */
    static Class artifactsTaxonomyDocumentBean;
    static Class artifactsTaxonomy;

    /**
     * Turns a missing class into an Error, because it is called from static field initializers
     * that cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
