/*
 * Supplies Oracle-specific DDL rules to the inherited template. The constructor builds a map from
 * model type names to Oracle type patterns and a set of reserved words, then registers both along
 * with an Oracle quoter. Patterns with {0} receive a length suffix in
 * getLengthLimitedDatatypeDeclaration, and the other overrides adapt index and column statements
 * to Oracle syntax.
 */
package com.ixretia.platform.rdbms.design.model.impl.syntax;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.utils.rdbms.connection.Quoter;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OracleSyntax extends DatabaseSyntaxTemplate
{
    private static final int DEFAULT_NUMBER_LIMIT = 19;

    private Map type2TypeName;

    public OracleSyntax(boolean extraQuote)
    {
        // Must run before setDatatypeName2SqlTypeName, which receives type2TypeName; if the two
        // calls were swapped, a null map would be registered.
        initTypeNameTable();
        initProhibitedIdentifiersTable();
        setDatatypeName2SqlTypeName(type2TypeName);
        Quoter quoter = new com.ixretia.utils.rdbms.connection.oracle.Quoter();
        setQuoter(quoter, extraQuote);
    }

    public String toString()
    {
        return "OracleSyntax";
    }

    public void initProhibitedIdentifiersTable()
    {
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

    public void initTypeNameTable()
    {
        type2TypeName = new HashMap();
        // A {0} placeholder is filled with a suffix, so "VARCHAR2{0}" with limit 40 becomes
        // "VARCHAR2(40)". Patterns sent through MessageFormat must not contain apostrophes.
        type2TypeName.put(DatatypeRepository.TYPE_NUMBER_NAME, "DECIMAL{0}");
        type2TypeName.put(DatatypeRepository.TYPE_DOUBLE_NAME, "FLOAT");
        // Date, time and timestamp are all stored as 19-digit decimals, not as Oracle date types.
        type2TypeName.put(DatatypeRepository.TYPE_DATE_NAME, "DECIMAL(19)");
        type2TypeName.put(DatatypeRepository.TYPE_TIME_NAME, "DECIMAL(19)");
        type2TypeName.put(DatatypeRepository.TYPE_TIMESTAMP_NAME, "DECIMAL(19)");
        type2TypeName.put(DatatypeRepository.TYPE_BLOB_NAME, "BLOB{0}");
        type2TypeName.put(DatatypeRepository.TYPE_XML_NAME, "BLOB");
        type2TypeName.put(DatatypeRepository.TYPE_URI_NAME, "VARCHAR2(511)");
        type2TypeName.put(DatatypeRepository.TYPE_ASCII_BASENAME, "VARCHAR2{0}");
        type2TypeName.put(DatatypeRepository.TYPE_CHAR_BASENAME, "CHAR{0}");
        type2TypeName.put(DatatypeRepository.TYPE_STRING_BASENAME, "NVARCHAR2{0}");
        type2TypeName.put(DatatypeRepository.TYPE_BOOLEAN_NAME, "CHAR(1)");
        type2TypeName.put(DatatypeRepository.TYPE_ENUM_NAME, "CHAR(63)");
    }

    protected String getLengthLimitedDatatypeDeclaration(Datatype datatype, String sqlTypeName) {
        final String sLimit;
        // Blob gets an empty suffix, so "BLOB{0}" renders as plain "BLOB" whatever the limit;
        // every other type gets "(limit)".
        if(datatype.getBaseTypeName().equals(DatatypeRepository.TYPE_BLOB_NAME)) {
            sLimit = "";
        } else {
            sLimit = "("+datatype.getLengthLimit()+")";
        }
        return MessageFormat.format(sqlTypeName, new Object[] {sLimit});
    }


    protected String declareFulltextIndex(String indexName, String tableName, String[] columnNames) {
        // Builds a plain index with a null type keyword, then appends the Oracle Text clause that
        // makes it a CTXSYS.CONTEXT index.
        return declareIndexTemplate(null, indexName, tableName, columnNames) + " INDEXTYPE IS CTXSYS.CONTEXT PARAMETERS ('filter ctxsys.null_filter section group ctxsys.null_section_group')";
    }

    protected String declareBitmapIndex(String indexName, String tableName, String[] columnNames) {
        return declareIndexTemplate("BITMAP", indexName, tableName, columnNames);
    }

    public String dropIndexHeader(String tableName, String indexName, int indexType)
    {
        // Oracle index names are unique per schema, so tableName and indexType are not needed
        // here.
        return "DROP INDEX " + indexName;
    }

    protected String getDefaultLengthLimitForType(Datatype datatype) {
        // Only number gets an Oracle default, "(19)"; all other base types use the template's
        // default.
        if(datatype.getBaseTypeName().equals(DatatypeRepository.TYPE_NUMBER_NAME)) {
            return "(" + DEFAULT_NUMBER_LIMIT + ")";
        } else return super.getDefaultLengthLimitForType(datatype);
    }


    public String declareDropColumn(String columnName)
    {
        // CASCADE CONSTRAINTS makes Oracle drop the constraints that reference the column instead
        // of rejecting the drop.
        return super.declareDropColumn(columnName) + " CASCADE CONSTRAINTS";
    }
}
