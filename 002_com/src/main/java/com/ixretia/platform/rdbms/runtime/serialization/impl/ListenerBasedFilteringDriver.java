/*
 * Wraps another RdbDriver and asks a TableOperationVetoableListener, before each insert, update or
 * delete, whether to pass the call on. Each of the three methods follows the same pattern. With no
 * listener the call always goes through; otherwise the listener's boolean answer decides, and a
 * veto skips the operation without any exception.
 */
package com.ixretia.platform.rdbms.runtime.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

/**
 * Driver wrapper that accepts listener for control and veto
 * of operations being performed on the driver.
 *
 */
public class ListenerBasedFilteringDriver extends RdbDriverWrapper {

   /**
    * May be null, which turns this wrapper into a plain pass-through.
    */
   private TableOperationVetoableListener operationListener;

   public ListenerBasedFilteringDriver(RdbDriver delegate, TableOperationVetoableListener listener)
   {
      super(delegate);
      this.operationListener = listener;
   }

   public void insertData(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException {
      boolean delegate = true;
      if (operationListener != null)
         delegate = operationListener.onInsertOperation(tableName, columnValues, columnNames, columnTypes);

      // When the listener returned false, nothing reaches the wrapped driver, and the caller still
      // sees a normal return.
      if (delegate)
         super.insertData(tableName, columnValues, columnNames, columnTypes);
   }

   public void updateData(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException {
      boolean delegate = true;
      if (operationListener != null)
         delegate = operationListener.onUpdateOperation(tableName, keyIndex, columnValues, columnNames, columnTypes);

      if (delegate)
         super.updateData(tableName, keyIndex, columnValues, columnNames, columnTypes);
   }

   public void deleteData(TableNode childNode, long keyValue) throws RepositoryException {
      boolean delegate = true;
      if (operationListener != null)
         delegate = operationListener.onDeleteOperation(childNode, keyValue);

      if (delegate)
         super.deleteData(childNode, keyValue);
   }

   /**
    * Listens on one of the table related operations and can either approve
    * that operation or veto it. Veto means that operation will not be executed.
    *
    */
   public static interface TableOperationVetoableListener {
      /**
       * Return true to let the insert proceed or false to drop it. The arrays are the same
       * instances the caller passed, so element changes made here reach the wrapped driver when
       * the call is allowed.
       */
      public boolean onInsertOperation(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes);
      public boolean onUpdateOperation(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes);
      public boolean onDeleteOperation(TableNode childNode, long keyValue);
   }

}
