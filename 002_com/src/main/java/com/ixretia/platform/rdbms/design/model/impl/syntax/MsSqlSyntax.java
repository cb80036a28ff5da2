/*
 * Generates MS SQL Server SQL fragments by overriding hooks of DatabaseSyntaxTemplate, using the
 * same setup pattern as the DB2 syntax but with the MS SQL Quoter. Type templates with {0} are
 * completed by getLengthLimitedDatatypeDeclaration. For alter scripts, alterScriptHeader defines
 * two stored procedures, and callDropColumnReferences then invokes one of them. executeInsert
 * builds inserts that mix literal values with values taken from other tables; plain inserts go to
 * the superclass.
 */
package com.ixretia.platform.rdbms.design.model.impl.syntax;

import com.ixretia.platform.rdbms.design.model.DynamicColumnValue;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.utils.rdbms.connection.Quoter;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MsSqlSyntax extends DatabaseSyntaxTemplate {

    private static final Log log = LogFactory.getLog(MsSqlSyntax.class.getName());

    @Override
    public String toString() {
        return "MsSQLSyntax";
    }

    /**
     * Model base type name to SQL type template; filled before the constructor passes it to
     * setDatatypeName2SqlTypeName.
     */
    private Map type2TypeName;

    /**
     * initTypeNameTable must run before setDatatypeName2SqlTypeName, or a null map would be
     * registered. The quoter is the MS SQL-specific Quoter class, named in full because its simple
     * name matches the imported interface.
     */
    public MsSqlSyntax(boolean extraQuote) {
        initTypeNameTable();
        initProhibitedIdentifiersTable();
        setDatatypeName2SqlTypeName(type2TypeName);
        Quoter quoter = new com.ixretia.utils.rdbms.connection.mssql.Quoter();
        setQuoter(quoter, extraQuote);
    }

    public void initProhibitedIdentifiersTable() {
        Set prohibitedIdentifiers = new HashSet();
        prohibitedIdentifiers.add("RESOURCE");
        prohibitedIdentifiers.add("TABLE");
        prohibitedIdentifiers.add("VALUE");
        prohibitedIdentifiers.add("CREATE");
        prohibitedIdentifiers.add("DROP");
        prohibitedIdentifiers.add("DATABASE");
        prohibitedIdentifiers.add("FROM");
        prohibitedIdentifiers.add("TO");
        prohibitedIdentifiers.add("SELECT");
        prohibitedIdentifiers.add("READ");
        prohibitedIdentifiers.add("PRIMARY");
        prohibitedIdentifiers.add("KEY");
        prohibitedIdentifiers.add("UNIQUE");
        prohibitedIdentifiers.add("ALTER");

        setProhibitedIdentifiers(prohibitedIdentifiers);
    }

    /**
     * Strings use NVARCHAR, while ascii keeps VARCHAR. Blob and xml are fixed at VARBINARY(MAX)
     * and have no placeholder.
     */
    public void initTypeNameTable() {
        type2TypeName = new HashMap();
        type2TypeName.put("number", "BIGINT");
        type2TypeName.put("double", "FLOAT");
        type2TypeName.put("date", "BIGINT");
        type2TypeName.put("time", "BIGINT");
        type2TypeName.put("blob", "VARBINARY(MAX)");
        type2TypeName.put("xml", "VARBINARY(MAX)");
        
        type2TypeName.put("uri", "VARCHAR(511)");
        type2TypeName.put("string", "NVARCHAR{0}");
        type2TypeName.put("ascii", "VARCHAR{0}");
        type2TypeName.put("char", "CHAR{0}");
        type2TypeName.put("boolean", "CHAR(1)");
        type2TypeName.put("timestamp", "BIGINT");
        type2TypeName.put("enum", "CHAR(63)");
    }

    @Override
    protected String getLengthLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        String sLimit;
        // Blobs get an empty limit, so their text is left without a length suffix. Any other type
        // with length 40 fills {0} with "(40)", giving, for example, NVARCHAR(40).
        if (datatype.getBaseTypeName().equals("blob")) {
            sLimit = "";
        } else {
            // The limit is concatenated before formatting, so MessageFormat adds no grouping
            // separators: 4000 stays "(4000)".
            sLimit = "(" + datatype.getLengthLimit() + ")";
        }
        return MessageFormat.format(sqlTypeName, sLimit);
    }

    /**
     * Returns null when any of the unique columns is nullable.
     */
    @Override
    public String declareUniqueConstraint(String tableName, String[] uniqueColumnNames, boolean generateName) {
        Table table = getDatabase().getTable(tableName);
        for (int i = 0; i < uniqueColumnNames.length; i++) {
            String columnName = uniqueColumnNames[i];
            // Any nullable column aborts the whole constraint. An empty column array goes straight
            // to the superclass.
            if (!table.getColumn(columnName).isNotNull()) {
                return null; // TODO: warn
            }
        }
        return super.declareUniqueConstraint(tableName, uniqueColumnNames, generateName);
    }

    @Override
    protected String declareFulltextIndex(String indexName, String tableName, String[] columnNames) {
        // Logs a localized warning naming the index and produces no declaration.
        log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.design.model.impl.syntax.MsSqlSyntax.unableDeclareIndex", indexName));
        return null;
    }

    @Override
    protected String declareBitmapIndex(String indexName, String tableName, String[] columnNames) {
        return declareRegularIndex(indexName, tableName, columnNames); // No special
                                                                       // syntax for
                                                                       // bitmap
                                                                       // indices in MsSQL
    }

    public String dropIndexHeader(String tableName, String indexName, int indexType) {
        if (indexType == Index.TYPE_REGULAR || indexType == Index.TYPE_BITMAP) {
            // MS SQL qualifies the index with its table, for example DROP INDEX ORDERS.IX_DATE.
            // Index types other than regular and bitmap return null.
            return "DROP INDEX " + tableName + "." + indexName;
        } else {
            return null;
        }
    }

    @Override
    public String callDropColumnReferences(String tableName, String columnName) {
        // Invokes the dropColumnReferences procedure defined in alterScriptHeader, so that header
        // must be run earlier in the same script. Both names are placed inside single quotes as
        // string arguments.
        return "EXECUTE dropColumnReferences '" + tableName + "', '" + columnName + "'";
    }

    /**
     * Returns the definitions of the procedures dropConstraint and dropColumnReferences;
     * the '/' separators are replaced by GO unless extraQuote is set.
     */
    @Override
    public String alterScriptHeader(boolean extraQuote) {
        // dropConstraint takes a cursor over constraint names and runs ALTER TABLE DROP CONSTRAINT
        // for each one. dropColumnReferences calls it three times, for key constraints, default
        // constraints and foreign keys touching the column, and only then loops over the remaining
        // indexes on the column. Running the key constraints first also removes the indexes behind
        // them, so the final index loop meets only plain indexes. Each procedure is dropped first
        // if it exists, so the header can be rerun.
        String result = "IF OBJECT_ID ( 'dropConstraint', 'P' ) IS NOT NULL \n    DROP PROCEDURE dropConstraint\n/\n\n"
                + "CREATE PROCEDURE dropConstraint\n" + "    @tableName sysname,\n"
                + "\t@MyCursor CURSOR VARYING OUTPUT    \n" + "AS BEGIN\n" + "  DECLARE @constraintName sysname\n"
                + "  OPEN @MyCursor\n" + "  FETCH NEXT FROM @MyCursor INTO @constraintName\n"
                + "  WHILE (@@FETCH_STATUS = 0)\n" + "  BEGIN    \n"
                + "    PRINT 'ALTER TABLE ' + @tableName + ' DROP CONSTRAINT ' + @constraintName\n"
                + "    EXEC ('ALTER TABLE ' + @tableName + ' DROP CONSTRAINT ' + @constraintName)\n"
                + "    FETCH NEXT FROM @MyCursor INTO @constraintName\n" + "  END\n" + "  CLOSE @MyCursor\n"
                + "  DEALLOCATE @MyCursor\n" + "END\n/\n\n"
                + "IF OBJECT_ID ( 'dropColumnReferences', 'P' ) IS NOT NULL \n"
                + "    DROP PROCEDURE dropColumnReferences\n/\n\n" + "CREATE PROCEDURE dropColumnReferences\n"
                + "--Drops primary key, unique,foreign key and default constraints and indexes applied to the given column of a table\n"
                + "    @tableName nvarchar(50), \n" + "    @columnName nvarchar(50)\n" + "AS BEGIN \n"
                + "  DECLARE @tableId varchar(50)\n" + "  DECLARE @columnId varchar(50)\n" + "  \n"
                + "  SET @tableId = (SELECT object_id FROM sys.tables WHERE name=@tableName)\n"
                + "  SET @columnId = (SELECT column_id FROM sys.columns WHERE object_id=@tableId AND name=@columnName)\n"
                + "\n" + "  --Drop key constraints (primary key, unique)\n" + "  DECLARE @cursor CURSOR\n"
                + "  SET @cursor = CURSOR FORWARD_ONLY FOR\n"
                + "    SELECT name from sys.indexes WHERE object_id=@tableId AND index_id IN (SELECT index_id FROM sys.index_columns WHERE object_id=@tableId AND column_id=@columnId) AND name IN (SELECT name FROM sys.key_constraints WHERE parent_object_id=@tableId)\n"
                + "  EXEC dropConstraint @tableName, @cursor\n" + "\n" + "  --Drop default value contraint\n"
                + "  SET @cursor = CURSOR FORWARD_ONLY FOR\n"
                + "    SELECT name FROM sys.default_constraints WHERE parent_object_id=@tableId AND parent_column_id=@columnId\n"
                + "  EXEC dropConstraint @tableName, @cursor\n" + "\n" + "  --Drop foreign keys\n"
                + "  SET @cursor = CURSOR FORWARD_ONLY FOR\n"
                + "    SELECT name FROM sys.foreign_keys WHERE object_id IN (SELECT constraint_object_id FROM sys.foreign_key_columns WHERE parent_object_id=@tableId AND parent_column_id=@columnId)\n"
                + "  EXEC dropConstraint @tableName, @cursor\n" + "\n" + "  --Drop indexes\n"
                + "  DECLARE @indexName sysname\n" + "  SET @cursor = CURSOR FORWARD_ONLY FOR\n"
                + "    SELECT name from sys.indexes WHERE object_id=@tableId AND index_id IN (SELECT index_id FROM sys.index_columns WHERE object_id=@tableId AND column_id=@columnId)\n"
                + "  OPEN @cursor\n" + "  FETCH NEXT FROM @cursor INTO @indexName\n"
                + "  WHILE (@@FETCH_STATUS = 0)\n" + "  BEGIN        \n"
                + "    PRINT 'DROP INDEX ' + @indexName + ' ON ' + @tableName\n"
                + "    EXEC ('DROP INDEX ' + @indexName + ' ON ' + @tableName)\n"
                + "    FETCH NEXT FROM @cursor INTO @indexName\n" + "  END\n" + "  CLOSE @cursor\n"
                + "  DEALLOCATE @cursor\n" + "END\n" + "/\n";
        // The replacement covers every slash in the text, not just the separator lines, so any
        // slash later added to the procedure bodies would also become GO.
        if (!extraQuote) {
            result = result.replace("/", "GO");
        }
        return result;
    }

    @Override
    public String executeInsert(String tableName, Map<String, String> columnValues,
            Map<String, DynamicColumnValue> dynamicColumnValues) {
        // With no dynamic values, the superclass builds the whole insert.
        if (dynamicColumnValues == null || dynamicColumnValues.size() == 0) {
            return super.executeInsert(tableName, columnValues, dynamicColumnValues);
        }
        // Column names go into sb, the value list into sbValues, and the from part of the first
        // dynamic value into sbAppendix. Names and values are appended in the same loop iteration,
        // so they stay aligned by position.
        StringBuffer sb = new StringBuffer("INSERT INTO " + tableName + "(");
        StringBuffer sbValues = new StringBuffer();
        StringBuffer sbAppendix = new StringBuffer();
        boolean firstEntry = true;

        // process keys/values with dynamic values
        Set<Map.Entry<String, DynamicColumnValue>> dynamicEntries = dynamicColumnValues.entrySet();
        // Dynamic columns come before the plain columns, in the map's iteration order.
        for (Map.Entry<String, DynamicColumnValue> dynamicEntry : dynamicEntries) {
            String columnName = dynamicEntry.getKey();
            DynamicColumnValue columnValue = dynamicEntry.getValue();

            // Every dynamic value after the first is wrapped as a self-contained parenthesized
            // select-and-from part.
            if (!firstEntry) {
                sb.append(", ");
                sb.append(columnName);
                sbValues.append(", ");
                sbValues.append("(");
                sbValues.append(getColumnValueSelectPart(columnValue));
                sbValues.append(getColumnValueFromPart(columnValue));
                sbValues.append(")");
            } else {
                sb.append(columnName);
                sbValues.append(getColumnValueSelectPart(columnValue));
                sbAppendix.append(getColumnValueFromPart(columnValue));
            }
            firstEntry = false;
        }

        // firstEntry carries over from the dynamic loop, so the first plain value is preceded by a
        // comma whenever a dynamic value came before it.
        Set<Map.Entry<String, String>> entries = columnValues.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (!firstEntry) {
                sb.append(", ");
                sbValues.append(", ");
            }
            firstEntry = false;

            String columnName = entry.getKey();
            sb.append(columnName);
            sbValues.append(entry.getValue());
        }

        // Closes the column list, then appends the values and finally the held-back from part, so
        // that from part ends the statement.
        sb.append(")\n\t");
        sb.append(sbValues.toString());
        sb.append(sbAppendix);
        sb.append(";\n");
        return sb.toString();
    }

    @Override
    public String getNullValueFunctionName() {
        // MS SQL uses ISNULL where the DB2 syntax uses COALESCE.
        return "ISNULL";
    }
}
