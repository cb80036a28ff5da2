/*
 * Fans each decomposer-implementation event out to a list of listeners, calling them one after
 * another in the order they were added. Every event method walks the same list, so to whoever
 * drives the decomposition the chain behaves as one listener. reserveMapping is the only method
 * with a result, and it merges the listeners' answers by keeping the first id other than -1;
 * restoreReservedMapping hands one id back to every listener. A listener that throws stops that
 * event from reaching any listener after it.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class ChainedDecomposerImplListener implements DecomposerImplListener, Cloneable {
  /**
   * The list is raw and each dispatch casts its elements, so an entry that is not a
   * DecomposerImplListener raises ClassCastException when the first event reaches it.
   */
  List decomposerImplListeners = new LinkedList();

  /**
   * The clone gets its own list holding the same listener objects. Adding to either chain later
   * does not affect the other, but any state inside a listener is seen by both chains.
   */
  public Object clone() {
    ChainedDecomposerImplListener retVal = new ChainedDecomposerImplListener();
    retVal.decomposerImplListeners = new LinkedList(this.decomposerImplListeners);
    return retVal;
  }

  /**
   * Appends to whatever list is current. After setDecomposerImplListeners that is the caller's own
   * list, so the caller sees the addition too.
   */
  public void addDecomposerImplListener(DecomposerImplListener newListener) {
    this.decomposerImplListeners.add(newListener);
  }


  public ChainedDecomposerImplListener() {
  }

  /**
   * Keeps the given list by reference rather than copying it. Later changes the caller makes to it
   * change which listeners get events, and a null list makes every event throw
   * NullPointerException.
   */
  public void setDecomposerImplListeners(List decomposerImplListeners) {
    this.decomposerImplListeners = decomposerImplListeners;
  }

  /**
   * Every event method follows this pattern: iterate in insertion order and forward the arguments
   * unchanged, so a listener earlier in the list always sees an event before later ones.
   */
  public void onComplexElementEntered(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onComplexElementEntered(elementName, elementType, annotation);
    }
  }

  public void onComplexElementLeft() {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onComplexElementLeft();
    }
  }

  public void onDecompositionFinished() {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onDecompositionFinished();
    }
  }

  public void onDecompositionStarted() {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onDecompositionStarted();
    }
  }

  public void onDiscriminator(Table table, String columnName, String discriminatorValue) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onDiscriminator(table, columnName, discriminatorValue);
    }
  }

  public void preElementAttribute(QName attributeName, SchemaType schemaType, AnnotationAggregator annotation) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.preElementAttribute(attributeName, schemaType, annotation);
    }
  }

  public void postElementAttribute(String columnName, Datatype datatype) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.postElementAttribute(columnName, datatype);
    }
  }


  public void onElementDecompositionFinished() {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onElementDecompositionFinished();
    }
  }

  public void onElementDecompositionStarted(QName name) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onElementDecompositionStarted(name);
    }
  }

  public void preElementSimpleContent(SchemaType contentType, AnnotationAggregator annotations) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.preElementSimpleContent(contentType, annotations);
    }
  }

  public void postElementSimpleContent(String columnName, Datatype columnType) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.postElementSimpleContent(columnName, columnType);
    }
  }


  public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onForeignKey(pkTable, fkTable, fkColumnName);
    }
  }

  /**
   * Unlike the DecomposerListener chain, this event carries the schema type and annotations as
   * well as the name.
   */
  public void onMultiElementEntered(QName elementName, SchemaType schemaType, AnnotationAggregator annotation) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onMultiElementEntered(elementName, schemaType, annotation);
    }
  }

  public void onMultiElementLeft() {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onMultiElementLeft();
    }
  }

  public void onRelationshipElement(QName elementName) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onRelationshipElement(elementName);
    }
  }

  public void preSimpleElement(QName elementName, SchemaType elementType, AnnotationAggregator annotation) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.preSimpleElement(elementName, elementType, annotation);
    }
  }

  public void postSimpleElement(String columnName, Datatype columnType) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.postSimpleElement(columnName, columnType);
    }
  }

  public void onTableFinished(Table finishedTable) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onTableFinished(finishedTable);
    }
  }

  public void onTableReuse(Table finishedTable) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onTableReuse(finishedTable);
    }
  }

  /**
   * Unlike the DecomposerListener chain, this start event carries no Table, only the shared flag.
   */
  public void onTableStarted(boolean shared) {
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onTableStarted(shared);
    }
  }

  //rollback events

  public void onTableDiscarded() {
    // Each listener is told to discard its own partly built table; the chain itself holds no table
    // state to roll back.
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.onTableDiscarded();
    }
  }

  /**
   * Mappings are reserved in this order (the same order they are added
   * to the decomposer listener list). Returns the first id that is not -1.
   * @return
   */
  public int reserveMapping() {
    // -1 stands for no id, and with an empty list it is returned unchanged.
    int retVal = -1;
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      // Every listener is asked even after an id has been found, so each one still gets its chance
      // to reserve. For example, answers of -1, 5 and 7 give a result of 5, and the third listener
      // still reserves 7.
      int res = listener.reserveMapping();
      if (res != -1 && retVal == -1) {
        retVal = res;
      }
    }
    return retVal;
  }


  /**
   * They are restored in this order (the same order they are added
   * to the decomposer listener list).
   * @param reservedMappingId
   */
  public void restoreReservedMapping(int reservedMappingId) {
    // The same id goes to every listener, including ones whose own reserveMapping answer was -1 or
    // a different id.
    Iterator iter = decomposerImplListeners.iterator();
    while (iter.hasNext()) {
      DecomposerImplListener listener = (DecomposerImplListener)iter.next();
      listener.restoreReservedMapping(reservedMappingId);
    }
  }

}
