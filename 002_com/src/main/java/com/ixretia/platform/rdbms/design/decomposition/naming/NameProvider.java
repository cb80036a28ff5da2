package com.ixretia.platform.rdbms.design.decomposition.naming;

import javax.xml.namespace.QName;

/**
 * Name provider for name generation of tables, columns and discriminator values.
 *
 */
public interface NameProvider {

    // Table names based on XML model fragment names

    /**
     * Creates revision table name for given table name.
     *
     * @param mainTableName table name
     * @return corresponding revision table name
     */
    String getRevisionTableName(String mainTableName);


    /**
     * Creates table name for (top-level) element.
     *
     * @param elementName element name
     * @param nameChecker the name checker (to check name validity)
     * @return element table name
     */
    String getTableNameForElement(QName elementName, NameChecker nameChecker);


    /**
     * Creates table name for top-level type.
     *
     * @param typeName    top-level type name
     * @param nameChecker the name checker (to check name validity)
     * @return type table name
     */
    String getTableNameForType(QName typeName, NameChecker nameChecker);

    /**
     * Creates table name for top-level type without the top-level null annotation.
     *
     * @param typeName    top-level type name
     * @param nameChecker the name checker (to check name validity)
     * @return type table name
     */
    String getTableNameForIsaType(QName typeName, NameChecker nameChecker);

    /**
     * Creates table name for complex-type singular element (child of element defining complex type)
     * which is annotated as non-inline resident.
     *
     * @param parentTableName  parent table name
     * @param recentPrefix     recently determined prefix (may be empty String)
     * @param singularElemName singular element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return type table name
     */
    String getTableNameForNestedSingleElement(String parentTableName, String recentPrefix, QName singularElemName, NameChecker nameChecker);


    /**
     * Creates table name for repeated element directly in parent (XML) type (child of parent XML complex type)
     *
     * @param parentTableName  parent table name
     * @param recentPrefix     recently determined prefix (may be empty String)
     * @param elementRef       element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return table name
     */
    String getTableNameForNestedMultiElement(String parentTableName, String recentPrefix, QName elementRef, NameChecker nameChecker);

    /**
     * Creates table name for repeated element directly in parent (XML) type (child of parent XML complex type)
     *
     * @param parentTableName  parent table name
     * @param elementRef       element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return table name
     */
    String getTableNameForPerParentMultiElement(String parentTableName, QName elementRef, NameChecker nameChecker);

    /**
     * Creates table name for reference element reference which maps to many tables (multiple types case)
     *
     * @param elementRef       element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return table name;
     */
    String getTableNameForMultiElement(QName elementRef, NameChecker nameChecker);

    /**
     * Creates table name for child complex type which is annotated to reside in separate table(s) (list side)
     *
     * @param typeName       child complex type
     * @param nameChecker    the name checker (to check name validity)
     * @return table name a hint how to create table name
     */
    String getTableNameForMultiType(QName typeName, NameChecker nameChecker);

    /**
     * Creates table name for child complex type which is annotated to reside in separate table(s)
     * but parent provides only one complex type per schema
     *
     * @param parentTableName parent table name
     * @param typeName        child complex type
     * @param nameChecker     the name checker (to check name validity)
     * @return table name a hint how to create table name
     */
    String getTableNameForPerParentMultiType(String parentTableName, QName typeName, NameChecker nameChecker);


    /**
     * Creates table name for singular element directly in (XML) type (child of XML complex type)
     * where there is same type as parent but it is not derived
     *
     * @param parentTableName  parent table name
     * @param recentPrefix     recently determined prefix (may be empty String)
     * @param singularElemName element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return table name
     */
    String getTableNameForNestedSingleElementsSameType(String parentTableName, String recentPrefix, QName singularElemName, NameChecker nameChecker);


    // Column names based on XML model names

    /**
     * Creates column name for inlinable element (child of element defining complex type)
     *
     * @param recentPrefix     recently determined column name (partial) prefix (may be dot separated list of local parts)
     * @param singularElemName singular element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return resulting column name
     */
    String getColumnNameForElement(String recentPrefix, QName singularElemName, NameChecker nameChecker);

    /**
     * Creates column name for simple type value
     *
     * @param recentPrefix      recently determined column name (partial) prefix (may be dot separated list of local parts)
     * @param nameChecker       the name checker (to check name validity)
     * @return resulting column name
     */
    String getColumnNameForValue(String recentPrefix, NameChecker nameChecker);

    /**
     * Creates column name for parent type attribute which is mapped to its table
     *
     * @param prefix         column name (partial) prefix
     * @param attribName     attribute name
     * @param nameChecker    the name checker (to check name validity)
     * @return resulting column name
     */
    String getColumnNameForAttribute(String prefix, QName attribName, NameChecker nameChecker);


    /**
     * Creates default name for FK column referencing table to the end of reference relation
     * (default referred column == artificial PK of PK table)
     * <p/>
     * This name is used for FK names in outer join views.
     *
     * @param pkTable      PK table name
     * @param checkNames   the name checker (to check name validity)
     * @return default FK column name referring to PK table (artificial primary key)
     */
    String getColumnNameForDefaultFk(String pkTable, NameChecker checkNames);

    /**
     * Creates column name for FK
     *
     * @param fkElementName FK (element) name
     * @param fkTableName   FK table name
     * @param pkColumn      PK column name
     * @param nameChecker   the name checker (to check name validity)
     * @return resulting column name
     */
    String getColumnNameForFk(QName fkElementName, String fkTableName, String pkColumn, NameChecker nameChecker);

    /**
     * Creates column name for FK (we don't know the FK name yet)
     *
     * @param pkTable      PK table name
     * @param pkColumn     PK column name
     * @param nameChecker  the name checker (to check name validity)
     * @return artificial column name for FK
     */
    String getColumnNameForFk(String pkTable, String pkColumn, NameChecker nameChecker);


    /**
     * Gets discriminator column name
     *
     * @return discriminator column name
     */
    String getDiscriminatorColumnName();

    /**
     * Gets isa column name.
     *
     * @return isa column name
     */
    String getIsaColumnName();

    /**
     * Gets artificial primary key name
     *
     * @return artificial primary key name
     */
    String getArtificialPrimaryKeyName();

    // New particle naming

    /**
     * Gets new complex type prefix for given particle name and recent prefix.
     *
     * @param recentPrefix recently determined column prefix
     * @param particleName particle name
     * @return new column prefix
     */
    String getNewInlinableComplexTypePrefix(String recentPrefix, QName particleName);

    // Discriminator values

    /**
     * Gets discriminator value for management of nillable reference column
     * (differentiation between real NULL and isa NULL)
     *
     * @param tableName    table name for which it will be used
     * @param nameChecker  the name checker
     * @return isa rerefence discriminator value
     */
    String getDiscriminatorValueForIsaTableReference(String tableName, NameChecker nameChecker);

    /**
     * Creates discriminator value for element which is annotated as non-inline resident.
     * (non-nillable REF case)
     *
     * @param elementName element QName
     * @param nameChecker the name checker (to check name validity)
     * @return discriminator value
     */
    String getDiscriminatorValueForSharedTopLevelTable(QName elementName, NameChecker nameChecker);

    /**
     * Creates discriminator value for singular element directly in parent (XML) type (child of parent XML complex type)
     * where there is same type (or derived) as parent
     *
     * @param recentPrefix     recently determined prefix (may be empty String)
     * @param singularElemName element QName
     * @param nameChecker      the name checker (to check name validity)
     * @return discriminator value
     */
    String getDiscriminatorValueForNestedSingleElementSameType(String recentPrefix, QName singularElemName, NameChecker nameChecker);

    /**
     * Creates discriminator value for singular element directly in parent (XML) type (child of parent XML complex type)
     * where parent's type is inline resident and repeated.
     *
     * @param parentTableName        parent table name
     * @param recentPrefix           recently determined prefix (may be empty String)
     * @param singularElemName       element QName
     * @param nameChecker            the name checker (to check name validity)
     * @return discriminator value
     */
    String getDiscriminatorValueForMultiElement(String parentTableName, String recentPrefix, QName singularElemName, NameChecker nameChecker);

    /**
     * Creates discriminator value for singular element directly in parent (XML) type (child of parent XML complex type)
     * where parent's type is inline resident and repeated.
     *
     * @param recentPrefix           recently determined prefix (may be empty String)
     * @param singularElemName       element QName
     * @param nameChecker            the name checker (to check name validity)
     * @return discriminator value
     */
    String getDiscriminatorValueForPerParentMultiElement(String recentPrefix, QName singularElemName, NameChecker nameChecker);


    /**
     * Creates discriminator value for singular element directly in parent (XML) type (child of parent XML complex type)
     * where parent's type is inline resident (but not directly - can not get parent table name as we don't know it)
     * (inline in chain of repeated specifiers)
     *
     * @param parentTableName        parent table name
     * @param recentPrefix           recently determined prefix (may be empty String)
     * @param nestedElemName         element QName
     * @param nameChecker            the name checker (to check name validity)
     * @return discriminator value
     */
    String getDiscriminatorValueForNestedMultiElement(String parentTableName, String recentPrefix, QName nestedElemName, NameChecker nameChecker);

    /**
     * Creates discriminator value for any element which is candidate for relationship
     *
     * @param parentTableName      parent table name
     * @param relationshipElement element QName
     * @param columnPrefix         recently determined prefix
     * @param nameChecker          the name checker (to check name validity)
     * @return discriminator value
     */
    String getDiscriminatorValueForRelationship(String parentTableName, QName relationshipElement, String columnPrefix, NameChecker nameChecker);


}
