/*
 * Prints a readable trace of decomposer events, indenting each line by the current nesting depth
 * so the element and table structure shows in the output. Entering a complex element, multi
 * element or table deepens the indent, and leaving it brings the indent back. Each event prints a
 * header line followed by tab-prefixed parameter lines. Output goes to both standard output and
 * the debug log, and only once printing has been switched on.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.DecomposerListener;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Table;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaType;

public class DebuggingDecomposerListenerImpl implements DecomposerListener {

  private final static Log log = LogFactory.getLog(DebuggingDecomposerListenerImpl.class.getName());

  /**
   * Counts open complex elements, multi elements and tables. It changes even while printing is
   * off, so the indent stays correct if printing is turned on midway.
   */
  private int nestingLevel = 0;

  /**
   * Defaults to false, so a new instance prints nothing until setPrint(true) is called.
   */
  private boolean print;


  public void onComplexElementEntered(QName elementName, SchemaType elementType) {
    print("onComplexElementEntered:");
    print("\telementName = \'" + elementName + "\'");
    // Incremented after the header, so the entry line sits at the outer level and events inside it
    // are indented one tab deeper.
    nestingLevel++;
  }

  public void onComplexElementLeft() {
    // Decremented before printing, so the leave line lines up with its matching entry line.
    nestingLevel--;
    print("onComplexElementLeft");
  }

  public void onMultiElementEntered(QName elementName) {
    print("onMultiElementEntered:");
    print("\telementName = \'" + elementName + "\'");
    nestingLevel++;
  }

  public void onMultiElementLeft() {
    nestingLevel--;
    print("onMultiElementLeft");
  }

  public void onRelationshipElement(QName elementName) {
    print("onRelationshipElement:");
    print("\telementName = \'" + elementName + "\'");
  }

  public void onElementAttribute(QName attributeName, SchemaType schemaType, String columnName, Datatype dataType) {
    print("onElementAttribute:");
    print("\tattributeName = \'" + attributeName + "\'");
    print("\tschemaType = \'" + schemaType + "\'");
    print("\tcolumnName = \'" + columnName + "\'");
    print("\tdataType = \'" + dataType + "\'");
  }

  public void onSimpleElement(QName elementName, SchemaType elementType, String columnName, Datatype columnType) {
    print("onSimpleElement:");
    print("\telementName = \'" + elementName + "\'");
    print("\telementType = \'" + elementType + "\'");
    print("\tcolumnName = \'" + columnName + "\'");
    print("\tcolumnType = \'" + columnType + "\'");
  }

  public void onDiscriminator(Table table, String columnName, String discriminatorValue) {
    print("onDiscriminator:");
    print("\ttable = \'" + table + "\'");
    print("\tcolumnName = \'" + columnName + "\'");
    print("\tdiscriminatorValue = \'" + discriminatorValue + "\'");
  }

  /**
   * Prints messages if set to true.
   * @param print
   */
  public void setPrint(boolean print) {
    this.print = print;
  }

  /**
   * Builds the line once and writes it to both outputs. For example, at nesting level 2, a
   * parameter text that starts with a tab comes out with three leading tabs, one deeper than its
   * header.
   */
  private void print(String text) {
    if (print) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < nestingLevel; i++) {
        sb.append('\t');
      }
      sb.append(text);
      System.out.println(sb.toString());
      log.debug(sb.toString());
    }
  }

  public void onElementSimpleContent(SchemaType contentType, String columnName, Datatype columnType) {
    print("onElementSimpleContent:");
    print("\tcontentType = \'" + contentType + "\'");
    print("\tcolumnName = \'" + columnName + "\'");
    print("\tcolumnType = \'" + columnType + "\'");
  }

  public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName) {
    print("onForeignKey:");
    print("\tpkTable = \'" + pkTable + "\'");
    print("\tfkTable = \'" + fkTable + "\'");
    print("\tfkColumnName = \'" + fkColumnName + "\'");
  }

  public void onTableStarted(Table table, boolean shared) {
    print("onTableStarted:");
    print("\tshared = \'" + shared + "\'");
    nestingLevel++;
  }

  public void onTableFinished(Table finishedTable) {
    nestingLevel--;
    print("onTableFinished:");
    print("\tfinishedTable = \'" + finishedTable + "\'");
  }

  /**
   * Reuse neither raises nor lowers the nesting level, unlike onTableStarted.
   */
  public void onTableReuse(Table finishedTable) {
    print("onTableReuse:");
    print("\tfinishedTable = \'" + finishedTable + "\'");
  }

  public void onElementDecompositionFinished() {
    print("onElementDecompositionFinished");
  }

  public void onElementDecompositionStarted(QName name) {
    print("onElementDecompositionStarted:");
    print("\tname = \'" + name + "\'");
  }

  public void onDecompositionFinished() {
    print("onDecompositionFinished");
  }

  public void onDecompositionStarted() {
    print("onDecompositionStarted");
  }

}
