/*
 * Caches the Class objects that RangeDocumentBean and Range use to find their loader; loadClass
 * turns ClassNotFoundException into NoClassDefFoundError, an Error that static initializers may
 * throw.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

class RangeDocumentBeanClassHolder {
    static java.lang.Class rangeDocumentBeanClass;
    static java.lang.Class rangeClass;
    
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
