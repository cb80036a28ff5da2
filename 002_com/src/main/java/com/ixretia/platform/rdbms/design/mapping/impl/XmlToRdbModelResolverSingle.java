/*
 * Resolves artifact names to their table, and (artifact, pseudo-XPath) pairs to column names, for
 * mappings that store all properties of an artifact in one table. A mapping document is set first.
 * On the first lookup or debug dump, init walks each top-level element mapping and follows its
 * first named-mapping reference to get the table. traceBaseMapping then records every attribute,
 * content and nested element column under a pseudo-XPath built by joining QNames with '#'. The
 * result is cached and the document reference dropped, so later replacement of the document has no
 * effect. Unknown artifacts or paths raise a RuntimeException with a bundle message.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.AttributeMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.BaseMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ColumnMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ContentMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.ElementMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.NamedMappingTypeBean;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.util.XmlRdbMappingFileHelper;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Resolves mapping paths of single property groups,
 * i.e. artifact to tableName
 * and (artifact, pseudoXPath) to columnName.
 *
 */
public class XmlToRdbModelResolverSingle {

    /**
     * Table name of an artifact together with its pseudoXPath to column name mapping.
     */
    private static class TableInfo {
        private String tableName;
        /**
         * Raw map from pseudo-XPath string to column name. A later entry for the same key replaces
         * an earlier one.
         */
        private Map pseudoXPathsToColumnName;

        public TableInfo(String tableName) {
            this.tableName = tableName;
            pseudoXPathsToColumnName = new HashMap();
        }

        public String getTableName() {
            return tableName;
        }

        public void addPseudoXPath2ColumnName(String pseudoXPath, String columnName) {
            pseudoXPathsToColumnName.put(pseudoXPath, columnName);
        }

        public String getColumnNameForPseudoXPath(String pseudoXPath) {
            return (String) pseudoXPathsToColumnName.get(pseudoXPath);
        }

        /**
         * Produces the table name line followed by one tab-indented 'pseudoXPath -> column' line
         * per entry, in HashMap iteration order.
         */
        public String dumpDebugInfo() {
            StringBuffer sb = new StringBuffer("TableInfo: tableName = '").append(tableName).append("'\n");
            Set entrySet = pseudoXPathsToColumnName.entrySet();
            for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                sb.append("\t").append(mapEntry.getKey()).append(" -> ").append(mapEntry.getValue()).append("\n");
            }
            return sb.toString();
        }
    }

    /**
     * Null until the first lookup. Keys are the QNames of top-level element mappings, so a lookup
     * must match both namespace and local name.
     */
    private Map artifactLocalName2TableInfo; // KEY = artifact name, VALUE is TableInfo

    private XmlRdbMappingDocumentBean mappingDocument;

    public void setMappingDocument(XmlRdbMappingDocumentBean mappingDocument) {
        this.mappingDocument = mappingDocument;
    }

    public String getTableNameForArtifact(QName artifactElementName) {
        TableInfo tblInfo = getTableInfo(artifactElementName);
        return tblInfo.getTableName();
    }

    public String getColumnNameForArtifactProperty(QName artifactElementName, QName[] singlePropertyPath) {
        TableInfo tblInfo = getTableInfo(artifactElementName);
        String pseudoXPath = XmlToRdbMappingUtil.getPseudoXPath(singlePropertyPath);
        String columnName = tblInfo.getColumnNameForPseudoXPath(pseudoXPath);
        // A null column means the path is absent from this artifact's table. The message is built
        // from the pseudo-XPath and the artifact name.
        if (columnName == null) {
            throw new RuntimeException(
                RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbModelResolverSingle.unknownSingleProperty", new String[] { pseudoXPath, String.valueOf(artifactElementName) } ) );
        }
        return columnName;
    }

    /**
     * Builds the artifact name to TableInfo map from the 'xmlRdbMapping' section in provided mappingDocument
     *
     *
     * @param mappingDocument - containing the information about mapping XSD+XML namespaces to tables
     * @return map of TableInfo for all defined artifacts. Guaranteed non-null.
     */
    private static Map init(XmlRdbMappingDocumentBean mappingDocument) {
        Map artifactLocalName2TableInfo = new HashMap();
        ElementMappingTypeBean[] elementArray = mappingDocument.getXmlRdbMapping().getElementArray();
        for (int i = 0; i < elementArray.length; i++) {
            ElementMappingTypeBean elemBean = elementArray[i];
            QName artifactElementName = elemBean.getName();
            NamedMappingTypeBean namedMapping =
                XmlRdbMappingFileHelper.findNamedMapping(mappingDocument, elemBean.getMappingArray()[0].getRef());
            String tableName = namedMapping.getTable();
            TableInfo currTableInfo = new TableInfo(tableName);
            traceBaseMapping("", currTableInfo, namedMapping); // "" - pseudoXPath of child elements(everything is denormalized to one table)
            // If two element mappings share a QName, only the later TableInfo stays in the map.
            artifactLocalName2TableInfo.put(artifactElementName, currTableInfo);
        }
        return artifactLocalName2TableInfo;
    }



    /**
     * Recursively traces BaseMapping and records column names by pseudoXPath
     * @param currentPseudoXPath  - pseudoXPath of the traced mapping
     * @param currTableInfo - receives the found column names
     * @param baseMapping - mapping to trace
     */
    private static void traceBaseMapping(
        String currentPseudoXPath,
        TableInfo currTableInfo,
        BaseMappingTypeBean baseMapping
    ) {
        {
            // Each attribute with a column is keyed as the parent path plus '#' plus its filtered
            // QName string. For example, if the filtered QName prints as 'id', an attribute
            // directly on the artifact becomes '#id'. If a child element 'title' has an attribute
            // that prints as 'lang', its key becomes '#title#lang'.
            AttributeMappingTypeBean[] attributeArray = baseMapping.getAttributeArray();
            if (attributeArray != null && attributeArray.length > 0) {
                for (int i = 0; i < attributeArray.length; i++) {
                    AttributeMappingTypeBean bean = attributeArray[i];
                    ColumnMappingTypeBean column = bean.getColumn();
                    // if specified by non-empty 'uri'&'local'
                    // for @name in mapping xml instance
                    if (column != null) {
                        String pseudoXPath =
                            currentPseudoXPath
                            + "#" + XmlToRdbMappingUtil.filterWronglyParsedQName(bean.getName()).toString();

                        currTableInfo.addPseudoXPath2ColumnName(pseudoXPath, column.getName());
                    }
                }
            }
        }

        {
            // Text content maps to the current path itself. The artifact's own content uses the
            // key "" passed in by init, and the content of a child 'title' uses '#title'.
            if (baseMapping.isSetContent()) {
                ContentMappingTypeBean content = baseMapping.getContent();
                ColumnMappingTypeBean column = content.getColumn();
                if (column != null) {
                    String pseudoXPath = currentPseudoXPath;
                    currTableInfo.addPseudoXPath2ColumnName(pseudoXPath, column.getName());
                }
            }
        }

        {
            // Child elements extend the path by '#' and their QName and recurse into the same
            // TableInfo. This flattens every nesting level into one table's columns.
            ElementMappingTypeBean[] elementArray = baseMapping.getElementArray();
            if (elementArray != null && elementArray.length > 0) {
                for (int i = 0; i < elementArray.length; i++) {
                    ElementMappingTypeBean elemBean = elementArray[i];
                    String pseudoXPath =
                        currentPseudoXPath
                        + "#" + XmlToRdbMappingUtil.filterWronglyParsedQName(elemBean.getName()).toString();
                    traceBaseMapping(pseudoXPath, currTableInfo, elemBean);
                }
            }
        }
    }

    private TableInfo getTableInfo(QName artifactElemName) {
        // Building consumes mappingDocument, so setMappingDocument has to be called before the
        // first lookup, because init dereferences the document it is given.
        if (artifactLocalName2TableInfo == null) {
            // for the first time, initialize the object and release the mappingDocument
            artifactLocalName2TableInfo = init(mappingDocument);
            mappingDocument = null;
        }

        TableInfo tableInfo = (TableInfo) artifactLocalName2TableInfo.get(artifactElemName);
        // An artifact that the mapping does not define fails here with a bundle message instead of
        // returning null.
        if (tableInfo == null) {
            throw new RuntimeException(
                RdbmsBundle.getString(
                    "com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbModelResolverSingle.nonExistingArtifact",
                    artifactElemName
                )
            );
        }
        return tableInfo;
    }

    public String dumpDebugInfo() {
        // Uses the same lazy build as getTableInfo, so a debug dump on its own also consumes the
        // mapping document.
        if (artifactLocalName2TableInfo == null) {
            // for the first time, initialize the object and release the mappingDocument
            artifactLocalName2TableInfo = init(mappingDocument);
            mappingDocument = null;
        }

        // Entries follow HashMap order. Each artifact key precedes its TableInfo dump, which ends
        // with a newline.
        StringBuffer sb = new StringBuffer("XmlToRdbModelResolverImpl\n");
        sb.append("table info:");
        Set entrySet = artifactLocalName2TableInfo.entrySet();
        for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
            Map.Entry mapEntry = (Map.Entry) iter.next();
            sb.append("artifactName = '").append(mapEntry.getKey()).append("' ");
            sb.append(((TableInfo) mapEntry.getValue()).dumpDebugInfo());
        }

        return sb.toString();
    }
}
