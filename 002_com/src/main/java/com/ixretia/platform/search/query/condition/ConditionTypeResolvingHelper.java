package com.ixretia.platform.search.query.condition;

import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;

import javax.xml.namespace.QName;

/**
 * This is helper class which provides ability to identify the type of the
 * condition. On this identification depend how the condition will be transform
 * to SQL query.
 */
public class ConditionTypeResolvingHelper {

   /**
    * Condition which is related to normal multicard property. This type of
    * condition can be transformed to SQL directly.
    */
   public static final int CONDITIONTYPE_SINGLE = 1;

   /**
    * Condition which is related to property which is placed in subtable of ry_ga
    * table (not taxonomy), this means the condition should be aggregated via
    * EXISTS. This could be in two ways: 1. Condition consists from one direct
    * condition which will be aggregated in EXISTS. 2. Condition is logical
    * consists from more sub-conditions but all of these sub-conditions belongs to
    * one property (e.g. description in given language), in this case all sub
    * conditions should be aggregated in one EXISTS.
    */
   public static final int CONDITIONTYPE_MULTIPLE_NONTAX = 2;

   /**
    * Condition which is related to property which is placed in sutable of taxonomy
    * (rygt_ctgryPty,) this means the condition should be trasformed to "tUDDI".
    */
   public static final int CONDITIONTYPE_MULTIPLE_TAXONOMY = 3;

   /**
    * Condition which is related other table then above mentioned. In this mement
    * this conditions are not supported.
    */
   public static final int CONDITIONTYPE_UNSUPORTED = 10;

   /**
    * This is prefix which is used to identify table names which are related to
    * RegistryGenericArtifact.
    */
   private static final String TABLENAME_GENERATED_FOR_ARTIFACT = "ryga_";

   /**
    * This is prefix which is used to identify table names which are related to
    * property which is placed in subtable of RegistryGenericArtifact table
    */
   private static final String TABLENAME_GENERATED_FOR_PROPERTY_MULTIPLE_START
         = "ryga_";

   /**
    * Name of the base table relative to the taxonomy values.
    */
   private static final String TABLENAME_TAXONOMY_MULTIPLE
         = "rygt_ctgryPty";

   /**
    * Identify the type of the condition. first of all it find appropriate table
    * and column which corresponds to XML definition of the condition. The type of
    * the return value depends on the combination of the previous table and column
    * (e.g. tabla is ryga_localizedString and column is lang... etc.)
    *
    * @param artifactElementName
    * @param propertyPath
    * @return Type of the identified condition. Possible constants are:
    *         CONDITIONTYPE_SINGLE, CONDITIONTYPE_MULTIPLE_NONTAX,
    *         CONDITIONTYPE_MULTIPLE_TAXONOMY, CONDITIONTYPE_UNSUPORTED
    */
   public static int getConditionType(QName artifactElementName, QName[] propertyPath) {
      // A property that cannot be mapped to a table is classed as unsupported.
      XmlToRdbModelResolver.ResolveResult resolvedResult = RdbFactory
            .getRdbRuntimeRepository().
                  getXmlToRdbModelResolver().resolveArtifactPropertyLocation
                  (artifactElementName, propertyPath);
      if (resolvedResult == null) {
         return CONDITIONTYPE_UNSUPORTED;
      } else if (resolvedResult.leafTableNode.getTableName().toLowerCase()
            .startsWith(TABLENAME_GENERATED_FOR_ARTIFACT)
            && resolvedResult.leafTableNode.getParentNode() == null) {
         return CONDITIONTYPE_SINGLE;
      } else if (resolvedResult.leafTableNode.getTableName().toLowerCase()
            .startsWith(TABLENAME_GENERATED_FOR_ARTIFACT)
            && resolvedResult.leafTableNode.getParentNode() != null
            && resolvedResult.leafTableNode.getParentNode().getTableName()
            .toLowerCase()
            .startsWith(TABLENAME_GENERATED_FOR_PROPERTY_MULTIPLE_START)) {
         return CONDITIONTYPE_MULTIPLE_NONTAX;
      } else if (resolvedResult.leafTableNode.getTableName().toLowerCase()
            .startsWith(TABLENAME_TAXONOMY_MULTIPLE.toLowerCase())) {
         return CONDITIONTYPE_MULTIPLE_TAXONOMY;
      } else {
         return CONDITIONTYPE_UNSUPORTED;
      }
   }
}
