/*
 * Turns a parsed XML-to-relational mapping document into an in-memory tree of mapping nodes and
 * resolves property paths against that tree. getMappingNodes builds one tree per top-level
 * element, and traverseNamedMapping recurses through attributes, content, a nested reference and
 * child elements; each node may carry a table node and a column name. resolvePropertyPath then
 * walks a path of QNames down that tree, remembering the deepest table node it passes, and returns
 * that table node with the leaf's column. The resolver classes in this package hold the built
 * trees and call into these static methods.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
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
import com.ixretia.platform.rdbms.design.util.XmlRdbMappingFileHelper;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

public class XmlToRdbMappingUtil {

    /**
     * Separator of XPath-like property (properties) path.
     */
    public static final String PROPERTY_PATH_SEPARATOR = "#";

    // ------------------------------------------------------------------------

    public static class MappingNode {
        /**
         * Key of this node in its parent's child map; lookups in resolvePropertyPath must match it
         * exactly, namespace included.
         */
        private QName name;
        /**
         * Set only on a root node or on a node whose mapping switches to another table through a
         * foreign key; attribute children never get one.
         */
        private TableNode tableNode;
        /**
         * Column holding this node's value, either an attribute's column or the column of element
         * content; null for nodes that only group children.
         */
        private String columnName;
        /**
         * Created by the first added child, so a leaf holds no map; a child with the same name
         * replaces the earlier one.
         */
        private Map childMappingNodes;

        public MappingNode(QName name) {
            this.name = name;
        }

        public void addChildMappingNode(MappingNode mappingNode) {
            if (childMappingNodes == null) {
                childMappingNodes = new HashMap();
            }
            childMappingNodes.put(mappingNode.name, mappingNode);
        }

        public void setTableNode(TableNode tableNode) {
            this.tableNode = tableNode;
        }

        public TableNode getTableNode() {
            return tableNode;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnName() {
            return columnName;
        }

        public MappingNode getChildMappingNode(QName name) {
            if (childMappingNodes != null) {
                return (MappingNode) childMappingNodes.get(name);
            } else {
                return null;
            }
        }

        /**
         * Lists the child names comma-separated, in the hash map's unspecified order, and formats
         * them with the name, table node and column through the message bundle.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            if (childMappingNodes != null) {
                for (Iterator iter = childMappingNodes.entrySet().iterator(); iter.hasNext();) {
                    Map.Entry mapEntry = (Map.Entry) iter.next();
                    sb.append(mapEntry.getKey() + (iter.hasNext()?", ":""));
                }
            }
            return RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbMappingUtil.toString" , new String[]{String.valueOf(name), String.valueOf(tableNode), String.valueOf(columnName), sb.toString()});
        }
    }

    /**
     * Builds the mapping node tree for every top-level element of the mapping document.
     *
     * @return Map of artifact element {@link QName}s as keys and {@link MappingNode}s as values
     */
    public static Map getMappingNodes(XmlRdbMappingDocumentBean mappingDocument, Database database) {
        // Keyed by element name; two top-level elements with the same name leave only the later
        // one.
        Map artifactMappingNodes = new HashMap();
        XmlRdbMappingDocumentBean.XmlRdbMapping xmlRdbMapping = mappingDocument.getXmlRdbMapping();
        ElementMappingTypeBean[] elementArray = xmlRdbMapping.getElementArray();
        for (int i = 0; i < elementArray.length; i++) {
            ElementMappingTypeBean bean = elementArray[i];
            QName name = bean.getName();
            MappingNode mappingNode = new MappingNode(name);
            artifactMappingNodes.put(name, mappingNode);
            // Only the first mapping reference of a top-level element is used to pick its named
            // mapping and table.
            NamedMappingReferenceBean namedMappingReference = bean.getMappingArray(0);
            NamedMappingTypeBean namedMapping = XmlRdbMappingFileHelper.findNamedMapping(mappingDocument, namedMappingReference.getRef());
            Table table = database.getTable(namedMapping.getTable());
            // A root table node has no foreign key column and no parent; its key column is the
            // table's single primary key column.
            TableNode tableNode = new TableNode(namedMapping.getTable(), TableUtil.getSinglePrimaryKeyColumnName(table), null, null);
            mappingNode.setTableNode(tableNode);
            NamedMappingReferenceBean.Discriminator discriminator = namedMappingReference.getDiscriminator();
            if (discriminator != null) {
                tableNode.setDiscriminatorColumnName(discriminator.getColumnName());
                tableNode.setDiscriminatorColumnValue(discriminator.getValue());
            }
            // The traversal may replace this node's table node when the named mapping joins
            // another table, so callers then see the joined table.
            traverseNamedMapping(mappingDocument, database, mappingNode, tableNode, namedMapping);
        }
        return artifactMappingNodes;
    }

    private static void traverseNamedMapping(XmlRdbMappingDocumentBean mappingDocument, Database database, MappingNode mappingNode, TableNode currentTableNode, BaseMappingTypeBean baseMapping) {
        AttributeMappingTypeBean[] attributeArray = baseMapping.getAttributeArray();
        // Each attribute with a column becomes a leaf child under its namespace-filtered name;
        // attributes without a column are skipped and so cannot be resolved.
        if (attributeArray != null && attributeArray.length>0) {
            for (int i = 0; i < attributeArray.length; i++) {
                AttributeMappingTypeBean bean = attributeArray[i];
                ColumnMappingTypeBean column = bean.getColumn();
                if (column != null) {
                    MappingNode childMappingNode = new MappingNode(filterWronglyParsedQName(bean.getName()));
                    childMappingNode.setColumnName(column.getName());
                    mappingNode.addChildMappingNode(childMappingNode);
                }
            }
        }
        if (baseMapping.isSetContent()) {
            ContentMappingTypeBean content = baseMapping.getContent();
            ColumnMappingTypeBean column = content.getColumn();
            if (column != null) {
                // Content mapped to a column gives this node its own column, so a path may end on
                // an element whose text is stored in that column.
                mappingNode.setColumnName(column.getName());
            }
        }
        NamedMappingReferenceBean[] mappingArray = baseMapping.getMappingArray();
        if (mappingArray != null) {
            // A mapping may reference at most one other named mapping; an absent or empty array
            // skips this step.
            if (mappingArray.length > 1) {
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbMappingUtil.notMoreMapping"));
            }
            if (mappingArray.length == 1) {
                NamedMappingReferenceBean namedMappingReference = mappingArray[0];
                NamedMappingReferenceBean.ForeignKey foreignKey = namedMappingReference.getForeignKey();
                if (foreignKey != null) {
                    // A reference is followed only when it carries a foreign key to a table other
                    // than the current one; otherwise it is ignored, together with the attributes
                    // and elements of the referenced mapping.
                    if (!foreignKey.getTableName().equals(currentTableNode.getTableName())) {
                        NamedMappingTypeBean namedMapping = XmlRdbMappingFileHelper.findNamedMapping(mappingDocument, namedMappingReference.getRef());
                        String tableName = namedMapping.getTable();
                        Table table = database.getTable(tableName);
                        // The child table node records the foreign key column and its parent,
                        // linking the join chain back to the root table.
                        TableNode childTableNode = new TableNode(tableName, TableUtil.getSinglePrimaryKeyColumnName(table), foreignKey.getColumnName(), currentTableNode);
                        NamedMappingReferenceBean.Discriminator discriminator = namedMappingReference.getDiscriminator();
                        if (discriminator != null) {
                            childTableNode.setDiscriminatorColumnName(discriminator.getColumnName());
                            childTableNode.setDiscriminatorColumnValue(discriminator.getValue());
                        }
                        currentTableNode.addChildNode(childTableNode);
                        mappingNode.setTableNode(childTableNode);
                        // Recursing with the same mapping node merges the referenced mapping's
                        // attributes, content and elements into this node, in the child table's
                        // context.
                        traverseNamedMapping(mappingDocument, database, mappingNode, childTableNode, namedMapping);
                    }
                }
            }
        }
        ElementMappingTypeBean[] elementArray = baseMapping.getElementArray();
        if (elementArray != null && elementArray.length>0) {
            for (int i = 0; i < elementArray.length; i++) {
                ElementMappingTypeBean elemBean = elementArray[i];
                MappingNode childMappingNode = new MappingNode(filterWronglyParsedQName(elemBean.getName()));
                mappingNode.addChildMappingNode(childMappingNode);
                // Child elements are traversed with the current table node, not with a table node
                // created by the reference above, so they start from this mapping's own table.
                traverseNamedMapping(mappingDocument, database, childMappingNode, currentTableNode, elemBean);
            }
        }
    }

    // ------------------------------------------------------------------------

    public static XmlToRdbModelResolver.ResolveResult resolvePropertyPath(MappingNode mappingNode, QName[] propertyPath, boolean partialPath) {
        return resolvePropertyPath(mappingNode, propertyPath, partialPath, true);
    }

    public static XmlToRdbModelResolver.ResolveResult resolvePropertyPath(MappingNode mappingNode, QName[] propertyPath, boolean partialPath, boolean throwExceptionInCaseOfProblem) {
        // Moves to one child per path step. Example: for path [order, amount], where order
        // switches to table ORDERS and amount is an attribute with column AMT, the result is
        // ORDERS and AMT, since the attribute node has no table node and the last one seen is
        // kept. An empty path returns the starting node's table node and its own column.
        TableNode tableNode = mappingNode.getTableNode();
        // keeps the deepest table node found along the path
        TableNode lastTableNode = tableNode;
        for (int i = 0; i < propertyPath.length; i++) {
            QName propertyName = propertyPath[i];
            mappingNode = mappingNode.getChildMappingNode(propertyName);
            if (mappingNode == null) {
                // With throwing off, an unknown step returns null at once.
                if (!throwExceptionInCaseOfProblem) {
                    return null;
                }
                StringBuffer sb = new StringBuffer();
                // The message lists only the steps resolved before the failing one: for [a, b, c]
                // failing at c it reads a -> b, and when the first step fails it is empty.
                for (int j = 0; j < i;) {
                    QName name = propertyPath[j];
                    sb.append(name);
                    if (++j < i) {
                        sb.append(" -> ");
                    }
                }

                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbMappingUtil.problemResolvingArtifact", sb));
            }
            tableNode = mappingNode.getTableNode();
            if (tableNode != null) {
                lastTableNode = tableNode;
            }
        }
        // Reaching the end is not enough for a full path, because the last node must also have a
        // column; partial paths accept a node without one and return a null column.
        if (mappingNode.getColumnName() == null && partialPath == false) {
            if (!throwExceptionInCaseOfProblem) {
                return null;
            }            
            StringBuffer sb = new StringBuffer();
            // Here the message lists the whole path, joined the same way.
            for (int j = 0; j < propertyPath.length;) {
                QName name = propertyPath[j];
                sb.append(name);
                if (++j < propertyPath.length) {
                    sb.append(" -> ");
                }
            }
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbMappingUtil.problemWhileResolvingArtifact", sb));
        }

        XmlToRdbModelResolver.ResolveResult resolveResult = new XmlToRdbModelResolver.ResolveResult();
        // The deepest table node passed, which is the starting node's table when no step switched
        // tables.
        resolveResult.leafTableNode = lastTableNode;
        resolveResult.columnName = mappingNode.getColumnName();

        return resolveResult;
    }

    /**
     * Strips the mapping namespace from names that were parsed into it.
     *
     * @param name QName
     * @return QName with the same local name part and an empty namespace, if the namespace was the mapping namespace
     */
    public static QName filterWronglyParsedQName(QName name) {
        // Only the one namespace compared here is stripped; names in any other namespace, and
        // names without one, come back unchanged.
        if (name.getNamespaceURI().equals("http://ixretia.com/2005/05/soa/model/rdbms/mapping")) {
            name = new QName(name.getLocalPart());
        }
        return name;
    }

    /**
     * Method used to obtain XPath-like string literal represending *XML* property path to single DB column.
     *
     * @param singlePropertyPath {@link QName}s
     * @return XPath-like string
     */
    public static String getPseudoXPath(QName[] singlePropertyPath) {
        StringBuffer sb = new StringBuffer();
        // Each name is prefixed with the separator, so [a, b] gives #a#b and an empty array gives
        // an empty string; names with a namespace appear in QName's {namespace}local form.
        for (int i = 0; i < singlePropertyPath.length; i++) {
            sb.append(PROPERTY_PATH_SEPARATOR).append(singlePropertyPath[i].toString());
        }
        return sb.toString();
    }
}
