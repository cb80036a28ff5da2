package com.ixretia.platform.rdbms.design.decomposition;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;

import org.apache.xmlbeans.SchemaType;

/**
 * Maps an XML schema type to a column datatype, with the element's collected annotations available
 * for overrides.
 */
public interface DatatypeResolver {

    /**
     * Resolves the datatype for the given schema type. The source annotations can be used
     * to create the resulting type.
     *
     * @param type type of the column to be resolved
     * @param annotations source annotations
     * @return resolved column type
     */
    Datatype getDatatype(SchemaType type, AnnotationAggregator annotations);
}
