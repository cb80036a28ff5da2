/*
 * Supplies a fallback dialect whose type names are fixed declarations with no length placeholders.
 * Unlike the DB2 and MS SQL syntaxes, its constructor neither registers the type map with the
 * superclass nor installs a quoter; getDatatypeName reads the local map directly instead.
 * dropIndexHeader emits a statement for every index type, and full-text indexes receive a bundle
 * message in place of a declaration.
 */
package com.ixretia.platform.rdbms.design.model.impl.syntax;

import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DummySyntax extends DatabaseSyntaxTemplate {

    private static final Log log = LogFactory.getLog(DummySyntax.class.getName());

    @Override
    public String toString() {
        return "DummySyntax";
    }

    /**
     * Datatype name to fixed SQL declaration; read only by getDatatypeName.
     */
    private Map type2TypeName;

    /**
     * The type table must be filled before getDatatypeName can be used, because the map is null
     * until initTypeNameTable runs.
     */
    public DummySyntax() {
        initTypeNameTable();
        initProhibitedIdentifiersTable();
    }

    public void initTypeNameTable() {
        type2TypeName = new HashMap();
        type2TypeName.put("ascii", "VARCHAR(255)");
        type2TypeName.put("char", "CHAR(32)");
        type2TypeName.put("string", "VARCHAR(255)");
        type2TypeName.put("date", "DATE");
        type2TypeName.put("time", "TIME");
        type2TypeName.put("timestamp", "TIMESTAMP");
        type2TypeName.put("blob", "BLOB");
        type2TypeName.put("boolean", "CHAR(1)");
        type2TypeName.put("number", "BIGINT");
        type2TypeName.put("uri", "VARCHAR(512)");
        type2TypeName.put("xml", "CLOB");
        type2TypeName.put("enum", "CHAR(64)");
    }

    public void initProhibitedIdentifiersTable() {
        Set prohibitedIdentifiers = new HashSet();
        prohibitedIdentifiers.add("RESOURCE");
        prohibitedIdentifiers.add("TABLE");
        prohibitedIdentifiers.add("VALUE");
        prohibitedIdentifiers.add("CREATE");
        prohibitedIdentifiers.add("DROP");
        prohibitedIdentifiers.add("DATABASE");
        prohibitedIdentifiers.add("PRIMARY");
        prohibitedIdentifiers.add("KEY");
        prohibitedIdentifiers.add("UNIQUE");
        prohibitedIdentifiers.add("ALTER");

        setProhibitedIdentifiers(prohibitedIdentifiers);
    }

    /**
     * Looks up datatype.getName(), not the base type name. Any name missing from the table, such
     * as double, yields null.
     */
    @Override
    protected String getDatatypeName(Datatype datatype) {
        return (String) type2TypeName.get(datatype.getName());
    }

    @Override
    protected String declareFulltextIndex(String indexName, String tableName, String[] columnNames) {
        log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.design.model.impl.syntax.DummySyntax.unableDeclareIndex", indexName));
        // The warning text comes from the default bundle, but the returned text comes from
        // getString formatted with the index name. That text takes the place of the index
        // declaration.
        return RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.syntax.DummySyntax.dummyFullTextIndex", indexName);
    }

    public String dropIndexHeader(String tableName, String indexName, int indexType) {
        // Returns the drop statement for every index type, including full-text indexes.
        return "DROP INDEX " + indexName;
    }

    @Override
    protected String declareBitmapIndex(String indexName, String tableName, String[] columnNames) {
        // Passes BITMAP as the index keyword to the shared index template.
        return declareIndexTemplate("BITMAP", indexName, tableName, columnNames);
    }

}
