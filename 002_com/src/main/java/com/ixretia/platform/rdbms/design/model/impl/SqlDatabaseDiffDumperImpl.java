/*
 * Turns two database models, the current one and the desired new one, into a SQL alter script that
 * is written through the inherited print helpers. dumpAlterTableScript first runs classifyTables,
 * which fills one AlterDatabaseContext with three things: the tables to drop, the columns whose
 * foreign-key target changed, and one AlterTableContext for each surviving or new table. Each
 * AlterTableContext lists column drops and adds plus the keys, unique constraints and indexes to
 * create. printAlterTableScript then prints in a fixed order: the file head, drops of the changed
 * foreign-key columns, table drops, table creates or alters, and finally the re-added foreign-key
 * columns with their constraints. The context's alteredTables set makes a table's comments print
 * once, and nameCounter together with the running id keep generated index names apart.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.model.structures.impl.IndexImpl;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.springframework.util.StringUtils;

/**
 * This is SqlDatabaseDumper, that stores database into alter script. It differs from
 * regular SqlDatabaseDumperImpl in that it designed for altering existing table.
 *
 */
public class SqlDatabaseDiffDumperImpl extends SqlDatabaseDumperImpl {

    /**
     * Only read when the head is printed, where it is handed unchanged to
     * syntax.alterScriptHeader.
     */
    private boolean extraQuote;
    /**
     * Trailing number of each renamed index, incremented after every use, so two indexes renamed
     * by one instance get different suffixes even when the rest of the name matches.
     */
    private int nameCounter = 1;
    /**
     * Middle part of every renamed index name; it stays null until setRunningId or the first
     * getRunningId call fills it, and then it is reused for all later indexes of this instance.
     */
    private String runningId;
    /**
     * Used only by generateChar, and only when no running id was set before the first index
     * rename.
     */
    private Random random = new Random();

    /**
     * Both prefixes are stripped by removePrefix; the first one is also put back at the front of
     * every renamed index.
     */
    private static final String INDEX_PREFIX1 = "ix_";
    private static final String INDEX_PREFIX2 = "idx_";

    /**
     * Joins the shortened index name, the running id and the counter, e.g. ix_custom_7_1.
     */
    private static final char NAME_SEPARATOR_CHAR = '_';

    /**
     * Create a new <code>SqlDatabaseDiffDumperImpl</code>.
     *
     * @param syntax       database syntax definition.
     * @param extraQuoting passed to the syntax when printing the script header.
     */
    public SqlDatabaseDiffDumperImpl(DatabaseSyntax syntax, boolean extraQuoting) {
        super(syntax);
        this.extraQuote = extraQuoting;
    }

    /**
     * Sets the running id directly, e.g. 7 becomes "7"; when this is called before the first index
     * is renamed, no random id is generated.
     */
    public void setRunningId(int id){
        this.runningId = "" + id;
    }

    /**
     * Lazy: the first call without a set id draws a random one, and every later call returns that
     * same value so all indexes in the script share it.
     */
    public String getRunningId(){
        if(runningId == null){
            runningId = generateRunningId();
        }
        return runningId;
    }

    /**
     * Dumps database alter drop tables that are obsolete in newDatabase and create new tables and alter table structures.
     *
     * @param currentDatabase      old database
     * @param newDatabase new database
     */
    @Override
    public void dumpAlterTableScript(Database currentDatabase, Database newDatabase) {

        // A fresh context for each call, so alteredTables and the collected drop and create lists
        // do not leak between scripts, while nameCounter and the running id on the dumper do carry
        // over.
        AlterDatabaseContext databaseContext = new AlterDatabaseContext();

        // Classification must finish completely before any printing, because printing one table
        // consults lists built while classifying others, such as droppedForeignKeys inside
        // dumpAlterTable.
        classifyTables(currentDatabase, newDatabase, databaseContext);
        printAlterTableScript(databaseContext);
    }

    /**
     * The order matters. Columns whose foreign-key target changed are dropped before any table is
     * dropped or altered, and they are added back only after every table has been created or
     * altered. This lets a re-added constraint point to a table that addChangeTables creates in
     * between.
     */
    private void printAlterTableScript(AlterDatabaseContext databaseContext) {

        printFileHead();

        dropChangedForeignKeys(databaseContext);

        dropTables(databaseContext);

        addChangeTables(databaseContext);

        addChangedForeignKeys(databaseContext);
    }

    private void printFileHead() {
        dumpComment("", RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.SqlDatabaseDiffDumperImpl.dumpHead"));
        // Stamps the script with the time it was generated, so two runs over identical models
        // still produce different text.
        dumpComment("", "Generated: " + new Date());
        pwPrintln();
        pwPrintln(syntax.alterScriptHeader(extraQuote));
        pwPrintln();
    }

    /**
     * For each changed foreign-key column, it prints, in order, the syntax's drop-references
     * statement, the ALTER TABLE drop of the column, and the reorganize statement. Passing a fresh
     * HashSet to printAlterTable prints the table's comments every time. Because the context's
     * alteredTables is left untouched, those comments are printed again when the same table is
     * later altered.
     */
    private void dropChangedForeignKeys(AlterDatabaseContext databaseContext) {
        List<DroppedForeignKey> droppedForeignKeys = databaseContext.getDroppedForeignKeys();
        // The separating blank line appears only when at least one column was dropped here.
        if (!droppedForeignKeys.isEmpty()) {
            for (DroppedForeignKey foreignKey : droppedForeignKeys) {

                Table table = foreignKey.getTable();
                String currentColumn = foreignKey.getColumn();

                // References to the column are cleared before the column itself is dropped, then
                // the table is reorganized.
                dumpDropReferences(table.getName(), currentColumn);               
                printAlterTable(table, dumpDropColumn(currentColumn), new HashSet<String>());
                dumpReorgTable(table.getName());
            }
            pwPrintln();
        }
    }

    /**
     * Re-adds every column dropped by dropChangedForeignKeys using its definition from the new
     * model, followed by its new foreign-key constraint if it has one. The closing blank line is
     * printed even when the list is empty.
     */
    private void addChangedForeignKeys(AlterDatabaseContext databaseContext) {

        for (DroppedForeignKey droppedForeignKey : databaseContext.getDroppedForeignKeys()) {
            Table table = droppedForeignKey.getTable();
            // classifyTables records a dropped foreign key only when the new table has a column of
            // that name, and it stores the new table, so this lookup returns the new definition.
            Column column = table.getColumn(droppedForeignKey.getColumn());

            printAlterTableAddColumn(table, column, databaseContext);

            // The new column may carry no foreign key at all, because isEqualForeignKey also
            // reports a difference when the key was removed; in that case only the bare column is
            // re-added.
            ColumnSelector foreignKey = column.getForeignKey();
            if (foreignKey != null) {
                // printAlterTableAddColumn has just put this table's name into the shared
                // alteredTables, so this call prints no table comments a second time.
                printAlterTable(table, "ADD " + syntax.declareForeignKey(column.getName(), column.getName(),
                        foreignKey.getTargetTableName(), foreignKey.getTargetColumnName(),
                        foreignKey.isCascadeDelete(), false), databaseContext.getAlteredTables());
            }
        }

        pwPrintln();
    }

    /**
     * Prints one drop per table in the order of tables2Drop, which classifyTables fills by walking
     * the dependency order backwards, so tables that reference others are dropped first.
     */
    private void dropTables(AlterDatabaseContext databaseContext) {
        Set<Table> tables = databaseContext.getTables2Drop();
        if (!tables.isEmpty()) {
            for (Table table : tables) {
                pwPrintln(syntax.dropTableHeader(table.getName()) + ";");
            }

            pwPrintln();
        }
    }

    /**
     * A context whose current table is null stands for a table absent from the old model and is
     * created in full; every other context gets alter statements. The contexts follow the
     * reordered new tables, so referenced tables are created before the tables that point at them.
     */
    private void addChangeTables(AlterDatabaseContext databaseContext) {

        Set<AlterTableContext> tableContexts = databaseContext.getTableContexts();
        if(!tableContexts.isEmpty()){
            for (AlterTableContext tableContext : tableContexts) {
                if (tableContext.getCurrentTable() == null) {
                    dumpCreateTable(tableContext.getNewTable(), false);
                    pwPrintln();
                } else {
                    dumpAlterTable(databaseContext, tableContext);
                }
            }

            pwPrintln();
        }
    }

    /**
     * Prints the alter statements for changed columns, unique constraints, foreign keys, primary keys and indexes of a table.
     *
     * @param databaseContext alterDatabaseContext
     * @param tableContext   contains new and old table and list of columns to drop and list of columns to create.
     */
    private void dumpAlterTable(AlterDatabaseContext databaseContext,
                                AlterTableContext tableContext) {

        Set<String> alteredTables = databaseContext.getAlteredTables();
        List<DroppedForeignKey> droppedForeignKeys = databaseContext.getDroppedForeignKeys();

        Table newTable = tableContext.getNewTable();

        boolean changed = false;

        // The operations come from createColumnOperations in this order: plain drops, then
        // drop-and-add pairs for recreated columns, then drops deferred until after the adds.
        // Every operation, of either kind, marks the table as changed.
        for (ColumnOperation operation : tableContext.getColumnOperations()) {
            if (operation.getOperationType() == ColumnOperation.OPERATION_DROP) {
                String columnName = operation.getColumnName();
                Table currentTable = tableContext.getCurrentTable();

                // Same drop sequence as dropChangedForeignKeys, but it goes through the shared
                // alteredTables, so the table's comments appear only before its first statement.
                dumpDropReferences(currentTable.getName(), columnName);

                printAlterTable(currentTable, dumpDropColumn(columnName), alteredTables);
                dumpReorgTable(currentTable.getName());
            } else if (operation.getOperationType() == ColumnOperation.OPERATION_ADD) {
                Column newColumn = operation.getColumn();
                // Added columns are always taken from the new table, so their type, default and
                // not-null flag follow the new model.
                printAlterTableAddColumn(tableContext.getNewTable(), newColumn, databaseContext);
            }

            changed = true;
        }

        Set<List<String>> unique2Create = tableContext.getUnique2Create();
        if (unique2Create != null) {
            for (List<String> newUniqueColumns : unique2Create) {
                // The column list is copied into an array for the syntax call; the list keeps the
                // column order of the new model.
                String uniqueStr = syntax.declareUniqueConstraint(newTable.getName(), newUniqueColumns.toArray(new String[newUniqueColumns.size()]), false);
                // When the syntax gives no text, a comment is written into the script instead, and
                // changed stays as it was for this constraint.
                if (uniqueStr != null) {
                    String uniqueConstraint = "ADD " + uniqueStr;
                    printAlterTable(newTable, uniqueConstraint, alteredTables);
                    changed = true;
                } else {
                    dumpComment("\t", "there should be UNIQUE constraint on "+newTable.getName()+" [" + StringUtils.collectionToCommaDelimitedString(newUniqueColumns) +"], but the syntax generator did not return one\n");
                }
            }
        }

        // Foreign keys whose columns are already handled by dropChangedForeignKeys are skipped
        // here, because addChangedForeignKeys adds them once at the end of the script.
        Set<Column> foreignKeys = tableContext.getForeignKeys2Create();
        for (Column newFkColumn : foreignKeys) {
            ColumnSelector newFk = newFkColumn.getForeignKey();
            // The lookup builds a throwaway DroppedForeignKey; its equals compares only table name
            // and column name, so it matches the entry made from another Table instance with the
            // same name.
            if (!droppedForeignKeys.contains(new DroppedForeignKey(newTable, newFkColumn.getName()))) {
                printAlterTable(newTable, "ADD " + syntax.declareForeignKey(newTable.getName(), newFkColumn.getName(),
                        newFk.getTargetTableName(), newFk.getTargetColumnName(), newFk.isCascadeDelete(), false),
                        alteredTables);
                changed = true;
            }
        }

        // Stays null unless classifyColumns decided the key must be created, in which case the
        // whole new key column list is added in one statement.
        List<String> primaryKeys2Create = tableContext.getPrimaryKeys2Create();
        if (primaryKeys2Create != null) {
            printAlterTable(newTable, "ADD " + syntax.declarePrimaryKey(newTable.getName(), primaryKeys2Create.toArray(new String[primaryKeys2Create.size()]), false), alteredTables);
            changed = true;
        }

        // Each index gets a generated name, e.g. with running id 7 and counter 1,
        // "idx_customer_name" loses its prefix, is cut to "custom" and becomes "ix_custom_7_1".
        for (Index index : tableContext.getIndexes2Create()) {
            Index renamedIndex = new IndexImpl(renameIndex(index.getName()), index.getColumnNames(), index.getType());
            dumpIndex(newTable.getName(), renamedIndex.getName(), renamedIndex);
            changed = true;

         }
        // Tables with nothing to alter print nothing at all, not even a blank line.
        if (changed) {
            pwPrintln();

        }

    }

    /**
     * The first statement for a table name puts that name into alteredTables and prints the
     * table's comments and any deprecation note. Every call then prints the syntax's alter header,
     * the change text and a closing semicolon.
     */
    private void printAlterTable(Table table, String change, Set<String> alteredTables) {

        if (alteredTables.add(table.getName())) {
            dumpComments("", table.getComments());

            if (table.isDeprecated()) {
                dumpComments("", "THIS TABLE IS DEPRECATED - usage in custom queries is strongly discouraged");
            }
        }

        pwPrint(syntax.alterTableHeader(table.getName())+" ");
        pwPrint(change);
        pwPrintln(";");
    }


    /**
     * Kept as a helper so both drop paths build the drop text the same way.
     */
    private String dumpDropColumn(String columnName) {
        return syntax.declareDropColumn(columnName);
    }

    /**
     * Prints the reorganize statement only when the syntax returns text that is non-null and not
     * blank, appending the semicolon here.
     */
    private void dumpReorgTable(String tableName) {
        String result = syntax.reorganizeTable(tableName);
        if (result!=null && result.trim().length()>0) {
            pwPrintln(result+';');
        }
    }

    /**
     * Same rule as dumpReorgTable: null or blank text from the syntax means nothing is printed.
     */
    private void dumpDropReferences(String tableName, String columnName) {
        String result = syntax.callDropColumnReferences(tableName, columnName);
        if (result!=null && result.trim().length()>0) {
            pwPrintln(result+';');
        }
    }                                                              

    /**
     * Prints the table comments the first time the table appears in the shared alteredTables, then
     * any note from the syntax, the column's own comments, a deprecation note, and finally the
     * alter statement with the add-column text.
     */
    private void printAlterTableAddColumn(Table table, Column column, AlterDatabaseContext databaseContext) {

        if (databaseContext.getAlteredTables().add(table.getName())) {
            dumpComments("", table.getComments());

            if (table.isDeprecated()) {
                dumpComments("", "THIS TABLE IS DEPRECATED - usage in custom queries is strongly discouraged");
            }
        }

        // One-slot array used as an output parameter: declareAddColumn may place a note in slot 0,
        // which is printed only when it is non-null.
        String comment[] = new String[1];

        String columnDeclaration = syntax.declareAddColumn(column.getName(), column.getType(), column.getDefaultValue(), column.isNotNull(), comment);
        if (comment[0] != null) {
            dumpComments("", comment);
        }

        dumpComments("", column.getComments());

        if (column.isDeprecated()) {
            dumpComments("", "THIS COLUMN IS DEPRECATED - usage in custom queries is strongly discouraged");
        }

        pwPrint(syntax.alterTableHeader(table.getName())+' ');
        pwPrint(columnDeclaration);
        pwPrintln(";");
    }

    /**
     * Runs three passes over the current model: tables to drop, drop order, and changed foreign
     * keys. It then runs one pass over the new model that builds an AlterTableContext for each
     * table kept or added. A null newDatabase makes every current table a drop; a null
     * currentDatabase makes every new table a create.
     */
    private void classifyTables(Database currentDatabase, Database newDatabase, AlterDatabaseContext databaseContext) {
        Set<String> tables2Drop = new HashSet<String>();

        /**
         * Identify tables to be dropped.
         */
        if (currentDatabase != null) {
            for (Table currentTable : (List<Table>) currentDatabase.getTables()) {

                String currentName = currentTable.getName();
                // A current table with a null name, or any table when newDatabase is null, counts
                // as missing and is scheduled for drop.
                Table newTable = currentName == null || newDatabase == null ? null : newDatabase.getTable(currentName);

                if (newTable == null) { // table is missing from the new database
                    tables2Drop.add(currentName);
                }
            }

            /**
             * Drop tables in reverse dependency order, so referencing tables are dropped first.
             */
            List<Table> currentTables = TableUtil.reorderTables(currentDatabase.getTables());
            // reorderTables lists referenced tables before the tables that reference them, so
            // walking the list backwards adds referencing tables to tables2Drop first.
            ListIterator iter = currentTables.listIterator(currentTables.size());
            while (iter.hasPrevious()) {
                Table currentTable = (Table) iter.previous();
                // Null entries in the reordered list are skipped; only names collected in the
                // first pass are scheduled.
                if (currentTable != null && tables2Drop.contains(currentTable.getName())) {
                    databaseContext.addTable2Drop(currentTable);
                }
            }

            /**
             * identify foreign key that needs to be dropped
             */
            for (Table currentTable : (List<Table>) currentDatabase.getTables()) {
                // Only tables present in both models are checked, and only columns that had a
                // foreign key before.
                Table newTable = newDatabase == null ? null : newDatabase.getTable(currentTable.getName());
                if (newTable != null) {
                    List currentColumns = currentTable.getColumns();
                    if (currentColumns != null) {

                        for (Column currentColumn : (List<Column>) currentColumns) {
                            if (currentColumn.getForeignKey() != null) {
                                Column newColumn = newTable.getColumn(currentColumn.getName());
                                // A column missing from the new table is handled as a plain column
                                // drop. A column whose key changed target or vanished is recorded
                                // so it can be dropped early and re-added last.
                                if (newColumn != null && !isEqualForeignKey(currentColumn, newColumn)) {
                                    // The record holds the new table, so addChangedForeignKeys
                                    // later reads the new column definition and foreign key.
                                    databaseContext.getDroppedForeignKeys().add(new DroppedForeignKey(newTable, newColumn.getName()));
                                }
                            }
                        }
                    }
                }
            }
        }

        if (newDatabase != null) {
            /* Reorder tables so that table referenced by another table is listed sooner then referencing table. */
            List<Table> newTables = TableUtil.reorderTables(newDatabase.getTables());

            // Iterates the new tables in dependency order, which sets the order of creates and
            // alters in the script.
            for (Table newTable : newTables) {
                /* Skip tables that are dropped */
                if (!tables2Drop.contains(newTable.getName())) {
                    /* Check if table is not a completely new table */
                    Table currentTable = currentDatabase == null ? null : currentDatabase.getTable(newTable.getName());
                    // currentTable stays null for a table that is new, which later selects
                    // dumpCreateTable instead of an alter.
                    AlterTableContext tableContext = new AlterTableContext(currentTable, newTable);

                    if (currentTable != null) {
                        // Only tables present in both models are compared column by column; new
                        // tables get no column operations.
                        classifyColumns(currentTable, newTable, tableContext, databaseContext);
                    }

                    databaseContext.addAlterTableContext(tableContext);
                }
            }
        }
    }

    /**
     * Collects names of columns to drop and new Column objects to create. A column is dropped and
     * recreated when it is removed, when it changed, when it belongs to a changed primary key,
     * when it is in a dropped unique constraint, or when it is the first column of a dropped named
     * index. The primary key, unique constraints, foreign keys and indexes to create are then
     * chosen partly by whether one of their columns is being recreated. The last step converts
     * both sets into ordered operations.
     */
    private void classifyColumns(Table currentTable, Table newTable, AlterTableContext tableContext, AlterDatabaseContext databaseContext) {

        List<DroppedForeignKey> droppedForeignKeys = databaseContext.getDroppedForeignKeys();

        // LinkedHashSets keep first-seen order and drop duplicates, e.g. a column that both
        // changed and sits in a dropped unique constraint is listed once.
        Set<String> columns2Drop = new LinkedHashSet<String>();
        Set<Column> columns2Create = new LinkedHashSet<Column>();

        /**
         * We have to drop all the columns that are not in the new table.
         */
        for (Iterator iter2 = currentTable.getColumns().iterator(); iter2.hasNext();) {
            Column currentColumn = (Column) iter2.next();
            // Columns missing from the new table are dropped and never recreated.
            if (newTable.getColumn(currentColumn.getName()) == null) {
                columns2Drop.add(currentColumn.getName());
                if(isDroppedColumnReferenced(currentColumn, currentTable)){
                    tableContext.setDroppedColumnReferenced(true);
                }
            }
        }

        /**
         * Identify new or changed columns
         */
        for (Iterator iter2 = newTable.getColumns().iterator(); iter2.hasNext();) {
            Column newColumn = (Column) iter2.next();
            Column currentColumn = currentTable.getColumn(newColumn.getName());

            // Column is new. Add create column operation
            if (currentColumn == null) {
                // Brand-new columns only need an add; continue skips the comparison that needs a
                // current column.
                columns2Create.add(newColumn);
                continue;
            }

            /**
             * Changed columns, unless already recreated for a dropped foreign key
             */
            if (!isEqualColumn(currentColumn, newColumn)) {
                // A changed column that is already in droppedForeignKeys is left out here, because
                // the foreign-key path drops and re-adds it.
                if (!droppedForeignKeys.contains(new DroppedForeignKey(newTable, newColumn.getName()))) {
                    columns2Drop.add(currentColumn.getName());
                    if(isDroppedColumnReferenced(currentColumn, currentTable)){
                        tableContext.setDroppedColumnReferenced(true);
                    }
                    columns2Create.add(newColumn);
                }
            }
        }

        List<String> currentPrimaryKeys = currentTable.getPrimaryKeyColumnNames();
        List<String> newPrimaryKeys = newTable.getPrimaryKeyColumnNames();

        /**
         * Handle Dropped primary keys
         */
        if (currentPrimaryKeys != null && !isEqualPrimaryKey(currentPrimaryKeys, newPrimaryKeys)) {
            // Every current key column is dropped and, if it still exists, recreated. E.g. current
            // [id] and new [id, code] recreate id, while code is added only when it is new or
            // changed. A table with no current key skips this block.
            for (String currentPrimaryKey : currentPrimaryKeys) {
                columns2Drop.add(currentPrimaryKey);

                Column currentColumn = currentTable.getColumn(currentPrimaryKey);
                if(currentColumn != null && isDroppedColumnReferenced(currentColumn, currentTable)){
                    tableContext.setDroppedColumnReferenced(true);
                }

                Column newColumn = newTable.getColumn(currentPrimaryKey);
                if (newColumn != null) {
                    columns2Create.add(newColumn);
                }
            }
        }

        /**
         * Handle dropped unique constraints.
         */

        List<List<String>> currentUniques = currentTable.getUniqueConstraints();
        List<List<String>> newUniques = newTable.getUniqueConstraints();

        if (currentUniques != null) {
            for (List<String> currentUnique : currentUniques) {
                // Uses List.equals, which is order-sensitive, so [a, b] against [b, a] counts as
                // dropped and both columns are recreated.
                if (newUniques != null && newUniques.contains(currentUnique)) {
                    continue;
                }

                for (Iterator<String> uniqueColumnIter = currentUnique.iterator(); uniqueColumnIter.hasNext();) {
                    String currentColumn = uniqueColumnIter.next();
                    columns2Drop.add(currentColumn);

                    Column currentColumnObject = currentTable.getColumn(currentColumn);
                    if(currentColumnObject != null && isDroppedColumnReferenced(currentColumnObject, currentTable)){
                        tableContext.setDroppedColumnReferenced(true);
                    }

                    Column newColumn = newTable.getColumn(currentColumn);
                    if (newColumn != null) {
                        columns2Create.add(newColumn);
                    }
                }
            }
        }

        /**
         * Handle dropped named indexes.
         */
        Map<String, Index> currentNamedIndices = currentTable.getNamedIndices();

        // Named indexes are matched by column list only, ignoring names; each current index with
        // no new index on the same columns counts as dropped.
        for (Index currentIndex : currentNamedIndices.values()) {
            List<String> currentColumnNames = currentIndex.getColumnNames();
            Collection<Index> newIndexCollection = newTable.getNamedIndices().values();
            boolean newIndexFound = false;
            for (Index newIndex : newIndexCollection) {
                if (currentColumnNames.equals(newIndex.getColumnNames())) {
                    newIndexFound = true;
                    break;
                }
            }

            // Only the first column of a dropped index is recreated, and indexes with an empty
            // column list are ignored.
            if (!newIndexFound && currentColumnNames.size() > 0) {
                String currentColumnString = currentColumnNames.get(0);
                columns2Drop.add(currentColumnString);

                Column currentColumn = currentTable.getColumn(currentColumnString);
                if(currentColumn != null && isDroppedColumnReferenced(currentColumn, currentTable)){
                    tableContext.setDroppedColumnReferenced(true);
                }

                Column newColumn = newTable.getColumn(currentColumnString);
                if (newColumn != null) {
                    columns2Create.add(newColumn);
                }
            }
        }

        /**
         * Set changed primary keys
         */

        if (newPrimaryKeys != null) {
            // found survives across the outer loop, so once any key column is recreated the second
            // check below is skipped.
            boolean found = false;
            for (String newPrimaryKey : newPrimaryKeys) {
                for (Iterator it = columns2Create.iterator(); it.hasNext();) {
                    Column newColumn = (Column) it.next();
                    if (newPrimaryKey.equals(newColumn.getName())) {
                        // Setting the same new key list again for a later matching column has no
                        // further effect.
                        tableContext.setPrimaryKey2Create(newPrimaryKeys);
                        found = true;
                        break;
                    }
                }
            }

            // Covers key changes that recreate none of the new key columns, e.g. a table that had
            // no primary key and now has one.
            if (!found && !isEqualPrimaryKey(currentPrimaryKeys, newPrimaryKeys)) {
                tableContext.setPrimaryKey2Create(newPrimaryKeys);
            }
        }

        /**
         * Set unique constraint operations.
         */

        if (newUniques != null) {
            // A new constraint is queued when any of its columns is recreated, or when the current
            // table lacks the identical list. Repeated adds for several columns of the same
            // constraint collapse in the context's set.
            for (List<String> newUniqueConstraint : newUniques) {
                for (Iterator<String> iterUnique = newUniqueConstraint.iterator(); iterUnique.hasNext();) {
                    String uniqueColumn = iterUnique.next();

                    boolean found = false;
                    for (Iterator it = columns2Create.iterator(); it.hasNext();) {
                        Column newColumn = (Column) it.next();
                        if (newColumn.getName().equals(uniqueColumn)) {
                            tableContext.addUnique2Create(newUniqueConstraint);
                            found = true;
                            break;
                        }
                    }

                    if (!found && (currentUniques == null || !currentUniques.contains(newUniqueConstraint))) {
                        tableContext.addUnique2Create(newUniqueConstraint);
                    }
                }
            }
        }

        /**
         * Set changed foreign keys
         */
        for (Iterator iter2 = newTable.getColumns().iterator(); iter2.hasNext();) {
            Column newColumn = (Column) iter2.next();
            ColumnSelector newForeignKey = newColumn.getForeignKey();
            if (newForeignKey != null) {
                Column currentColumn = currentTable.getColumn(newColumn.getName());

                // A new column, or one whose current key points elsewhere or is absent, yields
                // false here and is queued; dumpAlterTable later skips the ones in
                // droppedForeignKeys.
                if (!isEqualForeignKey(currentColumn, newColumn)) {
                    tableContext.addForeignKey2Create(newColumn);
                }
            }
        }

        /**
         * Set new index operations.
         */
        Map<String, Index> newNamedIndices = newTable.getNamedIndices();
        // Indexes are not compared by name: a new index is created when no current index has the
        // same column list, or when any of its columns is being recreated.
        Collection<Index> newIndexCollection = newNamedIndices.values();
        if (!newIndexCollection.isEmpty()) {
            for (Index newIndex : newIndexCollection) {
                List<String> newColumnNames = newIndex.getColumnNames();
                // Indexes with a null column list are never created here.
                if (newColumnNames != null) {
                    Collection<Index> currentIndexCollection = currentTable.getNamedIndices().values();
                    boolean currentIndexfound = false;
                    for (Index currentIndex : currentIndexCollection) {
                        if (newColumnNames.equals(currentIndex.getColumnNames())) {
                            currentIndexfound = true;
                            break;
                        }
                    }

                    boolean createdColumnFound = false;
                    for (String newColumnName : newColumnNames) {
                        for (Column column : columns2Create) {
                            String column2Create = column.getName();
                            if (column2Create.equals(newColumnName)) {
                                createdColumnFound = true;
                                break;
                            }
                        }
                        if (createdColumnFound) {
                            break;
                        }
                    }

                    // E.g. an unchanged index on [name] is still created when name appears in
                    // columns2Create.
                    if ((!currentIndexfound) || createdColumnFound) {
                        tableContext.addIndex2Create(newIndex);
                    }
                }
            }
        }

        // Must run last, after all earlier steps have added their columns to both sets.
        createColumnOperations(tableContext, columns2Drop, columns2Create);
    }

    /**
     * Orders the table's operations so the table always keeps at least one column. currentColumns
     * counts the old columns, and each pure drop uses one up. A drop that would bring the count to
     * zero is held back until after the adds. E.g. old columns a and b, new column c: drop a (2 to
     * 1), defer b (1 to 0), add c, then drop b.
     */
    private void createColumnOperations(AlterTableContext tableContext, Set<String> columns2Drop, Set<Column> columns2Create) {
        Collection<String> columnNames2Create = new HashSet<String>();
        List<ColumnOperation> columns2DropDefered = new ArrayList<ColumnOperation>();

        Table currentTable = tableContext.getCurrentTable();
        // Stays 0 for a new table, so every pure drop would be deferred.
        int currentColumns = 0;

        if (currentTable != null) {
            currentColumns = currentTable.getColumns().size();
        }

        for (Column column : columns2Create) {
            columnNames2Create.add(column.getName());
        }

        for (String columnName : columns2Drop) {
            if (!columnNames2Create.contains(columnName)) {
                // Columns that are dropped and recreated are not counted here, because their add
                // follows right behind their drop.
                if (--currentColumns <= 0) {
                    /* Dropping this column would leave the table without columns; defer it until new columns are added. */
                    columns2DropDefered.add(new ColumnOperation(columnName));
                } else {
                    tableContext.addColumnOperation(new ColumnOperation(columnName));
                }
            }
        }

        for (Column column : columns2Create) {
            String columnName = column.getName();
            // A recreated column gets its drop placed immediately before its add, so the new
            // definition replaces the old one in one step.
            if (columns2Drop.contains(columnName)) {
                tableContext.addColumnOperation(new ColumnOperation(columnName));
            }

            tableContext.addColumnOperation(new ColumnOperation(column));
        }

        // drop the deferred columns last
        for (ColumnOperation operation : columns2DropDefered) {
            // Deferred drops come after every add, including adds of recreated columns.
            tableContext.addColumnOperation(operation);
        }
    }


    /**
     * Reports whether the column has a foreign key, a default value, a place in the primary key, a
     * place in a unique constraint, or a place in any named index. The answer only sets the
     * context's flag.
     */
    private boolean isDroppedColumnReferenced(Column currentColumn, Table currentTable) {
        if (currentColumn.getForeignKey() != null) {
            return true;
        }

        if (currentColumn.getDefaultValue() != null) {
            return true;
        }

         List primaryKeys = currentTable.getPrimaryKeyColumnNames();

        if(primaryKeys != null && primaryKeys.contains(currentColumn.getName())){
            return true;
        }

        List uniqueConstraints = currentTable.getUniqueConstraints();

        if(uniqueConstraints != null){
            for (Object uniqueConstraint : uniqueConstraints) {
                List columnNames = (List) uniqueConstraint;
                for (Object columnNameObj : columnNames) {
                    String columnName = (String) columnNameObj;
                    if (columnName.equals(currentColumn.getName())) {
                        return true;
                    }
                }
            }
        }

        for (Object indexObj : currentTable.getNamedIndices().values()) {
            if (((Index) indexObj).getColumnNames().contains(currentColumn.getName())) {
                return true;
            }
        }

        return false;
    }

    private boolean isEqualPrimaryKey(List<String> currentPrimaryKeys, List<String> newPrimaryKeys) {
        // Both null counts as equal; a null list against a non-null one does not, and List.equals
        // makes [a, b] differ from [b, a].
        return (currentPrimaryKeys == null && newPrimaryKeys == null) || (currentPrimaryKeys != null && currentPrimaryKeys.equals(newPrimaryKeys));
    }

    /**
     * Compares only target table and target column names; a column that gains or loses a foreign
     * key, or is missing on either side, yields false.
     */
    private boolean isEqualForeignKey(Column currentColumn, Column newColumn) {
        if (currentColumn != null && newColumn != null) {
            ColumnSelector currentFK = currentColumn.getForeignKey();
            ColumnSelector newFK = newColumn.getForeignKey();

            if (newFK != null
                    &&
                    currentFK != null
                    &&
                    currentFK.getTargetTableName().equals(newFK.getTargetTableName())
                    &&
                    currentFK.getTargetColumnName().equals(newFK.getTargetColumnName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Columns match only when name, type, foreign key, not-null flag and default value all agree;
     * a mismatch makes classifyColumns drop and recreate the column.
     */
    private boolean isEqualColumn(Column currentColumn, Column newColumn) {

        ColumnSelector myForeignKey = currentColumn.getForeignKey();
        String myName = currentColumn.getName();
        Datatype myType = currentColumn.getType();

        ColumnSelector foreignKey2 = newColumn.getForeignKey();
        String name2 = newColumn.getName();
        Datatype type2 = newColumn.getType();

        String defaultValue = currentColumn.getDefaultValue();
        String defaultValue2 = newColumn.getDefaultValue();

        // Any two types named "enum" count as equal whatever else their Datatype holds, while
        // other types must be equal as whole objects.
        return myName.equals(name2) &&
               (   myType.getName().equals("enum") ? 
                   type2.getName().equals("enum") : 
                   myType.equals(type2) ) &&
               ((myForeignKey == null && foreignKey2 == null) || (myForeignKey != null && myForeignKey.equals(foreignKey2))) &&
               currentColumn.isNotNull() == newColumn.isNotNull() &&
               ((defaultValue == null && defaultValue2 == null) || (defaultValue != null && defaultValue.equals(defaultValue2)));
    }


    /**
     * Names a column, by table and column name, that is dropped early and re-added last because
     * its foreign-key target changed. Identity uses the table's name rather than the Table object,
     * so contains works across Table instances.
     */
    private class DroppedForeignKey {
        Table table;
        String column;

        public DroppedForeignKey(Table table, String column) {
            this.table = table;
            this.column = column;
        }

        public String getColumn() {
            return column;
        }

        public Table getTable() {
            return table;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DroppedForeignKey)) return false;

            final DroppedForeignKey that = (DroppedForeignKey) o;

            if (column != null ? !column.equals(that.column) : that.column != null) return false;
            if (table != null ? !table.getName().equals(that.table.getName()) : that.table != null) return false;

            return true;
        }

        /**
         * Built from the same table name and column as equals, keeping equal entries' hash codes
         * equal.
         */
        @Override
        public int hashCode() {
            int result;
            result = (table != null ? table.getName().hashCode() : 0);
            result = 31 * result + (column != null ? column.hashCode() : 0);
            return result;
        }
    }


    /**
     * Shared state passed from classification to printing; alteredTables alone is filled during
     * printing.
     */
    private class AlterDatabaseContext {
        /**
         * Names of tables whose comments have already been printed; add returning true marks the
         * first statement for a table.
         */
        private Set<String> alteredTables = new HashSet<String>();
        /**
         * Kept as a list and searched with contains; each entry comes from the changed-foreign-key
         * pass.
         */
        private List<DroppedForeignKey> droppedForeignKeys = new ArrayList<DroppedForeignKey>();
        /**
         * Insertion order is the drop order computed by classifyTables.
         */
        private Set<Table> tables2Drop = new LinkedHashSet<Table>();
        /**
         * The set keeps contexts in the order of the reordered new tables; AlterTableContext
         * defines no equals, so each context is its own entry.
         */
        private Set<AlterTableContext> tableContexts = new LinkedHashSet<AlterTableContext>();

        public Set<String> getAlteredTables() {
            return alteredTables;
        }

        public List<DroppedForeignKey> getDroppedForeignKeys() {
            return droppedForeignKeys;
        }

        public void addTable2Drop(Table table) {
            tables2Drop.add(table);
        }

        public Set<Table> getTables2Drop() {
            return tables2Drop;
        }

        public void addAlterTableContext(AlterTableContext tableContext) {
            tableContexts.add(tableContext);
        }

        public Set<AlterTableContext> getTableContexts() {
            return tableContexts;
        }
    }

    /**
     * One step on a table's column list: a drop knows only the column name, while an add carries
     * the full Column and takes its name from it.
     */
    private class ColumnOperation {
        public static final int OPERATION_ADD = 0;
        public static final int OPERATION_DROP = 1;
        private int operationType;
        private String columnName;
        private Column column;

        private ColumnOperation(String columnName) {
            this.columnName = columnName;
            operationType = OPERATION_DROP;
        }

        private ColumnOperation(Column column) {
            this.column = column;
            operationType = OPERATION_ADD;
            columnName = column.getName();
        }

        public Column getColumn() {
            return column;
        }

        public String getColumnName() {
            return columnName;
        }

        public int getOperationType() {
            return operationType;
        }
    }

    /**
     * The plan for one table: column operations in run order, plus the constraints and indexes to
     * add afterwards. A null currentTable means the table is created whole.
     */
    private class AlterTableContext {
        private Table currentTable;
        private Table newTable;
        private List<ColumnOperation> columnOperations = new ArrayList<ColumnOperation>();
        private Set<Column> foreignKeys2Create = new LinkedHashSet<Column>();
        /**
         * Null means the primary key needs no statement.
         */
        private List<String> primaryKeys2Create;
        /**
         * The set removes a constraint list queued more than once, e.g. once for each of its
         * recreated columns.
         */
        private Set<List<String>> unique2Create = new LinkedHashSet<List<String>>();
        private Set<Index> indexes2Create = new LinkedHashSet<Index>();
        /**
         * Set by classifyColumns whenever a dropped column has a key, default, constraint or
         * index.
         */
        private boolean droppedColumnReferenced = false;

        private AlterTableContext(Table currentTable, Table newTable) {
            this.currentTable = currentTable;
            this.newTable = newTable;
        }

        public List<ColumnOperation> getColumnOperations() {
            return columnOperations;
        }

        public void addColumnOperation(ColumnOperation columnOperation) {
            columnOperations.add(columnOperation);
        }

        public void addForeignKey2Create(Column column) {
            foreignKeys2Create.add(column);
        }

        public Set<Column> getForeignKeys2Create() {
            return foreignKeys2Create;
        }

        public void setPrimaryKey2Create(List<String> primaryKeys) {
            this.primaryKeys2Create = primaryKeys;
        }

        public List<String> getPrimaryKeys2Create() {
            return primaryKeys2Create;
        }

        public void addUnique2Create(List<String> uniqueConstraint) {
            unique2Create.add(uniqueConstraint);
        }

        public Set<List<String>> getUnique2Create() {
            return unique2Create;
        }

        public void addIndex2Create(Index index) {
            indexes2Create.add(index);
        }

        public Set<Index> getIndexes2Create() {
            return indexes2Create;
        }

        public void setDroppedColumnReferenced(boolean droppedColumnReferenced) {
            this.droppedColumnReferenced = droppedColumnReferenced;
        }

        public boolean isDroppedColumnReferenced() {
            return droppedColumnReferenced;
        }

        public Table getCurrentTable() {
            return currentTable;
        }

        public Table getNewTable() {
            return newTable;
        }
    }


    /*
        rename Index to make sure this does not coincide with previous or latter generated scripts
     */
    private String renameIndex(String indexName) {
        // Strips the prefixes, keeps at most six characters, and appends the running id and the
        // next counter value. E.g. "ix_idx_order_date" becomes "order_", then "ix_order__7_3" with
        // id 7 and counter 3.
        indexName = removePrefix(indexName);
        if (indexName.length()>6) {
            indexName = indexName.substring(0,6);
        }
        return INDEX_PREFIX1 + indexName + NAME_SEPARATOR_CHAR + getRunningId() + NAME_SEPARATOR_CHAR + (nameCounter++);
    }

    /**
     * The two prefixes are checked in a fixed order, so "ix_idx_a" loses both while "idx_ix_a"
     * loses only the second and keeps "ix_a".
     */
    private String removePrefix(String s) {
        if (s==null) return null;
        if (s.startsWith(INDEX_PREFIX1)) {
            s = s.substring(INDEX_PREFIX1.length());
        }
        if (s.startsWith(INDEX_PREFIX2)) {
            s = s.substring(INDEX_PREFIX2.length());
        }
        return s;
    }

    private String generateRunningId() {
        // Four drawn characters after a fixed first one; with 36 values each that gives 36^4 =
        // 1,679,616 possible ids.
        return "g" + generateChar() + generateChar() + generateChar() + generateChar();
    }

    private char generateChar() {
        int interval = 36;
        // nextInt(36) returns 0 to 35. Values 0 to 9 are offset by 48, and values 10 to 35 are
        // shifted down by 10 and then offset by 65, e.g. 12 gives 12 - 10 + 65 = 67 and 3 gives
        // 51.
        int number = random.nextInt(interval);
        char result;
        if(number <= 9){
            result = (char)(number + 48);
        }else{
            result = (char)(number - 10 + 65);
        }
        return result;
    }

}
