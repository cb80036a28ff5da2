/*
 * Builds SQL text for schema definitions and data changes on top of settings that subclasses
 * supply: a map from base datatype names to MessageFormat type patterns, a quoter for string
 * literals, identifier length limits and a set of reserved words. DDL fragments (columns, keys,
 * indexes, table headers) pass identifiers through a length check and a reserved-word check. DML
 * builders (insert, update, delete) take column names and ready-made value literals and place them
 * as given, optionally adding scalar sub-selects built from DynamicColumnValue. Generated
 * constraint names share one per-instance counter. The type map, quoter and prohibited identifiers
 * must be set before use, and setDatabase must come before named primary keys.
 */
package com.ixretia.platform.rdbms.design.model.impl.syntax;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.DynamicColumnValue;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.util.FormatStringUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses must supply fulltext and bitmap index syntax and configure the type map, quoter and
 * reserved words. They may override the value-literal, null-function and empty-by-default hooks.
 */
abstract public class DatabaseSyntaxTemplate implements DatabaseSyntax {

    /* -------------------------------------------------------------------
     *   Constants
     * ------------------------------------------------------------------- */

    public static final String[] STRING_ARRAY_WITH_EMPTY_ELEMENT = new String[]{""};

    /**
     * Shared suffix source for every generated pk, fk and unique constraint name. It starts at 1
     * and grows by one per generated name, so names from one instance never repeat a suffix, even
     * across tables.
     */
    protected int constraintCounter = 1;

    /* -------------------------------------------------------------------
     *   Private variables
     * ------------------------------------------------------------------- */

    private Map datatypeName2SqlTypeName;

    /**
     * Compared against upper-cased identifiers in checkIdentifier, so entries must be stored in
     * upper case to match.
     */
    private Set prohibitedIdentifiers;

    /**
     * Maximum length accepted by checkEnumValue; a value of exactly this length passes.
     */
    private int enumLengthLimit;
    /**
     * Limit applied to table and column names by checkTableName and checkColumnName.
     */
    private int identifierLengthLimit;
    /**
     * Limit applied to index names only, kept apart from the general identifier limit.
     */
    private int indexNameLengthLimit;

    /**
     * Used by quoteStringValue for every quoted literal; it stays null until setQuoter runs.
     */
    private Quoter quoter;

    /**
     * Read only by declarePrimaryKey, which looks up a stored pk constraint name per table.
     */
    private Database database;

    /**
     * Table and column prefixes that getStartingString strips before shortening a name for a
     * constraint.
     */
    private static final String TABLE_PREFIX1 = "ry_";
    private static final String TABLE_PREFIX2 = "ryga_";
    private static final String TABLE_PREFIX3 = "rygt_";
    private static final String COLUMN_PREFIX1 = "fk_";
    private static final String COLUMN_PREFIX2 = "m_";

    public DatabaseSyntaxTemplate() {
        // initialize default limits
        setEnumLengthLimit(DecompositionConstants.ENUM_LENGTH_LIMIT);
        // Defaults come from DecompositionConstants; subclasses or callers can replace them
        // through the public setters.
        setIdentifierLengthLimit(DecompositionConstants.IDENTIFIER_LENGTH_LIMIT);
        setIndexNameLengthLimit(DecompositionConstants.INDEX_NAME_LENGTH_LIMIT);
    }

    /* -------------------------------------------------------------------
    *   Database
    * ------------------------------------------------------------------- */

    public void setDatabase(Database database) {
        this.database = database;
    }

    public Database getDatabase() {
        return database;
    }    

    /* -------------------------------------------------------------------
     *   Initialization
     * ------------------------------------------------------------------- */
    
    protected void setQuoter(Quoter quoter, boolean extraQuote) {
        // With extraQuote, the given quoter is wrapped in a FileQuoter, and that wrapper is what
        // quoteStringValue later calls.
        if (extraQuote) quoter = new FileQuoter(quoter);
        this.quoter = quoter;
    }

    /* -------------------------------------------------------------------
     *   DatabaseSyntax Datatypes
     * ------------------------------------------------------------------- */

    protected String getDatatypeName(Datatype datatype) {
        // The lookup uses the base type name, so derived types share the SQL pattern of their
        // base.
        String baseTypeName = datatype.getBaseTypeName();
        // The mapped value is a MessageFormat pattern; the chosen limit text is substituted at its
        // {0} placeholder.
        String sqlTypeName = (String) this.datatypeName2SqlTypeName.get(baseTypeName);
        // An unmapped base type stops generation here, before any column name is checked.
        if (sqlTypeName == null)
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.databaseNotConfigured", baseTypeName));

        // Length limit wins over digit limits: a datatype with both set only gets the length form.
        // Only when both are -1 does the type-specific default apply.
        if (datatype.getLengthLimit() != -1) sqlTypeName = getLengthLimitedDatatypeDeclaration(datatype, sqlTypeName);
        else if (datatype.getTotalDigits() != -1) sqlTypeName = getDigitsLimitedDatatypeDeclaration(datatype, sqlTypeName);
        else sqlTypeName = getNonExplicitlyLimitedDatatypeDeclaration(datatype, sqlTypeName);
        // A pattern without {0} comes back unchanged, apart from MessageFormat's own handling of
        // apostrophes and braces.
        return sqlTypeName;
    }


    /**
     * db-unique configuration - default length limit for simple types like "char", "boolean" etc.
     *                      (e.g. "char" for PSQL...)
     */
    protected String getDefaultLengthLimitForType(Datatype datatype) {
        // An empty default means {0} is replaced by nothing, so the bare SQL type name remains.
        return "";
    }

    protected String getLengthLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        // Passes -1 as the second argument because a length limit has no fraction part, unlike the
        // digits form below.
        String sLimit = FormatStringUtil.getLimitString(datatype.getLengthLimit(), -1);
        // Substitutes the limit text into the type pattern at {0}.
        return MessageFormat.format(sqlTypeName, sLimit);
    }

    protected String getDigitsLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        // Total and fraction digits both feed the limit text, as for a precision and scale
        // declaration.
        String sLimit = FormatStringUtil.getLimitString(datatype.getTotalDigits(), datatype.getFractionDigits());
        return MessageFormat.format(sqlTypeName, sLimit);
    }

    protected String getNonExplicitlyLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        // Delegates to the overridable default-limit hook, so a subclass can add a limit for types
        // declared without one.
        return MessageFormat.format(sqlTypeName, getDefaultLengthLimitForType(datatype));
    }

    /**
     * Final, so subclasses can only provide the map, not change how it is stored; getDatatypeName
     * reads it on every column.
     */
    protected final void setDatatypeName2SqlTypeName(Map datatypeName2SqlTypeName) {
        this.datatypeName2SqlTypeName = datatypeName2SqlTypeName;
    }

    /**
     * Public so a caller can override the default taken in the constructor.
     */
    public void setEnumLengthLimit(int enumLengthLimit) {
        this.enumLengthLimit = enumLengthLimit;
    }

    /**
     * Must be called before any table, column or index name is checked, since every check consults
     * this set.
     */
    public void setProhibitedIdentifiers(Set prohibitedIdentifiers) {
        this.prohibitedIdentifiers = prohibitedIdentifiers;
    }

    /**
     * Shared by table and column names; index names use their own limit.
     */
    public void setIdentifierLengthLimit(int identifierLengthLimit) {
        this.identifierLengthLimit = identifierLengthLimit;
    }

    /**
     * Index names get a separate limit so a database with shorter index names can be served.
     */
    public void setIndexNameLengthLimit(int indexNameLengthLimit) {
        this.indexNameLengthLimit = indexNameLengthLimit;
    }

    protected String checkColumnName(String columnName) {
        // Length is checked before the reserved-word test, so an overlong reserved word fails on
        // length first.
        return checkIdentifier(checkValue(columnName, identifierLengthLimit), prohibitedIdentifiers);
    }

    /**
     * Enum values only get the length check; reserved words are not tested for them.
     */
    protected String checkEnumValue(String enumValue) {
        return checkValue(enumValue, enumLengthLimit);
    }

    /**
     * Same checks as column names, with the same length limit.
     */
    protected String checkTableName(String tableName) {
        return checkIdentifier(checkValue(tableName, identifierLengthLimit), prohibitedIdentifiers);
    }

    /**
     * Differs from table and column checks only in using the index-name length limit.
     */
    protected String checkIndexName(String indexName) {
        return checkIdentifier(checkValue(indexName, indexNameLengthLimit), prohibitedIdentifiers);
    }

    /* -------------------------------------------------------------------
     *   DatabaseSyntax Column related methods
     * ------------------------------------------------------------------- */

    /**
     * For enum datatypes stores the generated column comment in comment[0].
     *
     */
    public String declareColumn(String columnName, Datatype datatype, String defaultValueLiteral, boolean notNull,
            String[] comment) {
        // Resolved first, so an unmapped datatype throws before the column name is checked.
        final String datatypeName = getDatatypeName(datatype);
        // For enum types the caller must pass an array with at least one element. For other types
        // comment is left untouched.
        if (datatype instanceof Datatype.Enum) {
            Datatype.Enum enumDatatype = (Datatype.Enum) datatype;
            // The comment is built from the enum's value list through TableUtil and handed back to
            // the caller in comment[0].
            comment[0] = TableUtil.createEnumComment(enumDatatype.getEnumValues());
        }

        // Produces "name TYPE[ DEFAULT literal][ NOT NULL]". The default literal is inserted as
        // given, so it must already be quoted; for example ("age", mapped type INTEGER, "0", true)
        // gives "age INTEGER DEFAULT 0 NOT NULL".
        return checkColumnName(columnName) + " " + datatypeName +
                (defaultValueLiteral != null ? (" DEFAULT " + defaultValueLiteral) : "") +
                (notNull ? " NOT NULL" : "");
    }

    public String declareAddColumn(String columnName, Datatype dataType, String defaultValueLiteral, boolean notNull,
            String[] comment) {
        // Reuses declareColumn, so the same checks and the enum comment output apply to added
        // columns.
        return "ADD " + declareColumn(columnName, dataType, defaultValueLiteral, notNull, comment);
    }

    /**
     * The column name passes the same checks as in declareColumn.
     */
    public String declareDropColumn(String columnName) {
        return "DROP COLUMN " + checkColumnName(columnName);
    }

    /**
     * Generate foreign key declaration.<br>
     * <br>
     * Example 1:<br>
     * CONSTRAINT fk_user_grou_1 FOREIGN KEY (groupid) REFERENCES group(id)<br>
     * (if generateName == true)<br>
     * <br>
     * Example 2:<br>
     * FOREIGN KEY (groupid) REFERENCES group(id)<br>
     * (if generateName == false)
     */
    public String declareForeignKey(String tableName, String foreignKeyColumnName, String referencedTableName,
            String referencedTableColumnName, boolean cascadeDelete, boolean generateName) {
        // tableName is used only for the generated constraint name; the referenced table and both
        // columns are the ones checked.
        String baseString = "";
        // The name is generated before the column checks below, so the shared counter advances
        // even if a later check throws.
        if (generateName) baseString += "CONSTRAINT " + getForeignKeyConstraintName(tableName, foreignKeyColumnName) + " ";
        // Referenced table and column names are checked for length and reserved words.
        baseString += "FOREIGN KEY (" + checkColumnName(foreignKeyColumnName) + ") REFERENCES " +
                checkTableName(referencedTableName) + "(" + checkColumnName(referencedTableColumnName) + ")";
        // Lower-case clause text is fine because SQL keywords ignore case.
        if (cascadeDelete) baseString += " on delete cascade";
        return baseString;
    }

    /**
     * Any type code other than the three Index constants throws, so new index kinds need a case
     * here.
     */
    public String declareIndex(String indexName, String tableName, String[] columnNames, int indexType) {
        // The regular case is built in this class; fulltext and bitmap come from subclass
        // implementations.
        switch (indexType) {
            case Index.TYPE_REGULAR: // regular index
                return declareRegularIndex(indexName, tableName, columnNames);
            case Index.TYPE_FULLTEXT: // fulltext index
                return declareFulltextIndex(indexName, tableName, columnNames);
            case Index.TYPE_BITMAP: // bitmap index
                return declareBitmapIndex(indexName, tableName, columnNames);
            default:
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.unsupportedIndex", String.valueOf(indexType)));
        }
    }

    /**
     * A null type gives plain "CREATE INDEX".
     */
    protected String declareRegularIndex(String indexName, String tableName, String[] columnNames) {
        return declareIndexTemplate(null, indexName, tableName, columnNames);
    }

    /**
     * Table and column names are appended as given; only the index name is checked.
     */
    protected String declareIndexTemplate(String indexType, String indexName, String tableName, String[] columnNames) {
        // The capacity is just an initial size; StringBuffer grows past 300 characters as needed.
        StringBuffer retVal = new StringBuffer(300);
        retVal.append("CREATE ");

        // Null or empty type gives no keyword, and any other text is added with a trailing space,
        // as in "CREATE UNIQUE INDEX".
        if (indexType != null && indexType.length() > 0) retVal.append(indexType).append(" ");

        // For example ("idx_a", "t", {"a", "b"}) with no type builds "CREATE INDEX idx_a ON t(a,
        // b)".
        retVal.append("INDEX ").
                append(checkIndexName(indexName)).
                append(" ON ").append(tableName).append("(");

        // columnNames must have at least one entry: the do-while reads index 0 before comparing
        // against the length.
        int i = 0;
        // Appends each column, then either the closing parenthesis after the last one or ", "
        // between them.
        do {
            final String columnName = columnNames[i];

            retVal.append(columnName);
            // Pre-increment makes i the count of columns written so far, so equality with the
            // length marks the last column.
            if ((++i) == columnNames.length) {
                retVal.append(')');
                break;
            } else {
                retVal.append(", ");
            }
        } while (true);

        return retVal.toString();
    }

    /**
     * Subclasses supply the full statement, since fulltext syntax differs between databases.
     */
    protected abstract String declareFulltextIndex(String indexName, String tableName, String[] columnNames);

    /**
     * Subclasses supply the full statement, which may use declareIndexTemplate with a type
     * keyword.
     */
    protected abstract String declareBitmapIndex(String indexName, String tableName, String[] columnNames);


    /**
     * Generate primary key declaration.<br>
     * <br>
     * Example 1: "CONSTRAINT pk_user_1 PRIMARY KEY (id)"<br>
     * (if generateName == true)<br>
     * <br>
     * Example 2: "PRIMARY KEY (id)"<br>
     * (if generateName == false)
     */
    public String declarePrimaryKey(String tableName, String[] primaryKeyColumnNames, boolean generateName) {
        // Column names are checked one by one; the table name only serves the constraint-name
        // lookup and generation.
        StringBuffer sb = new StringBuffer();
        // With generateName, setDatabase must have been called and the table must be known to that
        // Database.
        if (generateName) {
            sb.append("CONSTRAINT ");
            // A pk name stored on the table takes precedence over a generated one.
            String constraintName = database.getTable(tableName).getPkConstraintName();
            // Only when no stored name exists does a new name get generated, so the shared counter
            // only advances in that case.
            if (constraintName == null) constraintName = getPrivateKeyConstraintName(tableName);
            sb.append(constraintName);
            sb.append(" ");
        }
        sb.append("PRIMARY KEY (");
        // Index of the last column; every earlier column is followed by ", ".
        final int sentinel = primaryKeyColumnNames.length - 1;
        // For example {"id", "ver"} gives "PRIMARY KEY (id, ver)"; an empty array gives "PRIMARY
        // KEY ()".
        for (int i = 0; i < primaryKeyColumnNames.length; ++i)
            sb.append(checkColumnName(primaryKeyColumnNames[i]) + (i < sentinel ? ", " : ""));
        sb.append(")");
        return sb.toString();
    }


    /* -------------------------------------------------------------------
     *   DatabaseSyntax Table related methods
     * ------------------------------------------------------------------- */

    /**
     * Method returns primary key constraint name (including prefix) depending
     * on table name. If the table name is longer it is truncated.
     *
     * @param tableName
     * @return pk constraint name
     */
    protected String getPrivateKeyConstraintName(String tableName) {
        // The table part is cut to 9 characters after prefix removal. With counter 2,
        // "ry_usergroups" becomes "usergroups", then "usergroup", giving "pk_usergroup_2".
        return "pk_" + getStartingString(tableName, 9) + '_' + (constraintCounter++);
    }

    /**
     * Table part up to 6 characters and column part up to 4. For example ("ry_user", "fk_groupid")
     * with counter 3 gives "fk_user_grou_3".
     */
    protected String getForeignKeyConstraintName(String tableName, String foreignKeyColumnName) {
        return "fk_" + getStartingString(tableName, 6)
                + '_' + getStartingString(foreignKeyColumnName, 4) + '_' + (constraintCounter++);
    }

    /**
     * Only the first unique column contributes to the name, so uniqueColumnNames must not be
     * empty.
     */
    protected String getUniqueConstraintName(String tableName, String[] uniqueColumnNames) {
        return "u_" + getStartingString(tableName, 6)
                + '_' + getStartingString(uniqueColumnNames[0], 4) + '_' + (constraintCounter++);
    }

    /**
     * Shortens a name for use inside a generated constraint name, removing known prefixes before
     * the length cut.
     */
    protected String getStartingString(String s, int maxLength) {
        // A null name stays null, and the caller's concatenation then shows it as "null".
        if (s == null) return s;
        // Each prefix is stripped at most once, column prefixes before table prefixes. So
        // "fk_ry_x" loses "fk_" and then "ry_", leaving "x".
        if (s.startsWith(COLUMN_PREFIX1)) s = s.substring(COLUMN_PREFIX1.length());
        if (s.startsWith(COLUMN_PREFIX2)) s = s.substring(COLUMN_PREFIX2.length());
        // "ryga_" and "rygt_" are not caught by this test, since their third character is not '_'.
        if (s.startsWith(TABLE_PREFIX1)) s = s.substring(TABLE_PREFIX1.length());
        if (s.startsWith(TABLE_PREFIX2)) s = s.substring(TABLE_PREFIX2.length());
        if (s.startsWith(TABLE_PREFIX3)) s = s.substring(TABLE_PREFIX3.length());
        // Cuts to the first maxLength characters; shorter names are returned whole.
        if (s.length() > maxLength) return s.substring(0, maxLength);
        else return s;
    }


    /**
     * Only the header is produced; the caller adds the column list.
     */
    public String createTableHeader(String tableName) {
        return "CREATE TABLE " + checkTableName(tableName);
    }

    /**
     * No trailing clause by default; subclasses may return table options here.
     */
    public String createTableFooter() {
        return "";
    }

    /**
     * The table name is checked just as for CREATE TABLE.
     */
    public String dropTableHeader(String tableName) {
        return "DROP TABLE " + checkTableName(tableName);
    }

    /**
     * The caller appends the actual changes after this header.
     */
    public String alterTableHeader(String tableName) {
        return "ALTER TABLE " + checkTableName(tableName);
    }

    /**
     * No statement by default; an empty result means nothing to run.
     */
    public String reorganizeTable(String tableName) {
        //implement in subclass
        return "";
    }

    /**
     * Generate unique constraint declaration<br>
     * <br>
     * Example 1: "CONSTRAINT u_user_name_1 UNIQUE (name)"<br>
     * (if generateName == true)<br>
     * <br>
     * Example 2: "UNIQUE (name)"<br>
     * (if generateName == false)
     */
    public String declareUniqueConstraint(String tableName, String[] uniqueColumnNames, boolean generateName) {
        // Unlike the primary key builder, the column names here are appended without checks.
        StringBuffer sb = new StringBuffer();
        if (generateName) {
            sb.append("CONSTRAINT ");
            sb.append(getUniqueConstraintName(tableName, uniqueColumnNames));
            sb.append(" ");
        }
        // Each column is followed by ", ", and the surplus separator after the last one is trimmed
        // below.
        sb.append("UNIQUE (");
        // For example {"name", "mail"} gives "UNIQUE (name, mail)".
        for (int i = 0; i < uniqueColumnNames.length; i++) {
            sb.append(uniqueColumnNames[i]);
            sb.append(", ");
        }
        // Removes the final ", ". This relies on at least one column; with none it would cut
        // "UNIQUE (" instead.
        sb.setLength(sb.length() - 2);
        return sb.append(")").toString();
    }


    /* -------------------------------------------------------------------
     *   DatabaseSyntax Value literal methods
     * ------------------------------------------------------------------- */

    public String getValueLiteral(Object value, Datatype datatype) {
        // A null value becomes the SQL keyword null whatever the datatype, before any type test.
        if (value == null) return "null";

        // Compatibility tests run in order and the first match wins, so a type compatible with
        // several of these names gets the earliest branch.
        if (datatype.isCompatible("ascii")
                || datatype.isCompatible("char")
                || datatype.isCompatible("uri")) {
            String strValue;
            // URIs use their ASCII form; any other value must be a String, or the cast throws
            // ClassCastException.
            if (value instanceof URI) strValue= (((URI) value).toASCIIString()); else strValue = (String)value;
            return quoteStringValue(strValue, false);
        } else if (datatype.isCompatible("string"))
            return quoteStringValue((String) value, true);
        else if (datatype.isCompatible("number"))
            return String.valueOf(value);
        else if (datatype.isCompatible("boolean"))
            return getBooleanTypeValue(value);
        else if (datatype.isCompatible("date"))
            return getDateTypeValue(value);
        else if (datatype.isCompatible("time"))
            return getTimeTypeValue(value);
        else if (datatype.isCompatible("timestamp"))
            return getTimestampTypeValue(value);
        else if (datatype.getName().equals("enum"))
            return getEnumTypeValue(value);
        else if (datatype.getName().equals("blob") || datatype.getName().equals("xml")) {
            // Blob and xml values cannot be written as literals; this branch, like enum above,
            // matches the exact type name rather than compatibility.
            throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.convertingBlob"));
        }
        else {
            // Both the datatype and the value are included in the message to identify the failing
            // pair.
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.unsupportedTypeValue", new String[]{String.valueOf(datatype), String.valueOf(value)}));
        }
    }

    /**
     * Enum values are quoted like plain strings, without the unicode flag.
     */
    protected String getEnumTypeValue(Object enumValue) {
        return quoteStringValue((String) enumValue, false);
    }

    /**
     * The value must be a java.util.Date or a subclass; anything else fails the cast.
     */
    protected String getDateTypeValue(Object dateValue) {
        // Writes milliseconds since the epoch as an unquoted number; new Date(0) gives "0".
        return String.valueOf(((Date) dateValue).getTime());
    }

    /**
     * True becomes the quoted string "1" and false becomes "0", so the column stores a character
     * flag rather than a native boolean.
     */
    protected String getBooleanTypeValue(Object booleanValue) {
        return quoteStringValue(((Boolean) booleanValue).booleanValue() ? "1" : "0", false);
    }

    /**
     * Same epoch-millisecond form as dates unless a subclass overrides it.
     */
    protected String getTimestampTypeValue(Object timestampValue) {
        return getDateTypeValue(timestampValue);
    }

    /**
     * Same epoch-millisecond form as dates unless a subclass overrides it.
     */
    protected String getTimeTypeValue(Object timeValue) {
        return getDateTypeValue(timeValue);
    }


    /* -------------------------------------------------------------------
    *   DatabaseSyntax Various commands
    * ------------------------------------------------------------------- */

    /**
     * Generate INSERT statement.<br>
     * <br>
     * Example: "INSERT INTO tbl(col1, col2) VALUES ('val1','val2');"
     */
    public String executeInsert(String tableName, Map columnValues) {
        // Table and column names are not checked here; the map values must already be SQL
        // literals, for example from getValueLiteral.
        StringBuffer sb = new StringBuffer("INSERT INTO " + tableName + "(");
        // Values are collected during the one pass over the entries, so the value list follows the
        // same order as the column list.
        List values = new ArrayList(columnValues.size());
        Set entries = columnValues.entrySet();
        Iterator iter = entries.iterator();
        // For example {a="'x'", b="1"} gives "INSERT INTO t(a, b)\n\tVALUES ('x',1);\n".
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String columnName = (String) entry.getKey();
            sb.append(columnName);
            // Separator only between columns, decided by peeking at the iterator.
            if (iter.hasNext()) sb.append(", ");

            // A non-String value fails this cast.
            values.add(((String) entry.getValue()));
        }
        // Values are separated by a bare comma, unlike the ", " between column names.
        sb.append(")\n\tVALUES (");
        for (Iterator iter1 = values.iterator(); iter1.hasNext();) {
            String valueLiteral = (String) iter1.next();
            sb.append(valueLiteral);
            if (iter1.hasNext()) sb.append(',');
        }
        // Statements from this method end with a semicolon and newline, ready to be joined into a
        // script.
        sb.append(");\n");
        return sb.toString();
    }

    /**
     * Removes every row, since no WHERE clause is added.
     */
    public String executeSimpleDelete(String tableName) {
        return "DELETE FROM " + tableName + ";\n";
    }

    /**
     * Generate UPDATE statement.<br>
     * <br>
     * Example: "UPDATE tbl SET col2 = 'val2' WHERE col1 = 'val1';"
     */
    public String executeUpdate(String tableName, Map columnValues, String pkColumnName, String pkColumnValueLiteral) {
        // Both key arguments are checked with Validator.notNull before anything is built.
        Validator.notNull(pkColumnName, "pkColumnName");
        Validator.notNull(pkColumnValueLiteral, "pkColumnValueLiteral");

        // Each assignment goes on its own indented line, with a comma after all but the last.
        StringBuffer sb = new StringBuffer("UPDATE " + tableName + "\n\tSET ");
        Set entries = columnValues.entrySet();
        Iterator iter = entries.iterator();
        // An empty columnValues leaves nothing after SET, and the WHERE line follows directly.
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String columnName = (String) entry.getKey();
            String valueLiteral = (String) entry.getValue();
            sb.append("\t\t").append(columnName).append(" = ").append(valueLiteral);
            // Comma placement uses the iterator's lookahead, so no trailing comma needs trimming.
            if (iter.hasNext()) sb.append(',');
            sb.append('\n');
        }
        // Unlike the insert builders, this statement ends with ";" and no newline.
        sb.append("\tWHERE ").append(pkColumnName).append(" = ").append(pkColumnValueLiteral + ";");
        return sb.toString();
    }

    /**
     * Generate INSERT statement; dynamic column values are filled in by sub-selects.<br>
     * <br>
     * Example: "INSERT INTO tbl(col1, col2) VALUES ('val1', 'val2');"
     */
    public String executeInsert(String tableName, Map<String, String> columnValues,
            Map<String, DynamicColumnValue> dynamicColumnValues) {
        // Dynamic columns come first in both lists, then the literal columns.
        StringBuffer sb = new StringBuffer("INSERT INTO " + tableName + "(");
        // Values are built in a parallel buffer so both lists can be written in a single pass over
        // each map.
        StringBuffer sbValues = new StringBuffer();
        // One flag covers both loops, so the separator is placed correctly whichever map
        // contributes the first column.
        boolean firstEntry = true;
        // dynamicColumnValues may be null, while columnValues must not be, since its entrySet is
        // read unconditionally.
        if (dynamicColumnValues != null) {
            Set<Map.Entry<String, DynamicColumnValue>> dynamicEntries = dynamicColumnValues.entrySet();
            // Each dynamic value becomes a parenthesised scalar sub-select. For example pos with
            // MAX, no nulls and shift 1 gives "(SELECT NVL(MAX(pos),0)+1 FROM t)".
            for (Map.Entry<String, DynamicColumnValue> dynamicEntry : dynamicEntries) {
                // Separators go before every entry except the first, in both buffers together.
                if (!firstEntry) {
                    sb.append(", ");
                    sbValues.append(", ");
                }
                firstEntry = false;

                final String columnName = dynamicEntry.getKey();
                DynamicColumnValue columnValue = dynamicEntry.getValue();
                sb.append(columnName);

                // The parentheses make the sub-select a single value expression inside VALUES.
                sbValues.append("(");
                sbValues.append(getColumnValueSelectPart(columnValue));
                sbValues.append(getColumnValueFromPart(columnValue));
                sbValues.append(")");
            }
        }
        // Literal values are appended as given, after all dynamic ones.
        Set<Map.Entry<String, String>> entries = columnValues.entrySet();
        // Continues the shared flag from the dynamic loop, so a ", " is added before the first
        // literal when dynamic columns exist.
        for (Map.Entry<String, String> entry : entries) {
            if (!firstEntry) {
                sb.append(", ");
                sbValues.append(", ");
            }
            firstEntry = false;

            final String columnName = entry.getKey();
            sb.append(columnName);
            sbValues.append(entry.getValue());
        }
        // Joins the column list and the value buffer into the final statement.
        sb.append(")\n\tVALUES (");
        sb.append(sbValues.toString());
        sb.append(");\n");
        return sb.toString();
    }

    protected String getColumnValueSelectPart(DynamicColumnValue dynamicColumn) {
        // Builds the SELECT list of a sub-select; the FROM and WHERE part comes from
        // getColumnValueFromPart.
        StringBuffer result = new StringBuffer("SELECT ");
        // Without an aggregate, only the bare column is selected, and the null handling and shift
        // are not used.
        if (dynamicColumn.getAggregateFunction() != null) {
            // When nulls are not allowed, the aggregate is wrapped in the null-value function with
            // 0 as fallback. With NVL and MAX on pos this gives "NVL(MAX(pos),0)".
            if (!dynamicColumn.isAllowNull()) {
                result.append(getNullValueFunctionName());
                result.append("(");
            }
            result.append(dynamicColumn.getAggregateFunction()).append("(").append(dynamicColumn.
                    getColumnName()).append(")");
            // Closes the null-value function opened above with its fallback argument.
            if (!dynamicColumn.isAllowNull()) result.append(",0)");
            // A null or zero shift adds nothing to the expression.
            if (dynamicColumn.getRelativeShift() != null && dynamicColumn.getRelativeShift().intValue() != 0) {
                int shift = dynamicColumn.getRelativeShift();
                // Positive shifts need an explicit "+"; negative ones already carry "-" in their
                // string form, so -2 gives "...-2".
                if (shift > 0) result.append("+");
                result.append(dynamicColumn.getRelativeShift());
            }
        } else {
            // Plain column reference, for example "SELECT id".
            result.append(dynamicColumn.getColumnName());
        }
        return result.toString();
    }

    /**
     * Returns an empty string when no table is set, so the sub-select then has no FROM clause.
     */
    protected String getColumnValueFromPart(DynamicColumnValue dynamicColumn) {
        StringBuffer result = new StringBuffer();
        // Only the table's name is used, and it is not checked here.
        if (dynamicColumn.getTable() != null) {
            result.append(" FROM ").append(dynamicColumn.getTable().getName());
            // Condition values are literals inserted as given, joined with AND.
            Map<String, String> conditions = dynamicColumn.getLiteralConditions();
            // A null or empty map leaves out the WHERE clause entirely.
            if (conditions != null && conditions.size() > 0) {
                result.append(" WHERE ");
                boolean firstCondition = true;
                // For example {k="1", s="'a'"} gives " WHERE k = 1 AND s = 'a'", in the map's
                // iteration order.
                for (Map.Entry<String, String> entry : conditions.entrySet()) {
                    if (!firstCondition) result.append(" AND ");
                    firstCondition = false;
                    result.append(entry.getKey()).append(" = ").append(entry.getValue());
                }
            }
        }
        return result.toString();
    }

    /**
     * Generate UPDATE statement; key columns go to the WHERE clause, dynamic column values are set
     * by sub-selects.<br>
     * <br>
     * Example: "UPDATE tbl SET col2 = 'val2' WHERE col1 = 'val1';"
     */
    public String executeUpdate(String tableName, Map columnValues, List keyColumns, Map<String, DynamicColumnValue> dynamicColumnValues) {
        // keyColumns is checked with Validator.notNull; the other maps are not validated.
        Validator.notNull(keyColumns, "keyColumns");

        // Non-key assignments go after SET; key equalities are collected in a separate buffer for
        // WHERE.
        StringBuffer sb = new StringBuffer("UPDATE " + tableName + "\n\tSET ");
        // If no key of columnValues is listed in keyColumns, this buffer stays empty and WHERE is
        // followed only by ";".
        StringBuffer sbWhere = new StringBuffer();

        Set entries = columnValues.entrySet();
        boolean setItem = false;
        boolean whereItem = false;
        // Each literal entry goes either to WHERE or to SET, never both. For example keys {id}
        // with {id="5", n="'x'"} gives SET n = 'x' and WHERE id = 5.
        for (Object entry1 : entries) {
            Map.Entry entry = (Map.Entry) entry1;
            String columnName = (String) entry.getKey();
            String valueLiteral = (String) entry.getValue();
            // Uses List.contains, so key column names must match the map keys exactly.
            if (keyColumns.contains(columnName)) {
                if (whereItem) sbWhere.append(" AND ");
                sbWhere.append(columnName).append(" = ").append(valueLiteral);
                whereItem = true;
            } else {
                if (setItem) sb.append(", ");
                sb.append(columnName).append(" = ").append(valueLiteral);
                setItem = true;
            }
        }
        // Dynamic values are only assigned, after the literal ones, and never take part in the
        // WHERE clause.
        if (dynamicColumnValues != null) {
            for (Map.Entry<String, DynamicColumnValue> entry : dynamicColumnValues.entrySet()) {
                if (setItem) sb.append(", ");
                sb.append(entry.getKey()).append(" = (").append(getColumnValueSelectPart(entry.getValue()))
                        .append(getColumnValueFromPart(entry.getValue())).append(")");
                setItem = true;
            }
        }
        // Every key condition comes from columnValues; the statement ends with ";" and a newline.
        sb.append("\n\tWHERE ").append(sbWhere.toString()).append(";\n");
        return sb.toString();
    }

    /**
     * Generate DELETE statement.<br>
     * <br>
     * Example: "DELETE FROM tbl WHERE col1 = 'val1' AND col2 = 'val2';"
     */
    public String executeDelete(String tableName, Map<String, String> pkColumnValueLiterals,
            Map<String, DynamicColumnValue> dynamicColumnValues) {
        // Table and column names are inserted unchecked; pk values must already be SQL literals.
        StringBuffer sb = new StringBuffer("DELETE FROM " + tableName + " WHERE ");
        Set entries = pkColumnValueLiterals.entrySet();
        boolean firstCondition = true;
        // Dynamic conditions come first, each as an IN test on a sub-select, so a column can match
        // several rows of another table.
        if (dynamicColumnValues != null) {
            for (Map.Entry<String, DynamicColumnValue> entry : dynamicColumnValues.entrySet()) {
                // One flag spans both loops, so AND appears only between conditions.
                if (!firstCondition) sb.append(" AND ");
                firstCondition = false;

                final String columnName = entry.getKey();
                DynamicColumnValue dynamicColumn = entry.getValue();
                // For example id with no aggregate and table s with {k="1"} gives "id IN (SELECT
                // id FROM s WHERE k = 1)".
                sb.append(columnName).append(" IN (");
                sb.append(getColumnValueSelectPart(dynamicColumn));
                sb.append(getColumnValueFromPart(dynamicColumn));
                sb.append(")");
            }
        }
        // Literal equality conditions follow the dynamic ones. If both maps are empty, the
        // statement ends with "WHERE ;".
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            if (!firstCondition) sb.append(" AND ");
            firstCondition = false;

            Map.Entry entry = (Map.Entry) iter.next();
            String columnName = (String) entry.getKey();
            String valueLiteral = (String) entry.getValue();
            sb.append(columnName).append(" = ").append(valueLiteral);
        }
        sb.append(";\n");
        return sb.toString();
    }


    /* -------------------------------------------------------------------
    *   DatabaseSyntax Drop Cascade commands
    * ------------------------------------------------------------------- */

    /**
     * Returns SQL to call before DROP COLUMN; empty unless a subclass provides it.
     *
     * @return sql to call before DROP COLUMN
     */
    public String callDropColumnReferences(String tableName, String columnName) {
        //implemented in sub-class
        return "";
    }

    /**
     * Returns the header of an alter script; empty unless a subclass provides it.
     *
     * @return sql header of the alter script
     */
    public String alterScriptHeader(boolean extraQuoting) {
        //implemented in sub-class
        return "";
    }


    /* -------------------------------------------------------------------
     *   Helper methods
     * ------------------------------------------------------------------- */

    protected String quoteStringValue(String value, boolean unicode) {
        // setQuoter must have been called first; the unicode flag is passed through to the quoter.
        try {
            return quoter.quote(value, unicode);
        } catch (RdbmsCoreException e) {
            // The checked RdbmsCoreException is wrapped in an unchecked exception, so literal
            // builders such as getValueLiteral need no throws clause.
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.unexpectedException"), e);
        }
    }

    /**
     * Static and free of instance state, so subclasses can apply it to any identifier and limit.
     */
    protected static String checkValue(String ident, int lengthLimit) {
        // Only strictly longer values fail; a value exactly at the limit is returned.
        if (ident.length() > lengthLimit) {
            // The actual length is printed to standard output before the exception carrying the
            // limit and the identifier.
            System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.identLength", String.valueOf(ident.length())));
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.lengthLimit", new String[]{String.valueOf(lengthLimit), ident}));
        } else return ident;
    }

    /**
     * The comparison upper-cases the identifier, so "user" is rejected if the set holds "USER",
     * while the original spelling is returned on success.
     */
    protected static String checkIdentifier(String identifier, Set prohibitedIdentifiers) {
        // An identifier in the reserved set is rejected outright rather than quoted.
        if (prohibitedIdentifiers.contains(identifier.toUpperCase()))
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DatabaseSyntaxTemplate.identifierProhibited", identifier));
        else return identifier;
    }

    /**
     * Default null-substitution function used in sub-selects that must not yield null; subclasses
     * may return another name.
     */
    public String getNullValueFunctionName() {
        return "NVL";
    }

}
