/*
 * Writes XML artifact elements into relational tables and deletes them again, choosing a
 * per-artifact serializer by the element's local name. Public entry points parse the element, look
 * up the registered serializer, wrap the caller's driver once into a shared schema-aware driver,
 * and delegate to it. Concrete serializers build ColumnValueMaps, call executeCommand to insert or
 * update one row, and queue OtherTableInsertTasks that receive that row's key. Revision variants
 * of each artifact's TableNode tree are derived lazily from its plain tree using the naming
 * strategy and database model, and purges walk these trees depth-first. Serializers must be
 * registered, and the naming strategy and XML value parser set, before the calls that use them.
 */
package com.ixretia.platform.rdbms.design.serialization.impl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.serialization.SchemaAwareRdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser;
import com.ixretia.platform.rdbms.runtime.serialization.impl.ListenerBasedFilteringDriver;
import com.ixretia.platform.rdbms.runtime.serialization.impl.NullifyUpdateRdbDriverWrapper;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;

/**
 * Generic serializer from XMLBeans to RDBMS for RDBMS Repository.
 * Concrete derivations provide functionality for Artifacts' own serializers.
 */
abstract public class AbstractRdbSerializer implements RdbSerializer{

    private static final Log log = LogFactory.getLog(AbstractRdbSerializer.class);

    /**
     * Per-artifact strategy: writes plain and revision rows, updates an artifact, and supplies the
     * root TableNode of its plain tables; the two revision trees are built from that root on first
     * use and cached.
     */
    protected abstract class ArtifactSerializer{
        abstract public void insertArtifact(long resourceId, XmlCursor artifact,
                                            SchemaAwareRdbDriver rdbDriver) throws XmlException, RepositoryException;
        abstract public void insertArtifactRev(long resourceId, long revisionId, XmlCursor artifact,
                                               SchemaAwareRdbDriver rdbDriver) throws XmlException, RepositoryException;
        abstract public void updateArtifact(long resourceId, XmlCursor artifact,
                                            SchemaAwareRdbDriver rdbDriver) throws XmlException, RepositoryException;
        abstract public TableNode getArtifactRootTableNode();
        //an artifact with revision table, everything in revision tables
        private TableNode artifactRevRootTableNode;
        //an artifact without revision table, everything in revision tables
        private TableNode artifactRevOnlyRootTableNode;

        /**
         * Built once under the lock, so concurrent callers share one tree; the result is a copy of
         * the plain root with the revision root as its only direct child, used by purgeArtifact to
         * delete revision rows beneath the resource key.
         */
        public synchronized TableNode getArtifactRevRootTableNode(){
            if (artifactRevRootTableNode == null){
                TableNode rootTableNode = getArtifactRootTableNode();
                artifactRevRootTableNode = createRevisionedTableNodeTree(rootTableNode,true);
            }
            return artifactRevRootTableNode;
        }

        /**
         * Same lazy caching, but the tree starts at the revision root table, whose primary key
         * column comes from the database model; purgeArtifactRev deletes this whole tree for one
         * revision key.
         */
        public synchronized TableNode getArtifactRevOnlyRootTableNode(){
            if (artifactRevOnlyRootTableNode == null){
                TableNode rootTableNode = getArtifactRootTableNode();
                artifactRevOnlyRootTableNode = createRevisionedTableNodeTree(rootTableNode,false);
            }
            return artifactRevOnlyRootTableNode;
        }

    }

    //discriminators have this type:

    private static final QName XSD_STRING_TYPENAME = new QName("http://www.w3.org/2001/XMLSchema", "string");

    //discriminator has this JDBC type:

    private static String DISCRIMINATOR_DB_DATATYPE_NAME="ascii";

    //discriminator has this XML type:

    private static QName DISCRIMINATOR_XML_DATATYPE_NAME=XSD_STRING_TYPENAME;
    

    //concrete derivations of this class
    //register via registerArtifactSerializer() method to the
    //map

    private Map artifactLocalName2ArtifactSerializer =
        Collections.synchronizedMap(new HashMap());

    /**
     * Bookmark type that subclasses can attach to XmlCursor positions in an artifact document.
     */
    public class MyBookmark extends XmlCursor.XmlBookmark{
    }

    /**
     * Plain, unsynchronized key-value holder; get returns null for a key that was never put.
     */
    public class Context{
        Map context = new HashMap();

        public void put(Object key, Object value){
            context.put(key,value);
        }

        public Object get(Object key){
            return context.get(key);
        }
    }

    /**
     * Column name and value for an Insert command.
     */
    public class ColumnValue{
        private String columnName;
        private Object columnValue;
        private Datatype columnType;

        public ColumnValue(String columnName, Object columnValue, Datatype columnType){
            this.columnName=columnName;
            this.columnValue=columnValue;
            this.columnType = columnType;

            // Classes are compared for exact equality, not assignability, so a subclass of the
            // datatype's Java class is rejected; a null value cannot pass here because getClass is
            // called on it.
            if (this.columnValue.getClass()!=this.columnType.getJavaClass()){
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.consistencyCheckFailed",new String[] { String.valueOf(this.columnValue.getClass()),String.valueOf(this.columnType.getJavaClass())}));
            }
        }

        public String getColumnName(){
            return columnName;
        }

        /**
         *
         * @return JDBC type and JAVA class of the column value
         */
        public Datatype getColumnType(){
            return columnType;
        }

        /**
         *
         * @return value whose JDBC type and JAVA class is given by getColumnType()
         */
        public Object getColumnValue(){
            return columnValue;
        }
    }

    /**
     * Just a map that maintains values of columns.
     */
    public class  ColumnValueMap {
        /**
         * Keyed by column name, so putting a second value for the same column replaces the first;
         * iteration follows HashMap order, not insertion order.
         */
        Map columns;

        public ColumnValueMap(){
            columns = new HashMap();
        }

        public void  putColumnValue(ColumnValue columnValue){
            columns.put(columnValue.getColumnName(), columnValue);
        }

        public ColumnValue getColumnValue(String columnName){
            return (ColumnValue) columns.get(columnName);
        }

        public int size (){
            return  columns.size();
        }

        public Iterator iterator(){
            return columns.values().iterator();
        }

        public void  clear(){
            columns.clear();
        }
    }

    /**
     * For recursively constructing tables "on the fly",
     * after an Insert to a base "parent" is performed.
     */
    public interface OtherTableInsertTask{
        /**
         * Called after the parent row is written, with the key the driver returned for it.
         */
        public void insertData(long parentPk) throws XmlException, RepositoryException;
    }

    /**
     * Runs the table insert task(s) one after another once the parent Insert is done,
     * passing each of them the primary key of the parent record.
     **/
    public class OtherTableInsertTaskList{
        /**
         * Holds the parent key between setParentPk and execute; it stays 0 if execute runs without
         * setParentPk, which executeCommand always calls first.
         */
        private long parentPk;
        private List tasks = new LinkedList();

        public void setParentPk(long pk){
            parentPk = pk;
        }

        public void addTask(OtherTableInsertTask otherTableInsertTask){
            tasks.add(otherTableInsertTask);
        }

        /**
         * Tasks run in the order they were added, all with the same parent key; an exception from
         * one task stops the remaining ones.
         */
        public void execute() throws XmlException, RepositoryException {
            Iterator iter = tasks.iterator();
            while(iter.hasNext()) {
                OtherTableInsertTask otherTableInsertTask = (OtherTableInsertTask) iter.next();
                otherTableInsertTask.insertData(parentPk);
            }
        }
    }

    /**
     * Converts XML text to Java values for createColumnValue; must be set before any column value
     * is created.
     */
    private XmlValueParser xmlValueParser;

    /**
     * Built on the first call to getSchemaAwareRdbDriver from the driver passed then; later calls
     * reuse it even if they pass a different driver.
     */
    private SchemaAwareRdbDriver schemaAwareRdbDriver;

    /**
     * Loaded lazily from the runtime repository by getDatabase.
     */
    private Database database;
    private NamingStrategy namingStrategy;

    /**
     * Sets the down-casting Xml <i>parser</i> to use.
     * @param xmlValueParser Xml <i>parser</i>
     */
    public void setXmlValueParser(XmlValueParser xmlValueParser) {
        this.xmlValueParser = xmlValueParser;
    }

    /**
     * Returns down-casting Xml <i>parser</i> set for this serializer.
     * @return Xml <i>parser</i>
     */
    public XmlValueParser getXmlValueParser() {
        return xmlValueParser;
    }

    /**
     * Sets the naming strategy class.
     * @param namingStrategy the naming strategy to set
     */
    public void setNamingStrategy(NamingStrategy namingStrategy) {
        this.namingStrategy = namingStrategy;
    }

    /**
     * Registers the serializer for given XML tag.
     * @param artifactName name of the tag
     * @param artifactSerializer the serializer to be registered
     */
    protected void registerArtifactSerializer(QName artifactName, ArtifactSerializer artifactSerializer){
        // Only the local part is used as key, so namespaces are ignored and a later registration
        // with the same local name replaces the earlier one.
        artifactLocalName2ArtifactSerializer.put(artifactName.getLocalPart(),artifactSerializer);
    }

    /**
     * {@inheritDoc}
     * Gets the value of the artifact by retrieving the name of the artifact's element.
     * @param artifactElement the artifact to retrieve the element name from
     * @return the artifact type
     */
    public String getArtifactTypeValue(Element artifactElement) {
        // The local name is the same key findArtifactSerializer and the purge methods use to find
        // a serializer.
        return artifactElement.getLocalName();
    }

    /***************************** INSERT, UPDATE, DELETE TASKS **************************** */

    /**
     * Executes INSERT or UPDATE command and then runs the dependent insert tasks
     * with the primary key of the affected record.
     * @param update flag determining whether to execute update (true) or insert command (false)
     * @param revSerialize
     * @param columnValues
     * @param otherTableInsertTaskList if not null, tables recursively constructed "on the fly"
     * @param tableName
     * @param rdbDriver
     */
    public void executeCommand(boolean update, boolean revSerialize, ColumnValueMap columnValues, OtherTableInsertTaskList otherTableInsertTaskList, String tableName, SchemaAwareRdbDriver rdbDriver) throws XmlException, RepositoryException {
        boolean myUpdate=update;

        // Revision rows are only ever inserted; asking to update one is rejected before any
        // database work.
        if (update && revSerialize){
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.cannotUpdateRevision"));
        }

        long recordId;

        // Revision data goes to the table whose name the naming strategy derives from the plain
        // table name.
        if (revSerialize){
            tableName = namingStrategy.getBareNameProvider().getRevisionTableName(tableName);
        }

        if (!myUpdate) {
            recordId = insertData(rdbDriver, tableName, columnValues);
        }
        else{
            // Updates are always matched on the "id" column, so columnValues must contain an "id"
            // entry or updateData throws.
            recordId = updateData(rdbDriver, tableName, "id", columnValues);
        }

        // Dependent inserts run only after the parent row exists; e.g. if the insert returns 42,
        // each queued task is called with insertData(42).
        if (otherTableInsertTaskList!=null){
            otherTableInsertTaskList.setParentPk(recordId);
            otherTableInsertTaskList.execute();
        }
    }


    private long insertData(SchemaAwareRdbDriver rdbDriver, String tableName, ColumnValueMap columnValues) throws RepositoryException {
        // Three parallel arrays hold names, values and datatypes at the same index, so the driver
        // receives each column's value and type aligned with its name.
        String columnNames[]=new String[columnValues.size()];
        Object columnValuesArray[]=new Object[columnValues.size()];
        Datatype datatypes[]=new Datatype[columnValues.size()];

        int i=0;
        Iterator iter = columnValues.iterator();
        while(iter.hasNext()) {
            ColumnValue columnValue = (ColumnValue) iter.next();
            columnNames[i]=columnValue.getColumnName();
            columnValuesArray[i]=columnValue.getColumnValue();
            datatypes[i]=columnValue.getColumnType();
            i++;
        }
        // Returns whatever key the driver reports for the new row.
        return rdbDriver.insertData(tableName, columnValuesArray, columnNames, datatypes);
    }

    private long updateData(SchemaAwareRdbDriver rdbDriver, String tableName, String keyColumnName, ColumnValueMap columnValues) throws RepositoryException {
        // -1 marks that the key column has not been seen yet.
        int keyIndex=-1;

        String columnNames[]=new String[columnValues.size()];
        Object columnValuesArray[]=new Object[columnValues.size()];
        Datatype datatypes[]=new Datatype[columnValues.size()];

        int i=0;
        Iterator iter = columnValues.iterator();
        while(iter.hasNext()) {
            ColumnValue columnValue = (ColumnValue) iter.next();
            String columnName = columnValue.getColumnName();
            columnNames[i]=columnName;
            columnValuesArray[i]=columnValue.getColumnValue();
            datatypes[i]=columnValue.getColumnType();

            // The driver gets the key column by position; e.g. if iteration yields name, id, type
            // then keyIndex is 1.
            if (columnName.equals(keyColumnName)){
                keyIndex=i;
            }
            i++;
        }

        if (keyIndex==-1){
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.invalidKeyColumnName", keyColumnName));
        }

        // Returns the driver's result, which executeCommand passes on as the parent key for
        // dependent tasks.
        return rdbDriver.updateData(tableName, keyIndex, columnValuesArray, columnNames, datatypes);
    }

    /**
     * Executes recursive DELETE command on a table specified by TableNode tree, for particular instance key only.
     * @param generalTableTree
     * @param keyValue
     * @param rdbDriver
     */
    public void executeSubDelete(TableNode generalTableTree, long keyValue, SchemaAwareRdbDriver rdbDriver) throws RepositoryException {
        // Descendant rows for the key are removed while the root table's row stays; updateArtifact
        // relies on this before rewriting the root.
        doDfsDelete(generalTableTree,rdbDriver,keyValue, false);
    }

    /**
     * Executes recursive DELETE command on a table specified by TableNode tree, INCLUDING for particular instance key.
     * @param generalTableTree
     * @param keyValue
     * @param rdbDriver
     */
    public void executeCompleteDelete(TableNode generalTableTree, long keyValue, SchemaAwareRdbDriver rdbDriver) throws RepositoryException {
        // Removes descendant rows first and then the root table's row for the key.
        doDfsDelete(generalTableTree,rdbDriver,keyValue, true);
    }

    /**
     * Post-order walk: every child subtree is fully deleted before its parent, and children always
     * delete themselves regardless of deleteSelf. The same keyValue goes to every level;
     * deleteData receives the node, so its pk and fk columns determine which rows match.
     */
    private void doDfsDelete(TableNode tableNode, SchemaAwareRdbDriver rdbDriver, long keyValue, boolean deleteSelf) throws RepositoryException {
        List childNodes = tableNode.getChildNodes();

        // A null child list is treated as a leaf.
        if (childNodes!=null){
            Iterator iter = childNodes.iterator();
            while (iter.hasNext()){
                TableNode childNode = (TableNode)iter.next();
                doDfsDelete(childNode,rdbDriver,keyValue, true);
            }
        }

        if (deleteSelf){
            rdbDriver.deleteData(tableNode, keyValue);
        }
    }


    /**
     * Parses XmlValue, and type name, and returns value <code>ColumnValue</code>.
     * @param xmlColumnValue column value represented as XML node value
     * @param dbColumnTypeName name of JDBC type of column
     * @param xmlTypeName XML type of the column
     * @return prepared <code>ColumnValue</code> object
     */
    protected ColumnValue createColumnValue(String columnName, String xmlColumnValue, String dbColumnTypeName, QName xmlTypeName) throws XmlException {
        // The datatype is looked up by name and the parser must return exactly that datatype's
        // Java class, otherwise the ColumnValue constructor throws.
        Datatype dbColumnType = DatatypeRepository.getTypeForName(dbColumnTypeName);
        Object columnValue = getXmlValueParser().parseXmlValue(xmlColumnValue,xmlTypeName,dbColumnType);
        return new ColumnValue(columnName, columnValue, dbColumnType);
    }

    /**
     * Creates copy of revisionless table tree (specified by revisionTableNode) that will include
     * tables from revisionTableNode tree, but with revision tables name.
     * @param revisionLessRootTableNode revisionless table node
     * @param includeRevisionLessRootTableNode if true the revisionLessRootTableNode will also be in resulting tree
     * @return revision "shadow" copy revisionTableNode tree
     */
    private TableNode createRevisionedTableNodeTree(TableNode revisionLessRootTableNode, boolean includeRevisionLessRootTableNode) {
        // For a plain tree A with child B: with the flag set the result is copy(A) -> rev(A) ->
        // rev(B); without it the result is rev(A) -> rev(B), where rev names come from the naming
        // strategy.
        TableNode retVal;

        TableNode rootTableNode = revisionLessRootTableNode;

        //determine rev table for the root:

        String revlessTableName = rootTableNode.getTableName();

        String revTableName =
            namingStrategy.getBareNameProvider().getRevisionTableName(revlessTableName);

        Table revTable = getDatabase().getTable(revTableName);

        TableNode revRootNode;

        if (includeRevisionLessRootTableNode){
            //at the beginning we clone the non-rev root table normally
            Table rootTable = getDatabase().getTable(rootTableNode.getTableName());
            // The copied root has no parent and none of the plain children; only their revision
            // counterparts appear, under the revision root.
            retVal = cloneTableNode(revisionLessRootTableNode, null);
             //we have to determine (non-rev) root's fkColumnName to point to rev root!

            String fkColumnName = TableUtil.getFkColumnNameTableToTable(rootTable, revTable);

            revRootNode =  new TableNode
                (revTableName, rootTableNode.getPkColumnName(),
                              fkColumnName, retVal);
            retVal.addChildNode(revRootNode);
        }
        else{
            // As a tree root the revision node has no foreign key and no parent, and takes its
            // primary key column from the revision table in the model.
            revRootNode = new TableNode (revTableName, TableUtil.getSinglePrimaryKeyColumnName(revTable), null, null);
            retVal = revRootNode;
        }

        // Each plain child is cloned recursively under the revision root, whichever of the two
        // shapes was chosen.
        List childNodes = rootTableNode.getChildNodes();
        if (childNodes!=null){
            Iterator iterator = childNodes.iterator();
            while (iterator.hasNext()){
                TableNode childNode = (TableNode)iterator.next();
                cloneRevisionTableNodeDfs(childNode,revRootNode);
            }
        }
            
        return retVal;
    }


    private TableNode cloneTableNode(TableNode tableNode, TableNode newParentTableNode) {
        // Shallow copy: the new node gets the same table, pk and fk names but no children.
        return new TableNode(tableNode.getTableName(), tableNode.getPkColumnName(), tableNode.getFkColumnName(), newParentTableNode);
    }

    /**
     * Fetched once under the lock and then reused by every caller.
     */
    protected synchronized Database getDatabase() {
        if (database==null){
            database = RdbFactory.getRdbRuntimeRepository().getDatabase();
        }
        return database;
    }

    /**
     * Pre-order: each revision node is attached to its parent before its own children are cloned
     * beneath it.
     */
    private TableNode cloneRevisionTableNodeDfs(TableNode revlessTableNode, TableNode newParentTableNode) {
        TableNode revTableNode = newRevisionTableNode(revlessTableNode, newParentTableNode);
        newParentTableNode.addChildNode(revTableNode);

        List childNodes = revlessTableNode.getChildNodes();
        if (childNodes!=null){
            Iterator iter = childNodes.iterator();
            while (iter.hasNext()){
                TableNode childNode = (TableNode)iter.next();
                cloneRevisionTableNodeDfs(childNode, revTableNode);
            }
        }
        return revTableNode;
    }

    private TableNode newRevisionTableNode(TableNode revlessTableNode, TableNode newParentRevisionTableNode) {
        String tableName = namingStrategy.getBareNameProvider().getRevisionTableName(revlessTableNode.getTableName());
        // Only the table name changes to its revision name; pk and fk column names are copied from
        // the plain node.
        return new TableNode(tableName, revlessTableNode.getPkColumnName(), revlessTableNode.getFkColumnName(), newParentRevisionTableNode);
    }

    /**
     * Creates XML string discriminator <code>ColumnValue</code> object.
     * @param discriminatorColumnName string representation on discriminator column name
     * @param stringDiscriminator string representation of discriminator value
     * @return prepared <code>ColumnValue</code> object
     */
    public ColumnValue createDiscriminatorColumnValue(String discriminatorColumnName,
                                                      String stringDiscriminator) throws XmlException {
        // Every discriminator is stored with the "ascii" database type and parsed as xsd:string.
        return createColumnValue(discriminatorColumnName,stringDiscriminator, DISCRIMINATOR_DB_DATATYPE_NAME,DISCRIMINATOR_XML_DATATYPE_NAME);
    }

    /**
     * The one-element array returns the cursor alongside the serializer; callers read and dispose
     * cursor[0].
     */
    private ArtifactSerializer findArtifactSerializer(Element artifactElement, XmlCursor[] cursor){
        try{
            String localName = artifactElement.getLocalName();
            // Parsing the DOM element gives a document cursor; toChild(0) moves it onto the
            // artifact element itself, which the serializer reads from.
            XmlCursor  crsr = XmlObject.Factory.parse(artifactElement).newCursor();
            crsr.toChild(0);
            cursor[0]=crsr;
            // Lookup uses the element's local name, matching the key registerArtifactSerializer
            // stored.
            ArtifactSerializer retVal = (ArtifactSerializer)artifactLocalName2ArtifactSerializer.get(localName);
            if (retVal==null){
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.cannotFindSuitableSerializer", localName));
            }
            return retVal;
        }
        catch(XmlException e){
            throw new  RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.problemParsingDescriptor"), e);
        }
    }

    /**
     * Builds the driver chain once: the caller's driver, wrapped by NullifyUpdateRdbDriverWrapper
     * with the database model, then by a vetoing ListenerBasedFilteringDriver, then by
     * SchemaAwareRdbDriverImpl; the lock keeps two threads from building it twice.
     */
    private synchronized SchemaAwareRdbDriver getSchemaAwareRdbDriver(RdbDriver driverToWrap) {
        if (schemaAwareRdbDriver==null){
            RdbDriver wrappedRdbDriver =
                new NullifyUpdateRdbDriverWrapper(driverToWrap);
            ((NullifyUpdateRdbDriverWrapper)wrappedRdbDriver).setDatabase(getDatabase());
            wrappedRdbDriver = new ListenerBasedFilteringDriver(wrappedRdbDriver, new ListenerBasedFilteringDriver.TableOperationVetoableListener() {
                public boolean onInsertOperation(String tableName, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) {
                    // Returning false vetoes the operation, so inserts into "ry_resource" and
                    // "ry_resource_Rev" are skipped and only logged at debug level.
                    if (tableName.equals("ry_resource") || tableName.equals("ry_resource_Rev")){
                        log.debug("trying to INSERT to '" + tableName + "' filtering out");
                        return false;
                    }
                    return true;
                }

                public boolean onUpdateOperation(String tableName, int keyIndex, Object[] columnValues, String[] columnNames, Datatype[] columnTypes) {
                    if (tableName.equals("ry_resource") || tableName.equals("ry_resource_Rev")){
                        log.debug("trying to UPDATE to '" + tableName + "' filtering out");
                        return false;
                    }
                    return true;
                }

                // Deletes are vetoed by the table name of the node being deleted, for the same two
                // tables.
                public boolean onDeleteOperation(TableNode childNode, long keyValue) {
                    String tableName = childNode.getTableName();
                    if (tableName.equals("ry_resource") || tableName.equals("ry_resource_Rev")){
                        log.debug("trying to DELETE '" + tableName + "' filtering out");
                        return false;
                    }
                    return true;
                }
            });
            schemaAwareRdbDriver= new SchemaAwareRdbDriverImpl(wrappedRdbDriver);
            ((SchemaAwareRdbDriverImpl)schemaAwareRdbDriver).setDatabase(database);
        }
        return schemaAwareRdbDriver;
    }

    /**
     * Resolves the serializer, has it insert the artifact through the shared driver, and disposes
     * the cursor after it returns; parse errors become RuntimeExceptions.
     */
    public void insertArtifact(long resourceId, Element artifactElement, RdbDriver rdbDriver) throws RepositoryException {
        try{
            XmlCursor cursor[] = new XmlCursor[1];

            ArtifactSerializer artifactSerializer = findArtifactSerializer(artifactElement, cursor);
            artifactSerializer.insertArtifact(resourceId, cursor[0],getSchemaAwareRdbDriver(rdbDriver));

            cursor[0].dispose();
        }
        catch(XmlException e){
            throw new  RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.problemParsingDescriptor"), e);
        }
    }

    /**
     * Same flow as insertArtifact, passing the revision id through so the serializer writes
     * revision rows.
     */
    public void insertArtifactRev(long resourceId, long revisionId, Element artifactElement, RdbDriver rdbDriver)
            throws RepositoryException {
        try{
            XmlCursor cursor[] = new XmlCursor[1];

            ArtifactSerializer artifactSerializer = findArtifactSerializer(artifactElement, cursor);
            artifactSerializer.insertArtifactRev(resourceId,revisionId, cursor[0],getSchemaAwareRdbDriver(rdbDriver));

            cursor[0].dispose();
        }
        catch(XmlException e){
            throw new  RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.problemParsingDescriptor"), e);
        }
    }

    public void updateArtifact(long resourceId, Element artifactElement, RdbDriver rdbDriver) throws RepositoryException {

        try{
            XmlCursor cursor[] = new XmlCursor[1];

            ArtifactSerializer artifactSerializer = findArtifactSerializer(artifactElement, cursor);

            // The plain root tree decides which child tables are cleared before the update.
            TableNode tableNode = artifactSerializer.getArtifactRootTableNode();

            SchemaAwareRdbDriver wrappedDriver =getSchemaAwareRdbDriver(rdbDriver);
            // Child rows under the resource key are deleted first, keeping the root row, and only
            // then does the artifact serializer's update run.
            executeSubDelete(tableNode, resourceId, wrappedDriver);
            artifactSerializer.updateArtifact(resourceId, cursor[0], wrappedDriver);

            cursor[0].dispose();
        }
        catch(XmlException e){
            throw new  RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.problemParsingDescriptor"), e);
        }
    }

    /**
     * The serializer is found by the stored type value rather than by parsing an element, so
     * artifactTypeValue must be a registered local name.
     */
    public void purgeArtifact(long resourceId, String artifactTypeValue, RdbDriver driver) throws RepositoryException {
        ArtifactSerializer artifactSerializer = (ArtifactSerializer)artifactLocalName2ArtifactSerializer.get(artifactTypeValue);

        SchemaAwareRdbDriver wrappedDriver =getSchemaAwareRdbDriver(driver);

        // Revision rows under the resource are deleted first, with the copied plain root kept,
        // before the plain tree is removed in full.
        TableNode tableNode = artifactSerializer.getArtifactRevRootTableNode();
        executeSubDelete(tableNode, resourceId,  wrappedDriver);

        tableNode = artifactSerializer.getArtifactRootTableNode();
        // Complete delete removes the plain child rows and then the root row for the resource key.
        executeCompleteDelete(tableNode,resourceId,wrappedDriver);
    }

    /**
     * Deletes one revision: the revision-only tree is removed entirely, including its root row,
     * for the given revision id.
     */
    public void purgeArtifactRev(long revisionId, String artifactTypeValue, RdbDriver rdbDriver) throws RepositoryException {
        ArtifactSerializer artifactSerializer = (ArtifactSerializer)artifactLocalName2ArtifactSerializer.get(artifactTypeValue);

        SchemaAwareRdbDriver wrappedDriver =getSchemaAwareRdbDriver(rdbDriver);

        TableNode tableNode = artifactSerializer.getArtifactRevOnlyRootTableNode();
        executeCompleteDelete(tableNode, revisionId,  wrappedDriver);
    }

}
