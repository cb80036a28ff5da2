/*
 * Turns a compliance status choice into a numeric filter on the compliance column of
 * pm_compStatusCurrent. getResolvedValue supplies the percentage bound and getOperation the
 * matching comparison, and both are derived from the one stored enum value. For LESS_THEN_50 the
 * pair is less-than with "50", and for EQ_100 it is number-equals with "100". toXML and fromXml
 * round-trip only the enum name, inside an expression element whose type attribute is
 * complianceStatus.
 */
package com.ixretia.platform.search.query.condition;

import java.util.Collections;
import java.util.Set;

import org.w3c.dom.Element;

public class ComplianceStatusCondition extends ConditionImpl {
   public static final String CONDITION_TYPE = "complianceStatus";

   public enum ComplianceStatus {
      ANY, EQ_100, LESS_THEN_25, LESS_THEN_50, LESS_THEN_75, LESS_THEN_100
   }

   private static final String[] TABLE_AND_COLUMN = {"pm_compStatusCurrent", "compliance"};

   private ComplianceStatus complianceStatus;

   public ComplianceStatusCondition(ComplianceStatus complianceStatus) {
      // The id joins table, column and status, for example
      // pm_compStatusCurrentcomplianceLESS_THEN_25, and Condition.equals compares ids, so two
      // conditions with the same status are equal. The operation passed here is null because
      // getOperation derives it from the status.
      super((TABLE_AND_COLUMN[0] + TABLE_AND_COLUMN[1] + complianceStatus), TABLE_AND_COLUMN, new String[]{"", ""},
            null);

      this.complianceStatus = complianceStatus;
      setType(CONDITION_TYPE);
   }

   @Override
   public String[] getResolvedValue() {
      // ANY maps to Integer.MAX_VALUE, so under less-than it matches any compliance below
      // 2147483647. The second slot stays empty, as in the constructor.
      int percent = getComplianceStatusInPercent(complianceStatus);

      return new String[] {String.valueOf(percent), ""};
   }

   /**
    * The operation depends on the compliance status: EQ_100 compares for equality,
    * all other statuses use "less than".
    */
   @Override
   public Operation getOperation() {

      Operation operation = null;
      switch (complianceStatus) {
         case ANY:
            operation = OperationImpl.OPERATION_LESS_THEN;
            break;
         case EQ_100:
            operation = OperationImpl.OPERATION_NUMBER_EQUALS;
            break;
         case LESS_THEN_25:
            operation = OperationImpl.OPERATION_LESS_THEN;
            break;
         case LESS_THEN_50:
            operation = OperationImpl.OPERATION_LESS_THEN;
            break;
         case LESS_THEN_75:
            operation = OperationImpl.OPERATION_LESS_THEN;
            break;
         case LESS_THEN_100:
            operation = OperationImpl.OPERATION_LESS_THEN;
            break;
      }
      return operation;
   }

   @Override
   public boolean getIsLogical() {
      return false;
   }

   @Override
   public Set<String> getTablesUsedInCondition() {
      // Returns no tables even though the condition reads pm_compStatusCurrent, so a caller
      // gathering tables from this method gets nothing for it.
      return Collections.emptySet();
   }

   private static int getComplianceStatusInPercent(ComplianceStatus complianceStatus) {
      int cs = 0;
      switch (complianceStatus) {
         case ANY:
            cs = Integer.MAX_VALUE;
            break;
         case EQ_100:
            cs = 100;
            break;
         case LESS_THEN_25:
            cs = 25;
            break;
         case LESS_THEN_50:
            cs = 50;
            break;
         case LESS_THEN_75:
            cs = 75;
            break;
         case LESS_THEN_100:
            cs = 100;
            break;
      }
      return cs;
   }

   @Override
   public String toXML() {
      StringBuilder result = new StringBuilder();
      result.append("<expression type=\"").append(CONDITION_TYPE).append("\">");
      result.append("<value>").append(complianceStatus).append("</value>");
      result.append("</expression>");
      return result.toString();
   }

   public static ComplianceStatusCondition fromXml(Element expression, Element root) {

      String valueRaw = expression.getElementsByTagName("value").item(0).getTextContent();

      // valueOf needs the exact enum name after trimming, and an unknown name throws
      // IllegalArgumentException. A missing value element makes item(0) null.
      ComplianceStatus complianceStatus = ComplianceStatus.valueOf(valueRaw.trim());

      return new ComplianceStatusCondition(complianceStatus);
   }

   public ComplianceStatus getComplianceStatus() {
      return complianceStatus;
   }

}
