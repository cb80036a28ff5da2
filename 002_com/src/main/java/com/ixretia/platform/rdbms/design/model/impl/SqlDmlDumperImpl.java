/*
 * Writes DML statements (INSERT, UPDATE, DELETE, verbatim commands and comments) as text lines to
 * a PrintWriter that init supplies. Every raw value is first turned into a literal string through
 * DatabaseSyntax.getValueLiteral, using the type of its column in the given Table, and the
 * statement itself is then built by the same syntax. For the variants that take dynamic column
 * values, each dynamic value's conditions are converted to literals in place against that value's
 * own table before the statement is built. Unknown column names fail with an
 * IllegalStateException.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DynamicColumnValue;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SqlDmlDumperImpl implements DmlDumper {
    /**
     * Set by init and used by every dump method, so init must come first.
     */
    private PrintWriter pw;
    private DatabaseSyntax syntax;

    public SqlDmlDumperImpl(DatabaseSyntax syntax) {
        this.syntax = syntax;
    }

    public void init(PrintWriter pw) {
        this.pw = pw;
    }

    public void dumpInsert(Table table, Map columnValues) {
        Map columnValueLiterals = transformColumnValuesToColumnValueLiterals(table, columnValues);

        String insertString = syntax.executeInsert(table.getName(), columnValueLiterals);

        // The syntax result is printed unchanged, so any terminator must come from executeInsert,
        // unlike dumpVerbatim, which appends ";".
        pw.println(insertString);
    }

    public void dumpInsertAnnotated(Table table, Map columnValues, Map referenceAnnotations) {
        /*
         * not implemented in SQL dumper
         */

        dumpInsert(table, columnValues);
    }

    public void dumpUpdate(Table table, Map columnValues, Object idValue) {
        // The values are converted before the key count is checked, so an unknown column is
        // reported ahead of a composite-key error.
        Map columnValueLiterals = transformColumnValuesToColumnValueLiterals(table, columnValues);

        if (table.getPrimaryKeyColumnNames().size() > 1) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.SqlDmlDumperImpl.primaryKeysNotSupported"));
        }

        // Safe to ask for a single key here, because tables with more than one primary-key column
        // were already rejected above.
        String pkColumnName = TableUtil.getSinglePrimaryKeyColumnName(table);

        // The id value is rendered with the key column's type, the same way as every other value.
        String pkColumnValueLiteral = syntax.getValueLiteral(idValue, table.getColumn(pkColumnName).getType());

        String updateString = syntax.executeUpdate(table.getName(), columnValueLiterals, pkColumnName, pkColumnValueLiteral);

        pw.println(updateString);
    }

    public void dumpInsert(Table table, Map<String, Object> columnValues, Map<String, DynamicColumnValue> dynamicColumnValues) {
        // Must run before executeInsert, which receives the same DynamicColumnValue objects now
        // holding their literal conditions.
        setLiteralConditions(dynamicColumnValues);

        Map<String, String> columnValueLiterals = transformColumnValuesToColumnValueLiterals(table, columnValues);

        String insertString = syntax.executeInsert(table.getName(), columnValueLiterals, dynamicColumnValues);

        pw.println(insertString);
    }

    public void dumpUpdate(Table table, Map columnValues, List keys, Map<String, DynamicColumnValue> dynamicColumnValues) {
        setLiteralConditions(dynamicColumnValues);

        Map columnValueLiterals = transformColumnValuesToColumnValueLiterals(table, columnValues);

        String updateString = syntax.executeUpdate(table.getName(), columnValueLiterals, keys, dynamicColumnValues);

        pw.println(updateString);
    }

    public void dumpDelete(Table table, Map<String, Object> keyValues, Map<String, DynamicColumnValue> dynamicColumnValues) {
        setLiteralConditions(dynamicColumnValues);

        Map columnValueLiterals = transformColumnValuesToColumnValueLiterals(table, keyValues);

        String deleteString = syntax.executeDelete(table.getName(), columnValueLiterals, dynamicColumnValues);

        pw.println(deleteString);
    }

    public void dumpComment(String comment) {
        pw.println("-- " + comment);
    }

    /**
     * Changes the caller's DynamicColumnValue objects: each one with conditions gets a literal map
     * built against its own table, not against the table being written. Entries without conditions
     * are left untouched.
     */
    private void setLiteralConditions(Map<String, DynamicColumnValue> dynamicColumnValues) {
        if (dynamicColumnValues != null) {
            Table tableFk;

            for (Map.Entry<String, DynamicColumnValue> entry : dynamicColumnValues.entrySet()) {
                DynamicColumnValue dynamicColumn = entry.getValue();
                if (dynamicColumn.getConditions() != null) {
                    tableFk = dynamicColumn.getTable();
                    Map<String, String> columnValueLiterals = transformColumnValuesToColumnValueLiterals(tableFk, dynamicColumn.getConditions());
                    dynamicColumn.setLiteralConditions(columnValueLiterals);
                }
            }
        }
    }

    private Map transformColumnValuesToColumnValueLiterals(Table table, Map columnValues) {
        // A LinkedHashMap keeps the caller's iteration order, so the generated column lists follow
        // the order of the input map.
        Map columnValueLiterals = new LinkedHashMap(columnValues.size() + 5);

        Set entries = columnValues.entrySet();

        Iterator iter = entries.iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();

            String columnName = (String) entry.getKey();

            Column column = table.getColumn(columnName);

            // Column names are looked up exactly as given, and the message names both the missing
            // column and the table.
            if (column == null) {
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.SqlDmlDumperImpl.nonExistingColumn", new String[]{columnName, table.getName()}));
            }

            // Each value becomes a literal according to the column type, and the result replaces
            // the raw value under the same column name.
            String columnValueLiteral = syntax.getValueLiteral(entry.getValue(), column.getType());

            columnValueLiterals.put(columnName, columnValueLiteral);
        }
        return columnValueLiterals;
    }

    public void done() {
    }

    public void dumpVerbatim(String command) {
        // Unlike the generated statements, a verbatim command gets ";" appended here, so the
        // caller passes it without a terminator.
        pw.println(command + ";");
    }
}
