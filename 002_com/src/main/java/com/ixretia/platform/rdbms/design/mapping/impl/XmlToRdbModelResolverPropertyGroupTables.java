/*
 * Maps the property paths of a custom property group onto one configured table and ignores the
 * artifact name. Setters supply the database model, the table name and a map from pseudo-XPath to
 * column. All three must be set before the first resolve call. That call lazily builds a TableNode
 * for the property group table, whose parent node is the ry_resource table node. Both two-argument
 * resolve variants return that node plus the column looked up for the path. Meta resolution is
 * rejected with an exception.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang.Validate;

/**
 * Resolves XML to RDBMS mapping paths for custom property tables.
 */
public class XmlToRdbModelResolverPropertyGroupTables implements XmlToRdbModelResolver {

    /**
     * Built on first use and cached, and null until then. Later changes to the database or table
     * name do not affect a node that is already built.
     */
    private TableNode propertyGroupTableNode = null;
    private TableNode ryResourceTableNode = null;

    private Database database;
    private String propertyGroupTableName = null;
    /**
     * Keyed by the pseudo-XPath string that XmlToRdbMappingUtil.getPseudoXPath produces for a
     * property path.
     */
    private Map<String, String> propertyPathToColumnName;

    public void setPropertyGroupTableName(String propertyGroupTableName) {
        this.propertyGroupTableName = propertyGroupTableName;
    }

    public void setDatabase(Database database) {
        this.database = database;
    }

    public void setPropertyPathToColumnName(Map<String, String> propertyPathToColumnName) {
        this.propertyPathToColumnName = propertyPathToColumnName;
    }

    private TableNode getRyResourceTableNode() {
        if (ryResourceTableNode == null) {

            final Table ryResourceTable = database.getTable("ry_resource");
            final List primaryKeyColumnNames = ryResourceTable.getPrimaryKeyColumnNames();

            // Validate.isTrue throws IllegalArgumentException unless the table has exactly one
            // primary key column, because the node is given a single key column name.
            Validate.isTrue(primaryKeyColumnNames.size() == 1);

            String pkColumnName = (String) primaryKeyColumnNames.get(0);

            ryResourceTableNode = new TableNode(
                "ry_resource",
                pkColumnName,
                pkColumnName,
                null
            );
        }

        return ryResourceTableNode;
    }

    private TableNode getPropertyGroupTableNode() {
        if (propertyGroupTableNode == null) {

            final Table propertyGroupTable = database.getTable(propertyGroupTableName);
            final List primaryKeyColumnNames = propertyGroupTable.getPrimaryKeyColumnNames();

            Validate.isTrue(primaryKeyColumnNames.size() == 1);

            String pkColumnName = (String) primaryKeyColumnNames.get(0);

            // The ry_resource node becomes this node's parent, so it is created first if it is
            // still missing.
            propertyGroupTableNode = new TableNode(
                propertyGroupTableName,
                pkColumnName,
                pkColumnName,
                getRyResourceTableNode()
            );
        }

        return propertyGroupTableNode;
    }

    public String getColumnNameForArtifactProperty(QName artifactElementName, QName[] singlePropertyPath) {
        ResolveResult artifactPropertyLocation = resolveArtifactPropertyLocation(artifactElementName, singlePropertyPath);
        // Only the column part of the resolution is used; the table node is discarded.
        return (artifactPropertyLocation != null ? artifactPropertyLocation.columnName : null);
    }

    public String getTableNameForArtifact(QName artifactElementName) {
        return null;
    }

    public TableNode getTableNodeForArtifact(QName artifactElementName) {
        return null;
    }

    public ResolveResult resolveArtifactPropertyLocation(QName artifactElementName, QName[] propertyPath) {
        ResolveResult resolveResult = new ResolveResult();
        resolveResult.leafTableNode = getPropertyGroupTableNode();
        // The artifact name plays no part in the lookup. An unmapped path leaves columnName null
        // while leafTableNode is still set.
        resolveResult.columnName = propertyPathToColumnName.get(XmlToRdbMappingUtil.getPseudoXPath(propertyPath));
        return resolveResult;
    }

    public ResolveResult resolveArtifactPropertyLocationPartialPath(QName artifactElementName, QName[] propertyPath) {
        ResolveResult resolveResult = new ResolveResult();
        resolveResult.leafTableNode = getPropertyGroupTableNode();
        resolveResult.columnName = propertyPathToColumnName.get(XmlToRdbMappingUtil.getPseudoXPath(propertyPath));
        return resolveResult;
    }

    public ResolveResult resolveArtifactPropertyLocationPartialPath(QName artifactElementName, QName[] propertyPath, boolean throwExceptionInCaseOfError) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public ResolveResult resolveCollectionMeta(QName[] metaPropertyPath) {
        // Meta paths are not handled by this resolver. The message names the runtime class so that
        // a misrouted call can be traced.
        throw new IllegalStateException("must not be called on " + this.getClass().getName());
    }

    public ResolveResult resolveResourceMeta(QName[] metaPropertyPath) {
        throw new IllegalStateException("must not be called on " + this.getClass().getName());
    }
}
