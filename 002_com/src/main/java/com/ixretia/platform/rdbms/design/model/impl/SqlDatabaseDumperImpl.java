/*
 * Writes SQL DDL text (CREATE TABLE with constraints and indexes, DROP TABLE, DELETE FROM) for a
 * Database model to a PrintWriter, with each dialect-specific fragment built by the injected
 * DatabaseSyntax. init must set the writer before any dump call, and done flushes it. Create
 * output walks tables in the order TableUtil.reorderTables returns, while drop and delete output
 * walks that same list backwards. Each table's DDL is preceded by its comments as "--" lines, and
 * long comments are wrapped near 80 characters. Any table whose suppress-dump property is "true"
 * or "1" is skipped entirely.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.model.DatabaseDumper;
import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

public class SqlDatabaseDumperImpl implements DatabaseDumper {

    /**
     * Table property that, when set to exactly "true" or "1", makes every dump method here skip
     * the table; other spellings such as "TRUE" do not match.
     */
    protected static final String SUPPRESS_DUMP_PROPERTY_NAME = "blizzard.sql.database.dumper.suppress.dump";

    protected static final String DEPRECATED_COLUMN_MESSAGE = "THIS COLUMN IS DEPRECATED - usage in custom queries is strongly discouraged";
    protected static final String DEPRECATED_TABLE_MESSAGE = "THIS TABLE IS DEPRECATED - usage in custom queries is strongly discouraged";

    /**
     * Matches a run of newlines together with the whitespace on both sides, so "a \n\n b" becomes
     * "a b" in dumpComment; whitespace without a newline is left alone.
     */
    protected static final Pattern WS_PATTERN = Pattern.compile("\\s*\\n+\\s*");
    protected static final int COMMENT_LINE_SIZE_LIMIT = 80;

    /**
     * Assigned only by init; each print helper dereferences it, so init has to run first.
     */
    protected PrintWriter pw;

    protected final DatabaseSyntax syntax;

    public SqlDatabaseDumperImpl(DatabaseSyntax syntax) {
        this.syntax = syntax;
    }

    public void init(PrintWriter pw) {
        this.pw = pw;
    }

    public void done() {
        pw.flush();
    }

    protected void pwPrintln(String string) {
        pw.println(string);
    }

    protected void pwPrintln() {
        pw.println();
    }

    protected void pwPrint(String string) {
        pw.print(string);
    }

    public DatabaseSyntax getSyntax() {
        return syntax;
    }

    public void dumpCreateDatabaseTables(Database database) {
        /*
        * tables need to be sorted
        */

        List tables = TableUtil.reorderTables(database.getTables());

        Iterator iter = tables.iterator();

        while (iter.hasNext()) {
            Table table = (Table) iter.next();

            // Passing true asks the syntax to generate names for the UNIQUE, FOREIGN KEY and
            // PRIMARY KEY constraints of each table.
            dumpCreateTable(table, true);

            pwPrintln();
        }

    }

    public void dumpAlterTableScript(Database currentDatabase, Database newDatabase) {
    }

    public void dumpDropDatabaseTables(Database database) {
        dumpDropOrDeleteTables(database, true);
    }

    public void dumpDeleteFromTables(Database database) {
        dumpDropOrDeleteTables(database, false);
    }

    private void dumpDropOrDeleteTables(Database database, boolean drop) {
        /*
         * tables need to be sorted, they are processed in reverse order
         */

        List tables = TableUtil.reorderTables(database.getTables());

        // Starts the iterator past the last element so that hasPrevious/previous visit the tables
        // from last to first.
        ListIterator iter = tables.listIterator(tables.size());

        while (iter.hasPrevious()) {
            Table table = (Table)iter.previous();

            if(drop) {
                dumpDropTable(table);
            } else {
                dumpDeleteTable(table);
            }
        }

        // One blank line after the whole batch, not one per table.
        pwPrintln();
    }

    protected void dumpDropTable(Table table) {
        if (suppressDump(table)) {
            return;
        }

        // Index drops are written before the table drop; only indexes of the full-text type
        // produce a statement here.
        dumpDropIndexes(table);
        String tableName = table.getName();

        pwPrintln(syntax.dropTableHeader(tableName) +  ";");
    }


    protected void dumpDeleteTable(Table table) {
        if (suppressDump(table)) {
            return;
        }

        String tableName = table.getName();

        pwPrintln(syntax.executeSimpleDelete(tableName));
    }

    protected void dumpDropIndexes(Table table) {
        String tableName = table.getName();

        Map namedIndices = table.getNamedIndices();

        if(namedIndices != null && namedIndices.size() > 0) {
            Iterator iter = namedIndices.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry)iter.next();

                String indexName = (String) mapEntry.getKey();
                Index index = (Index) mapEntry.getValue();

                // IMPL only indexes of type 2 get an explicit drop statement
                if(index.getType() == Index.TYPE_FULLTEXT) {
                    String dropIndexDecl = syntax.dropIndexHeader(tableName, indexName, Index.TYPE_FULLTEXT);

                    // A null result from the syntax means this dialect needs no separate drop for
                    // the index, so nothing is written.
                    if(dropIndexDecl != null) {
                        pwPrintln(dropIndexDecl + ";");
                    }
                }
            }
        }
    }

    protected boolean suppressDump(Table table) {
        String suppressDump = (String)table.getProperty(SUPPRESS_DUMP_PROPERTY_NAME);

        return (suppressDump != null && (("true".equals(suppressDump)) || "1".equals(suppressDump)));
    }

    public void dumpCreateTable(Table table, boolean generateConstraintNames) {
        if (suppressDump(table)) {
            return;
        }

        // The table's own comments come first, then the deprecation note, then the CREATE header.
        dumpComments("", table.getComments());

        if (table.isDeprecated()) {
            dumpComments("", DEPRECATED_TABLE_MESSAGE);
        }

        // Collects notes on UNIQUE constraints the syntax declines to emit; they are printed after
        // the closing ");".
        List<String> comments = new LinkedList<String>();

        pwPrintln(syntax.createTableHeader(table.getName()) + "(");

        List foreignKeyColumns = new LinkedList();
        /*
         * set unique contraint per table
         */
        List uniqueContraints = table.getUniqueConstraints();

        Iterator iter = table.getColumns().iterator();

        while (iter.hasNext()) {
            Column column = (Column) iter.next();

            // Foreign-key clauses are written after every column and UNIQUE clause, so the FK
            // columns are only remembered at this point.
            if (column.getForeignKey() != null) {
                foreignKeyColumns.add(column);
            }

            // The last column gets no trailing comma, so each later constraint clause opens with
            // its own ",\n\t" separator.
            dumpColumn(column, !iter.hasNext());
        }

        /*
         * UNIQUE constraints
         */

        Iterator iter0 = uniqueContraints.iterator();

        while (iter0.hasNext()) {
            List uniqueColumnNames = (List)iter0.next();

            // The generateConstraintNames flag is passed to the syntax together with the column
            // names as an array.
            String uniqueConstraint = syntax.declareUniqueConstraint(table.getName(), (String[])uniqueColumnNames.toArray(DecompositionConstants.EMPTY_STRING_ARRAY), generateConstraintNames);

            /*
             * it can be null, then the constraint is only noted in a comment
             */
            if(uniqueConstraint != null) {
                pwPrint(",\n\t" + uniqueConstraint);
            } else {
                comments.add("the UNIQUE constraint on " + table.getName() + " [" + StringUtils.collectionToCommaDelimitedString(uniqueColumnNames) + "] is ignored intentionally\n");
            }
        }

        /*
         * FOREIGN KEY constraints for tables/columns
         */

        Iterator iter2 = foreignKeyColumns.iterator();

        while (iter2.hasNext()) {
            Column fkColumn = (Column) iter2.next();

            ColumnSelector foreignKeySelector = fkColumn.getForeignKey();

            pwPrint(",\n\t" + syntax.declareForeignKey(table.getName(), fkColumn.getName(), foreignKeySelector.getTargetTableName(), foreignKeySelector.getTargetColumnName(), foreignKeySelector.isCascadeDelete(), generateConstraintNames));
        }

        // Without a primary key, a localized message line is printed in place of the PRIMARY KEY
        // clause.
        if (!table.hasPrimaryKey()) {
            pwPrintln(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.SqlDatabaseDumperImpl.tableNotPrimaryKey"));
        } else {
            List primaryKeyColumnNames = table.getPrimaryKeyColumnNames();

            pwPrint(",\n\t");

            pwPrint(syntax.declarePrimaryKey(table.getName(), (String[]) primaryKeyColumnNames.toArray(DecompositionConstants.EMPTY_STRING_ARRAY), generateConstraintNames));
        }

        // The closing parenthesis, the dialect footer and ";" go on one line, directly after the
        // last clause.
        pwPrintln(") " + syntax.createTableFooter() + ";");

        dumpComments("", comments.toArray(DecompositionConstants.EMPTY_STRING_ARRAY));

        // Index creation follows the CREATE TABLE statement, because the indexes are separate
        // statements.
        dumpIndices(table);
    }

    protected void dumpIndices(Table table) {
        Map namedIndices = table.getNamedIndices();

        // Here the named-index map is dereferenced without a null check, unlike in
        // dumpDropIndexes.
        Set entrySet = namedIndices.entrySet();
        if (!entrySet.isEmpty()) {
            pwPrintln();

            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();

                Index index = (Index) entry.getValue();
                String idxName = (String) entry.getKey();

                dumpIndex(table.getName(), idxName, index);
            }
        }
    }

    protected void dumpIndex(String tableName, String uniqIdxName, Index index) {
        String indexDeclaration = syntax.declareIndex(uniqIdxName, tableName, (String[])index.getColumnNames().toArray(DecompositionConstants.EMPTY_STRING_ARRAY), index.getType());

        // Declarations that are null or only whitespace are skipped, so the syntax can drop index
        // types it does not support.
        if (indexDeclaration != null && indexDeclaration.trim().length() > 0) {
            pwPrint(indexDeclaration);
            pwPrintln(";");
        }
    }

    public void dumpColumn(Column column, boolean last) {
        // A one-element out-parameter: declareColumn may put a comment into slot 0, and it is
        // printed above the column ahead of the column's own comments.
        String[] comment = new String[1];

        String columnDeclaration = syntax.declareColumn(column.getName(), column.getType(), column.getDefaultValue(), column.isNotNull(), comment);

        if (comment[0] != null) {
            dumpComments("\t", comment);
        }

        /*
         * column comments
         */

        dumpComments("\t", column.getComments());

        if (column.isDeprecated()) {
            dumpComments("\t", DEPRECATED_COLUMN_MESSAGE);
        }

        // The declaration is printed without a newline, so the next ",", constraint clause or
        // closing ")" continues the same line.
        pwPrint("\t" + columnDeclaration);

        if (!last) {
            pwPrintln(",");
        }
    }

    /**
     * Checks length before newline runs are collapsed, so a comment of 80 characters or fewer is
     * printed on a single line even if it contains newlines.
     */
    protected void dumpComments(String commentIndentation, String... columnComments) {
        if (columnComments != null && columnComments.length > 0) {
            for (int i = 0; i < columnComments.length; i++) {
                String ccomment = columnComments[i];

                // IMPL we try to split long word boundaries by white spaces

                if(ccomment.length() > COMMENT_LINE_SIZE_LIMIT ) {
                    String[] splitComment = splitComment(ccomment);

                    // The segments are printed without another length check; a segment can exceed
                    // 80 characters when its first break point falls later.
                    dumpCommentsNoSplit(splitComment, commentIndentation);
                } else {
                    dumpComment(commentIndentation, ccomment);
                }
            }

        }
    }

    protected void dumpCommentsNoSplit(String[] columnComments, String commentIndentation) {
        if (columnComments != null && columnComments.length > 0) {
            for (int i = 0; i < columnComments.length; i++) {
                String ccomment = columnComments[i];

                dumpComment(commentIndentation, ccomment);
            }

        }
    }

    protected void dumpComment(String commentIndentation, String ccomment) {
        Matcher matcher = WS_PATTERN.matcher(ccomment);

        // Each comment becomes exactly one "--" line, because embedded newlines are turned into
        // single spaces first.
        pwPrint(commentIndentation + "-- " +  matcher.replaceAll(" ") + "\n");
    }

    protected String[] splitComment(String longComment) {
        int commentSize = longComment.length();

        StringBuffer commentSb  = new StringBuffer(longComment);
        // Upper bound on iterations: a 170-character comment gives 170 / 80 + 1 = 3 passes.
        int segmentCount = commentSize / COMMENT_LINE_SIZE_LIMIT + 1;

        List comments = new ArrayList(segmentCount);

        for (int i = 0; i < segmentCount; i++) {
            // Looks for the first space at index 80 or later, so a segment is at least 80
            // characters long unless it is the final remainder.
            int idx = commentSb.indexOf(" ", COMMENT_LINE_SIZE_LIMIT);

            // No space at or after 80 means the rest cannot be broken, so it is kept whole as the
            // last segment.
            if(idx == -1) {
                comments.add(commentSb.toString());

                break;
            } else {
                comments.add(commentSb.substring(0, idx));

                // Removes the segment together with the space that ended it. For example, a space
                // at 85 yields a segment of characters 0..84, and 86 characters are deleted.
                commentSb.delete(0, idx + 1);
            }
        }

        return (String[])comments.toArray(DecompositionConstants.EMPTY_STRING_ARRAY);
    }
}
