/*
 * Holds one mapping tree per top-level element of a mapping document and answers table-node and
 * property-path lookups for an artifact by its element name. The trees are built on first use from
 * the document and database given through the setters, and both references are dropped afterwards,
 * so the setters must be called before the first lookup and have no effect after it. Every lookup
 * for an element name that is not in the document throws, whatever throw flag the caller passes.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Mapping helper resolving artifacts and their property paths to table nodes and columns.
 */
public class XmlToRdbModelResolverGeneric {

    /**
     * Maps element name to root mapping node; null until the first lookup triggers the build.
     */
    private Map artifactMappingNodes;

    private XmlRdbMappingDocumentBean mappingDocument;
    private Database database;

    /**
     * Sets {@link XmlRdbMappingDocumentBean}.
     *
     * @param mappingDocument {@link XmlRdbMappingDocumentBean}
     */
    public void setMappingDocument(XmlRdbMappingDocumentBean mappingDocument) {
        this.mappingDocument = mappingDocument;
    }

    /**
     * Sets {@link Database}.
     *
     * @param database {@link Database}
     */
    public void setDatabase(Database database) {
        this.database = database;
    }

    private void assureArtifactMappingNodesInitialized() {
        if (artifactMappingNodes == null) {
            artifactMappingNodes = XmlToRdbMappingUtil.getMappingNodes(mappingDocument, database);

            mappingDocument = null;
            database = null;
        }
    }

    public TableNode getTableNodeForArtifact(QName artifactElementName) {
        assureArtifactMappingNodesInitialized();
        XmlToRdbMappingUtil.MappingNode artifactMappingNode = (XmlToRdbMappingUtil.MappingNode) artifactMappingNodes.get(artifactElementName);
        if (artifactMappingNode == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbModelResolverGeneric.unknownArtifact", artifactElementName));
        }
        // This is the root node's table, or the table joined through the root mapping's foreign
        // key reference when it has one.
        return artifactMappingNode.getTableNode();
    }

    // ------------------------------------------------------------------------

    public XmlToRdbModelResolver.ResolveResult resolveArtifactPropertyLocation(QName artifactElementName, QName[] propertyPath, boolean partialPath, boolean throwExceptionInCaseOfError) {
        assureArtifactMappingNodesInitialized();
        XmlToRdbMappingUtil.MappingNode artifactMappingNode = (XmlToRdbMappingUtil.MappingNode) artifactMappingNodes.get(artifactElementName);
        if (artifactMappingNode == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.XmlToRdbModelResolverGeneric.unknownArtifact", artifactElementName));
        }
        // The throw flag only governs failures inside the path, because an unknown artifact has
        // already thrown above.
        return XmlToRdbMappingUtil.resolvePropertyPath(artifactMappingNode, propertyPath, partialPath, throwExceptionInCaseOfError);
    }

}
