/*
 * Provides a DecomposerImplListener whose callbacks all do nothing, so a subclass can override
 * only the events it needs and inherit empty bodies for the rest. No state is kept, so calls in
 * any order or number have no effect. The only method that returns a value is reserveMapping,
 * which answers -1 instead of a real reservation id.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class DecomposerImplListenerAdapter implements DecomposerImplListener {

    public void onComplexElementEntered(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
    }

    public void onComplexElementLeft() {
    }

    public void onElementDecompositionFinished() {
    }

    public void onElementDecompositionStarted(QName name) {
    }

    public void preElementSimpleContent(SchemaType contentType, AnnotationAggregator annotations) {
    }

    public void postElementSimpleContent(String columnName, Datatype columnType) {
    }

    public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName) {
    }

    public void onMultiElementEntered(QName elementName, SchemaType schemaType, AnnotationAggregator annotation) {
    }

    public void onMultiElementLeft() {
    }

    public void onRelationshipElement(QName elementName) {
    }

    public void onTableStarted(boolean shared) {
    }

    public void onTableFinished(Table finishedTable) {
    }

    /**
     * Returns -1 because nothing is recorded here; passing that value back to
     * restoreReservedMapping reaches another empty body, so the pair stays harmless unless both
     * are overridden.
     */
    public int reserveMapping() {
        return -1;
    }

    /**
     * Ignores the id, including the -1 handed out by reserveMapping above.
     */
    public void restoreReservedMapping(int reservedMappingId) {
    }

    public void onTableDiscarded() {
    }

    public void onDiscriminator(Table table, String columnName, String discriminatorValue) {
    }

    public void onTableReuse(Table finishedTable) {
    }

    public void onDecompositionFinished() {
    }

    public void onDecompositionStarted() {
    }


    public void postElementAttribute(String columnName, Datatype datatype) {
    }

    public void preSimpleElement(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
    }

    public void postSimpleElement(String columnName, Datatype columnType) {
    }

    public void preElementAttribute(QName attributeName, SchemaType schemaType, AnnotationAggregator annotation) {
    }

}
