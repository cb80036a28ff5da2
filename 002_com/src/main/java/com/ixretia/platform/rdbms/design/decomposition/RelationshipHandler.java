/*
 * Declares the contract for turning relationship annotations into tables and links. An
 * implementation receives a naming strategy and a TypeDecomposer callback through setters, so both
 * must be set before the handle methods can rely on them.
 */
package com.ixretia.platform.rdbms.design.decomposition;

import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaType;

public interface RelationshipHandler {

    /**
     * Callback that lets the handler send a schema type back into decomposition for a given table.
     */
    public static interface TypeDecomposer {
        void decomposeXmlSchemaType(Table table, SchemaType schemaType, Database database);
    }

    void setTypeDecomposer(TypeDecomposer decomposer);

    void setNamingStrategy(NamingStrategy namingStrategy);

    public void handleRelationshipType(SchemaType type, AnnotationHelper.RelationshipAnnotationRepr relationship,
                                        Database database);

    public void handleRelationshipElement(SchemaLocalElement element, AnnotationHelper.RelationshipAnnotationRepr relationship,
                                           Table dependantTable, String relationshipName, Database database);
}
