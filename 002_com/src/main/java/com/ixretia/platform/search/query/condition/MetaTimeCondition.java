/*
 * Builds a time-window condition: the chosen TimeToSearch span is measured with Calendar and
 * subtracted from the current time. The resulting epoch-millisecond timestamp becomes the compared
 * value for the given table, column and operation. The value is recomputed on each
 * getResolvedValue call, so it moves with the clock. toXML writes table.column, the enum name and
 * the operation code, and fromXml parses those three back.
 */
package com.ixretia.platform.search.query.condition;

import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Condition to handle time based search criteria.
 */
public class MetaTimeCondition extends ConditionImpl {


   public static String CONDITION_TYPE = "timeBased";

   public enum TimeToSearch {
      ANY_TIME, PAST_DAY, PAST_3_DAYS, PAST_WEEK, PAST_2_WEEKS, PAST_MONTH, PAST_2_MONTHS, PAST_6_MONTHS, PAST_YEAR
   }

   private TimeToSearch timeToSearch;

   public MetaTimeCondition(String[] tableAndColumn, TimeToSearch timeToSearch, OperationImpl op) {
      // The id is table, column and enum name concatenated, so "t", "c" and PAST_WEEK give
      // tcPAST_WEEK.
      super((tableAndColumn[0] + tableAndColumn[1] + timeToSearch), tableAndColumn, new String[]{"", ""}, op);

      this.timeToSearch = timeToSearch;
      setType(CONDITION_TYPE);
   }

   @Override
   public String[] getResolvedValue() {
      // For PAST_WEEK, with no daylight-saving change in the window, the span is 604800000 ms, so
      // the value is now minus seven days.
      long substractPast = getTimeInMs(timeToSearch);
      long lastApprovedIn = new Date().getTime() - substractPast;
      return new String[] {String.valueOf(lastApprovedIn), ""};
   }

   public static long getTimeInMs(TimeToSearch lastApproval) {
      long timeInMs = 0;
      if (TimeToSearch.ANY_TIME == lastApproval) {
         // ANY_TIME subtracts Long.MAX_VALUE milliseconds, so the span has no practical bound.
         timeInMs = Long.MAX_VALUE;
      } else {
         // Spans come from calendar arithmetic rather than fixed constants, so month and year
         // spans follow real month lengths. PAST_MONTH measured on 15 March of a non-leap year
         // goes back to 15 February and spans 28 days.
         Calendar now = Calendar.getInstance();
         Calendar before = Calendar.getInstance();
         switch (lastApproval) {
            case PAST_DAY:
               before.add(Calendar.DATE, -1);
               break;
            case PAST_3_DAYS:
               before.add(Calendar.DATE, -3);
               break;
            case PAST_WEEK:
               before.add(Calendar.DATE, -7);
               break;
            case PAST_2_WEEKS:
               before.add(Calendar.DATE, -14);
               break;
            case PAST_MONTH:
               before.add(Calendar.MONTH, -1);
               break;
            case PAST_2_MONTHS:
               before.add(Calendar.MONTH, -2);
               break;
            case PAST_6_MONTHS:
               before.add(Calendar.MONTH, -6);
               break;
            case PAST_YEAR:
               before.add(Calendar.YEAR, -1);
               break;
         }
         // now is created before before, so the difference can fall short of the exact span by the
         // few milliseconds between the two getInstance calls.
         timeInMs = now.getTimeInMillis() - before.getTimeInMillis();
      }
      return timeInMs;
   }

   public TimeToSearch getTimeToSearch() {
      return timeToSearch;
   }

   public void setTimeToSearch(TimeToSearch timeToSearch) {
      this.timeToSearch = timeToSearch;
   }

   @Override
   public String[] getXTableCollumn() {
      return null;
   }

   @Override
   public String toXML() {
      StringBuilder result = new StringBuilder();
      result.append("<expression type=\"").append(CONDITION_TYPE).append("\">");
      result.append("<tableAndColumn>");
      result.append(getTableAndCollumn()[0]);
      result.append('.');
      result.append(getTableAndCollumn()[1]);
      result.append("</tableAndColumn>");
      result.append("<value>").append(timeToSearch).append("</value>");
      result.append("<comparisonOperation code=\"").append(((OperationImpl) this.getOperation()).getId())
            .append("\"/>");
      result.append("</expression>");
      return result.toString();
   }

   public static MetaTimeCondition fromXml(Element expression, Element root) {

      String tableAndColumnRaw = expression.getElementsByTagName("tableAndColumn").item(0).getTextContent();

      String valueRaw = expression.getElementsByTagName("value").item(0).getTextContent();

      Element comparisonOperationElement = (Element) expression.getElementsByTagName("comparisonOperation").item(0);
      String comparisonOperationRaw = comparisonOperationElement.getAttribute("code");

      // The table-and-column text goes through sqlInjectionCheck before it is split and used as
      // identifiers.
      sqlInjectionCheck(tableAndColumnRaw, null, null);

      // The text needs one dot: "t.c" splits into [t, c]. A name without a dot gives a one-element
      // array, and the constructor then throws on index 1.
      String[] tableAndColumn = tableAndColumnRaw.trim().split("\\.");
      TimeToSearch timeToSearch = TimeToSearch.valueOf(valueRaw.trim());
      // The operation code is parsed as an integer, throwing NumberFormatException if it is not
      // numeric, and is then looked up in xQueryOperationMapping.
      OperationImpl op = OperationImpl.xQueryOperationMapping.get(Integer.valueOf(comparisonOperationRaw.trim()));

      return new MetaTimeCondition(tableAndColumn, timeToSearch, op);
   }
}
