/*
 * Models one table in a tree of tables mapped to an artifact type, with a link up to a parent node
 * and links down to child nodes. Each node keeps its table name, its primary key column, the
 * foreign key column that points to its parent's primary key, and an optional discriminator column
 * name and value. RdbDriverImpl walks the parent links to build DELETE statements. compare offers
 * a field-by-field equality that can include the whole ancestor chain.
 */
package com.ixretia.platform.rdbms.runtime.serialization;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a tree structure of tables that
 * corresponds to model artifact type. Parent nodes reference
 * parent tables and child nodes child tables. Foreign keys to
 * parent tables are dispersed between the child tables (for multi
 * cardinality coding) and parent table. Foreign keys on
 * child side are matching parent table primary keys.
 *
 */
public class TableNode {


   private String tableName;
   private String pkColumnName;
   private String fkColumnName;

   private String discriminatorColumnValue;
   private String discriminatorColumnName;

   /**
    * Null for the root table. RdbDriverImpl counts these links to decide how deep a node sits.
    */
   private TableNode parentNode;

   /**
    * Created lazily by addChildNode, so it stays null until the first child is added, and
    * getChildNodes returns null until then.
    */
   private List childNodes;

   /**
    * The constructor does not register this node with parentNode. The caller must also call
    * parentNode.addChildNode to make the link two-way.
    */
   public TableNode(String tableName, String pkColumnName, String fkColumnName, TableNode parentNode) {
      this.tableName = tableName;
      this.pkColumnName = pkColumnName;
      this.fkColumnName = fkColumnName;
      this.parentNode = parentNode;
   }

   public void setDiscriminatorColumnName(String discColumnName)
   {
      this.discriminatorColumnName = discColumnName;
   }

   public void setDiscriminatorColumnValue(String discColumnValue)
   {
      this.discriminatorColumnValue = discColumnValue;
   }

   public String getDiscriminatorColumnName()
   {
      return discriminatorColumnName;
   }

   public String getDiscriminatorColumnValue()
   {
      return discriminatorColumnValue;
   }

   public String getTableName() {
      return tableName;
   }

   public String getPkColumnName() {
      return pkColumnName;
   }

   public String getFkColumnName() {
      return fkColumnName;
   }

   public TableNode getParentNode() {
      return parentNode;
   }

   public List getChildNodes() {
      return childNodes;
   }

   /**
    * Children are kept in insertion order, and duplicates are not checked.
    */
   public void addChildNode(TableNode childNode) {
      if (childNodes == null) {
         childNodes = new LinkedList();
      }

      childNodes.add(childNode);
   }

   public String toString() {
      return "tableName: " + tableName + ", pkColumnName: " +
      pkColumnName + ", fkColumnName: " + fkColumnName +
      ", discColumnName: " + discriminatorColumnName +
      ", discColumnValue: " + discriminatorColumnValue;
   }

   @Override
   public int hashCode() {
      // Folds the five string fields and the parent's hash with the usual 31 multiplier, a null
      // field adding 0. The parent's hashCode recurses up to the root, while child nodes never
      // take part.
      final int prime = 31;
      int result = 1;
      result = prime * result
            + ((discriminatorColumnName == null) ? 0 : discriminatorColumnName
                  .hashCode());
      result = prime
            * result
            + ((discriminatorColumnValue == null) ? 0
                  : discriminatorColumnValue.hashCode());
      result = prime * result
            + ((fkColumnName == null) ? 0 : fkColumnName.hashCode());
      result = prime * result
            + ((parentNode == null) ? 0 : parentNode.hashCode());
      result = prime * result
            + ((pkColumnName == null) ? 0 : pkColumnName.hashCode());
      result = prime * result
            + ((tableName == null) ? 0 : tableName.hashCode());
      return result;
   }

   /**
    * Compares the five string fields, with null equal only to null. When compareParents is true,
    * the parent chains are compared recursively up to the root; otherwise only this node's own
    * fields count. Child lists are ignored in both cases.
    */
   public boolean compare(TableNode tableNode, boolean compareParents) {
      if (this == tableNode)
         return true;
      if (tableNode == null)
         return false;

      if (discriminatorColumnName == null) {
         if (tableNode.discriminatorColumnName != null)
            return false;
      } else if (!discriminatorColumnName.equals(tableNode.discriminatorColumnName))
         return false;
      if (discriminatorColumnValue == null) {
         if (tableNode.discriminatorColumnValue != null)
            return false;
      } else if (!discriminatorColumnValue
            .equals(tableNode.discriminatorColumnValue))
         return false;
      if (fkColumnName == null) {
         if (tableNode.fkColumnName != null)
            return false;
      } else if (!fkColumnName.equals(tableNode.fkColumnName))
         return false;
      if (pkColumnName == null) {
         if (tableNode.pkColumnName != null)
            return false;
      } else if (!pkColumnName.equals(tableNode.pkColumnName))
         return false;
      if (tableName == null) {
         if (tableNode.tableName != null)
            return false;
      } else if (!tableName.equals(tableNode.tableName))
         return false;
      if (compareParents) {
         if (parentNode == null) {
            if (tableNode.parentNode != null)
               return false;
         } else if (!parentNode.compare(tableNode.parentNode, true))
            return false;
      }
      return true;
   }



}
