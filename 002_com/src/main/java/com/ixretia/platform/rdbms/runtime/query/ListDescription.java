/*
 * Mutable holder for three ints named include count, actual count and list head. The constructor
 * sets all three, each can be changed through its own setter, and the class does no checking or
 * derivation of its own.
 */
package com.ixretia.platform.rdbms.runtime.query;

public class ListDescription {
   private int includeCount;
   private int actualCount;
   private int listHead;

   public ListDescription(int includeCount, int actualCount, int listHead) {
      this.includeCount = includeCount;
      this.actualCount = actualCount;
      this.listHead = listHead;
   }

   public int getIncludeCount() {
      return includeCount;
   }

   public void setIncludeCount(int includeCount) {
      this.includeCount = includeCount;
   }

   public int getActualCount() {
      return actualCount;
   }

   public void setActualCount(int actualCount) {
      this.actualCount = actualCount;
   }

   public int getListHead() {
      return listHead;
   }

   public void setListHead(int listHead) {
      this.listHead = listHead;
   }
}
