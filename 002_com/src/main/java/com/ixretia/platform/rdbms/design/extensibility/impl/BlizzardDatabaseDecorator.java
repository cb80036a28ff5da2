/*
 * Adjusts a relational schema model in two phases around XML schema decomposition. Before
 * decomposition, preXmlSchemaDecompose merges tables from a skeleton XML resource into the
 * database and marks tables that lack needs.revision=true as "false". After decomposition,
 * postXmlSchemaDecompose widens and extends the base artifact table, drops the discriminator
 * column from docRel, and clones revision tables with their foreign keys redirected. It then
 * indexes foreign key columns and adds hard-coded indexes and a unique constraint. The fetcher
 * created in the first phase is read again in the second, so both phases must run on the same
 * instance and setNamingStrategy must be called before either.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.decomposition.naming.impl.ColumnNameChecker;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseDecorator;
import com.ixretia.platform.rdbms.design.model.DatabaseFetcher;
import com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.util.PostponedTasks;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlException;

public class BlizzardDatabaseDecorator implements DatabaseDecorator {

  private static final String PROPERTY_PROPERTYGROUP_NAME = "property-group";
  private static final String FK_INDEX_BASE_NAME = "ix_";
  private static final String TABLE_NAME_BASE_ARTIFACT = "resource";
  private static final String NEEDS_REVISION_PTY = "needs.revision";

  private static final String RESOURCE_META_COLUMNS_COLUMNSET_ID = "meta-columns-resource";
  private static final String RESOURCE_CUSTOM_COLUMNS_COLUMNSET_ID = "custom-columns-resource";

  private static final String DBSKELETON_XML_LOCATION = "/dbschema_skelet.xml";

  private static final String PK_RESOURCE_CONSTRAINT_NAME = "pk_resource";
  private static final String PK_RESOURCE_REV_CONSTRAINT_NAME = "pk_resource_rev";

  /**
   * Resolves every scrambled table name and generated column name; it must be set before any phase
   * runs, or the first call fails on null.
   */
  private NamingStrategy namingStrategy;

  /**
   * Created in fetchTablesFromDatabaseSkelet and later read by addResourceMetaFields and
   * addResourceCustomColumns for their column sets, so it stays null until the pre phase has run.
   */
  private DatabaseFetcher dbFetcher;

  /**
   * Shared by createIndexName and createIndexNameUnique and incremented on each generated name, so
   * suffixes never repeat within one instance; e.g. the first foreign key index ends in _1 and a
   * renamed revision index created next ends in _2.
   */
  private int idxCounter = 1;

  /**
   * The three table prefixes and two column prefixes are stripped by getStartingString to keep
   * generated index names short.
   */
  private static final String TABLE_PREFIX1 = "ry_";

  private static final String TABLE_PREFIX2 = "ryga_";

  private static final String TABLE_PREFIX3 = "rygt_";

  private static final String COLUMN_PREFIX1 = "fk_";

  /**
   * Also forms the revision number column name m_revision_number added to resource revision unique
   * constraints.
   */
  private static final String COLUMN_PREFIX2 = "m_";

  public BlizzardDatabaseDecorator() {
  }

  public void setNamingStrategy(NamingStrategy namingStrategy) {
    this.namingStrategy = namingStrategy;
  }

  public void preXmlSchemaDecompose(Database database) {
    // Skeleton tables are merged first so the following marking step also covers them.
    fetchTablesFromDatabaseSkelet(database);
    addNeedsRevisionFalseProperty(database); // must be before ryResourceRevCustomizations
  }

  // mark every table not explicitly needing a revision table with needs.revision=false
  protected void addNeedsRevisionFalseProperty(Database database) {
    Table table;
    for (Iterator iter = database.getTables().iterator(); iter.hasNext();) {
      table = (Table) iter.next();
      // Only the exact string "true" keeps a table eligible for a revision table; a missing
      // property or any other value gets "false" added.
      if (!"true".equals(table.getProperty(NEEDS_REVISION_PTY))) {
        table.addProperty(NEEDS_REVISION_PTY, "false");
      }
    }
  }

  protected void fetchTablesFromDatabaseSkelet(Database database) {
    try {
      InputStream dbSkeletStream = BlizzardDatabaseDecorator.class.getResourceAsStream(DBSKELETON_XML_LOCATION);
      dbFetcher = new DatabaseFetcherImpl();
      // The scrambler is set before init so that table names read from the skeleton follow the
      // same scrambling as the rest of the schema.
      dbFetcher.setNameScrambler(namingStrategy.getNameScrambler());
      dbFetcher.init(dbSkeletStream);
      dbFetcher.completeDatabase(database);
      dbSkeletStream.close();
    } catch (XmlException e) {
      // Both XML parse and stream failures are rethrown unchecked with the same localized message,
      // which aborts the whole decoration.
      throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardDatabaseDecorator.problemReadingDatabase"), e);
    } catch (IOException e) {
      throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardDatabaseDecorator.problemReadingDatabase"), e);
    }
  }

  /**
   * Order matters: the resource table gains its merged columns and pk constraint name before it is
   * cloned; revision tables exist before foreign key indexes are added, so their foreign keys get
   * indexes too; and the custom indexes target _Rev tables that only exist after cloning.
   */
  public void postXmlSchemaDecompose(Database database) {
    decorateBaseArtifactTable(database); // must be before ryResourceToRevisionCustomizations
    customizeDocRelTable(database);
    createRevisionTables(database);
    addForeignKeyIndexes(database);
    addCustomIndexes(database);
    addCustomConstraints(database);
  }

  private void customizeDocRelTable(Database database) {
    String scrambledTableName = scrambleTableName("docRel");
    // The result is used without a null check, so the docRel table must exist in every schema
    // passed in.
    Table docRelTable = database.getTable(scrambledTableName);
    docRelTable.removeColumn(namingStrategy.getScramblerWrappedNameProvider().getDiscriminatorColumnName());
  }

  // removes the primary keys of generated tables that no other table references
  private void removePrimaryKeysFromLeafTables(Database database) {
    // Collects the tables that some other table points to by foreign key; a table referencing
    // itself does not count as referenced.
    Set referencedTableNames = new HashSet();
    List tables = database.getTables();
    for (Iterator iter = tables.iterator(); iter.hasNext();) {
      final Table table = (Table) iter.next();
      List columns = table.getColumns();
      for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
        final Column column = (Column) iterator.next();
        ColumnSelector foreignKey = column.getForeignKey();
        String targetTableName = foreignKey != null ? foreignKey.getTargetTableName() : null;
        if (targetTableName != null && !targetTableName.equals(table.getName())) {
          referencedTableNames.add(targetTableName);
        }
      }
    }
    for (Iterator iter = tables.iterator(); iter.hasNext();) {
      final Table table = (Table) iter.next();
      // Boolean.valueOf yields false for a missing property or any value other than "true", so
      // only tables flagged by the decomposer are candidates.
      boolean generated = Boolean.valueOf((String) table.getProperty("decomposer.generated"));
      if (generated && !referencedTableNames.contains(table.getName())) {
        String pkName = TableUtil.getSinglePrimaryKeyColumnName(table);
        Column pkColumn = pkName != null ? table.getColumn(pkName) : null;
        // A primary key column that is itself a foreign key is kept, and nothing is removed when
        // no single primary key column name is found.
        if (pkColumn != null && pkColumn.getForeignKey() == null) {
          table.removePrimaryKeyColumns();
        }
      }
    }
  }

  protected void createRevisionTables(Database database) {

    // Foreign key retargeting is postponed because the revision table a key should point to may
    // not be cloned yet when its source clone is processed.
    final PostponedTasks fkTasks = new PostponedTasks();
    // Clones are collected and added only after the loop so the table list being iterated is not
    // modified during iteration.
    List clonedTables = new LinkedList();
    Iterator iter = database.getTables().iterator();
    while (iter.hasNext()) {
      final Table table = (Table) iter.next();

      final String tableName = table.getName();

      if (needsRevisionTable(table)) {

        final Table clonedTable = getClonedTable(database, tableName, namingStrategy.getBareNameProvider().getRevisionTableName(tableName));
        clonedTables.add(clonedTable);

        // modify fk references
        List columns = clonedTable.getColumns();
        for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
          final Column column = (Column) iterator.next();
          final ColumnSelector foreignKey = column.getForeignKey();
          if (foreignKey != null) {
            // The target is the revision counterpart of the original target, named by the bare
            // name provider from the original target table name.
            final String targetTableName = namingStrategy.getBareNameProvider().getRevisionTableName(foreignKey.getTargetTableName());
            fkTasks.addTask(new PostponedTasks.Task() {
              public void run() {
                // If the target table has no revision table, the task does nothing and the clone
                // keeps the copied foreign key to the original table.
                if (database.getTable(targetTableName) != null) {
                  ColumnSelector fkColumnSelector = new ColumnSelector(targetTableName, foreignKey.getTargetColumnName());
                  fkColumnSelector.setCascadeDelete(foreignKey.isCascadeDelete());
                  column.setForeignKey(fkColumnSelector);
                }
              }
            });
          }
        }

        // add fk column referencing the original table
        if (isResourceTable(table) || isArtifactTable(table) || isPropertyGroupTable(table)) {
          // get primary key for fk creation
          final Column primaryKeyColumn = table.getColumn(TableUtil.getSinglePrimaryKeyColumnName(table));
          // The checker is bound to the clone so the default foreign key column name is produced
          // against the clone's existing columns.
          ColumnNameChecker columnNameChecker = new ColumnNameChecker(namingStrategy.getNameScrambler());
          columnNameChecker.setTable(clonedTable);
          // The new column copies the type of the original table's single primary key, so the
          // revision row can store the key of the row it versions.
          Column fkColumn = clonedTable.addColumn(namingStrategy.getScramblerWrappedNameProvider()
              .getColumnNameForDefaultFk(table.getName(), columnNameChecker), primaryKeyColumn.getType(), true);

          ColumnSelector fkColumnSelector = new ColumnSelector(tableName, primaryKeyColumn.getName());
          // Cascade delete means that deleting an original row removes all of its revision rows
          // through the database's own foreign key.
          fkColumnSelector.setCascadeDelete(true);
          fkColumn.setForeignKey(fkColumnSelector);

          if (!isResourceTable(table)) {
            // since we rely on db supported fk here all the non resource revision tables
            // should remove their unique constraints because they would make duplicates for the pk and fk column
            clonedTable.getUniqueConstraints().clear();
          } else {
            // The resource table keeps its unique constraints, but they are widened by the
            // revision number instead of being cleared.
            customizeRyResourceRevTable(clonedTable);
          }
        }

        // modify index names which should be unique
        Map indices = clonedTable.getNamedIndices();
        // Cloned indexes keep the original names, which would collide with the source table's
        // indexes, so the map is emptied and each index is re-added under a counter-suffixed name,
        // e.g. ix_resour_uuid_3 becomes ix_resour_uuid_3_7 when the counter is at 7.
        if (indices != null && !indices.isEmpty()) {
          List indicesCopy = new ArrayList(indices.values());
          Iterator iterator = indicesCopy.iterator();
          indices.clear();
          while (iterator.hasNext()) {
            Index index = (Index) iterator.next();

            // append a counter suffix to the index name because index names have to be unique
            String newName = createIndexNameUnique(index.getName());
            clonedTable.setNamedIndex(newName, index.getColumnNames(), index.getType());
          }
        }

      }
    }

    for (Iterator iterator = clonedTables.iterator(); iterator.hasNext();) {
      final Table clonedTable = (Table) iterator.next();
      database.addTable(clonedTable);
    }
    // Runs the retargeting tasks only now, when every revision table has been added and can be
    // found by name.
    fkTasks.executeTillEmpty();
  }

  /**
   * Appends the revision number column to each unique constraint of the resource revision table and sets its pk
   * constraint name.
   */
  private void customizeRyResourceRevTable(Table revRsrcTable) {
    // Each constraint gains m_revision_number, e.g. unique (uuid) becomes (uuid,
    // m_revision_number), so several revisions of one resource can coexist.
    final List uniqueConstraints = revRsrcTable.getUniqueConstraints();
    for (Iterator iterator = uniqueConstraints.iterator(); iterator.hasNext();) {
      final List uniqueColumnNames = (List) iterator.next();
      uniqueColumnNames.add(COLUMN_PREFIX2 + "revision_number");
    }
    // The fixed name pk_resource_rev pairs with pk_resource set on the base table in
    // decorateBaseArtifactTable.
    revRsrcTable.setPkConstraintName(PK_RESOURCE_REV_CONSTRAINT_NAME);
  }

  protected void addForeignKeyIndexes(Database database) {
    // Iterates all tables, including the revision clones added by createRevisionTables.
    for (Iterator iter = database.getTables().iterator(); iter.hasNext();) {
      Table table = (Table) iter.next();
      addForeignKeyIndexesToTable(table);
    }
  }

  private void addForeignKeyIndexesToTable(Table table) {
    List columns = table.getColumns();
    Map namedIndices = table.getNamedIndices();
    // Both sets are built lazily and at most once per table, and only if the table has a foreign
    // key that is not its sole primary key.
    Set oneColumnIndicesColumnnames = null; // only fetch this on first occasion
    Set oneColumnUniqueColumnnames = null; // only fetch this on first occasion
    for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
      Column column = (Column) iterator.next();
      String columnName = column.getName();
      ColumnSelector foreignKey = column.getForeignKey();
      if (foreignKey != null) {
        // always create index for foreign key:
        if (table.getPrimaryKeyColumnNames() != null && table.getPrimaryKeyColumnNames().size() == 1
            && table.getPrimaryKeyColumnNames().get(0).equals(columnName)) {
          // primary key for this table is the same as this fk - no need to add own index as its add automatically
          continue;
        } else {
          // check whether user has not created a one column previous unique constraint
          if (oneColumnUniqueColumnnames == null) {
            // A single-column unique constraint on the foreign key column already gives it an
            // index, so no new one is added.
            oneColumnUniqueColumnnames = getOneColumnUniqueColumnNames(table);
          }
          if (oneColumnUniqueColumnnames.contains(columnName)) {
            // a user created one constraint exist for the fk so no need to add own index since simple constraint also acts as index
            continue;
          } else {
            // check whether user has not created a one column index previous with the same column
            if (oneColumnIndicesColumnnames == null) {
              // The set is built from the named indices as they were when first read, and indexes
              // added during this loop also land in that map.
              oneColumnIndicesColumnnames = getOneColumnIndicesColumnNames(namedIndices);
            }
            if (oneColumnIndicesColumnnames.contains(columnName)) {
              // a user created one index exist for the fk so no need to add own one
              continue;
            } else {
              LinkedList oneColumn = new LinkedList();
              oneColumn.add(columnName);
              // Traced for table ry_document and column fk_owner with the counter at 5: the
              // prefixes are stripped to document and owner, cut to docume and owne, giving
              // ix_docume_owne_5.
              String indexName = createIndexName(table.getName(), columnName);
              table.setNamedIndex(indexName, oneColumn, Index.TYPE_REGULAR);
            }
          }
        }
      }
    }
  }

  private void addCustomConstraints(Database database) {
    // unique constraints
    Table table = database.getTable(TABLE_PREFIX2 + "contact");
    if (table != null) {
      table.addUniqueConstraint(Collections.singletonList("loginName_val"));
    }
  }

  /**
   * Add special indexes which can't be generated by the default mechanism.
   */
  private void addCustomIndexes(Database database) {
    // rygt_ctgryPty table: index on taxUri and val
    Table table = database.getTable("rygt_ctgryPty");
    if (table != null) {
      List columns = new ArrayList();
      columns.add("taxUri");
      columns.add("val");
      table.setNamedIndex("ix_ctgryP_taxUri", columns, Index.TYPE_REGULAR);
    }

    /*
     * Add custom indices on revision tables.
     */

    // ry_resource_Rev - indices on uuid and m_revision_timestamp
    table = database.getTable("ry_resource_Rev");
    if (table != null) {
      addCustomIndex("ix_resRev_uuid", table, "uuid");
      addCustomIndex("ix_resRev_rev_ts", table, "m_revision_timestamp");
    }

    // rygt_ctgryPty_Rev - indices on taxUri, val
    table = database.getTable("rygt_ctgryPty_Rev");
    if (table != null) {
      addCustomIndex("ix_ctgryRev_taxUri", table, "taxUri");
      addCustomIndex("ix_ctgryRev_val", table, "val");
    }
  }

  /**
   * The varargs allow multi-column indexes, though every call here passes a single column.
   */
  private void addCustomIndex(String indexName, Table table, String... columns) {
    List<String> list = Arrays.asList(columns);
    table.setNamedIndex(indexName, list, Index.TYPE_REGULAR);
  }

  private String createIndexName(String tableName, String columnName) {
    // The counter suffix makes the name unique even when two truncated table and column pairs
    // produce the same stem.
    return FK_INDEX_BASE_NAME + getStartingString(tableName, 6) + '_' + getStartingString(columnName, 4) + '_' + (idxCounter++);
  }

  private String createIndexNameUnique(String indexName) {
    return indexName + '_' + (idxCounter++);
  }

  /**
   * Prefixes are stripped in sequence, so fk_m_x loses both fk_ and m_; a null input is returned
   * unchanged, and the result is cut to at most length characters.
   */
  private String getStartingString(String s, int length) {
    if (s == null) {
      return s;
    }
    // cut 'fk_'
    if (s.startsWith(COLUMN_PREFIX1)) {
      s = s.substring(COLUMN_PREFIX1.length());
    }
    // cut 'm_'
    if (s.startsWith(COLUMN_PREFIX2)) {
      s = s.substring(COLUMN_PREFIX2.length());
    }
    // cut 'ry_' ...
    if (s.startsWith(TABLE_PREFIX1)) {
      s = s.substring(TABLE_PREFIX1.length());
    }
    // cut 'ryga_' ...
    if (s.startsWith(TABLE_PREFIX2)) {
      s = s.substring(TABLE_PREFIX2.length());
    }
    // cut 'rygt_' ...
    if (s.startsWith(TABLE_PREFIX3)) {
      s = s.substring(TABLE_PREFIX3.length());
    }

    if (s.length() > length) {
      return s.substring(0, length);
    } else {
      return s;
    }
  }

  /**
   * Index values are read as Index objects; only indexes with exactly one column contribute their
   * column name.
   */
  private Set getOneColumnIndicesColumnNames(Map namedIndices) {
    Set oneColumnIndicesColumnnames = new HashSet();
    if (namedIndices != null) {
      for (Iterator iterator2 = namedIndices.entrySet().iterator(); iterator2.hasNext();) {
        Map.Entry mapEntry = (Map.Entry) iterator2.next();
        Index index = (Index) mapEntry.getValue();
        if (index.getColumnNames().size() == 1) {
          oneColumnIndicesColumnnames.add((String) index.getColumnNames().get(0));
        }
      }
    }
    return oneColumnIndicesColumnnames;
  }

  /**
   * Unique constraints are lists of column names; only constraints with exactly one column count.
   */
  private Set getOneColumnUniqueColumnNames(Table table) {
    Set oneColumnUniqueColumnnames = new HashSet();
    List uniqueConstraints = table.getUniqueConstraints();
    if (uniqueConstraints != null) {
      for (Iterator iterator3 = uniqueConstraints.iterator(); iterator3.hasNext();) {
        List uniqueColumnNames = (List) iterator3.next();
        if (uniqueColumnNames.size() == 1) {
          // one columns constraint
          oneColumnUniqueColumnnames.add((String) uniqueColumnNames.get(0));
        }
      }
    }
    return oneColumnUniqueColumnnames;
  }

  // schema utility methods
  private boolean needsRevisionTable(Table table) {
    // the docRel table never gets a revision table
    if (scrambleTableName("docRel").equals(table.getName())) {
      return false;
    }

    // Only the exact value "false" suppresses a revision table; a table without the property does
    // get one.
    if ("false".equals(table.getProperty(NEEDS_REVISION_PTY))) {
      return false;
    } else {
      return true;
    }
  }

  private Table getClonedTable(Database database, String tableName, String newTableName) {
    // The original table must exist, since the result is dereferenced; callers pass names taken
    // from the database's own table list.
    Table originalTable = database.getTable(tableName);
    return originalTable.clone(newTableName);
  }

  private void decorateBaseArtifactTable(Database database) {
    // isa related column customizations
    String scrambledTableName = scrambleTableName(TABLE_NAME_BASE_ARTIFACT);
    Table baseArtifactTable = database.getTable(scrambledTableName);
    // A missing resource table is a hard error, since later steps such as cloning and pk naming
    // depend on it.
    if (baseArtifactTable != null) {
      // The isa column is dropped from the base artifact table before the skeleton column sets are
      // merged in.
      baseArtifactTable.removeColumn(namingStrategy.getScramblerWrappedNameProvider().getIsaColumnName());

      addResourceCustomColumns(baseArtifactTable, database);

      // add table join / table per type specific meta info (rdbms persistence related)
      addResourceMetaFields(baseArtifactTable, database);

      // immediately set the later hardcoded primary key constraint name
      baseArtifactTable.setPkConstraintName(PK_RESOURCE_CONSTRAINT_NAME);

      // need to go through all the tables to get the maximum allowed length for name and description
      setBaseArtifactNameAndDescriptionLength(baseArtifactTable, database);
    } else {
      throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardDatabaseDecorator.artifactNotFound", scrambledTableName));
    }
  }

  /**
   * The base columns are only ever widened, never narrowed; e.g. artifact tables whose description
   * limits are 255 and 1000 raise d_description to 1000 if it is currently shorter.
   */
  private void setBaseArtifactNameAndDescriptionLength(Table baseArtifactTable, Database database) {
    // we need to search for all the relevant artifact tables to decide the current maximum allowed names
    int maxDescriptionLimit = 0;
    int maxNameLimit = 0;

    Iterator iterator = database.getTables().iterator();
    while (iterator.hasNext()) {
      Table t = (Table) iterator.next();
      // pick all the artifact tables
      if ("true".equals(t.getProperty("artifact"))) {
        // Every table flagged as an artifact must have description_val and name_val columns, since
        // their types are read without null checks.
        Column column = t.getColumn("description_val");
        int lengthLimit = column.getType().getLengthLimit();

        if (maxDescriptionLimit < lengthLimit) {
          maxDescriptionLimit = lengthLimit;
        }
        column = t.getColumn("name_val");

        lengthLimit = column.getType().getLengthLimit();
        if (maxNameLimit < lengthLimit) {
          maxNameLimit = lengthLimit;
        }
      }
    }

    Column column = baseArtifactTable.getColumn("d_description");
    // A missing base column is skipped; its type is replaced by the string type for the larger
    // limit, as returned by the datatype repository.
    if (column != null && column.getType().getLengthLimit() < maxDescriptionLimit) {
      column.setType(DatatypeRepository.getTypeForNameLimitLength("string", maxDescriptionLimit));
    }

    column = baseArtifactTable.getColumn("d_name");
    if (column != null && column.getType().getLengthLimit() < maxNameLimit) {
      column.setType(DatatypeRepository.getTypeForNameLimitLength("string", maxNameLimit));
    }

  }

  private boolean isResourceTable(Table table) {
    // Compares against the scrambled name of the resource table, matching how
    // decorateBaseArtifactTable finds it.
    return (scrambleTableName(TABLE_NAME_BASE_ARTIFACT).equals(table.getName()));
  }

  private boolean isPropertyGroupTable(Table table) {
    return "true".equals(table.getProperty(PROPERTY_PROPERTYGROUP_NAME));
  }

  private boolean isArtifactTable(Table table) {
    return "true".equals(table.getProperty("artifact"));
  }

  private String scrambleTableName(String tableName) {
    return namingStrategy.getNameScrambler().scrambleTableName(tableName);
  }

  protected void addResourceMetaFields(Table table, Database database) {
    // Column sets come from the skeleton fetched in the pre phase; a missing meta-columns set
    // raises an unchecked error naming the set id.
    Table metaColumns = (Table) dbFetcher.getColumnSets(database).get(RESOURCE_META_COLUMNS_COLUMNSET_ID);
    if (metaColumns == null) {
      throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardDatabaseDecorator.columnNotFound", RESOURCE_META_COLUMNS_COLUMNSET_ID));
    }

    TableUtil.mergePrependTable(table, metaColumns);
  }

  protected void addResourceCustomColumns(Table table, Database database) {
    // The same lookup as for meta columns, keyed by the custom-columns id; it runs first in
    // decorateBaseArtifactTable.
    Table customColumns = (Table) dbFetcher.getColumnSets(database).get(RESOURCE_CUSTOM_COLUMNS_COLUMNSET_ID);
    if (customColumns == null) {
      throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.extensibility.impl.BlizzardDatabaseDecorator.columnNotFound", RESOURCE_CUSTOM_COLUMNS_COLUMNSET_ID));
    }

    TableUtil.mergePrependTable(table, customColumns);
  }

}
