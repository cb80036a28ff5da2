/*
 * Generates the Java source of a relational serializer from an XML-to-relational mapping file and
 * a database model. generateRdbSerializer first parses the mapping file and stores the database,
 * then drives one SerializerCodeGenerator: a routine for every named mapping, then for each
 * top-level element mapping a revision routine, a head routine, a table-node tree declaration and
 * a serializer registration, and finally the output file. The parsed mapping document, the
 * database and the naming strategy sit in fields that every helper reads. fillMembers must
 * therefore run before any generation step, and setNamingStrategy must be called before anything
 * resolves the resource or revision table names.
 */
package com.ixretia.platform.rdbms.design.serialization.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.mapping.xml.AttributeMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.BaseMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ColumnMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ContentMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.serialization.RdbSerializerGenerator;
import com.ixretia.platform.rdbms.design.util.XmlRdbMappingFileHelper;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Each generateRdbSerializer call overwrites the mapping and database fields, so an instance
 * always works on the inputs of its latest call.
 */
public class BlizzardRdbSerializerGenerator implements RdbSerializerGenerator {

    /**
     * The only foreign key column name that an inline join accepts; when the referenced table's
     * primary key has this same name, the joined value is passed on without being renamed.
     */
    private static final String PK_COLUMN_NAME = "id";

    /**
     * Filled lazily by getResourceTableName; null means not yet computed. Once set, it is reused
     * on every later call on this instance.
     */
    private String cachedResourceTableName;
    private Database database;
    /**
     * Set by fillMembers and read by every generation step and table lookup.
     */
    private XmlRdbMappingDocumentBean xmlRdbMappingDoc;
    private NamingStrategy namingStrategy;

    public void setNamingStrategy(NamingStrategy namingStrategy) {
        this.namingStrategy = namingStrategy;
    }

    /**
     * Runs the bare name "resource" through the naming strategy's scrambler; needs a naming
     * strategy set first, otherwise the call fails with a NullPointerException.
     */
    private String getResourceTableName() {
        if (cachedResourceTableName == null) {
            cachedResourceTableName = namingStrategy.getNameScrambler().scrambleTableName("resource");
        }
        return cachedResourceTableName;
    }

    /**
     * Parsing must come first because generateSerializer reads xmlRdbMappingDoc and database; a
     * parse or read failure surfaces as a RuntimeException before any code is generated.
     */
    public void generateRdbSerializer(String targetPackage, String targetClassName, File mappingFile, Database database,
            File generatedJavaFile) {
        fillMembers(mappingFile, database);
        generateSerializer(targetPackage, targetClassName, generatedJavaFile);
    }

    /**
     * Named mapping routines are all emitted before the element mapping routines that call them.
     * Every fragment is collected in the one code generator, and only the final generateSerializer
     * call writes the file.
     */
    private void generateSerializer(String javaPackage, String javaClassName, File generatedJavaFile) {
        SerializerCodeGenerator serializerCodeGenerator = new SerializerCodeGenerator();
        serializerCodeGenerator.setOutputFile(generatedJavaFile);
        serializerCodeGenerator.setJavaPackage(javaPackage);
        serializerCodeGenerator.setJavaClassName(javaClassName);

        XmlRdbMappingDocumentBean.XmlRdbMapping xmlRdbMapping = xmlRdbMappingDoc.getXmlRdbMapping();

        NamedMappingTypeBean[] mappingArray = xmlRdbMapping.getMappingArray();
        for (int i = 0; i < mappingArray.length; i++) {
            NamedMappingTypeBean bean = mappingArray[i];
            // Every named mapping gets a routine, whether or not any element refers to it.
            generateSerializeRoutineForNamedMapping(bean, serializerCodeGenerator);
        }

        ElementMappingTypeBean[] elementArray = xmlRdbMapping.getElementArray();
        for (int i = 0; i < elementArray.length; i++) {
            ElementMappingTypeBean bean = elementArray[i];
            // true emits the revision variant of the element routine; the next line emits the head
            // variant from the same bean.
            generateSerializeRoutineForElementMapping(true, bean, serializerCodeGenerator);
            generateSerializeRoutineForElementMapping(false, bean, serializerCodeGenerator);
            // Builds and emits the table-node tree that the generated serializer uses for tables
            // linked to this artifact through other-table inserts.
            generateTableNodeInitializationFragment(bean, serializerCodeGenerator);
            serializerCodeGenerator.registerArtifactSerializer(bean.getName());
        }

        serializerCodeGenerator.generateSerializer();
    }

    /**
     * Emits one element routine. In the revision variant, the row's "id" comes from revisionId and
     * the foreign key to the head table comes from resourceId. In the head variant, "id" comes
     * from resourceId. In both variants, the column map is then handed to the referenced named
     * mapping routine.
     */
    private void generateSerializeRoutineForElementMapping(
            boolean revisionSerialize,
            ElementMappingTypeBean bean, SerializerCodeGenerator serializerCodeGenerator) {
        QName elementName = bean.getName();
        serializerCodeGenerator.beginSerializeElementRoutine(revisionSerialize, elementName);
        // Only the first mapping reference is used; any further ones are ignored, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        NamedMappingReferenceBean mapping = bean.getMappingArray()[0];
        // A top-level element cannot reach its named mapping through a foreign key; its rows are
        // keyed by the resource or revision ids instead.
        if (mapping.getForeignKey() != null) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.unsupportedConstruct", elementName));
        }
        // The context is initialised before the column value map is declared, and the map then
        // collects the discriminator and id columns.
        serializerCodeGenerator.initContext(revisionSerialize);
        String cvMapVarName = serializerCodeGenerator.declareColumnValueMap(false);
        NamedMappingReferenceBean.Discriminator discriminator = mapping.getDiscriminator();
        // The discriminator column and value go into the map, so the row written by the named
        // mapping routine carries them.
        if (discriminator != null) {
            serializerCodeGenerator.generatePutColumnValueDiscriminator(cvMapVarName,
                    discriminator.getColumnName(), discriminator.getValue());
        }
        QName ref = mapping.getRef();
        if (revisionSerialize) {
            // Resolved before any id is put into the map; a missing foreign key aborts generation
            // of this routine with an exception.
            String fkColumnName = getFkColumnNameFromRevToHead(ref);
            serializerCodeGenerator.putColumnValueId(cvMapVarName, "id",
                    "revisionId");
            serializerCodeGenerator.putColumnValueId(cvMapVarName, fkColumnName,
                    "resourceId");
            serializerCodeGenerator.callNamedMappingSerializeRoutine(1, 3, ref, cvMapVarName);
        } else {
            serializerCodeGenerator.putColumnValueId(cvMapVarName, "id",
                    "resourceId");
            serializerCodeGenerator.callNamedMappingSerializeRoutine(2, 3, ref, cvMapVarName);
        }
        serializerCodeGenerator.endSerializeElementRoutine();

    }

    /**
     * Looks up the table of the named mapping, asks the naming strategy for that table's revision
     * table name, and asks TableUtil for the column that links the two tables. If no column is
     * found, it throws instead of returning null.
     */
    private String getFkColumnNameFromRevToHead(QName mappingName) {
        String tableName = XmlRdbMappingFileHelper.findMappingTableName(xmlRdbMappingDoc, mappingName);
        String fkTableName = namingStrategy.getBareNameProvider().getRevisionTableName(tableName);
        String fkColumnName = TableUtil.getFkColumnNameTableToTable(
                database.getTable(tableName), database.getTable(fkTableName));
        if (fkColumnName == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.cannotFindForeignKey"));
        }
        return fkColumnName;
    }

    /**
     * The root node uses the table of the first referenced named mapping, its single primary key
     * column, no foreign key and no parent, and it carries the reference's discriminator. The
     * recursive construction then hangs every foreign-key-linked child table under it before the
     * tree is emitted.
     */
    private void generateTableNodeInitializationFragment(ElementMappingTypeBean bean,
                                                         SerializerCodeGenerator serializerCodeGenerator) {
        NamedMappingReferenceBean namedMappingRef = bean.getMappingArray(0);
        NamedMappingTypeBean namedMapping = XmlRdbMappingFileHelper.findNamedMapping(xmlRdbMappingDoc,
                namedMappingRef.getRef());
        String tableName = namedMapping.getTable();
        Table table = database.getTable(tableName);
        String pkColumnName = TableUtil.getSinglePrimaryKeyColumnName(table);
        TableNode tn = createNamedMappingReferenceTableNode(tableName, pkColumnName, null, null,
                namedMappingRef.getDiscriminator());

        constructTableNodeForNamedMapping(table, tn, table, tn, namedMapping);
        // Does nothing, so the tree is emitted exactly as constructTableNodeForNamedMapping built
        // it.
        optimizeTableNodeTree(tn);

        dumpTableNodeStructure(tn, bean.getName(), serializerCodeGenerator);
    }

    /**
     * Declares the root node variable for the element, then walks the tree with that variable as
     * both the artifact variable and the first parent variable.
     */
    private void dumpTableNodeStructure(TableNode tn, QName elementMappingName, SerializerCodeGenerator serializerCodeGenerator) {
        serializerCodeGenerator.generateTableNodeDeclaration(elementMappingName);
        String tableNodeVarName = serializerCodeGenerator.generateNewTableNodeDecl(elementMappingName,
                tn.getTableName(), tn.getPkColumnName(),
                tn.getDiscriminatorColumnName(), tn.getDiscriminatorColumnValue());
        dumpTableNodeStructureInternal(tableNodeVarName, tableNodeVarName, tn, serializerCodeGenerator);
    }

    /**
     * Emits declarations depth first. For each child, its declaration names its foreign key column
     * and its parent variable, its own subtree follows, and only then is it added to the parent.
     * One variable name serves every sibling at a level, and each sibling's subtree and add call
     * are emitted before the next sibling is assigned to it.
     */
    private void dumpTableNodeStructureInternal(
            String artifactTableNodeVarName,
            String parentTableNodeVarName,
            TableNode tn, SerializerCodeGenerator serializerCodeGenerator) {
        List childNodes = tn.getChildNodes();
        // A node with a null or empty child list emits nothing, which ends the recursion.
        if (childNodes != null && childNodes.size() > 0) {
            String tableNodeVarName = serializerCodeGenerator.declareTableNodeVariable();
            Iterator iter = childNodes.iterator();
            while (iter.hasNext()) {
                TableNode childNode = (TableNode) iter.next();
                serializerCodeGenerator.generateNewTableNodeDecl(tableNodeVarName,
                        childNode.getTableName(), childNode.getPkColumnName(),
                        childNode.getDiscriminatorColumnName(), childNode.getDiscriminatorColumnValue(),
                        childNode.getFkColumnName(), parentTableNodeVarName);
                dumpTableNodeStructureInternal(artifactTableNodeVarName, tableNodeVarName, childNode,
                        serializerCodeGenerator);
                serializerCodeGenerator.generateAddChildNode(parentTableNodeVarName, tableNodeVarName);
            }
        }
    }

    private void optimizeTableNodeTree(TableNode tn) {
        // intentionally does nothing
    }

    /**
     * A null discriminator leaves the node's discriminator column and value unset; otherwise both
     * are copied from the reference.
     */
    private TableNode createNamedMappingReferenceTableNode(String tableName,
                                                           String pkColumnName, String fkColumnName,
                                                           TableNode parentTableNode,
                                                           NamedMappingReferenceBean.Discriminator discriminator) {
        TableNode tableNode = new TableNode(tableName, pkColumnName, fkColumnName, parentTableNode);
        if (discriminator != null) {
            tableNode.setDiscriminatorColumnName(discriminator.getColumnName());
            tableNode.setDiscriminatorColumnValue(discriminator.getValue());
        }
        return tableNode;
    }

    /**
     * The XPath ".//" selects every mapping reference at any depth inside this mapping, including
     * those inside nested element mappings. A reference whose foreign key table is the parent
     * table is skipped; generateCodeFragmentForNamedMappingReference handles that case as an
     * inline join. Every other reference becomes a child node, and recursion continues into the
     * referenced named mapping with that node as its parent.
     */
    private void constructTableNodeForNamedMapping(Table artifactTable, TableNode artifactTableNode,
                                                   Table parentTable, TableNode parentTableNode,
                                                   BaseMappingTypeBean namedMapping) {
        XmlObject[] nmrefs = namedMapping.selectPath("declare namespace r='http://ixretia.com/2005/05/soa/model/rdbms/mapping' .//r:mapping");
        if (nmrefs.length > 0) {
            for (int i = 0; i < nmrefs.length; i++) {
                // selectPath returns generic XmlObjects, so each one is re-typed to the reference
                // bean before its ref, foreign key and discriminator are read.
                NamedMappingReferenceBean namedMappingReferenceBean = (NamedMappingReferenceBean) nmrefs[i].changeType(NamedMappingReferenceBean.type);
                NamedMappingTypeBean childNamedMapping = XmlRdbMappingFileHelper.findNamedMapping(xmlRdbMappingDoc, namedMappingReferenceBean.getRef());
                // Every reference found here must carry a foreign key, because its table name is
                // dereferenced without a null check.
                NamedMappingReferenceBean.ForeignKey foreignKey = namedMappingReferenceBean.getForeignKey();
                String parentTableName = parentTable.getName();
                if (!foreignKey.getTableName().equals(parentTableName)) {
                    String childTableName = childNamedMapping.getTable();
                    Table childTable = database.getTable(childTableName);
                    String pkColumnName = TableUtil.getSinglePrimaryKeyColumnName(childTable);
                    // The link is first sought directly from the parent table to the child table,
                    // and the child node then hangs under the parent node.
                    String fkColumnName = TableUtil.getFkColumnNameTableToTable(parentTable, childTable);
                    TableNode childParentNode = parentTableNode;
                    // With no direct link, the child table must instead have a foreign key from
                    // the resource table, and its node then hangs under the artifact root node
                    // rather than under the parent.
                    if (fkColumnName == null) {
                        // fall back to a foreign key from the resource table, attached to the artifact node
                        Table resourceTable = database.getTable(getResourceTableName());
                        fkColumnName = TableUtil.getFkColumnNameTableToTable(resourceTable, childTable);
                        if (fkColumnName == null) {
                            throw new RuntimeException(
                                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.notKnowHowLink", new String[] {childTableName, childTableName})
                            );
                        }
                        childParentNode = artifactTableNode;
                    }
                    TableNode childTableNode = createNamedMappingReferenceTableNode(childTableName, pkColumnName,
                            fkColumnName, childParentNode, namedMappingReferenceBean.getDiscriminator());
                    // Merges duplicates. Suppose two references reach table T through the same
                    // column "parent_id". The second one finds the node created for the first, and
                    // its subtree is built into that node, so T appears only once.
                    TableNode achildTableNode = checkTableNodeExists(childParentNode.getChildNodes(), childTableNode);
                    // The subtree is built before the node is attached. For a reused node, the
                    // recursion adds to children it already has.
                    constructTableNodeForNamedMapping(artifactTable, artifactTableNode,
                            childTable, achildTableNode, childNamedMapping);
                    // The identity check tells a new node from a reused one; only a new node is
                    // added, because a reused node is already in the list.
                    if (achildTableNode == childTableNode) {
                        childParentNode.addChildNode(childTableNode);
                    }
                }
            }
        }
    }

    /**
     * Matches on both table name and foreign key column, and returns the existing node or the
     * candidate itself. A null or empty list always returns the candidate.
     */
    private TableNode checkTableNodeExists(List tableNodeList, TableNode tn) {
        if (tableNodeList != null && tableNodeList.size() > 0) {
            Iterator iter = tableNodeList.iterator();
            while (iter.hasNext()) {
                TableNode tableNode = (TableNode) iter.next();
                if (tableNode.getTableName().equals(tn.getTableName())
                    && tableNode.getFkColumnName().equals(tn.getFkColumnName())) {
                    return tableNode;
                }
            }
        }
        return tn;
    }

    /**
     * The listener replaces any earlier one on the shared code generator, so it only counts
     * other-table insert tasks reported while this routine is being generated. ctx is a final list
     * because the anonymous class cannot reassign a local variable but can add to one.
     */
    private void generateSerializeRoutineForNamedMapping(
            final NamedMappingTypeBean namedMapping,
            SerializerCodeGenerator serializerCodeGenerator) {
        QName mappingName = namedMapping.getName();
        final List ctx = new LinkedList();

        SerializerCodeGenerator.SerializerGeneratorListener serializerListener = new SerializerCodeGenerator.SerializerGeneratorListener() {
            public void onAddOtherTableInsertTask() {
                ctx.add(Boolean.TRUE);
            }

        };

        serializerCodeGenerator.setSerializerGeneratorListener(serializerListener);

        serializerCodeGenerator.beginSerializeNamedMappingRoutine(mappingName);

        // Emits the body in this order: mapping references, attributes, content, nested elements.
        generateCodeFragmentForMappingContent(namedMapping.getTable(), namedMapping, serializerCodeGenerator);

        // A task-list execution is requested only when at least one other-table insert task was
        // reported for this routine.
        generateClosingNamedMappingRoutineFragment(ctx.size() > 0, serializerCodeGenerator, namedMapping);
    }

    /**
     * Also called for nested element mappings. The table name is passed down unchanged, so nested
     * elements write to the same table as their enclosing mapping.
     */
    private void generateCodeFragmentForMappingContent(String currentTableName, BaseMappingTypeBean namedMapping,
                                                       SerializerCodeGenerator serializerCodeGenerator) {
        NamedMappingReferenceBean[] mappingArray = namedMapping.getMappingArray();
        for (int i = 0; i < mappingArray.length; i++) {
            NamedMappingReferenceBean namedMappingReference = mappingArray[i];
            generateCodeFragmentForNamedMappingReference(currentTableName, namedMappingReference,
                serializerCodeGenerator);
        }

        AttributeMappingTypeBean[] attributeArray = namedMapping.getAttributeArray();
        for (int i = 0; i < attributeArray.length; i++) {
            AttributeMappingTypeBean attributeMappingBean = attributeArray[i];
            generateCodeFragmentForAttributeMapping(attributeMappingBean, serializerCodeGenerator);
        }

        ContentMappingTypeBean content = namedMapping.getContent();
        if (content != null) {
            generateCodeFragmentForContentMapping(content, serializerCodeGenerator);
        }

        ElementMappingTypeBean[] elementArray = namedMapping.getElementArray();
        for (int i = 0; i < elementArray.length; i++) {
            ElementMappingTypeBean elementMappingBean = elementArray[i];
            generateSerializeElementCodeFragment(currentTableName, elementMappingBean, serializerCodeGenerator);
        }

    }

    private void generateSerializeElementCodeFragment(String currentTableName, ElementMappingTypeBean elementMappingBean,
                                                      SerializerCodeGenerator serializerCodeGenerator) {

        String elementNameConstantName = serializerCodeGenerator.declareQNameConstant(elementMappingBean.getName());
        // An unset multi flag counts as false and gives a single conditional cursor move. A set,
        // true flag gives a loop over each repeated child element with the same name.
        if (elementMappingBean.isSetMulti() && elementMappingBean.getMulti()) {
            serializerCodeGenerator.generateBeginRepeatedCursorMoveToChild(elementNameConstantName);
            generateCodeFragmentForMappingContent(currentTableName, elementMappingBean, serializerCodeGenerator);
            serializerCodeGenerator.generateEndRepeatedCursorMoveToChild(elementNameConstantName);
        } else {
            serializerCodeGenerator.generateBeginConditionalCursorMoveToChild(elementNameConstantName);
            generateCodeFragmentForMappingContent(currentTableName, elementMappingBean, serializerCodeGenerator);
            serializerCodeGenerator.generateEndConditionalCursorMoveToChild();
        }
    }

    /**
     * The element's text content is inserted into the column, with the column's schema type and
     * database type emitted as constants for the conversion.
     */
    private void generateCodeFragmentForContentMapping(ContentMappingTypeBean contentMapping,
                                                       SerializerCodeGenerator serializerCodeGenerator) {
        ColumnMappingTypeBean column = contentMapping.getColumn();
        String schemaTypeNameConstantName = serializerCodeGenerator.declareQNameConstant(column.getSchemaType());
        String dbTypeConstantName = serializerCodeGenerator.declareStringConstant(column.getDbType());
        serializerCodeGenerator.generateContentInsert(column.getName(), dbTypeConstantName, schemaTypeNameConstantName);
    }

    /**
     * When a postponed reference's foreign key carries this symbolic value, an explicit foreign
     * key column value is put into the map before the insert task.
     */
    private final static String FOREIGN_KEY_SYMBOLIC_VALUE_ARTIFACT_ID = "artifact-id";

    private void generateCodeFragmentForAttributeMapping(AttributeMappingTypeBean attributeMapping,
                                                         SerializerCodeGenerator serializerCodeGenerator) {
        ColumnMappingTypeBean column = attributeMapping.getColumn();
        QName attrName = attributeMapping.getName();
        // An attribute name in the mapping schema's own namespace is reduced to its local part, so
        // {that namespace}size becomes size and is matched as an unqualified attribute.
        if (attrName.getNamespaceURI().equals(AttributeMappingTypeBean.type.getName().getNamespaceURI())) {
            attrName = new QName(attrName.getLocalPart());
        }
        String attrNameConstantName = serializerCodeGenerator.declareQNameConstant(attrName);
        String schemaTypeNameConstantName = serializerCodeGenerator.declareQNameConstant(column.getSchemaType());
        String dbTypeConstantName = serializerCodeGenerator.declareStringConstant(column.getDbType());
        serializerCodeGenerator.generateAttributeInsert(column.getName(), attrNameConstantName, dbTypeConstantName,
                schemaTypeNameConstantName);
    }

    private void generateClosingNamedMappingRoutineFragment(boolean generateTaskListExecute,
                                                            SerializerCodeGenerator serializerCodeGenerator,
                                                            NamedMappingTypeBean namedMapping) {
        // Closes the named mapping routine with the execute command for its table; the flag adds
        // execution of the collected other-table insert tasks.
        serializerCodeGenerator.generateExecuteCommand(namedMapping.getTable(), generateTaskListExecute);
    }

    /**
     * A reference without a foreign key is rejected. A foreign key on the current table becomes an
     * inline join that calls the referenced routine right away. A foreign key on any other table
     * becomes an insert task postponed until this row exists.
     */
    private void generateCodeFragmentForNamedMappingReference(String parentMappingTableName,
                                                              NamedMappingReferenceBean namedMappingReference,
                                                              SerializerCodeGenerator serializerCodeGenerator) {
        NamedMappingReferenceBean.ForeignKey foreignKey = namedMappingReference.getForeignKey();
        if (foreignKey != null) {
            String fkTableName = foreignKey.getTableName();

            if (parentMappingTableName.equals(fkTableName)) {
                // the foreign key belongs to currently processed table - simple join
                NamedMappingReferenceBean.Discriminator discriminator = namedMappingReference.getDiscriminator();
                String cvMapVarName = null;
                if (discriminator != null) {
                    String discTableName = discriminator.getTableName();
                    // A discriminator stored in the current table is unsupported. For any other
                    // table, the map is declared early so the discriminator column is put first.
                    if (parentMappingTableName.equals(discTableName)) {
                        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.discriminatorTableNotSupported"));
                    } else {
                        cvMapVarName = serializerCodeGenerator.declareColumnValueMap(false);
                        serializerCodeGenerator.generatePutColumnValueDiscriminator(cvMapVarName,
                            discriminator.getColumnName(), discriminator.getValue());
                    }
                }
                String itemVarName = serializerCodeGenerator.generateGetColumnValueItem(foreignKey.getColumnName());
                String fkColumnName = foreignKey.getColumnName();
                // Only a foreign key column named "id" is supported; a column such as "owner_id"
                // aborts generation.
                if (!fkColumnName.equals(PK_COLUMN_NAME)) {
                    throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.unsupportedMappingRequest"));
                }
                QName mappingRefName = namedMappingReference.getRef();
                String pkColumnName = findMappingTablePkName(mappingRefName);
                if (cvMapVarName == null) {
                    cvMapVarName = serializerCodeGenerator.declareColumnValueMap(false);
                }
                // If the referenced table's primary key is also "id", the item is put as it is. If
                // the key is, for example, "doc_id", the same value is duplicated under the name
                // doc_id.
                if (PK_COLUMN_NAME.equals(pkColumnName)) {
                    serializerCodeGenerator.putExistingColumnValue(cvMapVarName, itemVarName);
                } else {
                    serializerCodeGenerator.putDuplicatedColumnValue(cvMapVarName, pkColumnName, itemVarName);
                }
                serializerCodeGenerator.callNamedMappingSerializeRoutine(3, 3,
                        mappingRefName, cvMapVarName);
            } else {
                generateCodeFragmentForPostponedSerializeSingleCall(serializerCodeGenerator, namedMappingReference);
            }
        } else {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.callsWithoutForeignKeys"));
        }
    }

    /**
     * A bookmark is set first, and its variable is handed to the insert task. The map is then
     * given the discriminator and, for the artifact-id symbolic value, the foreign key column, and
     * the call to the referenced routine is wrapped inside the other-table insert task.
     */
    private void generateCodeFragmentForPostponedSerializeSingleCall(
            SerializerCodeGenerator serializerCodeGenerator,
            NamedMappingReferenceBean namedMappingReference) {
        String bookmarkVarName = serializerCodeGenerator.generateSetBookmark();
        NamedMappingReferenceBean.ForeignKey foreignKey = namedMappingReference.getForeignKey();

        String cvMapVarName = serializerCodeGenerator.declareColumnValueMap(true);

        NamedMappingReferenceBean.Discriminator discriminator = namedMappingReference.getDiscriminator();
        if (discriminator != null) {
            serializerCodeGenerator.generatePutColumnValueDiscriminator(cvMapVarName,
                    discriminator.getColumnName(), discriminator.getValue());
        }

        // Calling equals on the constant treats a missing symbolic value as no match instead of
        // failing.
        if (FOREIGN_KEY_SYMBOLIC_VALUE_ARTIFACT_ID.equals(foreignKey.getSymbolicValue())) {
            serializerCodeGenerator.generatePutColumnValueForeignKey(cvMapVarName,
                    foreignKey.getColumnName());
        }

        serializerCodeGenerator.beginAddOtherTableInsertTask(cvMapVarName,
                foreignKey.getColumnName(), bookmarkVarName);
        serializerCodeGenerator.callNamedMappingSerializeRoutine(3, 2,
                namedMappingReference.getRef(), cvMapVarName);

        serializerCodeGenerator.endAddOtherTableInsertTask();
    }

    /**
     * Resolves the table of the named mapping and returns its single primary key column; an
     * unknown mapping throws with the mapping name in the message.
     */
    private String findMappingTablePkName(QName mappingName) {
        String pkTableName = XmlRdbMappingFileHelper.findMappingTableName(xmlRdbMappingDoc, mappingName);
        if (pkTableName == null) {
            throw new RuntimeException(
                RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.cannotFindTable",
                new String[] {pkTableName, String.valueOf(mappingName)}));
        }
        return TableUtil.getSinglePrimaryKeyColumnName(database.getTable(pkTableName));
    }

    /**
     * Parses the mapping file and stores the database model.
     */
    private void fillMembers(File mappingFile, Database database) {
        // Parse errors and I/O errors map to different message keys, and both keep the original
        // exception as the cause. On failure, neither field is changed.
        try {
            xmlRdbMappingDoc = XmlRdbMappingDocumentBean.Factory.parse(mappingFile);
        } catch (XmlException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.problemMappingFile"),
                e);
        } catch (IOException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.BlizzardRdbSerializerGenerator.problemReadingFile"),
                    e);
        }
        this.database = database;
    }

}
