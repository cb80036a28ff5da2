package com.ixretia.platform.rdbms.design.mapping;

import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

import javax.xml.namespace.QName;

/**
 * The instance of this class is supposed to be the utility
 * class which knows exactly which artifact (persistent version) property relates to which db column/table.
 * This is important to know to retrieve an xml node from a table node structure.
 *
 */
public interface XmlToRdbModelResolver {

    /**
     * Resolves given artifactName to database table name.
     *
     * @param artifactName artifact name
     * @return database table name
     */
    String getTableNameForArtifact(QName artifactName);

    /**
     * Maps a property path under the artifact, one qname per nesting level, to its column name.
     */
    String getColumnNameForArtifactProperty(QName artifactName, QName [] qNames);

    TableNode getTableNodeForArtifact(QName artifactName);

    ResolveResult resolveArtifactPropertyLocation(QName artifactName, QName [] attributeOrSubelementName);

    ResolveResult resolveArtifactPropertyLocationPartialPath(QName artifactName, QName [] fullPath);

    /**
     * The deep flag controls whether resolution continues past the first matching table node.
     */
    ResolveResult resolveArtifactPropertyLocationPartialPath(QName artifactName, QName [] fullPath, boolean deep);

    ResolveResult resolveCollectionMeta(QName[] elementName);

    ResolveResult resolveResourceMeta(QName[] elementName);

    /**
     * Plain holder for a resolution: the table node reached last and the column within it.
     */
    class ResolveResult {
        public TableNode leafTableNode;
        public String columnName;
    }
}
