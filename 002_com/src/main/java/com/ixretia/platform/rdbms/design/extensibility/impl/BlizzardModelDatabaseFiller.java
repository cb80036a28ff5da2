/*
 * Seeds the collection table with insert statements: first a root collection with id 1 and path
 * "/", then one child collection under it for each table that carries an "artifactName"
 * multi-property, each followed by one shared_ace row per configured default entry. Collection ids
 * and entry ids come from two instance counters that fillDatabase never resets, so a second call
 * on the same instance keeps numbering from where the first stopped. Collection names must be
 * unique across the tables of one call, and a repeat aborts with an exception. The collection
 * table is looked up under its scrambled name when a scrambler is set, while shared_ace is looked
 * up by its literal name.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.AclInfo;
import com.ixretia.platform.Path;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BlizzardModelDatabaseFiller implements DatabaseFiller {
    private static final String ADMIN_USER = "ixretia:admin";
    private static final String ROOT_COLLECTION_NAME = "/";
    private static final int ROOT_COLLECTION_ID = 1;
    /**
     * Advanced once per table collection; the first such table gets 2, the next 3, and so on.
     */
    private int idCounter = 2; // 1 is reserved for root collection
    /**
     * Entry ids start at 10 and rise by one per inserted shared_ace row across all collections.
     */
    private int aceIdCounter = 10;
    private NameScrambler nameScrambler;
    private AclInfo collectionAcl;
    private  DefaultAclProvider defaultAclProvider;
    /**
     * Iterated for every table collection, so it must be set before fillDatabase whenever any
     * table has artifact names, or the loop throws a NullPointerException.
     */
    private List<AceRecord> defaultCollectionAcls;

    /**
     * Default access control entry written for each created collection.
     */
    public static class AceRecord {
        private String action;
        private String category;
        private String name;

        public void setAction(String action) {
            this.action = action;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAction() {
            return action;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }
    }

    public void setDefaultCollectionAcls(List<AceRecord> defaultCollectionAcls) {
        this.defaultCollectionAcls = defaultCollectionAcls;
    }

    public void setNameScrambler(NameScrambler nameScrambler) {
        this.nameScrambler = nameScrambler;
    }

    public void setDefaultAclProvider(DefaultAclProvider defaultAclProvider) {
        this.defaultAclProvider = defaultAclProvider;
    }

    /**
     * The root is written first so that every child's fk_inCollection value of 1 refers to a row
     * that already exists in the dump.
     */
    public void fillDatabase(Database database, DmlDumper executor) {
        List tables = database.getTables();
        createRootCollection(database, executor);

        // Created fresh per call, so duplicate collection names are only detected among tables
        // handled in this call.
        Map<String,String> colName2Table = new HashMap<String,String>();

        for (Iterator iter = tables.iterator(); iter.hasNext();) {
            Table table = (Table) iter.next();
            // every table carrying artifact names gets its own collection
            if (table.getMultiProperty("artifactName") != null) {
                createCollectionTableRecord(database, table, colName2Table, executor);
            }
        }
    }

    private void createRootCollection(Database database, DmlDumper executor) {
        // LinkedHashMap keeps the columns in the order they are put, which fixes the column order
        // handed to the dumper.
        Map<String, Object> columnValues = new LinkedHashMap<String, Object>();
        columnValues.put("id", new Integer(ROOT_COLLECTION_ID));
        columnValues.put("name", ROOT_COLLECTION_NAME);
        columnValues.put("deletedFlag", new Integer(0));
        columnValues.put("m_owner", ADMIN_USER);
        columnValues.put("m_ownerLowerCase", ADMIN_USER.toLowerCase());
        columnValues.put("m_deleted", Boolean.FALSE);
        columnValues.put("m_path", ROOT_COLLECTION_NAME);
        columnValues.put("m_revision_number", BigDecimal.valueOf(1));
        columnValues.put("m_revision_timestamp", new Date());
        columnValues.put("m_revision_creator", ADMIN_USER);
        executor.dumpInsert(database.getTable(scrambleTableName("collection")), columnValues);
    }

    /**
     * Returns the name unchanged when no scrambler has been set.
     */
    private String scrambleTableName(String tableName) {
        if (nameScrambler != null) {
            return nameScrambler.scrambleTableName(tableName);
        } else {
            return tableName;
        }
    }

    /**
     * Inserts the collection record for a built-in table, rejecting a collection
     * name already reserved by another table.
     */
    private void createCollectionTableRecord(Database database, Table builtinTable, Map colName2TableName, DmlDumper executor) {
        Map<String, Object> columnValues = new LinkedHashMap<String, Object>();
        // The id is taken before validation, so it is consumed even when this table is then
        // rejected.
        columnValues.put("id", new Integer(idCounter++));
        String collectionName = (String) builtinTable.getProperty("collection");
        // A table with artifact names but no "collection" property cannot be placed and aborts the
        // whole fill.
        if (collectionName == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardModelDatabaseFiller.artifactTableMustCollection"));
        } else {
            if (colName2TableName.containsKey(collectionName)) {
                String resTblName = (String) colName2TableName.get(collectionName);
                List artifactNames = builtinTable.getMultiProperty("artifactName");
                // Joins the rejected table's artifact names with commas, e.g. names a and b give
                // "a,b", for the error message alongside the collection name and the table that
                // already holds it.
                StringBuffer sb = new StringBuffer();
                boolean first = true;
                for (Iterator iter = artifactNames.iterator(); iter.hasNext();) {
                    if (!first) sb.append(",");
                    else first = false;
                    sb.append(iter.next());

                }
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardModelDatabaseFiller.collectionAlreadyReserved", new String[] {collectionName, resTblName, sb.toString()}));
            } else {
                colName2TableName.put(collectionName, builtinTable.getName());
            }
        }

        columnValues.put("name", collectionName);
        // Every table collection hangs directly under the root.
        columnValues.put("fk_inCollection", BigDecimal.valueOf(ROOT_COLLECTION_ID));
        columnValues.put("builtinTableName", builtinTable.getName());
        columnValues.put("deletedFlag", new Integer(0));
        columnValues.put("m_owner", ADMIN_USER);
        columnValues.put("m_ownerLowerCase", ADMIN_USER.toLowerCase());
        columnValues.put("m_deleted", Boolean.FALSE);
        // The path is the root name "/" followed by the collection name, e.g. "docs" gives
        // "/docs", then passed through appendSeparator; the result is also handed to
        // generateAceRecord.
        Path path = new Path(ROOT_COLLECTION_NAME + collectionName).appendSeparator();
        columnValues.put("m_path", path.toString());
        columnValues.put("m_revision_number", BigDecimal.valueOf(1));
        columnValues.put("m_revision_timestamp", new Date());
        columnValues.put("m_revision_creator", ADMIN_USER);
        executor.dumpInsert(database.getTable(scrambleTableName("collection")), columnValues);
        // idCounter minus one is the id assigned at the top of this method, since nothing else
        // changes the counter in between.
        generateAceRecord(idCounter-1, path, database, executor);
    }

    /**
     * With three default entries and two table collections, collection 2 gets entry ids 10 to 12
     * and collection 3 gets 13 to 15.
     */
    private void generateAceRecord(int targetId, Path path, Database database, DmlDumper executor) {
        Table shrdAce = database.getTable("shared_ace");
        Map annot = new HashMap();
        // The same annotation map goes with every row and pairs the resourceId column with
        // "ry_collection" and "id" for dumpInsertAnnotated.
        annot.put("resourceId", new Pair("ry_collection", "id"));
        for (AceRecord aceRecord : defaultCollectionAcls) {
            Map<String, Object> columnValues = new LinkedHashMap<String, Object>();
            columnValues.put("id", new Integer(aceIdCounter));
            columnValues.put("action", aceRecord.getAction());
            columnValues.put("category", aceRecord.getCategory());
            columnValues.put("name", aceRecord.getName());
            columnValues.put("resourceId", new BigDecimal(targetId));
            executor.dumpInsertAnnotated(shrdAce, columnValues, annot);
            aceIdCounter++;
        }
    }

}
