/*
 * Compares two XML data documents of insert rows, the one currently applied and a new one, against
 * a database model, and emits through a DmlDumper the statements that turn the first into the
 * second. Each row is matched to a row of the other document by the table's logical key or, for
 * keyless tables, by all its values: unmatched current rows become deletes, unmatched new rows
 * become inserts, and changed keyed rows become updates. Numeric "id" columns and the columns
 * referring to them are treated as artificial. Their written values are not compared directly but
 * resolved through the key values of the referenced row, which are recorded in two indexes of
 * DynamicColumnValue objects held by a per-call DmlDiffContext. A value parser must be set before
 * any row is written, and a name scrambler before documents that ask for scrambled names.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.dml.xml.ColumnValuePairBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataBean;
import com.ixretia.platform.rdbms.design.dml.xml.DataDocumentBean;
import com.ixretia.platform.rdbms.design.dml.xml.InsertBean;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DmlFileDiffInterpreter;
import com.ixretia.platform.rdbms.design.model.DynamicColumnValue;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlException;

/**
 * Holds no per-call state besides its two collaborators. Each executeDml call builds its own
 * DmlDiffContext, so the keys, indexes and operations of one call do not carry over to the next.
 */
public class DmlFileDiffInterpreterImpl implements DmlFileDiffInterpreter {

    /**
     * Used only when a document sets its auto-scramble flag; scrambleTableName and
     * scrambleColumnName throw if it is null at that point.
     */
    private NameScrambler nameScrambler;
    /**
     * Turns the string values of the documents into typed values in setColumn, so it must be set
     * before executeDml writes any row.
     */
    private XmlValueParser xmlValueParser;

    /**
     * Results of getComparisonStatus: CS_NONE means the rows are not the same logical row,
     * CS_IDENTITY means the same row with nothing to change, and CS_UPDATE means the same keyed
     * row with changed values.
     */
    private final static int CS_NONE = 0;
    private final static int CS_IDENTITY = 1;
    private final static int CS_UPDATE = 2;


    /**
     * Parses and validates both documents first, so a syntax error in either one throws an
     * XmlException before anything reaches the dumper. Scrambling runs before the diff because the
     * renamed table and column names are the ones later looked up in the database model.
     */
    public void executeDml(InputStream currentDmlCommandFile,
                                  InputStream newDmlCommandFile,
                                  Database database,
                                  DmlDumper commandExecutor) throws XmlException, IOException {


        DataDocumentBean currentDataDocumentBean = DataDocumentBean.Factory.parse(currentDmlCommandFile);
        // Both documents fail with the same bundle message, so the exception does not tell which
        // stream was invalid.
        if (!XmlBeansUtil.validate(currentDataDocumentBean, true)) {
            throw new XmlException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.syntaxError"));
        }
        DataDocumentBean newDataDocumentBean = DataDocumentBean.Factory.parse(newDmlCommandFile);
        if (!XmlBeansUtil.validate(newDataDocumentBean, true)) {
            throw new XmlException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.syntaxError"));
        }

        DataBean currentDataBean = currentDataDocumentBean.getData();
        resolveAutoscrambling(currentDataBean);
        DataBean newDataBean = newDataDocumentBean.getData();
        resolveAutoscrambling(newDataBean);

        // The context starts empty. generateDmlScriptItems fills it with keys, artificial columns,
        // value indexes and the two operation lists, which printDmlScript then reads.
        DmlDiffContext diffContext = new DmlDiffContext(database);
        generateDmlScriptItems(currentDataBean, newDataBean, database, diffContext);

        printDmlScript(diffContext, commandExecutor);
     }

    /**
     * Renames each insert's table and each of its column names in place through the scrambler.
     * When the flag is absent or false, the bean is left untouched.
     */
    private void resolveAutoscrambling(DataBean dataBean) {
        boolean autoscramble = dataBean.isSetAutoScrambleNames() && dataBean.getAutoScrambleNames();
        if (autoscramble) {
            for (InsertBean insert : dataBean.getInsertArray()) {
                insert.setTable(scrambleTableName(insert.getTable()));
                for (ColumnValuePairBean pair : insert.getColumnArray()) {
                    pair.setName(scrambleColumnName(pair.getName()));
                }
            }
        }
    }

    /**
     * Runs in a fixed order. Artificial columns must be known before keys, because keys containing
     * them are rejected. Both value indexes must be built before any comparison, because
     * artificial foreign keys are compared through them. The operation lists must exist before
     * translation attaches dynamic values to them.
     */
    private void generateDmlScriptItems(DataBean currentDataBean,
                                      DataBean newDataBean,
                                      Database database,
                                      DmlDiffContext diffContext) {

        // analyze keys
        determineIgnoredColumns(database, diffContext);
        determineKeys(database, diffContext);

        // keep original data in memory
        InsertBean[] currentInsertBeans = currentDataBean.getInsertArray();
        InsertBean[] newInsertBeans = newDataBean.getInsertArray();

        // The current document fills the current index and the new document fills the new index.
        // Comparisons look up the new row's reference in the new index and the current row's
        // reference in the current one.
        for (InsertBean currentInsert : currentInsertBeans) {
            rememberCurrentDynamicColumns(currentInsert, diffContext);
        }

        for (InsertBean newInsert : newInsertBeans) {
            rememberDynamicColumns(newInsert, diffContext);
        }

        // process old items
        List<DmlOperation> deleteOperations = new ArrayList<DmlOperation>();
        diffContext.setDeleteOperations(deleteOperations);

        // A current row survives if any new row is its identity or its update; otherwise it is
        // deleted. With n current and m new rows this takes up to n*m comparisons.
        for (InsertBean currentInsert : currentInsertBeans) {
            boolean found = false;
            for (InsertBean newInsert : newInsertBeans) {
                int status = getComparisonStatus(currentInsert, newInsert, diffContext);
                // An update status also counts as found, because the row is changed by an update
                // rather than deleted and inserted again.
                if (status == CS_IDENTITY || status == CS_UPDATE) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                //  row is obsolete, delete it
                deleteOperations.add(new DmlOperation(DmlOperation.OPER_DELETE,
                    currentInsert));
            }
        }

        // process new items (insert and update)
        List<DmlOperation> insertUpdateOperations = new ArrayList<DmlOperation>();
        diffContext.setInsertUpdateOperations(insertUpdateOperations);

        // Takes the first current row that matches at all. If the loop ends without a break,
        // status holds the last comparison, which was CS_NONE, or stays CS_NONE when there are no
        // current rows, so the row is inserted. CS_IDENTITY adds no operation.
        for (InsertBean newInsert : newInsertBeans) {
            int status = CS_NONE;
            for (InsertBean currentInsertBean : currentInsertBeans) {
                status = getComparisonStatus(currentInsertBean, newInsert, diffContext);
                if (status != CS_NONE) {
                    break;
                }
            }

           if (status == CS_UPDATE) {
               // new row has changed, update it
               insertUpdateOperations.add(new DmlOperation(DmlOperation.OPER_UPDATE,
                   newInsert));
            } else if (status == CS_NONE) {
                // new item does not exist in old data - create it
                insertUpdateOperations.add(new DmlOperation(DmlOperation.OPER_INSERT,
                    newInsert));
            }
        }

        // translate artificial keys
        translateArtificialKeyValues(insertUpdateOperations, diffContext);
    }

    /**
     * Artificial columns are numeric "id" columns and columns referencing them through a foreign key.
     * In DML file, these columns has ignored value (usually 0 or no value at all).
     */
    private void determineIgnoredColumns(Database database,  DmlDiffContext diffContext) {
        // First pass: a column counts as artificial only if it is named exactly "id" and its
        // type's base name is "number". For example, a numeric country.id qualifies, while a
        // varchar id or a numeric country_id does not.
        for (Table table : (List<Table>) database.getTables()) {
            for (Column column : (List<Column>) table.getColumns()) {
                String columnName = column.getName();
                if (columnName.equals("id") && column.getType().getBaseTypeName().equals("number")) {
                    diffContext.addArtificialKey(table.getName(), columnName);
                }
            }
        }

        // find other columns that references previously detected columns
        for (Table table : (List<Table>) database.getTables()) {
            // Second pass: any column with a foreign key to an already recorded artificial column
            // becomes artificial too. It is also marked as an artificial foreign key, so that it
            // is resolved through the referenced row instead of being skipped. The check reads the
            // set as it grows during this pass.
            for (Column column : (List<Column>) table.getColumns()) {
                ColumnSelector foreignKey = column.getForeignKey();
                if (foreignKey != null) {
                	if (diffContext.isArtificialKey(foreignKey.getTargetTableName(), foreignKey.getTargetColumnName())) {
                	    diffContext.addArtificialKey(table.getName(), column.getName());
                        diffContext.addArtificialForeignKey(table.getName(), column.getName());
                	}
                }
            }
        }

    }

    /**
     * Keys are automatically detected as follows:
     * 1. primary key
     * 2. unique valued columns.
     * Keys containing artificial columns (usually id) are skipped on both levels.
     */
    private void determineKeys(Database database,  DmlDiffContext diffContext) {
        // getArtificialKeys never returns null, so a table without artificial columns gets an
        // empty set and intersection keeps all candidates.
        for (Table table : (List<Table>)database.getTables()) {
            Set<String> artificialKeys = diffContext.getArtificialKeys(table.getName());

            List<String> keys = table.getPrimaryKeyColumnNames();
            // The primary key wins when it exists and has no artificial column. For a table with
            // primary key (id) and unique constraint (code), id is artificial, so (code) becomes
            // the key.
            if (keys != null && keys.size() > 0 && intersection(keys, artificialKeys).isEmpty()) {
                diffContext.addTableKeys(table.getName(), keys);
                continue;
            }

            // Only the first unique constraint free of artificial columns is used. A table left
            // with none gets no entry, so getTableKeys returns null and rows of that table are
            // compared by all their values.
            List<List<String>> uniques = table.getUniqueConstraints();
            if (uniques != null) {
                for (List<String> unique : uniques) {
                    if (intersection(unique, artificialKeys).isEmpty()) {
                        diffContext.addTableKeys(table.getName(), unique);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the members of keys that are artificial; callers only test whether the result is
     * empty.
     */
    private Set<String> intersection(List<String> keys, Set<String> artificialKeys) {
        Set<String> result = new HashSet<String>();
        for (String key : keys) {
            if (artificialKeys.contains(key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * For each new row of a table that has both artificial columns and a key, adds an entry to the
     * new index. The table, the artificial column and its written value lead to a
     * DynamicColumnValue built with "MAX" and the row's key values as conditions. For a row
     * country(id=1, code=CZ), the entry is country/id/"1" with conditions {code=CZ}.
     */
    private void rememberDynamicColumns(InsertBean newInsert,  DmlDiffContext diffContext) {
        // inspect all artificial columns, go through unique keys, get key value and fill it into conditions map
        String tableName = newInsert.getTable();
        Table table = diffContext.getTable(tableName);

        Set<String> artificialKeys = diffContext.getArtificialKeys(tableName);
        if (artificialKeys != null && artificialKeys.size() > 0) {
            // One conditions map is shared by all artificial columns of the row. Conditions are
            // later compared with equals, so their contents decide whether two references point at
            // the same logical row.
            Map<String, Object> conditions = new HashMap<String, Object>();
            List<String> tableKeys = diffContext.getTableKeys(tableName);
            // Tables without a key get no entries, so references to their ids find nothing in the
            // index.
            if (tableKeys != null) {
                // construct the conditions map
                for (String key : tableKeys) {
                    String keyValue = getValue(newInsert, key);
                    conditions.put(key, keyValue);
                }

                for (String artificialKey : artificialKeys) {
                    // A missing column yields a null value, which HashMap accepts as a key. When
                    // two rows of one table write the same value, only the later row's entry
                    // remains.
                    String value = getValue(newInsert, artificialKey);
                    DynamicColumnValue dynamicColumn = new DynamicColumnValue(table, artificialKey, "MAX", null, conditions, true);
                    diffContext.addDynamicColumn(tableName, artificialKey, value, dynamicColumn);
                }
            }
        }
    }

    /**
     * Works like rememberDynamicColumns, but for the current document and its own index, and
     * without the "MAX" argument. These entries are used to compare with new rows and to locate
     * rows in deletes.
     */
    private void rememberCurrentDynamicColumns(InsertBean currentInsert, DmlDiffContext diffContext) {
        // inspect all artificial columns, go through unique keys, get key value and fill it into conditions map
        String tableName = currentInsert.getTable();
        Table table = diffContext.getTable(tableName);

        Set<String> artificialKeys = diffContext.getArtificialKeys(tableName);
        if (artificialKeys != null && artificialKeys.size() > 0) {
            Map<String, Object> conditions = new HashMap<String, Object>();
            List<String> tableKeys = diffContext.getTableKeys(tableName);
            if (tableKeys != null) {
                // construct the conditions map
                for (String key : tableKeys) {
                    String keyValue = getValue(currentInsert, key);
                    conditions.put(key, keyValue);
                }

                for (String artificialKey : artificialKeys) {
                    String value = getValue(currentInsert, artificialKey);
                    DynamicColumnValue dynamicColumn = new DynamicColumnValue(table, artificialKey, null, null, conditions, true);
                    diffContext.addCurrentDynamicColumn(tableName, artificialKey, value, dynamicColumn);
                }
            }
        }
    }

    /**
     * Attaches dynamic column values to each insert or update. A row's own artificial column gets
     * a fresh MAX-based value. A column that references an artificial id gets the indexed lookup
     * of the referenced row, and keeps its written value if that row is not indexed.
     */
    private void translateArtificialKeyValues(List<DmlOperation> operations, DmlDiffContext diffContext) {
        // Only inserts and updates pass through here; deletes are never translated. Rows of tables
        // with no artificial columns get an empty set, so the first check never fires for them.
        for (DmlOperation operation : operations) {
            InsertBean insertBean = operation.getRow();
            String tableName = insertBean.getTable();
            Table table = diffContext.getTable(tableName);
            Set<String> artificialKeys = diffContext.getArtificialKeys(tableName);

            for (ColumnValuePairBean pair : insertBean.getColumnArray()) {
                String columnName = pair.getName();
                // A plain artificial id gets a generated value with no conditions. In an insert,
                // its written value is then left out of the plain values.
                if (artificialKeys.contains(columnName) && !diffContext.isArtificialForeignKey(tableName, columnName)) {
                    operation.addDynamicColumn(columnName, new DynamicColumnValue(table, columnName, "MAX", 1, null, false));
                }

                // The schema foreign key is followed first. The lookup uses the new index with the
                // written value, so a child row's country_id=1 resolves to the new country row
                // that wrote id 1, identified by its key values rather than by 1.
                Column column = table.getColumn(columnName);
                ColumnSelector foreignKey = column.getForeignKey();
                if (foreignKey != null) {
                	// check if foreign key references artificial value
                    Set<String> artificialKeysParentTable = diffContext.getArtificialKeys(foreignKey.getTargetTableName());
                    if (artificialKeysParentTable.contains(foreignKey.getTargetColumnName())) {
                        DynamicColumnValue dynamicColumn = diffContext.getDynamicColumn(foreignKey.getTargetTableName(),
                                                                                        foreignKey.getTargetColumnName(), pair.getStringValue());
                        // When the referenced row is not in the new index, no dynamic value is
                        // attached and the written value is used as it is.
                        if (dynamicColumn != null) {
                            operation.addDynamicColumn(columnName, dynamicColumn);
                        }
                    }
                }

                // Referenced table and column attributes on the pair are a second way to mark a
                // reference. When both ways find an entry for the same column, this later put
                // replaces the schema one in the operation's map.
                String referencedTableName = pair.getReferencedTableName();
                String referencedColumnName = pair.getReferencedColumnName();
                if (referencedTableName != null && referencedTableName.length() != 0 && referencedColumnName != null && referencedColumnName.length() != 0) {
                    Set<String> artificialKeysParentTable = diffContext.getArtificialKeys(referencedTableName);
                    if (artificialKeysParentTable.contains(referencedColumnName)) {
                        DynamicColumnValue dynamicColumn = diffContext.getDynamicColumn(referencedTableName,
                                                                                        referencedColumnName, pair.getStringValue());
                        if (dynamicColumn != null) {
                            operation.addDynamicColumn(columnName, dynamicColumn);
                        }
                    }
                }

            }

        }
    }

    /**
     * Decides how a current row relates to a new row; rows of different tables never match. With
     * keys, the non-artificial key values decide identity and any other difference makes it an
     * update. Without keys every value must match, so keyless rows are only ever identical or
     * unrelated, never updated.
     */
    private int getComparisonStatus(InsertBean currentInsert, InsertBean newInsert, DmlDiffContext diffContext) {
        String currentTableName = currentInsert.getTable();
        String newTableName = newInsert.getTable();

        if (!currentTableName.equals(newTableName)) {
            return CS_NONE;
        }

        List<String> keys = diffContext.getTableKeys(newTableName);
        ColumnValuePairBean[] currentPairs = currentInsert.getColumnArray();
        ColumnValuePairBean[] newPairs = newInsert.getColumnArray();

        if (keys != null) {
            // if table has keys, items are identical if they have the same keys and values

            // check if keys are identical
            for (String key : keys) {
            	if(diffContext.isArtificialKey(newTableName, key)) {
            		// ignore artificial keys
            		continue;
            	}
                // A key missing from either row, or differing in its string value, means different
                // logical rows. For key (code), CZ against SK gives CS_NONE.
                ColumnValuePairBean newColumn = getColumn(newPairs, key);
                ColumnValuePairBean currentColumn = getColumn(currentPairs, key);
                if (newColumn == null) {
                    return CS_NONE;
                }
                if (currentColumn == null) {
                    return CS_NONE;
                }

                if (!newColumn.getStringValue().equals(currentColumn.getStringValue())) {
                    return CS_NONE;
                }
            }

            // check difference in non-keys
            for (ColumnValuePairBean newPair : newPairs) {
                // Only the new row's columns are walked, so a column present only in the current
                // row is caught by the length check below.
                String newName = newPair.getName();
                if (diffContext.isArtificialKey(newTableName, newName)) {
                	// artificial keys cannot be compared, they are not a part of logical identity; an
                	// artificial foreign key is compared through the logical keys of the referenced rows
                	if (diffContext.isArtificialForeignKey(newTableName, newName)) {
                	    // Two references count as equal when the referenced rows have equal key
                	    // values. For example, current country_id=1 and new country_id=2 are equal
                	    // if both resolve to conditions {code=CZ}. When either side has no index
                	    // entry, no decision is made and the column is skipped.
                	    ColumnSelector selector = diffContext.getTable(newTableName).getColumn(newName).getForeignKey();
                	    ColumnValuePairBean currentPair = getColumn(currentPairs, newName);
                	    DynamicColumnValue newDynamicValue = diffContext.getDynamicColumn(selector.getTargetTableName(), selector.getTargetColumnName(),
                	            newPair.getStringValue());
                	    DynamicColumnValue currentDynamicValue = currentPair == null ? null : diffContext.getCurrentDynamicColumn(selector.getTargetTableName(),
                	            selector.getTargetColumnName(), currentPair.getStringValue());
                	    if (newDynamicValue != null && currentDynamicValue != null && !newDynamicValue.getConditions().equals(currentDynamicValue.getConditions())) {
                	        return CS_UPDATE;
                	    }
                	}
                	continue;
                }

                if (keys.contains(newName)) {
                    // ignore keys
                    continue;
                }
                // A plain column that is missing from the current row or has a different string
                // value makes it an update, e.g. name Praha against Prague.
                ColumnValuePairBean currentPair = getColumn(currentPairs, newName);
                if (currentPair == null) {
                    return CS_UPDATE;
                } else {
                    if (!newPair.getStringValue().equals(currentPair.getStringValue())) {
                        return CS_UPDATE;
                    }
                }
            }


            // Catches a current row with extra columns, e.g. current {code,name,area} against new
            // {code,name}, where every new value matched.
            if (currentPairs.length != newPairs.length) {// some new column were added
                return CS_UPDATE;
            }

            return CS_IDENTITY; // items are identical
        } else {
        	// without keys, rows are identical only if all non-artificial values match;
            // references to artificial keys are compared through the logical keys of the referenced rows
            for (ColumnValuePairBean newPair : newPairs) {
                String newName = newPair.getName();

                // This test must come before the artificial key test below, because every
                // artificial foreign key is also an artificial key and would otherwise be skipped.
                // Unlike the keyed branch, a missing entry on either side means the rows differ.
                if (diffContext.isArtificialForeignKey(newTableName, newName)) {
                    // artificial foreign key column detected (referenced by some artificial primary key)
                    ColumnSelector selector = diffContext.getTable(newTableName).getColumn(newName).getForeignKey();
                    // check artificial key dynamic values
                    DynamicColumnValue newDynamicValue = diffContext.getDynamicColumn(selector.getTargetTableName(), selector.getTargetColumnName(),
                            newPair.getStringValue());
                    ColumnValuePairBean currentPair = getColumn(currentPairs, newName);
                    if (currentPair == null) {
                    	return CS_NONE;
                    }
                    DynamicColumnValue currentDynamicValue = diffContext.getCurrentDynamicColumn(selector.getTargetTableName(), selector.getTargetColumnName(),
                            currentPair.getStringValue());

                    if (newDynamicValue == null || currentDynamicValue == null || !newDynamicValue.getConditions().equals(currentDynamicValue.getConditions())) {
                        return CS_NONE;
                    }
                    continue;
                }

                // Plain ids never take part in identity, so two rows differing only in id are the
                // same row.
                if (diffContext.isArtificialKey(newTableName, newName)) { // artificial keys does not count to identity
                    continue;
                }

                ColumnValuePairBean currentPair = getColumn(currentPairs, newName);
                // Reference attributes on the new pair switch the comparison to the referenced
                // rows' key values. Only the new pair's attributes are read, and names that are
                // blank after trimming are ignored.
                String referencedTableName = newPair.getReferencedTableName();
                String referencedColumnName = newPair.getReferencedColumnName();
                if (referencedTableName != null && referencedTableName.trim().length() != 0 && referencedColumnName != null && referencedColumnName.trim().length() != 0) {
                    if (currentPair == null) {
                        return CS_NONE;
                    }
                    DynamicColumnValue newDynamicValue = diffContext.getDynamicColumn(referencedTableName, referencedColumnName, newPair.getStringValue());
                    DynamicColumnValue currentDynamicValue = diffContext.getCurrentDynamicColumn(referencedTableName, referencedColumnName,
                            currentPair.getStringValue());

                    if (newDynamicValue == null || currentDynamicValue == null || !newDynamicValue.getConditions().equals(currentDynamicValue.getConditions())) {
                        return CS_NONE;
                    }
                    continue;
                }

                // Every other column needs an equal string value; with no key to tie the rows
                // together, any difference means a different row.
                if (currentPair == null) {
                    return CS_NONE;
                } else {
                    if (!newPair.getStringValue().equals(currentPair.getStringValue())) {
                        return CS_NONE;
                    }
                }
            }

        }

        // Reached only from the keyless branch, since the keyed branch always returns earlier.
        // Equal counts with all new values matched give identity.
        if (currentPairs.length != newPairs.length) {// a different column count means different rows
            return CS_NONE;
        }

        return CS_IDENTITY;
    }

    /**
     * Linear search by exact name. The first pair with that name wins, and null means the row does
     * not set the column.
     */
    private ColumnValuePairBean getColumn(ColumnValuePairBean[] pairs, String columnName) {
        for (ColumnValuePairBean pair : pairs) {
            if (columnName.equals(pair.getName())) {
                return pair;
            }
        }
        return null;
    }

    /**
     * Sequence of commands is generated as follows:
     * 1. Comment with the script header.
     * 2. 'delete from' commands in reversed order.
     * 3. 'update table' and 'insert into' commands in their original order.
     * Each operation holds information about "dynamic columns".
     * Each command script is generated from bean repository by
     * using DML dumper.
     *  
     * @param diffContext Diff context with operation repository.
     * @param commandExecutor DML dumper.
     * @throws XmlException
     */
    private void printDmlScript(DmlDiffContext diffContext, DmlDumper commandExecutor) throws XmlException {
        // The header goes first, then all deletes, then inserts and updates, so rows removed by
        // the diff are gone before the new ones are written.
        printFileHead(commandExecutor);


        // dump delete commands
        List<DmlOperation> deleteOperations = diffContext.getDeleteOperations();
        // The iterator starts after the last element. Deletes therefore run from the last current
        // row back to the first, so a row listed later in the current file is deleted before one
        // listed earlier.
        ListIterator<DmlOperation> iter = deleteOperations.listIterator(deleteOperations.size()); // reversed order

        while (iter.hasPrevious()) {
            DmlOperation operation = iter.previous();
            delete(operation.getRow(), diffContext, commandExecutor);
        }

        // dump update commands
        List<DmlOperation> insertUpdateOperations = diffContext.getInsertUpdateOperations();

        // Inserts and updates share one list and keep the order of the new file.
        for (DmlOperation operation : insertUpdateOperations) {
            if (operation.getOperation() == DmlOperation.OPER_UPDATE) {
                update(operation, diffContext, commandExecutor);
            } else {
                insert(operation, diffContext, commandExecutor);
            }
        }
    }

    private void printFileHead(DmlDumper commandExecutor) {
        commandExecutor.dumpComment(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.dumpHead"));
        // The second comment line carries the current time through the bundle's generated message.
        commandExecutor.dumpComment(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.generated", new Date().toString()));
    }

    /**
     * Writes every non-artificial column of the new row, and passes the table keys so the dumper
     * can locate the row. Of the dynamic columns only those of artificial foreign keys are used
     * for updates.
     */
    private void update(DmlOperation operation, DmlDiffContext diffContext, DmlDumper commandExecutor)
            throws XmlException {

        InsertBean newInsert = operation.getRow();
        String tableName = newInsert.getTable();
        Table table = diffContext.getTable(tableName);

        List<String> keys = diffContext.getTableKeys(tableName);

        // This map receives every non-artificial column of the row, key columns included, in
        // column order. keys tells the dumper which of them identify the row.
        Map<String, Object> keyValues = new LinkedHashMap<String, Object>();
        Map<String, DynamicColumnValue> dynamicColumns = new LinkedHashMap<String, DynamicColumnValue>();
        Set<String> artificialKeys = diffContext.getArtificialKeys(tableName);

        for (ColumnValuePairBean pair : newInsert.getColumnArray()) {
            String columnName = pair.getName();
            // Plain artificial ids are never written by an update. Artificial foreign keys use
            // their resolved lookup when translation found one and are otherwise left out
            // entirely.
            if (artificialKeys.contains(columnName)) {
                	// an artificial foreign key is set to the referenced row found by its logical key
                	if (diffContext.isArtificialForeignKey(tableName, columnName) && operation.getDynamicColumns().get(columnName) != null) {
                	    dynamicColumns.put(columnName, operation.getDynamicColumns().get(columnName));
                	}
                	continue;
            }
            setColumn(keyValues, pair.getName(), pair.getStringValue(), table);

        }

        commandExecutor.dumpUpdate(table, keyValues, keys, dynamicColumns);
    }

    private void insert(DmlOperation operation,
                        DmlDiffContext diffContext, DmlDumper commandExecutor) throws XmlException {

        InsertBean insertBean = operation.getRow();
        // The operation's own map is passed on, so the dumper gets every dynamic value that
        // translation attached, including generated ids.
        Map<String, DynamicColumnValue> dynamicColumns = operation.getDynamicColumns();

        String tableName = insertBean.getTable();
        Table table = diffContext.getTable(tableName);


        Map<String, Object> columnValues = new LinkedHashMap<String, Object>();


        // A column with a dynamic value is left out of the plain values so it is not written
        // twice. A reference whose target was not indexed keeps its written value.
        for (ColumnValuePairBean pair : insertBean.getColumnArray()) {
            if (dynamicColumns.get(pair.getName()) != null) {
                continue;
            }
            setColumn(columnValues, pair.getName(), pair.getStringValue(), table);
        }

        commandExecutor.dumpInsert(table, columnValues, dynamicColumns);
    }

    private void delete(InsertBean insertBean, DmlDiffContext diffContext, DmlDumper commandExecutor) throws XmlException {
        String tableName = insertBean.getTable();
        Table table = diffContext.getTable(tableName);


        Map<String, Object> keyValues = new LinkedHashMap<String, Object>();
        Map<String, DynamicColumnValue> dynamicColumns = new HashMap<String, DynamicColumnValue>();

        List<String> keys = diffContext.getTableKeys(tableName);

        // With a key, the row is located by its key values only. getValue gives null for a key the
        // row does not set, and that null goes to the parser.
        if (keys != null) {
            for (String key : keys) {
                String valueString = getValue(insertBean, key);
                setColumn(keyValues, key, valueString, table);
            }
        } else {

            // Without a key, every non-artificial column is used to locate the row. Artificial
            // columns with a schema foreign key are located through the current index, so the
            // referenced row is found by its key values. An unresolved reference, and every plain
            // id, adds no condition.
            Set<String> artificialKeys = diffContext.getArtificialKeys(tableName);
            for (ColumnValuePairBean column : insertBean.getColumnArray()) {
                if (artificialKeys.contains(column.getName())) {
                        String columnName = column.getName();
                        Column columnDef = table.getColumn(columnName);
                        ColumnSelector foreignKey = columnDef.getForeignKey();
                        if (foreignKey != null) {
                            DynamicColumnValue dynamicColumn = diffContext.getCurrentDynamicColumn(foreignKey.getTargetTableName(),
                                    foreignKey.getTargetColumnName(), column.getStringValue());
                            if (dynamicColumn != null) {
                                dynamicColumns.put(column.getName(), dynamicColumn);
                            }
                        }
                } else {
                    setColumn(keyValues, column.getName(), column.getStringValue(), table);
                }
            }
        }

        commandExecutor.dumpDelete(table, keyValues, dynamicColumns);
    }

    /**
     * Returns the first matching pair's string value, or null when the row lacks the column.
     */
    private String getValue(InsertBean insertBean, String columnName) {

        ColumnValuePairBean[] columnValuePairBeans = insertBean.getColumnArray();
        for (ColumnValuePairBean pair : columnValuePairBeans) {
            if (columnName.equals(pair.getName())) {
                return pair.getStringValue();
            }
        }
        return  null;
    }

    /**
     * Throws with the column and table names when the model has no such column. Otherwise it
     * parses the string with the schema type mapped from the column's datatype and stores the
     * result under the column name, replacing any earlier value.
     */
    private void setColumn(Map<String, Object> keyValues, String columnName, String columnValue, Table table) throws XmlException {
        String tableName = table.getName();
        Column column = table.getColumn(columnName);

        if (column == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.cannotFindColumn", new String[]{ columnName, tableName}));
        }

        Datatype type = column.getType();
        SchemaType schemaType = DatatypeRepository.getSchemaTypeForColumnType(type);


        Object value = xmlValueParser.parseXmlValue(columnValue, schemaType.getName(), type);
        keyValues.put(columnName, value);
    }


    /**
     * Pairs one row with the kind of statement to produce for it and with the dynamic values
     * attached by translateArtificialKeyValues. Deletes hold a row of the current document;
     * inserts and updates hold a row of the new one.
     */
    class DmlOperation {
        public static final int OPER_INSERT = 1;
        public static final int OPER_UPDATE = 2;
        public static final int OPER_DELETE = 3;

        private int operation; // 1 - insert, 2 - update, 3- delete
        private InsertBean row;
        /**
         * The LinkedHashMap keeps columns in the order their values were attached.
         */
        private Map<String, DynamicColumnValue> dynamicColumns = new LinkedHashMap<String, DynamicColumnValue>();

        DmlOperation(int operation, InsertBean row) {
            this.operation = operation;
            this.row = row;
        }

        public int getOperation() {
            return operation;
        }

        public InsertBean getRow() {
            return row;
        }

        /**
         * Returns true when a value for that column was already present and has been replaced.
         */
        public boolean addDynamicColumn(String columnName, DynamicColumnValue value) {
            return dynamicColumns.put(columnName, value) != null;
        }

        public Map<String, DynamicColumnValue> getDynamicColumns() {
            return dynamicColumns;
        }
    }

    /**
     * Carries all state of one diff: the chosen key per table, the artificial and artificial
     * foreign key columns per table, the two operation lists and the two value indexes.
     */
    class DmlDiffContext {
        /**
         * Maps a table name to its chosen key columns; a table without a usable key has no entry.
         */
        private Map<String, List<String>> tableKeys = new HashMap<String, List<String>>();

        private Database database;
        private Map<String, Set<String>> artificialKeys = new HashMap<String, Set<String>>();
        private Map<String, Set<String>> artificialForeignKeys = new HashMap<String, Set<String>>();

        private List<DmlOperation> deleteOperations;
        private List<DmlOperation> insertUpdateOperations;

        /**
         * Table, artificial column and written value lead to the DynamicColumnValue of the
         * new-document row that wrote that value.
         */
        private Map<String, Map<String, Map<String, DynamicColumnValue>>> dynamicColumnValues = new HashMap<String, Map<String, Map<String, DynamicColumnValue>>>();
        /**
         * Same structure, filled from the current document.
         */
        private Map<String, Map<String, Map<String, DynamicColumnValue>>> currentDynamicColumnValues = new HashMap<String, Map<String, Map<String, DynamicColumnValue>>>();

        DmlDiffContext(Database database) {
            this.database = database;
        }

        public List<String> getTableKeys(String tableName) {
            return tableKeys.get(tableName);
        }

        public void addTableKeys(String tableName, List<String> keys) {
            // A second call for the same table replaces the first; determineKeys calls it at most
            // once per table.
            tableKeys.put(tableName, keys);
        }

        public Table getTable(String tableName) {
            return database.getTable(tableName);
        }

        /**
         * Creates the table's set on first use; adding a column twice has no further effect.
         */
        public void addArtificialKey(String tableName, String columnName) {
            Set<String> artificialColumns = artificialKeys.get(tableName);
            if (artificialColumns == null) {
                artificialColumns = new HashSet<String>();
                artificialKeys.put(tableName, artificialColumns);
            }
            artificialColumns.add(columnName);
        }

        public boolean isArtificialKey(String tableName, String columnName) {
            Set<String> artificialColumns = artificialKeys.get(tableName);
            return artificialColumns != null && artificialColumns.contains(columnName);
        }

        /**
         * Unlike isArtificialKey, a miss stores and returns an empty set, so callers can call
         * contains without a null check.
         */
        public Set<String> getArtificialKeys(String tableName) {
            Set<String> artificialColumns = artificialKeys.get(tableName);
            if (artificialColumns == null) {
                artificialColumns = new HashSet<String>();
                artificialKeys.put(tableName, artificialColumns);
            }
            return artificialColumns;
        }

        public void addArtificialForeignKey(String tableName, String columnName) {
            Set<String> artificialColumns = artificialForeignKeys.get(tableName);
            if (artificialColumns == null) {
                artificialColumns = new HashSet<String>();
                artificialForeignKeys.put(tableName, artificialColumns);
            }
            artificialColumns.add(columnName);
        }

        /**
         * Artificial foreign keys are a subset of the artificial keys, because
         * determineIgnoredColumns adds each one to both.
         */
        public boolean isArtificialForeignKey(String tableName, String columnName) {
            Set<String> artificialColumns = artificialForeignKeys.get(tableName);
            return artificialColumns != null && artificialColumns.contains(columnName);
        }

        public void setDeleteOperations(List<DmlOperation> deleteOperations) {
            this.deleteOperations = deleteOperations;
        }

        public List<DmlOperation> getDeleteOperations() {
            return deleteOperations;
        }

        public void setInsertUpdateOperations(List<DmlOperation> insertUpdateOperations) {
            this.insertUpdateOperations = insertUpdateOperations;
        }

        public List<DmlOperation> getInsertUpdateOperations() {
            return insertUpdateOperations;
        }

        /**
         * Creates the inner maps on demand. A repeated value for the same table and column
         * replaces the earlier entry.
         */
        public void addDynamicColumn(String tableName, String columnName, String value, DynamicColumnValue dynamicColumn) {
            Map<String, Map<String, DynamicColumnValue>> columns = dynamicColumnValues.get(tableName);
            if (columns == null) {
                columns = new HashMap<String, Map<String, DynamicColumnValue>>();
                dynamicColumnValues.put(tableName, columns);
            }

            Map<String, DynamicColumnValue> values = columns.get(columnName);
            if (values == null) {
                values = new HashMap<String, DynamicColumnValue>();
                columns.put(columnName, values);
            }

            values.put(value, dynamicColumn);
        }

        /**
         * Returns null when the table, the column or the value has no entry.
         */
        public DynamicColumnValue getDynamicColumn(String tableName, String columnName, String value) {
            DynamicColumnValue dynamicColumn = null;
            Map<String, Map<String, DynamicColumnValue>> columns = dynamicColumnValues.get(tableName);
            if (columns != null) {
                Map<String, DynamicColumnValue> values = columns.get(columnName);
                if (values != null) {
                    dynamicColumn = values.get(value);
                }
            }

            return dynamicColumn;
        }

        public void addCurrentDynamicColumn(String tableName, String columnName, String value, DynamicColumnValue dynamicColumn) {
            Map<String, Map<String, DynamicColumnValue>> columns = currentDynamicColumnValues.get(tableName);
            if (columns == null) {
                columns = new HashMap<String, Map<String, DynamicColumnValue>>();
                currentDynamicColumnValues.put(tableName, columns);
            }

            Map<String, DynamicColumnValue> values = columns.get(columnName);
            if (values == null) {
                values = new HashMap<String, DynamicColumnValue>();
                columns.put(columnName, values);
            }

            values.put(value, dynamicColumn);
        }

        /**
         * Mirrors getDynamicColumn, but reads the index built from the current document.
         */
        public DynamicColumnValue getCurrentDynamicColumn(String tableName, String columnName, String value) {
            DynamicColumnValue dynamicColumn = null;
            Map<String, Map<String, DynamicColumnValue>> columns = currentDynamicColumnValues.get(tableName);
            if (columns != null) {
                Map<String, DynamicColumnValue> values = columns.get(columnName);
                if (values != null) {
                    dynamicColumn = values.get(value);
                }
            }

            return dynamicColumn;
        }
    }


	/**
	 * Scrambles table name using name scrambler object. Throws if no name scrambler is set.
	 *
	 * @param tableName original table name
	 * @return scrambled table name
	 */
	private String scrambleTableName(String tableName) {
		if (nameScrambler != null) {
			return nameScrambler.scrambleTableName(tableName);
		}

		throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.noNamescramblerSet"));
	}

	/**
	 * Scrambles column name using name scrambler object. Throws if no name scrambler is set.
	 *
	 * @param columnName original column name
	 * @return scrambled column name
	 */
	private String scrambleColumnName(String columnName) {
		if (nameScrambler != null) {
			return nameScrambler.scrambleColumnName(columnName);
		}

		throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DmlFileDiffInterpreterImpl.noNamescramblerSet"));
	}

    /**
     * Needed only when a document sets its auto-scramble flag.
     */
    public void setNameScrambler(NameScrambler nameScrambler) {
		this.nameScrambler = nameScrambler;
	}

    public void setXmlValueParser(XmlValueParser xmlValueParser) {
        this.xmlValueParser = xmlValueParser;
    }

    public XmlValueParser getXmlValueParser() {
        return xmlValueParser;
    }
}
