/*
 * Generates DB2 SQL fragments for a schema model by overriding hooks of DatabaseSyntaxTemplate.
 * The constructor builds a map from model base type names to SQL type templates and a set of
 * prohibited identifiers, registers both with the superclass and installs a QuoterDefault.
 * Templates that contain {0} are completed by the length and digit hooks through MessageFormat.
 * The index, unique-constraint and full-text hooks return null for the cases this class does not
 * generate.
 */
package com.ixretia.platform.rdbms.design.model.impl.syntax;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.util.FormatStringUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.utils.rdbms.connection.Quoter;
import com.ixretia.utils.rdbms.connection.QuoterDefault;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Db2Syntax extends DatabaseSyntaxTemplate {

    private static final Log log = LogFactory.getLog(Db2Syntax.class.getName());

    private static final String DECIMAL_TEMPLATE = "DECIMAL{0}";

    @Override
    public String toString() {
        return "Db2Syntax";
    }

    /**
     * Model base type name to SQL type template; filled by initTypeNameTable and handed to the
     * superclass by the constructor.
     */
    private Map type2TypeName;

    /**
     * Order matters: type2TypeName is null until initTypeNameTable runs, so it must come before
     * setDatatypeName2SqlTypeName. extraQuote is passed to setQuoter unchanged.
     */
    public Db2Syntax(boolean extraQuote) {
        initTypeNameTable();
        initProhibitedIdentifiersTable();
        setDatatypeName2SqlTypeName(type2TypeName);
        Quoter quoter = new QuoterDefault();
        setQuoter(quoter, extraQuote);
    }

    /**
     * Builds a new upper-case word set on each call and hands it to setProhibitedIdentifiers.
     */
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
        prohibitedIdentifiers.add("PRIMARY");
        prohibitedIdentifiers.add("KEY");
        prohibitedIdentifiers.add("UNIQUE");
        prohibitedIdentifiers.add("ALTER");

        setProhibitedIdentifiers(prohibitedIdentifiers);
    }

    /**
     * Date, time and timestamp all map to BIGINT, so these values are stored as numbers.
     * MessageFormat leaves entries without {0}, such as uri or boolean, unchanged.
     */
    public void initTypeNameTable() {
        type2TypeName = new HashMap();
        type2TypeName.put("number", "BIGINT");
        type2TypeName.put("double", "DOUBLE");
        type2TypeName.put("date", "BIGINT");
        type2TypeName.put("time", "BIGINT");
        type2TypeName.put("timestamp", "BIGINT");

        type2TypeName.put("blob", "BLOB{0} NOT LOGGED");
        type2TypeName.put("xml", "BLOB(2G) NOT LOGGED");
        type2TypeName.put("uri", "VARCHAR(511)");
        type2TypeName.put("string", "VARCHAR{0}");
        type2TypeName.put("ascii", "VARCHAR{0}");
        type2TypeName.put("char", "CHAR{0}");
        type2TypeName.put("boolean", "CHAR(1)");
        type2TypeName.put("enum", "CHAR(63)");
    }

    @Override
    protected String getLengthLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        boolean isString = datatype.getBaseTypeName().equals("string");
        int lengthLimit = datatype.getLengthLimit();
        if (isString) {
            // Only the string base type is tripled: a string with length limit 100 yields
            // VARCHAR(300), while ascii or char with limit 10 yields VARCHAR(10) or CHAR(10).
            lengthLimit = 3 * lengthLimit;
        }
        // The limit is concatenated into the text before substitution, so MessageFormat gets a
        // string and adds no locale grouping: a limit of 1200 stays "(1200)" rather than
        // "(1,200)".
        return MessageFormat.format(sqlTypeName, "(" + lengthLimit + ")");
    }

    /**
     * A number with digit limits ignores its BIGINT template and becomes DECIMAL, with the limit
     * text from FormatStringUtil replacing {0}. Every other base type falls back to the
     * superclass.
     */
    @Override
    protected String getDigitsLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        if (datatype.getBaseTypeName().equals("number")) {
            String sLimit = FormatStringUtil.getLimitString(datatype.getTotalDigits(), datatype.getFractionDigits());
            return MessageFormat.format(DECIMAL_TEMPLATE, sLimit);
        }
        return super.getDigitsLimitedDatatypeDeclaration(datatype, sqlTypeName);
    }

    /**
     * An unlimited blob gets "(2G)", which reads BLOB(2G) NOT LOGGED once substituted into the
     * blob template.
     */
    @Override
    protected String getDefaultLengthLimitForType(Datatype datatype) {
        if (datatype.getBaseTypeName().equals("blob")) {
            return "(2G)";
        } else {
            return super.getDefaultLengthLimitForType(datatype);
        }

    }

    /**
     * Returns the literal token "&1" after IN; no table space name is substituted in this class.
     */
    @Override
    public String createTableFooter() {
        return "IN &1";
    }

    /**
     * DB2 drops an index by its name alone. For index types other than regular and bitmap, this
     * returns null instead of a statement.
     */
    public String dropIndexHeader(String tableName, String indexName, int indexType) {
        if (indexType == Index.TYPE_REGULAR || indexType == Index.TYPE_BITMAP) {
            return "DROP INDEX " + indexName;
        } else {
            return null;
        }
    }

    /**
     * Logs a localized warning that names the index and returns null, so no full-text index
     * declaration is produced.
     */
    @Override
    protected String declareFulltextIndex(String indexName, String tableName, String[] columnNames) {
        log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.design.model.impl.syntax.Db2Syntax.unableDeclareIndex", indexName));
        return null;
    }

    @Override
    public String declareUniqueConstraint(String tableName, String[] uniqueColumnNames, boolean generateName) {
        Table table = getDatabase().getTable(tableName);
        for (int i = 0; i < uniqueColumnNames.length; i++) {
            String columnName = uniqueColumnNames[i];
            // One nullable column, for example a nullable EMAIL column in a two-column key, makes
            // the whole method return null. An empty column array reaches the superclass
            // unchanged.
            if (!table.getColumn(columnName).isNotNull()) {
                return null; // TODO: warn
            }
        }
        return super.declareUniqueConstraint(tableName, uniqueColumnNames, generateName);
    }

    @Override
    protected String declareBitmapIndex(String indexName, String tableName, String[] columnNames) {
        return declareRegularIndex(indexName, tableName, columnNames); // No special
                                                                       // syntax for
                                                                       // bitmap
                                                                       // indices in Db2
    }

    @Override
    public String declareDropColumn(String columnName) {
        // Appends CASCADE to whatever drop clause the superclass builds.
        return super.declareDropColumn(columnName) + " CASCADE";
    }

    @Override
    public String reorganizeTable(String tableName) {
        // REORG TABLE is passed as a quoted string argument to the admin_cmd procedure. The table
        // name goes through checkTableName first.
        return "CALL admin_cmd('REORG TABLE " + checkTableName(tableName) + "')";
    }

    @Override
    public String getNullValueFunctionName() {
        return "COALESCE";
    }
}
