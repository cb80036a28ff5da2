package com.ixretia.platform.rdbms.design.util;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Extended <code>LinkedList</code> to be settable via JavaBeans setter.
 * 
 */
public class SettableLinkedList extends LinkedList {

  /**
   * Java Beans setter.
   * 
   * @param col
   */
  public void setElements(Collection col) {
    // Clearing first makes the setter replace the contents rather than append to them, so calling
    // it twice with the same collection leaves one copy of each element.
    clear();
    addAll(col);
  }
}
