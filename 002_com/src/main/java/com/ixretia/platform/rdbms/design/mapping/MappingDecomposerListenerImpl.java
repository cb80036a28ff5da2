/*
 * Builds an XML-to-relational mapping document while a schema decomposer reports events, then
 * writes it to a file. onDecompositionStarted must come first: it creates the document, the root
 * mapping element and the two stacks. Each entered element, multi element or started table pushes
 * a new current mapping node, and the matching left or finished call pops it, so the callbacks
 * must arrive properly nested. Each finished table gets a generated mapping name that is
 * remembered by table name, so later reuse events and category properties can point at the same
 * named mapping by reference. onDecompositionFinished pretty-prints the document and validates it.
 */
package com.ixretia.platform.rdbms.design.mapping;

import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.decomposition.DecomposerListener;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameProvider;
import com.ixretia.platform.rdbms.design.mapping.xml.AttributeMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.BaseMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ColumnMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ContentMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingReferenceBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.design.model.util.TableUtil;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Implementation of <code>DecomposerListener</code> that produces mapping xml file.
 */
public class MappingDecomposerListenerImpl implements DecomposerListener {

    private static final Log log = LogFactory.getLog(MappingDecomposerListenerImpl.class.getName());

    /**
     * Map of predefined prefix mappings.
     */
    private static final Map PREFIX_MAP = new HashMap() {
        {
            // Namespace URI to prefix pairs handed to the pretty printer when the document is
            // written.
            put("http://www.w3.org/2001/XMLSchema", "xs");
            put("http://ixretia.com/2005/05/soa/model/property", "p");
            put("http://ixretia.com/2005/05/soa/model/propertyGroup", "g");
            put("http://ixretia.com/2005/05/soa/model/property/type", "t");
            put("http://ixretia.com/2005/05/soa/model/artifact", "a");
        }
    };

    /**
     * Table name to mapping name matching information.
     */
    private Map tableName2MappingName = new HashMap();

    /**
     * The main Xml document bean.
     */
    private XmlRdbMappingDocumentBean mappingDocument;

    /**
     * Current path in mapping document tree where mapping is constructed.
     */
    private XmlObject currentXml;

    /**
     * Table representing current xml nested type. Null for simple xml types.
     */
    private Table currentTable;

    /**
     * Stack holding mapping tree path elements.
     */
    private Stack xmlObjectStack;

    /**
     * Counter used to generate mapping names.
     */
    private int mappingCounter = 0;

    /**
     * Output target used by onDecompositionFinished; fixed at construction.
     */
    private File mappingFile;

    /**
     * Table holding master (artifact) records.
     */
    private Table resourceTable = null;
    /**
     * Holds only the enclosing tables; currentTable itself stays outside the stack, so the stack
     * is empty while at most one table is open.
     */
    private Stack tableStack;
    /**
     * Must be set before the first onTableFinished, because checkArtifactBaseTable reads it
     * through getResourceTableName.
     */
    private String resourceTableName;

    public void setResourceTableName(String resourceTableName) {
        this.resourceTableName = resourceTableName;
    }

    /**
     * Fails with IllegalStateException instead of returning null.
     */
    public String getResourceTableName() {
        if (resourceTableName == null) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.resourceTableNameNotSet"));
        }
        return resourceTableName;
    }

    /**
     * Creates the listener.
     *
     * @param mappingFile target file where mapping will be stored to.
     */
    public MappingDecomposerListenerImpl(File mappingFile) {
        this.mappingFile = mappingFile;
    }

    /**
     * At the root, the element becomes a top-level element mapping. Inside any other mapping node
     * it becomes a nested, non-multi element, preceded by an extra category element when its type
     * derives from categoryPropertyType. The pushed node is popped in onComplexElementLeft.
     */
    public void onComplexElementEntered(QName elementName, SchemaType elementType) {
        if (currentXml instanceof XmlRdbMappingDocumentBean.XmlRdbMapping) {
            ElementMappingTypeBean elementBean = ((XmlRdbMappingDocumentBean.XmlRdbMapping)currentXml).addNewElement();
            elementBean.setName(elementName);
            pushCurrentXml(elementBean);
        } else if (currentXml instanceof BaseMappingTypeBean) {
            generateCategoryMapping(elementName, elementType);
            privateOnComplexElementNested(elementName, false);
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Type name searched for along the base-type chain of each nested complex element.
     */
    private QName CATEGORY_PROPERTY_QNAME = new QName("http://ixretia.com/2005/05/soa/model/property/type", "categoryPropertyType");
    /**
     * Name checker that returns 0 for every name; it is used only to build the category
     * foreign-key column name.
     */
    private NameChecker fakeNameChecker = new NameChecker() {
        public int checkName(String s, boolean b) {
            return 0;
        }
    };
    private void generateCategoryMapping(QName elementName, SchemaType elementType) {
        // Walks up the base types until it reaches the category type or the chain ends in null; a
        // type derived from a type derived from categoryPropertyType stops after two steps.
        while (elementType != null && !(CATEGORY_PROPERTY_QNAME.equals(elementType.getName()))) {
            elementType = elementType.getBaseType();
        }
        // Repeats the loop test, so the branch runs only when the loop stopped on the category
        // type rather than on null.
        if (elementType != null && CATEGORY_PROPERTY_QNAME.equals(elementType.getName())) {
            // create mapping for category property

            ElementMappingTypeBean elementBean = ((BaseMappingTypeBean)currentXml).addNewElement();
            elementBean.setName(elementName);
            elementBean.setMulti(false);
            // Relies on the category table having been finished earlier, since only
            // onTableFinished fills tableName2MappingName; otherwise this throws.
            QName tableMappingQName = (QName) tableName2MappingName.get("rygt_ctgryPty");
            if (tableMappingQName == null) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.tableNotExist"));
            }
            NamedMappingReferenceBean namedMappingReferenceBean = elementBean.addNewMapping();
            namedMappingReferenceBean.setRef(tableMappingQName);
            // The foreign key carries the symbolic value artifact-id together with a column in the
            // category table.
            NamedMappingReferenceBean.ForeignKey key = namedMappingReferenceBean.addNewForeignKey();
            NameProvider bareNameProvider = RdbFactory.getRdbDesigntimeRepository().getNamingStrategy().getBareNameProvider();
            final String CATEGORY_PROPERTY_RESOURCE_COLUMN_TOKEN = "resource";
            final String CATEGORY_PROPERTY_SYMBOLIC_VALUE = "artifact-id";
            // The column name comes from the bare name provider and combines the "resource" token
            // with the artificial primary key name.
            String fkColumnName = bareNameProvider.getColumnNameForFk(
                CATEGORY_PROPERTY_RESOURCE_COLUMN_TOKEN, bareNameProvider.getArtificialPrimaryKeyName(), fakeNameChecker
            );
            key.setColumnName(fkColumnName);
            key.setTableName("rygt_ctgryPty");
            key.setSymbolicValue(CATEGORY_PROPERTY_SYMBOLIC_VALUE);
            NamedMappingReferenceBean.Discriminator discriminator = namedMappingReferenceBean.addNewDiscriminator();
            discriminator.setColumnName("discriminator");
            // currentTable must be non-null here, so a table has to be open around the element.
            // The ryga_ prefix is cut off, so table ryga_book with element author yields the
            // discriminator value book_author.
            String parentElementName = currentTable.getName();
            if (parentElementName.startsWith("ryga_")) {
                parentElementName =  parentElementName.substring(5);
            }
            discriminator.setValue(parentElementName + '_' + elementName.getLocalPart());
            discriminator.setDbType("enum");
        }
    }

    /**
     * An element mapping that is still childless when it is left is removed from the document
     * before popping, so empty elements leave nothing in the output.
     */
    public void onComplexElementLeft() {
        // check for empty q-set
        XmlCursor cursor = currentXml.newCursor();
        boolean hasChilds = cursor.toFirstChild();
        if (!hasChilds) {
            cursor.removeXml();
        }
        popCurrentXml();
    }

    /**
     * Attribute mappings may be added only under a mapping node; at the root,
     * IllegalStateException is raised. The recorded schema type is the recognized atomic base type
     * of the attribute type.
     */
    public void onElementAttribute(QName attributeName, SchemaType schemaType, String columnName, Datatype datatype) {
        AttributeMappingTypeBean attributeMapping = null;
        if (currentXml instanceof BaseMappingTypeBean) {
            BaseMappingTypeBean baseMappingTypeBean = (BaseMappingTypeBean)currentXml;
            attributeMapping = baseMappingTypeBean.addNewAttribute();
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
        attributeMapping.setName(attributeName);
        ColumnMappingTypeBean column = attributeMapping.addNewColumn();
        column.setName(columnName);
        column.setDbType(datatype.getName());
        column.setSchemaType(DatatypeRepository.getRecognizedAtomicBaseType(schemaType, null).getName());
    }

    /**
     * Records the element's own simple content as a column of the current node and pushes nothing.
     */
    public void onElementSimpleContent(SchemaType contentType, String columnName, Datatype columnType) {
        if (currentXml instanceof BaseMappingTypeBean) {
            BaseMappingTypeBean baseMappingTypeBean = (BaseMappingTypeBean)currentXml;
            ContentMappingTypeBean contentMapping = baseMappingTypeBean.addNewContent();
            ColumnMappingTypeBean columnMapping = contentMapping.addNewColumn();
            columnMapping.setName(columnName);
            columnMapping.setDbType(columnType.getName());
            columnMapping.setSchemaType(DatatypeRepository.getRecognizedAtomicBaseType(contentType).getName());
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Records table having DISCRIMINATOR column.
     *
     * @param table Table having DISCRIMINATOR column.
     * @param columnName DISCRIMINATOR column name.
     * @param discriminatorValue DISCRIMINATOR value.
     */
    public void onDiscriminator(Table table, String columnName, String discriminatorValue) {
        // Attaches to the reference added last under the current node, such as the one just
        // completed by onTableFinished or added by onTableReuse, so it has to follow that call
        // before any other mapping is added there.
        if (currentXml instanceof BaseMappingTypeBean) {
            NamedMappingReferenceBean namedMappingRef = getLastNamedMappingReference();
            NamedMappingReferenceBean.Discriminator discriminator = NamedMappingReferenceBean.Discriminator.Factory.newInstance();
            discriminator.setTableName(table.getName());
            discriminator.setColumnName(columnName);
            discriminator.setValue(discriminatorValue);
            discriminator.setDbType("enum");
            namedMappingRef.setDiscriminator(discriminator);
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Records information about foreign key used to map xml nested complex element to pk column.
     *
     * @param pkTable    Table containing primary key.
     * @param fkTable    Table containing foreign key column.
     * @param fkColumnName Name of the column that stores fk mapping the pk value.
     */
    public void onForeignKey(Table pkTable, Table fkTable, String fkColumnName) {
        // Uses the same targeting as onDiscriminator and records the foreign key under fkTable's
        // name.
        if (currentXml instanceof BaseMappingTypeBean) {
            NamedMappingReferenceBean namedMappingRef = getLastNamedMappingReference();
            NamedMappingReferenceBean.ForeignKey foreignKey = NamedMappingReferenceBean.ForeignKey.Factory.newInstance();
            foreignKey.setTableName(fkTable.getName());
            foreignKey.setColumnName(fkColumnName);
            namedMappingRef.setForeignKey(foreignKey);
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Works like a nested complex element, but the element is flagged multi and no category check
     * is made; onMultiElementLeft pops the pushed node.
     */
    public void onMultiElementEntered(QName elementName) {
        if (currentXml instanceof BaseMappingTypeBean) {
            privateOnComplexElementNested(elementName, true);
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Only pops; unlike onComplexElementLeft, it never removes an empty element.
     */
    public void onMultiElementLeft() {
        popCurrentXml();
    }

    /**
     * Called for a relationship element; nothing is recorded in the mapping.
     *
     * @param elementName qname of the relationship element
     */
    public void onRelationshipElement(QName elementName) {
    }

    public void onSimpleElement(QName elementName, SchemaType elementType, String columnName, Datatype columnType) {
        if (currentXml instanceof BaseMappingTypeBean) {
            BaseMappingTypeBean baseMappingTypeBean = (BaseMappingTypeBean)currentXml;
            ElementMappingTypeBean elementMapping = baseMappingTypeBean.addNewElement();
            elementMapping.setName(elementName);
            elementMapping.setMulti(false);
            ContentMappingTypeBean contentMapping = elementMapping.addNewContent();
            ColumnMappingTypeBean columnMapping = contentMapping.addNewColumn();
            columnMapping.setName(columnName);
            columnMapping.setDbType(columnType.getName());
            columnMapping.setSchemaType(DatatypeRepository.getRecognizedAtomicBaseType(elementType).getName());
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Pushes two nodes: a reference under the current node, then a new top-level named mapping
     * under the root. Nested content therefore goes into the named mapping while the reference
     * stays in place. The table becomes currentTable, and onTableFinished undoes all three pushes.
     */
    public void onTableStarted(Table startedTable, boolean shared) {
        if (currentXml instanceof BaseMappingTypeBean) {
            // create namedMappingReferenceBean
            NamedMappingReferenceBean namedMappingRef = ((BaseMappingTypeBean)currentXml).addNewMapping();
            pushCurrentXml(namedMappingRef);
            // create newNamedMapping
            NamedMappingTypeBean newNamedMapping = mappingDocument.getXmlRdbMapping().addNewMapping();
            pushCurrentXml(newNamedMapping);
            pushCurrentTable(startedTable);
        } else {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedCurrentXml", currentXml));
        }
    }

    /**
     * Expects currentXml to be the named mapping pushed by onTableStarted. Popping the table first
     * makes currentTable the enclosing table, which checkFkBinding needs. Names come from one
     * counter shared by all tables: if "order" finishes first it gets order-0, and "item"
     * finishing next gets item-1.
     */
    public void onTableFinished(Table finishedTable) {
        popCurrentTable();
        String tableName = finishedTable.getName();
        checkArtifactBaseTable(finishedTable);

        NamedMappingTypeBean newNamedMapping = (NamedMappingTypeBean)currentXml;
        // add name attribute
        QName mappingName = new QName(tableName + '-' + getNextMappingCounterValue());
        newNamedMapping.setName(mappingName);
        newNamedMapping.setTable(tableName);
        // add namedMappingReferenceBean 'ref'
        popCurrentXml();
        NamedMappingReferenceBean namedMappingRef = (NamedMappingReferenceBean)currentXml;
        namedMappingRef.setRef(mappingName);
        // Finishing the same table name again replaces the remembered mapping name, so later reuse
        // points at the newest one.
        log.debug("putting into named mapping '" + tableName + "'->'" + mappingName + "'");
        // add qname to named mapping information
        tableName2MappingName.put(tableName, mappingName);
        // check table reuse
        checkFkBinding(finishedTable, namedMappingRef);
        // pop namedMappingReferenceBean element.
        popCurrentXml();
    }

    /**
     * Only the first finished table whose name equals the resource table name is remembered; later
     * tables with that name leave it unchanged.
     */
    private void checkArtifactBaseTable(Table table) {
        if (resourceTable == null && table.getName().equals(getResourceTableName())) {
            resourceTable = table;
        }
    }

    /**
     * Builds no new named mapping: it adds a reference to the mapping recorded for this table,
     * plus a foreign key when one binds it to currentTable. Throws if the table was never finished
     * before.
     */
    public void onTableReuse(Table finishedTable) {
        String tableName = finishedTable.getName();
        QName mappingQName = (QName) tableName2MappingName.get(tableName);
        if (mappingQName == null) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedAppState", tableName));
        }
        if (currentXml instanceof BaseMappingTypeBean) {
            BaseMappingTypeBean baseMappingTypeBean = (BaseMappingTypeBean)currentXml;
            NamedMappingReferenceBean namedMappingRef = baseMappingTypeBean.addNewMapping();
            namedMappingRef.setRef(mappingQName);
            checkFkBinding(finishedTable, namedMappingRef);
        } else {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.unexpectedXml", currentXml));
        }
    }

    /**
     * Does nothing while no table is open. It asks TableUtil for a foreign key column between the
     * enclosing table and the mapped table. When none is found, the enclosing table is an artifact
     * table other than the resource table, and the mapped table is not an artifact table, it asks
     * again from the resource table.
     */
    private void checkFkBinding(Table namedMappingTable, NamedMappingReferenceBean namedMappingRef) {
        if (currentTable != null) {
            String fkColumnName = TableUtil.getFkColumnNameTableToTable(currentTable, namedMappingTable);
            if (fkColumnName == null && currentTable != resourceTable &&
                currentTable.getProperty("artifact") != null &&
                namedMappingTable.getProperty("artifact") == null) {
                fkColumnName = TableUtil.getFkColumnNameTableToTable(resourceTable, namedMappingTable);
            }
            // The foreign key is recorded under the mapped table's name, not under the enclosing
            // table's name.
            if (fkColumnName != null) {
                // table reuse occurred, add ForeignKey
                NamedMappingReferenceBean.ForeignKey foreignKey = namedMappingRef.addNewForeignKey();
                foreignKey.setTableName(namedMappingTable.getName());
                foreignKey.setColumnName(fkColumnName);
            }
        }
    }

    public void onElementDecompositionStarted(QName name) {
    }

    public void onElementDecompositionFinished() {
    }

    /**
     * The document is written before it is validated, so the file already holds the output when
     * validation throws. The writer is closed in finally either way. The caught IOException can
     * come from opening the stream or creating the UTF-8 writer; PrintWriter itself reports write
     * errors through checkError instead of throwing.
     */
    public void onDecompositionFinished() {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(mappingFile), "UTF-8"));
            XmlBeansUtil.prettyPrintXml(pw, PREFIX_MAP, mappingDocument);
            // final sanity check, doc must be valid
            if (!XmlBeansUtil.validate(mappingDocument, true)) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl.createdXmlFailed"));
            }
        } catch (IOException e) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.impl.XmlDatabaseDumperImpl.cannotSaveFile"), e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * Must run before any other callback. It sets currentXml to the new document and then pushes
     * the root mapping element, so the document sits at the bottom of the XML stack.
     */
    public void onDecompositionStarted() {
        xmlObjectStack = new Stack();
        tableStack = new Stack();
        // initialize mapping bean
        mappingDocument = XmlRdbMappingDocumentBean.Factory.newInstance();
        currentXml = mappingDocument;
        // create root
        XmlRdbMappingDocumentBean.XmlRdbMapping newCurrent = mappingDocument.addNewXmlRdbMapping();
        pushCurrentXml(newCurrent);
    }

    private NamedMappingReferenceBean getLastNamedMappingReference() {
        // the reference created most recently is the last one in the array
        NamedMappingReferenceBean[] namedMappingArray = ((BaseMappingTypeBean)currentXml).getMappingArray();
        // With no reference under the current node, the index is -1 and
        // ArrayIndexOutOfBoundsException is thrown.
        return namedMappingArray[namedMappingArray.length - 1];
    }

    private void privateOnComplexElementNested(QName elementName, boolean multi) {
        ElementMappingTypeBean elementMapping = ((BaseMappingTypeBean)currentXml).addNewElement();
        elementMapping.setName(elementName);
        elementMapping.setMulti(multi);
        pushCurrentXml(elementMapping);
    }

    /**
     * currentXml is kept outside the stack; the stack holds only the nodes to return to.
     */
    private void pushCurrentXml(XmlObject newCurrent) {
        xmlObjectStack.push(currentXml);
        currentXml = newCurrent;
    }

    private void popCurrentXml() {
        currentXml = (XmlObject)xmlObjectStack.pop();
    }

    /**
     * The null check keeps null off the stack, so popCurrentTable can treat an empty stack as no
     * enclosing table.
     */
    private void pushCurrentTable(Table table) {
        if (currentTable != null) {
            tableStack.push(currentTable);
        }
        currentTable = table;
    }

    private void popCurrentTable() {
        if (tableStack.isEmpty()) {
            currentTable = null;
        } else {
            currentTable = (Table)tableStack.pop();
        }
    }

    /**
     * Post-increment returns the old value, so the numbering starts at 0.
     */
    private int getNextMappingCounterValue() {
        return mappingCounter++;
    }
}
