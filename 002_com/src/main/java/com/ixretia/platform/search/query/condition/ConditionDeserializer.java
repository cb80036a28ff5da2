/*
 * Picks a parser from an expression element's type attribute. timeBased and complianceStatus go to
 * their own classes, while lifecycleStage, artifactType and elements without the attribute go to
 * ConditionImpl.fromXml. A non-expression element, an unrecognised type or an empty type attribute
 * yields null.
 */
package com.ixretia.platform.search.query.condition;

import org.w3c.dom.Element;

public class ConditionDeserializer {

   public static Condition deserialize(Element expression, Element rootElement) {
      if (!"expression".equals(expression.getNodeName())) {
         return null;
      }
      Condition cond = null;
      if (expression.hasAttribute("type")) {
         String type = expression.getAttribute("type");
         if (MetaTimeCondition.CONDITION_TYPE.equals(type)) {
            cond = MetaTimeCondition.fromXml(expression, rootElement);
         } else if ("lifecycleStage".equals(type)) {
            cond = ConditionImpl.fromXml(expression, rootElement);
         } else if ("artifactType".equals(type)) {
            cond = ConditionImpl.fromXml(expression, rootElement);
         } else if (ComplianceStatusCondition.CONDITION_TYPE.equals(type)) {
            cond = ComplianceStatusCondition.fromXml(expression, rootElement);
         }
      } else {
         cond = ConditionImpl.fromXml(expression, rootElement);
      }
      return cond;
   }

}
