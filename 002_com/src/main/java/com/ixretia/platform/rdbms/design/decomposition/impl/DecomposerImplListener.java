package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * Events for the decomposer side. Simple content, simple elements and attributes come as pre/post
 * pairs: the pre call carries the schema type and annotations before a column exists, and the post
 * call carries the chosen column name and datatype. onTableStarted carries no table; the table
 * object first arrives with onTableFinished or onTableReuse. onTableDiscarded rolls back a started
 * table, so implementations must drop anything they began for it. reserveMapping returns -1 when
 * nothing is reserved. ChainedDecomposerImplListener returns the first non -1 id from its
 * listeners and passes that id to all of them in restoreReservedMapping.
 */
public interface DecomposerImplListener {

  /**
   * Called  when decomposition phase starts.
   */
  public void onDecompositionStarted();


  /**
   * Called when decomposition phase finishes
   */
  public void onDecompositionFinished();

  /**
   * Called when decomposition in element phase starts.
   *
   * @param name
   */
  public void onElementDecompositionStarted(QName name);


  /**
   * Called when decomposition in element phase finishes
   */
  public void onElementDecompositionFinished();

  /**
   * Called for complex element.
   *
   * @param elementName
   * @param elementType
   * @param annotations
   */
  public void onComplexElementEntered(QName elementName, SchemaType elementType, AnnotationAggregator annotations);

  /**
   * Called for multi element entered
   *
   * @param elementName
   * @param schemaType
   */
  public void onMultiElementEntered(QName elementName, SchemaType schemaType, AnnotationAggregator annotations);

  /**
   * Called for multi element left
   */
  public void onMultiElementLeft();


  /**
   * Called when table attribute for current element starts to be decomposed.
   */
  public void preElementSimpleContent(SchemaType contentType, AnnotationAggregator annotations);

  /**
   * Called when table attribute for current element finishes to be decomposed.
   */
  public void postElementSimpleContent(String columnName, Datatype columnType);

  /**
   * Called for complex element left
   */
  public void onComplexElementLeft();


  /**
   * Called for simple element entered
   *
   * @param elementName
   * @param elementType
   * @param annotations
   */
  public void preSimpleElement(QName elementName, SchemaType elementType, AnnotationAggregator annotations);

  /**
   * Called for simple element entered
   *
   * @param columnName
   * @param columnType
   */
  public void postSimpleElement(String columnName, Datatype columnType);


  /**
   * Called for relationship.
   *
   * @param elementName
   */
  public void onRelationshipElement(QName elementName);

  /**
   * Called when table attribute for current element starts to be decomposed.
   *
   * @param attributeName Attribute name
   * @param schemaType    Attribute schema type
   * @param annotations
   */
  public void preElementAttribute(QName attributeName, SchemaType schemaType, AnnotationAggregator annotations);

  /**
   * Called when table attribute for current element finishes to be decomposed.
   * @param columnName
   * @param datatype
   */
  public void postElementAttribute(String columnName, Datatype datatype);

  /**
   * Called for discriminator.
   *
   * @param table
   * @param columnName
   * @param discriminatorValue
   */
  public void onDiscriminator(Table table, String columnName, String discriminatorValue);

  /**
   * Called for foreign key column
   *
   * @param pkTable
   * @param fkTable
   * @param fkColumnName
   */
  public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName);

  /**
   * Called when table starts to be decomposed
   *
   * @param shared
   */
  public void onTableStarted(boolean shared);

  /**
   * Called when table finishes to be decomposed.
   */
  public void onTableFinished(Table finishedTable);

  /**
   * Called when table reuse. Added columns in this table decomposition.
   *
   * @param reusedTable
   */
  public void onTableReuse(Table reusedTable);

  /**
   * Called when we need to rollback decomposition. If some decomposer implementations began
   * decomposing table, they need to clean it up.
   */
  public void onTableDiscarded();


  /**
   * If attribute/property datatype column is associated with such event then decomposer implementation
   * reserves this propery with special id. This id can be used then to restore datatype column settings
   * if there is some change in this column/property mapping (circles).
   * @return
   */
  public int reserveMapping();

  /**
   * In case of a change in schema, this restores mapping of this element
   * to previous state(with some minor exceptions/possible future extensions).
   * @param reservedMappingId
   */
  public void restoreReservedMapping(int reservedMappingId);


}
