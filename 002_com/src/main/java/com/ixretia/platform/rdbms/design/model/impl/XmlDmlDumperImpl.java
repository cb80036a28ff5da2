/*
 * Collects insert and verbatim entries into one XML data document that lives across calls, and
 * writes it to the writer from init only when done is called. Each insert call adds one insert
 * element, and every column value is turned into a string by the XmlValueSerializer, using the
 * schema type mapped from the column's Datatype. getDataDocumentBean creates the document on first
 * use. Update, delete, comment and dynamic-value inserts throw UnsupportedOperationException.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataDocumentBean;
import com.ixretia.platform.rdbms.design.dml.xml.InsertBean;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DynamicColumnValue;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.serialization.XmlValueSerializer;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlOptions;

public class XmlDmlDumperImpl implements DmlDumper {

  private PrintWriter pw;
  private XmlValueSerializer xmlValueSerializer;
  /**
   * Created lazily and kept after done saves it, so calling done twice writes the same accumulated
   * document twice.
   */
  private DataDocumentBean dataDocumentBean;

  public XmlDmlDumperImpl(XmlValueSerializer xmlValueSerializer) {
    this.xmlValueSerializer = xmlValueSerializer;
  }

  public void init(PrintWriter pw) {
    this.pw = pw;
  }

  public void done() {
    // If no insert or verbatim call was made, the document was never created and nothing is
    // written.
    if (dataDocumentBean != null) {
      try {
        XmlOptions xmlOptions = new XmlOptions();
        xmlOptions.setSaveOuter().setSavePrettyPrint();
        // Validation runs before saving, so an invalid document writes nothing; both the
        // validation failure and an IOException throw RuntimeException with the same message.
        if (XmlBeansUtil.validate(dataDocumentBean, true)) {
          dataDocumentBean.save(pw, xmlOptions);
        } else {
          throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.unableSaveDb"));
        }
      } catch (IOException e) {
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.unableSaveDb"), e);
      }
    }
  }

  public void dumpInsert(Table table, Map columnValues) {
    // Plain inserts pass null annotations, so no referenced-table or referenced-column attributes
    // are written.
    dumpInsertAnnotated(table, columnValues, null);
  }

  public void dumpInsertAnnotated(Table table, Map<String, Object> columnValues, Map<String, Pair> referenceAnnotations) {
    DataDocumentBean dataDocumentBean = getDataDocumentBean();
    InsertBean insertBean = dataDocumentBean.getData().addNewInsert();
    insertBean.setTable(table.getName());

    Iterator iter = columnValues.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) iter.next();
      String columnName = (String) mapEntry.getKey();
      // The column's Datatype decides the XML schema type handed to the serializer, so the same
      // Java value can serialize differently per column.
      Datatype columnType = table.getColumn(columnName).getType();
      Object columnValue = mapEntry.getValue();

      SchemaType xmlType = DatatypeRepository.getSchemaTypeForColumnType(columnType);
      String strValue = xmlValueSerializer.serializeJavaValue(columnValue, xmlType);
      ColumnValuePairBean columnValueBean = insertBean.addNewColumn();
      columnValueBean.setName(columnName);
      columnValueBean.setStringValue(strValue);

      // Annotations are optional per column: an entry maps a column name to a Pair of referenced
      // table name (first) and referenced column name (second); columns without an entry get no
      // reference attributes.
      if (referenceAnnotations != null) {
        Pair tableNameColumnName = referenceAnnotations.get(columnName);
        if (tableNameColumnName != null) {
          columnValueBean.setReferencedTableName((String) tableNameColumnName.getFirst());
          columnValueBean.setReferencedColumnName((String) tableNameColumnName.getSecond());
        }
      }
    }
  }

  public void dumpInsert(Table table, Map<String, Object> columnValues, Map<String, DynamicColumnValue> dynamicColumnValues) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.insertNotSupported"));
  }

  private DataDocumentBean getDataDocumentBean() {
    if (dataDocumentBean == null) {
      dataDocumentBean = DataDocumentBean.Factory.newInstance();
      DataBean data = dataDocumentBean.addNewData();
      // Set once when the document is created, so it applies to the whole data element.
      data.setAutoScrambleNames(false);
    }

    return dataDocumentBean;
  }

  public void dumpUpdate(Table table, Map keyValues, Object id) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.updateNotSupported"));
  }

  public void dumpUpdate(Table table, Map keyValues, List keys, Map<String, DynamicColumnValue> dynamicColumnValues) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.updateNotSupported"));
  }

  public void dumpComment(String comment) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.commentNotSupported"));
  }

  public void dumpDelete(Table table, Map<String, Object> keyValues, Map<String, DynamicColumnValue> dynamicColumnValues) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDmlDumperImpl.deleteNotSupported"));
  }
  
  public void dumpVerbatim(String command) {
    // Verbatim commands go into the same data element as the inserts, in call order, and also
    // trigger lazy creation of the document.
    getDataDocumentBean().getData().addVerbatim(command);
  }
}
