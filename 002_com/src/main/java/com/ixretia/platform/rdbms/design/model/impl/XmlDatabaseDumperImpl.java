/*
 * Converts a Database model into one XML database document and pretty-prints it to the writer
 * given to init. dumpCreateDatabaseTables creates the root element and hands each table to
 * dumpTable. dumpTable writes the table's attributes, properties, unique constraints and indices,
 * and passes each column to dumpColumn. For enum columns, dumpColumn asks getEnumTypeName to look
 * in the shared existingEnums map, and adds new enumType elements to the root element. init must
 * run before a dump so that the writer is set.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean;
import com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean;
import com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean;
import com.ixretia.platform.rdbms.design.ddl.xml.IndexBean;
import com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean;
import com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean;
import com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean;
import com.ixretia.platform.rdbms.design.ddl.xml.TableBean;
import com.ixretia.platform.rdbms.design.ddl.xml.UniqueBean;
import com.ixretia.platform.rdbms.design.model.DatabaseDumper;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes the schema model as one XML database document. Enum column types are pooled per document
 * in existingEnums, so columns with the same value set share one enumType element. The pool is
 * cleared at the start of each dump, so each document defines every enum name it uses.
 */
public class XmlDatabaseDumperImpl implements DatabaseDumper {
  /**
   * Root element of the document being built; dumpColumn adds enumType elements to it directly, so
   * it only holds the right document while dumpCreateDatabaseTables is running.
   */
  private DatabaseBean databaseRootElem;
  /**
   * Raw map from a generated enum type name to the Set of values it was created from;
   * getEnumTypeName scans its values to find a match.
   */
  private Map existingEnums = new HashMap();
  private PrintWriter pw;

  public void init(PrintWriter pw) {
    this.pw = pw;
  }

  public void done() {
  }

  public void dumpCreateDatabaseTables(Database database) {
    DatabaseDocumentBean databaseDocument = DatabaseDocumentBean.Factory.newInstance();
    databaseRootElem = databaseDocument.addNewDatabase();
    databaseRootElem.setName(database.getName());
    existingEnums.clear();

    // All tables are added to the in-memory document first; nothing is printed until every table
    // has been converted.
    Iterator iter = database.getTables().iterator();
    while (iter.hasNext()) {
      Table table = (Table) iter.next();
      dumpTable(databaseRootElem, table); 
    }

    // An IOException while printing is wrapped in an unchecked RuntimeException with a bundle
    // message, so callers handle no checked exception.
    try {
      XmlBeansUtil.prettyPrintXml(pw, null, databaseDocument);
    } catch (IOException e) {
      throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDatabaseDumperImpl.cannotSaveFile"), e);
    }
  }

  private void dumpTable(DatabaseBean databaseFile, Table table) {
    TableBean tableBean = databaseFile.addNewTable();
    // Fetched once per table and passed to every dumpColumn call, which flags a column as primary
    // key when its name is in this list.
    List primaryKeyColumnNames = table.getPrimaryKeyColumnNames();

    tableBean.setName(table.getName());
    // The constraint name is written only when set, so tables without one get no pkConstraintName
    // attribute.
    if (table.getPkConstraintName() != null) {
      tableBean.setPkConstraintName(table.getPkConstraintName());
    }
    // columns
    Iterator iterator = table.getColumns().iterator();
    while (iterator.hasNext()) {
      Column column = (Column) iterator.next();
      dumpColumn(tableBean, primaryKeyColumnNames, column);
    }
    // comments
    if (table.getComments() != null) {
      tableBean.setCommentArray(table.getComments());
    }
    // deprecated
    tableBean.setDeprecated(table.isDeprecated());
    // properties
    Iterator propertyIterator = table.getProperties().entrySet().iterator();
    while (propertyIterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) propertyIterator.next();
      Object entryValue = mapEntry.getValue();
      // Only String values become property elements; entries with any other value type are skipped
      // without error.
      if (entryValue instanceof String) {
        SinglePropertyBean propertyBean = tableBean.addNewProperty();
        propertyBean.setKey(mapEntry.getKey().toString());
        propertyBean.setValue((String) entryValue);
      }
    }
    Iterator multiPropertyIterator = table.getMultiProperties().entrySet().iterator();
    while (multiPropertyIterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) multiPropertyIterator.next();
      // Values here must be Lists, or the cast throws ClassCastException; non-String elements are
      // dropped, so a list with no Strings still yields an empty mproperty element under its key.
      List entryValue = (List) mapEntry.getValue();
      MultiPropertyBean mpropertyBean = tableBean.addNewMproperty();
      mpropertyBean.setKey(mapEntry.getKey().toString());
      Iterator iter = entryValue.iterator();
      while (iter.hasNext()) {
        Object subValue = iter.next();
        if (subValue instanceof String) {
          mpropertyBean.addValue((String) subValue);
        }
      }
    }
    // constraints
    List uniqueConstraints = table.getUniqueConstraints();
    // Each constraint is a List of column names written as one joined string, for example [code,
    // region] becomes "code,region".
    if (uniqueConstraints != null) {
      Iterator uniqueIterator = uniqueConstraints.iterator();
      while (uniqueIterator.hasNext()) {
        List uniqueColumns = (List) uniqueIterator.next();
        UniqueBean uniqueBean = tableBean.addNewUnique();
        uniqueBean.setStringValue(convertColumnNamesToCommaLimitedString(uniqueColumns));
      }
    }
    // indices
    Map namedIndices = table.getNamedIndices();
    Iterator iter = namedIndices.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      String indexName = (String) entry.getKey();
      Index index = (Index) entry.getValue();

      IndexBean newIndex = tableBean.addNewIndex();
      newIndex.setName(indexName);
      newIndex.setStringValue(convertColumnNamesToCommaLimitedString(index.getColumnNames()));
      // index type codes: 1 = regular, 2 = fulltext, 3 = bitmap
      switch (index.getType()) {
        case Index.TYPE_FULLTEXT:
          newIndex.setType(IndexTypeBean.FULLTEXT);
          break;
        case Index.TYPE_REGULAR:
          newIndex.setType(IndexTypeBean.REGULAR);
        break;
        case Index.TYPE_BITMAP:
          newIndex.setType(IndexTypeBean.BITMAP);
        break;
        default:
          throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDatabaseDumperImpl.unexpectedIndexType"));
      }
    }
  }

  /**
   * Separators go only between elements: [a, b, c] gives "a,b,c", a single name gives just that
   * name, and an empty list gives "".
   */
  private String convertColumnNamesToCommaLimitedString(List columnNames) {
    StringBuffer sb = new StringBuffer();
    Iterator iter = columnNames.iterator();
    while (iter.hasNext()) {
      sb.append(iter.next());
      if (iter.hasNext()) {
        sb.append(',');
      }
    }
    return sb.toString();
  }

  private void dumpColumn(TableBean tableBean, List primaryKeyColumnNames, Column column) {
    ColumnBean columnBean = tableBean.addNewColumn();
    String columnName = column.getName();
    columnBean.setName(columnName);
    columnBean.setDeprecated(column.isDeprecated());
    Datatype columnType = column.getType();
    // Unlike table comments, column comments are set without a null check.
    columnBean.setCommentArray(column.getComments());

    if (columnType instanceof Datatype.Enum) {
      Set enumValues = ((Datatype.Enum) columnType).getEnumValues();
      // A null result means no earlier column used an equal value set, so a new type is created;
      // otherwise the column reuses that earlier type's name.
      String enumTypeName = getEnumTypeName(enumValues);
        
      if (enumTypeName == null) {
        // For example, table "orders" with column "status" holding {OPEN, CLOSED} gets
        // "enum.orders.status"; a later column in another table with the same two values reuses
        // that name instead of getting its own.
        enumTypeName = "enum." + tableBean.getName() + "." + columnName;

        EnumTypeBean enumTypeBean = databaseRootElem.addNewEnumType();
        enumTypeBean.setName(enumTypeName);
        // Passing a typed empty array makes toArray return a String[]; value order follows the
        // Set's iteration order.
        enumTypeBean.setValueArray((String[]) enumValues.toArray(DecompositionConstants.EMPTY_STRING_ARRAY));

        // Registering the set here lets later columns in the same dump match it.
        existingEnums.put(enumTypeName, enumValues);
      }

      columnBean.setType(enumTypeName);
    } else {
      columnBean.setType(columnType.getName());
    }

    String defaultValue = column.getDefaultValue();
    if (defaultValue != null) {
      columnBean.setDefaultValueLiteral(defaultValue);
    }
    columnBean.setNotNull(column.isNotNull());
    // A null key list means no column in the table is flagged as primary key.
    if (primaryKeyColumnNames != null && primaryKeyColumnNames.contains(columnName)) { 
      columnBean.setPrimaryKey(true);
    }
    ColumnSelector foreignKey = column.getForeignKey();
    if (foreignKey != null) {
      ForeignKeySelectorBean foreignKeyBean = columnBean.addNewForeignKey();
      // The cascadeDelete attribute is set only when true and is otherwise left unset.
      if (foreignKey.isCascadeDelete()) {
        foreignKeyBean.setCascadeDelete(true);
      }
      foreignKeyBean.setColumnName(foreignKey.getTargetColumnName());
      foreignKeyBean.setTableName(foreignKey.getTargetTableName());
    }
    // properties
    Iterator propertyIterator = column.getProperties().entrySet().iterator();
    while (propertyIterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) propertyIterator.next();
      if (mapEntry.getValue() instanceof String) {
        SinglePropertyBean propertyBean = columnBean.addNewProperty();
        propertyBean.setKey(mapEntry.getKey().toString());
        propertyBean.setValue((String) mapEntry.getValue());
      }
    }
    Iterator multiPropertyIterator = column.getMultiProperties().entrySet().iterator();
    while (multiPropertyIterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) multiPropertyIterator.next();
      List entryValue = (List) mapEntry.getValue();
      MultiPropertyBean mpropertyBean = columnBean.addNewMproperty();
      mpropertyBean.setKey(mapEntry.getKey().toString());
      Iterator iter = entryValue.iterator();
      while (iter.hasNext()) {
        Object subValue = iter.next();
        if (subValue instanceof String) {
          mpropertyBean.addValue((String) subValue);
        }
      }
    }
  }

  /**
   * Linear scan over the pool: the identity check is a shortcut, then Set.equals matches on the
   * same elements regardless of order. Returns null when nothing matches. Because dumpColumn
   * registers a set only after a miss, the pool never holds two equal sets.
   */
  private String getEnumTypeName(Set enumValues) {
    Iterator iter = existingEnums.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry enumTypePair = (Map.Entry) iter.next();
      Set existingEnumValues = (Set) enumTypePair.getValue();
      if (enumValues == existingEnumValues || enumValues.equals(existingEnumValues)) {
        return (String) enumTypePair.getKey();
      }
    }
    return null;
  }

  /**
   * Produces no output for this format.
   */
  public void dumpAlterTableScript(Database currentDatabase,
      Database newDatabase) {
  }


  /**
   * Both drop and delete always throw UnsupportedOperationException with the same bundle message.
   */
  public void dumpDropDatabaseTables(Database database) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDatabaseDumperImpl.dropNotMakeSense"));
  }

  public void dumpDeleteFromTables(Database database) {
    throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDatabaseDumperImpl.dropNotMakeSense"));
  }

}
