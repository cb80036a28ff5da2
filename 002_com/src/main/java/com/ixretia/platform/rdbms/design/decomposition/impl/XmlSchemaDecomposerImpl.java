/*
 * Builds relational tables in a Database model from an XML Schema file. XmlBeans compiles the
 * schema, relationship-annotated global types go to the RelationshipHandler, and each global
 * element becomes a table whose columns come from attributes, simple-typed children and inlined
 * complex children. Repeated elements and createtable-annotated elements become child tables
 * through TableCreateTask objects queued in PostponedTasks and drained after each top-level
 * element. Name and type caches, processed names and the in-progress type set are shared and reset
 * by init. Every step reports to a listener chain, which must be configured, together with the
 * naming strategy, before decomposeXmlSchema.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper;
import com.ixretia.platform.rdbms.design.decomposition.DatatypeResolver;
import com.ixretia.platform.rdbms.design.decomposition.DecomposerListener;
import com.ixretia.platform.rdbms.design.decomposition.IndexResolver;
import com.ixretia.platform.rdbms.design.decomposition.RelationshipHandler;
import com.ixretia.platform.rdbms.design.decomposition.XmlSchemaDecomposer;
import com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.DatabaseSoftAddCompatibleWrapper;
import com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.TableSoftAddCompatibleWrapper;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameProvider;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.decomposition.naming.impl.ColumnNameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.impl.DiscriminatorValueChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.impl.TableNameChecker;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.util.PostponedTasks;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaLocalAttribute;
import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Holds per-run state in its fields, so one instance runs one decomposition at a time, and
 * decomposeXmlSchema clears that state through init at the start of each run.
 */
public class XmlSchemaDecomposerImpl implements XmlSchemaDecomposer {

    /**
     * The logger is keyed by this class's name. Most messages are debug traces of which element,
     * type or attribute is being visited or skipped.
     */
    private static final Log log = LogFactory.getLog(XmlSchemaDecomposerImpl.class.getName());

    /**
     * Passed as the context to ignore-annotation checks for elements that occur at most once. It
     * also serves as the context when a table is built for one instance.
     */
    private static final int CONTEXT_SINGLE = 1;
    /**
     * Chosen in processElementDeclaration when maxOccurs is unbounded or above 1.
     * ignoreAnnotationInEffect combines it by bitwise OR with the ignore annotation's CONTEXT_ANY.
     */
    private static final int CONTEXT_MULTIPLE = 2;

    /**
     * May stay null. The type pre-pass checks for null, but processElementDeclaration calls it for
     * relationship-annotated elements without a check, which throws NullPointerException.
     */
    private RelationshipHandler relationshipHandler;
    /**
     * Contains already processed global elements - name -> table
     */
    protected Map elementName2TableName;

    /**
     * Contains already processed types - type -> table
     */
    protected Map elementType2TableName;
    /**
     * Set only through setNamingStrategy. It supplies the NameScrambler used by the name checkers
     * and by scrambleTableName and scrambleColumnName.
     */
    protected NamingStrategy namingStrategy;
    /**
     * The scrambler-wrapped provider taken from the naming strategy. Every generated table, column
     * and discriminator name is asked from it, while names written explicitly in annotations go
     * through scrambleTableName instead.
     */
    protected NameProvider peNameProvider;
    /**
     * Maps a schema type plus its aggregated element and type annotations to the Datatype of each
     * column made from an element, attribute or simple content.
     */
    protected DatatypeResolver datatypeResolver;
    /**
     * Receives every new simple column together with its aggregated annotations and decides on its
     * own whether to index it.
     */
    protected IndexResolver indexResolver;

    /**
     * Processing objects management
     */
    protected Set processedElementNames;
    /**
     * Holds the types on the current processComplexType recursion path. A type found here again
     * means a cycle, and preProcessComplexType throws.
     */
    protected Set currentlyProcessingTypes;
    /**
     * Tasks queued here create child tables after the current parent is complete.
     * decomposeXmlSchema drains it after each top-level element.
     */
    protected PostponedTasks postpondedTasks;
    /**
     * The listener every event goes to. setDecomposerListener builds it from clones of the fixed
     * chains, and the pre-pass swaps it for an adapter for a while.
     */
    private DecomposerImplListener decomposerListener;
    /**
     * A template that setDecomposerListener clones. The clone receives the caller's listener, so
     * the template itself is never changed.
     */
    private ChainedDecomposerListener fixedDecomposerListenerChain;
    /**
     * A template cloned in setDecomposerListener. The clone gets an extra
     * DecomposerImplListenerImpl that forwards to the cloned plain listener chain.
     */
    private ChainedDecomposerImplListener fixedDecomposerImplListenerChain;

    /**
     * One instance of each checker is created lazily and then rebound on every configure call. A
     * returned checker is therefore only valid until the next configure call of the same kind.
     */
    TableNameChecker tableNameChecker;
    ColumnNameChecker columnNameChecker;
    DiscriminatorValueChecker discriminatorValueChecker;
    /**
     * Shared by table, column and discriminator checking. Each configureLengthOnlyNameChecker call
     * points it at a new delegate, which also changes any copy handed out earlier.
     */
    LengthOnlyNameChecker lengthOnlyNameChecker;

    /**
     * Wraps another checker and reduces its result bits. Bit 1 only produces a warning and is
     * cleared, while bit 2 is passed through.
     */
    private class LengthOnlyNameChecker implements NameChecker {
        NameChecker delegate;

        public void setDelegate(NameChecker delegate) {
            this.delegate = delegate;
        }

        /**
         * Example: a delegate result of 3 logs the nonUniqueIdentifier warning and returns 2. A
         * result of 1 logs the warning and returns 0, and 2 returns 2 with no log.
         */
        public int checkName(String name, boolean scramble) {
            int retVal = delegate.checkName(name, scramble);
            if ((retVal & 1) != 0) {
                log.warn(RdbmsBundle.getStringOfDefaultBundle(
                        XmlSchemaDecomposerImpl.class.getName() + ".nonUniqueIdentifier", name));
            }
            // Only bit value 2 survives, so callers of this checker never see the uniqueness bit.
            return retVal & 2;
        }
    }

    /**
     * Resets all per-run caches and queues. It must run before any element is processed, because
     * entries left from an earlier schema would make tables be reused or elements be skipped.
     */
    public void init(Database database) {
        processedElementNames = new HashSet();
        elementName2TableName = new HashMap();
        elementType2TableName = new HashMap();
        currentlyProcessingTypes = new HashSet();
        postpondedTasks = new PostponedTasks();
    }

    /**
     * A postponed table build. run fixes the order: restore the listener mapping, let init choose
     * the name, then do preActions, create or reuse the table, and finally postActions.
     */
    public abstract class TableCreateTask extends PostponedTasks.Task {

        private Database database;
        /**
         * Reserved from the listener when the task is queued and restored when it runs. The events
         * of the later table build are then tied to the point where the element was met.
         */
        protected final int reservedMappingId;
        private String tableName;
        private QName elementName;
        private QName typeName;

        /**
         * elementName and typeName may be null. run only records the non-null ones as table
         * properties.
         */
        public TableCreateTask(int mappingId, Database database, QName elementName, QName typeName) {
            this.reservedMappingId = mappingId;
            this.database = database;
            this.elementName = elementName;
            this.typeName = typeName;
        }

        /**
         * Subclasses must call setTableName here, because run throws IllegalStateException when
         * the name is still null afterwards.
         */
        protected abstract void init();

        /**
         * Final, so every subclass keeps the same order of steps. postActions receives either a
         * new table or one that already existed in the database under the chosen name.
         */
        public final void run() {
            decomposerListener.restoreReservedMapping(reservedMappingId);
            init();
            // A missing name is treated as a broken subclass, not as bad schema input, and stops
            // the whole decomposition.
            if (tableName == null) {
                throw new IllegalStateException(RdbmsBundle.getString(
                        XmlSchemaDecomposerImpl.class.getName() + ".mustFillInTableName"));
            }
            preActions();
            // Lookup is by the name chosen in init. When several elements map to one annotated
            // name they share a table, and the listener receives onTableReuse instead of a new
            // table.
            Table table = database.getTable(getTableName());
            if (table == null) {
                table = createTableAction();
            } else {
                decomposerListener.onTableReuse(table);
            }

            // These properties are sets, so a shared table collects every element and type name
            // that mapped to it, and repeated names are stored once.
            if (elementName != null) {
                addMultiProperty(table, "element.names", elementName);
            }

            if (typeName != null) {
                addMultiProperty(table, "type.names", typeName);
            }

            postActions(table);
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        protected String getTableName() {
            return tableName;
        }

        /**
         * Hook that runs after init and before the table is looked up. The subclasses use it to
         * send the listener's entered event.
         */
        public void preActions() {
        }

        /**
         * Hook that runs after the table exists. It receives the real table, and subclasses use it
         * for foreign keys, discriminators, extra columns and the listener's left event.
         */
        public void postActions(Table table) {
        }

        public abstract Table createTableAction();
    }

    /**
     * The provider is taken once here, so swapping the strategy later without calling this method
     * again would leave the old provider in use.
     */
    public void setNamingStrategy(NamingStrategy namingStrategy) {
        this.namingStrategy = namingStrategy;
        peNameProvider = namingStrategy.getScramblerWrappedNameProvider();
    }

    public void setFixedDecomposerListenerChain(ChainedDecomposerListener standardListenerChain) {
        this.fixedDecomposerListenerChain = standardListenerChain;
    }

    public ChainedDecomposerListener getFixedDecomposerListenerChain() {
        return fixedDecomposerListenerChain;
    }

    public void setIndexResolver(IndexResolver indexResolver) {
        this.indexResolver = indexResolver;
    }

    public void setFixedDecomposerImplListenerChain(ChainedDecomposerImplListener chainedDecomposerImplListener) {
        fixedDecomposerImplListenerChain = chainedDecomposerImplListener;
    }

    public ChainedDecomposerImplListener getFixedDecomposerImplListenerChain() {
        return fixedDecomposerImplListenerChain;
    }

    /**
     * Rebinds the shared checker to this database. A soft-add wrapper database gets the
     * length-only wrapper, so a clash with an existing table name is logged instead of reported.
     */
    public NameChecker configureTableNameChecker(Database database) {
        if (tableNameChecker == null) {
            tableNameChecker = new TableNameChecker(namingStrategy.getNameScrambler());
        }

        tableNameChecker.setDatabase(database);
        if (database instanceof DatabaseSoftAddCompatibleWrapper) {
            return configureLengthOnlyNameChecker(tableNameChecker);
        }

        return tableNameChecker;
    }

    /**
     * Same pattern for columns. The shared checker is bound to the given table, and a
     * TableSoftAddCompatibleWrapper switches to the length-only view.
     */
    public NameChecker configureColumnNameChecker(Table table) {
        if (columnNameChecker == null) {
            columnNameChecker = new ColumnNameChecker(namingStrategy.getNameScrambler());
        }

        columnNameChecker.setTable(table);
        if (table instanceof TableSoftAddCompatibleWrapper) {
            return configureLengthOnlyNameChecker(columnNameChecker);
        }

        return columnNameChecker;
    }

    /**
     * Binds the checker to the given set of existing enum values. When needsUnique is false, a
     * clash is only logged through the length-only wrapper.
     */
    public NameChecker configureDiscriminatorValueChecker(Set discriminators, boolean needsUnique) {
        if (discriminatorValueChecker == null) {
            discriminatorValueChecker = new DiscriminatorValueChecker(namingStrategy.getNameScrambler());
        }

        discriminatorValueChecker.setDiscriminators(discriminators);
        if (!needsUnique) {
            return configureLengthOnlyNameChecker(discriminatorValueChecker);
        }

        return discriminatorValueChecker;
    }

    /**
     * Reuses one wrapper instance for all three kinds of checks, so it is only correct until the
     * next call rebinds its delegate.
     */
    private NameChecker configureLengthOnlyNameChecker(NameChecker delegate) {
        if (lengthOnlyNameChecker == null) {
            lengthOnlyNameChecker = new LengthOnlyNameChecker();
        }

        lengthOnlyNameChecker.setDelegate(delegate);
        return lengthOnlyNameChecker;
    }

    /**
     * Needs both fixed chains to be set first, because calling clone on a null chain throws
     * NullPointerException. Calling this method again builds fresh clones instead of adding to the
     * earlier ones.
     */
    public void setDecomposerListener(DecomposerListener decomposerListener) {
        ChainedDecomposerListener listenerChain =
                (ChainedDecomposerListener) getFixedDecomposerListenerChain().clone();
        ChainedDecomposerImplListener decomposerImplListenerChain =
                (ChainedDecomposerImplListener) getFixedDecomposerImplListenerChain().clone();
        // The impl wrapper is given the cloned chain itself, so the user listener added below is
        // still reached through it.
        decomposerImplListenerChain.addDecomposerImplListener(new DecomposerImplListenerImpl(listenerChain));
        this.decomposerListener = decomposerImplListenerChain;
        // A null argument is allowed. Events then go only to the clones of the fixed chains.
        if (decomposerListener != null) {
            listenerChain.addDecomposerListener(decomposerListener);
        }
    }

    public void setDatatypeResolver(DatatypeResolver datatypeResolver) {
        this.datatypeResolver = datatypeResolver;
    }

    /**
     * setDecomposerListener must have been called first, because the listener is used with no null
     * check. Compile errors in the schema surface as XmlException, and read errors as IOException.
     */
    public void decomposeXmlSchema(File xmlSchema, Database database)
            throws XmlException, IOException {

        // The database argument is not otherwise used by init. All caches start empty for every
        // schema.
        init(database);
        decomposerListener.onDecompositionStarted();
        // Compiles the single parsed schema against the built-in XmlBeans types, so references to
        // types from other schema files fail here.
        SchemaTypeSystem typeSystem = XmlBeans
                .compileXsd(
                        new XmlObject[] {XmlObject.Factory.parse(xmlSchema)},
                        XmlBeans.getBuiltinTypeSystem(), null);

        /* first traverse the global types to check if there are some
         * types with relationship annotations
         */
        SchemaType[] globalTypes = typeSystem.globalTypes();
        // The pre-pass reports to a DecomposerImplListenerAdapter rather than to the configured
        // chain. The chain is put back afterwards, unless it was null.
        DecomposerImplListener oldListener = this.decomposerListener;
        decomposerListener = new DecomposerImplListenerAdapter();
        for (int i = 0; i < globalTypes.length; i++) {
            log.debug("searching type '" + globalTypes[i].getName() + "'for relationship annotation");
            preProcessGlobalType(globalTypes[i], database);
        }
        if (oldListener != null) {
            decomposerListener = oldListener;
        }

        /* main traversal */

        SchemaGlobalElement[] globalElements = typeSystem.globalElements();
        // Global elements are handled in the order XmlBeans returns them. An element already added
        // to processedElementNames while an earlier element was decomposed is skipped by
        // preProcessTopLevelElement.
        for (int i = 0; i < globalElements.length; i++) {
            log.debug("processing top level element '"
                    + globalElements[i].getName() + "'");

            decomposerListener.onElementDecompositionStarted(globalElements[i].getName());
            processTopLevelElement(globalElements[i], database);

            /* execute postponed tasks */
            while (!postpondedTasks.isEmpty()) {
                // executeCurrentTaskList runs one batch. The loop checks isEmpty again, so tasks
                // queued by running tasks, such as a collection inside a collection, are run
                // before this element is finished.
                postpondedTasks.executeCurrentTaskList();
            }
            // The finished event comes after the queue is empty, so it covers all child tables of
            // this element.
            decomposerListener.onElementDecompositionFinished();
        }

        decomposerListener.onDecompositionFinished();
    }

    /**
     * Only looks at the type's own annotation and ignores its base types. Without a relationship
     * annotation, or without a handler, the type is left alone here.
     */
    protected void preProcessGlobalType(SchemaType type, Database database) {
        SchemaAnnotation typeAnnotation = type.getAnnotation();

        if (AnnotationHelper.hasRelationshipAnnotation(typeAnnotation)) {
            AnnotationHelper.RelationshipAnnotationRepr relationshipAnnotationRepr =
                    AnnotationHelper.getRelationshipAnnotationRepr(typeAnnotation);
            if (relationshipHandler != null) {
                relationshipHandler.handleRelationshipType(type, relationshipAnnotationRepr, database);
            }
        }
    }


    /**
     * Completes a table. When cache is true it records the table by element name and by type, adds
     * an artificial key if no primary key exists, marks the table as generated and fires
     * onTableFinished.
     */
    private void finishTable(Table table, QName elementName, SchemaType elementType, String parentTableName, boolean generatePrimaryKey, boolean cache, Database database) {
        // When cache is false the table is not registered. A later element of the same type then
        // builds a new table instead of reusing this one.
        if (cache && elementName != null) {
            elementName2TableName.put(elementName, table);
        }

        if (cache && elementType != null) {
            elementType2TableName.put(elementType, table);
        }

        if (generatePrimaryKey) {
            // A table that already has a key, for example from an id-annotated column, keeps it
            // and gets no artificial column.
            if (table.getPrimaryKeyColumnNames() == null || table.getPrimaryKeyColumnNames().size() == 0) {
                // add id column
                String artificialPrimaryKeyName = peNameProvider.getArtificialPrimaryKeyName();
                // The artificial key column takes its name from the provider and uses the
                // repository's "number" type. It is also made not null.
                Column pkColumn = table.addColumn(
                        artificialPrimaryKeyName,
                        DatatypeRepository.getTypeForName("number"), true);
                pkColumn.setNotNull(true);
                table.addPrimaryKeyColumn(artificialPrimaryKeyName);
            }
        }

        // Every table that passes through here carries the property, including shared tables that
        // were reused.
        table.addProperty("decomposer.generated", "true");

        decomposerListener.onTableFinished(table);
    }

    /**
     * Processes a top-level element declaration, which is converted into a table.
     *
     * @param elementDeclaration
     * @param database
     */
    public void processTopLevelElement(SchemaGlobalElement elementDeclaration, Database database) {
        // process simple or complex globel element
        QName elementName = elementDeclaration.getName();

        // The element is marked as processed at the end even when it is skipped here. An ignored
        // or simple-typed global element is therefore never looked at again.
        if (preProcessTopLevelElement(elementDeclaration)) {
            SchemaAnnotation elementAnnotation = elementDeclaration.getAnnotation();
            SchemaType elementType = elementDeclaration.getType();

            // The aggregator receives the element annotation first and then the type annotation,
            // the same order used everywhere in this class.
            AnnotationAggregator annotationAggregator = new AnnotationAggregator(elementAnnotation);
            annotationAggregator.addAnnotation(elementType.getAnnotation());
            decomposerListener.onComplexElementEntered(elementName, elementType, annotationAggregator);

            AnnotationHelper.CreateTableAnnotationRepr createTableAnnotationRepr =
                    AnnotationHelper.getCreateTableAnnotationRepr(elementAnnotation);

            // a named createtable annotation on a top-level element
            // makes the table shared
            String tableName = null;
            boolean shareTable = false;
            Table topLevelElementTable = null;
            // Only a createtable annotation with an explicit name makes the table shared. Without
            // a name, the provider derives one from the element name below.
            if (createTableAnnotationRepr != null && createTableAnnotationRepr.getName() != null) {
                tableName = getTableNameFromAnnotation(createTableAnnotationRepr, null, null);
                shareTable = true;
                topLevelElementTable = database.getTable(tableName);
            }

            if (tableName == null) {
                tableName = peNameProvider.getTableNameForElement(elementName,
                        configureTableNameChecker(database));
            }

            // These hold either the real table and database, or soft-add wrappers around them. The
            // wrappers let a second element fill an existing shared table while its name checkers
            // only warn about clashes.
            Table wrkTable;
            Database wrkDatabase;
            if (topLevelElementTable == null) {
                topLevelElementTable = startTable(tableName, database);
                wrkTable = topLevelElementTable;
                wrkDatabase = database;
            } else {
                wrkTable = new TableSoftAddCompatibleWrapper(topLevelElementTable);
                wrkDatabase = new DatabaseSoftAddCompatibleWrapper(database);

                // true marks the start of a table that is reused, unlike startTable, which passes
                // false.
                decomposerListener.onTableStarted(true);
            }

            processComplexType(wrkTable, elementName, elementType,
                    elementAnnotation, "", wrkDatabase, CONTEXT_SINGLE);

            // Properties and finishing go to the real table, not the wrapper. finishTable caches
            // it under this element's name and type and adds a key if none exists.
            putPropertiesFromAnnotationIntoTable(topLevelElementTable, elementAnnotation);

            //===== insert artificial PK
            finishTable(topLevelElementTable, elementName, elementType, null, true, true, database);

            // Each element sharing the table adds its own value to the discriminator enum. The
            // value is checked for uniqueness, because the real table is passed here.
            if (shareTable) {
                assureDiscriminatorColumnReady(topLevelElementTable, new DiscriminatorValueProvider() {
                    public String getDiscriminatorValue(NameChecker nameChecker) {
                        return peNameProvider.getDiscriminatorValueForSharedTopLevelTable(elementName, nameChecker);
                    }
                });
            }

            decomposerListener.onComplexElementLeft();
        }

        processedElementNames.add(elementName);
    }

    protected boolean preProcessTopLevelElement(SchemaGlobalElement elementDeclaration) {

        QName elementName = elementDeclaration.getName();
        if (processedElementNames.contains(elementName)) {
            // do not process already processed top level elements
            log.debug("ommiting top-level element '" + elementName + "', already processed");
            return false; // already processed
        }

        SchemaType elementType = elementDeclaration.getType();
        SchemaAnnotation elementAnnotation = elementDeclaration.getAnnotation();
        SchemaAnnotation elementTypeAnnotation = elementType.getAnnotation();

        if (ignoreAnnotationInEffect(elementAnnotation, elementTypeAnnotation, AnnotationHelper.IgnoreAnnotationRepr.CONTEXT_TOP_LEVEL)
                || getRelationshipAnnotation(elementDeclaration) != null) {
            // scrap ignored elements
            log.debug("ommiting top-level element '" + elementName
                    + "', ignored or relationshiped");
            return false;
        }
        if (elementType.isSimpleType()) {
            // there's no point in processing this type
            // (ignore a simpletyped top-level element)
            log.debug("ignoring simple typed top-level element '"
                    + elementDeclaration + "'");
            return false;
        }
        return true;
    }

    /**
     * Processes an element which is a part of a complexType's compositor.
     * Based on {@link SchemaLocalElement#getMaxOccurs()} the element declaration
     * is transformed into a column, a table or a 1:1 relationship.
     *
     * @param targetTable
     * @param schemaLocalElement
     * @param columnPrefix
     * @param database
     */
    protected void processElementDeclaration(Table targetTable, SchemaLocalElement schemaLocalElement,
                                             String columnPrefix, Database database) {

        // determine the context of declaration of schemaLocalElement
        BigInteger maxOccurs = schemaLocalElement.getMaxOccurs();
        // XmlBeans returns null for maxOccurs="unbounded". Example: maxOccurs 1 gives a single
        // element, while 3 or unbounded gives a multi element.
        boolean multiElement = (maxOccurs == null
                || maxOccurs.intValue() > 1);

        int context = multiElement
                ? CONTEXT_MULTIPLE : CONTEXT_SINGLE;

        // The context matters here: an ignore annotation limited to multiple occurrence does not
        // hide an element whose maxOccurs is 1.
        if (!preProcessElementDeclaration(targetTable, schemaLocalElement, columnPrefix, context)) {
            return;
        }

        AnnotationHelper.RelationshipAnnotationRepr relationshipAnnotation =
                getRelationshipAnnotation(schemaLocalElement);
        // A relationship annotation on the element, its type or a complex base type takes
        // precedence over the occurrence count, so no column or table is made here for such an
        // element.
        if (relationshipAnnotation != null) {
            decomposerListener.onRelationshipElement(schemaLocalElement.getName());
            relationshipHandler.handleRelationshipElement(schemaLocalElement,
                    relationshipAnnotation, targetTable, columnPrefix, database);
        } else if (maxOccurs == null || maxOccurs.intValue() > 1) {
            // 1..N or M..N
            processMultiOccurElement(schemaLocalElement, targetTable, columnPrefix, database);
        } else {
            // single occur.
            processSingleOccurElement(schemaLocalElement, targetTable, columnPrefix, database);
        }
    }

    /**
     * Either annotation can cause the ignore. An annotation whose context matches the given
     * context or CONTEXT_ANY applies, and a null annotation is expected to report no ignore
     * annotation.
     */
    private boolean ignoreAnnotationInEffect(SchemaAnnotation annotation1, SchemaAnnotation annotation2, int context) {
        return (AnnotationHelper.hasIgnoreAnnotation(annotation1) && AnnotationHelper.getIgnoreAnnotationRepr(annotation1).isContext(context | AnnotationHelper.IgnoreAnnotationRepr.CONTEXT_ANY))
                || (AnnotationHelper.hasIgnoreAnnotation(annotation2) && AnnotationHelper.getIgnoreAnnotationRepr(annotation2).isContext(context | AnnotationHelper.IgnoreAnnotationRepr.CONTEXT_ANY));
    }

    private boolean preProcessElementDeclaration(Table targetTable, SchemaLocalElement element,
                                                 String currentPrefix, int context) {
        // The result is true only when no ignore annotation applies. targetTable and currentPrefix
        // do not affect it.
        boolean processed = false; // the value that is returned

        SchemaType elementType = element.getType();
        SchemaAnnotation typeAnnotation = elementType.getAnnotation();
        SchemaAnnotation elementAnntoation = element.getAnnotation();

        if (!ignoreAnnotationInEffect(elementAnntoation, typeAnnotation, context)) {
            processed = true;
        }

        return processed;
    }

    /**
     * The type's own createtable annotation comes first. Otherwise base types are searched upward
     * and the nearest annotated one wins, so a derived type inherits its ancestor's table rule.
     */
    private AnnotationHelper.CreateTableAnnotationRepr getTypeCreateTableAnnotation(SchemaType schemaType) {
        AnnotationHelper.CreateTableAnnotationRepr createTableAnnotation =
                AnnotationHelper.getCreateTableAnnotationRepr(
                        schemaType.getAnnotation());

        if (createTableAnnotation == null) {
            do {
                // Stops at a type without a base, or one that is its own base, so the loop ends
                // even at the root type.
                if (schemaType.getBaseType() == null ||   //simple types, ur-types
                        schemaType == schemaType.getBaseType()) { //ur-types again
                    break;
                }

                schemaType = schemaType.getBaseType();
                createTableAnnotation =
                        AnnotationHelper.getCreateTableAnnotationRepr(schemaType.getAnnotation());
            } while (createTableAnnotation == null);
        }

        return createTableAnnotation;
    }

    /**
     * A simple type becomes one column. A complex type is either queued as a separate table or
     * inlined into targetTable with a longer column prefix.
     */
    protected void processSingleOccurElement(SchemaLocalElement schemaLocalElement,
                                             Table targetTable, String columnPrefix, Database database) {

        if (schemaLocalElement.getType().isSimpleType()) {
            // single occur simple type; just add a table column
            convertSimpleTypedElementToTableColumn(schemaLocalElement, targetTable, columnPrefix);
        } else {
            SchemaType elementType = schemaLocalElement.getType();
            SchemaAnnotation elemAnnotation = schemaLocalElement.getAnnotation();
            AnnotationHelper.CreateTableAnnotationRepr elemCreateTableAnnotationRepr =
                    AnnotationHelper.getCreateTableAnnotationRepr(elemAnnotation);

            AnnotationHelper.CreateTableAnnotationRepr typeCreateTableAnnotationRepr =
                    getTypeCreateTableAnnotation(elementType);

            QName elementName = schemaLocalElement.getName();

            AnnotationAggregator annotationAggregator = new AnnotationAggregator(elemAnnotation);
            annotationAggregator.addAnnotation(elementType.getAnnotation());

            // A separate table is needed when the type's annotation chain has
            // CONTEXT_PER_PARENT_TABLE, or when the element's or type's annotation matches
            // isContext(9). Otherwise the element is inlined.
            if ((typeCreateTableAnnotationRepr != null && typeCreateTableAnnotationRepr.isContext(AnnotationHelper.CreateTableAnnotationRepr.CONTEXT_PER_PARENT_TABLE)) ||
                    (elemCreateTableAnnotationRepr != null && elemCreateTableAnnotationRepr.isContext(9)) ||
                    (typeCreateTableAnnotationRepr != null && typeCreateTableAnnotationRepr.isContext(9))) {

                // we postpond this type of execution
                int reservedMappingId = this.decomposerListener.reserveMapping();

                // The queued task keeps targetTable, the prefix and the annotations by reference,
                // so it relies on them being unchanged until the queue is drained.
                postpondedTasks.addTask(new TableCreateTask(reservedMappingId, database, elementName, elementType.getName()) {

                    // Set in init, and only when no annotation supplies a table name. An
                    // explicitly named table always goes through the non-per-parent handler.
                    private boolean perParent;

                    public void preActions() {
                        decomposerListener.onComplexElementEntered(elementName, elementType, annotationAggregator);
                    }

                    // The discriminator, which is only added for per-parent tables, separates rows
                    // of different elements that share a type table. Every such table then gets a
                    // nullable foreign key to the parent table.
                    public void postActions(Table table) {
                        if (perParent) {
                            assureDiscriminatorColumnReady(table, new DiscriminatorValueProvider() {
                                public String getDiscriminatorValue(NameChecker nameChecker) {
                                    return peNameProvider.getDiscriminatorValueForNestedSingleElementSameType(columnPrefix, elementName, nameChecker);
                                }
                            });
                        }

                        assureForeignKeyReference(targetTable, table, false);

                        decomposerListener.onComplexElementLeft();
                    }

                    public Table createTableAction() {
                        if (perParent) {
                            return handleSingleOccurElementCreateTableAnnotationPerParent(targetTable, columnPrefix, schemaLocalElement, elementType, elementName, database);
                        } else {
                            return handleSingleOccurElementCreateTableAnnotation(targetTable, columnPrefix, schemaLocalElement, elementType, elementName, database);
                        }
                    }

                    // The element annotation's name wins over the type chain's name. Only when
                    // neither has a name does the provider derive one from the parent table, the
                    // prefix and either the type name or the element name.
                    protected void init() {
                        AnnotationHelper.CreateTableAnnotationRepr annotationRepr1 = AnnotationHelper.getCreateTableAnnotationRepr(elemAnnotation);
                        AnnotationHelper.CreateTableAnnotationRepr annotationRepr2 = getTypeCreateTableAnnotation(elementType);
                        String tableName = getTableNameFromAnnotation(annotationRepr1, annotationRepr2, null);
                        if (tableName == null) {
                            // This reads the type annotation captured when the task was queued.
                            // Only the type side can make the table per-parent.
                            perParent = (typeCreateTableAnnotationRepr != null) && typeCreateTableAnnotationRepr.isContext(AnnotationHelper.CreateTableAnnotationRepr.CONTEXT_PER_PARENT_TABLE);
                            NameChecker tableNameChecker = configureTableNameChecker(database);
                            if (perParent) {
                                tableName = peNameProvider.getTableNameForNestedSingleElementsSameType(targetTable.getName(), columnPrefix, elementType.getName(), tableNameChecker);
                            } else {
                                tableName = peNameProvider.getTableNameForNestedSingleElement(targetTable.getName(), columnPrefix, elementName, tableNameChecker);
                            }
                        }
                        this.setTableName(tableName);
                    }
                });
            } else {
                // The inline path wraps processing in entered and left events right away, while
                // the queued path sends them later from preActions and postActions.
                decomposerListener.onComplexElementEntered(elementName, elementType, annotationAggregator);
                processInlinableComplexTypeElement(schemaLocalElement, targetTable, columnPrefix, database, CONTEXT_SINGLE);
                decomposerListener.onComplexElementLeft();
            }
        }
    }


    /**
     * Handles a repeated element. flatten treats it like a single element only, optimize-first
     * adds inline columns and also a collection table, and the plain case queues a collection
     * table.
     */
    protected void processMultiOccurElement(final SchemaLocalElement multiElement,
                                            final Table parentTable, final String recentColumnPrefix,
                                            final Database database) {

        final SchemaAnnotation elementAnnotation = multiElement.getAnnotation();

        final boolean isOptimizeFirst =
                AnnotationHelper.isCollectionOptimizeFirstAnnotation(elementAnnotation);
        final boolean isFlatten =
                AnnotationHelper.isFlattenAnnotation(elementAnnotation);

        // The mapping is reserved before processSingleOccurElement runs, so the collection table's
        // events attach to a point before those of the inline columns.
        final int reservedMappingId = decomposerListener.reserveMapping();

        // With both flags set, flatten wins and no collection table is created.
        if (isFlatten || isOptimizeFirst) {
            // add a column is done as a normal 1-to-1 elem with no @createtable
            processSingleOccurElement(multiElement, parentTable,
                    recentColumnPrefix, database);

            if (isFlatten) {
                return; //only 1-1 stuff
            }
        }

        //postpone the table creation
        postpondedTasks.addTask(new TableCreateTask(reservedMappingId, database, multiElement.getName(), multiElement.getType().getName()) {
            // Set only when the createtable annotation comes from the element's type rather than
            // the element, so only type annotations can drop or weaken the foreign key.
            private boolean ommitForeignKey;
            private AnnotationHelper.CreateTableAnnotationRepr.OmmitForeignKeyContext ommitForeignKeyContext;
            // Passed as mustMatchName when the table is built. A per-parent table only reuses the
            // cached type table if its name equals the chosen one.
            private boolean perParentTable = false;
            private DiscriminatorValueProvider discriminatorValueProvider;
            private AnnotationHelper.CreateTableAnnotationRepr createTableAnnotationRepr;

            public void preActions() {
                QName elementName = multiElement.getName();
                AnnotationAggregator annotationAggregator = new AnnotationAggregator(elementAnnotation);
                annotationAggregator.addAnnotation(multiElement.getType().getAnnotation());
                decomposerListener.onMultiElementEntered(elementName, multiElement.getType(), annotationAggregator);
            }

            // Needs init to have run. The column list comes from whichever createtable annotation
            // init kept, which may be the type's annotation after the element's gave no name.
            public void postActions(Table table) {
                List columnAnnotations = createTableAnnotationRepr != null ? createTableAnnotationRepr.getColumnAnnotations() : null;
                if (columnAnnotations != null && columnAnnotations.size() > 0) {
                    completeTableWithAdditionalRows(table, columnAnnotations);
                }

                if (discriminatorValueProvider != null) {
                    assureDiscriminatorColumnReady(table, discriminatorValueProvider);
                }

                // Example: with no omit flag the collection table gets a not-null key to its
                // parent. With the omit flag and a non-matching context it gets a nullable key,
                // and with a matching context it gets none.
                if (!ommitForeignKey) {
                    assureForeignKeyReference(parentTable, table, true);
                } else if (!evaluateOmmitForeignKeyContext(parentTable)) {
                    assureForeignKeyReference(parentTable, table, false);
                }

                decomposerListener.onMultiElementLeft();
            }

            public Table createTableAction() {
                return handle1toM_RelationshipTable(parentTable, getTableName(), multiElement, recentColumnPrefix,
                        perParentTable, database);
            }

            // Returns true when no context is given, or when the parent's property string equals
            // the context value. Example: key "k" with value "v" matches only a parent whose
            // property "k" has the string "v".
            public boolean evaluateOmmitForeignKeyContext(Table parentTable) {
                if (ommitForeignKeyContext != null) {
                    Object ommitFkContextProperty = parentTable.getProperty(ommitForeignKeyContext.getPropertyKey());
                    if (ommitFkContextProperty == null || !ommitFkContextProperty.toString().equals(ommitForeignKeyContext.getPropertyValue())) {
                        return false;
                    }
                }
                return true;
            }

            // Tries the element annotation first and then the type's annotation chain. Only when
            // neither gives a name does it fall back to a default name without a discriminator.
            protected void init() {
                QName elementName = multiElement.getName();
                SchemaType elementType = multiElement.getType();
                String tableName = null;

                createTableAnnotationRepr = AnnotationHelper.getCreateTableAnnotationRepr(elementAnnotation);
                if (createTableAnnotationRepr != null) {
                    tableName = processMemberCreateTableAnnotation(parentTable, elementName, true);
                }
                if (tableName == null) {
                    // Overwrites the element annotation kept above, so postActions reads columns
                    // from the type annotation when the element annotation gave no name.
                    createTableAnnotationRepr = getTypeCreateTableAnnotation(elementType);
                    if (createTableAnnotationRepr != null) {
                        tableName = processMemberCreateTableAnnotation(parentTable, elementType.getName(), false);
                    }
                }

                if (tableName == null) {
                    tableName = peNameProvider.getTableNameForNestedMultiElement(parentTable.getName(), recentColumnPrefix,
                            elementName,
                            configureTableNameChecker(database));
                } else {
                    // Only annotation-chosen tables get a discriminator, since such a table may
                    // receive rows from several elements. Per-parent values are based on the
                    // prefix and element, others also on the parent table name.
                    if (perParentTable) {
                        discriminatorValueProvider = new DiscriminatorValueProvider() {
                            public String getDiscriminatorValue(NameChecker nameChecker) {
                                return peNameProvider.getDiscriminatorValueForPerParentMultiElement(recentColumnPrefix, elementName, nameChecker);
                            }
                        };
                    } else {
                        discriminatorValueProvider = new DiscriminatorValueProvider() {
                            public String getDiscriminatorValue(NameChecker nameChecker) {
                                return peNameProvider.getDiscriminatorValueForMultiElement(parentTable.getName(), recentColumnPrefix, elementName, nameChecker);
                            }
                        };
                    }
                }
                this.setTableName(tableName);
            }

            // Returns null unless the annotation matches isContext(10). An explicit name is only
            // scrambled and is not checked, while generated names depend on per-parent mode and on
            // whether an element or a type is named.
            private String processMemberCreateTableAnnotation(Table parentTable, QName name, boolean element) {

                if (createTableAnnotationRepr.isContext(10)) {
                    perParentTable = createTableAnnotationRepr.isContext(AnnotationHelper.CreateTableAnnotationRepr.CONTEXT_PER_PARENT_TABLE);
                    NameChecker tableNameChecker = configureTableNameChecker(database);
                    String tableName;
                    if (createTableAnnotationRepr.getName() != null) {
                        tableName = scrambleTableName(createTableAnnotationRepr.getName());
                    } else if (perParentTable) {
                        tableName = element ? peNameProvider.getTableNameForPerParentMultiElement(parentTable.getName(), name, tableNameChecker) :
                                peNameProvider.getTableNameForPerParentMultiType(parentTable.getName(), name, tableNameChecker);
                    } else {
                        tableName = element ? peNameProvider.getTableNameForMultiElement(name, tableNameChecker) :
                                peNameProvider.getTableNameForMultiType(name, tableNameChecker);
                    }

                    // For type annotations the omit flag is reset before each evaluation. It is
                    // true only when the annotation sets it, and the context comes along with it.
                    if (!element) {
                        ommitForeignKey = false;
                        if (createTableAnnotationRepr.isSetOmmitForeignKey()) {
                            ommitForeignKey = true;
                            ommitForeignKeyContext =
                                    createTableAnnotationRepr.getOmmitForeignKeyContext();
                        }
                    }

                    return tableName;
                }
                return null;
            }
        });
    }

    /**
     * Adds the type's columns to targetTable using columnPrefix. The type is recorded as in
     * progress, so a type that contains itself, directly or through children, stops the run.
     */
    protected void processComplexType(Table targetTable, QName elementName,
                                      SchemaType elementType,
                                      SchemaAnnotation elementAnnotation,
                                      String columnPrefix, Database database, int context) {

        // Returns early when the type is ignored, or when an already built table for this element
        // or type was reused and linked with a foreign key instead.
        if (!preProcessComplexType(targetTable, elementName, elementType, columnPrefix, elementAnnotation, context)) {
            return;
        }

        log.debug("processing element '" + elementName + "' type '"
                + elementType + "'");

        currentlyProcessingTypes.add(elementType);

        // This flag is used when processing simpleContent with extensions.
        // The XmlBeans does not preserve original attribute definitions when
        // deriving by extension; it "flattens" the hierarchy. Attributes
        // obtained from predecessor are probably gained from <complexType>
        // directly enclosed into <complexContent>.
        boolean recursiveCall = false;

        SchemaAnnotation typeAnnotation = elementType.getAnnotation();
        // The skip annotation from either the element or the type suppresses attribute columns
        // here and child element columns in processSequenceOrAllComplexType, while simple content
        // is still turned into a column.
        boolean isSkipAnnotation = AnnotationHelper.isSkipAnnotation(elementAnnotation)
                || AnnotationHelper.isSkipAnnotation(typeAnnotation);

        final SchemaType baseType = elementType.getBaseType();
        final int contentType = elementType.getContentType();

        switch (contentType) {
            // Setting the flag makes processAttributes drop attributes that the base type also
            // returns, so extending a complex simple-content type does not add the same columns
            // twice.
            case SchemaType.SIMPLE_CONTENT:
                // Since the returned type is generic simpleType the directive
                // below
                // handles both cases of simpleType (ConstraintType and
                // ExtensionType).

                recursiveCall = true;
                // A complex base is processed into the same table first. A simple base becomes the
                // value column, named by getColumnNameForValue.
                if (!baseType.isSimpleType()) {
                    log.debug("extending complexType in simple content declaration");
                    processComplexType(targetTable, elementName, baseType,
                            elementAnnotation, columnPrefix, database, context);
                } else {
                    this.convertSimpleTypeToTableColumn(targetTable, baseType,
                            typeAnnotation, elementAnnotation, columnPrefix);
                }

                break;

            // An empty type produces no columns from content, only from its attributes below.
            case SchemaType.EMPTY_CONTENT:
                // do nothing
                break;

            // The returned flag tells whether the type was derived, so inherited attributes are
            // filtered below as well.
            case SchemaType.ELEMENT_CONTENT:
                recursiveCall = processComplexTypedElementContentModel(targetTable,
                        elementType, elementName, elementAnnotation,
                        columnPrefix, database, context);
                break;

            // Mixed content has no column mapping and stops the run.
            case SchemaType.MIXED_CONTENT:
                throw new RuntimeException(RdbmsBundle.getString(
                        XmlSchemaDecomposerImpl.class.getName() + ".unsupportedContentType", elementName));

            default:
                throw new RuntimeException(RdbmsBundle.getString(
                        XmlSchemaDecomposerImpl.class.getName() + ".unexpectedContentType",
                        new String[] {String.valueOf(elementName), String.valueOf(elementType.getContentType())}));
        }

        // process attributes of this type
        if (!isSkipAnnotation) {
            processAttributes(targetTable, elementType, columnPrefix, recursiveCall, context);
        }

        // add element so independent top-level elements don't create tables
        processedElementNames.add(elementName);
        // Not reached when an exception is thrown above. A failed run leaves the type in the set
        // until init clears it.
        currentlyProcessingTypes.remove(elementType);
    }

    /**
     * Decides whether processComplexType should go on. It returns false for ignored types and
     * reused tables, and throws on a type cycle.
     */
    private boolean preProcessComplexType(Table targetTable, QName elementName, SchemaType elementType,
                                          String columnPrefix, SchemaAnnotation elementAnnotation, int context) {
        final SchemaAnnotation typeAnnotation = elementType.getAnnotation();
        if (ignoreAnnotationInEffect(elementAnnotation, typeAnnotation, context)) {
            return false;
        }

        // The element's createtable annotation wins. Otherwise the nearest one on the type or its
        // bases is used.
        AnnotationHelper.CreateTableAnnotationRepr tableRepr = AnnotationHelper.getCreateTableAnnotationRepr(elementAnnotation);
        if (tableRepr == null) {
            tableRepr = getTypeCreateTableAnnotation(elementType);
        }

        // The element name is looked up first, then the type. Both caches are filled by
        // finishTable only when caching was allowed.
        Table elemTable = (Table) elementName2TableName.get(elementName);
        if (elemTable == null) {
            elemTable = (Table) elementType2TableName.get(elementType);
        }
        // Reuse happens only when a cached table exists and the annotation's context is
        // CONTEXT_ANY or CONTEXT_SINGLE. An element without a createtable annotation is decomposed
        // again even if a table is cached.
        if ((elemTable != null) && (tableRepr != null) && (tableRepr.isContext(AnnotationHelper.CreateTableAnnotationRepr.CONTEXT_ANY) || tableRepr.isContext(AnnotationHelper.CreateTableAnnotationRepr.CONTEXT_SINGLE))) {
            // Check if this type was already processed - we need to do it here
            // rather than on the beginning of this method to include
            // attributes of the element that references
            // this type.

            // insert the constraint here
            decomposerListener.onTableReuse(elemTable);
            // The reused table holds the key. The current table gets a nullable foreign key column
            // pointing at it, and the reused table's columns are not copied.
            assureForeignKeyReference(elemTable, targetTable, false);

            return false;
        }


        // Check for cycles in processing - we do not support root cycles
        // because the we would not know the topmost element
        if (currentlyProcessingTypes.contains(elementType)) {
            // This check comes after the reuse check, so a recursive type whose table is already
            // cached is linked instead of causing the error.
            throw new RuntimeException(RdbmsBundle.getString(
                    XmlSchemaDecomposerImpl.class.getName() + ".detectedTypeCycle", elementType));
        }

        return true;
    }

    /**
     * When filtering is on, attributes that are the same objects as those in the base type's model
     * are skipped, because the base's own processing adds them.
     */
    private void processAttributes(Table targetTable, SchemaType elementType, String columnPrefix, boolean filterOutPredecessorAttributes, int context) {
        final SchemaLocalAttribute[] attributes = elementType.getAttributeModel().getAttributes();
        SchemaLocalAttribute[] predecessorAttributes = null;

        SchemaType baseType = elementType.getBaseType();
        if (filterOutPredecessorAttributes && baseType != null
                && baseType.getAttributeModel() != null) {
            // attributes inherited from the base type are skipped below
            predecessorAttributes = baseType.getAttributeModel()
                    .getAttributes();
        }

        for (int i = 0; i < attributes.length; i++) {
            final SchemaLocalAttribute attribute = attributes[i];

            // findArrayElement compares by reference, so only attribute objects shared with the
            // base model count as inherited.
            if ((predecessorAttributes == null)
                    || !findArrayElement(predecessorAttributes, attribute)) {
                convertAttributeToTableColumn(attribute, targetTable, columnPrefix, context);
            }
        }
    }

    /**
     * For a derived type the base type's columns are added first, followed by the children that
     * are not the same particle objects as in the base content model.
     */
    private boolean processSequenceOrAllComplexType(Table targetTable, QName elementName, SchemaType elementType,
                                                    SchemaAnnotation elementAnnotation,
                                                    String columnPrefix, Database database, int context) {
        SchemaType baseType = elementType.getBaseType();
        SchemaType baseBaseType = baseType.getBaseType();

        // A base that itself has a base marks the type as derived. A type whose base has no base
        // is treated as not derived.
        boolean recursiveCall = baseBaseType != null
                ? true : false;
        if (recursiveCall) {
            // processing a type inherited by extension
            log.debug("type '" + elementType + "' is derived ("
                    + baseType + ")");

            // The base may become its own is-a table instead of being flattened, depending on its
            // createtable annotation.
            processBaseComplexType(targetTable, baseType, elementName,
                    elementAnnotation, columnPrefix, database, context);
        } else {
            log.debug("type '" + elementType
                    + "' is NOT derived");
        }

        boolean isSkipAnnotation = AnnotationHelper.isSkipAnnotation(elementAnnotation)
                || AnnotationHelper.isSkipAnnotation(elementType.getAnnotation());
        if (!isSkipAnnotation) {
            final SchemaParticle[] particleChildren = elementType
                    .getContentModel().getParticleChildren();

            // Uses the base type's content model to filter inherited children. A null model means
            // nothing is filtered.
            SchemaParticle contentModel = elementType.getBaseType()
                    .getContentModel();

            final SchemaParticle[] basetypeChildren = (contentModel != null ? contentModel
                    .getParticleChildren() : null);

            for (int i = 0; i < particleChildren.length; i++) {
                SchemaParticle schemaParticle = particleChildren[i];
                if ((basetypeChildren == null)
                        || !findArrayElement(basetypeChildren, schemaParticle)) {
                    // Each child particle is cast to SchemaLocalElement. A nested group or
                    // wildcard here fails with ClassCastException.
                    processElementDeclaration(
                            targetTable, (SchemaLocalElement) schemaParticle, columnPrefix, database);
                }
            }
        }

        return recursiveCall;
    }


    /**
     * Processes the base complexType of derived types in order to populate columns in the same table the type'stype
     * declaration directly demands. In fact it performs manual "flatten out" of the hierarchy of complex types
     * declarations.
     *
     * @param targetTable
     * @param baseType
     * @param elementName
     * @param elementAnnotation
     * @param columnPrefix
     */
    private void processBaseComplexType(Table targetTable, SchemaType baseType,
                                        QName elementName,
                                        SchemaAnnotation elementAnnotation,
                                        String columnPrefix, Database database, int context) {

        // The search starts at the base type and looks upward. A createtable annotation matching
        // isContext(12) turns the base into a separate is-a table, and otherwise its columns are
        // flattened into targetTable.
        AnnotationHelper.CreateTableAnnotationRepr createTableAnnotationRepr = getTypeCreateTableAnnotation(baseType);
        if (createTableAnnotationRepr != null && createTableAnnotationRepr.isContext(12)) {
            // process the base type as a separate is-a table
            handleIsa_RelationshipTable(targetTable, elementName, baseType, columnPrefix, database, context);
        } else {
            processComplexType(targetTable, elementName, baseType,
                    elementAnnotation, columnPrefix, database, context);
        }
    }

    /**
     * Creates the discriminator enum column if it is missing and adds one value. The provider
     * picks the value, checked against the values already in the enum.
     */
    protected void assureDiscriminatorColumnReady(Table table,
                                                  DiscriminatorValueProvider discriminatorValueProvider) {

        String discriminatorColumnName = peNameProvider.getDiscriminatorColumnName();
        Column discriminatorColumn = table.getColumn(discriminatorColumnName);
        Datatype.Enum enumType;
        if (discriminatorColumn == null) {
            enumType = new Datatype.Enum();
            discriminatorColumn =
                    table.addColumn(discriminatorColumnName, enumType, false);
        } else {
            enumType = (Datatype.Enum) discriminatorColumn.getType();
        }

        Datatype.Enum discriminatorEnumType = (Datatype.Enum) discriminatorColumn
                .getType();
        // Uniqueness is required except on soft-add wrapper tables. Example: with {A} already in
        // the enum, the checker bound to that set judges the new value.
        String discriminatorValue = discriminatorValueProvider.getDiscriminatorValue(
                configureDiscriminatorValueChecker(enumType.getEnumValues(), !(table instanceof TableSoftAddCompatibleWrapper)));

        // Adds the value to the column's own enum type, so later callers see it in getEnumValues.
        discriminatorEnumType.addEnumValue(discriminatorValue);

        decomposerListener.onDiscriminator(table, discriminatorColumnName, discriminatorValue);
    }

    /**
     * Only the type cache is read. Tables cached by element name are not returned here.
     */
    protected Table getTableForType(SchemaType type) {
        return (Table) elementType2TableName.get(type);
    }

    /**
     * Returns a table for elementType. The cached one is reused unless none exists, or unless
     * mustMatchName is set and the cached table's name differs from tableName, in which case a new
     * table is built and filled.
     */
    protected Table handleCommonSeparateTable(Table parentTable, String tableName, QName elementName,
                                              SchemaType elementType, SchemaAnnotation elementAnnotation,
                                              String columnPrefix, boolean generatePrimaryKey,
                                              boolean mustMatchName,
                                              Database database,
                                              int context) {
        Table tableForType = (Table) elementType2TableName.get(elementType);
        if ((tableForType == null)
                || (mustMatchName && !tableForType.getName().equals(tableName))) {

            // A new table is added even if a cached one exists under another name. Example: a
            // cached "A" with tableName "B" and mustMatchName true makes a new "B".
            tableForType = startTable(tableName, database);

            processSingleElemTypeTableReady(elementName, elementType, elementAnnotation,
                    tableForType, columnPrefix, database, context);

            putPropertiesFromAnnotationIntoTable(tableForType, elementAnnotation);

            // Caching is allowed only when the type's annotation chain has createtable without
            // CONTEXT_PER_PARENT_TABLE. An unannotated type's table is not cached here.
            boolean cache = false;
            AnnotationHelper.CreateTableAnnotationRepr createTableAnnotationRepr =
                    getTypeCreateTableAnnotation(elementType);
            if (createTableAnnotationRepr != null) {
                cache = !createTableAnnotationRepr.isContext(AnnotationHelper.CreateTableAnnotationRepr.CONTEXT_PER_PARENT_TABLE);
            }
            // Example: with a per-parent type, cache is false, so the next parent builds its own
            // table instead of finding this one.
            finishTable(tableForType, elementName, elementType, parentTable.getName(), generatePrimaryKey, cache, database);
        } else {
            decomposerListener.onTableReuse(tableForType);
        }

        return tableForType;
    }

    /**
     * The listener is told before the table is added to the database. false marks a newly created
     * table, unlike the shared reuse path.
     */
    private Table startTable(String tableName, Database database) {
        decomposerListener.onTableStarted(false);
        return database.addTable(tableName);
    }

    /**
     * Copies every property of the createtable annotation onto the table. A null annotation or one
     * without createtable adds nothing.
     */
    private void putPropertiesFromAnnotationIntoTable(Table targetTable, SchemaAnnotation annotation) {
        AnnotationHelper.CreateTableAnnotationRepr createTableAnnotationRepr =
                AnnotationHelper.getCreateTableAnnotationRepr(annotation);
        if (createTableAnnotationRepr != null) {
            Set entrySet = createTableAnnotationRepr.getProperties().entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                targetTable.addProperty((String) mapEntry.getKey(), mapEntry.getValue());
            }
        }
    }

    /**
     * Like assureDiscriminatorColumnReady, but for a named column. Here the listener is notified
     * before the value is added to the enum.
     */
    private void createEnumColumn(Table table, String columnName,
                                  final DiscriminatorValueProvider discriminatorValueProvider) {
        Column column = table.getColumn(columnName);
        if (column == null) {
            column = table.addColumn(columnName,
                    new Datatype.Enum(), true);
        }
        Datatype.Enum enumType = (Datatype.Enum) column.getType();

        String discriminatorValue = discriminatorValueProvider.getDiscriminatorValue(
                configureDiscriminatorValueChecker(enumType.getEnumValues(), table instanceof TableSoftAddCompatibleWrapper));
        decomposerListener.onDiscriminator(table, columnName, discriminatorValue);
        enumType.addEnumValue(discriminatorValue);
    }

    /**
     * Linear search by reference, not by equals. An empty array gives false.
     */
    private boolean findArrayElement(Object[] searchField, Object element) {
        boolean retVal = false;
        for (int i = 0; i < searchField.length; i++) {
            if (searchField[i] == element) {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    /**
     * @param targetTable
     * @param type
     * @param elementName
     * @param columnPrefix
     * @return whethger the derived-by-extension detector should be applied to the return value
     */
    protected boolean processComplexTypedElementContentModel(
            Table targetTable, SchemaType type, QName elementName,
            SchemaAnnotation elementAnnotation,
            String columnPrefix, Database database, int context) {
        // Returns true when the type was derived, so the caller filters inherited attributes.
        boolean recursiveCall = false;

        final SchemaParticle contentModel = type.getContentModel();

        // Here an ignore annotation on the type hides its content in any context, and the
        // attributes are still processed by the caller.
        if (AnnotationHelper.hasIgnoreAnnotation(type.getAnnotation())) {
            log.debug("ommiting " + contentModel.getName());
            return false; // scrap ignored types
        }

        // process the children
        switch (contentModel.getParticleType()) {
            // Sequence and all groups are treated the same, since order does not affect the
            // columns.
            case SchemaParticle.SEQUENCE:
            case SchemaParticle.ALL:
                recursiveCall = processSequenceOrAllComplexType(
                        targetTable, elementName, type, elementAnnotation,
                        columnPrefix, database, context);
                break;

            // A content model of a single element is processed without any base-type filtering.
            case SchemaParticle.ELEMENT:
                final SchemaLocalElement schemaLocalElement =
                        (SchemaLocalElement) contentModel;
                processElementDeclaration(targetTable, schemaLocalElement, columnPrefix, database);
                break;

            // Choice and wildcard content have no mapping and stop the run.
            case SchemaParticle.CHOICE:
            case SchemaParticle.WILDCARD:
            default:
                throw new IllegalStateException(RdbmsBundle.getString(
                        XmlSchemaDecomposerImpl.class.getName() + ".notSupportedParticle", contentModel));
        }

        return recursiveCall;
    }

    /**
     * Performs inline processing of elements declared locally in the current table context (sometimes it is useful for
     * 1-1 relationships).
     *
     * @param element
     * @param targetTable
     * @param columnPrefix
     */
    protected void processInlinableComplexTypeElement(SchemaLocalElement element,
                                                      Table targetTable, String columnPrefix, Database database, int context) {
        QName elementName = element.getName();
        // The prefix is built from the current prefix and the element name, so nested inlined
        // elements get longer prefixes level by level.
        String newPrefix = peNameProvider.getNewInlinableComplexTypePrefix(columnPrefix, elementName);

        // The element annotation is passed as null, so only the type's annotations decide ignore,
        // skip and reuse inside processComplexType.
        processComplexType(targetTable, elementName, element.getType(),
                null, newPrefix, database, context);
    }

    /**
     * Add definitions of user-defined columns into a table.
     *
     * @param childTable
     * @param columnAnnotations
     */
    private void completeTableWithAdditionalRows(Table childTable, List columnAnnotations) {
        // Columns that already exist keep their definition. Only missing names are added, with the
        // type resolved by its name in the repository.
        Iterator iter = columnAnnotations.iterator();
        while (iter.hasNext()) {
            AnnotationHelper.CreateTableAnnotationRepr.ColumnAnnotation columnAnnotation =
                    (AnnotationHelper.CreateTableAnnotationRepr.ColumnAnnotation) iter.next();

            // The column name is used as written in the annotation, while foreign key target table
            // and column names go through the scrambler.
            String columnName = columnAnnotation.getName();
            if (childTable.getColumn(columnName) == null) {
                Column addedColumn = childTable.addColumn(
                        columnName,
                        DatatypeRepository.getTypeForName(columnAnnotation.getType()),
                        false);

                ColumnSelector foreignKey = columnAnnotation.getForeignKey();
                if (foreignKey != null) {
                    // The foreign key names a table and column by name instead of by object, so
                    // the target may be created later in the run.
                    ColumnSelector fkColumnSelector = new ColumnSelector(
                            scrambleTableName(foreignKey.getTargetTableName()), scrambleColumnName(foreignKey.getTargetColumnName()));
                    fkColumnSelector.setCascadeDelete(foreignKey.isCascadeDelete());
                    addedColumn.setForeignKey(fkColumnSelector);
                }
            }
        }
    }

    /**
     * Fills a freshly started table: a simple type becomes one value column, and a complex type
     * has its content and attributes processed into the table.
     */
    private void processSingleElemTypeTableReady(QName elementName, SchemaType elementType,
                                                 SchemaAnnotation elementAnnotation,
                                                 Table targetTable,
                                                 String columnPrefix, Database database, int context) {
        if (elementType.isSimpleType()) {
            convertSimpleTypeToTableColumn(targetTable, elementType, elementType.getAnnotation(), elementAnnotation, columnPrefix);
        } else {
            processComplexType(targetTable, elementName, elementType, elementAnnotation, columnPrefix, database, context);
        }
    }

    /**
     * Converts a simple typed element into a table column whose name is resolved
     * by the name provider from the column prefix and the element name.
     *
     * @param localElementParticle
     * @param targetTable
     * @param columnPrefix
     */
    protected void convertSimpleTypedElementToTableColumn(
            SchemaLocalElement localElementParticle, Table targetTable,
            String columnPrefix) {

        // Column names are asked from the provider through a checker bound to targetTable, so the
        // name is checked against that table's existing columns.
        QName name = localElementParticle.getName();
        SchemaType type = localElementParticle.getType();
        SchemaAnnotation elemAnnotation =
                localElementParticle.getAnnotation();
        SchemaAnnotation typeAnnotation = type.getAnnotation();

        AnnotationAggregator annotationAggregator = new AnnotationAggregator(elemAnnotation);
        annotationAggregator.addAnnotation(typeAnnotation);

        decomposerListener.preSimpleElement(name, type, annotationAggregator);

        log.debug("processing simpletype '" + type.getName() + "' in '"
                + name + "'");

        String columnName = peNameProvider.getColumnNameForElement(columnPrefix, name, configureColumnNameChecker(targetTable));
        // The datatype comes from the element and type annotations together, with the element
        // annotation first.
        Datatype datatype = datatypeResolver.getDatatype(type, annotationAggregator);
        targetTable.addColumn(columnName, datatype, false);
        processIndex(annotationAggregator, targetTable, columnName);

        // Only the element's own id annotation makes the column part of the primary key. An id
        // annotation on the type does not.
        if (AnnotationHelper.isIdAnnotation(localElementParticle.getAnnotation())) {
            targetTable.addPrimaryKeyColumn(columnName);
        }

        decomposerListener.postSimpleElement(columnName, datatype);
    }

    /**
     * Called for every new simple column. Whether an index is actually created is decided by the
     * index resolver.
     */
    protected void processIndex(AnnotationAggregator aggregator, Table targetTable, String columnName) {
        indexResolver.handleIndex(targetTable, columnName, aggregator);
    }

    /**
     * Converts a simple type into a table column. It is used to process special cases
     * (usually in the scope of simpleContent). For simple typed elements
     * {@link #convertSimpleTypedElementToTableColumn(SchemaLocalElement, Table, String)
     * convertSimpleTypedElementToTableColumn} and for attributes
     * {@link #convertAttributeToTableColumn(SchemaLocalAttribute, Table, String, int)
     * convertAttributeToTableColumn} should be used instead.
     *
     * @param targetTable
     * @param baseType
     */
    public void convertSimpleTypeToTableColumn(Table targetTable,
                                               SchemaType baseType,
                                               SchemaAnnotation typeAnnotation, SchemaAnnotation elementAnnotation,
                                               String columnPrefix) {

        // Element annotation first, then type annotation, matching the other column builders.
        AnnotationAggregator annotationAggregator = new AnnotationAggregator(elementAnnotation);
        annotationAggregator.addAnnotation(typeAnnotation);

        decomposerListener.preElementSimpleContent(baseType, annotationAggregator);

        // The value column takes only the prefix, since simple content has no element name of its
        // own.
        String columnName = peNameProvider.getColumnNameForValue(columnPrefix, configureColumnNameChecker(targetTable));
        Datatype columnType = datatypeResolver.getDatatype(baseType, annotationAggregator);
        targetTable.addColumn(columnName, columnType, false);
        processIndex(annotationAggregator, targetTable, columnName);

        // Only the element annotation is checked for the id marker.
        if (AnnotationHelper.isIdAnnotation(elementAnnotation)) {
            targetTable.addPrimaryKeyColumn(columnName);
        }

        decomposerListener.postElementSimpleContent(columnName, columnType);
    }

    /**
     * Performs the conversion of an XML schema attribute to a table column. The
     * column's name is based on the naming strategy provided by the {@link NameProvider
     * NameProvider}.
     *
     * @param attributeDeclaration
     * @param targetTable
     * @param columnPrefix
     * @param context
     */
    protected void convertAttributeToTableColumn(SchemaLocalAttribute attributeDeclaration, Table targetTable,
                                                 String columnPrefix, int context) {
        SchemaType schematype = attributeDeclaration.getType();
        SchemaAnnotation typeAnnotation = schematype.getAnnotation();
        SchemaAnnotation attrAnnotation = attributeDeclaration.getAnnotation();

        // An ignored attribute produces no column and no listener events at all.
        if (ignoreAnnotationInEffect(attrAnnotation, typeAnnotation, context)) {
            log.debug("ommiting attribute " + attributeDeclaration.getName());
            return; // scrap ignored attributes
        }

        log.debug("processing attribute "
                + attributeDeclaration.getName());

        AnnotationAggregator annotationAggregator = new AnnotationAggregator(attrAnnotation);
        annotationAggregator.addAnnotation(typeAnnotation);

        decomposerListener.preElementAttribute(attributeDeclaration.getName(), schematype, annotationAggregator);

        // The name is built from the prefix and the attribute name and checked against
        // targetTable's columns.
        String columnName = peNameProvider.getColumnNameForAttribute(columnPrefix,
                attributeDeclaration.getName(), configureColumnNameChecker(targetTable));
        Datatype datatype = datatypeResolver.getDatatype(schematype, annotationAggregator);
        targetTable.addColumn(columnName, datatype, false);
        processIndex(annotationAggregator, targetTable, columnName);

        // Only the attribute's own annotation can make its column a key.
        if (AnnotationHelper.isIdAnnotation(attrAnnotation)) {
            targetTable.addPrimaryKeyColumn(columnName);
        }

        decomposerListener.postElementAttribute(columnName, datatype);
    }

    /**
     * @param preferedColumnName is this is different from null, and
     *                           single primary key is found, a new column with the name of 'preferedColumnName'
     *                           is added (if not already existing) to targetTable and a FK reference is inserted to it
     */
    private ColumnSelector assureForeignKeyReference(Table pkTable, Table fkTable, boolean notNull, String preferedColumnName) {
        // Needs exactly one primary key column on pkTable. A missing, empty or composite key
        // throws and names the key columns found.
        List primaryKeyColumnNames = pkTable.getPrimaryKeyColumnNames();
        if ((primaryKeyColumnNames == null) || (primaryKeyColumnNames.size() > 1)
                || (primaryKeyColumnNames.size() == 0)) {
            StringBuffer sb = (primaryKeyColumnNames != null && primaryKeyColumnNames.size() != 0)
                    ? new StringBuffer((String) primaryKeyColumnNames.get(0))
                    : null;
            if (sb != null) {
                Iterator iter = primaryKeyColumnNames.iterator();
                iter.next();
                while (iter.hasNext()) {
                    sb.append(",");
                    sb.append((String) iter.next());
                }
            }
            throw new RuntimeException(
                    RdbmsBundle.getString(
                            XmlSchemaDecomposerImpl.class.getName() + ".referencedElementMustExactly",
                            new String[] {String.valueOf(pkTable),
                                    (sb == null ? "<none>" : sb.toString())}));
        } else {
            // simple primary key
            String fkColumnName = preferedColumnName != null ? preferedColumnName :
                    peNameProvider.getColumnNameForDefaultFk(pkTable.getName(), configureColumnNameChecker(fkTable));
            // Stays null when the column already exists. The listener is still told about the
            // foreign key in that case.
            ColumnSelector retVal = null;
            // An existing column of that name is left untouched, so no second foreign key column
            // is added and the existing one's type is not changed.
            if (fkTable.getColumn(fkColumnName) == null) {
                Column referencedPrimaryKeyColumn = pkTable
                        .getColumn((String) primaryKeyColumnNames.get(0));
                // The new column copies the type of the referenced key column, and notNull is
                // passed through as given.
                Column fkColumn = fkTable.addColumn(
                        fkColumnName,
                        referencedPrimaryKeyColumn.getType(), notNull);

                retVal = new ColumnSelector(pkTable,
                        referencedPrimaryKeyColumn);
                fkColumn.setForeignKey(retVal);
            }

            decomposerListener.onForeignKey(pkTable, fkTable, fkColumnName);
            return retVal;
        }
    }

    private ColumnSelector assureForeignKeyReference(Table pkTable, Table fkTable, boolean notNull) {
        return assureForeignKeyReference(pkTable, fkTable, notNull, null);
    }

    /**
     * Searches the element annotation first, then the type's own annotation, then complex base
     * types upward, stopping before a simple base.
     */
    private AnnotationHelper.RelationshipAnnotationRepr getRelationshipAnnotation(SchemaLocalElement element) {
        SchemaType type = element.getType();
        AnnotationHelper.RelationshipAnnotationRepr relationshipAnnotationRepr =
                AnnotationHelper.getRelationshipAnnotationRepr(element.getAnnotation());

        if (relationshipAnnotationRepr == null) {
            relationshipAnnotationRepr =
                    AnnotationHelper.getRelationshipAnnotationRepr(type.getAnnotation());

            if (relationshipAnnotationRepr == null) {
                do {
                    // The walk stops at a missing base or a simple base, so simple ancestors are
                    // never examined.
                    if (type.getBaseType() == null ||   //simple types, ur-types
                            type.getBaseType().isSimpleType()) {
                        break;
                    }

                    type = type.getBaseType();
                    relationshipAnnotationRepr =
                            AnnotationHelper.getRelationshipAnnotationRepr(type.getAnnotation());
                } while (relationshipAnnotationRepr == null);
            }
        }

        return relationshipAnnotationRepr;
    }


    /**
     * Builds or reuses the element's type table, forces it into the type cache, then links it to
     * the parent through handle1to1_RelationshipTable.
     */
    private Table handleSingleOccurElementCreateTableAnnotation(Table parentTable, String recentColumnPrefix, SchemaLocalElement element,
                                                                SchemaType elementType, QName elementName, Database database) {

        SchemaAnnotation elemAnnotation = element.getAnnotation();
        // The default name from the type name is computed and checked even when an annotation name
        // is then used.
        String tableName = getTableNameFromAnnotation(
                AnnotationHelper.getCreateTableAnnotationRepr(elemAnnotation), getTypeCreateTableAnnotation(elementType),
                peNameProvider.getTableNameForType(elementType.getName(), configureTableNameChecker(database)));

        // assign the table, we don't care about postponed tables
        Table elementTable = handleCommonSeparateTable(parentTable, tableName, elementName, elementType, elemAnnotation, "", true, false,
                database, CONTEXT_SINGLE);
        // This caches the table regardless of the per-parent rule. getTableForType in the next
        // call therefore finds it, and the foreign key is put in the parent table.
        elementType2TableName.put(elementType, elementTable);

        // Passing null as tableName is fine here, because the table is already cached, so
        // handle1to1 does not need to create one.
        return handle1to1_RelationshipTable(parentTable, null, elementName, elementType, elemAnnotation, recentColumnPrefix, false, database);
    }

    /**
     * The first annotation's name wins, then the second's, then the default. Example: (null, named
     * "T", "D") gives scrambled "T", and with all null it returns null.
     */
    private String getTableNameFromAnnotation(AnnotationHelper.CreateTableAnnotationRepr annotation1,
                                              AnnotationHelper.CreateTableAnnotationRepr annotation2,
                                              String defaultRetVal) {
        String tableName = null;
        if ((annotation1 != null) && (annotation1.getName() != null)) {
            tableName = annotation1.getName();
        } else if (annotation2 != null && annotation2.getName() != null) {
            tableName = annotation2.getName();
        }

        return scrambleTableName(tableName == null ? defaultRetVal : tableName);
    }

    /**
     * Null passes through unchanged. Without a scrambler the name is returned as written.
     */
    private String scrambleTableName(String tableName) {
        if (tableName == null) {
            return null;
        }

        NameScrambler nameScrambler = namingStrategy.getNameScrambler();
        if (nameScrambler != null) {
            return nameScrambler.scrambleTableName(tableName);
        }

        return tableName;
    }

    private String scrambleColumnName(String columnName) {
        if (columnName == null) {
            return null;
        }

        NameScrambler nameScrambler = namingStrategy.getNameScrambler();
        if (nameScrambler != null) {
            return nameScrambler.scrambleColumnName(columnName);
        }

        return columnName;
    }

    /**
     * Builds a per-parent table, reusing the cached type table only if its name matches. It then
     * adds a not-null foreign key from the child to the parent.
     */
    private Table handleSingleOccurElementCreateTableAnnotationPerParent(Table parentTable, String recentColumnPrefix, SchemaLocalElement element, SchemaType elementType,
                                                                         QName elementName,
                                                                         Database database) {
        SchemaAnnotation elemAnnotation = element.getAnnotation();
        AnnotationHelper.CreateTableAnnotationRepr annotationRepr1 = AnnotationHelper.getCreateTableAnnotationRepr(elemAnnotation);
        AnnotationHelper.CreateTableAnnotationRepr annotationRepr2 = getTypeCreateTableAnnotation(elementType);

        // With no annotation name, the name is derived from the parent table, prefix and type
        // name, so each parent gets its own table.
        String tableName = getTableNameFromAnnotation(annotationRepr1, annotationRepr2, null);
        if (tableName == null) {
            tableName = peNameProvider.getTableNameForNestedSingleElementsSameType(parentTable.getName(), recentColumnPrefix, elementType.getName(), configureTableNameChecker(database));
        }

        Table childTable = handleCommonSeparateTable(parentTable, tableName, elementName, elementType, elemAnnotation, "", true, true, database, CONTEXT_SINGLE);

        // add a FK column referencing the parent table
        String pkName = TableUtil.getSinglePrimaryKeyColumnName(parentTable);

        // The foreign key column name is built from the parent table and its single key column
        // name and checked against the child's columns.
        String fkColumnName = peNameProvider.getColumnNameForFk(parentTable.getName(), pkName, configureColumnNameChecker(childTable));
        assureForeignKeyReference(parentTable, childTable, true, fkColumnName);

        return childTable;
    }

    /**
     * The handler must not be null, since a callback is registered on it right away. Through that
     * callback it can decompose a type into a table.
     */
    public void setRelationshipHandler(RelationshipHandler relationshipHandler) {
        this.relationshipHandler = relationshipHandler;
        relationshipHandler.setTypeDecomposer(new RelationshipHandler.TypeDecomposer() {
            public void decomposeXmlSchemaType(Table targetTable, SchemaType schemaType, Database database) {
                // The element name is null, no element annotation is given and the prefix is
                // empty, so only the type and its annotations shape the columns.
                processComplexType(targetTable, null, schemaType, null, "", database, CONTEXT_SINGLE);
            }
        });
    }


    /**
     * Returns the naming strategy set by setNamingStrategy, not the wrapped name provider held in
     * peNameProvider.
     */
    public NamingStrategy getPeNameProvider() {
        return namingStrategy;
    }

    /**
     * Transform the element declared by xsd:extension.
     *
     * @param childTable
     * @param elementName
     * @param baseType
     * @param columnPrefix
     */
    protected void handleIsa_RelationshipTable(Table childTable, final QName elementName,
                                               SchemaType baseType, String columnPrefix, Database database, int context) {
        // The base type gets its own table, named from the base type name. It is reused from the
        // type cache when present, so several subtypes can share one base table.
        Table parentTable = handleCommonSeparateTable(childTable,
                peNameProvider.getTableNameForIsaType(baseType.getName(), configureTableNameChecker(database)),
                elementName, baseType, baseType.getAnnotation(), columnPrefix, true, false, database, context);

        // add a discriminator of the child table to the parent table
        createEnumColumn(parentTable, peNameProvider.getIsaColumnName(),
                new DiscriminatorValueProvider() {
                    // Each subtype adds its own value to the base table's enum, derived from the
                    // child table's name.
                    public String getDiscriminatorValue(NameChecker nameChecker) {
                        return peNameProvider.getDiscriminatorValueForIsaTableReference(childTable.getName(), nameChecker);
                    }
                });
        // The child reuses the base table's key column name, so the child's foreign key column has
        // the same name as the parent's key.
        String fkColumnName = TableUtil.getSinglePrimaryKeyColumnName(parentTable);
        assureForeignKeyReference(parentTable, childTable, true, fkColumnName);
        // The foreign key also becomes the child's primary key, so each child row has exactly one
        // base row.
        childTable.addPrimaryKeyColumn(fkColumnName);
    }

    /**
     * @param parentTable
     * @param tableName        if separeted type table is returned, the table should be of this name
     * @param fkInParentTable  processed type's table (if any) is assigned in this table
     * @param elementType
     * @param elementName
     * @param elementAnnotation
     * @return the table of the processed type
     */
    protected Table handle1to1_RelationshipTable(Table parentTable, String tableName,
                                                 QName elementName, SchemaType elementType,
                                                 SchemaAnnotation elementAnnotation,
                                                 String columnPrefix, boolean fkInParentTable, Database database) {

        // A cached table for the type means it is shared, so the key moves into the parent table
        // instead of the child.
        Table childTable = getTableForType(elementType);

        // create 1..1 relationship
        if (childTable == null) {
            // The table gets an artificial key only when the parent will hold the foreign key.
            // Otherwise the foreign key added below becomes the child's key.
            childTable = handleCommonSeparateTable(parentTable, tableName, elementName,
                    elementType, elementAnnotation, columnPrefix, fkInParentTable, false, database, CONTEXT_SINGLE);
        } else {
            // override
            fkInParentTable = true;
        }

        // Example: with no cached table and fkInParentTable false, the child holds a foreign key
        // to the parent, and that column becomes its primary key.
        Table fkTable = fkInParentTable ? parentTable : childTable;
        Table pkTable = fkInParentTable ? childTable : parentTable;

        // add FK column
        String pkName = TableUtil.getSinglePrimaryKeyColumnName(pkTable);
        NameChecker columnNameChecker = configureColumnNameChecker(fkTable);
        // A foreign key in the parent includes the element name, so two elements of the same type
        // get separate columns.
        String fkColumnName = fkInParentTable ?
                peNameProvider.getColumnNameForFk(elementName, childTable.getName(), pkName, columnNameChecker) :
                peNameProvider.getColumnNameForFk(parentTable.getName(), pkName, columnNameChecker);

        // Always nullable here. The referenced table must have exactly one key column, or
        // assureForeignKeyReference throws.
        assureForeignKeyReference(pkTable, fkTable, false, fkColumnName);

        // A foreign key placed in the child becomes its key, giving a shared-key one-to-one link.
        if (!fkInParentTable) {
            fkTable.addPrimaryKeyColumn(fkColumnName);
        }

        return childTable;
    }

    /**
     * Relation 1 to M is implemented as a separate table with the FK column inserted
     *
     * @param parentTable
     * @param childTableName
     * @param multiElement
     * @param recentColumnPrefix
     * @param mustMatchName
     * @return the collection table
     */
    protected Table handle1toM_RelationshipTable(Table parentTable, String childTableName,
                                                 SchemaLocalElement multiElement, String recentColumnPrefix, boolean mustMatchName, Database database) {
        SchemaType elementType = multiElement.getType();
        SchemaAnnotation elementAnnotation = multiElement.getAnnotation();
        QName elementName = multiElement.getName();

        // Collection tables always request an artificial key, use an empty prefix and are
        // processed in the multiple-occurrence context.
        Table collectionTable = handleCommonSeparateTable(parentTable, childTableName, elementName,
                elementType, elementAnnotation, "", true, mustMatchName, database, CONTEXT_MULTIPLE);

        return collectionTable;
    }

    /**
     * Convenience entry point with no element annotation and an empty column prefix.
     */
    public void processComplexType(Table targetTable, QName elementName, SchemaType elementType, Database database, int context) {
        processComplexType(targetTable, elementName, elementType, null, "", database, context);
    }

    /**
     * Stores a set under the property. The first call creates it, and later calls add to it, with
     * equal values kept once.
     */
    private void addMultiProperty(Table table, String propertyName, Object propertyValue) {
        Set existingPropertyValue = (Set) table.getProperty(propertyName);
        if (existingPropertyValue == null) {
            existingPropertyValue = new HashSet();
            table.addProperty(propertyName, existingPropertyValue);
        }

        existingPropertyValue.add(propertyValue);
    }


    /**
     * Delays choosing a discriminator value until a checker bound to the enum's current values
     * exists, so clashes can be checked against those values.
     */
    private interface DiscriminatorValueProvider {
        public String getDiscriminatorValue(NameChecker nameChecker);
    }
}
