/*
 * Implements every DecomposerListener callback as an empty method, so a listener can extend it and
 * override only the events it cares about. DecomposerImplListenerImpl forwards its buffered events
 * to such a listener as its delegate, calling these methods in depth-first replay order. If none
 * of them is overridden, the replay has no effect.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.DecomposerListener;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class DecomposerListenerAdapter implements DecomposerListener {
    public void onComplexElementEntered(QName elementName, SchemaType elementType) {
    }

    public void onComplexElementLeft() {
    }

    public void onDecompositionFinished() {
    }

    public void onDecompositionStarted() {
    }

    public void onDiscriminator(Table table, String columnName, String discriminatorValue) {
    }

    public void onElementAttribute(QName attributeName, SchemaType schemaType, String columnName, Datatype datatype) {
    }

    public void onElementDecompositionFinished() {
    }

    public void onElementDecompositionStarted(QName name) {
    }

    public void onElementSimpleContent(SchemaType contentType, String columnName, Datatype columnType) {
    }

    public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName) {
    }

    public void onMultiElementEntered(QName elementName) {
    }

    public void onMultiElementLeft() {
    }

    public void onRelationshipElement(QName elementName) {
    }

    public void onSimpleElement(QName elementName, SchemaType elementType, String columnName, Datatype columnType) {
    }

    public void onTableFinished(Table finishedTable) {
    }

    public void onTableReuse(Table finishedTable) {
    }

    /**
     * When driven by DecomposerImplListenerImpl, the started table arrives already filled in,
     * because that class sets it when the table finishes and calls this only at replay.
     */
    public void onTableStarted(Table startedTable, boolean shared) {
    }
}
