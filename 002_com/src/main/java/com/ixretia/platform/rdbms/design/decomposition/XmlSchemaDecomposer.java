package com.ixretia.platform.rdbms.design.decomposition;

import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.model.structures.Database;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;

/**
 * Interface for decomposing the xml schema and producing the result in the form of the
 * rdbms schema.
 *
 */
public interface XmlSchemaDecomposer {

    /**
     * Decomposes the given xml schema document into set of table representing the structure.
     *
     * @param xmlSchemaFile schema document to be decomposed
     * @param metadata resulting metadata of the decomposed document
     *
     * @throws org.apache.xmlbeans.XmlException in case of the decomposition problems
     */
    void decomposeXmlSchema(File xmlSchemaFile, Database metadata) throws XmlException, IOException;

    /**
     * Sets the naming strategy will be used during schema decomposition
     * @param namingStrategy naming strategy to be set to this instance
     */
    void setNamingStrategy(NamingStrategy namingStrategy);

    /**
     * Sets resolver of datatypes of particular tables
     * @param datatypeResolver resolver to be set to this instance
     */
    void setDatatypeResolver(DatatypeResolver datatypeResolver);

    /**
     * Sets resolver of relationship between parent and child tables during decomposition
     * @param relationshipHandler relationship handler to be set to this instance
     */
    void setRelationshipHandler(RelationshipHandler relationshipHandler);

    /**
     * Sets decomposition listener used for receiving notifications about decomposition process
     * @param decomposerListener decomposition listener to be set to this instance
     */
    void setDecomposerListener(DecomposerListener decomposerListener);
}
