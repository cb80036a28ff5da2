/*
 * Unchecked exception that keeps the qualified name of a type in a package-visible field.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import javax.xml.namespace.QName;

public class RecursiveTypeUsageException extends RuntimeException {
    QName typeName;

    public RecursiveTypeUsageException(QName typeName) {
        this.typeName = typeName;
    }
}
