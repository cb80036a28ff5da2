/*
 * Parses an XML database descriptor with XMLBeans, validates it, and copies its tables, columns,
 * unique constraints, named indexes, enum types and column sets into a Database model. init must
 * run first: it keeps the parsed document and drops any cached column sets, and completeDatabase
 * and getColumnSets throw while no document is held. completeDatabase passes each table element
 * through processTableBean, which merges referenced column sets, then adds columns, unique
 * constraints and named indexes. Column-set templates are built once per init and cached, with the
 * first Database passed in acting as their factory. Name scrambling goes through the nameScrambler
 * field, which starts as a DummyNameScrambler, and is switched on per document or per table.
 */
package com.ixretia.platform.rdbms.design.model.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.ColumnBean;
import com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetReferenceBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean;
import com.ixretia.platform.rdbms.design.ddl.xml.DatabaseDocumentBean;
import com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean;
import com.ixretia.platform.rdbms.design.ddl.xml.ForeignKeySelectorBean;
import com.ixretia.platform.rdbms.design.ddl.xml.IndexBean;
import com.ixretia.platform.rdbms.design.ddl.xml.IndexTypeBean;
import com.ixretia.platform.rdbms.design.ddl.xml.MultiPropertyBean;
import com.ixretia.platform.rdbms.design.ddl.xml.SinglePropertyBean;
import com.ixretia.platform.rdbms.design.ddl.xml.TableBean;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.decomposition.naming.impl.DummyNameScrambler;
import com.ixretia.platform.rdbms.design.model.DatabaseFetcher;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Index;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.xmlbeans.XmlException;

/**
 * Implementation of the DatabaseFetcher interface.
 */
public class DatabaseFetcherImpl implements DatabaseFetcher {
    
    /**
     * Parsed descriptor shared by every processing method; null until init succeeds, and every
     * public entry point checks it before use.
     */
    private DatabaseDocumentBean databaseDocument;
    
    /**
     * Column-set templates keyed by column-set name, built lazily by getColumnSets; init resets it
     * to null so a new document never reuses templates from the previous one.
     */
    private Map columnSets;


    /** Name scrambler to be used. */
    private NameScrambler nameScrambler = new DummyNameScrambler();
    
    
    
    /**
     * @see com.ixretia.platform.rdbms.design.model.DatabaseFetcher#init(java.io.InputStream)
     */
    public void init(InputStream dbDescriptorFile) throws XmlException, IOException {
        
        // Parse errors and stream failures surface as XmlException or IOException from this call.
        final DatabaseDocumentBean databaseDocument = DatabaseDocumentBean.Factory.parse(dbDescriptorFile);
        
        // A document that fails schema validation raises a RuntimeException here, before any field
        // is assigned, so the previously loaded document and cache stay in place.
        if (!XmlBeansUtil.validate(databaseDocument, true)) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.databaseSchemaNotValid"));
        }
        
        // Assigned only after validation passes; clearing columnSets on the next line forces the
        // templates to be rebuilt from this document.
        this.databaseDocument = databaseDocument;
        this.columnSets = null;
    }


    /**
     * @see com.ixretia.platform.rdbms.design.model.DatabaseFetcher#setNameScrambler(com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler)
     */
    public void setNameScrambler(NameScrambler nameScrambler) {
        // With null here, scrambleTableName and scrambleColumnName throw as soon as a table or
        // column needs autoscrambling.
        this.nameScrambler = nameScrambler;
    }

    
    /**
     * @see com.ixretia.platform.rdbms.design.model.DatabaseFetcher#completeDatabase(com.ixretia.platform.rdbms.design.model.structures.Database)
     */    
    public void completeDatabase(Database databaseToComplete) {
        
        // Guards against completeDatabase being called before a successful init.
        if (databaseDocument==null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.databaseNotInitialized"));
        }

        // The tables are added straight into the caller's database, so the returned reference is
        // not needed here.
        processDatabaseTables(databaseDocument, databaseToComplete);
    }



    /**
     * @see com.ixretia.platform.rdbms.design.model.DatabaseFetcher#getColumnSets(com.ixretia.platform.rdbms.design.model.structures.Database)
     */
    public Map getColumnSets(Database columnSetFactory) {

        // Same initialization guard as completeDatabase; the templates come from the loaded
        // document.
        if (databaseDocument==null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.databaseNotInitialized"));
        }
        
        // Built only on the first call after init; later calls return the same map even if a
        // different Database is passed in.
        if (columnSets==null) {
            columnSets = processDatabaseColumnSets(databaseDocument, columnSetFactory);
        }

        return columnSets;
    }


    
    /**
     * Turns each column-set element into a Table created by columnSetFactory.newTable and keyed by
     * its declared name. Columns, unique constraints and indexes are processed with autoscramble
     * false, so template names stay exactly as written.
     */
    protected Map processDatabaseColumnSets(DatabaseDocumentBean databaseDocumentBean, Database columnSetFactory) {
        
        final DatabaseBean database = databaseDocumentBean.getDatabase();

        // Process column sets
        TableBean[] tables = database.getColumnSetArray();
        Map map = new HashMap();
        
        for (int i=0; i<tables.length; i++) {
            TableBean columnSet = tables[i];
            Table newColumnSet = columnSetFactory.newTable(columnSet.getName());
            // If two column sets share a name, the later one replaces the earlier in the map.
            map.put(columnSet.getName(), newColumnSet);
            //process declarations && constraints
            processColumnDeclarations(columnSet, newColumnSet, false);
            processUniqueConstraints(columnSet, newColumnSet, false);
            processIndexDefinitions(columnSet, newColumnSet, false);
        }
        
        return map;
    }
    
    
    
    /**
     * Processes tables, building up a database model.
     * 
     * @param databaseDocumentBean Resource containing the serialized database.
     * @param database Database objects which should be filled.
     * 
     * @return Database object containing the database copy.
     */
    protected Database processDatabaseTables(DatabaseDocumentBean databaseDocumentBean,
                                                Database database) {

        final DatabaseBean databaseBean = databaseDocumentBean.getDatabase();

        // Document-level scrambling is on only when the attribute is present and true; a missing
        // attribute means no scrambling.
        boolean autoscramble =
            databaseBean.isSetAutoScrambleNames() && databaseBean.getAutoScrambleNames();

        // Process tables, filling up table by table.
        TableBean[] tables = databaseBean.getTableArray();
        // Tables are added in document order, one processTableBean call each.
        for (int i=0; i<tables.length; i++) {
            TableBean tableDescriptor = tables[i];
            processTableBean(tableDescriptor, database, autoscramble);
        }
        
        return database;
    }



    /**
     * Builds one table into the database. A table-level autoScrambleName, when present, overrides
     * the document flag either way: with the document flag true and the table attribute false, the
     * table name, its columns, constraints and indexes are all left unscrambled.
     */
    protected Table processTableBean(TableBean tableBean, Database database, boolean autoscramble) {

        String tableName = tableBean.getName();
        
        if (tableBean.isSetAutoScrambleName()) {
            autoscramble = tableBean.getAutoScrambleName();
        }
        
        
        //Table name scrambling
        tableName = autoscramble ? scrambleTableName(tableName) : tableName;
        
        // The table is registered under the possibly scrambled name, which later lookups such as
        // DML inserts must then use.
        Table newTable = database.addTable(tableName);
        
        //Setting properties on the table.
        if (tableBean.isSetPkConstraintName()) {
            // The primary key constraint name is copied unscrambled.
            newTable.setPkConstraintName(tableBean.getPkConstraintName());
        }
        // Comments
        String[] commentArray = tableBean.getCommentArray();
        if (commentArray!=null && commentArray.length>0) {
            for (int i=0; i<commentArray.length; i++) {
                String comment = commentArray[i];
                newTable.addComment(comment);
            }
        }
        // Single properties
        SinglePropertyBean[] propertyArray = tableBean.getPropertyArray();
        if (propertyArray!=null && propertyArray.length>0) {
            for (int i=0; i<propertyArray.length; i++) {
                SinglePropertyBean property = propertyArray[i];
                newTable.addProperty(property.getKey(), property.getValue());
            }
        }
        // Multi-properties
        MultiPropertyBean[] mpropertyArray = tableBean.getMpropertyArray();
        if (mpropertyArray!=null && mpropertyArray.length>0) {
            for (int i=0; i<mpropertyArray.length; i++) {
                MultiPropertyBean mproperty = mpropertyArray[i];
                String key = mproperty.getKey();
                String[] valueArray = mproperty.getValueArray();
                // Each value of a multi-property is added separately under the same key, in
                // document order.
                for (int j=0; j<valueArray.length; j++) {
                    newTable.addMultiProperty(key, valueArray[j]);
                }
            }
        }
        
        if (tableBean.isSetDeprecated()) {
            newTable.setDeprecated(tableBean.getDeprecated());
        }
        
        // Process column set references and get their columns copied.
        processColumnSetReferences(tableBean, database, newTable);
        
        // Process column declarations and index definitions.
        //process columns on this table.
        processColumnDeclarations(tableBean, newTable, autoscramble);
        // Runs after the merged column sets and the declared columns, and uses the same
        // autoscramble flag as the column declarations so the constraint's column names are
        // converted under the same setting.
        processUniqueConstraints(tableBean, newTable, autoscramble);
        processIndexDefinitions(tableBean, newTable, autoscramble);
        
        // Column-set references are merged before the declared columns, so template columns are
        // added to the table first.
        return newTable;
    }
    
    
    /**
     * Name scrambling.
     */
    private String scrambleTableName(String prescribedtableName) {
        // Scrambling was requested for this table, so a missing scrambler is reported as an error
        // rather than falling back to the plain name.
        if (nameScrambler!=null) {
            return nameScrambler.scrambleTableName(prescribedtableName);
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.autoScrambling"));
    }    


    /**
     * Processing unique constraints.
     */
    private void processUniqueConstraints(TableBean tableBean, Table newTable, boolean autoscramble) {
        String[] uniqueArray = tableBean.getUniqueArray();
        
        // Each unique entry becomes one constraint; a table with no unique entries gets none.
        for (int i=0; i<uniqueArray.length; i++) {

            String uniqueColumnNames =  uniqueArray[i];
            
            // A blank entry would give an empty column list, so it is rejected outright.
            if (uniqueColumnNames==null || uniqueColumnNames.trim().length()==0) {
                    
                    throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.cannotSpecifyZeroSized"));
            }
            
            // For example "a, b;c" becomes the list [a, b, c], one multi-column constraint.
            List uniqueConstraint = getAtomicColumnNames(uniqueColumnNames, autoscramble);
            newTable.addUniqueConstraint(uniqueConstraint);
        }
    }



    /**
     * Processing named indexes defined in the XML metadata file.
     */
    private void processIndexDefinitions(TableBean tableBean, Table newTable, boolean autoscramble) {

        // Process index definitions
        IndexBean[] indexArray = tableBean.getIndexArray();
        // Each index element carries its name as an attribute and its column list as the element
        // text.
        for (int i=0; i<indexArray.length; i++) {
            IndexBean indexBean      = indexArray[i];
            String indexNames  = indexBean.getStringValue();
            String indexName   = indexBean.getName();
            IndexTypeBean.Enum indexType   = indexBean.getType();
            
            // A blank column list is rejected, and the message carries the index name.
            if (indexNames==null || indexNames.trim().length()==0) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.cannotSpecifyZeroSizedIndex", indexName));
            }
            
            List indexColumns = getAtomicColumnNames(indexNames, autoscramble);
            
            // Maps the XML index type onto the table index type.
            int iIndexType;
            // Only the regular, fulltext and bitmap XML types map to Index constants; any other
            // value ends in IllegalStateException.
            switch (indexType.intValue()) {
                case IndexTypeBean.INT_REGULAR:
                    iIndexType = Index.TYPE_REGULAR;
                    break;
                case IndexTypeBean.INT_FULLTEXT:
                    iIndexType = Index.TYPE_FULLTEXT;    
                    break;  
                case IndexTypeBean.INT_BITMAP:
                    iIndexType = Index.TYPE_BITMAP;
                    break;
                default:    
                    throw new IllegalStateException(
                        RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.unexpectedIndexType"));
            }
            newTable.setNamedIndex(indexName, indexColumns, iIndexType);
        }
    }



    /**
     * Splits column name string up to component names.
     * 
     * @param columnNames Column names separated by white space, commas or semicolons.
     * @param autoscramble Whether the names are scrambled as the table's columns are.
     * @return List of names.
     */
    private List getAtomicColumnNames(String columnNames, boolean autoscramble) {
        List retVal = new LinkedList();
        
        // Delimiters are space, comma, semicolon, tab, newline and carriage return; runs of
        // delimiters yield no empty tokens, so "id,  name;\tcode" gives [id, name, code].
        StringTokenizer tok = new StringTokenizer(columnNames, " ,;\t\n\r");
        while (tok.hasMoreTokens()) {
            String columnName = tok.nextToken();
            //without autoscrambling or with the dummy scrambler all names are copied 'ad verbatim'.
            if (autoscramble && !(nameScrambler instanceof DummyNameScrambler))
                retVal.add(nameScrambler.scrambleColumnName(columnName));
            else
                retVal.add(columnName);
        }
        
        // Names come back in the order they were written.
        return retVal;
    }




    /**
     * Processes column declarations within a table.
     */
    private void processColumnDeclarations(TableBean tableBean, Table newTable, boolean autoscramble) {

        ColumnBean[] columns = tableBean.getColumnArray();
        for (int i=0; i<columns.length; i++) {
            // Columns are added in document order.
            processTableColumnBean(columns[i], newTable, autoscramble);
        }
    }



    /**
     * Process column set references.
     */
    private void processColumnSetReferences(TableBean tableBean, Database database, Table table) {
        
        // Column-set references are optional; with none, getColumnSets is never called for this
        // table.
        ColumnSetReferenceBean[] columnSetArray = tableBean.getColumnSetArray();

        if (columnSetArray!=null && columnSetArray.length>0) {

            // The first table that references a column set fixes the database used as the template
            // factory for the rest of this init.
            Map columnSets = getColumnSets(database);
            
            for (int i=0; i<columnSetArray.length; i++) {
                ColumnSetReferenceBean columnSetReference = columnSetArray[i];
                
                // Looks up the template by the reference's ref value; an unknown name throws
                // below.
                Table referencedColumnSet = (Table) columnSets.get(columnSetReference.getRef());
                if (referencedColumnSet==null) {
                    throw new RuntimeException(
                            RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.columnNotExist", columnSetReference.getRef()));
                }
                
                // Copies the template's content into the table through TableUtil.mergeAppendTable,
                // one reference after another in document order.
                TableUtil.mergeAppendTable(table, referencedColumnSet);
            }                          
        }
    }



    /**
     * Builds one column and adds it to the table, copying its datatype, nullability, properties,
     * deprecation, comments, foreign key, primary-key flag and default value literal.
     */
    protected Column processTableColumnBean(ColumnBean columnBean, Table table, boolean autoscramble) {
        
        String columnName = columnBean.getName();
        
        //Column name scrambling
        columnName = autoscramble ? scrambleColumnName(columnName) : columnName;        

        // A type name containing a dot is looked up among the document's declared enum types; any
        // other name goes to DatatypeRepository.
        final String typeName = columnBean.getType();
        
        Datatype datatype;
        //Whether the type contains a '.' a non-primitive type is refered.
        if (typeName.indexOf(".")!=-1) {
            datatype = getDeclaredEnumDatatype(typeName);
        }
        else {
            datatype = DatatypeRepository.getTypeForName(typeName);
        }
        
        // A missing notNull attribute means the column is nullable.
        final Column newColumn = table.addColumn(columnName, datatype, 
                columnBean.isSetNotNull() && columnBean.getNotNull());
        
        // Single properties
        SinglePropertyBean[] propertyArray = columnBean.getPropertyArray();
        if (propertyArray!=null && propertyArray.length>0) {
            for (int i=0; i<propertyArray.length; i++) {
                SinglePropertyBean property = propertyArray[i];
                newColumn.addProperty(property.getKey(), property.getValue());
            }
        }
        
        // Multi-properties
        MultiPropertyBean[] mpropertyArray = columnBean.getMpropertyArray();
        if (mpropertyArray!=null && mpropertyArray.length>0) {
            for (int i=0; i<mpropertyArray.length; i++) {
                MultiPropertyBean mproperty = mpropertyArray[i];
                String key = mproperty.getKey();
                String[] valueArray = mproperty.getValueArray();
                for (int j=0; j<valueArray.length; j++) {
                    newColumn.addMultiProperty(key, valueArray[j]);
                }
            }
        }
        
        if (columnBean.isSetDeprecated()) {
            newColumn.setDeprecated(columnBean.getDeprecated());
        }

        
        //Comments
        String[] commentArray = columnBean.getCommentArray();
        if (commentArray!=null && commentArray.length>0) {
            for (int i=0; i<commentArray.length; i++) {
                String comment = commentArray[i];
                newColumn.addComment(comment);
            }
        }

        //Is it a foreign key?
        if (columnBean.isSetForeignKey()) {
            // Foreign key targets always pass through nameScrambler, whatever the autoscramble
            // flag for this table.
            final ForeignKeySelectorBean foreignKey = columnBean.getForeignKey();
            
            //Table name scrambling.
            final String refTableName = nameScrambler.scrambleTableName(foreignKey.getTableName());            
            //Column name scrambling.
            final String refColumnName = nameScrambler.scrambleColumnName(foreignKey.getColumnName());
            
            final ColumnSelector fk = new ColumnSelector(refTableName, refColumnName);
            if (foreignKey.isSetCascadeDelete()) {
                fk.setCascadeDelete(foreignKey.getCascadeDelete());
            }
            newColumn.setForeignKey(fk);
        }
        
        if (columnBean.isSetPrimaryKey() && columnBean.getPrimaryKey()) {
            // The primary key is registered under the possibly scrambled column name, matching the
            // name the column was added with.
            table.addPrimaryKeyColumn(columnName);
        }
        
        // Default value literal
        if (columnBean.isSetDefaultValueLiteral()) {
            // The default value is stored as the literal text from the descriptor.
            newColumn.setDefaultValue(columnBean.getDefaultValueLiteral());
        }
        
        return newColumn;
    }
    
    
    /**
     * Mirrors scrambleTableName: a column needing autoscrambling fails if no scrambler is set.
     */
    private String scrambleColumnName(String columnName) {
        if (nameScrambler!=null) {
            return nameScrambler.scrambleColumnName(columnName);
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.autoScrambling"));
    }



    /**
     * Returns Datatype object representing the enum type declared within the database file.
     * 
     * @param typeName Name of the datatype.
     * @return Datatype object.
     */
    protected Datatype getDeclaredEnumDatatype(String typeName) {

        // Linear search by exact name; the first matching enum type wins, and each call builds a
        // fresh Datatype.Enum holding its values in document order.
        EnumTypeBean[] enumTypeArray = databaseDocument.getDatabase().getEnumTypeArray();

        for (int i=0; i<enumTypeArray.length; i++) {
            EnumTypeBean enumTypeBean =  enumTypeArray[i];
            
            if (enumTypeBean.getName().equals(typeName)) {
                final Datatype.Enum enumType = new Datatype.Enum();
                String[] valueArray = enumTypeBean.getValueArray();
                for (int j=0; j<valueArray.length; j++) {
                    enumType.addEnumValue(valueArray[j]);
                }
                return enumType;
            }
        }

        // No declared enum type matches the name, so the column cannot be typed.
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.DatabaseFetcherImpl.datatypeNotFound", typeName));
    }
}
