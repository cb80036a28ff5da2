/*
 * Broadcasts each decomposer event to a list of DecomposerListener objects in the order they were
 * added, so several listeners, such as the debugging printer, can watch one decomposition
 * together. Each event method walks the same list and forwards its arguments unchanged; nothing is
 * filtered, merged or returned. Listeners are shared by reference, and one that throws stops the
 * event from reaching any listener after it.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.DecomposerListener;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class ChainedDecomposerListener implements DecomposerListener, Cloneable {
  /**
   * The list is raw and each dispatch casts its elements, so an entry that is not a
   * DecomposerListener raises ClassCastException when the first event reaches it.
   */
  List decomposerListeners = new LinkedList();

  /**
   * Returns a chain with a new list over the same listeners. Adding to the copy leaves this
   * chain's list unchanged, while the listener objects and their state are shared.
   */
  public Object clone() {
    ChainedDecomposerListener retVal = new ChainedDecomposerListener();
    retVal.decomposerListeners = new LinkedList(this.decomposerListeners);
    return retVal;
  }

  /**
   * Adds to the current list, which may be a list passed in through setDecomposerListeners and
   * still held by its caller.
   */
  public void addDecomposerListener(DecomposerListener newListener) {
    this.decomposerListeners.add(newListener);
  }


  public ChainedDecomposerListener() {
  }

  /**
   * Stores the list without copying it, so the caller and this chain see each other's changes;
   * passing null makes every later event throw NullPointerException.
   */
  public void setDecomposerListeners(List decomposerListeners) {
    this.decomposerListeners = decomposerListeners;
  }

  /**
   * Delivery follows list order here and in every other event, so a listener added first always
   * sees an event before later ones.
   */
  public void onComplexElementEntered(QName elementName, SchemaType elementType) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onComplexElementEntered(elementName, elementType);
    }
  }

  public void onComplexElementLeft() {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onComplexElementLeft();
    }
  }

  public void onDecompositionFinished() {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onDecompositionFinished();
    }
  }

  public void onDecompositionStarted() {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onDecompositionStarted();
    }
  }

  public void onDiscriminator(Table table, String columnName, String discriminatorValue) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onDiscriminator(table, columnName, discriminatorValue);
    }
  }

  public void onElementAttribute(QName attributeName, SchemaType schemaType, String columnName, Datatype datatype) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onElementAttribute(attributeName, schemaType, columnName, datatype);
    }
  }


  public void onElementDecompositionFinished() {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onElementDecompositionFinished();
    }
  }

  public void onElementDecompositionStarted(QName name) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onElementDecompositionStarted(name);
    }
  }

  public void onElementSimpleContent(SchemaType contentType, String columnName, Datatype columnType) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onElementSimpleContent(contentType, columnName, columnType);
    }
  }


  public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onForeignKey(pkTable, fkTable, fkColumnName);
    }
  }

  /**
   * Only the element name is forwarded here, while the implementation-level chain also passes the
   * schema type and annotations.
   */
  public void onMultiElementEntered(QName elementName) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onMultiElementEntered(elementName);
    }
  }

  public void onMultiElementLeft() {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onMultiElementLeft();
    }
  }

  public void onRelationshipElement(QName elementName) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onRelationshipElement(elementName);
    }
  }

  public void onSimpleElement(QName elementName, SchemaType elementType, String columnName, Datatype columnType) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onSimpleElement(elementName, elementType, columnName, columnType);
    }
  }

  public void onTableFinished(Table finishedTable) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onTableFinished(finishedTable);
    }
  }

  public void onTableReuse(Table finishedTable) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onTableReuse(finishedTable);
    }
  }

  /**
   * The Table itself is passed along, so listeners can attach properties to it as it begins.
   */
  public void onTableStarted(Table startedTable, boolean shared) {
    Iterator iter = decomposerListeners.iterator();
    while (iter.hasNext()) {
      DecomposerListener listener = (DecomposerListener)iter.next();
      listener.onTableStarted(startedTable, shared);
    }
  }
}
