/*
 * Executes insert, update and delete requests by building SQL text and running it on the
 * connection that the Handler superclass supplies. Each public operation opens a read-write unit
 * with beginReadWrite, runs the statement and commits. A finally block rolls back whenever commit
 * was not reached. printColumnValue renders values into the SQL as literals according to their
 * Datatype, and deletes use the TableNode parent chain to select child rows by the root key. In
 * debug mode statements are only logged, not executed.
 */
package com.ixretia.platform.rdbms.runtime.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executing operations over database.
 *
 */
public class RdbDriverImpl extends Handler implements RdbDriver {

    private static final Log log = LogFactory.getLog(RdbDriverImpl.class.getName());

    /**
     * When true, the generated SQL is written to the debug log instead of being executed, while
     * the begin, commit and rollback calls still run.
     */
    private boolean debugMode = false;

    public void insertData(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException {
        long t1 = System.currentTimeMillis();

        // Set only after commit succeeds, so the finally block rolls back on every failure path.
        // This includes a RepositoryException from value formatting and unchecked exceptions.
        boolean ok = false;
        try {
            beginReadWrite();

            insertDataInternal(tableName, columnValues, columnNames, columnTypes);

            // The measured time covers building and running the statement but not the commit that
            // follows.
            long t2 = System.currentTimeMillis();
            log.debug("insertData ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);

            // The SQLException itself is only logged, and callers receive a generic internal
            // server error without the cause.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);

        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);

            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);

        } finally {
            if (!ok) {
                try {
                    // A failed rollback is only logged as a warning, so it does not replace the
                    // exception already propagating.
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    public void updateData(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException {
        long t1 = System.currentTimeMillis();

        boolean ok = false;
        try {
            beginReadWrite();

            // transform supplied parameters to the SQL UPDATE statement and execute it
            updateDataInternal(tableName, keyIndex, columnValues, columnNames, columnTypes);

            long t2 = System.currentTimeMillis();
            log.debug("updateData ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);

            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);

        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);

            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);

        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }

            }
        }
    }

    public void deleteData(TableNode childNode, long keyValue) throws RepositoryException {
      long t1 = System.currentTimeMillis();
      // Depth is taken before the transaction starts: 1 for a root node, 2 for its child, and so
      // on. It selects the DELETE form in getDeleteDataSQL.
      int depth = getListDepth(childNode);

      boolean ok = false;
      try {
          beginReadWrite();

          deleteDataInternal(childNode, depth, keyValue);

          long t2 = System.currentTimeMillis();
          log.debug("deleteData ... TIME=" + (t2 - t1));

          commit();
          ok = true;
      } catch (SQLException e) {
          log.error("SQLException", e);
          throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
      } catch (RdbmsCoreException e) {
          log.error("RdbmsCoreException", e);
          throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
      } finally {
          if (!ok) {
              try {
                  rollback();
              } catch (RdbmsCoreException e) {
                  log.warn(e.getMessage());
              }
          }
      }
    }

    /**
     * Counts the node itself plus every ancestor; a null node yields 0.
     */
    private int getListDepth(TableNode tableNode) {
        int depth = 0;

        while (tableNode != null) {
            depth++;
            tableNode = tableNode.getParentNode();
        }

        return depth;
    }

    private void insertDataInternal(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException, RdbmsCoreException, SQLException {
        String insert = getInsertDataSQL(tableName, columnValues, columnNames, columnTypes);
        if (debugMode) {
            print("insertSQL=" + insert);
        } else {
            ConnectionMonitor connection = getConnection();
            connection.executeUpdate(insert);
        }
    }

    /**
     * Names and values are emitted in two separate loops matched only by position, so columnValues
     * and columnTypes must line up index by index with columnNames. For example, table T with
     * names [A, B], values ["x", 5] and types string and number gives INSERT INTO T (A, B) VALUES
     * (q, 5), where q is what quote returns for "x".
     */
    public String getInsertDataSQL(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes)
        throws RepositoryException, RdbmsCoreException {

        StringBuffer insert = new StringBuffer("INSERT INTO ");
        insert.append(tableName);
        insert.append(" (");
        for (int i = 0; i < columnNames.length; i++) {
            String columnName = columnNames[i];
            if (i != 0) {
                insert.append(", ");
            }
            insert.append(columnName);
        }
        insert.append(") VALUES (");
        for (int i = 0; i < columnValues.length; i++) {
            Object columnValue = columnValues[i];
            if (i != 0) {
                insert.append(", ");
            }
            insert.append(printColumnValue(columnValue, columnTypes[i]));
        }
        insert.append(")");

        return insert.toString();
    }

    private void updateDataInternal(String tableName, int keyIndex, Object[] columnValues, String[] columnNames,
                                    Datatype[] columnTypes) throws RepositoryException, RdbmsCoreException, SQLException {
        String update = getUpdateDataSQL(tableName, keyIndex, columnValues, columnNames, columnTypes);
        if (debugMode) {
            print("updateSQL=" + update);
        } else {
            ConnectionMonitor connection = getConnection();
            connection.executeUpdate(update);
        }
    }

    /**
     * The column at keyIndex is left out of SET and used alone in WHERE, and keyIndex must be a
     * valid index. For example, names [ID, NAME] with keyIndex 0, values [7, null] and ID typed as
     * a number give UPDATE T SET NAME=null WHERE ID=7. If the key is the only column, nothing is
     * written between SET and WHERE.
     */
    public String getUpdateDataSQL(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) throws RepositoryException, RdbmsCoreException {
        StringBuffer update = new StringBuffer("UPDATE ");
        update.append(tableName);
        update.append(" SET ");

        boolean first = true;
        for (int i = 0; i < columnNames.length; i++) {
            if (i == keyIndex) {
                continue;
            }

            String columnName = columnNames[i];
            if (!first) {
                update.append(", ");
            }

            update.append(columnName);
            update.append("=");
            update.append(printColumnValue(columnValues[i], columnTypes[i]));

            first = false;
        }

        update.append(" WHERE ");
        update.append(columnNames[keyIndex]);
        update.append("=");
        update.append(printColumnValue(columnValues[keyIndex], columnTypes[keyIndex]));

        return update.toString();
    }

    /**
     * Renders one value as an SQL literal. The first type check that matches wins, and each branch
     * casts the value to the Java type it expects, so a value of another class raises a
     * ClassCastException.
     */
    private String printColumnValue(Object columnValue, Datatype columnType) throws RdbmsCoreException, RepositoryException {
        // A null value or a null type both produce the SQL keyword null.
        if (columnValue == null || columnType == null) {
            return "null";
        }

        if (columnType.isCompatible("ascii") || columnType.isCompatible("char")) {
            return quote((String) columnValue);

        } else if (columnType.isCompatible("uri")) {
            return quote((String) columnValue);

        } else if (columnType.isCompatible("string")) {
            // Unlike the ascii, char and uri branches, string values go through the two-argument
            // quote with true.
            return quote((String) columnValue, true);

        } else if (columnType.isCompatible("number") || columnType.isCompatible("double")) {
            // Numbers are written in their toString form, unquoted.
            return "" + columnValue;

        } else if (columnType.isCompatible("boolean")) {
            return TypeHelper.bool2Char(((Boolean) columnValue).booleanValue());

        } else if (columnType.isCompatible("date") || columnType.isCompatible("timestamp") || columnType.isCompatible("time")) {
            // Dates, timestamps and times are stored as milliseconds since the epoch. For example,
            // a Date one and a half seconds after the epoch becomes 1500.
            return "" + ((Date) columnValue).getTime();

        } else {
            // Any other type aborts the statement, and the caller's finally block then rolls back.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.serialization.impl.RdbDriverImpl.unsupportedDataType", columnType.toString()));
        }
    }

    private long deleteDataInternal(TableNode node, int depth, long keyValue) throws SQLException, RdbmsCoreException {
      String delete = getDeleteDataSQL(node, depth, keyValue);
      if (debugMode) {
          print("deleteSQL=" + delete);
      } else {
          ConnectionMonitor connection = getConnection();
          connection.executeUpdate(delete);
      }
      return -1L;
    }

    /**
     * keyValue is always the root row's primary key. Depth 1 matches the root's pk directly, and
     * depth 2 matches this node's fk to the root. Deeper nodes use a sub-select that joins the
     * ancestor tables down from the second level, whose fk is compared with keyValue. The root
     * table itself never appears in the sub-select.
     */
    public String getDeleteDataSQL(TableNode node, int depth, long keyValue)
    {

      StringBuffer delete = new StringBuffer("DELETE FROM ");
      delete.append(node.getTableName());
      delete.append(" WHERE ");

      delete.append(node.getTableName());
      delete.append(".");

      // top-down level
      if (depth == 1) {
         // deleting top-down (root tree) level table, pk is the identifying key
          delete.append(node.getPkColumnName());
          delete.append("=");
          delete.append(keyValue);
      } else if (depth == 2) {
         // deleting down (second level from the top) of tree, fk is a identifying key
          delete.append(node.getFkColumnName());
          delete.append("=");
          delete.append(keyValue);
      } else {
         // deleting hierarchically below the second level of tree:
         // fk is sub-select identifying key over parent tables
          delete.append(node.getFkColumnName());
          delete.append(" IN (");

          // build select clause
          delete.append("SELECT ");
          TableNode parentNode = node.getParentNode();
          delete.append(parentNode.getTableName());
          delete.append(".");
          delete.append(parentNode.getPkColumnName());

          // build from clause
          delete.append(" FROM ");
          TableNode rider = parentNode;
          // Lists the ancestors from the parent up to, but not including, the root, which is
          // depth-2 tables.
          for (int i = depth - 1; i > 1; i--) {
              if (i != depth - 1) {
                  delete.append(", ");
              }
              delete.append(rider.getTableName());
              rider = rider.getParentNode();
          }

          // build where clause
          rider = parentNode;
          delete.append(" WHERE ");
          // For depth 3 (C under B under root A) this loop adds nothing, and the result is DELETE
          // FROM C WHERE C.fk IN (SELECT B.pk FROM B WHERE B.fk=key). For D at depth 4 under C, it
          // adds C.fk=B.pk before B.fk=key.
          for (int i = depth - 2; i > 1; i--) {
              // join conditions child.fk = parent.pk, walking up the tree
              if (i != depth - 2) {
                  delete.append(" AND ");
              }
              delete.append(rider.getTableName());
              delete.append(".");
              delete.append(rider.getFkColumnName());
              delete.append("=");
              delete.append(rider.getParentNode().getTableName());
              delete.append(".");
              delete.append(rider.getParentNode().getPkColumnName());

              rider = rider.getParentNode();
          }
          // avoid generation of " AND " for three-table depth. In general, for n-table depth
          // join conditions should be n-3
          if (depth > 3) {
              delete.append(" AND ");
          }
          // After the loop, rider is the second-level table, the only one whose fk refers straight
          // to the root key.
          delete.append(rider.getTableName());
          delete.append(".");
          delete.append(rider.getFkColumnName());
          delete.append("=");
          delete.append(keyValue);

          // close the sub-select
          delete.append(")");
      }

      return delete.toString();
    }


    private void print(String s) {
        log.debug(s);
    }

    public void setDebugMode(boolean debug) {
        this.debugMode = debug;
    }

}
